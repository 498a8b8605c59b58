/*
 * Draws shipping records as a vertical timeline, one row per record, and shows a single
 * placeholder row when the list is empty. getItemCount and getItemViewType both switch to the
 * empty case when the data size is 0. onBindViewHolder then picks the connecting lines, the circle
 * drawable and the text colors from where the row sits in the list. The first record is
 * highlighted in white and later records use the hint color.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.LogisticsInformationDao;

import java.util.List;

public class LogisticsInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LogisticsInformationDao> logisticsItems;//数据源
    private Context mContext;//上下文
    /**
     * Returned for the single placeholder row; for a non-empty list the base adapter's type is
     * used instead, which is a different value.
     */
    private final int viewTypeEmpty = 1;//无物流信息

    public LogisticsInformationAdapter(Context context, List<LogisticsInformationDao> items){
        mContext =context;
        logisticsItems= items;
    }

    /**
     * 提供布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty layout has no bound data, so EmptyViewHolder only wraps the inflated view.
        if(viewType == viewTypeEmpty) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_empty_logistics_information, parent, false);
            return new EmptyViewHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_logistics_information, parent, false);
            return new LogisticsViewHolder(itemView);
        }
    }

    /**
     * 绑定数据，绘制样式
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof LogisticsViewHolder) {
            LogisticsViewHolder viewHolder = (LogisticsViewHolder) holder;
            // First of several records: there is no line above it, the line below connects it to
            // the next record, and it uses the white circle and white text. With 3 records,
            // position 0 lands here.
            if(position == 0 && logisticsItems.size() > 1){/*是第一个节点*/
                viewHolder.lineUpImageView.setVisibility(View.INVISIBLE);
                viewHolder.lineDownImageView.setVisibility(View.VISIBLE);
                viewHolder.ovalCenterImageView.setImageResource(R.drawable.shape_oval_white);
                viewHolder.stateTextView.setText(logisticsItems.get(position).getState());
                viewHolder.informationTextView.setText(logisticsItems.get(position).getDetail());
                viewHolder.informationTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                viewHolder.dateTextView.setText(logisticsItems.get(position).getDate());
                viewHolder.dateTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                viewHolder.timeTextView.setText(logisticsItems.get(position).getTime());
                viewHolder.timeTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }else if(position == 0 && logisticsItems.size() == 1) {/*是唯一一个节点*/
                viewHolder.lineUpImageView.setVisibility(View.INVISIBLE);
                viewHolder.lineDownImageView.setVisibility(View.INVISIBLE);
                viewHolder.ovalCenterImageView.setImageResource(R.drawable.shape_oval_white);
                viewHolder.stateTextView.setText(logisticsItems.get(position).getState());
                viewHolder.informationTextView.setText(logisticsItems.get(position).getDetail());
                viewHolder.informationTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                viewHolder.dateTextView.setText(logisticsItems.get(position).getDate());
                viewHolder.dateTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                viewHolder.timeTextView.setText(logisticsItems.get(position).getTime());
                viewHolder.timeTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }else if(position == logisticsItems.size() - 1 && logisticsItems.size() > 1){/*是最后一个节点*/
                viewHolder.lineDownImageView.setVisibility(View.INVISIBLE);
                viewHolder.lineUpImageView.setVisibility(View.VISIBLE);
                viewHolder.ovalCenterImageView.setImageResource(R.drawable.shape_life_cycler_oval);
                viewHolder.stateTextView.setText(logisticsItems.get(position).getState());
                viewHolder.informationTextView.setText(logisticsItems.get(position).getDetail());
                viewHolder.informationTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.dateTextView.setText(logisticsItems.get(position).getDate());
                viewHolder.dateTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.timeTextView.setText(logisticsItems.get(position).getTime());
                viewHolder.timeTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
            }else{
                viewHolder.lineDownImageView.setVisibility(View.VISIBLE);
                viewHolder.lineUpImageView.setVisibility(View.VISIBLE);
                viewHolder.ovalCenterImageView.setImageResource(R.drawable.shape_life_cycler_oval);
                viewHolder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.informationTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.dateTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.timeTextView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                viewHolder.stateTextView.setText(logisticsItems.get(position).getState());
                viewHolder.informationTextView.setText(logisticsItems.get(position).getDetail());
                viewHolder.dateTextView.setText(logisticsItems.get(position).getDate());
                viewHolder.timeTextView.setText(logisticsItems.get(position).getTime());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports viewTypeEmpty for its single row, which sends onCreateViewHolder
        // to the placeholder layout.
        return (logisticsItems.size() == 0) ? viewTypeEmpty : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row so the placeholder can be drawn; otherwise it is one
        // row per record.
        return (logisticsItems.size() == 0) ? 1 : logisticsItems.size();
    }

    //物流信息Viewholder（常规信息）
    class LogisticsViewHolder extends RecyclerView.ViewHolder{

        ImageView lineUpImageView;//节点上方的线控件
        ImageView ovalCenterImageView;//节点圆圈控件
        ImageView lineDownImageView;//节点下方线控件
        TextView stateTextView;//物流状态
        TextView informationTextView;//物流信息
        TextView dateTextView;//物流日期
        TextView timeTextView;//物流时间

        public LogisticsViewHolder(View itemView) {
            super(itemView);
            lineUpImageView = (ImageView) itemView.findViewById(R.id.line_up);
            lineDownImageView = (ImageView) itemView.findViewById(R.id.line_down);
            ovalCenterImageView = (ImageView) itemView.findViewById(R.id.oval_center);
            stateTextView = (TextView) itemView.findViewById(R.id.logistics_state_textview);
            informationTextView = (TextView) itemView.findViewById(R.id.logistics_information_textview);
            dateTextView = (TextView) itemView.findViewById(R.id.logistic_date_textview);
            timeTextView = (TextView) itemView.findViewById(R.id.logistic_time_textview);
        }
    }

    //空信息类ViewHolder（初始化或无数据情况下）
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
