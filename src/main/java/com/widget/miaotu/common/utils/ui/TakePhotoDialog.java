/*
 * Builds a full-width dialog anchored to the bottom from its layout, wires its three text rows,
 * and shows itself inside the constructor. The two choice rows close the dialog and then pass 1 or
 * 2 to the listener; the cancel row only closes it.
 */
package com.widget.miaotu.common.utils.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.widget.miaotu.R;

/**
 * Bottom sheet to pick a picture: take a photo (1) or choose from the album (2). Shown as soon as
 * it is built.
 */
public class TakePhotoDialog extends AppCompatDialog {

    public interface OnTakeClickListener {
        void onClick(int position);
    }

    private OnTakeClickListener listener;

    public TakePhotoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_take_photo);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The changed width has to be written back to the window for it to take effect.
        getWindow().setAttributes(lp);
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_choose_album).setOnClickListener(v -> choose(2));
        findViewById(R.id.tv_take_photo_cancel).setOnClickListener(v -> dismiss());
        show();
    }

    /**
     * The dialog is already showing when the constructor returns, so set the listener right after
     * construction. A choice made before that closes the dialog without any callback.
     */
    public void setOnTakeClickListener(OnTakeClickListener listener) {
        this.listener = listener;
    }

    private void choose(int position) {
        dismiss();
        if (listener != null) {
            listener.onClick(position);
        }
    }
}
