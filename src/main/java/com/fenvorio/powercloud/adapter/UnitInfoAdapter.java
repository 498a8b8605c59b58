/*
 * Shows one row per unit entry, each with a title and three values, using a single row layout and
 * no footer. Every row except the last shows the decoration view, so the decoration appears only
 * between rows.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.UnitInfoInDeviceMeasureDao;

import java.util.List;

public class UnitInfoAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Held by reference; the row count follows this list's current size.
     */
    private List<UnitInfoInDeviceMeasureDao> unitList;

    public UnitInfoAdapter(Context context, List<UnitInfoInDeviceMeasureDao> list) {
        mContext = context;
        unitList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for all rows, since every position has the same view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unit_in_device_measure, parent, false);
        return new UnitInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnitInfoViewHolder) {
            UnitInfoViewHolder viewHolder = (UnitInfoViewHolder) holder;

            viewHolder.titleText.setText(unitList.get(position).getmTitle());
            viewHolder.aText.setText(unitList.get(position).getmAData());
            viewHolder.bText.setText(unitList.get(position).getmBData());
            viewHolder.cText.setText(unitList.get(position).getmCData());

            // With 3 entries, positions 0 and 1 show the decoration and position 2 hides it, so
            // the decoration appears only between rows.
            viewHolder.decorationText.setVisibility(position == (unitList.size() - 1) ?
                    View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // No footer here, so an empty list shows no rows.
        return unitList.size();
    }

    public class UnitInfoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView aText;
        TextView bText;
        TextView cText;
        TextView decorationText;

        public UnitInfoViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_textview);
            aText = (TextView) view.findViewById(R.id.a_textview);
            bText = (TextView) view.findViewById(R.id.b_textview);
            cText = (TextView) view.findViewById(R.id.c_textview);
            decorationText = (TextView) view.findViewById(R.id.decoration_textview);
        }
    }

}
