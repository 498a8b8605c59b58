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

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of component type names with a footer that shows the load state.
 */
public class ComponentTypeAdapter extends RecyclerView.Adapter
{
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    private final int STATE_LOADING = 0;
    private final int STATE_LOAD_COMPLETE = 1;
    private final int STATE_NO_MORE = 2;

    /**
     * Starts as loading, so the footer reads "loading" until setLoadState is called.
     */
    private int loadState = STATE_LOADING;

    private Context mContext;
    private List<String> types;
    /**
     * -1 means no row is ticked. The constructor overwrites it with the caller's value.
     */
    private int selectedPosition = -1;

    /**
     * Empty by default, so names show alone. Once set, it must hold at least as many entries as
     * types, matched index for index.
     */
    private List<String> alternativeTypes;

    public ComponentTypeAdapter(Context context, List<String> types, int selectedPosition)
    {
        this.mContext=context;
        this.types=types;
        this.selectedPosition = selectedPosition;
        alternativeTypes = new ArrayList<>();
    }

    /**
     * Does not notify the adapter; the new labels appear on the next rebind.
     */
    public void setAlternativeTypes(List<String> alternativeTypes)
    {
        this.alternativeTypes = alternativeTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_ITEM){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_component_type,parent,false);
            holder = new TypeViewHolder(v);
        }else if(viewType == TYPE_FOOTER){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer,parent,false);
            holder = new TypeFooterViewHolder(v);
        }
        return holder;
    }

    public int getSelectedPosition()
    {
        return  selectedPosition;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (position+1==getItemCount())?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof TypeViewHolder){
            TypeViewHolder typeHolder = (TypeViewHolder) holder;
            // A differing alternative is appended in brackets, e.g. "Cable" with "Wire" shows
            // "Cable(Wire)". Equal names show once.
            if (alternativeTypes.size() > 0 && !types.get(position).equals(alternativeTypes.get(position))) {
                typeHolder.typeTextView.setText(types.get(position)+ "(" + alternativeTypes.get(position) + ")");
            } else {
                typeHolder.typeTextView.setText(types.get(position));
            }
            // Reset to GONE first because recycled holders keep the tick from an earlier bind.
            typeHolder.tickImageView.setVisibility(View.GONE);
            if(position == selectedPosition){
                typeHolder.tickImageView.setVisibility(View.VISIBLE);
            }
            typeHolder.typeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Selection is stored by position. Rebinding every row moves the tick to the
                    // tapped row.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        else if(holder instanceof TypeFooterViewHolder){
            TypeFooterViewHolder footerHolder = (TypeFooterViewHolder) holder;
            switch(loadState){
                case STATE_LOADING:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATE_LOAD_COMPLETE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case STATE_NO_MORE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                default:
                    break;
            }
        }
    }

    public void setLoadState(int state)
    {
        this.loadState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return  types.size() + 1;
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout typeLayout;
        TextView typeTextView;
        ImageView tickImageView;

        public TypeViewHolder(View view)
        {
            super(view);
            typeLayout = view.findViewById(R.id.type_layout);
            typeTextView = view.findViewById(R.id.type_textview);
            tickImageView = view.findViewById(R.id.tick_imageview);
        }
    }

    public class TypeFooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerTextView;
        public TypeFooterViewHolder(View view)
        {
            super(view);
            footerTextView = view.findViewById(R.id.footer_textview);
        }
    }
}
