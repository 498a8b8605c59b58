/*
 * Renders a device's life history as a list of entries followed by one footer row. Each entry row
 * shows a status description, a date, an operation record, a link shown for two statuses, and up
 * to three thumbnails from a semicolon-separated photo string. Clicks on the link or a thumbnail
 * go to the LifecycleListener, which must be set through setListener before any click.
 * getItemCount and getItemViewType together put the footer after the last entry, and an empty list
 * yields no rows at all, footer included.
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.powercloud.R;
import com.fenvorio.powercloud.bean.vo.DeviceLifeVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LifecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<DeviceLifeVO> items;
    private int selectedPosition = -1;

    private Context mContext;
    private LifecycleListener listener;

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder gives any value other than
     * itemViewType the footer layout.
     */
    private final int itemViewType = 1;
    private final int bottomViewType = 2;

    public LifecycleAdapter(Context context, List<DeviceLifeVO> items) {
        mContext = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == itemViewType){
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_lifecycle, parent, false);
            return new LifecycleViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_bottom, parent, false);
            return new BottomViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows have no data, so only entry rows are filled; every position passed here with
        // this holder type is below items.size().
        if(holder instanceof  LifecycleViewHolder){
            LifecycleViewHolder lifecycleViewHolder = (LifecycleViewHolder) holder;
            lifecycleViewHolder.titleView.setText(items.get(position).getDeviceStatusDesc());
            // Formats the entry's time, taken as milliseconds since the epoch, as year-month-day
            // in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A time of 0 stands for no recorded time and is shown as "--".
            if(items.get(position).getTime() != 0){
                Date date = new Date(items.get(position).getTime());
                lifecycleViewHolder.timeView.setText(simpleDateFormat.format(date));
            }else {
                lifecycleViewHolder.timeView.setText("--");
            }

            // The link is shown only for status 6 or 7. Its click handler maps 6 to isHalt true
            // and 7 to false, passing the row position so the listener can find the entry.
            if(items.get(position).getDeviceStatus() == 6 || items.get(position).getDeviceStatus() == 7){
                lifecycleViewHolder.moreView.setVisibility(View.VISIBLE);
            }else {
                lifecycleViewHolder.moreView.setVisibility(View.GONE);
            }
            lifecycleViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(items.get(position).getDeviceStatus() == 6){
                        listener.onStatusToggle(position, true);
                    }else if(items.get(position).getDeviceStatus() == 7){
                        listener.onStatusToggle(position, false);
                    }
                }
            });
            // The operation record is shown as given, with no date or status formatting.
            lifecycleViewHolder.contentView.setText(items.get(position).getOperationRecord());
            // 图像只展示一行 最多三张
            if(items.get(position).getPhoto() != null){
                // Splitting "p1;p2" gives two paths. Java's split drops trailing empty parts, so
                // "p1;p2;" also gives two.
                final String[] photos = items.get(position).getPhoto().split(";");
                if(photos != null && photos.length != 0){
                    lifecycleViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    // Each case fills the slots it uses and hides the rest, because a recycled
                    // holder keeps the images and visibility of its earlier bind. A row shows at
                    // most three photos, and four or more show the first three.
                    switch (Math.min(photos.length, 3)){
                        case 1: {
                            String url1 = photos[0];
                            // Appends an image-processing query asking the image host for a 100 by
                            // 100 filled thumbnail at quality 100. The same suffix is built for
                            // every slot.
                            url1 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri1 = Uri.parse(url1);
                            lifecycleViewHolder.imageOne.setImageURI(uri1);

                            // Each click handler captures the bare path from photos, not the
                            // thumbnail address, so the listener gets the full-size picture.
                            lifecycleViewHolder.imageOne.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[0]);
                                }
                            });
                            lifecycleViewHolder.imageTwo.setVisibility(View.GONE);
                            lifecycleViewHolder.imageThree.setVisibility(View.GONE);
                            break;
                        }
                        case 2: {
                            String url1 = photos[0];
                            url1 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri1 = Uri.parse(url1);
                            lifecycleViewHolder.imageOne.setImageURI(uri1);

                            lifecycleViewHolder.imageOne.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[0]);
                                }
                            });
                            String url2 = photos[1];
                            url2 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri2 = Uri.parse(url2);
                            lifecycleViewHolder.imageTwo.setImageURI(uri2);
                            lifecycleViewHolder.imageTwo.setVisibility(View.VISIBLE);

                            lifecycleViewHolder.imageTwo.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[1]);
                                }
                            });
                            lifecycleViewHolder.imageThree.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {
                            String url1 = photos[0];
                            url1 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri1 = Uri.parse(url1);
                            lifecycleViewHolder.imageOne.setImageURI(uri1);

                            lifecycleViewHolder.imageOne.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[0]);
                                }
                            });
                            String url2 = photos[1];
                            url2 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri2 = Uri.parse(url2);
                            lifecycleViewHolder.imageTwo.setImageURI(uri2);
                            lifecycleViewHolder.imageTwo.setVisibility(View.VISIBLE);

                            lifecycleViewHolder.imageTwo.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[1]);
                                }
                            });
                            String url3 = photos[2];
                            url3 += "?x-oss-process=image/resize,limit_0,m_fill,w_100,h_100/quality,q_100";
                            Uri uri3 = Uri.parse(url3);
                            lifecycleViewHolder.imageThree.setImageURI(uri3);
                            lifecycleViewHolder.imageThree.setVisibility(View.VISIBLE);
                            lifecycleViewHolder.imageThree.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    listener.onPhotoClick(photos[2]);
                                }
                            });
                            break;
                        }
                        // Not reached: photos is non-empty here, so min(length, 3) is 1, 2 or 3.
                        default:break;
                    }
                }else {
                    lifecycleViewHolder.imageLayout.setVisibility(View.GONE);
                }

            }else {
                // With no photo string the whole image row is hidden, so a recycled holder shows
                // none of its earlier thumbnails.
                lifecycleViewHolder.imageLayout.setVisibility(View.GONE);
            }

        }else if(holder instanceof  BottomViewHolder){
            // nothing to do
        }
    }

    /**
     * Footer holder with no views of its own; its content comes from the recycler_item_bottom
     * layout.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder{

        public BottomViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 entries, positions 0 to 3 are entries and position 4 is the footer. The size
        // check keeps position 0 of an empty list from being a footer, though getItemCount asks
        // for none then.
        if(position == items.size() && items.size() != 0){
            return bottomViewType;
        }else {
            return itemViewType;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing rather than a lone footer; otherwise one extra row is
        // counted for the footer.
        if(items.size() == 0){
            return 0;
        }else {
            return items.size()+1;
        }
    }

    public class LifecycleViewHolder extends RecyclerView.ViewHolder{

        /**
         * Views of one entry row, looked up once here so each bind only sets their content.
         */
        TextView titleView;
        TextView timeView;
        TextView moreView;
        TextView contentView;
        LinearLayout imageLayout;
        SimpleDraweeView imageOne;
        SimpleDraweeView imageTwo;
        SimpleDraweeView imageThree;

        public LifecycleViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title_textview);
            timeView = (TextView) itemView.findViewById(R.id.time_textview);
            moreView = (TextView) itemView.findViewById(R.id.more_textview);
            contentView = (TextView) itemView.findViewById(R.id.content_textview);
            imageLayout = (LinearLayout) itemView.findViewById(R.id.img_layout);
            imageOne = (SimpleDraweeView) itemView.findViewById(R.id.one_imageview);
            imageTwo = (SimpleDraweeView) itemView.findViewById(R.id.two_imageview);
            imageThree = (SimpleDraweeView) itemView.findViewById(R.id.three_imageview);
        }
    }

    public void setListener(LifecycleListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks for the two clickable parts of an entry row. onPhotoClick gets the bare photo
     * path, and onStatusToggle gets the row position with isHalt true for status 6 and false for
     * status 7.
     */
    public interface LifecycleListener{
        void onPhotoClick(String url);
        void onStatusToggle(int position, boolean isHalt);
    }
}
