/*
 * Collects a purchase request (variety, amount, region, buyer, phone, requirements) and posts it
 * through publishWantBuy. A text watcher on the requirements field keeps a live character count
 * shown as "n/200", turning red at 200 or more. Publishing shows a wait dialog, then checks six
 * required fields in order and the length limit, hiding the dialog with a toast on the first
 * failure. It then sends seven trimmed values. Status 100 shows "发布成功" and closes the screen; any
 * other status shows the server message, and a request failure shows "发布失败".
 */
package com.widget.miaotu.master.home.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HeadPublishWantBuyBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

public class HomeFaBuQiuGouActivity extends MBaseActivity {


    @BindView(R.id.et_buy_varieties)
    EditText mEtBuyVarieties; // 采购品种
    @BindView(R.id.et_buying_amount)
    EditText mEtBuyingAmount; // 采购量
    @BindView(R.id.et_seedling_land)
    EditText mEtSeedlingLand; // 采购地区
    @BindView(R.id.et_buyer)
    EditText mEtBuyer;  // 采购单位
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;   // 联系电话
    @BindView(R.id.et_origin_requirement)
    EditText mEtOriginRequirement;  // 苗源要求
    @BindView(R.id.et_specific_requirements)
    EditText mEtSpecificRequirements;   // 具体要求
    @BindView(R.id.tv_input_amount)
    TextView mTvInputAmount; // 输入数量

    /**
     * Set only by the watcher. It counts untrimmed characters, spaces included, while the
     * required-field check uses trimmed text.
     */
    private int length = 0; // 发布求购详细要求输入的数量

    @Override
    protected void initView() {
        mEtSpecificRequirements.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 150 characters shows "150/200" in grey. Exactly 200 shows red, yet
                // it is still accepted, because publishing rejects only counts above 200.
                length = editable.length();
                mTvInputAmount.setText(length+"/200");
                if (length < 200){
                    mTvInputAmount.setTextColor(getResources().getColor(R.color.color_888888));
                }else {
                    mTvInputAmount.setTextColor(getResources().getColor(R.color.color_D0021B));
                }
            }
        });
    }

    @Override
    protected void initDetailData() {

    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_bu_qiu_gou;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @OnClick({R.id.iv_publish_buying_back, R.id.stv_fabuqiugou})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_buying_back: // 返回
                finish();
                break;
            case R.id.stv_fabuqiugou: // 发布
                // The dialog is shown before validation, so every failing check must hide it
                // before returning.
                showWaiteDialog(getResources().getString(R.string.publishing_tips));
                if (TextUtils.isEmpty(mEtBuyVarieties.getText().toString().trim())){    // 采购品种
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_seedling_names));
                    return;
                }
                if (TextUtils.isEmpty(mEtBuyingAmount.getText().toString().trim())){    // 采购量
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_buying_amount));
                    return;
                }
                if (TextUtils.isEmpty(mEtSeedlingLand.getText().toString().trim())){    // 采购地区
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_seedling_land));
                    return;
                }
                if (TextUtils.isEmpty(mEtBuyer.getText().toString().trim())){   // 采购单位
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_buyer));
                    return;
                }
                if (TextUtils.isEmpty(mEtContactPhone.getText().toString().trim())){    // 联系方式
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_phone));
                    return;
                }

                // The origin-requirement field is optional and is not checked here.
                if (TextUtils.isEmpty(mEtSpecificRequirements.getText().toString().trim())){    // 具体要求
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.enter_specific_requirements));
                    return;
                }
                // Uses the watcher's untrimmed count, so 201 characters are rejected even if
                // trimming would bring them under the limit.
                if (length > 200){  // 详细要求字数限制
                    hideWaiteDialog();
                    ToastUtils.showShort(getResources().getString(R.string.max_input_buying));
                    return;
                }
                // The argument order differs from the screen order: buyer, phone, region, variety,
                // amount, requirements, origin.
                RetrofitFactory.getInstence().API().publishWantBuy(
                        new HeadPublishWantBuyBean(mEtBuyer.getText().toString().trim(),
                        mEtContactPhone.getText().toString().trim(),
                        mEtSeedlingLand.getText().toString().trim(),
                        mEtBuyVarieties.getText().toString().trim(),
                        mEtBuyingAmount.getText().toString().trim(),
                        mEtSpecificRequirements.getText().toString().trim(),
                        mEtOriginRequirement.getText().toString().trim()))
                        .compose(TransformerUi.setThread())
                        .subscribe(new BaseObserver<Object>(this) {
                            @Override
                            protected void onSuccess(BaseEntity<Object> t) throws Exception {
                                // Each outcome hides the wait dialog itself, since nothing else
                                // closes it once the request is sent.
                                if (t.getStatus() == 100){
                                    hideWaiteDialog();
                                    ToastUtils.showShort("发布成功");
                                    finish();
                                }else {
                                    hideWaiteDialog();
                                    ToastUtils.showShort(t.getMessage());
                                }
                            }

                            @Override
                            protected void onFail(Throwable e) throws Exception {
                                // Called on a request or processing error; the screen stays open
                                // so the user can retry.
                                hideWaiteDialog();
                                ToastUtils.showShort("发布失败");
                            }
                        });
                break;
            default:
                break;
        }
    }

}
