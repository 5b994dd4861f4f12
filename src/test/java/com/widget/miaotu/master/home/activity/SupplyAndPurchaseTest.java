/*
 * Exercises the purchase hall, the purchase and supply publishers, the supply square, the
 * promotion list and the user's own publications on Robolectric screens. Test data is set up
 * beforehand with blocking requests through TestApp.api(). Each test signs in users by phone
 * number and seeds nurseries, seedlings and purchase requests with the inherited helpers. It then
 * builds a screen, types and taps, and polls with TestApp.waitUntil until the asynchronous answers
 * reach the adapters. Screens that a tap starts are read from the shadow's next started intent and
 * built from it. Where a list must show a new publication, the parent's controller is paused and
 * resumed so the screen reloads on its return.
 */
package com.widget.miaotu.master.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.HeadPublishWantBuyBean;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.QiuGouHeadsjavaBean;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.bean.SupplySquareBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.master.home.other.bean.NewExtendBean;
import com.widget.miaotu.master.mine.activity.SupplyAndAskToBuyActivity2;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply and purchase (P1-P5): the purchase hall, publishing, the supply square, my publications. */
@RunWith(RobolectricTestRunner.class)
public class SupplyAndPurchaseTest extends SeedlingTest {

    /**
     * Publishes a purchase request as whoever is signed in, with a fixed buyer, phone, amount and
     * requirement, and blocks on the first answer so the row exists before any screen loads.
     */
    static void wantBuy(String varieties, String address) {
        TestApp.api().publishWantBuy(new HeadPublishWantBuyBean("园林公司", "13700000000", address, varieties, "50", "高3米", "")).blockingFirst();
    }

    /**
     * Returns the data list of the BaseQuickAdapter behind the RecyclerView with this id. The cast
     * is unchecked, so T must match the adapter's row type, or a ClassCastException appears only
     * when an element is read. An empty list means the screen's answer has not landed yet.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity, int list) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    /** Types into the search box, then taps the suggestion so named. */
    static void pickSuggestion(Activity activity, String typed, String suggestion) {
        // Typing into the box is what makes the screen ask for suggestions.
        type(activity, R.id.edit_ask_to_buy1, typed);
        // Suggestions arrive asynchronously, so the tap waits until the named one is listed. Its
        // index is looked up only after the wait, so it matches the rows shown at tap time.
        TestApp.waitUntil(() -> suggestions(activity).contains(suggestion));
        clickRow(activity.findViewById(R.id.recyclerView_adk_buy_search), suggestions(activity).indexOf(suggestion));
    }

    /**
     * Suggestion names in row order, used both to wait for a name and to find its position.
     */
    static List<String> suggestions(Activity activity) {
        return SupplyAndPurchaseTest.<HomeSearchJavaBean>rows(activity, R.id.recyclerView_adk_buy_search).stream()
                .map(HomeSearchJavaBean::getName).collect(Collectors.toList());
    }

    /** Picks the region of the picker's columns (option 1 = province, counting 全国 when shown). */
    static void pickRegion(Activity activity, int province) {
        ((NumberPicker) activity.findViewById(R.id.np_province)).setValue(province);
        // Only the province column is set, so the other columns keep their defaults. Below, 11 on
        // the hall and the promotion filter and 10 on the supply publisher give the same 杭州
        // choice, which fits one extra leading option (全国) on the first two.
        TestApp.click(activity, R.id.tv_pick_ok);
    }

    /**
     * A guest's publish tap must lead to login. A signed-in user then filters the hall by word and
     * by region, publishes a purchase and finds it first on return.
     */
    @Test
    public void purchaseHallFiltersByWordAndRegionAndItsButtonPublishesAfterLogin() {
        // Preferences are cleared so the hall first opens before anyone is signed in.
        SPStaticUtils.clear();
        AskToBuyLobbyActivity guest = start(AskToBuyLobbyActivity.class);
        TestApp.click(guest, R.id.ll_location_and_fabu);
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // The first user owns a 丛生紫薇 seedling so that the name exists to be suggested. The second
        // user then publishes three requests: two 丛生紫薇 requests in different cities and one 红枫
        // request.
        TestApp.signIn("13811110001");
        seedling(nursery("紫薇圃", "紫薇苗木"), "丛生紫薇", "乔木", "80", 1);
        TestApp.signIn("13811110002");
        wantBuy("丛生紫薇", "浙江杭州");
        wantBuy("丛生紫薇", "江苏南京");
        wantBuy("红枫", "浙江杭州");
        // The controller is kept so the hall can be paused and resumed after publishing.
        ActivityController<AskToBuyLobbyActivity> controller = Robolectric.buildActivity(AskToBuyLobbyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskToBuyLobbyActivity.class)).setup();
        AskToBuyLobbyActivity hall = controller.get();
        // At least three rows means all of this test's requests have landed.
        TestApp.waitUntil(() -> rows(hall, R.id.recyclerView_ask_to_buy).size() >= 3);

        pickSuggestion(hall, "丛生", "丛生紫薇");
        // Both conditions are needed: the unfiltered list of 3 fails the size check, and an empty
        // list would pass allMatch on its own. The filter should leave the two 丛生紫薇 requests.
        TestApp.waitUntil(() -> SupplyAndPurchaseTest.<QiuGouSquareListBean>rows(hall, R.id.recyclerView_ask_to_buy).stream()
                .allMatch(r -> r.getVarieties().equals("丛生紫薇")) && rows(hall, R.id.recyclerView_ask_to_buy).size() == 2);
        TestApp.click(hall, R.id.ll_ask_to_buy_location);
        // The region narrows 2 rows to 1: the 江苏南京 request drops and the 浙江杭州 one stays.
        pickRegion(hall, 11);
        assertEquals("杭州市", TestApp.text(hall, R.id.tv_ask_to_buy_location));
        TestApp.waitUntil(() -> rows(hall, R.id.recyclerView_ask_to_buy).size() == 1);

        TestApp.click(hall, R.id.ll_location_and_fabu);
        // The publisher is built from the intent the hall started, so it gets exactly the extras
        // the hall set.
        HomeFaBuQiuGouActivity publish = Robolectric.buildActivity(HomeFaBuQiuGouActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        // An empty form stops at the first check, the variety.
        TestApp.click(publish, R.id.stv_fabuqiugou);
        assertEquals("请输入苗木品种", TestApp.lastToast());
        type(publish, R.id.et_buy_varieties, "丛生紫薇");
        type(publish, R.id.et_buying_amount, "120");
        type(publish, R.id.et_seedling_land, "浙江杭州西湖");
        type(publish, R.id.et_buyer, "西湖园林");
        type(publish, R.id.et_contact_phone, "13700000009");
        type(publish, R.id.et_specific_requirements, "冠幅2米");
        TestApp.click(publish, R.id.stv_fabuqiugou);
        // Publishing is asynchronous, and the screen finishes only after its answer, so the toast
        // is read after that.
        TestApp.waitUntil(publish::isFinishing);
        assertEquals("发布成功", TestApp.lastToast());
        // On resume the hall reloads with the word and region filters still set. The new 丛生紫薇
        // request in 浙江杭州西湖 joins the earlier one, giving 2 rows, and it is newest, so row 0
        // carries its phone.
        controller.pause().resume();
        TestApp.waitUntil(() -> rows(hall, R.id.recyclerView_ask_to_buy).size() == 2);
        assertEquals("13700000009", SupplyAndPurchaseTest.<QiuGouSquareListBean>rows(hall, R.id.recyclerView_ask_to_buy).get(0).getPhone());
    }

    /**
     * The owner's own requests and seedlings are listed from the Mine tab and deleted in manage
     * mode, and another user's request must survive.
     */
    @Test
    public void myPublicationsFromTheMineTabDeleteTheCheckedPurchasesAndSeedlings() {
        TestApp.signIn("13811110003");
        // The owner gets two requests and one seedling with price "0" and quality 0.
        wantBuy("我的求购一", "北京");
        wantBuy("我的求购二", "北京");
        int garden = nursery("我的苗圃", "我的苗木");
        seedling(garden, "我的银杏", "乔木", "0", 0);
        // signIn returns a string that is passed to the final list query for that second user.
        String other = TestApp.signIn("13811110004");
        wantBuy("别人的求购", "北京");
        TestApp.signIn("13811110003");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main, R.id.tv_main_mine);
        TestApp.click(main, R.id.tv_mine_my_publish);
        SupplyAndAskToBuyActivity2 mine = Robolectric.buildActivity(SupplyAndAskToBuyActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The page's list view may not exist yet, so it is checked for null before its rows are
        // read.
        TestApp.waitUntil(() -> mine.findViewById(R.id.recycler_purchase_hall) != null && rows(mine, R.id.recycler_purchase_hall).size() == 2);
        // Newest first: 我的求购二 was published after 我的求购一.
        assertEquals("我的求购二", SupplyAndPurchaseTest.<QiuGouSquareListBean>rows(mine, R.id.recycler_purchase_hall).get(0).getVarieties());

        // 管理 switches the list into a mode where tapping a row checks it.
        TestApp.click(mine, "管理");
        RecyclerView purchases = mine.findViewById(R.id.recycler_purchase_hall);
        // Deleting with nothing checked only shows a toast.
        TestApp.click(mine, R.id.tv_purchase_hall_delete);
        assertEquals("请选择您要删除的内容", TestApp.lastToast());
        // Row 0 (我的求购二) is checked, so deleting leaves one row.
        clickRow(purchases, 0);
        TestApp.click(mine, R.id.tv_purchase_hall_delete);
        TestApp.waitUntil(() -> "已删除".equals(TestApp.lastToast()) && rows(mine, R.id.recycler_purchase_hall).size() == 1);
        // After a delete the manage button reads 管理 again.
        assertTrue(TestApp.visibleTexts(mine).contains("管理"));

        ((QMUITabSegment) mine.findViewById(R.id.tabs_my_public)).selectTab(1);
        // Idling lets the tab switch's posted work run before the supply list is looked up.
        TestApp.idle();
        RecyclerView supplies = mine.findViewById(R.id.recycler_supply_hall);
        TestApp.waitUntil(() -> rows(mine, R.id.recycler_supply_hall).size() == 1);
        // The seedling was saved with price "0", and its row shows 面议.
        assertTrue(TestApp.shows(TestApp.row(supplies, 0), "面议"));
        TestApp.click(mine, "管理");
        clickRow(supplies, 0);
        TestApp.click(mine, R.id.tv_supply_hall_delete);
        TestApp.waitUntil(() -> rows(mine, R.id.recycler_supply_hall).isEmpty());
        // The other user's single request is still there after the owner's deletions.
        assertEquals(1, TestApp.api().getWantBuyList(new QiuGouHeadsjavaBean(1, 1, 10, "", other, "", "", 0)).blockingFirst().getData().size());
    }

    /**
     * A supply form goes through its validation order with pictures attached, and the result shows
     * in the square and opens a web detail page.
     */
    @Test
    public void supplyPublishedWithPicturesShowsInTheSquareAndOpensItsDetailPage() throws Exception {
        TestApp.signIn("13811110005");
        seedling(nursery("松园", "松园苗木"), "造型黑松", "造型", "500", 1);
        TestApp.signIn("13811110006");
        // Storage and camera are granted up front, so the picture slots open their dialog without
        // a runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SupplySquareActivity> controller = Robolectric.buildActivity(SupplySquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplySquareActivity.class)).setup();
        SupplySquareActivity square = controller.get();
        TestApp.click(square, R.id.supply_square_push_information);
        SupplyPublishActivity publish = Robolectric.buildActivity(SupplyPublishActivity.class, shadowOf(square).getNextStartedActivity()).setup().get();

        type(publish, R.id.et_company_name, "黑松园林");
        // Checks come in this order: company address, then the QR code, then the cover, and only
        // then the phone format.
        TestApp.click(publish, R.id.stv_fabuqiugou);
        assertEquals("请选择公司地址", TestApp.lastToast());
        TestApp.click(publish, R.id.ll_company_address);
        pickRegion(publish, 10);
        assertEquals("浙江杭州", TestApp.text(publish, R.id.tv_company_address));
        type(publish, R.id.et_contact_name, "李经理");
        // The phone "1360000" is too short on purpose; it is rejected only at the end, once every
        // picture is in.
        type(publish, R.id.et_contact_phone, "1360000");
        type(publish, R.id.et_company_detail_address, "余杭区苗木基地");
        type(publish, R.id.et_main_business, "造型黑松 罗汉松");
        TestApp.click(publish, R.id.stv_fabuqiugou);
        assertEquals("请上传微信二维码", TestApp.lastToast());
        // the QR is a large photo: it takes longest to compress, yet keeps its slot
        pick(publish, R.id.rciv_wx_qrCode, Bitmap.createBitmap(new Random(7).ints(1500 * 1500).toArray(), 1500, 1500, Bitmap.Config.ARGB_8888));
        // Three small product pictures of 8, 9 and 10 px make their widths identifiable later.
        pick(publish, R.id.rciv_product_images, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        RecyclerView products = publish.findViewById(R.id.recycler_product_image);
        // 3 pictures plus the add tile make 4 tiles.
        assertEquals(4, products.getAdapter().getItemCount());
        // the second picture's tile is deleted: the last tile is the add tile again; then the first's
        TestApp.tap(TestApp.row(products, 1).findViewById(R.id.iv_product_images_delete));
        // After the 9 px tile is removed the tiles are 8 px, 10 px, add; tile 2 is the add tile,
        // so it has no delete icon.
        assertFalse(TestApp.row(products, 2).findViewById(R.id.iv_product_images_delete).isShown());
        // Removing the 8 px tile leaves the 10 px picture plus the add tile: 2.
        TestApp.tap(TestApp.row(products, 0).findViewById(R.id.iv_product_images_delete));
        assertEquals(2, products.getAdapter().getItemCount());
        // the picker takes a second start within 800 ms (of the wall clock) for a double tap
        Thread.sleep(800);
        // Tapping a picture opens the picker's preview, with the pictures still kept as its
        // selection list.
        TestApp.tap(TestApp.row(products, 0).findViewById(R.id.rciv_product_images));
        List<LocalMedia> left = shadowOf(publish).getNextStartedActivity().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        // A width of 10 shows that the 8 and 9 px pictures were the ones removed.
        assertEquals(10, BitmapFactory.decodeFile(left.get(0).getPath()).getWidth());
        TestApp.click(publish, R.id.stv_fabuqiugou);
        assertEquals("请上传封面图片", TestApp.lastToast());
        // a large photo, red on its right half (its noisy left half keeps it too big to pass uncompressed)
        Random noise = new Random(3);
        // Pixels with column under 800 are random; the rest are red. The noise keeps the JPEG
        // large enough that the upload must be compressed.
        Bitmap cover = Bitmap.createBitmap(IntStream.range(0, 1600 * 1200).map(i -> i % 1600 < 800 ? noise.nextInt() : Color.RED).toArray(),
                1600, 1200, Bitmap.Config.ARGB_8888);
        pick(publish, R.id.rciv_cover_images, cover);
        TestApp.click(publish, R.id.stv_fabuqiugou);
        TestApp.waitUntil(() -> "联系电话格式不正确".equals(TestApp.lastToast()));
        type(publish, R.id.et_contact_phone, "13600000000");
        TestApp.click(publish, R.id.stv_fabuqiugou);
        TestApp.waitUntil(publish::isFinishing);
        assertEquals("发布成功", TestApp.lastToast());

        // Resuming the square makes it reload, so the new supply is listed before the suggestion
        // filter is applied.
        controller.pause().resume();
        // the square reloads on its return: let that answer land before filtering
        TestApp.waitUntil(() -> SupplyAndPurchaseTest.<SupplySquareBean>rows(square, R.id.recyclerView_ask_to_buy).stream()
                .anyMatch(row -> "黑松园林".equals(row.getCompany())));
        // Filtering by the 造型黑松 suggestion should leave just this supply.
        pickSuggestion(square, "黑松", "造型黑松");
        TestApp.waitUntil(() -> rows(square, R.id.recyclerView_ask_to_buy).size() == 1);
        SupplySquareBean supply = SupplyAndPurchaseTest.<SupplySquareBean>rows(square, R.id.recyclerView_ask_to_buy).get(0);
        assertEquals("黑松园林", supply.getCompany());
        // the row's cover is the picture picked as the cover, compressed to 1280 px in its colours (the screen drops the [" "] around it)
        Bitmap arrived = BitmapFactory.decodeStream(new URL(supply.getCoverUrl().substring(2, supply.getCoverUrl().length() - 2)).openStream());
        // The 1600 px wide cover arrives 1280 px wide, a scale of 0.8.
        assertEquals(1280, arrived.getWidth());
        // Scaling back up, 960 / 0.8 = 1200 and 480 / 0.8 = 600. Column 1200 is at or past 800, so
        // it lies in the red half.
        int shown = arrived.getPixel(960, 480);
        // Loose bounds allow for JPEG colour drift, and the failure message is the pixel in hex.
        assertTrue(Integer.toHexString(shown), Color.red(shown) > 240 && Color.green(shown) < 16);
        // Tapping the row opens the web detail screen, with the row's id at the end of its URL.
        clickRow(square.findViewById(R.id.recyclerView_ask_to_buy), 0);
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(SupplyDetailsWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://app.example/mt/supplyDetail-v5.50/supplyDetails.html?id=" + supply.getId(), detail.getStringExtra("WEB_URL"));
    }

    /**
     * Only promoted seedlings are listed on the promotion screen, and its filter panel and
     * category menu narrow the list.
     */
    @Test
    public void latestPromotionsListPromotedSeedlingsByFilterAndCategory() {
        // The seller is made a member before signing in, then promotes two of the three seedlings.
        TestApp.makeMember("13811110007");
        TestApp.signIn("13811110007");
        int garden = nursery("推广圃", "推广苗木");
        int ginkgo = seedling(garden, "推广银杏", "乔木", "300", 1);
        int box = seedling(garden, "推广黄杨", "灌木", "0", 0);
        seedling(garden, "未推广香樟", "乔木", "100", 1);
        // a member promotes them as the nursery tab does
        TestApp.api().promoteSeedling(new HeadStatusBean(ginkgo + "", "1")).blockingFirst();
        TestApp.api().promoteSeedling(new HeadStatusBean(box + "", "1")).blockingFirst();
        NewExtendActivity screen = start(NewExtendActivity.class);
        TestApp.waitUntil(() -> names(screen).containsAll(Arrays.asList("推广银杏", "推广黄杨")));
        // The seedling that was never promoted must not appear.
        assertFalse(names(screen).contains("未推广香樟"));

        // The filter panel is given a height of 50 to 100, the green type and the 杭州 region.
        TestApp.click(screen, R.id.tv_new_extend_screen);
        type(screen, R.id.et_sx_height_floor, "50");
        type(screen, R.id.et_sx_height_upper, "100");
        TestApp.click(screen, R.id.rb_sx_type_green);
        TestApp.click(screen, R.id.tv_sx_region);
        pickRegion(screen, 11);
        assertEquals("浙江省杭州市", TestApp.text(screen, R.id.tv_sx_region));
        TestApp.click(screen, R.id.tv_sx_confirm);
        // With these filters only 推广黄杨 remains. Its row is found by name, because the order is not
        // fixed.
        TestApp.waitUntil(() -> names(screen).contains("推广黄杨") && !names(screen).contains("推广银杏"));
        clickRow(screen.findViewById(R.id.recycler_new_extend), names(screen).indexOf("推广黄杨"));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeTgAndMmActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the seedling id as text and comFrom "1".
        assertEquals(box + "", detail.getStringExtra("TRANSTENT_CONTENT"));
        assertEquals("1", detail.getStringExtra("comFrom"));

        TestApp.click(screen, R.id.tv_new_extend_screen);
        // Reset and confirm bring back the unfiltered list.
        TestApp.click(screen, R.id.tv_sx_reset);
        TestApp.click(screen, R.id.tv_sx_confirm);
        // the unfiltered answer lands before the category asks again
        TestApp.waitUntil(() -> names(screen).containsAll(Arrays.asList("推广银杏", "推广黄杨")));
        TestApp.click(screen, R.id.tv_new_extend_classify);
        RecyclerView categories = screen.findViewById(R.id.recycler_part_shadow);
        // Category row 1 is 乔木, as the label then shows, which keeps 推广银杏 and drops the 灌木
        // seedling.
        clickRow(categories, 1);
        assertEquals("乔木", TestApp.text(screen, R.id.tv_new_extend_classify));
        TestApp.waitUntil(() -> names(screen).contains("推广银杏") && !names(screen).contains("推广黄杨"));
    }

    /**
     * Seedling names in row order, read from the promotion list's adapter.
     */
    static List<String> names(NewExtendActivity screen) {
        return SupplyAndPurchaseTest.<NewExtendBean.SeedlingBaseInfosBean>rows(screen, R.id.recycler_new_extend).stream()
                .map(NewExtendBean.SeedlingBaseInfosBean::getSeedlingName).collect(Collectors.toList());
    }

    /** Taps a picture slot, takes the album in the photo dialog and returns these new pictures (JPEG files) from the picker. */
    static void pick(Activity activity, int slot, Bitmap... images) throws Exception {
        TestApp.pause();
        TestApp.click(activity, slot);
        // The photo dialog is shown asynchronously after the tap, so the album choice waits for
        // it.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestApp.clickInDialog(R.id.tv_choose_album);
        // The picker's intent is taken now, because the result must be delivered against that
        // intent.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (Bitmap image : images) {
            // Each bitmap is written as a JPEG at quality 90 to a temp file. Its path and real
            // path both point to that file.
            File file = File.createTempFile("pic", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/jpeg");
            pictures.add(media);
        }
        // The pictures come back as the picker's successful result, in the form PictureSelector
        // itself returns.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures));
        // Idling lets the screen handle the result; compression may still finish later, which the
        // callers' waits cover.
        TestApp.idle();
    }
}
