/*
 * Lets the user edit a block of text and hands it back to the caller. onCreate sets the layout,
 * binds the views, then runs initTopBar and initContent in that order. initTopBar reads the
 * "default_content" extra, which initContent then places in the editor. The submit button returns
 * the edited text as "worklist_content" with result code 1. The back button finishes without
 * setting a result.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class WorkListContentActivity extends AppCompatActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.content_edittext)
    EditText mContentET;
    /**
     * initTopBar replaces this with the intent extra before initContent reads it.
     */
    private String defaultContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list_content);
        ButterKnife.bind(this);
        initTopBar();
        initContent();
    }

    private void initContent() {
        mContentET.setText(defaultContent);
        // The selection is set to the text length so the cursor starts after the existing text.
        mContentET.setSelection(defaultContent.length());
    }

    private void initTopBar() {
        defaultContent = this.getIntent().getStringExtra("default_content");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getResources().getString(R.string.label_worklist_content_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button submitBtn = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("worklist_content", mContentET.getText().toString());
                // The caller receives result code 1 together with the edited text. Leaving by the
                // back button returns no such result.
                setResult(1, intent);
                finish();
            }
        });
        // getDimensionPixelSize returns pixels, so the size is applied with the pixel unit to
        // avoid scaling it a second time.
        submitBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        submitBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }
}
