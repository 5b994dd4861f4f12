/*
 * Drives the nursery-management screen end to end under Robolectric, using nurseries and seedlings
 * made through the base class's requests. The screen is opened in three steps: the main screen on
 * its nursery tab, a tap on the management entry, then the started activity built from the intent
 * that tap recorded. Tab titles are read from the tab segment. Each page's list is found by
 * polling the fragment manager until that page's fragment has a view. Rows are counted from the
 * quick adapter's data, not from laid-out children, so rows that are off screen still count.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.HeadSeedlingListBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.master.home.activity.AddMiaoMuActivity;
import com.widget.miaotu.master.miaopu.activity.MyNurseryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNurseryActivityTest extends NurseryTest {

    /**
     * Waits until the entry is shown before clicking it, then builds the activity from the intent
     * the main screen started, so it receives the extras a real tap passes.
     */
    private static MyNurseryActivity myNursery() {
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_seedling_management).isShown());
        TestApp.click(main, R.id.rl_seedling_management);
        return TestApp.open(MyNurseryActivity.class, TestApp.started(main, MyNurseryActivity.class));
    }

    /**
     * Tab 0 lists nurseries, 1 seedlings and 2 refused seedlings, and each title carries its count
     * in parentheses, as the assertions below rely on.
     */
    private static String tab(MyNurseryActivity activity, int index) {
        return ((QMUITabSegment) activity.findViewById(R.id.tabs_manager_nursery)).getTab(index).getText().toString();
    }

    private static RecyclerView list(MyNurseryActivity activity, int page) {
        // A one-slot array, because the polling lambda can only write through an effectively final
        // holder.
        RecyclerView[] lists = new RecyclerView[1];
        TestApp.waitUntil(() -> {
            // getView stays null until the fragment has created its view, so the null check has to
            // come before findViewById.
            View pageView = activity.getSupportFragmentManager().getFragments().get(page).getView();
            // Page 0's fragment keeps its list under one id and every later page under another, so
            // the id is chosen by page; the index also assumes the fragment manager lists the
            // pages in tab order.
            lists[0] = pageView == null ? null : pageView.findViewById(page == 0 ? R.id.recyclerView_only : R.id.recyclerView_QiuGouMiaoMu);
            return lists[0] != null;
        });
        return lists[0];
    }

    private static int rows(RecyclerView list) {
        // The cast assumes every page uses a BaseQuickAdapter; its data size includes rows that
        // are not bound yet.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void nurseriesListTheirSeedlingsWhichTheOwnerPromotesAndFilters() {
        // A member account, which then owns both nurseries created next.
        TestApp.makeMember("13688880101");
        TestApp.signIn("13688880101");
        int south = nursery("南岭苗圃");
        // North's seedling is made before south's. That leaves one seedling in each nursery, so
        // both the nursery and seedling titles count 2.
        seedling(nursery("北岭苗圃"), "北岭桂花");
        seedling(south, "南岭银杏");
        MyNurseryActivity activity = myNursery();
        TestApp.waitUntil(() -> "苗圃(2)".equals(tab(activity, 0)));
        assertEquals("苗木(2)", tab(activity, 1));
        RecyclerView nurseries = list(activity, 0);
        // The nursery created first is expected at row 0.
        assertEquals("南岭苗圃", TestApp.text(TestApp.row(nurseries, 0), R.id.tv_nursery_name));

        RecyclerView seedlings = list(activity, 1);
        TestApp.waitUntil(() -> rows(seedlings) == 2);
        // Previewing a nursery narrows the seedling page to that nursery: the rows drop from 2 to
        // 1 and the filter label takes the nursery's name.
        TestApp.row(nurseries, 0).findViewById(R.id.tv_preview_nursery).performClick();
        TestApp.waitUntil(() -> rows(seedlings) == 1 && "南岭苗圃".equals(TestApp.text(activity, R.id.tv_all_seedling)));
        View row = TestApp.row(seedlings, 0);
        // Name and button label are joined so that one assertion covers the row before it is
        // promoted.
        assertEquals("南岭银杏 推广", TestApp.text(row, R.id.tv_seedling_name) + " " + TestApp.text(row, R.id.tv_get_extension));
        row.findViewById(R.id.tv_get_extension).performClick();
        TestApp.waitUntil(() -> "推广成功".equals(TestApp.lastToast()));
        // Row 0 is looked up again on every poll instead of reusing the earlier view, so the check
        // reads whichever view holds that position now.
        TestApp.waitUntil(() -> "取消推广".equals(TestApp.text(TestApp.row(seedlings, 0), R.id.tv_get_extension)));
        assertTrue(TestApp.row(seedlings, 0).findViewById(R.id.tv_extension).isShown());
        // The same button now cancels the promotion; only the toast is checked.
        TestApp.row(seedlings, 0).findViewById(R.id.tv_get_extension).performClick();
        TestApp.waitUntil(() -> "取消推广成功".equals(TestApp.lastToast()));

        TestApp.click(activity, R.id.ll_all_seedling);
        // The filter opens as a popup window, which the application shadow records as the latest
        // one. Tapping row 0 of its name list brings back both seedlings and the all-seedlings
        // label.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView names = filter.getContentView().findViewById(R.id.recycler_nursery_select);
        TestApp.row(names, 0).performClick();
        TestApp.waitUntil(() -> rows(seedlings) == 2);
        assertEquals("全部苗木", TestApp.text(activity, R.id.tv_all_seedling));
    }

    @Test
    public void aSeedlingRefusedByReviewShowsWhyAndCanBeEditedOrDeleted() {
        // A fresh phone number keeps this account's seedlings apart from those made by other tests
        // and earlier runs.
        TestApp.signIn(newPhone());
        int refused = seedling(nursery("东岭苗圃"), "东岭紫薇");
        // Refused through the test backend with a reason that the failure row must show.
        TestApp.refuseSeedling(refused, "图片不清晰");
        MyNurseryActivity activity = myNursery();
        ((QMUITabSegment) activity.findViewById(R.id.tabs_manager_nursery)).selectTab(2);
        RecyclerView list = list(activity, 2);
        TestApp.waitUntil(() -> rows(list) == 1);
        assertEquals("不通过(1)", tab(activity, 2));
        View row = TestApp.row(list, 0);
        assertEquals("东岭紫薇 图片不清晰", TestApp.text(row, R.id.tv_seedling_name) + " " + TestApp.text(row, R.id.tv_failure_reason));
        // A direct list query with these arguments must come back empty. After the delete, a query
        // that differs only in its second argument must be empty too.
        assertEquals(0, TestApp.api().getSeedlingList(new HeadSeedlingListBean(0, 1, 1, 10)).blockingFirst().getData().size());

        // Edit only starts the add-seedling screen, with the seedling id passed as a string extra.
        row.findViewById(R.id.tv_failure_edit).performClick();
        assertEquals(refused + "", TestApp.started(activity, AddMiaoMuActivity.class).getStringExtra("seedlingId"));
        row.findViewById(R.id.tv_tv_failure_delete).performClick();
        // Delete asks first; the dialog's right button confirms it.
        TestApp.clickInDialog(R.id.tv_common_remind_right);
        // The toast and the emptied list are awaited together, so the list must reload after the
        // delete succeeds.
        TestApp.waitUntil(() -> "操作成功".equals(TestApp.lastToast()) && rows(list) == 0);
        assertEquals(0, TestApp.api().getSeedlingList(new HeadSeedlingListBean(0, 2, 1, 10)).blockingFirst().getData().size());
    }

    @Test
    public void aFullFirstPageOfRefusedSeedlingsLoadsTheRestEachRowWithItsOwnSpec() {
        TestApp.signIn(newPhone());
        int garden = nursery("西岭苗圃");
        // One seedling with a single height spec, then ten with height and crown specs: eleven
        // refused in all, one more than the first page's ten rows.
        TestApp.refuseSeedling(seedling(garden, "西岭单规格"), "图片不清晰");
        for (int i = 0; i < 10; i++) {
            TestApp.refuseSeedling(seedling(garden, "西岭苗木" + i, "[{\"specName\":\"高度\",\"interval\":\"80\",\"unit\":\"cm\"},"
                    + "{\"specName\":\"冠幅\",\"interval\":\"60\",\"unit\":\"cm\"}]"), "图片不清晰");
        }
        MyNurseryActivity activity = myNursery();
        ((QMUITabSegment) activity.findViewById(R.id.tabs_manager_nursery)).selectTab(2);
        RecyclerView list = list(activity, 2);
        TestApp.waitUntil(() -> rows(list) == 10);
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        TestApp.waitUntil(() -> rows(list) == 11);
        // scrolled to from the list's other end, the one-spec seedling's row reuses a row and shows no crown
        int single = ((BaseQuickAdapter<SeedListGetBean, ?>) list.getAdapter()).getData().stream()
                .map(SeedListGetBean::getSeedlingName).collect(Collectors.toList()).indexOf("西岭单规格");
        // If the single-spec seedling sits at position 0, the walk runs 10 down to 0; otherwise it
        // runs 0 up to 10. Either way its position is requested last.
        for (int i = 0; i <= 10; i++) {
            TestApp.row(list, single == 0 ? 10 - i : i);
        }
        // An empty crown text shows the binder clears the field when a spec has no crown, instead
        // of keeping the recycled row's value.
        assertEquals("", TestApp.text(TestApp.row(list, single), R.id.tv_crown));
    }
}
