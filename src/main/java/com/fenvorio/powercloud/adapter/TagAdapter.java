/*
 * Shows a row of text tags in which the tag at selectedIndex is drawn in the blue theme colour and
 * the rest in the light icon and white text scheme. A tap does not change the highlight itself; it
 * reports the position through OnTagClickListener. The caller then moves the highlight with
 * setSelectedIndex, which rebinds all tags.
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

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> tags;
    /**
     * Defaults to 0 so the first tag starts highlighted; an index outside the list highlights
     * nothing.
     */
    private int selectedIndex = 0;
    private OnTagClickListener tagClickListener;

    public TagAdapter(Context context, List<String> tags) {
        mContext = context;
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_device_measure_tap, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagHolder) {
            TagHolder tagHolder = (TagHolder) holder;
            tagHolder.tagText.setText(tags.get(position));
            // The default colours are set on every bind, before the selected check, so a recycled
            // holder loses any earlier highlight.
            tagHolder.tagIconText.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color_light));
            tagHolder.tagText.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if(selectedIndex==position){
                tagHolder.tagIconText.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color_blue));
                tagHolder.tagText.setTextColor(mContext.getResources().getColor(R.color.theme_color_blue));
            }
            tagHolder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bound position; the highlight changes only if the listener calls
                    // setSelectedIndex.
                    tagClickListener.onTagClick(position);
                }
            });
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind is needed because both the old and the new highlighted tags must redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        LinearLayout tagLayout;
        TextView tagIconText;
        TextView tagText;

        public TagHolder(View view) {
            super(view);
            tagLayout = (LinearLayout) view.findViewById(R.id.tag_layout);
            tagIconText = (TextView) view.findViewById(R.id.tag_icon_textview);
            tagText = (TextView) view.findViewById(R.id.tag_textview);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
