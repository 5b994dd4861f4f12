/*
 * Builds and shows itself in the constructor, so setPrice and the listener are applied to an
 * already visible dialog. Each payment row dismisses the dialog and then reports its type.
 */
package com.widget.miaotu.common.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.widget.miaotu.R;

/**
 * Asks how to pay the shown price: Alipay (type 1) or WeChat (type 2). Shown as soon as it is
 * built.
 */
public class PayDialog extends AppCompatDialog {

    public interface OnCheckPayListener {
        void onCheckPay(int type);
    }

    private OnCheckPayListener listener;

    public PayDialog(Context context, int theme, String title) {
        super(context, theme);
        setContentView(R.layout.dialog_pay);
        TextView tvTitle = findViewById(R.id.tv_pay_title);
        // An empty or null title hides the title row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        findViewById(R.id.tv_pay_alipay).setOnClickListener(v -> check(1));
        findViewById(R.id.tv_pay_wechat).setOnClickListener(v -> check(2));
        findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> dismiss());
        show();
    }

    public void setPrice(String price) {
        ((TextView) findViewById(R.id.tv_pay_price)).setText(price);
    }

    public void setOnCheckPayListener(OnCheckPayListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first, so the dialog closes even when no listener is set; a tap before
     * setOnCheckPayListener only dismisses.
     */
    private void check(int type) {
        dismiss();
        if (listener != null) {
            listener.onCheckPay(type);
        }
    }
}
