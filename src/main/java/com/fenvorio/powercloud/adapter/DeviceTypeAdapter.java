/*
 * Lists device types as checkable cells in a grid, two to a row, followed by a load-state footer,
 * and reports checks to an OnTypeCheckListener. The listener owns the selection. Binding reads
 * getSelectedMeasureIds to set each checkbox, and check changes go back through onTypeChecked or
 * onTypeUnchecked. A check is forwarded only while fewer than six ids are selected. setListener
 * must be called before any type cell is bound, because binding calls the listener directly. An
 * odd count gets one invisible padding cell, and the last position is always the footer.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.DeviceTypeCheckDao;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DeviceTypeCheckDao> types;
    /**
     * Assigned by setListener; null until then.
     */
    private OnTypeCheckListener checkListener;


    private final int typeData = 0;
    private final int typeFooter = 1;
    private int footerState = 0;//当前加载状态，默认为0，即正在加载
    private final int stateLoading= 0;
    private final int stateLoadComplete = 1;
    private final int stateNoMore = 2;

    public DeviceTypeAdapter(Context context, List<DeviceTypeCheckDao> types) {
        this.mContext = context;
        this.types = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeData) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_type, parent, false);
            holder = new TypeHolder(view);
        } else if (viewType == typeFooter) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_unfinished_footer, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    /**
     * 设置上拉加载状态
     * @param state 0.正在加载 1.加载完成 2.加载到底
     */
    public void setFooterState(int state){
        this.footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TypeHolder) {
            final TypeHolder typeHolder = (TypeHolder) holder;
            // The padding slot of an odd count has no type: it keeps its space but shows nothing.
            typeHolder.checkLayout.setVisibility(position >= types.size() ? View.INVISIBLE : View.VISIBLE);
            // Returning early means the padding cell gets no click handler or checkbox binding;
            // types.get would be out of range there.
            if (position >= types.size()) return;
            // Tapping anywhere in the cell toggles the checkbox, which then fires the change
            // listener set below.
            typeHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeHolder.typeCheckBox.setChecked(!typeHolder.typeCheckBox.isChecked());
                }
            });
            typeHolder.typeText.setText(types.get(position).getType());
            // The old listener is cleared before setChecked. Otherwise restoring the saved state
            // on a recycled holder would fire the previous binding's listener and report a check
            // or uncheck for the wrong type.
            typeHolder.typeCheckBox.setOnCheckedChangeListener(null);

            boolean isSelected = false;
            // The cell is checked if its measureId appears in the listener's current selection,
            // found by a linear scan.
            for (int i=0; i<checkListener.getSelectedMeasureIds().size(); i++){
                if(types.get(position).getMeasureId().equals(checkListener.getSelectedMeasureIds().get(i))){
                    isSelected = true;
                    break;
                }
            }

            typeHolder.typeCheckBox.setChecked(isSelected);

            typeHolder.typeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){//checked
                        // The cap is six: a check is forwarded only while fewer than six ids are
                        // selected. On the seventh, onSelectionLimitReached is called and the box
                        // is unchecked. That uncheck re-enters this listener with isChecked false
                        // and calls onTypeUnchecked, so the listener must accept an uncheck for an
                        // id it never added.
                        if(checkListener.getSelectedMeasureIds().size()<6){
                            checkListener.onTypeChecked(types.get(position).getMeasureId(),types.get(position).getType());
                        }else {
                            checkListener.onSelectionLimitReached();
                            typeHolder.typeCheckBox.setChecked(false);
                        }
                    }else {//unchecked
                        checkListener.onTypeUnchecked(types.get(position).getMeasureId(),types.get(position).getType());
                    }
                }
            });
        }else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            switch (footerState) {
                case stateLoading:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_loading_text);
                    break;
                case stateLoadComplete:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_load_complete_text);
                    break;
                case stateNoMore:
                    footerHolder.footerText.setText(R.string.label_operation_unfinished_worklist_no_more_text);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only the last position is the footer; with no types the count is 1 and position 0 is the
        // footer.
        if (position + 1 == getItemCount()) {
            type = typeFooter;
        } else {
            type = typeData;
        }
        return type;
    }

    /**
     * 数据为奇数时补一个空位，使两列布局成对显示；末尾另加一个加载状态的底部项
     */
    @Override
    public int getItemCount() {
        // Example: 3 types give 5 items (3 data, 1 padding, footer); 4 types give 5 (4 data,
        // footer).
        return (types.size()%2==0) ? types.size()+1 : types.size()+2;
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        TextView footerText;
        public FooterHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footer_textview);
        }
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        RelativeLayout checkLayout;
        CheckBox typeCheckBox;

        public TypeHolder(View view) {
            super(view);
            checkLayout = view.findViewById(R.id.check_layout);
            typeText = view.findViewById(R.id.type_textview);
            typeCheckBox = view.findViewById(R.id.type_checkbox);
        }
    }

    public void setListener(OnTypeCheckListener listener){
        this.checkListener = listener;
    }

    /**
     * getSelectedMeasureIds is read on every bind and on every check, so it must return the
     * current selection.
     */
    public interface OnTypeCheckListener{
        List<String> getSelectedMeasureIds();
        void onTypeChecked(String measureId, String type);
        void onTypeUnchecked(String measureId, String type);
        void onSelectionLimitReached();
    }
}
