/*
 * Shows a list of status strings as tappable rows and reports the tapped row's position to an
 * OnStatusClickListener. showFaultStatus chooses one of two row layouts when holders are created,
 * and both layouts are expected to contain the same status text view.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.powercloud.R;

import java.util.List;

public class FaultStatusAdapter2 extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> statusItems;

    /**
     * Read in onCreateViewHolder, so a change made through setShowFaultStatus only affects holders
     * inflated after it; it does not refresh the list.
     */
    private boolean showFaultStatus = true;/*默认显示故障状态*/

    private OnStatusClickListener listener;

    public FaultStatusAdapter2(Context context, List<String> items){
        mContext = context;
        statusItems = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // true gives the fault status layout and false gives the operation type and status layout;
        // StatusViewHolder looks up the same view id in either one.
        int layoutId = showFaultStatus ? R.layout.recycler_item_fault_status :
                R.layout.recycler_item_operation_type_and_status;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new StatusViewHolder(view);
    }

    public void setShowFaultStatus(boolean status){
        showFaultStatus = status;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof StatusViewHolder){
            StatusViewHolder viewHolder = (StatusViewHolder) holder;
            viewHolder.statusTextView.setText(statusItems.get(position));
            // The click goes to listener with the position from this bind, so setListener must
            // have been called before the first tap.
            viewHolder.statusTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStatusClick(position);/*通知选中事件*/
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No header or footer rows: the count is exactly the number of status strings.
        return statusItems.size();
    }

    class StatusViewHolder extends RecyclerView.ViewHolder{

        TextView statusTextView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            statusTextView = (TextView) itemView.findViewById(R.id.status_item_textview);
        }
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    public interface OnStatusClickListener{
        void onStatusClick(int position);
    }
}
