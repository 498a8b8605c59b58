/*
 * Shows pending tasks followed by one footer row that reports the paging load state. Each task row
 * gets an icon and a label chosen from its numeric item type, a check mark unless the task is
 * flagged as checked, its formatted creation time and a description. A tap reports the position to
 * an OnTaskClickListener, and setLoadState changes the footer text and redraws the list.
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
import com.fenvorio.powercloud.ui.activity.TaskListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<TaskListActivity.TaskItem> tasks;

    /**
     * Holds one of the three state constants below and starts as stateLoading.
     */
    private int loadState = 0;
    private final int viewTypeTask = 0;
    private final int viewTypeFooter = 1;

    private final int stateLoading = 0;   /*正在加载*/
    private final int stateLoadComplete = 1;   /*加载完成*/
    private final int stateNoMore = 2;   /*已经没有更多*/

    private OnTaskClickListener listener;

    public TaskListAdapter(Context context, List<TaskListActivity.TaskItem> items){
        mContext = context;
        tasks = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns viewTypeTask or viewTypeFooter, so one of the two branches
        // always assigns the holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == viewTypeTask) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_task_list, parent, false);
            holder = new TaskViewHolder(view);
        }else if(viewType == viewTypeFooter){
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof TaskViewHolder) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            // Several type codes share one icon and label: 1 and 10 use the fault pair, 2 uses the
            // operation pair, 3, 5, 6 and 7 use the worklist pair, and 4, 8 and 9 use the spare
            // part pair.
            switch (tasks.get(position).getItemType()){
                case 1:
                case 10:
                    viewHolder.typeImageView.setImageResource(R.mipmap.icon_fault_task);
                    viewHolder.taskTypeTextView.setText(mContext.getString(R.string.label_task_list_type_fault_text));
                    break;
                case 2:
                    viewHolder.typeImageView.setImageResource(R.mipmap.icon_operation_task);
                    viewHolder.taskTypeTextView.setText(mContext.getString(R.string.label_task_list_type_operation_text));
                    break;
                case 3:
                case 5:
                case 6:
                case 7:
                    viewHolder.typeImageView.setImageResource(R.mipmap.icon_worklist_task);
                    viewHolder.taskTypeTextView.setText(mContext.getString(R.string.label_task_list_type_worklist_text));
                    break;
                case 4:
                case 8:
                case 9:
                    viewHolder.typeImageView.setImageResource(R.mipmap.icon_spart_task);
                    viewHolder.taskTypeTextView.setText(mContext.getString(R.string.label_task_list_type_spart_text));
                    break;
                // Any other type code sets nothing, so a recycled holder keeps the icon and label
                // from its earlier bind.
                default:break;
            }
            // The mark is reset to visible first because holders are recycled; without the reset,
            // a row once bound to a checked task would stay hidden.
            viewHolder.checkImageView.setVisibility(View.VISIBLE);
            if(tasks.get(position).getItemCheck() == 1){
                viewHolder.checkImageView.setVisibility(View.GONE);
            }
            // A new formatter on each bind formats the creation time as year-month-day
            // hour:minute:second using the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(tasks.get(position).getCreateTime());
            String dateString = sdf.format(date);
            viewHolder.taskTimeTextView.setText(dateString);
            viewHolder.descTextView.setText(tasks.get(position).getPendingItems());
            viewHolder.taskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports only the position from this bind; setListener must have been called
                    // before a task row is tapped.
                    listener.onTaskClick(position);
                }
            });

        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // A state outside the three constants leaves the footer text unchanged.
            switch (loadState) {
                case stateLoading:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    viewHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
            }
        }
    }

    public void setLoadState(int state){
        loadState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty task list still shows the footer alone.
        return tasks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 5 tasks the count is 6 and position 5 is the
        // footer.
        if(position+1 == getItemCount())return viewTypeFooter;
        else return viewTypeTask;
    }

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener{
        void onTaskClick(int  position);
    }

    class TaskViewHolder extends RecyclerView.ViewHolder{

        LinearLayout taskLayout;
        ImageView typeImageView;
        ImageView checkImageView;
        TextView taskTypeTextView;
        TextView taskTimeTextView;
        TextView descTextView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            typeImageView = (ImageView) itemView.findViewById(R.id.type_imageview);
            checkImageView = (ImageView) itemView.findViewById(R.id.check_imageview);
            taskTypeTextView = (TextView) itemView.findViewById(R.id.task_type_textview);
            taskTimeTextView = (TextView) itemView.findViewById(R.id.task_time_textview);
            descTextView = (TextView) itemView.findViewById(R.id.desc_textview);
            taskLayout = (LinearLayout) itemView.findViewById(R.id.task_layout);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView footerTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerTextView = (TextView) itemView.findViewById(R.id.footer_textview);
        }
    }
}
