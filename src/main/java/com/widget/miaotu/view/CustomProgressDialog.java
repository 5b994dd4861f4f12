/*
 * A centred dialog whose image plays the given frame animation from the moment it is constructed,
 * with the message under it; a touch outside the dialog does not close it.
 */
package com.widget.miaotu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.widget.miaotu.R;

/**
 * The older version's loading dialog: a frame animation (animResId, an animation-list) above a
 * message.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message, int animResId) {
        super(context, R.style.dialog_center);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        ImageView image = (ImageView) findViewById(R.id.progress_dialog_image);
        // The resource is set as the background so that getBackground returns the drawable. The
        // cast below needs animResId to be an animation-list, or it throws ClassCastException.
        image.setBackgroundResource(animResId);
        ((AnimationDrawable) image.getBackground()).start();
        ((TextView) findViewById(R.id.progress_dialog_message)).setText(message);
    }
}
