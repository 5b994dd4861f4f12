/*
 * Reuses the two-button remind dialog with the single button in the right slot and the left one
 * hidden. It narrows the base listener to one callback for that button.
 */
package com.widget.miaotu.common.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.view.CommonOpenDialog;

/**
 * The remind dialog with one button; it shows itself.
 */
public class CommonRemindEnableDialog extends CommonOpenDialog {

    public interface OnClickListener {
        void onButtonClicked();
    }

    public CommonRemindEnableDialog(Context context, int theme, int titleColor, String title, String content,
                                    String button, int buttonColor) {
        super(context, theme, title, content, "", button, buttonColor, buttonColor);
        // Hides the left button, which was given an empty text. titleColor is a colour resource
        // id, resolved here for the title.
        findViewById(R.id.tv_common_remind_left).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_common_remind_title)).setTextColor(context.getResources().getColor(titleColor));
        // An empty listener is set at build time, so the button has one before the caller sets its
        // own.
        setOnClickListener(() -> {
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(new CommonOpenDialog.OnClickListener() {
            @Override
            public void onLeftClicked() {
            }

            @Override
            public void onRightClicked() {
                listener.onButtonClicked();
            }
        });
    }
}
