package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.ComponentInfoDao;

import java.util.List;

/**
 * Component records plus one trailing footer row. The view types here are 1 and 2 and are used
 * only inside this adapter.
 */
public class ComponentInfoAdapter extends RecyclerView.Adapter
{
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    private final int STATE_LOADING = 0;
    private final int STATE_LOAD_COMPLETE = 1;
    private final int STATE_NO_MORE = 2;

    /**
     * Starts as load-complete, so the first bind shows the complete message and then blanks it.
     */
    private int loadState = STATE_LOAD_COMPLETE;

    private Context mContext;
    private List<ComponentInfoDao> components;

    public ComponentInfoAdapter(Context context, List<ComponentInfoDao> components)
    {
        this.mContext=context;
        this.components=components;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The last position is the footer. For example, 0 components give a count of 1, and
        // position 0 is the footer.
        return (position==getItemCount()-1)?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public int getItemCount()
    {
        return components.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any type other than TYPE_ITEM gets the footer layout.
        if(viewType==TYPE_ITEM){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_component_info,parent,false);
            return new ComponentInfoViewHolder(v);
        }else{
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer,parent,false);
            return new ComponentFooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof ComponentInfoViewHolder){
            ComponentInfoViewHolder infoHolder = (ComponentInfoViewHolder) holder;
            infoHolder.produceTimeTextView.setText(components.get(position).getTime());
            infoHolder.manufacturerTextView.setText(components.get(position).getManufacturer());
            infoHolder.componentTypeTextView.setText(components.get(position).getType());
            infoHolder.componentNumTextView.setText(components.get(position).getNum());
            infoHolder.batchTextView.setText(components.get(position).getBatch());
        }
        else if(holder instanceof ComponentFooterViewHolder){
            final ComponentFooterViewHolder footerHolder = (ComponentFooterViewHolder) holder;
            switch(loadState){
                // The loading text stays until the state changes; only the complete and no-more
                // messages are blanked later.
                case STATE_LOADING:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATE_LOAD_COMPLETE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    // The message shows for 2000 ms, then is blanked on the binding (main) thread.
                    // It stays empty until the footer rebinds.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(loadState==STATE_LOAD_COMPLETE)
                            footerHolder.footerTextView.setText("");
                        }
                    }, 2000);
                    break;
                case STATE_NO_MORE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(loadState==STATE_NO_MORE)
                            footerHolder.footerTextView.setText("");
                        }
                    }, 2000);
                    break;
            }
        }
    }

    /**
     * Rebinds every row, which shows the footer message again and restarts its 2-second timeout.
     */
    public void setLoadState(int state){
        loadState=state;
        notifyDataSetChanged();
    }

    public class ComponentInfoViewHolder extends RecyclerView.ViewHolder
    {
        TextView produceTimeTextView;
        TextView manufacturerTextView;
        TextView componentTypeTextView;
        TextView componentNumTextView;
        TextView batchTextView;

        public ComponentInfoViewHolder(View view)
        {
            super(view);
            produceTimeTextView = view.findViewById(R.id.produce_time_textview);
            manufacturerTextView = view.findViewById(R.id.produce_manufacturer_textview);
            componentTypeTextView = view.findViewById(R.id.component_type_textview);
            componentNumTextView = view.findViewById(R.id.component_num_textview);
            batchTextView = view.findViewById(R.id.component_batch_textview);
        }
    }

    public class ComponentFooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerTextView;
        public ComponentFooterViewHolder(View view)
        {
            super(view);
            footerTextView = view.findViewById(R.id.footer_textview);
        }
    }
}
