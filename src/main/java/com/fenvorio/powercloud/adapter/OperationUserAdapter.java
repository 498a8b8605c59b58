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
import com.fenvorio.powercloud.bean.OperationUserResponseDao;

import java.util.List;

/**
 * Single-choice list of companies with a trailing footer that always reads "no more".
 */
public class OperationUserAdapter extends RecyclerView.Adapter
{
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<OperationUserResponseDao.OperationUserDao> operationUsers;
    private int selectedPosition = 0;
    /**
     * The tick follows this name, not selectedPosition. Starting empty means no row is ticked
     * until a row is tapped or setSelectedCompanyName is called.
     */
    private String selectedCompanyName = "";

    /**
     * The caller's position is kept only for getSelectedPosition. The ticked row must be set
     * separately through the company name.
     */
    public OperationUserAdapter(Context context, List<OperationUserResponseDao.OperationUserDao> operationUsers, int selectedPosition)
    {
        this.mContext=context;
        this.operationUsers=operationUsers;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_ITEM){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_type,parent,false);
            holder = new OperationUserViewHolder(v);
        }else if(viewType == TYPE_FOOTER){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer,parent,false);
            holder = new OperationFooterViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (position+1==getItemCount())?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if(holder instanceof OperationUserViewHolder){
            OperationUserViewHolder userHolder = (OperationUserViewHolder) holder;
            userHolder.typeTextView.setText(operationUsers.get(position).getCompanyName());
            // Matching by name ticks every row that shares the selected company name.
            // getCompanyName must not return null here.
            userHolder.tickImageView.setVisibility((operationUsers.get(position).getCompanyName().equals(selectedCompanyName))?View.VISIBLE:View.GONE);
            userHolder.typeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Position and name are updated together, then every row rebinds so the
                    // previous tick is cleared.
                    selectedPosition = position;
                    selectedCompanyName = operationUsers.get(position).getCompanyName();
                    notifyDataSetChanged();
                }
            });
        }
        else if(holder instanceof OperationFooterViewHolder){
            OperationFooterViewHolder footerHolder = (OperationFooterViewHolder) holder;
            footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
        }
    }

    public int getSelectedPosition()
    {
        return  selectedPosition;
    }

    /**
     * Does not notify the adapter. Call it before the list binds, or refresh the list afterwards.
     */
    public void setSelectedCompanyName(String name)
    {
        this.selectedCompanyName = name;
    }

    public String getSelectedCompanyName()
    {
        return this.selectedCompanyName;
    }

    @Override
    public int getItemCount()
    {
        return  operationUsers.size() + 1;
    }

    public class OperationUserViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout typeLayout;
        TextView typeTextView;
        ImageView tickImageView;

        public OperationUserViewHolder(View view)
        {
            super(view);
            typeLayout = view.findViewById(R.id.type_layout);
            typeTextView = view.findViewById(R.id.type_textview);
            tickImageView = view.findViewById(R.id.tick_imageview);
        }
    }

    public class OperationFooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerTextView;
        public OperationFooterViewHolder(View view)
        {
            super(view);
            footerTextView = view.findViewById(R.id.footer_textview);
        }
    }
}
