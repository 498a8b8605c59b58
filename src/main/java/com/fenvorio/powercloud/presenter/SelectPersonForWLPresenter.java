/*
 * Loads a keyword-filtered list of people one page at a time and keeps the merged list for the
 * view. loadPersons sends pageNo, a page size of 20 and listWhat to the model with the presenter's
 * handler. handleNetMessage takes the reply under that code. Page 1 replaces the held people,
 * later pages append only people whose ID is not yet held, and a page shorter than 20 steps pageNo
 * back by one. A reply without a usable list reports failure and leaves the held list unchanged.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.PersonForWLResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.model.impl.SelectPersonModel;
import com.fenvorio.powercloud.ui.view.SelectPersonView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员的Presenter实现类
 */
public class SelectPersonForWLPresenter extends BasePresenter<SelectPersonView> {
    // 上下文对象
    private Context mContext;
    // 业务类
    private SelectPersonModel personModel;
    // 人员列表集合
    private List<UserInfoVO> personList;
    // 用于判定重复记录的人员ID集合
    private List<String> idList;
    // 当前页码
    private int pageNo = 1;
    // 列表请求消息识别码
    private final int listWhat = 1;
    // 请求分页中每一页的记录数
    private final int PAGE_SIZE = 20;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public SelectPersonForWLPresenter(Context context) {
        mContext = context;
        personModel = new SelectPersonModel();
        personList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    /**
     * Callers use this to choose the next page; the reply handler may have lowered it by one.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 分页加载人员列表
     *
     * @param keyword 筛选关键字
     */
    public void loadPersons(String keyword) {
        // pageNo is read again when the reply arrives, which decides whether that reply replaces
        // or extends personList.
        personModel.requestPersons(keyword, pageNo, PAGE_SIZE, getHandler(), listWhat);
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what) {
            case listWhat:
                if (msg.obj != null && msg.obj instanceof PersonForWLResponseDao) {
                    PersonForWLResponseDao wlEmployeeResponse = (PersonForWLResponseDao) msg.obj;
                    // A missing data part is treated the same as a missing inner list.
                    List<UserInfoVO> personInfoArray = wlEmployeeResponse.getData() == null
                            ? null : wlEmployeeResponse.getData().getData();
                    // An empty but present list on page 1 still clears the held people and shows
                    // an empty list; only a missing list counts as failure.
                    if (personInfoArray != null) {
                        if (pageNo == 1) {
                            personList.clear();
                            idList.clear();
                            for (int i = 0; i < personInfoArray.size(); i++) {
                                personList.add(personInfoArray.get(i));
                                idList.add(personInfoArray.get(i).getId());
                            }
                        } else {
                            for (int j = 0; j < personInfoArray.size(); j++) {
                                boolean flag = false;
                                // Each person is checked against idList by a linear scan before
                                // being appended.
                                for (int k = 0; k < idList.size(); k++) {
                                    if (idList.get(k).equals(personInfoArray.get(j).getId())) {
                                        flag = true;
                                        break;
                                    }
                                }
                                if (flag == false) {
                                    personList.add(personInfoArray.get(j));
                                    idList.add(personInfoArray.get(j).getId());

                                }
                            }
                            // A full page of 20 leaves pageNo alone; a page of 0 on page 2 lowers
                            // it to 1.
                            if (personInfoArray.size() < PAGE_SIZE) {
                                pageNo--;
                            }
                        }
                        Log.e("dev","SelectPersonForWLPresenter handleNetMessage "+personInfoArray.size());
                        // The view gets the whole merged list every time, on page 1 and on later
                        // pages alike.
                        getView().showPersonList(personList);
                    } else {
                        getView().onPersonListFailed();
                    }
                } else {
                    // Reached for a null reply or one of another type.
                    getView().onPersonListFailed();
                }
                break;
        }
    }
}
