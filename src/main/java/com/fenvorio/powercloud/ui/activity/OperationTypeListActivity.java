/*
 * Shows a single-choice list of type labels and returns the chosen index to the caller. initData
 * builds the labels from a string-array resource, or takes them from the "custom_type_list" extra
 * when "is_custom_type" is true. It passes the labels and the preselected index from
 * "type_selected" to the adapter. The confirm button asks the adapter for its current selection,
 * so the adapter owns the selection after startup.
 */
package com.fenvorio.powercloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.adapter.OperationTypeAdapter2;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 检修类型
 */
public class OperationTypeListActivity extends AppCompatActivity{

    private List<String> types;
    /**
     * Index preselected when the screen opens. If the caller sends none, the default of -1 is
     * passed to the adapter unchanged.
     */
    private int selectedType = -1;
    private OperationTypeAdapter2 typeAdapter;
    private boolean isCustomType = false;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.type_recycler)
    RecyclerView mTypeRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_type_list);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    private void initData() {
        selectedType = getIntent().getIntExtra("type_selected", -1);
        isCustomType = getIntent().getBooleanExtra("is_custom_type", false);

        // The resource labels are always copied into a new list first, even when a custom list
        // replaces them just after.
        String[] items = getResources().getStringArray(R.array.maintain_types_v2);
        types = new ArrayList<>();
        for (String type : items) {
            types.add(type);
        }
        // For a custom type the resource list is discarded in favour of the caller's list.
        // Returned indexes therefore refer to whichever list was shown.
        if(isCustomType){
            types = getIntent().getStringArrayListExtra("custom_type_list");
        }
        typeAdapter = new OperationTypeAdapter2(OperationTypeListActivity.this, types, selectedType);
        LinearLayoutManager manager = new LinearLayoutManager(OperationTypeListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTypeRecycler.setItemAnimator(new DefaultItemAnimator());
        mTypeRecycler.setLayoutManager(manager);
        mTypeRecycler.setAdapter(typeAdapter);
    }

    private void initTopBar() {
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OperationTypeListActivity.this.finish();
            }
        });
        mTopbar.setTitle(getResources().getString(R.string.worklist_type_two));

        Button commitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Only the index is returned, not the label, so the caller must map it back
                // through the same list it chose. The result code is 1, not RESULT_OK.
                intent.putExtra("type_selected", typeAdapter.getSelectedIndex());
                setResult(1, intent);
                finish();
            }
        });
        commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        commitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }
}
