package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * Paged device list: one row per device plus a trailing footer showing loading, complete, no-more
 * or failed.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    private final int STATE_LOADING = 0;
    private final int STATE_LOAD_COMPLETE = 1;
    private final int STATE_NO_MORE = 2;
    private final int STATE_LOAD_FAILED = 3;

    /**
     * Starts as loading, so the footer reads "loading" until the first setLoadState call.
     */
    private int loadState = STATE_LOADING;

    private Context mContext;
    private String []statusNames;
    private List<DeviceBasicVO> devices;

    private DeviceActionListener listener;

    /**
     * The devices ticked when the list is used for picking, changed in place and matched by device
     * id; null when a row tap opens the device instead.
     */
    private List<DeviceBasicVO> selectedDevices;

    public DeviceListAdapter(Context context, List<DeviceBasicVO> devices)
    {
        this.mContext=context;
        this.devices=devices;
        // Status names are read once here. Status N shows statusNames[N-1], so status codes must
        // run from 1 to the array length.
        this.statusNames = mContext.getResources().getStringArray(R.array.device_status);
    }

    public DeviceListAdapter(Context context, List<DeviceBasicVO> devices, List<DeviceBasicVO> selectedDevices)
    {
        this(context, devices);
        this.selectedDevices = selectedDevices;
    }

    public List<DeviceBasicVO> getSelectedDevices()
    {
        return selectedDevices;
    }

    private int selectedIndexOf(String deviceId)
    {
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.get(i).getDeviceId().equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder=null;
        // Every view type except the footer inflates a device row.
        if(viewType == TYPE_FOOTER){
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer,parent,false);
            holder = new DeviceFooterViewHolder(v);
        }else{
            View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_list_all,parent,false);
            holder=new DeviceListViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof DeviceListViewHolder){
            DeviceListViewHolder deviceHolder = (DeviceListViewHolder) holder;
            deviceHolder.statusTextView.setText(statusNames[devices.get(position).getStatus()-1]);
            deviceHolder.descTextView.setText(devices.get(position).getDeviceDesc());
            // The rated power gets a kW suffix, e.g. 250 shows as "250kW".
            deviceHolder.powerTextView.setText(devices.get(position).getRatedPower()+"kW");
            deviceHolder.industryButton.setText(devices.get(position).getIndustry());
            deviceHolder.userNameTextView.setText(devices.get(position).getBelongToName());
            if (selectedDevices != null) {
                deviceHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(
                        selectedIndexOf(devices.get(position).getDeviceId()) >= 0 ? R.color.theme_color_blue : android.R.color.transparent));
            }

            // The whole row reports the device id, or, when picking, ticks or unticks the device.
            // setListener must be called before the first tap when not picking.
            deviceHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (selectedDevices != null) {
                        int index = selectedIndexOf(devices.get(position).getDeviceId());
                        if (index >= 0) {
                            selectedDevices.remove(index);
                        } else {
                            selectedDevices.add(devices.get(position));
                        }
                        notifyDataSetChanged();
                        return;
                    }
                    listener.onDeviceAction(devices.get(position).getDeviceId());
                }
            });
        }
        else if(holder instanceof DeviceFooterViewHolder){
            DeviceFooterViewHolder footerHolder = (DeviceFooterViewHolder) holder;

            switch (loadState) {
                case STATE_LOADING:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case STATE_LOAD_COMPLETE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case STATE_NO_MORE:
                    footerHolder.footerTextView.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
                case STATE_LOAD_FAILED:
                    footerHolder.footerTextView.setText(R.string.label_get_data_fail_text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebinds every row, so the footer shows the new state at once.
     */
    public void setLoadState(int state)
    {
        this.loadState=state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The last position is the footer. For example, 2 devices give a count of 3, and position
        // 2 is the footer.
        return (position+1==getItemCount())?TYPE_FOOTER:TYPE_ITEM;
    }

    @Override
    public int getItemCount()
    {
        return devices.size()+1;
    }

    public void setListener(DeviceActionListener listener)
    {
        this.listener = listener;
    }

    public class DeviceFooterViewHolder extends RecyclerView.ViewHolder{
        TextView footerTextView;
        public DeviceFooterViewHolder(View view)
        {
            super(view);
            footerTextView = view.findViewById(R.id.footer_textview);
        }
    }

    class DeviceListViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout itemLayout;
        TextView statusTextView;
        TextView descTextView;
        TextView powerTextView;
        QMUIRoundButton industryButton;
        TextView userNameTextView;

        public DeviceListViewHolder(View view)
        {
            super(view);
            itemLayout=view.findViewById(R.id.item_layout);
            statusTextView=view.findViewById(R.id.status_textview);
            descTextView=view.findViewById(R.id.device_desc_textview);
            powerTextView=view.findViewById(R.id.rated_power_textview);
            industryButton=(QMUIRoundButton) view.findViewById(R.id.industry_textview);
            userNameTextView=(TextView)view.findViewById(R.id.user_name_textview);
        }
    }

    public interface DeviceActionListener
    {
        void onDeviceAction(String deviceId);
    }
}
