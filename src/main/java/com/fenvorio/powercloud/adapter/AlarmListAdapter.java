package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.AlarmItemDao;

import java.util.List;

/**
 * Alarm rows followed by exactly one footer row that shows the load state. The footer is always
 * the last position, so an empty list still shows one footer.
 */
public class AlarmListAdapter extends RecyclerView.Adapter
{
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    private final int STATE_LOADING = 0;
    private final int STATE_LOAD_COMPLETE = 1;
    private final int STATE_NO_MORE = 2;

    /**
     * Starts as no-more, so the footer reads "no more" until setLoadState is called.
     */
    private int loadState = STATE_NO_MORE;

    private Context mContext;
    private List<AlarmItemDao> alarmItems;

    public AlarmListAdapter(Context context, List<AlarmItemDao> alarmItems)
    {
        this.mContext=context;
        this.alarmItems=alarmItems;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the last position is the footer. For example, 3 alarms give a count of 4: positions
        // 0 to 2 are items and 3 is the footer.
        return (position+1==getItemCount())?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public int getItemCount()
    {
        return alarmItems.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_ITEM){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_alarm_list,parent,false);
            holder = new AlarmItemViewHolder(v);
        }else if(viewType == TYPE_FOOTER){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer,parent,false);
            holder = new AlarmFooterViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof AlarmItemViewHolder){
            AlarmItemViewHolder itemHolder = (AlarmItemViewHolder) holder;
            // The position indexes alarmItems directly, which holds because the only extra row is
            // the footer and it comes last.
            itemHolder.infoTextView.setText(alarmItems.get(position).getInfo());
            itemHolder.timeTextView.setText(alarmItems.get(position).getTime());
        }
        else if(holder instanceof AlarmFooterViewHolder){
            AlarmFooterViewHolder footerHolder = (AlarmFooterViewHolder) holder;
            switch(loadState){
                case STATE_LOADING:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATE_LOAD_COMPLETE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                // Any other state value leaves whatever text the recycled footer already held.
                case STATE_NO_MORE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does not notify the adapter, so the footer text changes only on its next bind.
     */
    public void setLoadState(int state){
        loadState = state;
    }

    public class AlarmItemViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iconImageView;
        TextView infoTextView;
        TextView timeTextView;

        public AlarmItemViewHolder(View view)
        {
            super(view);
            iconImageView = view.findViewById(R.id.icon_imageview);
            infoTextView = view.findViewById(R.id.alarm_info_textview);
            timeTextView = view.findViewById(R.id.alarm_time_textview);
        }
    }

    public class AlarmFooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerTextView;
        public AlarmFooterViewHolder(View view)
        {
            super(view);
            footerTextView = view.findViewById(R.id.footer_textview);
        }
    }
}
