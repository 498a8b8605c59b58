/*
 * Shows the fault types from a string array as a vertical list and returns the index the user
 * chose. The incoming "type_selected" extra sets the adapter's starting selection. The top bar's
 * submit button reads the adapter's current index and sends it back under the same key with result
 * code 1. The back button finishes with no result.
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

public class FaultTypeListActivity extends AppCompatActivity {

	@BindView(R.id.topbar)
	QMUITopBar mTopbar;
	@BindView(R.id.type_recycler)
	RecyclerView mTypeRecycler;
	/**
	 * Stays -1 when the caller sends no "type_selected" extra.
	 */
	private int selectedType = -1;
	private List<String> typeNames;
	private OperationTypeAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fault_type_list);
		ButterKnife.bind(this);

		initTopBar();
		initList();
	}

	private void initList() {
		selectedType = getIntent().getIntExtra("type_selected", -1);
		typeNames = new ArrayList<>();
		// The order of this array fixes the indices, so the value sent back is a position in this
		// array.
		String[] faultTypeStrings = getResources().getStringArray(R.array.fault_type_v2);
		for (String str : faultTypeStrings)
			this.typeNames.add(str);
		// The adapter receives the names and the incoming index as its starting selection.
		adapter = new OperationTypeAdapter2(this, typeNames, selectedType);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mTypeRecycler.setItemAnimator(new DefaultItemAnimator());
		mTypeRecycler.setLayoutManager(layoutManager);
		mTypeRecycler.setAdapter(adapter);
	}

	private void initTopBar() {
		mTopbar.setBackgroundColor(getResources().getColor(R.color.theme_color_light));
		mTopbar.setTitle(getString(R.string.worklist_type_one));
		mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button mSubmitButton = mTopbar.addRightTextButton(R.string.label_define_text, R.id.topbar_right_submit);
		mSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads whatever index the adapter currently reports, overwriting the value passed
				// in at launch.
				selectedType = adapter.getSelectedIndex();
				Intent returnIntent = new Intent();
				// Uses the same key as the input extra, so the caller can pass the result back in
				// on the next launch.
				returnIntent.putExtra("type_selected",selectedType);
				setResult(1,returnIntent);
			    finish();
			}
		});
		mSubmitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.topbar_right_text_size));
		mSubmitButton.setTextColor(getResources().getColorStateList(R.color.selector_color_blue));
	}
}
