/*
 * Full-screen pager over a list of picture paths passed in the launching intent, starting at a
 * given index. A horizontal RecyclerView with a PagerSnapHelper shows one picture per page; on API
 * 23 and above a scroll listener keeps the title as "n / total" and tracks the current page in
 * picPosition. The top bar's delete button dims the window and shows a bottom popup; confirming
 * returns result code 5 with the tracked index under "del_pic_position" and closes the screen.
 * initTopBar runs before initData and builds the popup, so it exists before any click.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.BrowsePicAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

public class BrowsePicActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    private PopupWindow popupWindow;
    private TextView baiduTextView, gaodeTextView, cancelTextView;
    @BindView(R.id.pic_browse_layout)
    FrameLayout mPicBrowseLayout;
    private BrowsePicAdapter picAdapter;
    private ArrayList<String> picList;
    private LinearLayoutManager layoutManager;
    private RecyclerView mPicRecycler;
    /**
     * Index of the page on screen: starts from the intent's "pic_position" (0 if absent) and, on
     * API 23 and above, is updated on every scroll; it is the value reported back on delete.
     */
    private int picPosition = 0;
    private PagerSnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_pic);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initData() {
        picList = new ArrayList<>();
        // The intent's list replaces the empty one just created, so picList is null when
        // "pic_list" is missing and is then handed to the adapter and used for the total in the
        // title.
        picList = getIntent().getStringArrayListExtra("pic_list");
        picPosition = getIntent().getIntExtra("pic_position", 0);
        picAdapter = new BrowsePicAdapter(this, picList);
        layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        // The RecyclerView is built in code and added to the bound FrameLayout instead of coming
        // from the layout.
        mPicRecycler = new RecyclerView(this);
        mPicRecycler.setLayoutManager(layoutManager);
        mPicRecycler.setAdapter(picAdapter);
        mPicBrowseLayout.addView(mPicRecycler);
        snapHelper = new PagerSnapHelper();
        // Makes each fling stop on exactly one page, so the first visible position equals the page
        // being viewed.
        snapHelper.attachToRecyclerView(mPicRecycler);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPicRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Position is zero-based, so the title adds one: with the third of seven
                    // pictures visible (position 2) it reads "3 / 7".
                    mTopbar.setTitle((layoutManager.findFirstVisibleItemPosition() + 1) + " / " + picList.size());
                    picPosition = layoutManager.findFirstVisibleItemPosition();
                }
            });
        } else {
            // Below API 23 no scroll listener is set, so the title stays fixed and picPosition
            // keeps its starting value whatever page the user moves to.
            mTopbar.setTitle(getResources().getString(R.string.label_operation_finish_worklist_overhaul_pic_text));
        }
        // Jumps straight to the requested page; on API 23 and above the resulting scroll event
        // also sets the first title.
        mPicRecycler.scrollToPosition(picPosition);
    }

    private void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopbar.addRightImageButton(R.drawable.selector_icon_rubbish, R.id.topbar_right_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the whole window to half opacity while the popup is open; the popup's
                // dismiss listener restores full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = (float) 0.5;
                getWindow().setAttributes(lp);
                popupWindow.showAtLocation((View) findViewById(R.id.pic_content_layout), Gravity.BOTTOM, 0, 0);
            }
        });
        // Built once here so popupWindow already exists when the delete button is first clicked.
        initPopupWindow();
    }

    private void initPopupWindow() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        View popupView = LayoutInflater.from(BrowsePicActivity.this).inflate(R.layout.popup_window_map_app_selected,
                null, false);
        baiduTextView = (TextView) popupView.findViewById(R.id.baidu_textview);
        // The first text view only shows the delete prompt and does not react to taps.
        baiduTextView.setClickable(false);
        baiduTextView.setText(getResources().getString(R.string.label_operation_finish_worklist_del_photo_tip_text));
        gaodeTextView = (TextView) popupView.findViewById(R.id.gaode_textview);
        gaodeTextView.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        gaodeTextView.setText(getResources().getString(R.string.label_del_text));
        cancelTextView = (TextView) popupView.findViewById(R.id.cancel_textview);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a background, which together with outside-touchable lets a tap outside
        // it dismiss it and so run the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_window_bottom);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every way the popup closes (cancel, outside tap, confirm), undoing the
                // 0.5 alpha set when it was shown.
                lp.alpha = (float) 1.0;
                getWindow().setAttributes(lp);
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The red second text view confirms the deletion: only the index is returned, and the
        // caller receiving code 5 does the removal.
        gaodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("del_pic_position", picPosition);
                setResult(5, intent);
                finish();
                popupWindow.dismiss();
            }
        });
    }
}
