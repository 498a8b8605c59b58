/*
 * Shows the user's current header picture from an intent extra and lets them replace it with a new
 * camera photo or a gallery image, then uploads that file and saves the result to the user's
 * profile. The top bar's right button dims the window and opens a bottom popup whose entries start
 * the camera, start the gallery picker or cancel. onActivityResult previews the chosen image and
 * passes the file to FileUploader together with mHandler. The uploader's outcome comes back as
 * mHandler messages: a failure shows a dialog, and a result string goes with the stored access
 * token to the presenter's updatePhoto. The presenter's answer arrives in onUserInfoUpdated or
 * onUserInfoUpdateError, which close the loading dialog opened when the image was chosen.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UpdateUserInfoResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.UserInfoUpdatePresenter;
import com.fenvorio.powercloud.ui.view.UserInfoUpdateCallback;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.fenvorio.powercloud.util.FileUploader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.relex.photodraweeview.PhotoDraweeView;

public class HeaderPicActivity extends BaseActivity<UserInfoUpdateCallback, UserInfoUpdatePresenter> implements UserInfoUpdateCallback {
    /**
     * Assigned by HeaderPicActivity_ViewBinding, which looks up R.id.topbar and R.id.header_pic in
     * the layout.
     */
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.header_pic)
    PhotoDraweeView mHeaderPic;

    /**
     * Built once in initPopupWindow and shown again on each tap of the top bar's more button.
     */
    private PopupWindow popupWindow;

    /**
     * The msg.what values that handleMessage tells apart; mHandler is passed to uploader.upload,
     * so the upload reports its outcome as these messages.
     */
    private final int uploadFailWhat = 1;
    private final int uploadResultWhat = 2;
    private SharedPreferenceHelper prefs;
    /**
     * Stays empty until initData reads it from preferences; it is sent with each uploaded photo
     * result to presenter.updatePhoto.
     */
    private String accessToken = "";

    /**
     * Made with the no-argument constructor while the activity is being constructed, so it is tied
     * to that thread's Looper, and handleMessage can show dialogs and call the presenter however
     * the upload finishes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case uploadFailWhat:
                    DialogUtils.showFail(HeaderPicActivity.this, getResources().getString(R.string.label_upload_fail_text));
                    break;

                case uploadResultWhat:
                    // For a result message, obj carries the string the uploader delivered for the
                    // file, and it is passed unchanged to updatePhoto as the new photo value.
                    String s = (String) msg.obj;
                    Log.e("devlog", "HeaderPicActivity handleMessage "+s);
                    presenter.updatePhoto(s, accessToken);
                    break;
            }
        }
    };

    /**
     * Created and initialised in initData and reused for both captured and picked images; every
     * upload uses the "app/" prefix.
     */
    private FileUploader uploader;

    @Override
    protected UserInfoUpdatePresenter createPresenter() {
        return new UserInfoUpdatePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_header_pic;
    }

    @Override
    protected void initData() {
        prefs = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        // An empty string is the default when no token has been stored.
        accessToken = (String) prefs.getValue("access_token", "");

        Intent intent = getIntent();
        String header_pic = intent.getStringExtra("header_pic");

        // A missing or empty header_pic extra leaves the view blank; the popup and the uploader
        // are still set up below.
        if (header_pic != null && header_pic.length() > 0) {

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(header_pic);
            // Passing the current controller lets Fresco reuse it instead of allocating a new one
            // for the new URI.
            builder.setOldController(mHeaderPic.getController());
            builder.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Gives the PhotoDraweeView the decoded image's real size so its zoom and fit
                    // match the picture.
                    mHeaderPic.update(imageInfo.getWidth(), imageInfo.getHeight());
                }

                @Override
                public void onSubmit(String id, Object extras) {
                    super.onSubmit(id, extras);
                }
            });

            mHeaderPic.setController(builder.build());

        }
        // Must run before the more button is tapped, because that click shows popupWindow.
        initPopupWindow();

        uploader = new FileUploader(this.getApplicationContext());
        uploader.init();


    }

    @Override
    protected void initVars() {

    }


    @Override
    protected void initTopBar() {
        QMUIStatusBarHelper.translucent(this);
        mTopbar.setTitle(getResources().getString(R.string.label_operation_change_header_pic_text));
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopbar.addRightImageButton(R.drawable.selector_icon_more, R.id.topbar_right_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The window is dimmed to alpha 0.5 while the popup is up; the dismiss listener
                // set in initPopupWindow sets it back to 1.0.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);

                // Anchored to header_layout with Gravity.BOTTOM and zero offsets, so the popup
                // slides up from the bottom of the screen.
                popupWindow.showAtLocation((View) findViewById(R.id.header_layout), Gravity.BOTTOM, 0, 0);

            }
        });

    }


    private void initPopupWindow() {


        // Fetched once and captured by the dismiss listener, which restores alpha on it and
        // reapplies it.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_pick_and_capture, null, false);

        TextView mCaptureTV = (TextView) view.findViewById(R.id.capture_textview);
        TextView mPickTV = (TextView) view.findViewById(R.id.pick_textview);
        TextView mCancelTV = (TextView) view.findViewById(R.id.cancel_textview);

        // Full screen width and only as tall as its three entries.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An outside touch closes the popup, and that also runs the dismiss listener that undims
        // the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popup_window_bottom);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        mCaptureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // A millisecond timestamp plus ".jpg" gives each capture its own file name.
                String fileName = System.currentTimeMillis() + ".jpg";

                File parentFile = new File(Environment.getExternalStorageDirectory().getPath() + "/demoSaveFile");
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                // Stored in a field because onActivityResult reads the photo from this path, not
                // from the result intent.
                capturedImagePath = parentFile.getPath() + "/" + fileName;
                File out = new File(capturedImagePath);

                // The camera writes the photo to this file through the FileProvider
                Uri imgUri = FileProvider.getUriForFile(HeaderPicActivity.this, "org.unreal.update", out);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);


                // captureRequestCode routes the camera's answer to the first branch of
                // onActivityResult.
                startActivityForResult(intent, captureRequestCode);
                popupWindow.dismiss();
            }
        });

        mPickTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The gallery returns the chosen image's content Uri in the result intent, which
                // the pickRequestCode branch reads.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickRequestCode);

                popupWindow.dismiss();

            }
        });
    }



    /**
     * Empty until a capture is started; set by the capture entry and read back in
     * onActivityResult.
     */
    private String capturedImagePath = "";

    /**
     * Only these two request codes are handled in onActivityResult; results with any other code
     * are ignored.
     */
    private final int captureRequestCode = 1;
    private final int pickRequestCode = 2;

    /**
     * Turns a gallery content Uri into a file path by querying its MediaStore DATA column and
     * reading the first row. managedQuery leaves the cursor to the activity, so it is not closed
     * here.
     */
    private String getImagePath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case captureRequestCode:
                // A cancelled capture does nothing, so the dialog and the preview stay as they
                // were.
                if (resultCode == RESULT_OK) {

                    // The loading dialog stays up until one of the presenter callbacks or the
                    // upload-failure message closes it.
                    DialogUtils.showLoading(HeaderPicActivity.this);

                    String fileName;
                    // Keeps only the part after the last "/", e.g. "/dir/abc.jpg" gives "abc.jpg",
                    // and uploads that name.
                    fileName = capturedImagePath.substring(capturedImagePath.lastIndexOf("/") + 1, capturedImagePath.length());
                    // The upload starts at once and runs independently of the preview task below.
                    uploader.upload(fileName, capturedImagePath, mHandler, "app/");

                    // Builds the preview away from the main thread: it decodes the saved photo,
                    // inserts it into MediaStore to get a content Uri, and onPostExecute, which
                    // runs on the main thread, shows that Uri.
                    new AsyncTask<Void, Void, Uri>() {

                        @Override
                        protected Uri doInBackground(Void... params) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(capturedImagePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // An unreadable file yields a null Uri, which onPostExecute skips,
                                // so only the preview is lost.
                                return null;
                            }
                            // Decode at half size and add it to the gallery to get a displayable Uri
                            BitmapFactory.Options op = new BitmapFactory.Options();
                            // Each dimension is halved, so a 4000×3000 photo decodes to 2000×1500,
                            // a quarter of the pixels.
                            op.inSampleSize = 2;

                            Bitmap bmp = BitmapFactory.decodeStream(fis, null, op);
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // insertImage returns null when the insert fails; that maps to a null
                            // Uri and no preview.
                            String url = MediaStore.Images.Media.insertImage(HeaderPicActivity.this.getContentResolver(), bmp, null, null);
                            return url == null ? null : Uri.parse(url);
                        }

                        @Override
                        protected void onPostExecute(Uri result) {
                            if (result != null) {
                                showImage(result);
                            }
                        }

                        // Called only from onPostExecute with a non-null Uri, so it runs on the
                        // main thread where the view can be changed.
                        protected void showImage(Uri result) {
                            super.onPostExecute(result);

                            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                            builder.setUri(result);
                            builder.setOldController(mHeaderPic.getController());
                            builder.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                                    super.onFinalImageSet(id, imageInfo, anim);
                                    mHeaderPic.update(imageInfo.getWidth(), imageInfo.getHeight());
                                }
                            });

                            mHeaderPic.setController(builder.build());


                        }
                    }.execute();

                }

                break;
            case pickRequestCode:



                // A result without an intent or without a Uri, as when the picker is closed, is
                // ignored.
                if (data != null) {
                    if (data.getData() != null) {

                        DialogUtils.showLoading(HeaderPicActivity.this);

                        // A picked image already has a content Uri, so Fresco loads the preview
                        // from it directly without a background task.
                        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                        builder.setUri(data.getData());
                        builder.setOldController(mHeaderPic.getController());
                        builder.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                                super.onFinalImageSet(id, imageInfo, anim);
                                mHeaderPic.update(imageInfo.getWidth(), imageInfo.getHeight());
                            }

                        });

                        mHeaderPic.setController(builder.build());

                        // The uploader needs a file path rather than the content Uri, so the Uri
                        // is resolved through MediaStore first.
                        String file = getImagePath(data.getData());

                        String fileName;
                        // Same last-segment extraction as in the capture branch: "/dir/abc.jpg"
                        // becomes "abc.jpg".
                        fileName = file.substring(file.lastIndexOf("/")+1, file.length());
                        uploader.upload(fileName, file, mHandler, "app/");

                    }
                }

                break;
        }
    }

    @Override
    public void onUserInfoUpdated(UpdateUserInfoResponseDao result) {

        DialogUtils.dismissLoading();

        // A status of 0 counts as success; any other status shows the failure dialog.
        if (result.getStatus() == 0) {
            DialogUtils.showSuccess(this, getResources().getString(R.string.label_update_success_text));
        } else {
            DialogUtils.showFail(this, getResources().getString(R.string.label_update_fail_text));
        }
    }

    @Override
    public void onUserInfoUpdateError(String msg) {
        // A failed update also closes the loading dialog opened in onActivityResult before showing
        // the failure message.
        DialogUtils.dismissLoading();
        DialogUtils.showFail(this, getResources().getString(R.string.label_update_fail_text));
    }
}
