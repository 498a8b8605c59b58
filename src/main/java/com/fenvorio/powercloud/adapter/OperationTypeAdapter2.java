/*
 * Shows a list of type names as a single-choice list in which only the row at selectedIndex shows
 * a tick. Tapping a row moves the selection and redraws the list, and the owner reads the current
 * choice with getSelectedIndex. The starting index comes from the constructor.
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

import java.util.List;

public class OperationTypeAdapter2 extends RecyclerView.Adapter{

    private Context mContext;
    private List<String> types;

    /**
     * If this index does not match any row, no tick is shown until a row is tapped.
     */
    private int selectedIndex = 0;   /*选中索引*/

    public OperationTypeAdapter2(Context context, List<String> items, int index){
        mContext = context;
        types = items;
        selectedIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_type,parent,false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof TypeViewHolder){
            TypeViewHolder viewHolder = (TypeViewHolder) holder;
            viewHolder.typeTextView.setText(types.get(position));
            // GONE rather than INVISIBLE, so unselected rows keep no space for the tick. Setting
            // it on every bind clears any tick left on a recycled holder.
            viewHolder.tickImageView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            viewHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redrawing every row is what hides the tick on the row that was selected
                    // before; nothing outside the adapter is told about the change.
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder{

        LinearLayout typeLayout;
        TextView typeTextView;
        ImageView tickImageView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            typeLayout = (LinearLayout) itemView.findViewById(R.id.type_layout);
            typeTextView = (TextView) itemView.findViewById(R.id.type_textview);
            tickImageView = (ImageView) itemView.findViewById(R.id.tick_imageview);
        }
    }
}
