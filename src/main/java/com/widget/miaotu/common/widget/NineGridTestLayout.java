/*
 * Keeps the URL list it was last given and builds a new center-cropped, cross-fading
 * NineImageAdapter from it. It turns the grid's image taps into callbacks that carry the tapped
 * index and that list.
 */
package com.widget.miaotu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.widget.miaotu.master.message.adapter.NineImageAdapter;
import com.widget.miaotu.master.message.other.view.NineGridView;

import java.util.List;

/**
 * A NineGridView filled from a list of picture URLs; a tap reports the index and the list.
 */
public class NineGridTestLayout extends NineGridView {

    public interface OnImageClickListener {
        void onImageClick(int index, List<String> urlList);
    }

    /**
     * Read at tap time, so a later setUrlList changes what an already registered click listener
     * reports.
     */
    private List<String> urlList;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        // Each call replaces the adapter with a new one for the new list.
        setAdapter(new NineImageAdapter(getContext(), new RequestOptions().centerCrop(), DrawableTransitionOptions.withCrossFade(), urlList));
    }

    public void setImageClickListener(OnImageClickListener listener) {
        setOnImageClickListener((index, imageView) -> listener.onImageClick(index, urlList));
    }
}
