package com.widget.miaotu.common.utils.dialog;

import android.content.Context;

import com.widget.miaotu.master.picker.view.CommonOpenDialog;

/**
 * The two-button remind dialog: the same dialog as CommonOpenDialog, which shows itself.
 */
public class CommonRemindDialog extends CommonOpenDialog {

    public CommonRemindDialog(Context context, int theme, String title, String content,
                              String left, String right, int colorLeft, int colorRight) {
        super(context, theme, title, content, left, right, colorLeft, colorRight);
    }
}
