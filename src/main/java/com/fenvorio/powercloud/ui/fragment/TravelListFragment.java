/*
 * Shows a paged, status-filterable list of travel records. A presenter loads pages and reports
 * back through onTravelListLoaded or onTravelListEmpty, which switch between a loading panel and
 * the content list. Every load request carries the access token read in initTopBar and the filter
 * chosen in the status popup. Pull to refresh and filter changes restart at page 1, while reaching
 * the bottom of the list advances the page. Each received record is copied into a TravelItem for
 * the adapter, and tapping one opens the map screen with its details.
 */
package com.fenvorio.powercloud.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.FaultStatusAdapter2;
import com.fenvorio.powercloud.adapter.TravelListAdapter;
import com.fenvorio.powercloud.bean.TraveDao;
import com.fenvorio.powercloud.common.listener.EndlessScrollListener;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.TravelListPresenter;
import com.fenvorio.powercloud.ui.activity.TravelItemMapActivity;
import com.fenvorio.powercloud.ui.activity.TravelListSearchActivity;
import com.fenvorio.powercloud.ui.view.TravelListCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class TravelListFragment extends BaseFragment implements TravelListCallback {

  @BindView(R.id.travel_recycler) RecyclerView mTravelRecycler;
  @BindView(R.id.loading_tip_textview) TextView mLoadingTipTV;
  @BindView(R.id.status_spinner_textview) TextView mStatusSpinnerTV;
  @BindView(R.id.search_textview) TextView mSearchTV;
  @BindView(R.id.topbar) QMUITopBar mTopbar;
  @BindView(R.id.content_layout) LinearLayout mContentLayout;
  @BindView(R.id.condition_layout) LinearLayout mConditionLayout;
  @BindView(R.id.loading_refresh_layout) SwipeRefreshLayout mLoadingRL;
  @BindView(R.id.content_refresh_layout) SwipeRefreshLayout mContentRL;

  private PopupWindow statusPopup;
  private TravelListAdapter travelAdapter;
  /**
   * The backing list is shared with the adapter. It is cleared and refilled in place, so the
   * adapter always holds the same list object.
   */
  private List<TravelItem> travelItems;
  /**
   * Holds the size of the previous load result, which onTravelListLoaded compares with the next
   * result to pick the adapter load status. It is reset to -1 whenever loading restarts at page 1.
   */
  private int lastItemCount = -1; // 初始值表示未加载数据
  private SharedPreferenceHelper preferenceStore;
  private String accessToken = "";
  /**
   * Sent with each load. null means no status filter; otherwise it is 0, 1 or 2, as chosen in the
   * popup.
   */
  private Integer statusFilter = null;

  @Override protected BasePresenter createPresenter() {
    return newTravelPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_travel_list;
  }

  @Override protected void initViews() {

    // The loading panel stays up until the first result arrives and swaps the two panels.
    mLoadingRL.setVisibility(View.VISIBLE);
    mContentLayout.setVisibility(View.GONE);

    // A pull restarts at page 1 with the current filter. Resetting lastItemCount to -1 makes the
    // next non-empty result count as new.
    mContentRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        travelAdapter.setLoadStatus(0);
        ((TravelListPresenter) presenter).setPageNo(1);
        lastItemCount = -1;
        ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
      }
    });
    // The loading panel has its own refresh layout, so a pull there retries after an empty result.
    mLoadingRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        travelAdapter.setLoadStatus(0);
        ((TravelListPresenter) presenter).setPageNo(1);
        lastItemCount = -1;
        ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
      }
    });

    initStatusPopup();

    travelItems = new ArrayList<>();
    travelAdapter = new TravelListAdapter(getActivity(), travelItems);
    travelAdapter.setOnTravelActionListener(new TravelListAdapter.OnTravelActionListener() {
      // Passes the tapped record's id, destination coordinates and user details to the map screen.
      // position indexes the same list that the adapter displays.
      @Override public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), TravelItemMapActivity.class);
        intent.putExtra("travelId", travelItems.get(position).getTravelId());
        intent.putExtra("user_latitude", travelItems.get(position).getDestinationLatitude());
        intent.putExtra("user_longitude", travelItems.get(position).getDestinationLongitude());
        intent.putExtra("user_name", travelItems.get(position).getUserName());
        intent.putExtra("user_phone", travelItems.get(position).getUserPhone());
        intent.putExtra("user_area", travelItems.get(position).getUserArea());
        startActivity(intent);
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mTravelRecycler.setItemAnimator(new DefaultItemAnimator());
    mTravelRecycler.setLayoutManager(linearLayoutManager);
    mTravelRecycler.setAdapter(travelAdapter);
    mTravelRecycler.addOnScrollListener(new EndlessScrollListener() {
      @Override public void onReachBottom() {
        travelAdapter.setLoadStatus(0);

        // Requests the next page by bumping the presenter's page number. For example, if page 2 is
        // current, the request is for page 3 with the same token and filter.
        int currPage = ((TravelListPresenter) presenter).getPageNo();
        ((TravelListPresenter) presenter).setPageNo(currPage + 1);
        ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
      }
    });

    ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
  }

  @OnClick({ R.id.search_textview, R.id.status_spinner_textview }) protected void onViewClicked(
      View view) {
    // The status label opens the filter popup below the condition bar and turns blue until the
    // popup is dismissed. Search opens a separate screen.
    switch (view.getId()) {
      case R.id.status_spinner_textview:
        statusPopup.showAsDropDown(mConditionLayout);
        mStatusSpinnerTV.setTextColor(getResources().getColor(R.color.theme_color_blue));
        break;
      case R.id.search_textview:
        startActivity(new Intent(getActivity(), TravelListSearchActivity.class));
        break;
    }
  }

  /**
   * Builds the filter dropdown once. Its first row means all statuses and is followed by the
   * travel_status array entries. Choosing a row sets statusFilter and reloads from page 1.
   */
  private void initStatusPopup() {
    getActivity().getWindow().getAttributes();
    View contentView =
        LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_fault_status, null, false);
    RecyclerView statusRecycler = (RecyclerView) contentView.findViewById(R.id.spinner_recycler);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    statusRecycler.setLayoutManager(linearLayoutManager);
    statusRecycler.setItemAnimator(new DefaultItemAnimator());

    String[] status = getResources().getStringArray(R.array.travel_status);
    final List<String> statusList = new ArrayList<>();
    // Row 0 is the "all" entry, so array entry i appears at position i + 1.
    statusList.add(getResources().getString(R.string.label_all_status_text));
    for (int i = 0; i < status.length; i++) {
      statusList.add(status[i]);
    }
    FaultStatusAdapter2 statusAdapter = new FaultStatusAdapter2(getActivity(), statusList);
    statusAdapter.setListener(new FaultStatusAdapter2.OnStatusClickListener() {
      @Override public void onStatusClick(int position) {
        // The loading dialog is dismissed by whichever presenter callback answers the reload
        // below.
        DialogUtils.showLoading(getActivity(), getResources().getString(
            R.string.label_operation_unfinished_worklist_loading_text));
        statusPopup.dismiss();
        mStatusSpinnerTV.setText(statusList.get(position));
        // Positions 1 to 3 map to filter = position − 1; for example, row 2 gives statusFilter 1.
        // Row 0 clears the filter and shows the spinner's default label in place of the "all"
        // text.
        switch (position) {
          case 0:
            // 不区分状态
            mStatusSpinnerTV.setText(
                getActivity().getString(R.string.label_operation_device_fault_status_text));
            statusFilter = null;
            break;
          case 1:
            statusFilter = 0;
            break;
          case 2:
            statusFilter = 1;
            break;
          case 3:
            statusFilter = 2;
            break;
          // A row past 3 keeps the previous filter but still triggers the reload below.
          default:
            break;
        }
        travelAdapter.setLoadStatus(0);
        ((TravelListPresenter) presenter).setPageNo(1);
        lastItemCount = -1;
        ((TravelListPresenter) presenter).loadTravels(accessToken, statusFilter);
      }
    });
    statusRecycler.setAdapter(statusAdapter);

    statusPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Focusable plus outside touchable lets a tap outside or the back key close the popup, which
    // runs the dismiss listener below. The background drawable is needed for outside touches to
    // dismiss on older platform versions.
    statusPopup.setFocusable(true);
    statusPopup.setTouchable(true);
    statusPopup.setOutsideTouchable(true);

    statusPopup.setBackgroundDrawable(new BitmapDrawable());
    statusPopup.setAnimationStyle(R.style.popup_spinner_anim);
    statusPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Restores the white label color set in onViewClicked, however the popup closes.
    statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        mStatusSpinnerTV.setTextColor(getResources().getColor(android.R.color.white));
      }
    });
  }

  @Override protected void initTopBar() {
    preferenceStore = new SharedPreferenceHelper(getActivity(), AppUtils.getPreferenceName(getActivity()));
    // Reads the stored token, empty by default, that every load request sends. Until this runs,
    // accessToken is the empty initial value.
    accessToken = (String) preferenceStore.getValue("access_token", "");
    mTopbar.setBackgroundColor(getActivity().getResources().getColor(R.color.theme_color_light));
    mTopbar.setTitle(getString(R.string.label_travel_list_text));
  }

  protected TravelListPresenter newTravelPresenter() {
    return new TravelListPresenter(getActivity());
  }

  @Override protected void initData() {

  }

  Unbinder unbinder6;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View parent = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler to the view built by the base class. The
    // Unbinder is kept for onDestroyView.
    unbinder6 = ButterKnife.bind(this, parent);
    return parent;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Relies on onCreateView having run, since unbinder6 is set only there.
    unbinder6.unbind();
  }

  /**
   * Shows the content panel, stops any refresh spinner, sets the adapter load status, then
   * replaces the displayed list with the received records.
   */
  @Override public void onTravelListLoaded(List<TraveDao> travels) {
    DialogUtils.dismissLoading();

    mLoadingRL.setVisibility(View.GONE);
    mContentLayout.setVisibility(View.VISIBLE);
    if (mContentRL.isRefreshing()) {
      mContentRL.setRefreshing(false);
    }
    if (mLoadingRL.isRefreshing()) {
      mLoadingRL.setRefreshing(false);
    }
    // A result counts as new only if it is non-empty and its size differs from the last one.
    // Starting from -1, 10 records give status 1; a following load that again returns 10, or
    // returns 0, gives status 2.
    if(lastItemCount != travels.size() && travels.size() != 0){
      travelAdapter.setLoadStatus(1);
    }else{
      travelAdapter.setLoadStatus(2);
    }
    lastItemCount = travels.size();
    // The list is rebuilt from travels on each call rather than appended to, so
    // notifyDataSetChanged below refreshes everything.
    travelItems.clear();

    for (int i = 0; i < travels.size(); i++) {
      TravelItem travelItem = new TravelItem(travels.get(i).getTravelId(),
          travels.get(i).getUserName(), travels.get(i).getAreaManagerName(),
          travels.get(i).getWorkId(), travels.get(i).getCompanyName(),
          travels.get(i).getDeparture(), travels.get(i).getDestination(),
          travels.get(i).getStatusDesc(), travels.get(i).getTravelStatus(),
          travels.get(i).getDepartureLongitude(), travels.get(i).getDepartureLatitude(),
          travels.get(i).getUserPhone(), travels.get(i).getUserArea());
      travelItems.add(travelItem);
    }
    travelAdapter.notifyDataSetChanged();
  }

  /**
   * Shows the loading panel with a failure message in place of the list. A pull on that panel's
   * refresh layout retries from page 1.
   */
  @Override public void onTravelListEmpty() {
    DialogUtils.dismissLoading();

    mLoadingRL.setVisibility(View.VISIBLE);
    mContentLayout.setVisibility(View.GONE);
    if (mContentRL.isRefreshing()) {
      mContentRL.setRefreshing(false);
    }
    if (mLoadingRL.isRefreshing()) {
      mLoadingRL.setRefreshing(false);
    }
    mLoadingTipTV.setText(getResources().getString(R.string.label_get_data_fail_text));
  }

  /**
   * Row model built from each TraveDao. Its fields are set only in the constructor and read
   * through getters by the adapter and the item click handler.
   */
  public static class TravelItem {
    private String userName;
    private String areaManagerName;
    private String workId;
    private String companyName;
    private String departure;
    private String destination;
    private String statusDesc;
    private String destinationLongitude;
    private String destinationLatitude;
    private String travelId;
    private int travelStatus;
    private String userPhone;
    private String userArea;

    /**
     * The parameter order differs from the field order. travelId comes first, and the int
     * travelStatus sits between statusDesc and the two coordinates, so callers must pass values in
     * exactly this order.
     */
    public TravelItem(String travelId, String userName, String areaManagerName, String workId,
        String companyName, String departure, String destination, String statusDesc,
        int travelStatus, String destinationLongitude, String destinationLatitude,
        String userPhone, String userArea) {
      this.userName = userName;
      this.areaManagerName = areaManagerName;
      this.workId = workId;
      this.companyName = companyName;
      this.departure = departure;
      this.destination = destination;
      this.statusDesc = statusDesc;
      this.destinationLongitude = destinationLongitude;
      this.destinationLatitude = destinationLatitude;
      this.travelId = travelId;
      this.travelStatus = travelStatus;
      this.userPhone = userPhone;
      this.userArea = userArea;
    }

    public String getUserPhone() {
      return userPhone;
    }

    public String getUserArea() {
      return userArea;
    }

    public int getTravelStatus() {
      return travelStatus;
    }

    public String getTravelId() {
      return travelId;
    }

    public String getDestinationLongitude() {
      return destinationLongitude;
    }

    public String getDestinationLatitude() {
      return destinationLatitude;
    }

    public String getUserName() {
      return userName;
    }

    public String getAreaManagerName() {
      return areaManagerName;
    }

    public String getWorkId() {
      return workId;
    }

    public String getCompanyName() {
      return companyName;
    }

    public String getDeparture() {
      return departure;
    }

    public String getDestination() {
      return destination;
    }
  }

}
