package com.widget.miaotu.common.utils.dialog;

import android.content.Context;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.view.CommonOpenDialog;

/**
 * Asks to confirm deleting a seedling: the remind dialog without a title, cancel on the left and
 * confirm on the right, in the given colours (colour values, not resource ids). It shows itself.
 */
public class DeleteSeedlingDialog extends CommonOpenDialog {

    public interface OnClickListener {
        void onClick();
    }

    public DeleteSeedlingDialog(Context context, int theme, String content, String confirm, String cancel,
                                int confirmColor, int cancelColor) {
        super(context, theme, null, content, cancel, confirm, R.color.color_666666, R.color.colorAccent);
        ((TextView) findViewById(R.id.tv_common_remind_left)).setTextColor(cancelColor);
        ((TextView) findViewById(R.id.tv_common_remind_right)).setTextColor(confirmColor);
    }

    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(new CommonOpenDialog.OnClickListener() {
            @Override
            public void onLeftClicked() {
            }

            @Override
            public void onRightClicked() {
                listener.onClick();
            }
        });
    }
}
