/*
 * Shows a list of fault records followed by one footer row that reports the paging load state.
 * getItemCount adds one row to the data size, and getItemViewType marks that last position as the
 * footer, so onCreateViewHolder and onBindViewHolder branch on the holder type. viewMode chooses
 * the item layout and how the info type is shown, and loadState chooses the footer text. The owner
 * passes in the item list, registers an OnFaultItemListener, and calls setLoadState as loading
 * goes on, which redraws every row.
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

public class FaultListAdapter2 extends RecyclerView.Adapter {

    /**
     * Row clicks call this without a null check, so setListener must be called before any fault
     * row can be tapped.
     */
    private OnFaultItemListener listener;//item监听器

    /**
     * Holds one of the three state constants below and picks the footer text; it starts as
     * stateLoading and only changes through setLoadState.
     */
    private int loadState = 0;
    /**
     * A value of 1 picks the compact item layout and the raw info type; any other value picks the
     * "_all" layout and wraps the info type in a format string.
     */
    private int viewMode = 1;/*默认模式*/

    /**
     * The two values getItemViewType can return; onCreateViewHolder checks for the footer value
     * and treats every other value as an item.
     */
    private final int viewTypeItem = 0;/*item类型*/
    private final int viewTypeFooter = 1;

    private final int stateLoading = 0;   /*正在加载*/
    private final int stateLoadComplete = 1;   /*加载完成*/
    private final int stateNoMore = 2;   /*已经没有更多*/

    private Context mContext;//上下文
    private List<FaultListItemDao> faultItems;//数据源

    public FaultListAdapter2(Context context, List<FaultListItemDao> items) {
        mContext = context;
        faultItems = items;
    }

    /**
     * The last position is always the footer: with 3 faults the count is 4, so position 3 gives
     * viewTypeFooter and positions 0 to 2 give viewTypeItem.
     */
    @Override
    public int getItemViewType(int position) {
        if(position+1 == getItemCount())return viewTypeFooter;
        else return viewTypeItem;
    }

    public void setViewMode(int mode) {
        viewMode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == viewTypeFooter) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            return new FooterViewHolder(view);
        }else {
            // viewMode is read only when a holder is created, and setViewMode does not refresh the
            // list, so holders inflated before a mode change keep the old layout.
            View view = viewMode == 1 ?
                    LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_list, parent, false) :
                    LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_list_all, parent, false);
            return new FaultItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FaultItemViewHolder) {
            FaultItemViewHolder item = (FaultItemViewHolder) holder;
            // The listener keeps the position from this bind and on a click reports it first
            // through onItemClick, then passes that item's id to onFaultClick.
            item.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                    listener.onFaultClick(faultItems.get(position).getmId());
                }
            });
            item.statusTextView.setText(faultItems.get(position).getmStatus());
            item.faultIdTextView.setText(faultItems.get(position).getmId());
            item.userNameTextView.setText(faultItems.get(position).getmName());
            item.userAreaTextView.setText(faultItems.get(position).getmArea());
            // In mode 1 the info type is shown as it is; otherwise it goes into the service type
            // format string, for example as its single argument.
            if(viewMode == 1)
                item.infoTypeTextView.setText(faultItems.get(position).getmInfoType());
            else{
                String type = faultItems.get(position).getmInfoType();
                type = String.format(mContext.getResources().getString(R.string.label_operation_list_service_type_text), type);
                item.infoTypeTextView.setText(type);
            }
            item.startTimeTextView.setText(faultItems.get(position).getmStartTime());
            item.endTimeTextView.setText(faultItems.get(position).getmEndTime());

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder item = (FooterViewHolder) holder;
            // A loadState outside the three constants matches no case, so the footer keeps
            // whatever text it last had.
            switch (loadState) {
                case stateLoading:
                    item.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    item.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    item.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
            }
        }
    }

    /**
     * One more than the data size for the footer, so an empty list still shows a single footer
     * row.
     */
    @Override
    public int getItemCount() {
        return faultItems.size() + 1;
    }

    public void setListener(OnFaultItemListener listener) {
        this.listener = listener;
    }

    public interface OnFaultItemListener{
        void onItemClick(int position);
        void onFaultClick(String id);
    }

    public class FaultItemViewHolder extends RecyclerView.ViewHolder {

        TextView statusTextView;
        TextView faultIdTextView;
        TextView userNameTextView;
        TextView userAreaTextView;
        TextView infoTypeTextView;
        TextView startTimeTextView;
        TextView endTimeTextView;

        LinearLayout itemLayout;

        public FaultItemViewHolder(View itemView) {
            super(itemView);
            statusTextView = (TextView) itemView.findViewById(R.id.fault_status_textview);
            faultIdTextView = (TextView) itemView.findViewById(R.id.fault_id_textview);
            userNameTextView = (TextView) itemView.findViewById(R.id.user_name_textview);
            userAreaTextView = (TextView) itemView.findViewById(R.id.user_area_textview);
            infoTypeTextView = (TextView) itemView.findViewById(R.id.user_info_type_textview);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time_textview);
            endTimeTextView = (TextView) itemView.findViewById(R.id.end_time_textview);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView footerTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerTextView = (TextView) itemView.findViewById(R.id.footer_textview);
        }
    }

    /**
     * Redraws every row, not only the footer, because notifyDataSetChanged rebinds all visible
     * holders.
     */
    public void setLoadState(int state){
        loadState = state;
        notifyDataSetChanged();
    }
}
