/*
 * Feeds a RecyclerView with one row per travel item plus a single trailing footer row that reports
 * the load-more state. getItemCount adds one slot for the footer, getItemViewType marks the last
 * position as the footer, and onCreateViewHolder picks the layout from that type. onBindViewHolder
 * fills item rows from the shared list and sets the footer text from loadStatus. setLoadStatus
 * changes that state and rebinds every row. Item taps go to the listener given to
 * setOnTravelActionListener, which must be set before any row is tapped.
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
import com.fenvorio.powercloud.ui.fragment.TravelListFragment;

import java.util.List;

public class TravelListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    /**
     * Codes callers pass to setLoadStatus; the footer binding handles 0 to 2, and any other value
     * leaves the footer text as it already was.
     */
    private final int STATUS_LOADING = 0;       // 正在加载
    private final int STATUS_COMPLETE = 1;      // 加载完成
    private final int STATUS_NO_MORE = 2;       // 没有更多
    private final int STATUS_FAILED = 3;        // 加载失败

    // 加载更多的状态，默认为正在加载
    private int loadStatus = 0;

    private Context mContext;

    /**
     * Stored by reference, so the caller's later changes to this list show here once a notify call
     * rebinds the rows.
     */
    private List<TravelListFragment.TravelItem> travelList;
    /**
     * Labels indexed directly by getTravelStatus(), so a status must lie between 0 and length - 1;
     * for example, status 2 shows the third label.
     */
    private String[] statusNames;

    private OnTravelActionListener listener;

    public TravelListAdapter(Context context, List<TravelListFragment.TravelItem> list) {
        mContext = context;
        travelList = list;
        statusNames = mContext.getResources().getStringArray(R.array.travel_status);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than the two codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_travel_list, parent, false);
            holder = new TravelViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new TravelFooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TravelViewHolder) {
            TravelViewHolder viewHolder = (TravelViewHolder) holder;

            // Each field re-reads the item at the bound position from the shared list.
            viewHolder.operationStaffText.setText(travelList.get(position).getUserName());
            viewHolder.areaManagerText.setText(travelList.get(position).getAreaManagerName());
            viewHolder.worklistIdText.setText(travelList.get(position).getWorkId());
            viewHolder.operationUserText.setText(travelList.get(position).getCompanyName());
            viewHolder.departText.setText(travelList.get(position).getDeparture());
            viewHolder.destinationText.setText(travelList.get(position).getDestination());
            viewHolder.travelStatusText.setText(statusNames[travelList.get(position).getTravelStatus()]);

            // 关闭硬件加速，使用软件层绘制
            viewHolder.dashLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // A new click listener replaces the old one on every bind, so a recycled row reports
            // the position it was last bound to.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        } else if (holder instanceof TravelFooterViewHolder) {
            TravelFooterViewHolder viewHolder = (TravelFooterViewHolder) holder;

            switch (loadStatus) {
                case STATUS_LOADING:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATUS_COMPLETE:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case STATUS_NO_MORE:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields a count of 1 and shows the
        // footer alone.
        return travelList.size() + 1;
    }

    public void setLoadStatus(int status) {
        loadStatus = status;
        // notifyDataSetChanged rebinds every row, not only the footer, so each status change also
        // redraws all items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer and positions 0 to 2 are items.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Looks each child view up once by id so binding only sets values.
     */
    class TravelViewHolder extends RecyclerView.ViewHolder {
        TextView operationStaffText;
        TextView areaManagerText;
        TextView worklistIdText;
        TextView operationUserText;
        TextView departText;
        TextView destinationText;
        TextView travelStatusText;
        ImageView dashLineView;
        LinearLayout itemLayout;

        public TravelViewHolder(View view) {
            super(view);
            operationStaffText = (TextView) view.findViewById(R.id.operation_staff_textview);
            areaManagerText = (TextView) view.findViewById(R.id.area_manager_textview);
            worklistIdText = (TextView) view.findViewById(R.id.worklist_id_textview);
            operationUserText = (TextView) view.findViewById(R.id.operation_user_textview);
            departText = (TextView) view.findViewById(R.id.depart_textview);
            destinationText = (TextView) view.findViewById(R.id.destination_textview);
            travelStatusText = (TextView) view.findViewById(R.id.travel_status_textview);
            dashLineView = (ImageView) view.findViewById(R.id.dash_line_down);
            itemLayout = (LinearLayout) view.findViewById(R.id.travel_item_layout);
        }
    }

    public class TravelFooterViewHolder extends RecyclerView.ViewHolder {
        TextView footerText;

        public TravelFooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_textview);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnTravelActionListener {
        void onItemClick(int position);
    }

    public void setOnTravelActionListener(OnTravelActionListener listener) {
        this.listener = listener;
    }


}
