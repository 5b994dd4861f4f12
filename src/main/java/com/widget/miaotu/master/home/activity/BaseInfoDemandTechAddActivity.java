/*
 * One form creates a nursery or edits one, chosen in initView from the "type" and "id" extras,
 * which also decide which sections show. initDetailData loads and fills the form only when an id
 * is present. The save button gathers the fields and up to three non-blank contacts into a
 * HeadGardenBean for BaseInfoDemandControl, which replies through addTechInfoSuccess or
 * addTechInfoFail. Delete goes straight to the API after a confirm dialog. The company section
 * shows only when creating and the stored "isCompany" is not "1", and a save with it showing
 * stores "1".
 */
package com.widget.miaotu.master.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.AddresSelectUtils;
import com.widget.miaotu.common.utils.dialog.CommonRemindDialog;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mvp.BaseInfoDemandControl;
import com.widget.miaotu.master.mvp.BaseInfoDemandView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Creates a nursery (extra type "0") or edits or deletes one (type "1", id). A user with no
 * company yet also names the company and its place here.
 */
public class BaseInfoDemandTechAddActivity extends MBaseActivity implements BaseInfoDemandView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.et_demand_tech_add_name)
    EditText etDemandTechAddName;
    @BindView(R.id.tv_demand_tech_add_address)
    TextView tvDemandTechAddAddress;
    @BindView(R.id.et_demand_tech_add_address_details)
    EditText etDemandTechAddAddressDetails;
    @BindView(R.id.et_demand_tech_add_area)
    EditText etDemandTechAddArea;
    @BindView(R.id.et_demand_tech_add_contacts)
    EditText etDemandTechAddContacts;
    @BindView(R.id.et_demand_tech_add_mobile)
    EditText etDemandTechAddMobile;
    @BindView(R.id.et_demand_comment_name)
    EditText etDemandCommentName;
    @BindView(R.id.tv_demand_comment_address)
    TextView tvDemandCommentAddress;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_demand_tech_add_contacts2)
    EditText etDemandTechAddContacts2;
    @BindView(R.id.et_demand_tech_add_mobile2)
    EditText etDemandTechAddMobile2;
    @BindView(R.id.ll_contact2)
    LinearLayout llContact2;
    @BindView(R.id.et_demand_tech_add_contacts3)
    EditText etDemandTechAddContacts3;
    @BindView(R.id.et_demand_tech_add_mobile3)
    EditText etDemandTechAddMobile3;
    @BindView(R.id.ll_contact3)
    LinearLayout llContact3;
    @BindView(R.id.ll_contact_add)
    LinearLayout llContactAdd;
    @BindView(R.id.ll_nursery_delete)
    LinearLayout llNurseryDelete;

    /**
     * Empty means create mode; initDetailData skips loading on it, and it is sent as is in the
     * save request.
     */
    private String id = "";
    /**
     * Nursery place, set by the first picker or by the loaded nursery.
     */
    private String province = "";
    private String city = "";
    /**
     * Company place, set only by the second picker, so it stays empty unless picked.
     */
    private String companyProvince = "";
    private String companyCity = "";
    /**
     * Last picker indexes for each of the two pickers, so each reopens on its previous choice;
     * they start at 0.
     */
    private int[] options = new int[3];
    private int[] companyOptions = new int[3];

    @Override
    protected MVCControl createControl() {
        return new BaseInfoDemandControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info_demand_tech_add;
    }

    @Override
    protected void initView() {
        // Any type other than "1", including a missing extra, means create.
        boolean edit = "1".equals(getIntent().getStringExtra("type"));
        if (edit) {
            id = getIntent().getStringExtra("id");
        }
        tv_title.setText(edit ? "编辑苗圃" : "添加苗圃");
        btnBack.setOnClickListener(v -> finish());
        llNurseryDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Hidden when editing, or when the stored flag says the user already has a company.
        llComment.setVisibility(edit || "1".equals(SPStaticUtils.getString("isCompany")) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initDetailData() {
        // Create mode has nothing to load.
        if (id.isEmpty()) {
            return;
        }
        RetrofitFactory.getInstence().API().gardenDetail(new HeadIdBean(id)).compose(setThread())
                .subscribe(new BaseObserver<GardenListBean>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<GardenListBean> entity) {
                        // 100 is the success status; anything else only shows the server message
                        // and leaves the form blank.
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        GardenListBean garden = entity.getData();
                        etDemandTechAddName.setText(garden.getGardenName());
                        province = garden.getProvince();
                        city = garden.getCity();
                        tvDemandTechAddAddress.setText(province + city);
                        etDemandTechAddAddressDetails.setText(garden.getAddress());
                        etDemandTechAddArea.setText(garden.getAcreage());
                        // Maps contact index to its name and mobile fields; the loop stops at
                        // three rows even if the server returns more.
                        EditText[][] rows = {{etDemandTechAddContacts, etDemandTechAddMobile},
                                {etDemandTechAddContacts2, etDemandTechAddMobile2}, {etDemandTechAddContacts3, etDemandTechAddMobile3}};
                        for (int i = 0; i < garden.getContacts().size() && i < rows.length; i++) {
                            rows[i][0].setText(garden.getContacts().get(i).getName());
                            rows[i][1].setText(garden.getContacts().get(i).getMobile());
                        }
                        // Rows beyond the loaded count stay hidden; for example, two contacts show
                        // row 2 and hide row 3.
                        llContact2.setVisibility(garden.getContacts().size() > 1 ? View.VISIBLE : View.GONE);
                        llContact3.setVisibility(garden.getContacts().size() > 2 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @OnClick({R.id.ll_contact_add, R.id.ll_nursery_delete, R.id.stv_add_miaopu_wancheng,
            R.id.ll_base_info_demand_tech_address, R.id.ll_base_info_demand_tech_address2})
    public void onClick(View view) {
        ViewGroup root = findViewById(android.R.id.content);
        switch (view.getId()) {
            case R.id.ll_contact_add:
                // Each tap reveals the next hidden row in order; once both extra rows show, it
                // only toasts the three-contact limit.
                if (llContact2.getVisibility() != View.VISIBLE) {
                    llContact2.setVisibility(View.VISIBLE);
                } else if (llContact3.getVisibility() != View.VISIBLE) {
                    llContact3.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("最多添加3个联系人");
                }
                break;
            case R.id.ll_base_info_demand_tech_address:
                // The keyboard is hidden first so the picker is not covered.
                hideInput();
                AddresSelectUtils.selectPICKview(root, this, (p, c, area, address, o1, o2, o3) -> {
                    province = p;
                    city = c;
                    options = new int[]{o1, o2, o3};
                    tvDemandTechAddAddress.setText(address);
                }, options[0], options[1], options[2], false);
                break;
            case R.id.ll_base_info_demand_tech_address2:
                hideInput();
                AddresSelectUtils.selectPICKview(root, this, (p, c, area, address, o1, o2, o3) -> {
                    companyProvince = p;
                    companyCity = c;
                    companyOptions = new int[]{o1, o2, o3};
                    tvDemandCommentAddress.setText(address);
                }, companyOptions[0], companyOptions[1], companyOptions[2], false);
                break;
            case R.id.ll_nursery_delete:
                new CommonRemindDialog(this, R.style.dialog_center, "提示", "删除苗圃将同时删除其中的苗木，确定删除吗？",
                        "取消", "删除", R.color.color_666666, R.color.colorAccent)
                        .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                            @Override
                            public void onLeftClicked() {
                            }

                            @Override
                            public void onRightClicked() {
                                delete();
                            }
                        });
                break;
            case R.id.stv_add_miaopu_wancheng:
                // Rows are read in order whether shown or not; addContact drops blank ones.
                List<GardenListBean.ContactsBean> contacts = new ArrayList<>();
                addContact(contacts, etDemandTechAddContacts, etDemandTechAddMobile);
                addContact(contacts, etDemandTechAddContacts2, etDemandTechAddMobile2);
                addContact(contacts, etDemandTechAddContacts3, etDemandTechAddMobile3);
                // The company name is sent only when the company section shows; the company place
                // is always sent and is empty unless picked.
                boolean newCompany = llComment.getVisibility() == View.VISIBLE;
                ((BaseInfoDemandControl) mControl).saveGarden(new HeadGardenBean(id, text(etDemandTechAddName), province, city,
                        text(etDemandTechAddAddressDetails), text(etDemandTechAddArea), contacts,
                        newCompany ? text(etDemandCommentName) : "", companyProvince, companyCity));
                break;
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private static void addContact(List<GardenListBean.ContactsBean> contacts, EditText name, EditText mobile) {
        // A row is kept if either field has text; for example, a name with no mobile becomes a
        // contact with an empty mobile.
        if (!TextUtils.isEmpty(text(name)) || !TextUtils.isEmpty(text(mobile))) {
            contacts.add(new GardenListBean.ContactsBean(text(name), text(mobile)));
        }
    }

    private void delete() {
        RetrofitFactory.getInstence().API().deleteGarden(new HeadIdBean(id)).compose(setThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        ToastUtils.showShort(entity.getStatus() == 100 ? "删除成功" : entity.getMessage());
                        // The screen closes only on status 100; any other status leaves it open
                        // with the server message.
                        if (entity.getStatus() == 100) {
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @Override
    public void addTechInfoSuccess() {
        // The section was showing, so this save also set up the company, and the flag keeps the
        // section hidden from now on.
        if (llComment.getVisibility() == View.VISIBLE) {
            SPStaticUtils.put("isCompany", "1");
        }
        ToastUtils.showShort("保存成功");
        finish();
    }

    @Override
    public void addTechInfoFail(String s) {
        ToastUtils.showShort(s);
    }
}
