/*
 * Shows operation types as tappable rows, with a tick on each row whose measure id is in the
 * selected list, and edits that selection in place when a row is tapped. measureIds and typeNames
 * are parallel by index, as are selectedIds and selectedNames. The adapter keeps the selected pair
 * parallel by adding and removing at the same index in both. In single-select mode a tap replaces
 * the whole selection; otherwise it toggles the tapped row. The getters return the same list
 * objects passed to the constructor.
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

import java.util.List;

public class OperationTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> measureIds;
    private List<String> selectedIds;
    private List<String> typeNames;
    private List<String> selectedNames;

    /**
     * When false, taps toggle rows in and out of the selection.
     */
    private boolean singleSelect = false;

    public OperationTypeAdapter(Context mContext, List<String> measureIds, List<String> selectedIds,
                                List<String> typeNames, List<String> selectedNames) {
        this.mContext = mContext;
        this.measureIds = measureIds;
        this.selectedIds = selectedIds;
        this.typeNames = typeNames;
        this.selectedNames = selectedNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_operation_type, parent, false);
        return new OperationTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OperationTypeHolder) {
            final OperationTypeHolder typeHolder = (OperationTypeHolder) holder;
            typeHolder.typeText.setText(typeNames.get(position));

            // The tick is reset to GONE first because holders are recycled; a row reused from a
            // ticked item would otherwise keep its tick.
            typeHolder.tickImage.setVisibility(View.GONE);
            for (int i=0; i<selectedIds.size(); i++){
                if(measureIds.get(position).equals(selectedIds.get(i))){
                    typeHolder.tickImage.setVisibility(View.VISIBLE);
                    break;
                }
            }
            typeHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = false;
                    // Stays -1 only when the row is not selected, and it is used only when
                    // isSelected is true.
                    int selectedIndex = -1;
                    for (int i=0; i<selectedIds.size(); i++){
                        if(measureIds.get(position).equals(selectedIds.get(i))){
                            isSelected = true;
                            selectedIndex = i;
                            break;
                        }
                    }
                    // In single-select mode, tapping the already selected row keeps it selected,
                    // so the selection never becomes empty this way.
                    if(singleSelect){
                        selectedIds.clear();
                        selectedIds.add(measureIds.get(position));

                        selectedNames.clear();
                        selectedNames.add(typeNames.get(position));
                    }else {
                        if(isSelected){
                            // remove(int) removes by index because selectedIndex is an int. The
                            // same index is removed from selectedNames to keep the pairs aligned.
                            selectedIds.remove(selectedIndex);
                            selectedNames.remove(selectedIndex);
                        }else {
                            selectedIds.add(measureIds.get(position));
                            selectedNames.add(typeNames.get(position));
                        }
                    }
                    // All rows are rebound so every tick updates, including the row that lost its
                    // selection in single-select mode.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setSingleSelect(boolean selectMode) {
        this.singleSelect = selectMode;
    }

    /**
     * Returns the live list that this adapter edits on taps.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    @Override
    public int getItemCount() {
        return measureIds.size();
    }

    public class OperationTypeHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        LinearLayout typeLayout;
        ImageView tickImage;

        public OperationTypeHolder(View view) {
            super(view);
            typeLayout = view.findViewById(R.id.type_layout);
            typeText = view.findViewById(R.id.type_textview);
            tickImage = view.findViewById(R.id.tick_imageview);
        }
    }
}
