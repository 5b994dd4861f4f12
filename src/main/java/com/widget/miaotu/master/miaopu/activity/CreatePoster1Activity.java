/*
 * Builds a square poster from one image picked from the gallery and cropped 1:1, plus optional
 * text, a company QR code, a company name and a prompt loaded from the server. initView reads an
 * int "type" extra that picks the label overlays and sizes the image slot, and initDetailData then
 * requests the QR data. selectList is the shared state: when it is empty, tapping the image slot
 * opens the picker; when it has an image, the tap opens a preview and saving is allowed. Saving
 * draws the whole poster layout into a bitmap, writes it through CommonUtil.saveBitmap and, on
 * success, starts MainActivity.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AndPermissionUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.Utils;
import com.widget.miaotu.common.utils.dialog.PermissionDialogUtils;
import com.widget.miaotu.common.utils.other.CommonUtil;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.miaopu.other.bean.CompanyQrCodeBean;
import com.widget.miaotu.master.picker.utils.ScreenUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class CreatePoster1Activity extends MBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_create_poster_close)
    ImageView ivClose;
    @BindView(R.id.iv_create_poster_img)
    ImageView ivImg;
    @BindView(R.id.et_create_poster_content)
    EditText etContent;
    @BindView(R.id.iv_create_poster_code)
    ImageView ivCode;
    @BindView(R.id.tv_create_poster1_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.cons_create_poster1_view)
    ConstraintLayout layout;
    @BindView(R.id.iv_create_poster_type)
    ImageView ivType;
    @BindView(R.id.iv_create_poster1_miao)
    ImageView ivMiao;

    /**
     * initView maps values 0, 1 and 2 to overlay setups; any other value leaves both overlays as
     * the layout defines them.
     */
    private int type = 0;//0:默认（无标签）
    /**
     * Holds at most one image here, because the picker opens only while the list is empty and
     * allows a single selection; the close icon clears it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//相册选择的图片结果

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_poster1;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // getInt falls back to 0, the no-label case, when the extra is absent.
        type = extras.getInt("type", 0);

        switch (type) {
            case 0:
                ivType.setVisibility(View.INVISIBLE);
                ivMiao.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_poster_type1);
                ivMiao.setVisibility(View.VISIBLE);
                ivMiao.setImageResource(R.mipmap.icon_create_poster_miao);
                break;
            case 2:
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_poster_type2);
                ivMiao.setVisibility(View.VISIBLE);
                ivMiao.setImageResource(R.mipmap.icon_create_poster_miao2);
                break;
        }

        tvTitle.setText("生成海报");

        // Runs after the views are bound, so ivImg already has layout params to resize.
        setImageSize();
    }


    private void setImageSize() {
        // The width is the screen width minus 18 dp on each side. For example, on a 1080 px screen
        // where dp2px(36) returns 108, w is 972. The same value is used for the height, which
        // keeps the slot square to match the 1:1 crop.
        int w = ScreenUtils.getScreenWidth(mActivity) - Utils.dp2px(18 * 2);
        ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
        lp.width = w;
        lp.height = w;
        ivImg.setLayoutParams(lp);
    }


    @Override
    protected void initDetailData() {
        getCompanyQRCode();
    }

    /**
     * 获取公司二维码
     */
    private void getCompanyQRCode() {
        RetrofitFactory.getInstence().API()
                .getCompanyQrCode()
                .compose(setThread())
                .subscribe(new BaseObserver<CompanyQrCodeBean>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<CompanyQrCodeBean> baseEntity) throws Exception {
                        // Only status 100 fills the views, and any other status shows the server's
                        // message. A null data payload leaves the QR code, name and prompt as they
                        // were.
                        if (baseEntity.getStatus() == 100) {
                            CompanyQrCodeBean data = baseEntity.getData();
                            if (data != null) {
                                GlideUtils.loadUrl(mActivity, data.getQrCode(), ivCode);//二维码
                                tvCompanyName.setText(data.getCompanyName());//公司名称
                                tvPrompt.setText(data.getPrompt());//提示文字
                            }
                        } else {
                            ToastUtils.showShort(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // Network or parsing failures only show a toast here; saving checks only
                        // selectList, so a poster can still be saved without the QR code.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }


    @OnClick({R.id.btn_back, R.id.iv_create_poster_close, R.id.tv_create_poster1_enter,
            R.id.iv_create_poster_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_create_poster_close:
                // Restoring the placeholder and clearing selectList together send the next tap on
                // the image slot back to the picker path.
                ivImg.setImageResource(R.mipmap.icon_placeholder1);
                selectList.clear();
                ivClose.setVisibility(View.GONE);
                break;
            case R.id.iv_create_poster_img:
                // With no image, the tap requests storage permission and then opens the picker;
                // with an image, it previews the current selection instead.
                if (selectList == null || selectList.size() == 0) {
                    new AndPermissionUtils().requestPermission(mActivity, new AndPermissionUtils.PermissionsCallBack() {
                                @Override
                                public void permissionsSuc() {
                                    // The chosen image returns through onActivityResult under
                                    // request code 188. maxSelectNum works out to 1 - 0 = 1, since
                                    // the list is empty on this path.
                                    PictureSelector.create(mActivity)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .isEnableCrop(true)
                                            .isWeChatStyle(true)//是否是微信模板
                                            .showCropGrid(false)//是否显示裁剪区域网格
                                            .maxSelectNum(1 - selectList.size())
                                            .selectionData(new ArrayList<>())
                                            .withAspectRatio(1, 1)//裁剪尺寸
                                            .isCamera(false)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .forResult(188);
                                }

                                @Override
                                public void permissionFail(List<String> permissions) {
                                    // Only a permanently denied permission leads to the settings
                                    // dialog; an ordinary refusal does nothing more.
                                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                                        PermissionDialogUtils.showSettingDialog(mActivity, permissions, new PermissionDialogUtils.PermissionSetCallback() {
                                            @Override
                                            public void setPermission() {
                                                myermission();
                                            }
                                        });
                                    }
                                }
                            }
                            , "android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, selectList);
                }
                break;
            case R.id.tv_create_poster1_enter:
                // Dropping focus before rendering keeps the text cursor out of the captured image.
                etContent.clearFocus();

                // Without a picked image the method returns early, before any state is changed.
                if (selectList == null || selectList.size() == 0) {
                    ToastUtils.showShort("请添加一张图片");
                    return;
                }

                //状态切换
                ivClose.setVisibility(View.GONE);
                //保存
                Bitmap bitmap = drawMeasureView(layout);

                // ivClose was hidden just above so the close icon is not part of the captured
                // layout, and it is shown again after the save whether or not it succeeded.
                if (CommonUtil.saveBitmap(mActivity, bitmap)) {
                    ToastUtils.showShort("保存成功");
                    // On success this activity starts MainActivity but is not finished here.
                    startActivity(new Intent(mActivity, MainActivity.class));
                } else {
                    ToastUtils.showShort("保存失败");
                }
                //状态切换
                ivClose.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void myermission() {
        // Opens the app's system settings page; coming back lands in onActivityResult with code
        // 11, which only shows a toast.
        AndPermission.with(mActivity)
                .runtime()
                .setting()
                .start(11);
    }

    /**
     * 将view转化为bitmap
     */
    private static Bitmap drawMeasureView(View v) {
        // The view must already be measured and laid out, because Bitmap.createBitmap rejects a
        // zero width or height. RGB_565 has no alpha channel, so any transparent area comes out
        // black in the saved image.
        Bitmap bitmapOrg = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapOrg);
        v.draw(canvas);
        return bitmapOrg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {//相册选取
            // Results are appended rather than replacing the list; since the picker opens only
            // while the list is empty, this leaves a single item.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(list);

            if (selectList != null && selectList.size() > 0) {
                // Loads the cropped file path because cropping is on in the picker, and shows the
                // close icon so the image can be removed.
                GlideUtils.loadUrl(mActivity, selectList.get(0).getCutPath(), ivImg);
                ivClose.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 11) {
            Toast.makeText(mActivity, "申请权限", Toast.LENGTH_SHORT).show();
        }
    }
}
