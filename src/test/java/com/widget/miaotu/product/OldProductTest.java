/*
 * Tests the older supply and buy-lead lists, their editors, deletion and the picture viewer
 * against the old-API test server. The server helper fetches a whole product or buyLead list in
 * one call, so every expectation is computed from live data. A page holds at most 10 rows, so a
 * first page is expected to show min(10, total) and a load-more to show the rest. Rows are read
 * through the XListView's wrapped adapter, while the outer positions are shifted by one for the
 * header, which is why item clicks pass index + 1. Editors opened for a result are built from
 * their intents with TestApp.open, and lists are paused and resumed to make them reload.
 */
package com.widget.miaotu.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.widget.miaotu.OldServer;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.activity.HomeFaBuQiuGouActivity;
import com.widget.miaotu.master.home.activity.SupplyPublishActivity;
import com.widget.miaotu.selectutil.Bimp;
import com.widget.miaotu.view.XListView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O2: the older version's supply and buy lists, the supply editor and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class OldProductTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @Before
    public void signedOut() {
        OldServer.signOut();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONArray server(String list, String query) {
        // Start 0 with offset 1000 asks for the whole list at once. The array key is products for
        // product and buyLeads for any other list name.
        return OldServer.call(list + "/list?start=0&offset=1000" + query).optJSONArray(list.equals("product") ? "products" : "buyLeads");
    }

    private static ListAdapter rows(Activity activity) {
        XListView list = activity.findViewById(R.id.product_post_ListView);
        // Returns null until the list has an adapter, so waitForRows can poll before the first
        // load completes.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void waitForRows(Activity activity, int count) {
        // Polls until the wrapped adapter holds exactly count rows; a count of 0 waits for an
        // empty result, not for a missing adapter.
        TestApp.waitUntil(() -> rows(activity) != null && rows(activity).getCount() == count);
    }

    private static View row(Activity activity, int index) {
        XListView list = activity.findViewById(R.id.product_post_ListView);
        // Builds a fresh row view, so its texts reflect the adapter's data at the time of the
        // call.
        return rows(activity).getView(index, null, list);
    }

    /** Pulls the list up past its last row: the next page is asked for. */
    private static void loadMore(Activity activity) {
        XListView list = activity.findViewById(R.id.product_post_ListView);
        // The outer adapter's last position is the footer view, and clicking it is what requests
        // the page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** The own row's tap and its 编辑 open the product of this name (its detail, its editor). */
    private static void rowOpens(Activity activity, int index, String name) {
        ((XListView) activity.findViewById(R.id.product_post_ListView)).performItemClick(row(activity, index), index + 1, 0);
        // The item click starts the detail for a result, and the detail opened from that intent
        // must show the expected name.
        assertEquals(name, TestApp.text(TestApp.open(ProvideContentActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent), R.id.provide_content_name));
        row(activity, index).findViewById(R.id.provider_list_edit).performClick();
        // The row's edit button starts the editor for a result, which is checked the same way
        // through the goods-name field.
        assertEquals(name, TestApp.text(TestApp.open(ProUpdateActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent), R.id.post_pro_goodname));
    }

    private static void search(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.main_product_search)).setText(name);
        // The search button reloads the list from page one with the name filter.
        activity.findViewById(R.id.main_product_search_btn).performClick();
    }

    @Test
    public void supplyListPagesOnAndSearchesByName() throws Exception {
        OldServer.signIn(OldServer.SELLER);
        JSONArray all = server("product", "");
        ProviderInfoList screen = Robolectric.buildActivity(ProviderInfoList.class).setup().get();
        // The first page shows at most 10 products, and its first row matches the server's first
        // product.
        waitForRows(screen, Math.min(10, all.length()));
        assertEquals(all.getJSONObject(0).getString("name"), TestApp.text(row(screen, 0), R.id.provider_list_goodsname));

        loadMore(screen);
        waitForRows(screen, all.length());
        // row 11, of the second page, is the seller's own
        rowOpens(screen, 10, all.getJSONObject(10).getString("name"));
        // a search after a load-more pages on from its own first page (an empty search matches all)
        search(screen, "");
        // The empty search shows a fresh first page, and the next load-more continues from that
        // search's page rather than the earlier one.
        waitForRows(screen, Math.min(10, all.length()));
        loadMore(screen);
        waitForRows(screen, all.length());

        search(screen, "银杏");
        // Exactly one product is named 银杏.
        waitForRows(screen, 1);
        assertEquals("银杏", TestApp.text(row(screen, 0), R.id.provider_list_goodsname));
        search(screen, "没有这种苗");
        waitForRows(screen, 0);
        // A search with no matches shows the empty-list notice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_wsj).getVisibility());

        // a list opened again starts at page one, and its next page has no search
        ProviderInfoList again = TestApp.open(ProviderInfoList.class, new Intent());
        waitForRows(again, Math.min(10, all.length()));
        loadMore(again);
        waitForRows(again, all.length());
    }

    @Test
    public void publishingFromTheOlderListsOpensTheMainPublishScreen() {
        ProviderInfoList all = TestApp.open(ProviderInfoList.class, new Intent());
        TestApp.click(all, R.id.pro_info_list_post);
        // While signed out, the publish button shows a login-required dialog.
        assertEquals("您还没有登录，请先登录", TestApp.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exit_dialog_message));

        MyProviderListActivity mine = TestApp.open(MyProviderListActivity.class, new Intent("me_gy").putExtra("myuser_id", "8001"));
        TestApp.click(mine, R.id.provider_info_list_headerfb);
        // From a user's own list, the header's publish button starts SupplyPublishActivity.
        TestApp.started(mine, SupplyPublishActivity.class);
    }

    @Test
    public void aUsersSupplyListPulledDownStopsRefreshingOnceItsRowsAreBack() {
        // The expected count covers only user 8001's products, capped at the 10-row page.
        int count = Math.min(10, server("product", "&userId=8001").length());
        ProviderInfoList list = TestApp.open(ProviderInfoList.class, new Intent("me_gy").putExtra("proUser_id", "8001"));
        waitForRows(list, count);
        XListView rows = list.findViewById(R.id.product_post_ListView);
        // A 100 dp pull is converted to pixels with the display density.
        float pull = 100 * list.getResources().getDisplayMetrics().density;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Releasing the drag starts a refresh that empties the rows at once, as the next line
        // asserts, before reloading them.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 10 + pull, 0));
        assertEquals(0, rows(list).getCount());
        waitForRows(list, count);
        // Position 0 of the outer adapter is the header, which must stop showing the refreshing
        // text once the rows are back.
        assertNotEquals("正在刷新...", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
    }

    @Test
    public void aProductOfTheListOpensItsDetail() {
        ProviderInfoList all = TestApp.open(ProviderInfoList.class, new Intent());
        TestApp.waitUntil(() -> rows(all) != null && rows(all).getCount() > 0);
        View first = row(all, 0);
        ((XListView) all.findViewById(R.id.product_post_ListView)).performItemClick(first, 1, 0);
        ProvideListContentActivity detail = TestApp.open(ProvideListContentActivity.class, TestApp.started(all, ProvideListContentActivity.class));
        // The detail loads asynchronously, so the test waits for its name to match the row's
        // before it compares the price, which carries the 价格： prefix.
        TestApp.waitUntil(() -> TestApp.text(first, R.id.provider_list_goodsname).equals(TestApp.text(detail, R.id.provide_content_name)));
        assertEquals("价格：" + TestApp.text(first, R.id.provider_list_price), TestApp.text(detail, R.id.provide_content_price));
    }

    private ActivityController<MyProviderListActivity> mySupply() {
        // setAction replaces ACTION_VIEW with me_gy, and myuser_id selects user 8001's own list.
        Intent intent = new Intent(Intent.ACTION_VIEW).setAction("me_gy").putExtra("myuser_id", "8001");
        ActivityController<MyProviderListActivity> controller = Robolectric.buildActivity(MyProviderListActivity.class, intent).setup();
        // Waits for the first page of the user's products before returning the controller, so
        // callers can later pause and resume it.
        waitForRows(controller.get(), Math.min(10, server("product", "&userId=8001").length()));
        return controller;
    }

    @Test
    public void ownerEditsASupplyItemAddingAPictureAndTheListShowsTheChange() throws Exception {
        OldServer.signIn(OldServer.SELLER);
        ActivityController<MyProviderListActivity> controller = mySupply();
        MyProviderListActivity screen = controller.get();
        View first = row(screen, 0);
        // The owner's own row shows its bar with the edit and delete buttons.
        assertEquals(View.VISIBLE, first.findViewById(R.id.pro_list_zj_bottom).getVisibility());
        first.findViewById(R.id.provider_list_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        // The editor is started with request code 300.
        assertEquals(300, edit.requestCode);

        File picture = new File(screen.getCacheDir(), "tree.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ProUpdateActivity> editor = Robolectric.buildActivity(ProUpdateActivity.class, edit.intent).setup();
        ProUpdateActivity update = editor.get();
        // the album leaves the picked picture in Bimp.drr; the editor loads it when it resumes
        TestApp.pause();
        // Bimp.drr is static state; the path is added before the editor's pause and resume, so its
        // resume loads it, and Bimp.max reaching 1 shows that it did.
        Bimp.drr.add(picture.getAbsolutePath());
        editor.pause().resume();
        TestApp.waitUntil(() -> Bimp.max == 1);
        ((EditText) update.findViewById(R.id.post_pro_price)).setText("666");
        // Saving finishes the editor and starts the product detail, which shows the new price.
        update.findViewById(R.id.post_pro_post).performClick();
        TestApp.waitUntil(update::isFinishing);
        assertEquals("修改成功", TestApp.lastToast());
        ProvideContentActivity detail = TestApp.open(ProvideContentActivity.class, TestApp.started(update, ProvideContentActivity.class));
        assertEquals("价格：666", TestApp.text(detail, R.id.provide_content_price));
        editor.destroy();

        // Pausing and resuming the list makes it reload, so the row shows the price 666.
        controller.pause().resume();
        assertEquals("666", TestApp.text(row(screen, 0), R.id.provider_list_price));
        // The server's first product of user 8001 now has exactly one description picture.
        assertEquals(1, server("product", "&userId=8001").getJSONObject(0).getJSONArray("descriptionImageUrls").length());

        // a later edit without new pictures keeps the one it has
        row(screen, 0).findViewById(R.id.provider_list_edit).performClick();
        ProUpdateActivity again = TestApp.open(ProUpdateActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        TestApp.click(again, R.id.post_pro_post);
        TestApp.waitUntil(again::isFinishing);
        // After a save with no new picture, the server still holds one picture for the product.
        assertEquals(1, server("product", "&userId=8001").getJSONObject(0).getJSONArray("descriptionImageUrls").length());
    }

    @Test
    public void ownerDeletesASupplyItemAfterConfirming() throws Exception {
        OldServer.signIn(OldServer.SELLER);
        int before = server("product", "&userId=8001").length();
        MyProviderListActivity screen = mySupply().get();
        row(screen, 0).findViewById(R.id.provider_list_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_positive).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(TestApp.lastToast()));
        assertEquals(before - 1, server("product", "&userId=8001").length());
        // The list drops the deleted row itself and shows one row fewer than its first page had.
        assertEquals(Math.min(10, before) - 1, rows(screen).getCount());
        // Row 0 must now open the server's new first product, so the list's data still matches its
        // row positions after the delete.
        rowOpens(screen, 0, server("product", "&userId=8001").getJSONObject(0).getString("name"));
    }

    @Test
    public void buyLeadsAreListedEditedAndDeletedByTheirOwner() {
        OldServer.signIn(OldServer.OTHER_SELLER);
        ActivityController<BuyInfoListActivity> controller = Robolectric.buildActivity(BuyInfoListActivity.class).setup();
        BuyInfoListActivity all = controller.get();
        // With the other seller signed in, the full buy-lead list loads its first page.
        waitForRows(all, Math.min(10, server("buyLead", "").length()));
        search(all, "香樟");
        waitForRows(all, 1);
        assertEquals("香樟", TestApp.text(row(all, 0), R.id.provider_list_goodsname));
        TestApp.click(all, R.id.buy_info_list_post);
        // The post button starts the buy-lead publish screen.
        TestApp.started(all, HomeFaBuQiuGouActivity.class);

        // the list is started on its own: the own row opens its detail, and its edit is saved
        ((XListView) all.findViewById(R.id.product_post_ListView)).performItemClick(row(all, 0), 1, 0);
        ShadowActivity.IntentForResult detail = shadowOf(all).getNextStartedActivityForResult();
        BuyContentActivity lead = TestApp.open(BuyContentActivity.class, detail.intent);
        assertEquals("香樟", TestApp.text(lead, R.id.provide_content_name));
        // The lead's detail shows where the trees are wanted, with the 用苗地： prefix.
        assertEquals("用苗地：上海市浦东新区", TestApp.text(lead, R.id.provide_content_address));
        row(all, 0).findViewById(R.id.provider_list_edit).performClick();
        BuyUpdateActivity update = TestApp.open(BuyUpdateActivity.class, shadowOf(all).getNextStartedActivityForResult().intent);
        ((EditText) update.findViewById(R.id.buy_update_num)).setText("80");
        TestApp.click(update, R.id.buy_update_post);
        TestApp.waitUntil(update::isFinishing);
        assertEquals("修改成功", TestApp.lastToast());
        controller.pause().resume();
        // After the resume, the first row shows the new quantity of 80.
        assertEquals("80", TestApp.text(row(all, 0), R.id.provider_list_num));

        // a list opened again refreshes without the last search
        BuyInfoListActivity again = TestApp.open(BuyInfoListActivity.class, new Intent());
        waitForRows(again, Math.min(10, server("buyLead", "").length()));
        // onRefresh reloads page one, still without the earlier 香樟 filter.
        again.onRefresh();
        waitForRows(again, Math.min(10, server("buyLead", "").length()));

        int before = server("buyLead", "&userId=8002").length();
        Intent intent = new Intent("me_qg").putExtra("mybuy_id", "8002");
        MyBuyListActivity mine = Robolectric.buildActivity(MyBuyListActivity.class, intent).setup().get();
        // The wait expects every lead of user 8002 to be on the first page.
        waitForRows(mine, before);
        row(mine, 0).findViewById(R.id.provider_list_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_positive).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(TestApp.lastToast()));
        assertEquals(before - 1, server("buyLead", "&userId=8002").length());
        // the row after the deleted one opens its own lead
        ((XListView) mine.findViewById(R.id.product_post_ListView)).performItemClick(row(mine, 0), 1, 0);
        Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The detail opened from the new row 0 is the server's new first lead, so the deleted row
        // is gone from the list as well as from the server.
        assertEquals(server("buyLead", "&userId=8002").optJSONObject(0).optString("name"), TestApp.text(TestApp.open(BuyContentActivity.class, next), R.id.provide_content_name));
    }

    @Test
    public void pictureViewerCountsPagesAndClosesOnATap() {
        // Position 1 selects the second of three pictures, so the index reads 2/3.
        Intent intent = new Intent("aa").putExtra("pro_image", new String[]{"a.jpg", "b.jpg", "c.jpg"}).putExtra("position", 1);
        ImageBrowserActivity viewer = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        TextView index = viewer.findViewById(R.id.tv_image_index);
        assertEquals("2/3", index.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_image_brower);
        // Moving to item 2 without animation updates the index to 3/3.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
        // the pictures are not on the server: their loads end in the failure notice
        TestApp.waitUntil(() -> "图片加载失败，请检查网络".equals(TestApp.lastToast()));
        // A click on the ss view finishes the viewer.
        viewer.findViewById(R.id.ss).performClick();
        assertTrue(viewer.isFinishing());
    }
}
