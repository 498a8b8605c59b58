/*
 * Collects a start time, an end time and a person for a work order and submits them through
 * WorkRecordPresenter. Tapping each label opens a child screen with its own request code, and
 * onActivityResult stores what comes back, turning date and time into epoch millis. The confirm
 * button checks these values, shows a loading dialog and calls dispatchWork. The presenter's
 * answer comes back through onConfirmDone or onConfirmFailed, and success closes the screen with
 * result code 1.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.WorkRecordPresenter;
import com.fenvorio.powercloud.ui.view.ConfirmOperationCallback;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SendOrderActivity extends BaseActivity implements ConfirmOperationCallback {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.start_time_textview)
    TextView mStartTimeTV;
    @BindView(R.id.end_time_textview)
    TextView mEndTimeTV;
    @BindView(R.id.select_person_textview)
    TextView mSelectPersonTV;
    /**
     * Request codes for the three child screens. As final ints with constant initializers they can
     * serve as case labels in onActivityResult, and the first two are also sent as time_type.
     */
    private final int requestStartTime = 0x01;
    private final int requestEndTime = 0x02;
    private final int requestSelectPerson = 0x03;

    private String startDate = "", startTime = "";
    /**
     * Zero means no start time has been chosen yet; the confirm button checks this before
     * submitting, and endMillis follows the same rule.
     */
    private long startMillis = 0;
    private String endDate = "", endTime = "";
    private long endMillis = 0;
    /**
     * personId stays empty until the picker returns one; mWorkListId comes from the work_id extra.
     */
    private String personName = "", personId = "", mWorkListId = "";

    @Override
    protected BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order;
    }

    protected WorkRecordPresenter createOrderPresenter() {
        return new WorkRecordPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        mWorkListId = getIntent().getStringExtra("work_id");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_send_order_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button button = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        // The checks run in the order start, end, person, so only the first missing value is
        // reported. Once all three are set, a loading dialog is shown and the presenter dispatches
        // the work, with the answer arriving in onConfirmDone.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startMillis == 0) {
                    DialogUtils.showInfo(SendOrderActivity.this, getString(R.string.label_input_start_time_text));
                } else if (endMillis == 0) {
                    DialogUtils.showInfo(SendOrderActivity.this, getString(R.string.label_input_end_time_text));
                } else if (personId.length() == 0) {
                    DialogUtils.showInfo(SendOrderActivity.this, getString(R.string.label_select_person_hint_text));
                } else {
                    DialogUtils.showLoading(SendOrderActivity.this, getString(R.string.label_submiting_text));
                    ((WorkRecordPresenter) presenter).dispatchWork(startMillis, endMillis, personId, mWorkListId);
                }
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.start_time_textview, R.id.end_time_textview, R.id.select_person_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time_textview:
                // With no start time chosen yet, the time screen is given the current clock time
                // as HH:mm:ss as its default; otherwise it gets the last chosen time.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                Date currentTime = new Date(System.currentTimeMillis());
                Intent intent = new Intent(this, OperationTimeActivity.class);
                intent.putExtra("time_type", requestStartTime);
                intent.putExtra("default_time", startTime.length() == 0 ? formatter.format(currentTime) : startTime);
                startActivityForResult(intent, requestStartTime);
                break;
            case R.id.end_time_textview:
                SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss");
                Date currentTime2 = new Date(System.currentTimeMillis());
                Intent intent2 = new Intent(this, OperationTimeActivity.class);
                intent2.putExtra("time_type", requestEndTime);
                intent2.putExtra("default_time", endTime.length() == 0 ? formatter2.format(currentTime2) : endTime);
                startActivityForResult(intent2, requestEndTime);
                break;
            case R.id.select_person_textview:
                // The current personId is passed so the picker can mark the person already chosen.
                Intent intent3 = new Intent(this, SelectPersonForWLActivity.class);
                intent3.putExtra("person_selected_id", personId);
                startActivityForResult(intent3, requestSelectPerson);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestStartTime:
                // Result code 1 is the success code the child screens set. Any other code, such as
                // the cancel result from a plain back press, leaves the old values in place.
                if (resultCode == 1) {
                    startDate = data.getStringExtra("selected_date");
                    startTime = data.getStringExtra("selected_time");
                    mStartTimeTV.setText(startDate + " " + startTime);
                    try {
                        // Date and time are joined and parsed as yyyy-MM-dd HH:mm:ss into epoch
                        // millis. If parsing fails, the label still shows the new text but
                        // startMillis keeps its previous value, which is 0 if none was set before.
                        startMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate + " " + startTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case requestEndTime:
                if (resultCode == 1) {
                    endDate = data.getStringExtra("selected_date");
                    endTime = data.getStringExtra("selected_time");
                    mEndTimeTV.setText(endDate + " " + endTime);
                    try {
                        endMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate + " " + endTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case requestSelectPerson:
                // The name is shown to the user, while only the id is sent on submit.
                if (resultCode == 1) {
                    personId = data.getStringExtra("person_selected_id");
                    personName = data.getStringExtra("person_selected_name");
                    mSelectPersonTV.setText(personName);
                }
                break;
        }
    }

    @Override
    public void onConfirmDone(NullResponseDao dao) {
        // Status 0 is taken as success: the loading dialog is closed and result code 1 tells the
        // caller the order was sent. Any other status goes through onConfirmFailed.
        if (dao.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onConfirmFailed();
        }
    }

    /**
     * Reports failure in a dialog and leaves the screen open, so the user can submit again.
     */
    @Override
    public void onConfirmFailed() {
        DialogUtils.showFail(this, getResources().getString(R.string.label_submit_fail_text));
    }
}
