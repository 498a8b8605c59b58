package com.fenvorio.powercloud.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shows local picture files one per item in zoomable PhotoDraweeViews. Each entry of pictures is a
 * file path.
 */
public class BrowsePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<String> pictures;
    private Context mContext;
    /**
     * One builder is shared by every bind. Each bind sets its uri, old controller and listener
     * again before build(), so earlier settings don't carry over.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_browse_pic, parent, false);
        BrowsePicViewHolder browsePicViewHolder = new BrowsePicViewHolder(view);
        return browsePicViewHolder;
    }

    /**
     * Decodes the file on a background thread, then hands the resulting content Uri to Fresco on
     * the main thread. The position is captured when the item is bound.
     */
    public void loadPicture(final BrowsePicViewHolder viewHolder, final int position){
        new AsyncTask<Void, Void, Uri>(){
            FileInputStream fs = null;

            @Override
            protected Uri doInBackground(Void... params) {
                try {
                    fs =  new FileInputStream(pictures.get(position));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves both dimensions, so a 4000x3000 photo decodes as
                // 2000x1500, a quarter of the pixels.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeStream(fs, null, options);
                // insertImage stores the bitmap in the system media store and returns a content
                // Uri string for it. Each bind adds another entry there.
                String url = android.provider.MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);

                Uri uri = Uri.parse(url);

                return uri;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                super.onPostExecute(uri);

                controllerBuilder.setUri(uri);
                // Passing the holder's current controller lets Fresco reuse it when a recycled
                // holder is bound again.
                controllerBuilder.setOldController(viewHolder.photoView.getController());
                controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);

                        // PhotoDraweeView needs the real image size to set up its zoom bounds, and
                        // that size is only known once the final image is set.
                        viewHolder.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                viewHolder.photoView.setController(controllerBuilder.build());
            }
        }.execute();
    }

}
