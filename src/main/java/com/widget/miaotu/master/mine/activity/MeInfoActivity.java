/*
 * Profile screen. Cached values from shared preferences show at once, then getUserInfo fills in
 * the avatar, nickname, sex, phone, company, position type, title and verification state. The
 * avatar, position type, title and phone are changed through other screens started for a result
 * and handled in onActivityResult. A new avatar is uploaded right away, but only its URL is kept
 * until save. save sends the edited fields in one request, updates the cached nickname and sex,
 * and posts a HomeUpdateChange on RxBus.
 */
package com.widget.miaotu.master.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.constant.BaseConstants;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.rclayout.CustomEditText;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mine.bean.HeadUpdateUserInfo;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * My profile: avatar, nickname, sex, phone, company, position type and professional title; saved
 * with one request. The phone is changed through a code sent to the new number, the real name on its
 * own screen.
 */
public class MeInfoActivity extends MBaseActivity {

    @BindView(R.id.niv_me_info_avatar)
    RCImageView avatar;
    @BindView(R.id.tv_me_info_sex)
    TextView tvMeInfoSex;
    @BindView(R.id.tv_me_info_nickname)
    TextView tvMeInfoNickname;
    @BindView(R.id.tv_me_info_contact)
    TextView tvMeInfoContact;
    @BindView(R.id.tv_me_info_email)
    TextView tvMeInfoEmail;
    @BindView(R.id.tv_me_info_department)
    TextView tvMeInfoDepartment;
    @BindView(R.id.tv_me_info_title)
    TextView tvMeInfoTitle;
    @BindView(R.id.tv_me_info_position_type)
    TextView tvMeInfoPositionType;
    @BindView(R.id.iv_arrow_auth)
    ImageView ivArrowAuth;
    @BindView(R.id.et_input_username)
    CustomEditText etInputUsername;
    @BindView(R.id.btnMan)
    RadioButton btnMan;
    @BindView(R.id.btnWoman)
    RadioButton btnWoman;
    @BindView(R.id.radioGroup)
    RadioGroup rgSex;
    @BindView(R.id.et_input_oldphone)
    CustomEditText etInputOldphone;
    @BindView(R.id.et_input_position)
    TextView etInputPosition;
    @BindView(R.id.bt_me_info_save)
    TextView btMeInfoSave;
    @BindView(R.id.tv_me_real_name)
    TextView tvMeRealName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btn_right;

    /**
     * Request codes for the avatar pick and the phone change, told apart from the BaseConstants
     * codes in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 21;
    private static final int REQUEST_PHONE = 22;
    /**
     * The avatar URL that save sends; set by the profile load and replaced by each successful
     * upload.
     */
    private String avatarUrl = "";

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_info;
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人资料");
        btn_right.setText("保存");
        // The bottom save text and the right title button (through onClicked) both lead to save.
        btMeInfoSave.setOnClickListener(v -> save());
        // Cached verification state, shown until the profile reply replaces it.
        showRealName(SPStaticUtils.getString("isAuth"));
        tvMeInfoEmail.setText(SPStaticUtils.getString("email"));
        tvMeInfoDepartment.setText(SPStaticUtils.getString("department"));
    }

    @Override
    protected void initDetailData() {
        RetrofitFactory.getInstence().API().getUserInfo(new TokenBeanNew(""))
                .compose(setThread())
                .subscribe(new BaseObserver<SMSLoginBeanNew>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<SMSLoginBeanNew> entity) {
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        SMSLoginBeanNew user = entity.getData();
                        avatarUrl = user.getAvatar();
                        GlideUtils.loadUrl(mActivity, avatarUrl, avatar);
                        etInputUsername.setText(user.getNickname());
                        // Sex "2" selects woman; any other value, including null, selects man.
                        rgSex.check("2".equals(user.getSex()) ? R.id.btnWoman : R.id.btnMan);
                        etInputOldphone.setText(user.getPhone());
                        etInputPosition.setText(user.getCompanyName());
                        tvMeInfoPositionType.setText(user.getJobTitle());
                        tvMeInfoTitle.setText(user.getTitleLabel());
                        // The server's state overrides the cached one shown in initView.
                        showRealName(user.getIsAuth());
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("资料加载失败");
                    }
                });
    }

    /** isAuth: "2" verified, "1" under review, anything else not verified. */
    private void showRealName(String isAuth) {
        tvMeRealName.setText("2".equals(isAuth) ? "已认证" : "1".equals(isAuth) ? "审核中" : "去认证");
        // The arrow also gates the real-name row in onClicked, so only a state that is neither "2"
        // nor "1" can open RealNameActivity.
        ivArrowAuth.setVisibility("2".equals(isAuth) || "1".equals(isAuth) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_right, R.id.btn_back, R.id.ll_me_real_name, R.id.rl_me_avatar, R.id.ll_me_info_contact,
            R.id.ll_me_info_position_type, R.id.ll_me_info_position_title})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                save();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_me_real_name:
                // Verified users, and those under review, get no action.
                if (ivArrowAuth.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(this, RealNameActivity.class));
                }
                break;
            case R.id.rl_me_avatar:
                // Picks a single image from the gallery; it comes back under REQUEST_AVATAR.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(REQUEST_AVATAR);
                break;
            case R.id.ll_me_info_contact:
                // The phone field is editable; the new number is typed here before tapping the
                // row.
                String phone = etInputOldphone.getText().toString().trim();
                // Needs 11 digits starting with 1, such as "12345678901"; "1234" or a 12-digit
                // number is rejected.
                if (!phone.matches("1\\d{10}")) {
                    ToastUtils.showShort("请输入正确的新手机号");
                } else if (phone.equals(SPStaticUtils.getString("mobile"))) {
                    ToastUtils.showShort("请输入新的手机号");
                } else {
                    // ChangePhoneTwoActivity sends the code, binds the number and returns it under
                    // "phone".
                    startActivityForResult(new Intent(this, ChangePhoneTwoActivity.class).putExtra("phone", phone), REQUEST_PHONE);
                }
                break;
            case R.id.ll_me_info_position_type:
                // One list screen serves both fields, chosen by the "type" extra; the choice comes
                // back as "name".
                startActivityForResult(new Intent(this, MyPositionCustomListActivity.class)
                        .putExtra("type", MyPositionCustomListActivity.TYPE_POSITION), BaseConstants.REQUEST_CODE_POSITION);
                break;
            case R.id.ll_me_info_position_title:
                startActivityForResult(new Intent(this, MyPositionCustomListActivity.class)
                        .putExtra("type", MyPositionCustomListActivity.TYPE_TITLE_LABEL), BaseConstants.REQUEST_CODE_TITLE_LABEL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == BaseConstants.REQUEST_CODE_POSITION) {
            // Position type and title only change on screen here; they reach the server when save
            // runs.
            tvMeInfoPositionType.setText(data.getStringExtra("name"));
        } else if (requestCode == BaseConstants.REQUEST_CODE_TITLE_LABEL) {
            tvMeInfoTitle.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_PHONE) {
            // The number was already bound in ChangePhoneTwoActivity; this only updates the field.
            etInputOldphone.setText(data.getStringExtra("phone"));
        } else if (requestCode == REQUEST_AVATAR) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (!media.isEmpty()) {
                // Prefers the real path and falls back to the picker's path when it is null.
                uploadAvatar(new File(media.get(0).getRealPath() != null ? media.get(0).getRealPath() : media.get(0).getPath()));
            }
        }
    }

    private void uploadAvatar(File file) {
        showWaiteDialog("上传中");
        // A multipart form with the image under "file" and "tag" set to "1".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file)))
                .addFormDataPart("tag", "1")
                .build();
        RetrofitFactory.getInstence().API().uploadFile(body)
                .compose(setThread())
                .subscribe(new BaseObserver<List<String>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<String>> entity) {
                        hideWaiteDialog();
                        // Only a success with at least one URL replaces the avatar, and the first
                        // URL is used; anything else shows the server's message.
                        if (entity.getStatus() == 100 && entity.getData() != null && !entity.getData().isEmpty()) {
                            avatarUrl = entity.getData().get(0);
                            GlideUtils.loadUrl(mActivity, avatarUrl, avatar);
                        } else {
                            ToastUtils.showShort(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                        ToastUtils.showShort("上传失败");
                    }
                });
    }

    private void save() {
        String nickname = etInputUsername.getText().toString().trim();
        // The nickname is the only required field; the others go as they are.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // Woman sends "2"; man or no selection sends "1".
        String sex = rgSex.getCheckedRadioButtonId() == R.id.btnWoman ? "2" : "1";
        showWaiteDialog("保存中");
        // Company, position type and title are sent as shown on screen, with the company trimmed.
        RetrofitFactory.getInstence().API().updateUserInfo(new HeadUpdateUserInfo(nickname, sex, avatarUrl,
                etInputPosition.getText().toString().trim(), tvMeInfoPositionType.getText().toString(),
                tvMeInfoTitle.getText().toString()))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        hideWaiteDialog();
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        // The nickname is stored under two keys, and both are updated together.
                        SPStaticUtils.put("nickname", nickname);
                        SPStaticUtils.put("user_name", nickname);
                        SPStaticUtils.put("sex", sex);
                        // Tells RxBus subscribers of HomeUpdateChange that the profile was saved.
                        RxBus.getInstance().post(new HomeUpdateChange(false));
                        ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // On failure the screen stays open with the edits kept.
                        hideWaiteDialog();
                        ToastUtils.showShort("保存失败");
                    }
                });
    }
}
