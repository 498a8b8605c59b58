/*
 * Lets the user pick components from a list passed in by the caller and returns the picks. The
 * replace list and the selected-id list arrive as intent extras and are handed to a
 * ReplaceAdapter. The top bar's submit button sends that same selectedList instance back with
 * result code 1 and closes the screen. onCreate must bind views first, then call initTopBar, which
 * reads the extras, and only then initRecycler, which builds the adapter from them.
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
import com.fenvorio.powercloud.adapter.ReplaceAdapter;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

public class ListByFaultActivity extends AppCompatActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.component_recycler)
    RecyclerView mComponentRecycler;

    private ReplaceAdapter adapter;
    private List<ReplaceVO> replaceList;
    /**
     * The same list object is given to the adapter and later returned on submit.
     */
    private List<String> selectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_by_fault);
        ButterKnife.bind(this);
        // This must run before initRecycler, because it is what fills replaceList and selectedList
        // for the adapter.
        initTopBar();
        initRecycler();
    }

    private void initRecycler() {
        adapter = new ReplaceAdapter(this, replaceList, selectedList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mComponentRecycler.setItemAnimator(new DefaultItemAnimator());
        mComponentRecycler.setLayoutManager(layoutManager);
        mComponentRecycler.setAdapter(adapter);
    }

    private void initTopBar() {
        // Either extra is null when the caller did not supply it, and that null reaches the
        // adapter.
        replaceList = (ArrayList)getIntent().getSerializableExtra("replace_list");
        selectedList = getIntent().getStringArrayListExtra("selected_list");
        mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
        mTopbar.setTitle(getString(R.string.label_component_list_text));
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and
                // no selection.
                finish();
            }
        });
        Button rigthSubmit = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
        rigthSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selected_list", (ArrayList)selectedList);
                // Result code 1 equals Activity.RESULT_FIRST_USER. The caller has to check for 1
                // rather than RESULT_OK.
                setResult(1, intent);
                finish();
            }
        });
        rigthSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
        rigthSubmit.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
    }
}
