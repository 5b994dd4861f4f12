package com.widget.miaotu.common.utils.dialog;

import android.content.Context;

import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.view.CommonOpenDialog;

/**
 * "Members only" prompt of the seedling promotion: cancel, or confirm to become a member. The
 * remind dialog with these texts; it shows itself.
 */
public class VipAPPDialog extends CommonOpenDialog {

    public interface OnClickListener {
        void onClick();
    }

    public VipAPPDialog(Context context, int theme) {
        super(context, theme, "提示", "开通会员后才能推广苗木哦～", "取消", "开通会员",
                R.color.color_666666, R.color.colorAccent);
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
