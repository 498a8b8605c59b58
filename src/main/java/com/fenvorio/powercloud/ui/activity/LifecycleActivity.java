/*
 * Shows the lifecycle entries of one device, loaded through a LifecyclePresenter with the id from
 * the "devId" intent extra. initData shows the loading layout, starts the load and wires the
 * RecyclerView to an adapter that shares the deviceList instance. When the presenter reports back
 * through onLifecycleLoaded, the activity either shows the status text or refills deviceList in
 * place and swaps to the content layout. Tapping a photo opens a full-screen zoomable image in a
 * popup over a dimmed window. Toggling an entry's status opens the operation or fault list for
 * that device. initData casts presenter, so it relies on presenter already holding the
 * LifecyclePresenter built by createPresenter.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.LifecycleAdapter;
import com.fenvorio.powercloud.bean.LifecycleResponseDao;
import com.fenvorio.powercloud.bean.vo.DeviceLifeVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.LifecyclePresenter;
import com.fenvorio.powercloud.ui.view.LifecycleCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;
import me.relex.photodraweeview.OnViewTapListener;

public class LifecycleActivity extends BaseActivity implements LifecycleCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.lifecycle_recycler)
    RecyclerView mLifecycleRecycler;
    @BindView(R.id.loading_tip_textview)
    TextView mLoadingTipTV;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.lifecycle_refresh_layout)
    SwipeRefreshLayout mLifecycleRefreshLayout;
    @BindView(R.id.demo_listview)
    ListView mDemoListview;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;


    /**
     * Built once in initData and given deviceList. It only ever sees changes made to that same
     * list.
     */
    private LifecycleAdapter adapter;
    /**
     * Shared by reference with the adapter, so onLifecycleLoaded clears and refills it rather than
     * replacing it. Positions in the adapter's callbacks index this filtered list.
     */
    private List<DeviceLifeVO> deviceList;
    /**
     * Holds the most recent popup. The image tap listener dismisses whatever popup this field
     * points to when the tap happens.
     */
    private PopupWindow popupWindow;
    /**
     * Starts empty but is overwritten in initData by the extra, which is null when the caller did
     * not set "devId".
     */
    private String deviceId = "";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected factory newPresenter, which a subclass can override to supply
        // a different LifecyclePresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lifecycle;
    }

    protected LifecyclePresenter newPresenter() {
        return new LifecyclePresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        // The loading layout stays up until onLifecycleLoaded receives data. On failure it keeps
        // showing the status text instead.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        deviceId = getIntent().getStringExtra("devId");
        ((LifecyclePresenter)presenter).loadLifecycle(deviceId);
        deviceList = new ArrayList<>();
        // The pull gesture is turned off, but the refresh listener is still registered.
        // onLifecycleLoaded stops the indicator if a refresh is running.
        mLifecycleRefreshLayout.setEnabled(false);
        mLifecycleRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((LifecyclePresenter)presenter).loadLifecycle(deviceId);
            }
        });
        adapter = new LifecycleAdapter(this, deviceList);
        adapter.setListener(new LifecycleAdapter.LifecycleListener() {
            @Override
            public void onPhotoClick(String imageUrl) {
                showImagePopup(imageUrl);

            }

            @Override
            public void onStatusToggle(int position, boolean isOperation) {
                // Both target screens read the device id from the 'deviceId' extra.
                if (isOperation) {
                    Intent intent = new Intent(LifecycleActivity.this, OperationListActivity.class);
                    intent.putExtra("deviceId", deviceList.get(position).getDeviceId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LifecycleActivity.this,FaultListActivity.class);
                    intent.putExtra("deviceId", deviceList.get(position).getDeviceId());
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLifecycleRecycler.setItemAnimator(new DefaultItemAnimator());
        mLifecycleRecycler.setAdapter(adapter);
        mLifecycleRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new popup on every call. layoutParams is the window's attribute object, changed to
     * alpha 0.5 before showing and back to 1.0 when dismissed, so the dim always ends when the
     * popup closes.
     */
    private void showImagePopup(String imageUrl) {
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        View view = LayoutInflater.from(this).inflate(R.layout.recycler_item_browse_pic, null, false);
        final PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.browse_pic);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(imageUrl);
        // Passing the previous controller lets Fresco reuse it instead of creating a new one.
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Gives the zoom view the real image size once it has loaded. Without this,
                // scaling is computed on unknown dimensions.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable let a back press or a touch outside the image dismiss
        // the popup, which also runs the dismiss listener that restores the alpha.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_center);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha=1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });
        // Dim the activity while the image is shown
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        // Anchored to the activity's root layout so the popup gets that window's token. It is
        // centred with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.lifecycle_layout), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_operation_device_lifecycle_textview));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLifecycleLoaded(LifecycleResponseDao responseDao) {
        // Stops the indicator from any refresh that may be in progress, whether or not data came
        // back.
        if(mLifecycleRefreshLayout.isRefreshing()) {
            mLifecycleRefreshLayout.setRefreshing(false);
        }
        // Null data is treated as a failed load: the message from the response replaces the
        // loading tip, and the list is left as it was.
        if(responseDao.getData() == null) {
            mLoadingTipTV.setText(responseDao.getStatusText());
        }
        else {
            mLoadingLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
            deviceList.clear();
            for(DeviceLifeVO device: responseDao.getData().getData()) {
                // Skip status 9 entries that have neither a time nor an operation record
                if(device.getDeviceStatus() == 9 && device.getTime() == 0 && device.getOperationRecord() == null) {
                    continue;
                }
                deviceList.add(device);
            }
            // A full reload notification fits here because the list was rebuilt wholesale rather
            // than changed item by item.
            adapter.notifyDataSetChanged();
        }
    }
}
