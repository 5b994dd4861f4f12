/*
 * Tests the nursery tab of the main screen as seen by a signed-out user, by a user without a
 * nursery, and by a company owner. ownerWithAFan builds the owner case: an owner's nursery and
 * seedling, and a second account that follows the owner's company, views the seedling twice and
 * saves one call record about it. After that the owner is signed in again. The dashboard counts,
 * the rows that open each tool, and the fan, visitor and caller lists are checked against that
 * data. Each opened list leads on to the fan's profile.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.http.bean.head.HeadCompanyFollowBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.master.home.activity.BaseInfoDemandTechAddActivity;
import com.widget.miaotu.master.home.activity.CompanyDetailActivity;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecord;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;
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

    /**
     * isShown is true only if the view and all of its ancestors are visible and the view is
     * attached to a window.
     */
    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).isShown();
    }

    /**
     * A company owner (signed in again at the end) whose seedling the fan looked at twice and
     * called about, and whose company the fan follows; returns the owner's and the fan's ids.
     */
    private static String[] ownerWithAFan(String place, String fanPhone) {
        String ownerPhone = newPhone();
        String owner = TestApp.signIn(ownerPhone);
        // The nursery and seedling names are built from place, which keeps each test's data
        // separate from the others'.
        int seedling = seedling(nursery(place + "苗圃"), place + "海棠");
        // Signing in as the fan switches the current account, so the follow, the two views and the
        // call record below are all made as the fan.
        String fan = TestApp.signIn(fanPhone);
        TestApp.api().followCompany(new HeadCompanyFollowBean(owner)).blockingFirst();
        TestApp.api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        TestApp.api().seedlingDetail(new HeadIdBean(seedling + "")).blockingFirst();
        TestApp.api().saveCallRecord(new HeadSaveCallRecord(seedling + "", owner, fanPhone, "13900000000")).blockingFirst();
        // Switching back to the owner lets the caller open the owner's dashboard directly.
        TestApp.signIn(ownerPhone);
        return new String[]{owner, fan};
    }

    @Test
    public void signedOutOrWithoutANurseryTheTabOffersToAddOne() {
        // With preferences cleared there is no signed-in user, so the add button leads to the
        // login screen.
        SPStaticUtils.clear();
        MainActivity main = nurseryTab();
        assertTrue(shown(main, R.id.empty_nursery));
        TestApp.click(main, R.id.stv_add_nursery_2);
        TestApp.started(main, LoginCodeActivity.class);

        TestApp.signIn(newPhone());
        main = nurseryTab();
        // A separate variable holds main because main is reassigned in this test, and a lambda may
        // only capture a variable that is effectively final.
        MainActivity tab = main;
        TestApp.waitUntil(() -> shown(tab, R.id.empty_nursery));
        TestApp.click(main, R.id.stv_add_nursery_2);
        // A signed-in user with no nursery gets the add screen, with type "0".
        assertEquals("0", TestApp.started(main, BaseInfoDemandTechAddActivity.class).getStringExtra("type"));

        nursery("东坡苗圃");
        // The nursery is created after the tab has loaded, so switching away to another tab and
        // back is what makes the tab show the new company. Its name is the given nursery name
        // followed by 园林.
        TestApp.click(main, R.id.tv_main_mine);
        TestApp.click(main, R.id.tv_main_miaopu);
        TestApp.waitUntil(() -> "东坡苗圃园林".equals(TestApp.text(tab, R.id.tv_company_name)));
        assertTrue(!shown(main, R.id.empty_nursery) && shown(main, R.id.rl_company_info));
    }

    @Test
    public void theDashboardCountsVisitorsCallersAndFansAndItsRowsOpenTheTools() {
        String fanPhone = newPhone();
        String owner = ownerWithAFan("西坡", fanPhone)[0];
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> "西坡苗圃园林".equals(TestApp.text(main, R.id.tv_company_name)));
        // The fan viewed the seedling twice, but the visitor count is still 1, and the call and
        // fan counts are also 1.
        assertEquals("1/1/1", TestApp.text(main, R.id.tv_miaopu_visited) + "/" + TestApp.text(main, R.id.tv_miaopu_call) + "/" + TestApp.text(main, R.id.tv_miaopu_fans));

        TestApp.click(main, R.id.rl_recent_visitor);
        // Both record rows open the same activity and differ only in the status extra: 2 for
        // visitors and 1 for calls.
        assertEquals(2, TestApp.started(main, RecentVisitorsActivity.class).getIntExtra("status", 0));
        TestApp.click(main, R.id.rl_contact_record);
        assertEquals(1, TestApp.started(main, RecentVisitorsActivity.class).getIntExtra("status", 0));
        TestApp.click(main, R.id.rl_fans_list);
        TestApp.started(main, FansActivity.class);
        TestApp.click(main, R.id.rl_seedling_management);
        TestApp.started(main, MyNurseryActivity.class);
        TestApp.click(main, R.id.rl_marketing_management);
        TestApp.started(main, MarketingManagementActivity.class);
        TestApp.click(main, R.id.rl_generate_poster);
        TestApp.started(main, SelectPosterTemplateActivity.class);
        TestApp.click(main, R.id.rl_company_settings);
        TestApp.started(main, CompanySettingActivity.class);
        TestApp.click(main, R.id.tv_personal_to_finish);
        TestApp.started(main, MeInfoActivity.class);
        TestApp.click(main, R.id.rl_company_preview);
        assertEquals(owner, TestApp.started(main, CompanyDetailActivity.class).getStringExtra("userId"));
        TestApp.click(main, R.id.rl_seedling_register);
        // Registering a seedling opens a dialog here instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddTreeDialog);
        TestApp.click(main, R.id.rl_company_qr_code);
        // The QR code row only shows a toast.
        assertEquals("敬请期待", TestApp.lastToast());
    }

    @Test
    public void fansVisitorsAndCallersOpenTheirProfiles() {
        String fanPhone = newPhone();
        String fan = ownerWithAFan("东篱", fanPhone)[1];
        // substring(7) keeps the phone from its eighth character on, which for an eleven-digit
        // number is the last four digits.
        String nickname = "苗友" + fanPhone.substring(7);
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_fans_list).isShown());

        TestApp.click(main, R.id.rl_fans_list);
        FansActivity fans = TestApp.open(FansActivity.class, TestApp.started(main, FansActivity.class));
        View row = TestApp.row(fans.findViewById(R.id.recycler_fans), 0);
        assertEquals("1/1 " + nickname + " 关注了您的企业", TestApp.text(fans, R.id.tv_fans_total_num) + "/" + TestApp.text(fans, R.id.tv_fans_new_num)
                + " " + TestApp.text(row, R.id.tv_fans_name) + " " + TestApp.text(row, R.id.tv_fans_content));
        // A fan not yet seen has a visible red dot. After the list is opened again the dot is
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_fans_red_point).getVisibility());
        row.performClick();
        assertEquals(fan, TestApp.started(fans, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        TestApp.click(main, R.id.rl_fans_list);
        FansActivity seen = TestApp.open(FansActivity.class, TestApp.started(main, FansActivity.class));
        assertEquals(View.INVISIBLE, TestApp.row(seen.findViewById(R.id.recycler_fans), 0).findViewById(R.id.view_fans_red_point).getVisibility());

        // The expected texts are indexed by the screen's status extra: 1 for call records and 2
        // for recent visitors. Index 0 is never used.
        String[] expected = {"", "来电记录 拨打了您的电话，咨询东篱海棠", "最近访客 浏览了您的苗木东篱海棠"};
        for (int id : new int[]{R.id.rl_contact_record, R.id.rl_recent_visitor}) {
            TestApp.click(main, id);
            RecentVisitorsActivity records = TestApp.open(RecentVisitorsActivity.class, TestApp.started(main, RecentVisitorsActivity.class));
            RecyclerView list = records.findViewById(R.id.recycler_recent_visitors);
            row = TestApp.row(list, 0);
            // Each record list has exactly one row, even though the seedling was viewed twice.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(expected[records.getIntent().getIntExtra("status", 0)], TestApp.text(records, R.id.tv_title) + " " + TestApp.text(row, R.id.tv_fans_content));
            row.performClick();
            assertEquals(fan, TestApp.started(records, FriendsDetailsActivity.class).getStringExtra("userIdX"));
        }
    }
}
