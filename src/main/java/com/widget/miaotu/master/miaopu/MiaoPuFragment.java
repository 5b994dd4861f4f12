/*
 * Drives the nursery tab. Each time the tab becomes visible it reloads: it checks sign-in, fetches
 * the garden list, and only when a garden exists fetches the company info that fills the header
 * and counters. The gardens list is shared state, refilled by load and read by addSeedling to
 * choose between the new-nursery form and AddTreeDialog. Each path through this chain ends by
 * finishing the refresh, and row clicks send signed-out users to the code login before opening the
 * tapped tool.
 */
package com.widget.miaotu.master.miaopu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.common.utils.rclayout.RCImageView;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.CompanyInfoMeBean;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.CompanyDetailActivity;
import com.widget.miaotu.master.miaopu.activity.CompanySettingActivity;
import com.widget.miaotu.master.miaopu.activity.FansActivity;
import com.widget.miaotu.master.miaopu.activity.MarketingManagementActivity;
import com.widget.miaotu.master.miaopu.activity.MyNurseryActivity;
import com.widget.miaotu.master.miaopu.activity.RecentVisitorsActivity;
import com.widget.miaotu.master.miaopu.activity.SelectPosterTemplateActivity;
import com.widget.miaotu.master.mine.activity.MeInfoActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 苗圃: my company's header, its visitor / call / fan counts and the rows to the nursery tools;
 * without a nursery (or signed out) the "add nursery" state instead.
 */
public class MiaoPuFragment extends BaseFragment {

    @BindView(R.id.smartRfL_nursery)
    SmartRefreshLayout smartRfL_nursery;
    @BindView(R.id.empty_nursery)
    LinearLayout empty_nursery;
    @BindView(R.id.stv_add_nursery_2)
    ShapeTextView tv_add_nursery_2;
    @BindView(R.id.rciv_company_name)
    RCImageView rcivCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_person_data)
    RelativeLayout rlPersonData;
    @BindView(R.id.rl_company_info)
    RelativeLayout rlCompanyInfo;
    @BindView(R.id.tv_miaopu_visited)
    ShapeTextView tvVisited;
    @BindView(R.id.tv_miaopu_call)
    ShapeTextView tvCall;
    @BindView(R.id.tv_miaopu_fans)
    ShapeTextView tvFans;
    @BindView(R.id.iv_extend_enable)
    ImageView ivExtendEnable;

    /**
     * Looked up in initViewAndData; showDashboard dereferences it, so load must not run before
     * that.
     */
    private View dashboard;
    /**
     * Replaced whole only by a response with status 100, then read by addSeedling.
     */
    private final List<GardenListBean> gardens = new ArrayList<>();

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_miao_pu;
    }

    @Override
    protected void initViewAndData(View view) {
        dashboard = view.findViewById(R.id.ll_nursery_dashboard);
        // Only pull-to-refresh is used; each pull reruns load.
        smartRfL_nursery.setEnableLoadMore(false);
        smartRfL_nursery.setOnRefreshListener(refreshLayout -> load());
        // Same target as addSeedling's no-nursery branch, the form with type "0", but only after
        // sign-in.
        tv_add_nursery_2.setOnClickListener(v -> {
            if (!isLogin()) {
                startActivity(new Intent(getActivity(), LoginCodeActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), BaseInfoDemandTechAddActivity.class).putExtra("type", "0"));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden behind another tab, so loading is
        // skipped then and left to onHiddenChanged.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hiding and showing fragments does not call onResume, so this reloads
        // when the tab shows again.
        if (!hidden) {
            load();
        }
    }

    /**
     * Signed out shows the add-nursery state without a request; signed in, the nurseries decide
     * between that state and the dashboard, whose company and counts load next.
     */
    private void load() {
        // No request is made while signed out; the refresh is still finished so a pull gesture
        // does not keep spinning.
        if (!isLogin()) {
            showDashboard(false);
            smartRfL_nursery.finishRefresh();
            return;
        }
        RetrofitFactory.getInstence().API().gardenList().compose(setThread())
                .subscribe(new BaseObserver<List<GardenListBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GardenListBean>> t) throws Exception {
                        // Any status other than 100 keeps the previous gardens and view state and
                        // shows the server message.
                        if (t.getStatus() != 100) {
                            smartRfL_nursery.finishRefresh();
                            ToastUtils.showShort(t.getMessage());
                            return;
                        }
                        gardens.clear();
                        // Null data counts as no gardens and leads to the add-nursery state.
                        if (t.getData() != null) {
                            gardens.addAll(t.getData());
                        }
                        showDashboard(!gardens.isEmpty());
                        // The refresh stays open while the company info loads; loadCompany
                        // finishes it on both success and failure.
                        if (gardens.isEmpty()) {
                            smartRfL_nursery.finishRefresh();
                        } else {
                            loadCompany();
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        // A failed request keeps the previous view state; only the spinner stops.
                        smartRfL_nursery.finishRefresh();
                    }
                });
    }

    private void loadCompany() {
        RetrofitFactory.getInstence().API().getCompanyInfo().compose(setThread())
                .subscribe(new BaseObserver<CompanyInfoMeBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<CompanyInfoMeBean> t) throws Exception {
                        // Finished first, so even a status other than 100 stops the spinner.
                        smartRfL_nursery.finishRefresh();
                        if (t.getStatus() != 100) {
                            ToastUtils.showShort(t.getMessage());
                            return;
                        }
                        CompanyInfoMeBean company = t.getData();
                        GlideUtils.loadUrl(getActivity(), company.getLogo(), rcivCompany);
                        tvCompanyName.setText(company.getName());
                        tvVisited.setText(String.valueOf(company.getVisitNum()));
                        tvCall.setText(String.valueOf(company.getCallNum()));
                        tvFans.setText(String.valueOf(company.getFansNum()));
                        // the company is complete with a logo and an introduction
                        rlCompanyInfo.setVisibility(TextUtils.isEmpty(company.getLogo()) || TextUtils.isEmpty(company.getIntroduction())
                                ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFail(Throwable e) throws Exception {
                        smartRfL_nursery.finishRefresh();
                    }
                });
    }

    private void showDashboard(boolean show) {
        // The dashboard and the empty state never show together: showing one hides the other.
        dashboard.setVisibility(show ? View.VISIBLE : View.GONE);
        empty_nursery.setVisibility(show ? View.GONE : View.VISIBLE);
        // members can promote seedlings; the profile is complete with an avatar
        ivExtendEnable.setVisibility("2".equals(SPStaticUtils.getString("isVip")) ? View.VISIBLE : View.GONE);
        // Both rows are reread from preferences on every call; this one shows while the stored
        // "heed_image_url" string is empty.
        rlPersonData.setVisibility(TextUtils.isEmpty(SPStaticUtils.getString("heed_image_url")) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_recent_visitor, R.id.rl_contact_record, R.id.rl_fans_list, R.id.rl_seedling_register,
            R.id.rl_seedling_management, R.id.rl_company_preview, R.id.rl_marketing_management, R.id.rl_update,
            R.id.rl_generate_poster, R.id.tv_to_do_more, R.id.tv_personal_to_finish, R.id.tv_company_to_finish,
            R.id.rl_company_settings, R.id.rl_company_authentication, R.id.rl_nursery_settings,
            R.id.rl_company_qr_code, R.id.rl_share_company, R.id.rl_stock_list})
    public void onClicked(View view) {
        // Every listed row needs sign-in, even the ones that only show the placeholder toast.
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginCodeActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_recent_visitor:
                // RecentVisitorsActivity serves two lists: status 2 for the visitor row and status
                // 1 for the contact-record row.
                startActivity(new Intent(getActivity(), RecentVisitorsActivity.class).putExtra("status", 2));
                break;
            case R.id.rl_contact_record:
                startActivity(new Intent(getActivity(), RecentVisitorsActivity.class).putExtra("status", 1));
                break;
            case R.id.rl_fans_list:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.rl_seedling_register:
                addSeedling();
                break;
            // Seedling management and the stock list open the same screen.
            case R.id.rl_seedling_management:
            case R.id.rl_stock_list:
                startActivity(new Intent(getActivity(), MyNurseryActivity.class));
                break;
            case R.id.rl_company_preview:
                // Previews the signed-in user's own company by passing the stored "userId".
                startActivity(new Intent(getActivity(), CompanyDetailActivity.class).putExtra("userId", SPStaticUtils.getString("userId")));
                break;
            case R.id.rl_marketing_management:
                startActivity(new Intent(getActivity(), MarketingManagementActivity.class));
                break;
            case R.id.rl_generate_poster:
                startActivity(new Intent(getActivity(), SelectPosterTemplateActivity.class));
                break;
            case R.id.rl_company_settings:
            case R.id.tv_company_to_finish:
                startActivity(new Intent(getActivity(), CompanySettingActivity.class));
                break;
            case R.id.tv_personal_to_finish:
                startActivity(new Intent(getActivity(), MeInfoActivity.class));
                break;
            // The six rows without a case, such as update, QR code and share, show the "敬请期待"
            // toast.
            default:
                ToastUtils.showShort("敬请期待");
                break;
        }
    }

    /**
     * As the seedling list's add button: no nursery opens the new-nursery form, otherwise the
     * nursery to add to is asked for.
     */
    private void addSeedling() {
        // gardens comes from the last successful load, so before one completes this opens the
        // form.
        if (gardens.isEmpty()) {
            startActivity(new Intent(getActivity(), BaseInfoDemandTechAddActivity.class).putExtra("type", "0"));
            return;
        }
        List<NurseryNameBean> names = new ArrayList<>();
        for (GardenListBean garden : gardens) {
            // garden.getId() + "" passes the id as a string, so id 12 becomes "12"; the names keep
            // the order of gardens.
            names.add(new NurseryNameBean(garden.getGardenName(), garden.getId() + "", 0));
        }
        new AddTreeDialog(getActivity(), names).show();
    }
}
