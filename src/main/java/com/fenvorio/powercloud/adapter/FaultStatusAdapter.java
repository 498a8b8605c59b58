/*
 * Shows status labels of which one can be picked. Clicking a label reports its position to the
 * StatusSelectListener. It then stores that position as selectedPosition and redraws every row. On
 * redraw the picked row gets the theme_color_blue background and all others theme_color_blue_v3.
 * The row layout is chosen from isFaultMode when a holder is created.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;

import java.util.List;

public class FaultStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<String> items;
    private Context mContext;
    private StatusSelectListener listener;
    /**
     * -1 matches no row position, so no row is highlighted until the first click.
     */
    private int selectedPosition = -1;
    /**
     * Read only in onCreateViewHolder, so it decides the layout of holders created while it holds
     * its value.
     */
    private boolean isFaultMode = true;

    public FaultStatusAdapter(Context context, List<String> items){
        mContext = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(isFaultMode){
            view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_fault_status, parent, false);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_type_and_status, parent, false);
        }

        return new FaultStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof FaultStatusViewHolder){
            final FaultStatusViewHolder viewHolder = (FaultStatusViewHolder) holder;
            viewHolder.statusText.setText(items.get(position));
            // Both branches set a color because a recycled holder would otherwise keep the
            // highlight of the row it showed before.
            if(selectedPosition == position){
                viewHolder.itemLayout.setBackgroundColor(mContext.getColor(R.color.theme_color_blue));
            }else {
                viewHolder.itemLayout.setBackgroundColor(mContext.getColor(R.color.theme_color_blue_v3));
            }
            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before any label is clicked. The listener
                    // hears of the click before the new selection is stored.
                    listener.onStatusSelected(position);

                    selectedPosition = position;
                    // A full redraw is needed because the row that was highlighted before also has
                    // to lose its color.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FaultStatusViewHolder extends RecyclerView.ViewHolder{
        TextView statusText;
        RelativeLayout itemLayout;

        public FaultStatusViewHolder(View itemView) {
            super(itemView);

            statusText = (TextView) itemView.findViewById(R.id.status_item_textview);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }
    }

    public void setListener(StatusSelectListener listener){
        this.listener = listener;
    }

    public interface StatusSelectListener{
        void onStatusSelected(int position);
    }
}
