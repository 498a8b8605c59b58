/*
 * Shows each parameter item as one title/value row in a RecyclerView, using a single layout with
 * one row per list element.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.ui.activity.DeviceParamsActivity;

import java.util.List;

public class DeviceParamsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DeviceParamsActivity.ParamItem> params;

    /**
     * The list is stored by reference; changes to it appear only after the caller notifies the
     * adapter.
     */
    public DeviceParamsAdapter(Context context, List<DeviceParamsActivity.ParamItem> params) {
        this.mContext = context;
        this.params = params;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_params, parent, false);
        return new ParamHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ParamHolder) {
            ParamHolder paramHolder = (ParamHolder) holder;
            paramHolder.titleText.setText(params.get(position).getTitle());
            // The value is turned into text with String.valueOf before it is shown.
            paramHolder.valueText.setText(String.valueOf(params.get(position).getValue()));
        }
    }

    @Override
    public int getItemCount() {
        // There is no header or footer, so an adapter position is the same as the list index.
        return params.size();
    }

    class ParamHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView valueText;

        public ParamHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_textview);
            valueText = (TextView) view.findViewById(R.id.value_textview);
        }
    }
}
