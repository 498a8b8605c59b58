/*
 * Lists candidate replacement parts as rows showing a spare id and its type, with a tick on each
 * one picked. The selection lives in selectedSpareIds, the list the caller passes in, and this
 * adapter changes that list in place, so the caller reads the picks from its own list. Clicking a
 * row toggles its id in that list and redraws every row so the ticks match it.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.ReplaceVO;

import java.util.List;

public class ReplaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<ReplaceVO> replaces;
    /**
     * Shared with the caller; ids in it are compared with equals against each ReplaceVO's new
     * spare id.
     */
    private List<String> selectedSpareIds;

    public ReplaceAdapter(Context context, List<ReplaceVO> replaces, List<String> selectedSpareIds){
        mContext = context;
        this.replaces = replaces;
        this.selectedSpareIds = selectedSpareIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_list_by_fault, parent, false);
        return new ReplaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ReplaceViewHolder){
            ReplaceViewHolder replaceViewHolder = (ReplaceViewHolder) holder;
            // Spare id 7 with type X is shown as "7 (X)".
            replaceViewHolder.idView.setText(replaces.get(position).getNewSpareId() + " (" + replaces.get(position).getSpareType() + ")");
            // Hidden first because a recycled holder may still carry the tick of another row; the
            // loop below shows it again only on a match.
            replaceViewHolder.tickView.setVisibility(View.GONE);

            for(int i=0; i<selectedSpareIds.size(); i++){
                if(replaces.get(position).getNewSpareId().equals(selectedSpareIds.get(i))){
                    replaceViewHolder.tickView.setVisibility(View.VISIBLE);
                    break;
                }
            }

            replaceViewHolder.componentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = 0;
                    boolean isExist = false;
                    // Looks for the first entry equal to this row's id. When one is found,
                    // remove(int) drops it by index, since selectedIndex is an int and not the id.
                    for(int i=0; i<selectedSpareIds.size(); i++){
                        if(selectedSpareIds.get(i).equals(replaces.get(position).getNewSpareId())){
                            selectedIndex = i;
                            isExist = true;
                            break;
                        }
                    }

                    if(isExist){
                        selectedSpareIds.remove(selectedIndex);
                    }else {
                        // Adding only when no match was found keeps each id at most once, as long
                        // as the caller's list starts without duplicates.
                        selectedSpareIds.add(replaces.get(position).getNewSpareId());
                    }
                    // Redraws all rows, since only the ticks are redrawn and each bind recomputes
                    // its tick from the list.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return replaces.size();
    }

    class ReplaceViewHolder extends RecyclerView.ViewHolder{

        LinearLayout componentLayout;
        TextView idView;
        ImageView tickView;

        public ReplaceViewHolder(View itemView) {
            super(itemView);

            idView = (TextView) itemView.findViewById(R.id.id_textview);
            tickView = (ImageView) itemView.findViewById(R.id.tick_imageview);
            componentLayout = (LinearLayout) itemView.findViewById(R.id.component_layout);
        }
    }

}
