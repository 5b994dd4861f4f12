/*
 * Supplies the pictures for NineGridView. It holds the Glide options, the transition and the URL
 * list, reports how many URLs there are, and builds a fresh center-cropped ImageView per position,
 * whose image Glide then loads asynchronously.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The pictures of a NineGridView: one ImageView per URL, loaded with the given options.
 */
public class NineImageAdapter {

    private final Context context;
    private final RequestOptions options;
    private final DrawableTransitionOptions transition;
    private final List<String> urls;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions transition, List<String> urls) {
        this.context = context;
        this.options = options;
        this.transition = transition;
        this.urls = urls;
    }

    public int getCount() {
        // A null list counts as empty, so the grid adds no pictures.
        return urls == null ? 0 : urls.size();
    }

    /**
     * Expects a position below getCount(); NineGridView asks only for indexes under min(9,
     * getCount()).
     */
    public ImageView getView(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(urls.get(position)).apply(options).transition(transition).into(imageView);
        return imageView;
    }
}
