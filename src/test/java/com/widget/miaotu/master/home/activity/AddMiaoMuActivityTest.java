/*
 * Covers adding and editing a seedling in AddMiaoMuActivity, using the inherited SeedlingTest
 * helpers to sign in, create nurseries and read saved records back. open starts the screen with a
 * mode ("0" to add, "1" to edit) and one id extra, then waits for the nine top-level categories.
 * send taps save and waits either for the screen to finish or for one refusal toast. The last test
 * drives AddTreeDialog on a plain host activity. It checks that a chosen nursery either starts the
 * add screen or, with the callback constructor, is handed to that callback as an intent.
 */
package com.widget.miaotu.master.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMiaoMuActivityTest extends SeedlingTest {

    /**
     * Waiting for nine categories means the category rows exist before any test clicks them by
     * position.
     */
    private static AddMiaoMuActivity open(String type, String key, String id) {
        AddMiaoMuActivity activity = start(AddMiaoMuActivity.class, "type", type, key, id);
        RecyclerView categories = activity.findViewById(R.id.rcy_flow_addMm_fenLei);
        TestApp.waitUntil(() -> categories.getAdapter().getItemCount() == 9);
        return activity;
    }

    /**
     * With a null refusal, success is detected by the activity finishing; otherwise the named
     * toast must appear.
     */
    private static void send(AddMiaoMuActivity activity, String refusal) {
        TestApp.click(activity, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(() -> refusal == null ? activity.isFinishing() : refusal.equals(TestApp.lastToast()));
    }

    @Test
    public void addASeedlingToANurseryThenEditIt() {
        TestApp.signIn("13700000011");
        int gardenId = nursery("北坡苗圃", "北坡园林");
        AddMiaoMuActivity add = open("0", "gardenId", gardenId + "");
        // The name row starts a picker for a result. Its intent is replayed into a real
        // SeedlingActivity, and the picker's result is later fed back by hand.
        TestApp.click(add, R.id.ll_base_info_demand_name);
        Intent ask = shadowOf(add).getNextStartedActivityForResult().intent;
        SeedlingActivity names = Robolectric.buildActivity(SeedlingActivity.class, ask).setup().get();
        RecyclerView found = names.findViewById(R.id.rv_list_two);
        // More than 30 rows means the full name list has loaded before the filter is tried.
        TestApp.waitUntil(() -> found.getAdapter().getItemCount() > 30);
        type(names, R.id.editText13, "白果");
        assertEquals(1, found.getAdapter().getItemCount());
        // A name that is not in the list can still be returned by tapping the show row, which
        // sends back the typed text.
        type(names, R.id.editText13, "北坡银杏");
        TestApp.click(names, R.id.cons_seedling_list_show);
        shadowOf(add).receiveResult(ask, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        // Top-level category 1 and its first subcategory give the three spec rows checked next.
        clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLei), 1);
        clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLeiSecond), 0);
        RecyclerView specs = add.findViewById(R.id.recycler_guige);
        assertEquals(3, specs.getAdapter().getItemCount());
        ((EditText) specs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_spec_value)).setText("8-10");
        clickRow(add.findViewById(R.id.recycler_plantType), 1);
        TestApp.click(add, R.id.tv_quality_2);
        type(add, R.id.et_kuCun_Num, "300");
        type(add, R.id.et_MiaoMu_price, "120");
        type(add, R.id.et_miaomu_describe, "树形好");
        // The counter shows the three characters typed against a limit of 200.
        assertEquals("3/200", TestApp.text(add, R.id.tv_mm_describe_max_num));
        send(add, null);

        assertEquals(1, garden(gardenId).getSellNum());
        int id = found("北坡银杏");
        SeedlingDetailJavaBean saved = detail(id);
        // The fields are joined into one string so one assertion covers them all; the blank alias
        // produces the double space.
        assertEquals("北坡银杏  乔木/银杏/容器苗 0 120", saved.getSeedlingName() + " " + saved.getAlias() + " " + saved.getFirstClassify()
                + "/" + saved.getSecondClassify() + "/" + saved.getPlantType() + " " + saved.getQuality() + " " + saved.getPrice());
        assertEquals("[{\"specName\":\"米径\",\"interval\":\"8-10\",\"unit\":\"cm\"}]", saved.getSpec());

        // Edit mode takes seedlingId instead of gardenId and fills the form from the saved record.
        AddMiaoMuActivity edit = open("1", "seedlingId", id + "");
        TestApp.waitUntil(() -> "北坡银杏".equals(TestApp.text(edit, R.id.tv_base_info_demand_name)));
        assertEquals("300", TestApp.text(edit, R.id.et_kuCun_Num));
        ((CheckBox) edit.findViewById(R.id.rb_price_addmm)).setChecked(true);
        send(edit, null);
        assertEquals("0", detail(id).getPrice());
        assertEquals(saved.getSpec(), detail(id).getSpec());
    }

    @Test
    public void aSeedlingNeedsNameCategoryStockAndPrice() {
        TestApp.signIn("13700000012");
        AddMiaoMuActivity add = open("0", "gardenId", nursery("南坡苗圃", "南坡园林") + "");
        send(add, "请输入苗木名称");
        type(add, R.id.tv_base_info_demand_name, "紫薇");
        send(add, "请选择苗木分类");
        clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLei), 3);
        send(add, "请输入正确的库存");
        type(add, R.id.et_kuCun_Num, "10");
        send(add, "请输入价格或选择面议");
        // The nursery created for this user still lists no seedlings for sale, so none of the
        // refused sends saved anything.
        assertEquals(0, TestApp.api().gardenList().blockingFirst().getData().get(0).getSellNum());
    }

    @Test
    public void theNurseryDialogAddsToTheChosenNurseryOrHandsOnThePromotionScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<NurseryNameBean> nurseries = new ArrayList<>(Arrays.asList(new NurseryNameBean("东苗圃", "7", 0), new NurseryNameBean("西苗圃", "9", 0)));
        new AddTreeDialog(host, nurseries).show();
        TestApp.clickInDialog(R.id.tv_add_tree_ok);
        assertEquals("请选择苗圃", TestApp.lastToast());
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_add_tree), 1);
        TestApp.clickInDialog(R.id.tv_add_tree_ok);
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(AddMiaoMuActivity.class.getName() + " 0/9", add.getComponent().getClassName() + " "
                + add.getStringExtra("type") + "/" + add.getStringExtra("gardenId"));

        List<Intent> handed = new ArrayList<>();
        nurseries.get(1).setIsShow(0);
        // With the extra argument and a callback, confirming row 0 passes an intent for the
        // promotion screen to the callback, carrying nursery 7's name and id.
        new AddTreeDialog(host, nurseries, 1, handed::add).show();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_add_tree), 0);
        TestApp.clickInDialog(R.id.tv_add_tree_ok);
        assertTrue(handed.get(0).getComponent().getClassName().endsWith("NurserySelectExtendActivity"));
        assertEquals("东苗圃/7", handed.get(0).getStringExtra("gardenName") + "/" + handed.get(0).getStringExtra("gardenId"));
    }
}
