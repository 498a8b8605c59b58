/*
 * Screen for closing a work order: the user attaches photos from the camera or the gallery, which
 * show in a horizontal list, scans or types a part number, writes a note and submits. initData
 * reads the work id and launch mode from the intent, builds the photo popup and list, asks the
 * presenter for the order's part swaps and prepares the FileUploader. onSparePartLoaded renders
 * those swaps as rows. On submit with photos, the files are uploaded first and mHandler's finish
 * message then calls finishWork with the comma-joined file names; with no photos finishWork is
 * called at once. onSparePartActionDone then opens the detail screen or returns a result,
 * depending on the launch mode.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.WorkPicAdapter;
import com.fenvorio.powercloud.bean.ExchangePartDao;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.bean.SparePartResponseDao;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.fenvorio.powercloud.bean.vo.SparePartVO;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.SparePartPresenter;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.util.FileUploader;
import com.fenvorio.powercloud.ui.view.SparePartCallback;
import com.fenvorio.powercloud.zxing.activity.CaptureActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FinishWorkListActivity extends BaseActivity implements SparePartCallback {

    /**
     * Replaced from the "workId" extra in initData, and passed to both loadSpareParts and
     * finishWork.
     */
    private String workId = "";

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.pic_recycler)
    RecyclerView mPicRecycler;
    @BindView(R.id.part_scan_imageview)
    ImageView mPartScanIV;
    @BindView(R.id.part_scan_edittext)
    EditText mPartScanET;
    @BindView(R.id.demo_layout)
    LinearLayout mDemoLayout;
    @BindView(R.id.spare_part_textview)
    TextView mSparePartTV;
    @BindView(R.id.content_edittext)
    EditText mContentET;

    /**
     * picPaths holds local file paths in display order and is the same list the adapter was given,
     * so it is edited in place and followed by notifyDataSetChanged; uploadNames holds the
     * matching file names for one upload.
     */
    private List<String> picPaths, uploadNames;
    private WorkPicAdapter picAdapter;
    private PopupWindow pickPopup;
    private TextView captureTextView, pickTextView, cancelTextView;
    /**
     * Filled only by onSparePartLoaded, which appends to it.
     */
    private List<ExchangePartDao> exchangeParts;

    /**
     * The picture browser uses request code 4, written as a literal in onPicClick and
     * onActivityResult.
     */
    private final int REQUEST_PICK_PIC = 1;
    private final int REQUEST_CAPTURE_PIC = 2;
    private final int REQUEST_SCAN_CODE = 3; // 扫描零件的标签

    /**
     * Set from the "worklist_activity_type" extra, defaulting to MODE_SUBMIT; it decides what
     * onSparePartActionDone does after a successful submit.
     */
    private int worklistType = 0; // worklist type
    private final int MODE_SUBMIT = 0; // 提交模式(直接提交),no result
    private final int MODE_RESULT = 1; // 返回结果模式(返回结果), return result

    /**
     * Created during field initialisation, so it is tied to the looper of the thread building the
     * activity; it is the reply target given to the uploader on submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3: // upload finished
                    List<String> nameList = (List<String>) msg.obj;
                    StringBuffer sb = new StringBuffer();
                    if (nameList != null) {
                        // Joins the names with commas and no trailing comma, e.g. ["a.jpg",
                        // "b.jpg"] gives "a.jpg,b.jpg"; one name gives "a.jpg" and a null list
                        // gives "".
                        for (int i = 0; i < nameList.size(); i ++) {
                            if (i != nameList.size() - 1) {
                                sb.append(nameList.get(i) + ",");
                            } else {
                                sb.append(nameList.get(i));
                            }
                        }
                    }

                    ((SparePartPresenter) presenter).finishWork(
                            workId,
                            mContentET.getText().toString(),
                            sb.toString(),
                            mPartScanET.getText().toString()
                    );
                    break;
                case 1: // upload failed
                    DialogUtils.showMessage(FinishWorkListActivity.this, getResources().getString(R.string.label_upload_fail_text));
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from newPresenter; the casts to SparePartPresenter elsewhere in this
        // class hold only while it returns one.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_worklist;
    }

    protected SparePartPresenter newPresenter() {
        return new SparePartPresenter(this);
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        workId = getIntent().getStringExtra("workId");
        worklistType = getIntent().getIntExtra("worklist_activity_type", MODE_SUBMIT);

        // Built before the adapter listener below, whose add click shows pickPopup.
        initPopupWindow();

        // The adapter is handed this same list, so later adds and removes on picPaths are what it
        // displays.
        picPaths = new ArrayList<>();
        uploadNames = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        picAdapter = new WorkPicAdapter(this, picPaths);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicRecycler.setLayoutManager(linearLayoutManager);
        mPicRecycler.setItemAnimator(new DefaultItemAnimator());
        // The gap is 12 raw pixels, since item offsets are set in pixels.
        mPicRecycler.addItemDecoration(new ItemSpaceDecoration(12));
        mPicRecycler.setAdapter(picAdapter);

        picAdapter.setListener(new WorkPicAdapter.PicActionListener() {
            @Override
            public void onAddClick() {
                // Dims the activity to half opacity while the popup is open; the popup's dismiss
                // listener restores full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                pickPopup.showAtLocation((View) findViewById(R.id.finish_worklist_root), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onPicDelete(int position) {
                picPaths.remove(position);
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPicClick(int position) {
                Intent intent = new Intent(FinishWorkListActivity.this, BrowsePicActivity.class);
                intent.putExtra("pic_position", position);
                // This cast holds because picPaths is created as an ArrayList above.
                intent.putStringArrayListExtra("pic_list", (ArrayList<String>) picPaths);
                startActivityForResult(intent, 4);
            }
        });

        mPartScanET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is cleared while the field has focus and restored when focus
                    // leaves.
                    mPartScanET.setHint("");
                } else {
                    mPartScanET.setHint(R.string.label_operation_finish_worklist_input_part_num_text);
                }
            }
        });

        // Created before loadSpareParts so the load callback has a list to append to.
        exchangeParts = new ArrayList<>();

        ((SparePartPresenter) presenter).loadSpareParts(workId);

        // The only place the uploader is created; the submit button uses it.
        uploader = new FileUploader(getApplicationContext());
        uploader.init();
    }

    private FileUploader uploader;

    /**
     * Puts `space` on all four sides of each picture item. Items matched by the parent.getChildAdapterPosition checks
     * get a QMUIDisplayHelper.dp2px(…, 19) inset instead on that side. Top and bottom are always `space`.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel gap used on inner sides and on top and bottom.
         */
        private int space;

        public ItemSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With three items, position 0 gets the 19 dp left inset, position 2 gets the 19 dp
            // right inset and position 1 gets space on both sides; a single item gets 19 dp on
            // both sides.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(FinishWorkListActivity.this, 19);
            } else {
                outRect.left = space;
            }
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(FinishWorkListActivity.this, 19);
            } else {
                outRect.right = space;
            }
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    /**
     * Inflates one swap row showing the new part beside the old one; passing false for hasDivider
     * hides the divider line so the last row has none.
     */
    private View createPartItemView(ExchangePartDao part, boolean hasDivider) {
        View partView = LayoutInflater.from(this)
                .inflate(R.layout.recycler_item_part_exchange, null, false);

        TextView newPartNumTV = (TextView) partView.findViewById(R.id.new_part_num);
        TextView newPartBatchTV = (TextView) partView.findViewById(R.id.new_part_batch);
        TextView newPartTypeTV = (TextView) partView.findViewById(R.id.new_part_type);
        TextView oldPartNumTV = (TextView) partView.findViewById(R.id.old_part_num);
        TextView oldPartBatchTV = (TextView) partView.findViewById(R.id.old_part_batch);
        TextView oldPartTypeTV = (TextView) partView.findViewById(R.id.old_part_type);
        TextView dividerLine = (TextView) partView.findViewById(R.id.divider_line_textview);

        if (!hasDivider) {
            dividerLine.setVisibility(View.GONE);
        }

        newPartNumTV.setText(part.getNewPartNum());
        newPartBatchTV.setText(part.getNewPartBatch());
        newPartTypeTV.setText(part.getNewPartType());
        oldPartNumTV.setText(part.getOldPartNum());
        oldPartBatchTV.setText(part.getOldPartBatch());
        oldPartTypeTV.setText(part.getOldpartType());

        return partView;
    }

    /**
     * Only the scan image is handled; the scanner's "result" extra comes back through
     * REQUEST_SCAN_CODE and fills the part field.
     */
    @OnClick({R.id.part_scan_imageview})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.part_scan_imageview:
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Set just before the camera is launched and read when REQUEST_CAPTURE_PIC returns OK, because
     * the camera result carries no path back.
     */
    private String capturePath = "";

    private void initPopupWindow() {
        // The same params object is changed again on dismiss to undo the dimming.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        View popupPickView = LayoutInflater.from(this).inflate(R.layout.popup_window_pick_and_capture, null, false);

        captureTextView = (TextView) popupPickView.findViewById(R.id.capture_textview);
        pickTextView = (TextView) popupPickView.findViewById(R.id.pick_textview);
        cancelTextView = (TextView) popupPickView.findViewById(R.id.cancel_textview);

        pickPopup = new PopupWindow(popupPickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickPopup.setFocusable(true);
        pickPopup.setTouchable(true);
        pickPopup.setOutsideTouchable(true);
        pickPopup.setBackgroundDrawable(new BitmapDrawable());
        pickPopup.setAnimationStyle(R.style.popup_window_bottom);
        pickPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        pickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPopup.dismiss();
            }
        });

        captureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name is the current time in milliseconds plus ".jpg", e.g. "1234.jpg",
                // placed in the demoSaveFile folder on external storage.
                String timeStamp = System.currentTimeMillis() + ".jpg";
                File rootDir = new File(Environment.getExternalStorageDirectory().getPath() + "/demoSaveFile");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                capturePath = rootDir.getPath() + "/" + timeStamp;

                // The camera writes straight into capturePath through a FileProvider content URI
                // built with the given authority.
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                                FinishWorkListActivity.this,
                                "org.unreal.update",
                                new File(capturePath)
                        )
                );
                startActivityForResult(intent, REQUEST_CAPTURE_PIC);
                pickPopup.dismiss();
            }
        });

        pickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned gallery URI is turned into a file path in onActivityResult.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, REQUEST_PICK_PIC);
                pickPopup.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A path is added only when a URI comes back, but the list is refreshed either way.
            case REQUEST_PICK_PIC:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        picPaths.add(getPicturePath(uri));
                    }
                }
                picAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CAPTURE_PIC:
                // Only resultCode is checked; the photo is already at capturePath if the camera
                // succeeded.
                if (resultCode == RESULT_OK) {
                    picPaths.add(capturePath);
                    picAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_SCAN_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String value = bundle.getString("result");
                        mPartScanET.setText(value);
                    }
                }
                break;
            // The picture browser answers with result code 5 and "del_pic_position", defaulting to
            // 0, naming the picture to drop.
            case 4:
                if (resultCode == 5) {
                    int delPosition = data.getIntExtra("del_pic_position", 0);
                    picPaths.remove(delPosition);
                    picAdapter.notifyDataSetChanged();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Queries the DATA column of the content URI and returns the first row's value; managedQuery
     * leaves the cursor's lifecycle to the activity.
     */
    private String getPicturePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column);
    }

    @Override
    public void onSparePartLoaded(SparePartResponseDao responseDao) {
        // A null or empty list hides both the section title and the row container.
        if (responseDao.getData() != null && responseDao.getData().size() != 0) {
            mSparePartTV.setVisibility(View.VISIBLE);
            mDemoLayout.setVisibility(View.VISIBLE);

            // Each ReplaceVO becomes one ExchangePartDao holding the new part's id, batch and
            // model followed by the old part's.
            for (ReplaceVO vo : responseDao.getData()) {
                SparePartVO newPart = vo.getNewSparePart();
                SparePartVO oldPart = vo.getOldSparePart();

                ExchangePartDao exitem = new ExchangePartDao(
                        newPart.getSpareId(),
                        newPart.getBatch(),
                        newPart.getDeviceModel(),
                        oldPart.getSpareId(),
                        oldPart.getBatch(),
                        oldPart.getDeviceModel()
                );

                exchangeParts.add(exitem);
            }

            // The container is cleared and rebuilt from the whole list, with a divider on every
            // row but the last; e.g. three rows give dividers on rows 0 and 1.
            mDemoLayout.removeAllViews();
            for (int i = 0; i < exchangeParts.size(); i ++) {
                mDemoLayout.addView(createPartItemView(exchangeParts.get(i), i < (exchangeParts.size() - 1)));
            }
        } else {
            mSparePartTV.setVisibility(View.GONE);
            mDemoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSparePartActionDone(NullResponseDao responseDao) {
        // Status 0 counts as success; any other status shows its status text in a dialog.
        if (responseDao.getStatus() == 0) {
            switch (worklistType) {
                // Broadcasts "update_current_worklist_view", closes this screen and opens the
                // detail screen with "workid" and "submit" set to 1.
                case MODE_SUBMIT:
                    sendBroadcast(new Intent("update_current_worklist_view"));
                    finish();
                    Intent intent = new Intent(this, WorkListDetailActivity.class);
                    intent.putExtra("workid", workId);
                    intent.putExtra("submit", 1);
                    startActivity(intent);

                    break;
                // Sends the same broadcast and hands result code 1 back to the caller.
                case MODE_RESULT:
                    sendBroadcast(new Intent("update_current_worklist_view"));
                    setResult(1);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            Log.e("wyy", "FinishWorkListActivity updateFinishWorkListView " + responseDao.getStatusText());
            DialogUtils.showMessage(this, responseDao.getStatusText());
        }
    }

    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setTitle(R.string.label_operation_finish_worklist_text);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Submit shows the loading dialog, then either uploads photos first or submits directly.
        Button submitBtn = mTopbar.addRightTextButton(R.string.label_operation_finish_worklist_submit_text, R.id.topbar_right_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showLoading(FinishWorkListActivity.this);
                if (picPaths != null && picPaths.size() > 0) {
                    // names of this submit only: a retry after a refused submit must not send them twice
                    uploadNames.clear();
                    for (String path : picPaths) {
                        // Takes the text after the last "/", e.g. "/a/b/123.jpg" gives "123.jpg";
                        // a path with no "/" is used whole.
                        String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                        uploadNames.add(name);
                        Log.e("wyy", "FinishWorkListActivity onClick " + path + " , " + name);
                    }
                    // Names and paths are paired by index and uploaded under "workListImage/"; the
                    // outcome comes back to mHandler, which calls finishWork on success.
                    uploader.uploadFiles(uploadNames, picPaths, mHandler, "workListImage/");
                } else {
                    ((SparePartPresenter) presenter).finishWork(workId, mContentET.getText().toString(), "", mPartScanET.getText().toString());

                }
            }
        });

        // The size is given in pixels, so the dimen's pixel value is applied unscaled.
        submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_white));
    }
}
