/*
 * Builds a centered, full-width prompt dialog with a title, a message and two text buttons. The
 * full constructor inflates the layout, fills in the texts and colours, wires both buttons and
 * shows the dialog at once. A tap on either button calls the matching listener method and then
 * dismisses the dialog. The static factory uses this constructor to build a membership prompt.
 */
package com.widget.miaotu.master.picker.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.widget.miaotu.R;

public class CommonOpenDialog extends AppCompatDialog {

    private TextView title;
    private TextView content;
    private TextView leftText;
    private TextView rightText;
    /**
     * Read only when a button is tapped, so it can be assigned after the constructor has already
     * shown the dialog, for example on the result of createOpenViopDialog.
     */
    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public CommonOpenDialog(Context context) {
        super(context, R.style.dialog_center);
    }

    public CommonOpenDialog(Context context, int theme,
                            String titleString, String contentString,
                            String leftString, String rightString,
                            int colorLeft, int colorRight) {
        super(context, theme);

        // The content view must be set before the findViewById lookups below, or they have no
        // layout to search.
        setContentView(R.layout.dialog_common_open);
        setLayout();

        title = (TextView) findViewById(R.id.tv_common_remind_title);
        // A null or empty title hides the title view entirely, so only the message shows.
        title.setVisibility(TextUtils.isEmpty(titleString) ? View.GONE : View.VISIBLE);
        content = (TextView) findViewById(R.id.tv_common_remind_content);
        title.setText(titleString);
        content.setText(contentString);
        leftText = (TextView) findViewById(R.id.tv_common_remind_left);
        rightText = (TextView)findViewById(R.id.tv_common_remind_right);
        leftText.setText(leftString);
        // colorLeft and colorRight are colour resource ids resolved here, not ARGB values.
        leftText.setTextColor(context.getResources().getColor(colorLeft));
        rightText.setText(rightString);
        rightText.setTextColor(context.getResources().getColor(colorRight));

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                onClickListener.onLeftClicked();
                dismiss();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onRightClicked();
                dismiss();
            }
        });

        // Callers receive a dialog that is already visible.
        show();

    }

    /**
     * 开通viop弹窗
     */
    public static CommonOpenDialog createOpenViopDialog(Context context) {
        return new CommonOpenDialog(context, R.style.dialog_center,
                "提示", "此模版为会员专享福利哦～", "取消", "开通会员",
                R.color.white, R.color.white);
    }


    private void setLayout() {
        getWindow().setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        // A null background drops the window's default background, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(null);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//dialog宽度铺满屏幕
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // The back key can cancel the dialog without calling either listener method.
        setCancelable(true);
    }


    /**
     * Receives one callback per button; the dialog dismisses itself after each.
     */
    public interface OnClickListener {
        void onLeftClicked();

        void onRightClicked();
    }
}
