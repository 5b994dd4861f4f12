package com.widget.miaotu.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.widget.miaotu.R;

/**
 * Loads a picture from its URL into an ImageView, with a placeholder while it loads or when it
 * fails.
 */
public class GlideUtils {
    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.icon_placeholder1)
                .error(R.mipmap.icon_placeholder1).into(imageView);
    }
}
