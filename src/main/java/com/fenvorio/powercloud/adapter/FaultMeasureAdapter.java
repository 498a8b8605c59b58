/*
 * Lists measurement entries as rows, each with a status dot and a title. Each bind picks the dot
 * from the entry's status and hides the decoration view on the last row only. Every row's views
 * are looked up once when its holder is made.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.InfoInDeviceMeasureDao;

import java.util.List;

public class FaultMeasureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<InfoInDeviceMeasureDao> measures;
    private Context mContext;

    public FaultMeasureAdapter(Context context, List<InfoInDeviceMeasureDao> measures){
        mContext = context;
        this.measures = measures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_fault_info_in_device_measure, parent, false);
        // Only this holder type is created, so the instanceof check in onBindViewHolder passes for
        // every row.
        return new FaultMeasureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FaultMeasureViewHolder){
            final FaultMeasureViewHolder faultMeasureViewHolder = (FaultMeasureViewHolder) holder;
            // A status of 0 gives the green dot; any other value, negative ones included, gives
            // the red one.
            if(measures.get(position).getStatus() == 0){
                faultMeasureViewHolder.statusImage.setImageResource(R.drawable.shape_oval_green_v2);
            }else {
                faultMeasureViewHolder.statusImage.setImageResource(R.drawable.shape_oval_red_v2);
            }
            faultMeasureViewHolder.titleView.setText(measures.get(position).getTitle());

            // With 3 measures, position 2 hides its decoration and positions 0 and 1 show theirs.
            // Both branches set visibility because a recycled holder keeps the state of its
            // earlier bind.
            if(position == (measures.size()-1)){
                faultMeasureViewHolder.decorationView.setVisibility(View.GONE);
            }else {
                faultMeasureViewHolder.decorationView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return measures.size();
    }

    public class FaultMeasureViewHolder extends RecyclerView.ViewHolder{
        ImageView statusImage;
        TextView titleView;
        TextView decorationView;

        public FaultMeasureViewHolder(View itemView) {
            super(itemView);

            statusImage = (ImageView) itemView.findViewById(R.id.status_imageview);
            titleView = (TextView) itemView.findViewById(R.id.title_textview);
            decorationView = (TextView) itemView.findViewById(R.id.decoration_textview);
        }
    }
}
