/*
 * Sends LogRequest.getPersonnelList with the held pageNo and merges each successWhat reply into
 * personList and idList. Page 1 rebuilds both lists, and later pages add only ids not yet held.
 * The merged list goes to UserInfoListCallback, while a wrong type or missing data calls
 * onUserInfoListEmpty. The caller moves pageNo through setPageNo.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.fenvorio.powercloud.bean.PersonForWLResponseDao;
import com.fenvorio.powercloud.bean.vo.UserInfoVO;
import com.fenvorio.powercloud.facade.LogRequest;
import com.fenvorio.powercloud.ui.view.UserInfoListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads users for a work list, 20 per page, merging later pages into one list without repeated ids.
 */
public class PersonSelectPresenter extends BasePresenter<UserInfoListCallback> {

    private Context mContext;
    private LogRequest model;

    private final int successWhat = 1;

    private final int PAGE_SIZE = 20;
    /**
     * Starts at 1. A later page shorter than PAGE_SIZE lowers it by one, so the next load asks for
     * that page again; page 3 with 4 users sets it to 2.
     */
    private int pageNo = 1;

    private List<UserInfoVO> personList;
    private List<String> idList;

    public PersonSelectPresenter(Context context){
        mContext = context;
        model = new LogRequest();

        personList = new ArrayList<>();
        idList = new ArrayList<>();
    }

    @Override
    public void handleNetMessage(Message msg) {
        super.handleNetMessage(msg);
        switch (msg.what){
            case successWhat:
                if (msg.obj != null && msg.obj instanceof PersonForWLResponseDao){
                    PersonForWLResponseDao result = (PersonForWLResponseDao) msg.obj;

                    // A missing data part is treated the same as a missing inner list.
                    List<UserInfoVO> data = result.getData() == null
                            ? null : result.getData().getData();

                    // With no data the held list is kept and the view is told the list is empty,
                    // whatever the page.
                    if (data != null) {
                        if (pageNo == 1) {
                            personList.clear();
                            idList.clear();

                            for (int j = 0; j < data.size(); j++) {
                                personList.add(data.get(j));
                                idList.add(data.get(j).getId());
                            }
                        } else {

                            for (int j = 0; j < data.size(); j++) {
                                boolean exist = false;
                                for (int k = 0; k < idList.size(); k++) {
                                    if (idList.get(k).equals(data.get(j).getId())) {
                                        exist = true;
                                        break;
                                    }
                                }

                                if (!exist) {
                                    personList.add(data.get(j));
                                    idList.add(data.get(j).getId());
                                }
                            }

                            // Page 1 is not tested, so pageNo stays at 1 or above.
                            if (data.size() < PAGE_SIZE) {
                                pageNo = pageNo - 1;
                            }
                        }
                        // data.size() is the size of this reply, not of personList.
                        Log.e("PowerCloud", "SelectPersonForWLPresenter handleNetMessage " + data.size());
                        getView().onUserInfoListLoaded(personList);
                    }else{
                        getView().onUserInfoListEmpty();
                    }
                }else {
                    getView().onUserInfoListEmpty();
                }
                break;
        }
    }
    public int getPageNo(){
        return pageNo;
    }

    public void setPageNo(int pageNo){
        this.pageNo = pageNo;
    }

    /**
     * The reply is handled under successWhat.
     */
    public void loadPersonsForWL(String token){
        model.getPersonnelList(token, pageNo, PAGE_SIZE, getHandler(), successWhat);
    }

}
