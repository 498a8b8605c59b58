/*
 * Binds a list of measurement readings to a RecyclerView as data cells, followed by one footer
 * cell that shows a load state. getItemCount pads an odd-sized list with one blank data cell and
 * then adds the footer. getItemViewType marks only the last position as the footer.
 * onBindViewHolder hides the padding cell and fills the others from the list. setFooterState
 * changes the footer text and forces every item to rebind. The list is stored by reference, so
 * callers that change it must notify the adapter themselves.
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
import com.fenvorio.powercloud.bean.vo.DeviceMeasureVO;

import java.util.List;

public class DeviceMeasureAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DeviceMeasureVO> measures;

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int typeData = 0;
    private final int typeFooter = 1;
    /**
     * Holds one of the three state constants below; for any other value the footer text is left as
     * the recycled view had it.
     */
    private int footerState = 0;//当前加载状态，默认为0，即正在加载
    private final int stateLoading= 0;
    private final int stateLoadComplete = 1;
    private final int stateNoMore = 2;

    public DeviceMeasureAdapter(Context context, List<DeviceMeasureVO> measures) {
        this.mContext = context;
        this.measures = measures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two defined, and getItemViewType returns
        // no other.
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeData) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_measure_data, parent, false);
            holder = new DataHolder(view);
        } else if (viewType == typeFooter) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    /**
     * 设置上拉加载状态
     * @param state 0.正在加载 1.加载完成 2.加载到底
     */
    public void setFooterState(int state){
        this.footerState = state;
        // notifyDataSetChanged rebinds every item, not only the footer, so the footer picks up the
        // new state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataHolder) {
            DataHolder dataHolder = (DataHolder) holder;

            // Positions at or past measures.size() but before the footer are the padding cell
            // added for an odd count. For 3 measures getItemCount is 5: position 3 is padding and
            // position 4 is the footer. INVISIBLE keeps the cell's space so the last row stays
            // paired.
            if(position>=measures.size()){
                dataHolder.dataLayout.setVisibility(View.INVISIBLE);
            }else {
                dataHolder.dataLayout.setVisibility(View.VISIBLE);
                // Each missing field shows "--". Value and unit are joined with no separator, so a
                // null value with unit "V" shows "--V".
                String unit = measures.get(position).getpUnit()==null ? "--" : measures.get(position).getpUnit();
                String value = measures.get(position).getpValue()==null ? "--" : measures.get(position).getpValue();
                String desc = measures.get(position).getpDesc()==null ? "--" : measures.get(position).getpDesc();
                dataHolder.valueText.setText(value+unit);
                dataHolder.titleText.setText(desc);
            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            switch (footerState) {
                case stateLoading:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only the last position is the footer; with an empty list the count is 1 and position 0
        // is the footer.
        if (position + 1 == getItemCount()) {
            type = typeFooter;
        } else {
            type = typeData;
        }
        return type;
    }

    /**
     * 数据为奇数时补一个空位，使两列布局成对显示；末尾另加一个加载状态的底部项
     */
    @Override
    public int getItemCount() {
        // Example: 4 measures give 5 items (4 data plus footer); 5 measures give 7 (5 data, 1
        // padding, footer).
        return (measures.size()%2==0) ?  measures.size()+1 : measures.size()+2;
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        TextView footerText;
        public FooterHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_textview);
        }
    }

    class DataHolder extends RecyclerView.ViewHolder {
        TextView valueText;
        TextView titleText;
        RelativeLayout dataLayout;
        public DataHolder(View view) {
            super(view);
            // dataLayout is the element hidden for the padding cell, so the layout must contain
            // this id.
            dataLayout = (RelativeLayout)view.findViewById(R.id.data_layout);
            valueText = (TextView) view.findViewById(R.id.value_textview);
            titleText = (TextView) view.findViewById(R.id.title_textview);
        }
    }
}
