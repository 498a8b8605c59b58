/*
 * Shows fault records as rows with status, id, name, area, info type, and start and end times,
 * plus a final footer row that shows the paging load state. viewMode chooses between two row
 * layouts when data holders are created. Row taps report the adapter position through
 * OnFaultClickListener. setFooterState updates the footer and rebinds all rows, and getFooterState
 * lets callers read the current state.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.FaultListItemDao;

import java.util.List;

public class FaultListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FaultListItemDao> faults;
    private OnFaultClickListener faultClickListener;
    /**
     * Starts at 0 (loading) and holds one of the four state constants below.
     */
    private int footerState = 0;
    /**
     * Defaults to viewTypeNormal (1) and is read only in onCreateViewHolder.
     */
    private int viewMode = 1;

    private final int viewTypeNormal = 1;
    private final int viewTypeAll = 2;

    private final int typeData = 0;
    private final int typeFooter = 1;
    private final int stateLoading= 0;
    private final int stateLoadComplete = 1;
    private final int stateNoMore = 2;
    private final int stateFail = 3;

    public FaultListAdapter(Context context, List<FaultListItemDao> faults) {
        this.mContext = context;
        this.faults = faults;
    }

    /**
     * Sends no notification. Because both layouts share the typeData view type, holders that
     * already exist keep the layout they were inflated with; only newly created holders use the
     * new mode.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == typeFooter) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new FooterHolder(view);
        } else {
            View view = null;
            // Both layouts must contain every id that FaultHolder looks up, because the same
            // holder binds either one.
            switch (viewMode){
                case viewTypeNormal:
                    view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_fault_list, parent, false);
                    break;
                case viewTypeAll:
                    view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_fault_list_all, parent, false);
                    break;
            }
            holder = new FaultHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FaultHolder) {
            FaultHolder faultHolder = (FaultHolder) holder;
            faultHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed to the listener and is also the
                    // index into faults.
                    faultClickListener.onFaultClick(position);
                }
            });

            faultHolder.statusText.setText(faults.get(position).getmStatus());
            faultHolder.idText.setText(faults.get(position).getmId());
            faultHolder.nameText.setText(faults.get(position).getmName());
            faultHolder.areaText.setText(faults.get(position).getmArea());
            faultHolder.infoTypeText.setText(faults.get(position).getmInfoType());
            faultHolder.startTimeText.setText(faults.get(position).getmStartTime());
            faultHolder.endTimeText.setText(faults.get(position).getmEndTime());
        }else if (holder instanceof FooterHolder) {
            FooterHolder fetchHolder = (FooterHolder) holder;
            switch (footerState) {
                case stateLoading:
                    fetchHolder.footerText.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    fetchHolder.footerText.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    fetchHolder.footerText.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                // stateFail (3) shows a fetch-failure message and exists only in this adapter's
                // set of states.
                case stateFail:
                    fetchHolder.footerText.setText(R.string.label_get_data_fail_text);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one extra row for the footer and no padding.
        return faults.size() + 1;
    }

    public class FaultHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView idText;
        TextView nameText;
        TextView areaText;
        TextView infoTypeText;
        TextView startTimeText;
        TextView endTimeText;
        LinearLayout itemLayout;

        public FaultHolder(View view) {
            super(view);
            statusText = (TextView) view.findViewById(R.id.fault_status_textview);
            idText = (TextView) view.findViewById(R.id.fault_id_textview);
            nameText = (TextView) view.findViewById(R.id.user_name_textview);
            areaText = (TextView) view.findViewById(R.id.user_area_textview);
            infoTypeText = (TextView) view.findViewById(R.id.user_info_type_textview);
            startTimeText = (TextView) view.findViewById(R.id.start_time_textview);
            endTimeText = (TextView) view.findViewById(R.id.end_time_textview);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        TextView footerText;
        public FooterHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_textview);
        }
    }

    public void setOnFaultClickListener(OnFaultClickListener listener){
        this.faultClickListener = listener;
    }

    /**
     * 设置上拉加载状态
     * @param state 0.正在加载 1.加载完成 2.加载到底 3.加载失败
     */
    public void setFooterState(int state){
        // Rebinds every row, not only the footer.
        this.footerState = state;
        notifyDataSetChanged();
    }

    public int getFooterState(){
        return footerState;
    }

    public interface OnFaultClickListener {
        void onFaultClick(int position);
    }
}
