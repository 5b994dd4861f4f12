package com.widget.miaotu.master.miaopu;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.http.bean.head.HeadCompanyFollowBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.CompanyDetailActivity;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecord;
import com.widget.miaotu.master.miaopu.activity.CompanySettingActivity;
import com.widget.miaotu.master.miaopu.activity.FansActivity;
import com.widget.miaotu.master.miaopu.activity.MarketingManagementActivity;
import com.widget.miaotu.master.miaopu.activity.MyNurseryActivity;
import com.widget.miaotu.master.miaopu.activity.RecentVisitorsActivity;
import com.widget.miaotu.master.miaopu.activity.SelectPosterTemplateActivity;
import com.widget.miaotu.master.mine.activity.MeInfoActivity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiaoPuFragmentTest extends NurseryTest {

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).isShown();
    }

    @Test
    public void signedOutOrWithoutANurseryTheTabOffersToAddOne() {
        SPStaticUtils.clear();
        MainActivity main = nurseryTab();
        assertTrue(shown(main, R.id.empty_nursery));
        click(main, R.id.stv_add_nursery_2);
        started(main, LoginCodeActivity.class);

        login(newPhone());
        main = nurseryTab();
        MainActivity tab = main;
        TestApp.waitUntil(() -> shown(tab, R.id.empty_nursery));
        click(main, R.id.stv_add_nursery_2);
        assertEquals("0", started(main, BaseInfoDemandTechAddActivity.class).getStringExtra("type"));

        nursery("东坡苗圃");
        ((SmartRefreshLayout) main.findViewById(R.id.smartRfL_nursery)).autoRefresh();
        TestApp.waitUntil(() -> "东坡苗圃园林".equals(text(tab, R.id.tv_company_name)));
        assertTrue(!shown(main, R.id.empty_nursery) && shown(main, R.id.rl_company_info));
    }

    @Test
    public void theDashboardCountsVisitorsCallersAndFansAndItsRowsOpenTheTools() {
        String ownerPhone = newPhone();
        String owner = login(ownerPhone).getUserId();
        int seedling = seedling(nursery("西坡苗圃"), "西坡红枫");
        login(newPhone());
        api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        api().saveCallRecord(new HeadSaveCallRecord(seedling + "", owner, "", "13900000000")).blockingFirst();
        api().followCompany(new HeadCompanyFollowBean(owner)).blockingFirst();
        login(ownerPhone);

        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> "西坡苗圃园林".equals(text(main, R.id.tv_company_name)));
        assertEquals("1/1/1", text(main, R.id.tv_miaopu_visited) + "/" + text(main, R.id.tv_miaopu_call) + "/" + text(main, R.id.tv_miaopu_fans));

        click(main, R.id.rl_recent_visitor);
        assertEquals(2, started(main, RecentVisitorsActivity.class).getIntExtra("status", 0));
        click(main, R.id.rl_contact_record);
        assertEquals(1, started(main, RecentVisitorsActivity.class).getIntExtra("status", 0));
        click(main, R.id.rl_fans_list);
        started(main, FansActivity.class);
        click(main, R.id.rl_seedling_management);
        started(main, MyNurseryActivity.class);
        click(main, R.id.rl_stock_list);
        started(main, MyNurseryActivity.class);
        click(main, R.id.rl_marketing_management);
        started(main, MarketingManagementActivity.class);
        click(main, R.id.rl_generate_poster);
        started(main, SelectPosterTemplateActivity.class);
        click(main, R.id.rl_company_settings);
        started(main, CompanySettingActivity.class);
        click(main, R.id.tv_personal_to_finish);
        started(main, MeInfoActivity.class);
        click(main, R.id.rl_company_preview);
        assertEquals(owner, started(main, CompanyDetailActivity.class).getStringExtra("userId"));
        click(main, R.id.rl_seedling_register);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddTreeDialog);
        click(main, R.id.rl_company_qr_code);
        assertEquals("敬请期待", TestApp.lastToast());
    }
}
