/*
 * Lets a user edit and save their company profile: it loads the current profile into a form, lets
 * them pick a logo and company photos, compresses and uploads each image, then posts the whole
 * form back. initDetailData fills the fields and both photo lists through initDataInfo. Logo picks
 * come back in onActivityResult with request code 33 and photo picks with 34; each image is
 * compressed with Luban and sent through uploadFiles. Uploaded URLs land in avatarUrl and in the
 * paired lists photoUrls and companyPhotos, which saveCompanyInfo reads to build the edit request
 * once every text field is filled.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.BaseApplication;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.AndPermissionUtils;
import com.widget.miaotu.common.utils.AndroidUtils;
import com.widget.miaotu.common.utils.dialog.PermissionDialogUtils;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.common.utils.ui.TakePhotoDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CompanyInfoMeBean;
import com.widget.miaotu.http.bean.NewsInfoCoverBean;
import com.widget.miaotu.http.bean.SeedCompanyInfoBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;
import com.widget.miaotu.master.miaopu.adapter.CompanySettingAdapter;
import com.widget.miaotu.master.picker.adapter.SpacingDecoration;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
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

public class CompanySettingActivity extends MBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_company_setting_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company_setting_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.et_company_setting_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_setting_area)
    TextView tvArea;
    @BindView(R.id.et_company_setting_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_company_setting_main_business)
    EditText etMainBusiness;
    @BindView(R.id.et_company_setting_contacts)
    EditText etContacts;
    @BindView(R.id.et_company_setting_contacts_phone)
    EditText etContactsPhone;
    @BindView(R.id.et_company_setting_contacts_introduce)
    EditText etCompanyIntroduce;
    @BindView(R.id.tv_company_setting_content_num)
    TextView tvContentNum;
    @BindView(R.id.recycler_company_setting_photos)
    RecyclerView recyclerPhotos;


    /**
     * Grid adapter for the company photos; it starts on companyPhotos and is switched to photoUrls
     * after a batch upload, and its callbacks drive adding and deleting.
     */
    private CompanySettingAdapter adapter;

    /**
     * Image URLs shown in the grid, kept index-aligned with photoUrls so that a delete at one
     * position removes the same photo from both.
     */
    private List<String> companyPhotos = new ArrayList<>();

    /**
     * Last list parsed from the profile's style photo JSON in initDataInfo.
     */
    private List<NewsInfoCoverBean> newsInfoCoverBeans;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_setting;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {
        // Keeps the soft keyboard closed when the screen opens, even if an input field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tvTitle.setText("企业信息设置");
        tvRight.setText("保存");
        initRecycler();

        etCompanyIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the introduction's current length out of 200, e.g. 45 characters gives
                // "45/200"; the counter only displays the length and does not cut the text.
                tvContentNum.setText(etCompanyIntroduce.getText().toString().length() + "/200");
            }
        });
    }

    private void initRecycler() {
        // Four columns, matched by the span count of 4 given to the spacing decoration along with
        // a spacing of 10.
        recyclerPhotos.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerPhotos.addItemDecoration(new SpacingDecoration(4, 10));

        // The add tile starts the permission and picker flow; a delete drops that position from
        // both lists and redraws the whole grid.
        adapter = new CompanySettingAdapter(mActivity, companyPhotos, new CompanySettingAdapter.onClickListener() {
            @Override
            public void onAddClicked() {
                selectCompanyPhotos();
            }

            @Override
            public void onDelete(int position) {
                // Both lists must drop the same index; if they fell out of step, a later delete
                // would remove a different saved URL from the one shown.
                companyPhotos.remove(position);
                photoUrls.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerPhotos.setAdapter(adapter);
    }

    @Override
    protected MVCControl createControl() {
        // No MVC control is used; this screen calls the Retrofit API directly.
        return null;
    }

    @Override
    protected void initDetailData() {
        // Loads the saved company profile once the view is set up; a null data payload leaves the
        // form empty, and failures are only logged.
        RetrofitFactory.getInstence().API().getCompanyInfo()
                .compose(TransformerUi.<BaseEntity<CompanyInfoMeBean>>setThread())
                .subscribe(new BaseObserver<CompanyInfoMeBean>(BaseApplication.instance()) {
                    @Override
                    protected void onSuccess(BaseEntity<CompanyInfoMeBean> t) throws Exception {
                        if (t.getData() != null) {
                            Logger.e(t.getData().toString());

                            initDataInfo(t.getData());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                    }
                });

    }

    /**
     * Storage permission is asked first, then camera or gallery is offered; both routes return
     * with request code 34, so onActivityResult treats them alike.
     */
    private void selectCompanyPhotos() {
        AndPermissionUtils andPermissionUtils = new AndPermissionUtils();
        andPermissionUtils.requestPermission(this, new AndPermissionUtils.PermissionsCallBack() {
            @Override
            public void permissionsSuc() {
                TakePhotoDialog takePhotoDialog = new TakePhotoDialog(CompanySettingActivity.this, R.style.dialog_center);
                takePhotoDialog.setOnTakeClickListener(new TakePhotoDialog.OnTakeClickListener() {
                    @Override
                    public void onClick(int type) {
                        // type 1 takes a photo with the camera, anything else opens the gallery
                        if (type == 1) {
                            // The camera needs its own permission on top of the storage one
                            // granted above.
                            AndPermissionUtils andPermissionUtils = new AndPermissionUtils();
                            andPermissionUtils.requestPermission(CompanySettingActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                                @Override
                                public void permissionsSuc() {
                                    PictureSelector.create(CompanySettingActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .forResult(34);
                                }

                                @Override
                                public void permissionFail(List<String> permissions) {
                                    // Only when the user has chosen never to be asked again is a
                                    // dialog offered that leads to the app settings page; a plain
                                    // denial does nothing.
                                    if (AndPermission.hasAlwaysDeniedPermission(CompanySettingActivity.this, permissions)) {
                                        PermissionDialogUtils.showSettingDialog(CompanySettingActivity.this, permissions, new PermissionDialogUtils.PermissionSetCallback() {
                                            @Override
                                            public void setPermission() {
                                                myermission();
                                            }
                                        });
                                    }
                                }
                            }, Manifest.permission.CAMERA);
                        } else {
                            // The gallery limit keeps the total at eight, e.g. with 3 photos
                            // already in the grid the user may pick up to 5 more.
                            PictureSelector.create(CompanySettingActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                    .maxSelectNum(8 - companyPhotos.size())// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .forResult(34);
                        }
                    }
                });
            }

            @Override
            public void permissionFail(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(CompanySettingActivity.this, permissions)) {
                    PermissionDialogUtils.showSettingDialog(CompanySettingActivity.this, permissions, new PermissionDialogUtils.PermissionSetCallback() {
                        @Override
                        public void setPermission() {
                            myermission();
                        }
                    });
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    /**
     * Routes the bound clicks; view4 is the logo area and tv_right is the save action.
     */
    @OnClick({R.id.btn_back, R.id.view4, R.id.tv_company_setting_area, R.id.tv_right, R.id.tv_company_setting_authentication_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Leaving asks for confirmation first; only the confirm button goes back, and
                // cancelling keeps the edits on screen.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(false)
                        .asConfirm("确定放弃已编辑内容吗？", "",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        onBackPressed();
                                    }
                                }, null, false)
                        .show();

                break;
            case R.id.view4:
                selectLog();

                break;
            case R.id.tv_company_setting_area:
                selectAddress();
                break;
            case R.id.tv_right:
                saveCompanyInfo();
                break;
        }
    }

    /**
     * Checks the logo and then each text field in screen order, stopping at the first empty one
     * with a toast naming it, so no request is sent until all are filled.
     */
    private void saveCompanyInfo() {
        Gson gson = new Gson();
        // avatarUrl is set either from the loaded profile or from a finished logo upload; a logo
        // whose upload has not yet answered does not count.
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtils.showShort("请上传企业logo");
            return;
        }
        String CompanyName = etCompanyName.getText().toString();
        if (TextUtils.isEmpty(CompanyName)) {
            ToastUtils.showShort("请输入企业名称");
            return;
        }
        String area = tvArea.getText().toString();
        if (TextUtils.isEmpty(area)) {
            ToastUtils.showShort("请选择所在地");
            return;
        }

        String detailAddress = etDetailAddress.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }

        String mainBusiness = etMainBusiness.getText().toString();
        if (TextUtils.isEmpty(mainBusiness)) {
            ToastUtils.showShort("请输入主营业务");
            return;
        }

        String contacts = etContacts.getText().toString();
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShort("请输入联系人");
            return;
        }

        String contactsPhone = etContactsPhone.getText().toString();
        if (TextUtils.isEmpty(contactsPhone)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }


        String companyIntroduce = etCompanyIntroduce.getText().toString();
        if (TextUtils.isEmpty(companyIntroduce)) {
            ToastUtils.showShort("请输入企业介绍");
            return;
        }

        // Photos are optional; each uploaded URL is wrapped with empty strings in the bean's other
        // two fields, and the list goes to the server as a JSON string, so two URLs give a
        // two-element array and none gives "[]".
        List<NewsInfoCoverBean>list1=new ArrayList<>();
        for(String s:photoUrls){
            list1.add(new NewsInfoCoverBean("",s,""));
        }

        SeedCompanyInfoBean seedCompanyInfoBean = new SeedCompanyInfoBean(area, detailAddress, mainBusiness, contacts, contactsPhone, companyIntroduce, avatarUrl, CompanyName,gson.toJson(list1));
        Logger.e(seedCompanyInfoBean.toString());
        RetrofitFactory.getInstence().API().companyEdit(seedCompanyInfoBean)
                .compose(TransformerUi.<BaseEntity<Object>>setThread())
                .subscribe(new BaseObserver<Object>(CompanySettingActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> t) throws Exception {
                        Logger.e(t.toString());
                        // Status 100 marks success for this API; on success "1" is stored under
                        // "isCompany" and a HomeUpdateChange is posted on the RxBus before the
                        // screen closes, while any other status shows the server's message and
                        // keeps the form open.
                        if (t.getStatus() == 100) {
                            SPStaticUtils.put("isCompany", "1");
                            ToastUtils.showShort("保存成功！");
                            RxBus.getInstance().post(new HomeUpdateChange(false));
                            finish();

                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }

                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        Logger.e(throwable.getMessage());
                        // Network or parse errors keep the form open so the user can try again.
                        ToastUtils.showShort("请求出错");
                    }
                });

    }

    /**
     * Province and city names, suffix stripped, from the last address pick.
     */
    private String mProvince, mCity;

    /**
     * URL of the company logo; saveCompanyInfo refuses to send without it.
     */
    private String avatarUrl;

    private int isAuth;

    private void initDataInfo(CompanyInfoMeBean data) {
        // Fills the form from the server profile; the logo and name are always set, while the
        // other text fields are only written when their value is non-empty.
        Glide.with(CompanySettingActivity.this).load(data.getLogo()).into(ivLogo);
        etCompanyName.setText("" + data.getName());
        avatarUrl = data.getLogo();
        isAuth = data.getIsAuth();
        // Maps the verification code to a status label for -1, 1, 2 and 3; any other value leaves
        // the label's text unchanged.
        if (-1 == data.getIsAuth()) {
            tvAuthenticationStatus.setText("未认证");
        } else if (1 == data.getIsAuth()) {
            tvAuthenticationStatus.setText("审核中");
        } else if (2 == data.getIsAuth()) {
            tvAuthenticationStatus.setText("已认证");
        } else if (3 == data.getIsAuth()) {
            tvAuthenticationStatus.setText("未通过");
        }
        if (!AndroidUtils.isNullOrEmpty(data.getAddress())) {
            tvArea.setText("" + data.getAddress());
        }
        if (!AndroidUtils.isNullOrEmpty(data.getBusiness())) {
            etMainBusiness.setText("" + data.getBusiness());
        }
        if (!AndroidUtils.isNullOrEmpty(data.getContact())) {
            etContacts.setText("" + data.getContact());
        }
        if (!AndroidUtils.isNullOrEmpty(data.getContact_mobile())) {
            etContactsPhone.setText("" + data.getContact_mobile());
        }
        if (!AndroidUtils.isNullOrEmpty(data.getIntroduction())) {
            etCompanyIntroduce.setText("" + data.getIntroduction());
        }

        // Saved photos arrive as a JSON array of cover beans; only their t_url values are used,
        // added to both lists so the grid and the save request start with the same photos.
        if (!AndroidUtils.isNullOrEmpty(data.getStyle_photos())) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<NewsInfoCoverBean>>() {
            }.getType();
            newsInfoCoverBeans = gson.fromJson(data.getStyle_photos(), listType);

            if (newsInfoCoverBeans != null) {
                for (NewsInfoCoverBean n : newsInfoCoverBeans) {
                    companyPhotos.add(n.getT_url());
                    photoUrls.add(n.getT_url());
                }

                // Hands the filled companyPhotos list to the adapter so the grid shows the saved
                // photos.
                adapter.setData(companyPhotos);
            }
            Logger.e(newsInfoCoverBeans.toString());
        }

    }

    private void selectAddress() {
        // The address picker is attached to the activity's content root.
        ViewGroup view = getWindow().getDecorView().findViewById(android.R.id.content);
        AddresSelectUtils.selectPICKview(view,
                this, new AddresSelectUtils.SelectAddressCallBack() {
                    @Override
                    public void selectAddressBack(String province, String city, String area,
                                                  String lat, int op1, int op2, int op3) {

                        // The trailing province and city suffix characters are stripped before
                        // display; a name without the suffix is taken as it is.
                        mProvince = province.endsWith("省")
                                ? province.substring(0, province.length() - 1) : province;
                        mCity = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;

                        // Example: "浙江省" and "杭州市" show as "浙江" over "杭州" on two lines; an empty
                        // province shows the city alone.
                        if (mProvince != null && !mProvince.equals("")) {
                            tvArea.setText(mProvince + "\n" + mCity);
                        } else {
                            tvArea.setText(mCity);
                        }
                    }
                }, 0, 0, 0, false);
    }

    /**
     * Same permission and picker flow as the company photos, but limited to one image and
     * returning with request code 33, which onActivityResult treats as the logo.
     */
    private void selectLog() {
        AndPermissionUtils andPermissionUtils = new AndPermissionUtils();
        andPermissionUtils.requestPermission(this, new AndPermissionUtils.PermissionsCallBack() {
            @Override
            public void permissionsSuc() {
                TakePhotoDialog takePhotoDialog = new TakePhotoDialog(CompanySettingActivity.this, R.style.dialog_center);
                takePhotoDialog.setOnTakeClickListener(new TakePhotoDialog.OnTakeClickListener() {
                    @Override
                    public void onClick(int type) {
                        // type 1 takes a photo with the camera, anything else opens the gallery
                        if (type == 1) {
                            AndPermissionUtils andPermissionUtils = new AndPermissionUtils();
                            andPermissionUtils.requestPermission(CompanySettingActivity.this, new AndPermissionUtils.PermissionsCallBack() {
                                @Override
                                public void permissionsSuc() {
                                    PictureSelector.create(CompanySettingActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .forResult(33);
                                }

                                @Override
                                public void permissionFail(List<String> permissions) {
                                    if (AndPermission.hasAlwaysDeniedPermission(CompanySettingActivity.this, permissions)) {
                                        PermissionDialogUtils.showSettingDialog(CompanySettingActivity.this, permissions, new PermissionDialogUtils.PermissionSetCallback() {
                                            @Override
                                            public void setPermission() {
                                                myermission();
                                            }
                                        });
                                    }
                                }
                            }, Manifest.permission.CAMERA);
                        } else {
                            // With a limit of one, the gallery hands back at most one logo image.
                            PictureSelector.create(CompanySettingActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                    .maxSelectNum(1)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .forResult(33);
                        }
                    }
                });
            }

            @Override
            public void permissionFail(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(CompanySettingActivity.this, permissions)) {
                    PermissionDialogUtils.showSettingDialog(CompanySettingActivity.this, permissions, new PermissionDialogUtils.PermissionSetCallback() {
                        @Override
                        public void setPermission() {
                            myermission();
                        }
                    });
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the two picker results: 33 replaces the logo and 34 adds company photos; a
        // cancelled pick or any other request code falls through without action.
        super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 33 && resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // An empty logo result returns before files is cleared or any wait dialog opens.
                if (localMedias == null || localMedias.size() == 0) {
                    return;
                }
                // files is shared by both upload paths, so it is emptied before each new batch.
                files.clear();
                // Only the first picked image is used as the logo.
                LocalMedia media = localMedias.get(0);
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getRealPath();
                }
                // 压缩图片
                showWaiteDialog("图片压缩中");
                // Luban compresses the image asynchronously and reports through the listener;
                // images at or under 100 KB are passed through without compression.
                Luban.with(this)
                        .load(FileUtils.getFileByPath(path))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {

                                files.add(file);

                                showWaiteDialog("上传中");
                                // The compressed file is posted with tag "2"; these callbacks run
                                // on an OkHttp worker thread, which is why the new logo is loaded
                                // back on the UI thread.
                                uploadFiles(files,"2").enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        ToastUtils.showShort(e.getMessage());
                                        hideWaiteDialog();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        hideWaiteDialog();
                                        String result = response.body().string();
                                        Log.e("aaaaaaaaaaaaaa", result);
                                        JSONObject jsonObject = JSONObject.parseObject(result);
                                        int status=jsonObject.getIntValue("status");
                                        if(status==100){
                                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                                            // The first returned URL becomes the logo that
                                            // saveCompanyInfo sends; a status other than 100
                                            // leaves the previous logo in place.
                                            avatarUrl=(String) jsonArray.get(0);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Glide.with(mActivity).load(avatarUrl).into(ivLogo);
                                                }
                                            });
                                        }

                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression only closes the wait dialog; no upload is
                                // sent.
                                hideWaiteDialog();
                            }
                        }).launch();
            } else if (requestCode == 34 && resultCode == RESULT_OK) {
                // Company photos share request code 34 for the camera and the gallery. Each
                // uploaded URL is shown in the grid once its upload succeeds.
                showWaiteDialog("加载中");
                List<LocalMedia> logImages = PictureSelector.obtainMultipleResult(data);

                if(logImages == null || logImages.size() == 0) {
                    return;
                }

                // Each selected image is compressed on its own, and the results are sent together
                // in one request.
                files.clear();
                // A one-element array serves as a counter the anonymous listeners can change; it
                // counts every finished image, whether compression succeeded or not.
                final int[] compressDone = {0};
                for (int i = 0; i < logImages.size(); i++) {
                downLoadPosition = i;
                LocalMedia media = logImages.get(i);
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getRealPath();
                }
                // 压缩图片
                Luban.with(this)
                        .load(FileUtils.getFileByPath(path))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {

                                // A null file comes from onError below; it is counted but not
                                // added to the upload.
                                if (file != null) {
                                    files.add(file);
                                }
                                compressDone[0]++;

                                showWaiteDialog("上传中");

                                // upload once every selected image has been compressed or has failed
                                if(compressDone[0]==logImages.size() && !files.isEmpty()) {
                                    // The upload fires only after the last image finishes and at
                                    // least one compressed, e.g. 3 picked with 1 failing sends 2
                                    // files; if all failed, the else branch just closes the
                                    // dialog.
                                    uploadFiles(files,"2").enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            ToastUtils.showShort(e.getMessage());
                                            hideWaiteDialog();
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            hideWaiteDialog();
                                            String result = response.body().string();
                                            Log.e("aaaaaaaaaaaaaa", result);
                                            JSONObject jsonObject = JSONObject.parseObject(result);
                                            int status = jsonObject.getIntValue("status");
                                            if (status == 100) {
                                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                // Every URL in the response is appended to photoUrls
                                                // and companyPhotos in the order the server returns them.
                                                for (Object o : jsonArray) {
                                                    // Both lists get the same URL at the same position,
                                                    // keeping the index pairing that onDelete relies on.
                                                    photoUrls.add((String) o);
                                                    companyPhotos.add((String) o);
                                                }

                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The grid is switched to photoUrls, which holds the
                                                        // same entries in the same order as companyPhotos.
                                                        adapter.setData(photoUrls);
                                                    }
                                                });
                                            }

                                        }
                                    });
                                } else if (compressDone[0] == logImages.size()) {
                                    hideWaiteDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideWaiteDialog();
                                // Routing a failure through onSuccess(null) keeps the count moving
                                // so the batch can still finish.
                                onSuccess(null);
                            }
                        }).launch();
                }

            }
    }

    private void myermission() {
        // Opens the system permission settings for this app with request code 11, for permissions
        // the user has blocked for good.
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(11);
    }

    private boolean finishUpload=false;
    /**
     * Compressed files waiting to be uploaded; cleared at the start of each pick result.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Builds, but does not send, a multipart POST: each file becomes a part under the same field
     * name "file" with its own file name and an image/jpg type, followed by the tag field. The
     * caller enqueues the returned call, and each call gets its own new OkHttpClient.
     */
    private Call uploadFiles(List<File> files,String tag) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            String fileKey = "file";
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            builder.addPart(MultipartBody.Part.createFormData(fileKey, files.get(i).getName(), body));
        }
        builder.addFormDataPart("tag", tag);


        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://uploads.example/other/uploadOssMoreFile")
                .post(requestBody)
                .build();
        Call call = new OkHttpClient().newCall(request);
        return call;
    }

    private int downLoadPosition = 0;

    /**
     * Uploaded photo URLs sent to the server on save; they pair by index with companyPhotos.
     */
    private List<String> photoUrls=new ArrayList<>();
}
