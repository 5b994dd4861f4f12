/*
 * Feedback form with a suggestion and a contact phone, prefilled from the stored "mobile" value.
 * Both are trimmed, checked for content and sent in one request. Success closes the screen; a
 * rejected or failed submit keeps it open with the text intact.
 */
package com.widget.miaotu.master.mine.activity;

import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.bean.HeadFeedBack;

/**
 * Feedback: the older feedback screen's form (suggestion and phone, both required), sent to the
 * app server with the signed-in session.
 */
public class FeedBackActivity extends MBaseActivity {

    private EditText suggestEdit;
    private EditText phoneEdit;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fan_kui_activity;
    }

    @Override
    protected void initView() {
        suggestEdit = findViewById(R.id.fankui_yijian_edit);
        phoneEdit = findViewById(R.id.fankui_phone_edit);
        // Only a prefill; the user may replace it.
        phoneEdit.setText(SPStaticUtils.getString("mobile"));
        findViewById(R.id.fankui_back).setOnClickListener(v -> finish());
        findViewById(R.id.fankui_tijiao).setOnClickListener(v -> submit());
    }

    @Override
    protected void initDetailData() {
    }

    private void submit() {
        String suggest = suggestEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // The suggestion is checked first, so with both fields empty only its toast shows.
        if (suggest.isEmpty()) {
            ToastUtils.showShort("请填写建议或问题");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // The dialog stays up until a reply arrives, and both outcomes hide it.
        showWaiteDialog("正在提交中");
        RetrofitFactory.getInstence().API().feedBack(new HeadFeedBack(suggest, phone))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        hideWaiteDialog();
                        // Status 100 means success; any other status shows the server's message
                        // and keeps the form.
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        ToastUtils.showShort("建议提交成功");
                        finish();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                        // The typed text stays so the user can retry.
                        ToastUtils.showShort("提交失败");
                    }
                });
    }
}
