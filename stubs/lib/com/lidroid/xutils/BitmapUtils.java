/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what the app calls. */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/** Loads an image (URL or local path) into a view with Glide. Call on the main thread. */
public class BitmapUtils {

    public BitmapUtils(Context context) {
        // Glide takes its context from the view at each display call.
    }

    /** Shows the image in an ImageView; any other view gets it as its background. */
    public <T extends View> void display(T container, String uri) {
        if (container instanceof ImageView) {
            Glide.with(container.getContext()).load(uri).into((ImageView) container);
            return;
        }
        Glide.with(container.getContext()).load(uri).into(new CustomViewTarget<View, Drawable>(container) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    /**
     * Loads the image as a Bitmap and hands it to the callback, which shows it itself:
     * onLoadCompleted with the bitmap, or onLoadFailed with a null drawable.
     */
    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = new BitmapDisplayConfig();
        Glide.with(container.getContext())
                .asBitmap()
                .load(uri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        callBack.onLoadFailed(container, uri, null);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        callBack.onLoadCompleted(container, uri, resource, config, loadFrom(dataSource));
                        return true;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // delivered by the listener above
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static BitmapLoadFrom loadFrom(DataSource source) {
        if (source == DataSource.MEMORY_CACHE) {
            return BitmapLoadFrom.MEMORY_CACHE;
        }
        if (source == DataSource.DATA_DISK_CACHE || source == DataSource.RESOURCE_DISK_CACHE) {
            return BitmapLoadFrom.DISK_CACHE;
        }
        return BitmapLoadFrom.URI;
    }
}
