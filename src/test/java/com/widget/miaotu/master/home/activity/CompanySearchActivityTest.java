/*
 * Tests finding a company by name, opening its detail page, following and unfollowing it, sharing
 * it and listing its seedlings, plus the refusals for following your own company and for a user
 * without one. One user creates the nursery and seedling, and another user does the searching. The
 * page helper builds CompanyDetailActivity from an intent and waits until the company name has
 * loaded.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.master.home.adapter.CompanySearchDetailAdapter;
import com.widget.miaotu.master.home.adapter.CompanySeedlingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanySearchActivityTest extends SeedlingTest {

    /**
     * Waiting for the name means the page's data has arrived before any click on it.
     */
    private static CompanyDetailActivity page(Intent intent, String name) {
        CompanyDetailActivity page = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> name.equals(TestApp.text(page, R.id.tv_company_name)));
        return page;
    }

    @Test
    public void findACompanyFollowAndShareItAndSeeItsSeedlings() {
        // signIn returns the user id, which the tests later compare with the userId extras.
        String owner = TestApp.signIn("13700000051");
        seedling(nursery("梧桐苗圃", "梧桐园林"), "梧桐一", "乔木", "45", 1);
        // Switching users makes the later follow a follow of someone else's company.
        TestApp.signIn("13700000052");
        CompanySearchActivity companies = start(CompanySearchActivity.class, "companyInfo", "梧桐");
        RecyclerView list = companies.findViewById(R.id.recycler_company_search);
        // found is the adapter's own list, so polling it sees each reload, including the empty one
        // after the new search text.
        List<HomeSearchJavaBean> found = ((CompanySearchDetailAdapter) list.getAdapter()).getData();
        TestApp.waitUntil(() -> found.size() == 1);
        clickRow(list, 0);
        assertEquals("浙江省杭州市", TestApp.text(companies, R.id.tv_company_search_detail_address));
        Intent opened = shadowOf(companies).getNextStartedActivity();
        assertEquals(owner, opened.getStringExtra("userId"));
        // A name that matches no company empties the result list.
        type(companies, R.id.etc_company_search, "梧桐林场");
        TestApp.waitUntil(found::isEmpty);

        CompanyDetailActivity page = page(opened, "梧桐园林");
        assertEquals("王经理 1个", TestApp.text(page, R.id.tv_detail_contacts) + " " + TestApp.text(page, R.id.tv_detail_nursery_num));
        TestApp.click(page, R.id.tv_company_follow);
        TestApp.waitUntil(() -> "已关注".equals(TestApp.text(page, R.id.tv_company_follow)));
        // A second page built from the same intent shows one fan, so the follow was saved, not
        // just shown.
        assertEquals("粉丝 1", TestApp.text(page(opened, "梧桐园林"), R.id.tv_company_fans_num));
        // Tapping again unfollows, and the count returns to zero.
        TestApp.click(page, R.id.tv_company_follow);
        TestApp.waitUntil(() -> "粉丝 0".equals(TestApp.text(page, R.id.tv_company_fans_num)));

        TestApp.click(page, R.id.iv_user_info_share);
        // The first share target is clicked through the dialog's list; in this environment sharing
        // ends in a failure toast.
        ListView targets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        TestApp.waitUntil(() -> "分享失败".equals(TestApp.lastToast()));

        TestApp.click(page, R.id.tv_company_seedling_all);
        CompanySeedlingActivity seedlings = Robolectric.buildActivity(CompanySeedlingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView grid = seedlings.findViewById(R.id.recycler_company_seedling);
        TestApp.waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("梧桐一", ((CompanySeedlingAdapter) grid.getAdapter()).getData().get(0).getSeedlingName());
        // The header joins the all-seedlings label with the company name.
        assertEquals("全部苗木 | 梧桐园林", TestApp.text(seedlings, R.id.tv_company_seedling_back));
        TestApp.click(seedlings, R.id.view1);
        // view1 on the seedlings screen opens a page for the owner's user id.
        assertEquals(owner, shadowOf(seedlings).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void noOneFollowsTheirOwnCompanyAndAUserWithoutOneHasNoPage() {
        String owner = TestApp.signIn("13700000053");
        nursery("银桦苗圃", "银桦园林");
        // The page is opened by userId with company_id "0", and the owner is that same user.
        CompanyDetailActivity own = start(CompanyDetailActivity.class, "company_id", "0", "userId", owner);
        TestApp.waitUntil(() -> "银桦园林".equals(TestApp.text(own, R.id.tv_company_name)));
        TestApp.click(own, R.id.tv_company_follow);
        TestApp.waitUntil(() -> "不能关注自己的企业".equals(TestApp.lastToast()));
        assertEquals("粉丝 0", TestApp.text(own, R.id.tv_company_fans_num));

        // A freshly signed-in user has no company, so the page only shows the not-exist toast.
        start(CompanyDetailActivity.class, "company_id", "0", "userId", TestApp.signIn("13700000054"));
        TestApp.waitUntil(() -> "该企业不存在".equals(TestApp.lastToast()));
    }
}
