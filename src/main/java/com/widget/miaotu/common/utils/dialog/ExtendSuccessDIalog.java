package com.widget.miaotu.common.utils.dialog;

import android.content.Context;

import com.widget.miaotu.R;

/**
 * Tells that the seedling is now promoted and how many promotions are left this month.
 */
public class ExtendSuccessDIalog extends CommonRemindEnableDialog {

    public ExtendSuccessDIalog(Context context, int count) {
        super(context, R.style.dialog_center, R.color.color_333333, "推广成功",
                "本月还可推广" + count + "次", "知道了", R.color.colorAccent);
    }
}
