/*
 * Holds a paged list of travel records filled by either of two queries. Both are sent as code 1
 * through the base handler with the current pageNo and a size of 20. Because the two queries share
 * a code and a list, pageNo alone decides whether a reply replaces the list (page 1) or is merged
 * into it. Merging skips records whose travel id is already held, and a short later page steps
 * pageNo back by one. Missing data at any level ends in onTravelListEmpty instead of a list
 * callback.
 */
package com.fenvorio.powercloud.presenter;

import android.content.Context;
import android.os.Message;

import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.bean.TravelListResponseDao;
import com.fenvorio.powercloud.facade.ChartRequest;
import com.fenvorio.powercloud.ui.view.TravelListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程记录的业务接口
 */
public class TravelListPresenter extends BasePresenter<TravelListCallback> {

    private Context mContext;
    private ChartRequest travelApi;

    /**
     * One-based page. Set it to 1 before switching between the status query and the devUser query,
     * so the reply replaces the old records.
     */
    private int pageNo = 1;
    private final int PAGE_SIZE = 20;

    // 请求码
    private final int listWhat = 1;
    /**
     * Travel ids kept in parallel with travels and searched on each later page to skip records
     * already held.
     */
    private List<String> travelIds;

    private List<TraveDao> travels;

    public TravelListPresenter(Context context) {
        this.mContext = context;
        this.travelApi = new ChartRequest();
        travels = new ArrayList<>();
        travelIds = new ArrayList<>();
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Sends an empty devUser together with the status filter.
     */
    public void loadTravels(String token, Integer status) {

        travelApi.queryTravelList(token, "", pageNo, PAGE_SIZE, status,
                super.getHandler(), listWhat);
    }

    public void loadTravelsByFilter(String token, String devUser) {

        // Sends devUser with a null status filter.
        travelApi.queryTravelList(token, devUser, pageNo, PAGE_SIZE, null,
                super.getHandler(), listWhat);
    }

    @Override
    public void handleNetMessage(Message message) {
        super.handleNetMessage(message);

        switch (message.what) {
            case 1:
                // Three cases lead to onTravelListEmpty: the reply is not a TravelListResponseDao,
                // its data wrapper is null, or the inner list is null.
                if (message.obj != null && message.obj instanceof TravelListResponseDao) {

                    TravelListResponseDao response = (TravelListResponseDao) message.obj;
					if(response.getData() != null) {
	                    List<TraveDao> travelsResponse = response.getData().getData();
	                    if (travelsResponse != null) {
	                        if (pageNo == 1) {
	                            travels.clear();
	                            travelIds.clear();
	                            for (int i = 0; i < travelsResponse.size(); i++) {
	                                travels.add(travelsResponse.get(i));
	                                travelIds.add(travelsResponse.get(i).getTravelId());
	                            }
	                        } else {
	                            // 跳过已加载的行程
	                            for (int i = 0; i < travelsResponse.size(); i++) {
	                                boolean alreadyLoaded = false;
	                                for (int j = 0; j < travelIds.size(); j++) {
	
	                                    // The incoming id calls equals, so records match by string
	                                    // equality of their travel ids.
	                                    if (travelsResponse.get(i).getTravelId().equals(travelIds.get(j))) {
	                                        alreadyLoaded = true;
	                                        break;
	                                    }
	                                }
	                                if (!alreadyLoaded) {
	                                    travels.add(travelsResponse.get(i));
	                                    travelIds.add(travelsResponse.get(i).getTravelId());
	                                }
	                            }

	                            // Fewer than 20 records on a later page steps pageNo back. For
	                            // example, page 2 returning 5 records leaves pageNo at 1.
	                            if (travelsResponse.size() < PAGE_SIZE) {
	                                pageNo--;
	                            }
	                        }

	                        // The view gets the whole held list, not only the new page.
	                        getView().onTravelListLoaded(travels);
	                    } else {
	                        getView().onTravelListEmpty();
	                    }
					} else {
                        getView().onTravelListEmpty();
                    }
                } else {

                    getView().onTravelListEmpty();
                }
                break;
        }
    }
}
