package com.widget.miaotu.master.message.other.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A comment input dialog for the feed; the feed writes comments in its own bar instead.
 */
public class CommunityInputDialog extends AppCompatDialog {

    public CommunityInputDialog(Context context, int theme) {
        super(context, theme);
    }
}
