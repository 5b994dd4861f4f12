/*
 * Shows a progress strip for real-name verification and a form for name and ID number. The stored
 * isAuth flag decides the opening step: "1" opens on step 2 with the form locked, and anything
 * else opens on step 1. Submitting checks both fields and sends one request while a waiting dialog
 * shows. On a status-100 reply it stores isAuth as "1", posts a HomeUpdateChange on the RxBus and
 * moves the strip to step 2.
 */
package com.widget.miaotu.master.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.bean.HeadRealName;

import butterknife.BindView;

/**
 * Real-name verification in three steps: fill in name and ID number, wait for review, verified.
 */
public class RealNameActivity extends MBaseActivity {

    @BindView(R.id.image_first)
    ImageView imageFirst;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.image_second)
    ImageView imageSecond;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.image_third)
    ImageView imageThird;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_identity)
    EditText etInputIdentity;
    @BindView(R.id.btn_first_confirm)
    Button btnFirstConfirm;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("实名认证");
        mTopBar.addLeftImageButton(R.mipmap.search_back, 1).setOnClickListener(v -> finish());
        // isAuth being "1" means a request was already accepted here, so reopening the screen
        // shows the review step rather than an open form.
        showStep("1".equals(SPStaticUtils.getString("isAuth")) ? 2 : 1);
        btnFirstConfirm.setOnClickListener(v -> submit());
    }

    @Override
    protected void initDetailData() {
    }

    /** Step 1 fill in, 2 under review: the reached steps get the accent colour. */
    private void showStep(int step) {
        int on = getResourceColor(R.color.colorAccent);
        int off = getResourceColor(R.color.color_999999);
        // Step 1 is always shown as reached, and the third label stays grey for both steps handled
        // here.
        imageFirst.setSelected(true);
        tvFirst.setTextColor(on);
        tvSecond.setTextColor(step >= 2 ? on : off);
        tvThird.setTextColor(off);
        imageSecond.setSelected(step >= 2);
        // Disabling the button at step 2 stops a second submission from this screen.
        btnFirstConfirm.setEnabled(step == 1);
        btnFirstConfirm.setText(step == 1 ? "提交认证" : "审核中");
    }

    private void submit() {
        String name = etInputName.getText().toString().trim();
        String id = etInputIdentity.getText().toString().trim();
        // Only emptiness is checked; the format of the ID number is left to the server.
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }
        if (id.isEmpty()) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        showWaiteDialog("提交中");
        RetrofitFactory.getInstence().API().realNameAuth(new HeadRealName(name, id))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        // The waiting dialog is dismissed first on both the success and the
                        // failure path.
                        hideWaiteDialog();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // The flag is written only after status 100, so a rejected submission
                        // leaves the form open next time the screen opens.
                        SPStaticUtils.put("isAuth", "1");
                        // Notifies subscribers of the change, carrying false; SettingActivity
                        // posts the same event with true on sign-out.
                        RxBus.getInstance().post(new HomeUpdateChange(false));
                        ToastUtils.showShort("提交成功，请等待审核");
                        showStep(2);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                        ToastUtils.showShort("提交失败");
                    }
                });
    }
}
