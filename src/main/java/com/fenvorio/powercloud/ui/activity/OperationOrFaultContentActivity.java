/*
 * Lets the user type or edit a free-text entry and returns it to the calling screen. The
 * "is_operation_content" extra picks one of two modes. onCreate binds the views, then initTopBar
 * reads the mode and wires the back and confirm buttons, then initData sets the hint and any
 * prefilled text. The mode flag is shared state that initData reads, so initTopBar must run first.
 * On confirm the text goes back under a mode-specific extra key with result code 1.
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

/**
 * 操作内容或故障内容
 */
public class OperationOrFaultContentActivity extends AppCompatActivity {

    /**
     * Mode flag: true means operation content, false means fault content. It stays true when the
     * caller sends no extra.
     */
    private boolean isOperation = true;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.content_edittext)
    EditText mContentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_content);
        // Binding must follow setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initTopBar() {
        isOperation = getIntent().getBooleanExtra("is_operation_content", true);
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        if (isOperation) {
            mTopbar.setTitle(getResources().getString(R.string.label_new_operation_content_text));
        } else {
            mTopbar.setTitle(getResources().getString(R.string.label_new_fault_content_text));
        }

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button commitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The caller must read the key that matches the mode it asked for,
                // "operation_content" or "fault_content". An empty field still returns an empty
                // string.
                if (isOperation) {
                    intent.putExtra("operation_content", mContentET.getText().toString());
                } else {
                    intent.putExtra("fault_content", mContentET.getText().toString());
                }
                // Result code 1 is returned, not RESULT_OK, so callers must compare against 1.
                setResult(1, intent);
                finish();
            }
        });
        commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        commitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }

    private void initData() {
        String defaultContent = getIntent().getStringExtra("default_content");
        if (!isOperation) {
            mContentET.setHint(getString(R.string.label_new_fault_input_content_text));
        }
        // A null or empty prefill leaves the field blank. Otherwise the cursor goes after the last
        // character, so a 12-character default puts it at position 12.
        if (defaultContent != null && defaultContent.length() > 0) {
            mContentET.setText(defaultContent);
            mContentET.setSelection(defaultContent.length());
        }
    }
}
