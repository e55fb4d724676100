/*
 * Feeds a list of full-size banner images. Each slide gets a plain ImageView that fills its parent
 * and is stretched with FIT_XY. Binding starts a new thread that downloads and decodes the slide's
 * URL, then posts the bitmap back to the view's UI thread.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelor.madhomatkaonlinegame.matka.model.slide.SliderlistItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The banner pages: one image per slide, loaded from its URL off the main thread.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<SliderlistItem> sliderlist;

    public ImageSliderAdapter(Context context, ArrayList<SliderlistItem> sliderlist) {
        this.context = context;
        this.sliderlist = sliderlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        String url = sliderlist.get(position).getSliderImage();
        // Android forbids network access on the main thread, hence the background thread. A failed
        // download only prints the stack trace and leaves the image as it was.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // setImageBitmap has to run on the UI thread, so it is posted through the view.
                // decodeStream returns null for undecodable data, and a null bitmap clears the
                // image.
                image.post(() -> image.setImageBitmap(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return sliderlist.size();
    }
}
