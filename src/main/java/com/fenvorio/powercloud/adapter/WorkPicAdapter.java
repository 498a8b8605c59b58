/*
 * Shows up to three picked photo paths as thumbnails, followed by an add tile while fewer than
 * three are present. Binding a photo row decodes a shrunk copy of the file on a background task
 * and inserts it into the device's media store. It then shows the returned content uri. A path
 * seen before reuses the uri cached in insertedUris. displayedPaths keeps the path each slot last
 * showed, so a rebind with the same path does not set the image again. Add, delete and photo
 * clicks go to the PicActionListener, which must be set before any click.
 */
package com.fenvorio.powercloud.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<String> pictures;
    private Context mContext;
    private PicActionListener listener;

    /**
     * View type codes: photo rows use picViewType, and the single trailing add tile uses
     * addViewType.
     */
    private final int picViewType = 1;
    private final int addViewType = 2;

    /**
     * Gallery uri already created for each path, so a path is inserted into the media store once.
     */
    private final Map<String, Uri> insertedUris = Collections.synchronizedMap(new HashMap<String, Uri>());

    /**
     * One entry per slot, holding the path that slot last showed. The three placeholders added in
     * the constructor make get and set by positions 0 to 2 valid before any bind.
     */
    private List<String> displayedPaths;

    public WorkPicAdapter(Context context, List<String> pictures){
        mContext = context;
        this.pictures = pictures;
        displayedPaths = new ArrayList<>();

        for (int i = 0; i < 3; i++){
            displayedPaths.add("a");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 pictures, positions 0 and 1 are photos and position 2 is the add tile. With 3
        // pictures every position is a photo.
        if(pictures.size()<3){
            if(position == pictures.size()){
                return addViewType;
            }else{
                return picViewType;
            }
        }else {
            return picViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == addViewType){
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_finish_worklist_pic_add, parent, false);
            AddPicViewHolder addPicViewHolder = new AddPicViewHolder(view);
            holder = addPicViewHolder;
        }else if(viewType == picViewType){
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_finish_worklist_pic, parent, false);
            PicViewHolder picViewHolder = new PicViewHolder(view);
            holder = picViewHolder;
        }
        return holder;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AddPicViewHolder){
            ((AddPicViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
        }else if(holder instanceof PicViewHolder){
            final PicViewHolder picViewHolder = ((PicViewHolder) holder);
            picViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the listener is told, the slot's image is cleared and its remembered
                    // path emptied. The next bind of this position then sets the image again, even
                    // for the same path.
                    listener.onPicDelete(position);
                    ((PicViewHolder) holder).picView.setImageURI("");
                    displayedPaths.set(position, "");
                }
            });
            final String path = pictures.get(position);
            new AsyncTask<Void, Void, Uri>(){
                // Path this task resolved; onPostExecute compares it with the slot's remembered
                // path before setting the image.
                private String selectedPath = "";

                @Override
                protected Uri doInBackground(Void... params) {
                    // A cached uri skips decoding and inserting.
                    Uri cached = insertedUris.get(path);
                    if(cached != null){
                        selectedPath = path;
                        return cached;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Requests about one twentieth of each side; BitmapFactory rounds this down to
                    // a power of two, 16, so a 4000x3200 photo decodes at 250x200.
                    options.inSampleSize = 20;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                    if(pictures.size() > 0){
                        selectedPath = path;
                    }else{
                        selectedPath = "";
                    }

                    // Stores the bitmap as a new media store image and returns its content uri as
                    // a string, or null if it could not be stored.
                    String url = android.provider.MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);

                    Uri uri = url == null ? null : Uri.parse(url);
                    // Only a stored image is cached, so a failed insert is tried again on a later
                    // bind of the same path.
                    if(uri != null){
                        insertedUris.put(path, uri);
                    }
                    return uri;
                }

                @Override
                protected void onPostExecute(Uri uri) {
                    super.onPostExecute(uri);
                    // Skips setImageURI when the slot already shows this path, so rebinding does
                    // not reload the picture it has.
                    if(!displayedPaths.get(position).equals(selectedPath)){
                        picViewHolder.picView.setImageURI(uri);
                    }

                    displayedPaths.set(position, selectedPath);
                    // The photo click listener is attached only after the task finishes, so a slot
                    // whose load is still running does not report clicks yet.
                    picViewHolder.picView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onPicClick(position);
                        }
                    });
                }
            }.execute();
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the add tile while fewer than three pictures are present. With
        // 2 pictures it returns 3, and with 3 pictures it also returns 3.
        if(pictures.size()<3){
            return pictures.size()+1;
        }else {
            return pictures.size();
        }
    }

    public void setListener(PicActionListener listener){
        this.listener = listener;
    }

    public interface PicActionListener {
        void onPicDelete(int position);
        void onPicClick(int position);
        void onAddClick();
    }

    public class AddPicViewHolder extends RecyclerView.ViewHolder{

        ImageView addButton;

        public AddPicViewHolder(View itemView) {
            super(itemView);

            addButton = (ImageView) itemView.findViewById(R.id.pic_add_imageview);
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView picView;
        ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);

            picView = (SimpleDraweeView) itemView.findViewById(R.id.pic_imageview);
            deleteButton = (ImageView) itemView.findViewById(R.id.pic_del);
        }
    }
}
