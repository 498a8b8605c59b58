/*
 * Shows a list of local picture files as zoomable images, one per RecyclerView row. Creating a row
 * inflates the item layout into a BrowsePicViewHolder. Binding a row turns the path at that
 * position into a file Uri on a background task. It then builds a Fresco controller for the
 * holder's PhotoDraweeView on the main thread. One controller builder is shared by every bind, and
 * each bind overwrites its uri, old controller and listener just before calling build().
 */
package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvorio.powercloud.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class BrowsePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Paths of the picture files, held by reference, so the row count follows the caller's list as
     * it is now.
     */
    private List<String> pictures;
    private Context mContext;
    /**
     * Reused across binds; each onPostExecute sets all three fields it relies on before calling
     * build(), so no setting from an earlier bind is carried over.
     */
    private PipelineDraweeControllerBuilder controllerBuilder;

    public BrowsePicAdapter(Context context, List<String> pictures){
        mContext = context;
        this.pictures = pictures;
        controllerBuilder = Fresco.newDraweeControllerBuilder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only holder factory this adapter uses.
        loadPicture((BrowsePicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public class BrowsePicViewHolder extends RecyclerView.ViewHolder{
        PhotoDraweeView photoView;

        public BrowsePicViewHolder(View itemView) {
            super(itemView);
            photoView = (PhotoDraweeView) itemView.findViewById(R.id.browse_pic);
        }
    }

    public BrowsePicViewHolder createHolder(ViewGroup parent, int viewType){
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_browse_pic, parent, false);
        BrowsePicViewHolder browsePicViewHolder = new BrowsePicViewHolder(view);
        return browsePicViewHolder;
    }

    /**
     * Makes the file's Uri on a background thread, then hands it to Fresco on the main thread. The
     * position is captured when the item is bound.
     */
    public void loadPicture(final BrowsePicViewHolder viewHolder, final int position){
        new AsyncTask<Void, Void, Uri>(){

            @Override
            protected Uri doInBackground(Void... params) {
                // The file is shown as it is; copying it into the media store on every bind left
                // a new gallery entry each time.
                return Uri.fromFile(new File(pictures.get(position)));
            }

            @Override
            protected void onPostExecute(Uri uri) {
                super.onPostExecute(uri);

                controllerBuilder.setUri(uri);
                // Giving the holder's current controller lets Fresco reuse it for a recycled view
                // rather than attach a second one.
                controllerBuilder.setOldController(viewHolder.photoView.getController());
                controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);

                        // The zoom view needs the real pixel size of the final image to work out
                        // its scale and fit, so it is updated only once that image is set.
                        viewHolder.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                viewHolder.photoView.setController(controllerBuilder.build());
            }
        }.execute();
    }

}
