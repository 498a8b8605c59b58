/*
 * Feeds a RecyclerView with one card per unfinished work list plus a trailing footer that shows
 * the load-more state. The last position is the footer, and onCreateViewHolder inflates the card
 * or the footer layout from that type. Binding a card cycles one of three color themes by
 * position, maps the area code to a label, formats start and finish times, and forwards button
 * taps to the listener. That listener also decides, on each card bind, whether the start button
 * shows, so it must be set before the list is first bound. Callers drive the footer through
 * setLoadStatus and can read the state back with getLoadStatus.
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
import com.fenvorio.powercloud.bean.WorkListResponseDao;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnfinishedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    /**
     * Codes callers pass to setLoadStatus; all four have footer text here, and any other value
     * leaves the footer text unchanged.
     */
    private final int STATUS_LOADING = 0;       // 正在加载
    private final int STATUS_COMPLETE = 1;      // 加载完成
    private final int STATUS_NO_MORE = 2;       // 没有更多
    private final int STATUS_FAILED = 3;        // 加载失败

    // 加载更多的状态，默认为正在加载
    private int loadStatus = 0;

    private Context mContext;

    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call.
     */
    private List<WorkListResponseDao.CurrentWorkListDao> workList;
    /**
     * Labels indexed by getArea() - 1, so area codes are 1-based: area 1 shows the first label,
     * and a code must lie between 1 and the array length.
     */
    private String[] areaNames;

    /**
     * Called during every card bind through canStartOverhaul, not only on taps, so it has to be
     * set before cards are bound.
     */
    private OnUnfinishedActionListener listener;

    public UnfinishedListAdapter(Context context, List<WorkListResponseDao.CurrentWorkListDao> data) {
        mContext = context;
        workList = data;
        areaNames = mContext.getResources().getStringArray(R.array.area_value);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 work lists the count is 6, so position 5 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than the two codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished, parent, false);
            holder = new UnfinishedViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new UnfinishedFooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UnfinishedViewHolder) {
            UnfinishedViewHolder viewHolder = (UnfinishedViewHolder) holder;

            // 改变按钮的字体颜色和背景色，position % 3能实现三种不同背景的循环
            switch (position % 3) {
                // Every case sets the background and both button colors, so a recycled card never
                // keeps an earlier theme; for example, position 4 gives 4 % 3 = 1 and gets purple,
                // and position 5 gets orange.
                case 0:
                    viewHolder.worklistLayout.setBackgroundResource(R.mipmap.icon_item_blue_bg);
                    viewHolder.startOverhaulButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_blue));
                    viewHolder.checkDetailButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_blue));
                    break;
                case 1:
                    viewHolder.worklistLayout.setBackgroundResource(R.mipmap.icon_item_purple_bg);
                    viewHolder.startOverhaulButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_item_purple));
                    viewHolder.checkDetailButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_item_purple));
                    break;
                case 2:
                    viewHolder.worklistLayout.setBackgroundResource(R.mipmap.icon_item_orange_bg);
                    viewHolder.startOverhaulButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_item_orange));
                    viewHolder.checkDetailButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_item_orange));
                    break;
            }

            // 这里对名字进行判空，避免直接显示null
            String name;
            if (workList.get(position).getDeviceUser() == null)
                name = "--";
            else
                name = workList.get(position).getDeviceUser();
            viewHolder.nameText.setText(name);
            // Area code 3, for example, shows areaNames[2].
            viewHolder.areaText.setText(areaNames[workList.get(position).getArea() - 1]);
            viewHolder.numText.setText(workList.get(position).getWorkId());

            // 格式化时间为可读的日期格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A time of 0 means no time and shows "--"; any other value is read as epoch
            // milliseconds and formatted in the device's default time zone.
            if (workList.get(position).getTime() != 0) {
                Date startTime = new Date(workList.get(position).getTime());
                String startTimeStr = formatter.format(startTime);
                viewHolder.startTimeText.setText(startTimeStr);
            } else {
                viewHolder.startTimeText.setText("--");
            }

            // Same rule as the start time: 0 shows "--", and any other value is formatted with the
            // same formatter.
            if (workList.get(position).getFinishTime() != 0) {
                Date endTime = new Date(workList.get(position).getFinishTime());
                String endTimeStr = formatter.format(endTime);
                viewHolder.endTimeText.setText(endTimeStr);
            } else {
                viewHolder.endTimeText.setText("--");
            }

            // 联系电话置空
            viewHolder.contactNumText.setText("");

            // 开始检修
            viewHolder.startOverhaulButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this card was bound; a rebind replaces
                    // the click listener.
                    listener.onStartOverhaul(position);
                }
            });

            // 查看详情
            viewHolder.checkDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheckDetail(position);
                }
            });

            // 由监听器决定是否显示开始检修按钮
            if (listener.canStartOverhaul())
                viewHolder.startOverhaulButton.setVisibility(View.VISIBLE);
            else
                viewHolder.startOverhaulButton.setVisibility(View.GONE);

        } else if (holder instanceof UnfinishedFooterViewHolder) {
            UnfinishedFooterViewHolder viewHolder = (UnfinishedFooterViewHolder) holder;

            // 根据状态显示脚布局
            switch (loadStatus) {
                // Unlike the travel list, a failed load has its own footer text.
                case STATUS_LOADING:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATUS_COMPLETE:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case STATUS_NO_MORE:
                    viewHolder.footerText.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                case STATUS_FAILED:
                    viewHolder.footerText.setText(R.string.label_get_data_fail_text);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer alone.
        return workList.size() + 1;
    }

    public void setLoadStatus(int status) {
        loadStatus = status;
        // Rebinds every row, which also calls canStartOverhaul again for each visible card.
        notifyDataSetChanged();
    }

    /**
     * Returns the last value given to setLoadStatus, or 0 (loading) if it was never called.
     */
    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Caches the card's child views once so binding only sets values.
     */
    public class UnfinishedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout worklistLayout;
        TextView nameText;
        TextView areaText;
        TextView numText;
        TextView startTimeText;
        TextView endTimeText;
        TextView contactNumText;
        QMUIRoundButton startOverhaulButton;
        QMUIRoundButton checkDetailButton;

        public UnfinishedViewHolder(View view) {
            super(view);
            worklistLayout = (LinearLayout) view.findViewById(R.id.unfinished_worklist_layout);
            nameText = (TextView) view.findViewById(R.id.unfinished_name_textview);
            areaText = (TextView) view.findViewById(R.id.unfinished_area_textview);
            numText = (TextView) view.findViewById(R.id.unfinished_num_textview);
            startTimeText = (TextView) view.findViewById(R.id.unfinished_start_time_textview);
            endTimeText = (TextView) view.findViewById(R.id.unfinished_end_time_textview);
            contactNumText = (TextView) view.findViewById(R.id.unfinished_contact_num_textview);
            startOverhaulButton = (QMUIRoundButton) view.findViewById(R.id.unfinished_start_overhaul_textview);
            checkDetailButton = (QMUIRoundButton) view.findViewById(R.id.unfinished_check_detail_textview);
        }
    }

    public class UnfinishedFooterViewHolder extends RecyclerView.ViewHolder {

        TextView footerText;

        public UnfinishedFooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_textview);
        }
    }

    /**
     * onStartOverhaul and onCheckDetail receive the tapped card's position, and canStartOverhaul
     * is asked once per card bind to show or hide the start button.
     */
    public interface OnUnfinishedActionListener {

        void onStartOverhaul(int position);

        void onCheckDetail(int position);

        boolean canStartOverhaul();
    }

    public void setOnActionListener(OnUnfinishedActionListener listener) {
        this.listener = listener;
    }

}
