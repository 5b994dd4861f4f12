/*
 * Runs the screen for publishing a supply listing: it collects company and contact fields, a
 * province and city from an address picker, one WeChat QR image, up to six product images and one
 * cover image. Picks come back through onActivityResult under request codes 1 (QR), 2 (products)
 * and 3 (cover) and are kept in the three LocalMedia lists. On publish, the fields are checked and
 * the image paths are gathered QR first, then products, then cover; each file is compressed with
 * Luban. uploadFile collects the compressed files until their count matches the paths, then sends
 * them in one multipart request. The returned URLs are split by position and posted with the form
 * through the Retrofit API.
 */
package com.widget.miaotu.master.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.AndPermissionUtils;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.common.utils.ui.TakePhotoDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.PublishSupplyBean;
import com.widget.miaotu.http.bean.SupplySquareBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布供应
 */
public class SupplyPublishActivity extends MBaseActivity {

    /**
     * Delete icon for the single product-image tile shown before any product images are picked.
     */
    @BindView(R.id.iv_product_images_delete)
    ImageView mIvProductImagesDelete;
    @BindView(R.id.rciv_product_images)
    RCImageView mRcivProductImages;
    /**
     * Grid that replaces mRlProductImage once product images have been picked; it is rebuilt with
     * a new adapter after every pick.
     */
    @BindView(R.id.recycler_product_image)
    RecyclerView mRecyclerProductImage;
    @BindView(R.id.rl_product_image)
    RelativeLayout mRlProductImage;
    @BindView(R.id.tv_warnings)
    TextView mTvWarnings;


    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.et_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_company_detail_address)
    EditText mEtCompanyDetailAddress;
    @BindView(R.id.et_company_description)
    EditText mEtCompanyDescription;
    @BindView(R.id.et_main_business)
    EditText mEtMainBusiness;
    @BindView(R.id.rciv_cover_images)
    RCImageView mRcivCoverImages;
    @BindView(R.id.iv_cover_delete)
    ImageView mIvCoverDelete;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    @BindView(R.id.iv_wx_qrCode_delete)
    ImageView mIvWxQrCodeDelete;
    @BindView(R.id.rciv_wx_qrCode)
    RCImageView mRcivWxQrCode;

    /**
     * Request code for the system permission settings screen; onActivityResult only shows a toast
     * when it returns.
     */
    private static final int REQUEST_CODE_SETTING = 112;
    /**
     * Shared helper for the storage permission request; the nested camera permission requests each
     * create their own instance.
     */
    private AndPermissionUtils andPermissionUtils = new AndPermissionUtils();


    private InputMethodManager mInputMethodManager;


    /**
     * Picker indices from the last address choice, passed back into the picker each time it opens.
     */
    private int mOption1 = 0;
    private int mOption2 = 0;
    private int mOption3 = 0;
    /**
     * Province and city kept after the "省"/"市" suffix is stripped; they are sent as-is in the
     * publish request.
     */
    private String mProvince = "";
    private String mCity = "";

    /**
     * Current picks for the QR, product and cover slots; each is replaced by the picker result for
     * request code 1, 2 or 3.
     */
    private List<LocalMedia> logWxImages = new ArrayList<>();
    private List<LocalMedia> logProImages = new ArrayList<>();
    private List<LocalMedia> logCovImages = new ArrayList<LocalMedia>();

    /**
     * URLs returned by the upload, split by position into QR, product and cover entries; cleared
     * at the start of each publish tap.
     */
    private List<String> listWx = new ArrayList<>();
    private List<String> listPro = new ArrayList<>();
    private List<String> listCov = new ArrayList<>();
    /**
     * Local paths to compress for one publish attempt, in the order QR, products, cover; its size
     * is the count that uploadFile waits for.
     */
    private List<String> imagePaths = new ArrayList<>();
    private final String TAG = "uploadImages";
    /**
     * Array forms of the three URL lists, built just before the publish request.
     */
    private String[] wxUrls;
    private String[] proUrls;
    private String[] covUrls;
    /**
     * Reused by each pass of the compression loop; the Luban listener receives its own file
     * argument, so results do not depend on this field.
     */
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_publish;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected void initView() {
        // Colours the first 22 characters of the warning text with one colour and the rest with
        // another; the string resource must be at least 22 characters long, or setSpan throws.
        Spannable spannable = new SpannableString(getResources().getString(R.string.publish_warnings));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_E64340));
        spannable.setSpan(foregroundColorSpan, 0, 22,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        spannable.setSpan(foregroundColorSpan1, 22, getResources().getString(R.string.publish_warnings).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvWarnings.setText(spannable);
        // Cached for hideSoftKeyboard, which the scroll listener and the address picker both use.
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Any scroll of the form hides the keyboard, so the open input does not stay over the
        // fields while the user scrolls.
        mNsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideSoftKeyboard();
            }
        });

    }

    @Override
    protected void initDetailData() {

    }


    /**
     * Single click handler for all bound views, dispatched on the view id.
     */
    @OnClick({R.id.iv_product_images_delete, R.id.rciv_product_images,
            R.id.rciv_cover_images, R.id.iv_cover_delete, R.id.iv_wx_qrCode_delete, R.id.rciv_wx_qrCode,
            R.id.iv_publish_information_back, R.id.ll_company_address, R.id.stv_fabuqiugou})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rciv_product_images:
                // Null means no earlier picks to preselect in the gallery.
                multipleSelectImage(null);
                break;
            case R.id.iv_product_images_delete:
                // Restores the add placeholder on the single product tile and hides its delete
                // icon.
                Glide.with(this).load(R.mipmap.add_image).into(mRcivProductImages);
                mIvProductImagesDelete.setVisibility(View.GONE);
                break;
            //公司地址选择
            case R.id.ll_company_address:
                // Hides the keyboard first so it does not cover the picker that is attached to the
                // content view.
                hideSoftKeyboard();
                AddresSelectUtils.selectPICKview((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content),
                        this,
                        new AddresSelectUtils.SelectAddressCallBack() {
                            @Override
                            public void selectAddressBack(String province, String city, String mArea, String address, int option1, int option2, int option3) {
                                mOption1 = option1;
                                mOption2 = option2;
                                mOption3 = option3;

                                // An empty or "不限" city is shown as the whole country: province
                                // "全国" and city "不限", giving "全国不限".
                                if (city.equals("不限") || city.equals("")) {
                                    mProvince = "全国";
                                    mCity = "不限";
                                } else {
                                    mCity = city;
                                    if (province.length() == 0) {
                                        mProvince = "";
                                    } else {
                                        mProvince = province;
                                    }
                                }

                                // Strips one trailing "省" or "市", e.g. "浙江省" and "杭州市" become "浙江"
                                // and "杭州", shown as "浙江杭州".
                                if (mProvince.endsWith("省")) {
                                    mProvince = mProvince.substring(0, mProvince.length() - 1);
                                }
                                if (mCity.endsWith("市")) {
                                    mCity = mCity.substring(0, mCity.length() - 1);
                                }

                                String companyAddress = mProvince + mCity;
                                mTvCompanyAddress.setText(companyAddress);
                            }
                        }, mOption1, mOption2, mOption3, false);
                break;
            case R.id.rciv_cover_images:
                //预览
                if (logCovImages.size() != 0) {
                    PictureSelector.create(SupplyPublishActivity.this)
                            .themeStyle(R.style.picture_default_style)//设置主体风格一致
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .openExternalPreview(0, logCovImages);
                    return;
                }

                // Storage permission is requested first; the choice dialog is prepared only after
                // it is granted.
                andPermissionUtils.requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                    @Override
                    public void permissionsSuc() {
                        final TakePhotoDialog takePhotoDialog = new TakePhotoDialog(SupplyPublishActivity.this, R.style.dialog_center);
                        takePhotoDialog.setOnTakeClickListener(new TakePhotoDialog.OnTakeClickListener() {
                            @Override
                            public void onClick(int position) {
                                // Position 1 takes a photo, which needs the camera permission as
                                // well; any other position opens the gallery for exactly one
                                // image. Both paths return under request code 3.
                                if (position == 1) {
                                    new AndPermissionUtils().requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                                        @Override
                                        public void permissionsSuc() {
                                            PictureSelector.create(SupplyPublishActivity.this).openCamera(PictureMimeType.ofImage()).forResult(3);
                                        }

                                        @Override
                                        public void permissionFail(List<String> returnPermissions) {
                                            // The settings dialog appears only when the permission
                                            // is permanently denied; an ordinary denial does
                                            // nothing.
                                            if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this,
                                                    returnPermissions)) {
                                                showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                                            }
                                        }
                                    }, Manifest.permission.CAMERA);
                                } else {
                                    // 进入相册
                                    PictureSelector.create(SupplyPublishActivity.this)
                                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .isWeChatStyle(true)//UI is WeChat style
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .forResult(3);//结果回调onActivityResult code
                                }
                            }
                        });

                    }

                    @Override
                    public void permissionFail(List<String> returnPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this, returnPermissions)) {
                            showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                        }

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.iv_cover_delete:
                Glide.with(this).load(R.mipmap.add_image).into(mRcivCoverImages);
                mIvCoverDelete.setVisibility(View.GONE);
                // Clearing the pick makes the next tap on the cover open the picker again instead
                // of the preview.
                logCovImages.remove(0);
                break;
            case R.id.rciv_wx_qrCode:
                //预览
                if (logWxImages.size() != 0) {
                    PictureSelector.create(SupplyPublishActivity.this)
                            .themeStyle(R.style.picture_default_style)//设置主体风格一致
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                            .openExternalPreview(0, logWxImages);
                    return;
                }

                andPermissionUtils.requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                    @Override
                    public void permissionsSuc() {
                        TakePhotoDialog takePhotoDialog1 = new TakePhotoDialog(SupplyPublishActivity.this, R.style.dialog_center);
                        takePhotoDialog1.setOnTakeClickListener(new TakePhotoDialog.OnTakeClickListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 1) {
                                    new AndPermissionUtils().requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                                        @Override
                                        public void permissionsSuc() {
                                            PictureSelector.create(SupplyPublishActivity.this).openCamera(PictureMimeType.ofImage()).forResult(1);
                                        }

                                        @Override
                                        public void permissionFail(List<String> returnPermissions) {
                                            if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this,
                                                    returnPermissions)) {
                                                showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                                            }

                                        }
                                    }, Manifest.permission.CAMERA);
                                } else {
                                    // 进入相册
                                    PictureSelector.create(SupplyPublishActivity.this)
                                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                            .maxSelectNum(1)// 最大图片选择数量
                                            .minSelectNum(1)// 最小选择数量
                                            .imageSpanCount(4)// 每行显示个数
                                            .isWeChatStyle(true)//UI is WeChat style
                                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                            .forResult(1);//结果回调onActivityResult code
                                }
                            }
                        });

                    }

                    @Override
                    public void permissionFail(List<String> returnPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this, returnPermissions)) {
                            showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                        }

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                break;
            case R.id.iv_wx_qrCode_delete:
                Glide.with(this).load(R.mipmap.add_image).into(mRcivWxQrCode);
                mIvWxQrCodeDelete.setVisibility(View.GONE);
                // Clearing the pick lets the next tap choose a new QR image.
                logWxImages.remove(0);
                break;
            case R.id.stv_fabuqiugou:
                //发布资源
                imagePaths.clear();
                files.clear();
                // A retry after a refused publish uploads again, so the earlier URLs go.
                listWx.clear();
                listPro.clear();
                listCov.clear();
                // The wait dialog opens before validation, so every failed check below must hide
                // it before returning.
                showWaiteDialog(getResources().getString(R.string.publishing_tips));
                if (TextUtils.isEmpty(mEtCompanyName.getText().toString().trim())) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.enter_company_name));
                    return;
                }

                // The address text is set only by the picker callback, so this check means a
                // province and city have been chosen.
                if (TextUtils.isEmpty(mTvCompanyAddress.getText().toString())) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.company_address));
                    return;
                }

                if (TextUtils.isEmpty(mEtContactName.getText().toString().trim())) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.enter_contact_name));
                    return;
                }

                if (TextUtils.isEmpty(mEtContactPhone.getText().toString().trim())) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.enter_contact_phone));
                    return;
                }

                if (TextUtils.isEmpty(mEtCompanyDetailAddress.getText().toString().trim())) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.enter_company_address));
                    return;
                }

                // The form fails only when both the description and the main business are empty;
                // either one alone is enough.
                if (TextUtils.isEmpty(mEtCompanyDescription.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mEtMainBusiness.getText().toString().trim())) {
                        hideWaiteDialog();
                        ToastUtils.showShort("请" + getResources().getString(R.string.enter_main_business_tips));
                        return;
                    }
                }


                // The QR path is added first, so it is at index 0 of imagePaths.
                if (logWxImages.size() == 0) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.wx_qrCode_tips_1));
                    return;
                } else {
                    File file = FileUtils.getFileByPath(logWxImages.get(0).getRealPath());
                    imagePaths.add(file.getPath());
                }

                if (logProImages.size() == 0) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.product_images_tips_1));
                    return;
                } else {
                    // Product paths follow the QR path in pick order.
                    for (int i = 0; i < logProImages.size(); i++) {
                        File file = FileUtils.getFileByPath(logProImages.get(i).getRealPath());
                        Log.e("aaa", file.getPath());
                        Log.e("aaaa", file.getAbsolutePath());
                        try {
                            Log.e("aaaaa", file.getCanonicalPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imagePaths.add(file.getPath());
                    }
                }

                if (logCovImages.size() == 0) {
                    hideWaiteDialog();
                    ToastUtils.showShort("请" + getResources().getString(R.string.publish_cover_image_tips_1));
                    return;
                } else {
                    // The cover path is added last. For example, 1 QR, 3 products and 1 cover make
                    // 5 paths, and the loop starts 5 compressions.
                    File coverFile = FileUtils.getFileByPath(logCovImages.get(0).getRealPath());
                    imagePaths.add(coverFile.getPath());

                    // Each Luban job runs on its own and reports back through the listener; the
                    // loop does not wait for one job to finish before starting the next.
                    for (int i = 0; i < imagePaths.size(); i++) {

                        showWaiteDialog("图片压缩中");

                        file = FileUtils.getFileByPath(imagePaths.get(i));
                        // A missing path is replaced by a new empty file, so Luban has something
                        // to load.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Integer division gives whole kilobytes, e.g. 2,560,000 bytes logs as
                        // 2500k.
                        Log.i(TAG, "压缩前文件" + i + "大小:" + file.length() / 1024 + "k");
                        // A final copy of the index is needed for the listener to capture it in
                        // the log line.
                        final int finalI = i;
                        Luban.with(this)
                                .load(file)
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Each compressed result goes to uploadFile, which counts
                                        // it toward the batch.
                                        uploadFile(file);
                                        Log.i(TAG, "压缩后文件" + finalI + "大小:" + file.length() / 1024 + "k");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a compression error the dialog closes and the message
                                        // is shown; this attempt then never reaches the upload.
                                        hideWaiteDialog();
                                        ToastUtils.showShort(e.getMessage());
                                    }
                                }).launch();

                    }
                }


                break;
            case R.id.iv_publish_information_back:
                finish();
                break;
            default:
                break;
        }


    }

    /**
     * Builds the text from a string resource with the permission names joined one per line.
     * Confirm opens the app settings; cancel only closes the dialog.
     */
    private void showSettingDialog(Context context, final List<String> permissions) {
        // 拼接权限组名和所有权限对应的文字简介
        String permissionText = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n",
                Permission.transformText(context, permissions)));

        // Not cancellable, so the user must choose one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage(permissionText)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    /**
     * Opens the system permission settings page; the result returns to onActivityResult under
     * REQUEST_CODE_SETTING.
     */
    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    /**
     * Dispatches picker results by request code; each branch also needs RESULT_OK, so a cancelled
     * pick leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //微信二维码
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The QR result replaces the previous pick, and only its first item is shown.
            logWxImages = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = logWxImages.get(0);
            Glide.with(this).load(media.getPath()).into(mRcivWxQrCode);
            mIvWxQrCodeDelete.setVisibility(View.VISIBLE);

        }

        //产品图
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The new product selection replaces the old one. Because the gallery had the earlier
            // picks preselected, it holds the full set.
            logProImages = PictureSelector.obtainMultipleResult(data);
            // With the gallery capped at six, this branch means all six slots are full, so the
            // grid gets no add tile; tapping any tile reopens the picker with the current picks.
            if (logProImages.size() > 5) {
                List<SupplySquareBean> productImageList = new ArrayList<>();
                for (int i = 0; i < logProImages.size(); i++) {
                    SupplySquareBean supplyProductBean = new SupplySquareBean();
                    supplyProductBean.setCoverUrl(logProImages.get(i).getPath());
                    productImageList.add(supplyProductBean);
                }
                mRlProductImage.setVisibility(View.GONE);
                mRecyclerProductImage.setVisibility(View.VISIBLE);
                mRecyclerProductImage.setLayoutManager(new GridLayoutManager(this, 3));
                mRecyclerProductImage.setAdapter(new CommonAdapter<SupplySquareBean>(this, R.layout.supply_product_item, productImageList) {
                    @Override
                    protected void convert(ViewHolder holder, SupplySquareBean supplyProductBean, int position) {
                        GlideUtils.loadUrl(SupplyPublishActivity.this, productImageList.get(position).getCoverUrl(), holder.getView(R.id.rciv_product_images)
                        );

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                multipleSelectImage(logProImages);
                            }
                        });

                    }
                });

            } else {
                // Up to five picks leave room for more, so an empty bean is appended as the add
                // tile. For example, 3 picks give 4 tiles, and position 3 is the add tile.
                List<SupplySquareBean> productImageList = new ArrayList<>();
                for (int i = 0; i < logProImages.size(); i++) {
                    SupplySquareBean supplyProductBean = new SupplySquareBean();
                    supplyProductBean.setCoverUrl(logProImages.get(i).getPath());
                    productImageList.add(supplyProductBean);
                }
                productImageList.add(new SupplySquareBean());
                mRlProductImage.setVisibility(View.GONE);
                mRecyclerProductImage.setVisibility(View.VISIBLE);
                mRecyclerProductImage.setLayoutManager(new GridLayoutManager(this, 3));
                mRecyclerProductImage.setAdapter(new CommonAdapter<SupplySquareBean>(this, R.layout.supply_product_item, productImageList) {
                    @Override
                    protected void convert(final ViewHolder holder, SupplySquareBean supplyProductBean, final int position) {

                        // A position equal to the pick count is the trailing add tile: it shows
                        // the placeholder and no delete icon.
                        if (position == logProImages.size()) {
                            Glide.with(SupplyPublishActivity.this).load(getResources().getDrawable(R.mipmap.add_image)).into((RCImageView) holder.getView(R.id.rciv_product_images));
                            holder.getView(R.id.iv_product_images_delete).setVisibility(View.GONE);
                        } else {
                            // A null cover URL marks the appended empty bean, drawn the same way
                            // as the add tile.
                            if (productImageList.get(position).getCoverUrl() == null) {
                                Glide.with(SupplyPublishActivity.this).load(getResources().getDrawable(R.mipmap.add_image)).into((RCImageView) holder.getView(R.id.rciv_product_images));
                                holder.getView(R.id.iv_product_images_delete).setVisibility(View.GONE);
                            } else {
                                GlideUtils.loadUrl(SupplyPublishActivity.this, productImageList.get(position).getCoverUrl(), holder.getView(R.id.rciv_product_images)
                                );
                                holder.getView(R.id.iv_product_images_delete).setVisibility(View.VISIBLE);
                            }
                        }

                        holder.getView(R.id.rciv_product_images).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A picked tile opens a preview at its own index; the add tile
                                // opens the picker with the current picks preselected.
                                if (position != logProImages.size()) {
                                    PictureSelector.create(SupplyPublishActivity.this)
                                            .themeStyle(R.style.picture_default_style)//设置主体风格一致
                                            .isNotPreviewDownload(true)
                                            .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                            .openExternalPreview(position, logProImages);

                                } else {
                                    multipleSelectImage(logProImages);
                                }

                            }
                        });

                        holder.getView(R.id.iv_product_images_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entry is removed from both the adapter list and the picked
                                // media by the same position, so the two lists stay index-aligned;
                                // the tiles are then bound again with their new positions.
                                productImageList.remove(position);
                                logProImages.remove(position);
                                mRecyclerProductImage.getAdapter().notifyDataSetChanged();
                            }
                        });

                    }
                });
            }
        }

        //封面图
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The cover result replaces the previous pick; the else branch runs for every other
            // result, including REQUEST_CODE_SETTING.
            logCovImages = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = logCovImages.get(0);
            Glide.with(this).load(media.getPath()).into(mRcivCoverImages);
            mIvCoverDelete.setVisibility(View.VISIBLE);

        } else {
            if (requestCode == REQUEST_CODE_SETTING) {
                // Returns from the settings screen with a toast only; the permission is not
                // requested again here.
                Toast.makeText(SupplyPublishActivity.this, "申请权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }


    }

    /**
     * Takes the current product picks, or null, as the gallery's preselection. Both the camera and
     * the gallery return under request code 2.
     */
    private void multipleSelectImage(List<LocalMedia> logImages) {
        andPermissionUtils.requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
            @Override
            public void permissionsSuc() {
                TakePhotoDialog takePhotoDialog = new TakePhotoDialog(SupplyPublishActivity.this, R.style.dialog_center);
                takePhotoDialog.setOnTakeClickListener(new TakePhotoDialog.OnTakeClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 1 takes a photo after the camera permission is granted; any
                        // other position opens the gallery in multiple mode with up to six images.
                        if (position == 1) {
                            new AndPermissionUtils().requestPermission(SupplyPublishActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                                @Override
                                public void permissionsSuc() {
                                    PictureSelector.create(SupplyPublishActivity.this).openCamera(PictureMimeType.ofImage()).forResult(2);
                                }

                                @Override
                                public void permissionFail(List<String> returnPermissions) {
                                    if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this,
                                            returnPermissions)) {
                                        showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                                    }

                                }
                            }, Manifest.permission.CAMERA);
                        } else {
                            // 进入相册
                            PictureSelector.create(SupplyPublishActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                    .maxSelectNum(6)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .isWeChatStyle(true)//UI is WeChat style
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                    .selectionData(logImages)
                                    .forResult(2);//结果回调onActivityResult code
                        }
                    }
                });

            }

            @Override
            public void permissionFail(List<String> returnPermissions) {
                if (AndPermission.hasAlwaysDeniedPermission(SupplyPublishActivity.this, returnPermissions)) {
                    showSettingDialog(SupplyPublishActivity.this, returnPermissions);
                }

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window is not already set to a hidden input state and
        // some view has focus; without a focused view there is no window token to pass.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Compressed files for the current attempt, added in the order the Luban callbacks finish.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Called once for each successful compression. The call that makes the count equal
     * imagePaths.size() starts the single upload of all files.
     */
    public void uploadFile(File file) {
        files.add(file);
        // The upload starts only when the number of compressed files equals the number of paths.
        // If a compression reports onError, its wait dialog closes with the error, nothing is added
        // here, the count never reaches imagePaths.size(), and no upload happens for that attempt.
        if (files.size() == imagePaths.size()) {
            hideWaiteDialog();
            // The compression dialog is swapped for the upload dialog.
            showWaiteDialog("图片上传中");
            //执行上传操作
            Call call = uploadFiles(files, "2");

            //回调
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure shows the error and ends the attempt; tapping publish
                    // again restarts it from compression.
                    ToastUtils.showShort(e.getMessage());
                    hideWaiteDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    hideWaiteDialog();
                    // The body is read as a string once and parsed with fastjson; the check below
                    // treats status 100 as success.
                    String responseStr = response.body().string();
                    Log.e("aaaaaaaaaaaaaa", responseStr);
                    JSONObject jsonObject = JSONObject.parseObject(responseStr);
                    if (jsonObject.getIntValue("status") == 100) {
                        // The data array is split by position: first entry to QR, last to cover,
                        // the rest to products. For example, [a,b,c,d,e] gives QR a, cover e, and
                        // after both removals products [b,c,d].
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        listWx.add(jsonArray.getString(0));
                        listCov.add(jsonArray.getString(jsonArray.size() - 1));
                        // Index 0 is removed first, so the later size()-1 refers to the shortened
                        // array and still removes the original last entry.
                        jsonArray.remove(0);
                        jsonArray.remove(jsonArray.size() - 1);

                        // Entries are cast to String, so each element of the middle part must be a
                        // string.
                        for (Object o : jsonArray) {
                            listPro.add((String) o);
                        }


                        // The URL lists are turned into arrays because the publish bean takes
                        // arrays.
                        wxUrls = listWx.toArray(new String[listWx.size()]);
                        proUrls = listPro.toArray(new String[listPro.size()]);
                        covUrls = listCov.toArray(new String[listCov.size()]);


                        // Trimmed form values and the stripped province and city go into the
                        // publish request along with the three URL arrays.
                        RetrofitFactory.getInstence().API()
                                .publishSupply(new PublishSupplyBean(
                                        mEtCompanyName.getText().toString().trim(),
                                        mProvince,
                                        mCity,
                                        mEtContactName.getText().toString().trim(),
                                        mEtContactPhone.getText().toString().trim(),
                                        mEtCompanyDetailAddress.getText().toString().trim(),
                                        mEtCompanyDescription.getText().toString().trim(),
                                        mEtMainBusiness.getText().toString().trim(),
                                        wxUrls,
                                        proUrls,
                                        covUrls)
                                ).compose(TransformerUi.<Object>setThread())
                                .subscribe(new BaseObserver<Object>(SupplyPublishActivity.this) {
                                    @Override
                                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                                        // Status 100 closes the screen after a success toast; any
                                        // other status shows the server message and keeps the
                                        // form, so the user can publish again.
                                        if (t.getStatus() == 100) {
                                            hideWaiteDialog();
                                            ToastUtils.showShort("发布成功");
                                            finish();
                                        } else {
                                            hideWaiteDialog();
                                            ToastUtils.showShort(t.getMessage());
                                        }
                                    }

                                    @Override
                                    protected void onFail(Throwable e) throws Exception {
                                        // A failed request shows a generic error and keeps the
                                        // form for another try.
                                        hideWaiteDialog();
                                        ToastUtils.showShort("请求异常");
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Builds one multipart form request that holds every file plus a tag field, and returns the
     * call without starting it; the caller enqueues it.
     */
    private Call uploadFiles(List<File> fileList, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //把所有图片文件加入builder，“file”作为后台接收多张图片的key
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // Every part is labelled image/jpg, whatever format the compressed file has.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            //"file"后台接收图片流的参数名
            builder.addPart(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
        // The tag field follows the file parts and carries the type argument.
        builder.addFormDataPart("tag", type);

        //创建RequestBody
        RequestBody body = builder.build();
        //创建Request
        final Request request = new Request.Builder().url("https://upload.example/other/uploadOssMoreFile").post(body).build();
        //生成新的带有body的OkHttpClient的call, 准备进入回调
        Call call = new OkHttpClient().newCall(request);
        return call;

    }
}
