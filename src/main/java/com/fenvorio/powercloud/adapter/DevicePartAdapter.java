/*
 * Renders each device part as a card with its name, an "n/total" counter, three titles, and three
 * QMUIProgressBars for current, voltage and temperature. onCreateViewHolder and onBindViewHolder
 * hand off to the public createHolder and bindHolder, so those can also be called directly.
 * bindHolder parses the string readings as floats, sets every bar's maximum to 1500, and sets its
 * progress to the rounded reading. It also installs text generators so each bar's label shows the
 * reading string rather than the integer progress.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.DevicePartDao;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.util.List;

public class DevicePartAdapter extends RecyclerView.Adapter<DevicePartAdapter.PartHolder> {
    private Context mContext;
    private List<DevicePartDao> parts;

    public DevicePartAdapter(Context context, List<DevicePartDao> parts) {
        this.mContext = context;
        this.parts = parts;
    }

    @Override
    public PartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PartHolder holder, int position) {
        bindHolder(holder, position);
    }

    public PartHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_part, parent, false);
        return  new PartHolder(view);
    }

    public void bindHolder(PartHolder holder, final int position) {
        holder.partNameText.setText(parts.get(position).getName());
        // The counter is 1-based: position 0 of 3 parts shows "1/3".
        int currentPosition = position + 1;
        holder.partCountText.setText(String.valueOf(currentPosition) + "/" + String.valueOf(parts.size()));

        final int pos = position;
        // The generators look up parts.get(pos) each time the bar asks for text, so the label
        // follows whatever is stored at that index when it draws.
        holder.currentProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // A reading that parses to zero, such as "0.00", is shown as "0". Any other
                // reading is shown unchanged, so "12.50" stays "12.50". A non-numeric string makes
                // Float.valueOf throw NumberFormatException.
                return Float.valueOf(parts.get(pos).getCurrent()) == 0 ? "0" : parts.get(pos).getCurrent();
            }
        });
        holder.voltageProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return Float.valueOf(parts.get(pos).getVoltage()) == 0 ? "0": parts.get(pos).getVoltage();
            }
        });
        holder.temperatureProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return Float.valueOf(parts.get(pos).getTemperature()) == 0 ? "0":parts.get(pos).getTemperature();
            }
        });

        holder.titleAText.setText(parts.get(position).getATitle());
        holder.titleBText.setText(parts.get(position).getBTitle());
        holder.titleCText.setText(parts.get(position).getCTitle());

        // All three bars share a fixed maximum of 1500 whatever the quantity, and progress is an
        // int on that scale.
        holder.currentProgress.setMaxValue(1500);
        holder.voltageProgress.setMaxValue(1500);
        holder.temperatureProgress.setMaxValue(1500);

        // Readings are stored as strings and parsed here. A non-numeric or null reading throws at
        // this point and ends the bind.
        float current = Float.valueOf(parts.get(position).getCurrent());
        float voltage = Float.valueOf(parts.get(position).getVoltage());
        float temperature = Float.valueOf(parts.get(position).getTemperature());

        // Math.round gives the nearest int, so 12.5 becomes 13 and 12.4 becomes 12. The label
        // still shows the unrounded string through the generator.
        holder.currentProgress.setProgress(Math.round(current));
        holder.voltageProgress.setProgress(Math.round(voltage));
        holder.temperatureProgress.setProgress(Math.round(temperature));
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    public class PartHolder extends RecyclerView.ViewHolder {
        TextView partNameText;
        TextView partCountText;
        TextView titleAText;
        TextView titleBText;
        TextView titleCText;
        QMUIProgressBar currentProgress;
        QMUIProgressBar voltageProgress;
        QMUIProgressBar temperatureProgress;

        public PartHolder(View view) {
            super(view);
            partNameText = (TextView) view.findViewById(R.id.part_name_textview);
            partCountText = (TextView) view.findViewById(R.id.part_count_textview);
            titleAText = (TextView) view.findViewById(R.id.a_title_textview);
            titleBText = (TextView) view.findViewById(R.id.b_title_textview);
            titleCText = (TextView) view.findViewById(R.id.c_title_textview);
            currentProgress = (QMUIProgressBar) view.findViewById(R.id.current_progress);
            voltageProgress = (QMUIProgressBar) view.findViewById(R.id.voltage_progress);
            temperatureProgress = (QMUIProgressBar) view.findViewById(R.id.temperature_progress);
        }
    }
}
