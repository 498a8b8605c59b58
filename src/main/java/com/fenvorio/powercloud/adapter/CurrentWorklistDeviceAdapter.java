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
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;

import java.util.List;

/**
 * Devices of the current work order. There is no footer, so the item count equals devices.size().
 */
public class CurrentWorklistDeviceAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private List<DeviceBasicVO> devices;

    private DeviceSelectListener deviceSelectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindDeviceViewHolder((WorklistDeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createDeviceViewHolder(parent, viewType);
    }

    public CurrentWorklistDeviceAdapter(Context context, List<DeviceBasicVO> devices)
    {
        this.mContext=context;
        this.devices=devices;
    }

    /**
     * The viewType argument is ignored; every row uses the same layout.
     */
    public CurrentWorklistDeviceAdapter.WorklistDeviceViewHolder createDeviceViewHolder(ViewGroup parent, int viewType)
    {
        View v= LayoutInflater.from(mContext).inflate(R.layout.recycler_item_current_worklist_device,parent,false);
        return new WorklistDeviceViewHolder(v);
    }

    public void bindDeviceViewHolder(WorklistDeviceViewHolder holder, int position)
    {
        // device status codes start at 1
        String []stringArray = mContext.getResources().getStringArray(R.array.device_status);
        // Status N maps to device_status[N-1], so 1 shows the first entry. A status of 0, or one
        // above the array length, throws.
        holder.stateTextView.setText(stringArray[devices.get(position).getStatus()-1]);
        holder.numTextView.setText(devices.get(position).getDeviceDesc());
        // A missing owner shows as "----".
        final String belongTo = devices.get(position).getBelongTo()==null?"----":devices.get(position).getBelongTo();
        holder.nameTextView.setText(belongTo);
        // The arrow and the whole row report the same device id. setDeviceSelectListener must be
        // called before the first tap.
        holder.nextImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                deviceSelectListener.onDeviceSelected(devices.get(position).getDeviceId());
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                deviceSelectListener.onDeviceSelected(devices.get(position).getDeviceId());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return devices.size();
    }

    public class WorklistDeviceViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout itemLayout;
        TextView stateTextView;
        TextView numTextView;
        TextView nameTextView;
        ImageView nextImageView;

        public WorklistDeviceViewHolder(View view)
        {
            super(view);
            itemLayout = view.findViewById(R.id.device_layout);
            stateTextView=view.findViewById(R.id.device_state_textview);
            numTextView=view.findViewById(R.id.device_num_textview);
            nameTextView=view.findViewById(R.id.device_name_textview);
            nextImageView = view.findViewById(R.id.deivce_next_imageview);
        }
    }

    public void setDeviceSelectListener(DeviceSelectListener listener)
    {
        this.deviceSelectListener = listener;
    }

    public interface DeviceSelectListener
    {
        void onDeviceSelected(String deviceId);
    }
}
