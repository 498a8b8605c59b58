/*
 * Builds a form for rating a work list and submits the ratings and comments. Titles come from a
 * string array resource, and each title gets an inflated row with a comment field and a rating
 * bar. Row 0 hides its rating bar and writes its comment to index 10. Each later row p writes its
 * comment and score to index p-1. Submission is blocked while any of the first ten scores still
 * holds "-1". Otherwise the presenter sends both lists, and onConfigSaved finishes with result
 * code 1 when the status is 0.
 */
package com.fenvorio.powercloud.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.NullResponseDao;
import com.fenvorio.powercloud.common.storage.SharedPreferenceHelper;
import com.fenvorio.powercloud.presenter.BasePresenter;
import com.fenvorio.powercloud.presenter.EvaluationWorkListPresenter;
import com.fenvorio.powercloud.ui.view.EvaluationWorkListView;
import com.fenvorio.powercloud.util.AppUtils;
import com.fenvorio.powercloud.util.DialogUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluationWorkListActivity extends BaseActivity implements EvaluationWorkListView {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.evaluation_list_layout)
    LinearLayout mEvaluationListLayout;

    private SharedPreferenceHelper cache;
    private String accessToken = "";
    private String mWorkListId = "";
    /**
     * Index i of this list holds the title of row i, so score index i belongs to the title at
     * index i+1.
     */
    private List<String> evaluationTitles;
    /**
     * One entry per title; the row 0 comment is stored at index 10, the others at their row number
     * minus one.
     */
    private List<String> evaluationContents;
    /**
     * Holds at most ten entries, each a whole-star rating as text, or "-1" while unrated.
     */
    private List<String> scores;

    @Override
    protected BasePresenter createPresenter() {
        return createEvaluationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_work_list;
    }

    protected EvaluationWorkListPresenter createEvaluationPresenter() {
        return new EvaluationWorkListPresenter(this);
    }

    @Override
    protected void initData() {
        scores = new ArrayList<>();
        evaluationTitles = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.evaluation_titles);
        for (String title : titles) {
            evaluationTitles.add(title);
        }
        evaluationContents = new ArrayList<>();
        // Both lists are fully sized before any row exists, so the listeners' set() calls never
        // have to grow them.
        for (int i = 0; i < evaluationTitles.size(); i++) {
            evaluationContents.add("");
            // Scores are capped at ten entries however many titles the array holds, which matches
            // the ten score checks made on submit.
            if (i < 10) {
                scores.add("-1");
            }
            mEvaluationListLayout.addView(createEvaluationItemView(i));
        }
    }

    /**
     * Returns one row whose listeners write into the shared lists at slots derived from position;
     * inflating with a null parent means the row takes its layout params from
     * mEvaluationListLayout.
     */
    private View createEvaluationItemView(final int position) {
        View evaluationView = LayoutInflater.from(this).inflate(R.layout.include_evaluation_layout, null, false);
        TextView mEvaluationTV = (TextView) evaluationView.findViewById(R.id.evaluation_textview);
        TextView mPosTV = (TextView) evaluationView.findViewById(R.id.current_pos_textview);
        EditText mContentET = (EditText) evaluationView.findViewById(R.id.evaluation_content_textview);
        RatingBar mScoreRB = (RatingBar) evaluationView.findViewById(R.id.evaluation_button);
        TextView mAmountTV = (TextView) evaluationView.findViewById(R.id.amount_textview);

        // Row 0 hides its rating bar, so its rating listener never fires and the position-1 index
        // of -1 is never used.
        if (position == 0) {
            mAmountTV.setVisibility(View.GONE);
            mPosTV.setVisibility(View.GONE);
            mScoreRB.setVisibility(View.GONE);
        }

        mEvaluationTV.setText(evaluationTitles.get(position));
        mPosTV.setText(String.valueOf(position));

        mContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, text typed in row 0 goes to evaluationContents[10], and text typed
                // in row 3 goes to evaluationContents[2].
                if (position == 0) {
                    evaluationContents.set(10, editable.toString());
                } else {
                    evaluationContents.set(position - 1, editable.toString());
                }
            }
        });

        mScoreRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float rating is truncated to an int, so a 3.5 becomes "3"; row p stores its
                // score at p-1.
                scores.set(position - 1, String.valueOf((int) v));
            }
        });

        // The rating bar's height is set to the decoded icon's height; if decoding throws, the
        // height stays 0 and the layout params from XML are kept.
        int imgHeight = 0;
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_empty_evaluation);
            int height = mBitmap.getHeight();
            imgHeight = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imgHeight != 0) {
            // This cast requires the rating bar's parent in include_evaluation_layout to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScoreRB.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = imgHeight;
            mScoreRB.setLayoutParams(params);
        }
        return evaluationView;
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initTopBar() {
        cache = new SharedPreferenceHelper(this, AppUtils.getPreferenceName(this));
        accessToken = (String) cache.getValue("access_token", "");
        mWorkListId = getIntent().getStringExtra("workId");

        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_evaluation_worklist_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button button = mTopbar.addRightTextButton(R.string.label_operation_finish_worklist_submit_text, R.id.topbar_right_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first ten indices are checked, because scores holds no more than ten
                // entries.
                boolean canSubmit = true;
                String nullTitle = "";
                for (int i = 0; i < evaluationContents.size(); i++) {
                    if (i < 10) {
                        // "-1" marks a score that has not been rated yet
                        if (scores.get(i).length() > 1) {
                            // The message names the title one row after the score index; for
                            // example, an unrated score at index 2 reports title 3.
                            nullTitle = evaluationTitles.get(i + 1);
                            canSubmit = false;
                            break;
                        }
                    }
                }
                // A failed check shows an info dialog naming the first unrated item and sends
                // nothing.
                if (canSubmit) {
                    ((EvaluationWorkListPresenter) presenter).evaluateWorkList(accessToken, mWorkListId, scores, evaluationContents);
                } else {
                    String nullScoreError = String.format(getString(R.string.label_do_not_input_evaluation_score_text), nullTitle);
                    DialogUtils.showInfo(EvaluationWorkListActivity.this, nullScoreError);
                }
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        button.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onConfigSaved(NullResponseDao response) {
        Log.e("EvaluationWorkList", "EvaluationWorkListActivity updateEvaluationWorkListView ");
        if (response.getStatus() == 0) {
            DialogUtils.dismissLoading();
            setResult(1);
            finish();
        } else {
            onConfigFailed();
        }
    }

    @Override
    public void onConfigFailed() {
        // The activity stays open after a failure, so the user can submit again without losing the
        // ratings already entered.
        DialogUtils.showFail(this,
                getResources().getString(R.string.label_submit_fail_text));
    }
}
