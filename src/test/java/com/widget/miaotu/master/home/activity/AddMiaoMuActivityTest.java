package com.widget.miaotu.master.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.dialog.AddTreeDialog;
import com.widget.miaotu.http.bean.NurseryNameBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMiaoMuActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Seller.idle();
    }

    private static AddMiaoMuActivity open(String type, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMiaoMuActivity.class).putExtra("type", type).putExtra(key, id);
        AddMiaoMuActivity activity = Robolectric.buildActivity(AddMiaoMuActivity.class, intent).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rcy_flow_addMm_fenLei);
        TestApp.waitUntil(() -> categories.getAdapter().getItemCount() == 9);
        return activity;
    }

    private static void type(AddMiaoMuActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SeedlingDetailJavaBean detail(int id) {
        return Seller.api().seedlingDetail(new HeadIdBean(id + "")).blockingFirst().getData();
    }

    @Test
    public void addASeedlingToANurseryThenEditIt() {
        Seller.login("13700000011");
        int gardenId = Seller.nursery("北坡苗圃", "北坡园林");
        AddMiaoMuActivity add = open("0", "gardenId", gardenId + "");
        Seller.click(add, R.id.ll_base_info_demand_name);
        AlertDialog names = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_seedling_name)).setText("北坡银杏");
        ((EditText) names.findViewById(R.id.et_seedling_alias)).setText("白果树");
        names.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Seller.clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLei), 1);
        Seller.clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLeiSecond), 0);
        RecyclerView specs = add.findViewById(R.id.recycler_guige);
        assertEquals(3, specs.getAdapter().getItemCount());
        ((EditText) specs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_spec_value)).setText("8-10");
        Seller.clickRow(add.findViewById(R.id.recycler_plantType), 1);
        Seller.click(add, R.id.tv_quality_2);
        type(add, R.id.et_kuCun_Num, "300");
        type(add, R.id.et_MiaoMu_price, "120");
        type(add, R.id.et_miaomu_describe, "树形好");
        assertEquals("3/200", ((TextView) add.findViewById(R.id.tv_mm_describe_max_num)).getText().toString());
        Seller.click(add, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(add::isFinishing);

        assertEquals(1, Seller.garden(gardenId).getSellNum());
        int id = Seller.api().searchSeedling(new com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean("北坡银杏", "", "", "", "", 1, 10))
                .blockingFirst().getData().getSeedlingBaseInfos().get(0).getId();
        SeedlingDetailJavaBean saved = detail(id);
        assertEquals("白果树", saved.getAlias());
        assertEquals("乔木/银杏/容器苗", saved.getFirstClassify() + "/" + saved.getSecondClassify() + "/" + saved.getPlantType());
        assertEquals("[{\"specName\":\"米径\",\"interval\":\"8-10\",\"unit\":\"cm\"}]", saved.getSpec());
        assertEquals(0, saved.getQuality());
        assertEquals("120", saved.getPrice());

        AddMiaoMuActivity edit = open("1", "seedlingId", id + "");
        TestApp.waitUntil(() -> "北坡银杏".equals(((TextView) edit.findViewById(R.id.tv_base_info_demand_name)).getText().toString()));
        assertEquals("300", ((EditText) edit.findViewById(R.id.et_kuCun_Num)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.rb_price_addmm)).setChecked(true);
        Seller.click(edit, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(edit::isFinishing);
        assertEquals("0", detail(id).getPrice());
        assertEquals("8-10", detail(id).getSpec().replaceAll(".*\"interval\":\"([^\"]*)\".*", "$1"));
    }

    @Test
    public void aSeedlingNeedsNameCategoryStockAndPrice() {
        Seller.login("13700000012");
        AddMiaoMuActivity add = open("0", "gardenId", Seller.nursery("南坡苗圃", "南坡园林") + "");
        Seller.click(add, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(() -> "请输入苗木名称".equals(TestApp.lastToast()));
        ((TextView) add.findViewById(R.id.tv_base_info_demand_name)).setText("紫薇");
        Seller.click(add, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(() -> "请选择苗木分类".equals(TestApp.lastToast()));
        Seller.clickRow(add.findViewById(R.id.rcy_flow_addMm_fenLei), 3);
        Seller.click(add, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(() -> "请输入正确的库存".equals(TestApp.lastToast()));
        type(add, R.id.et_kuCun_Num, "10");
        Seller.click(add, R.id.tv_base_info_demand_send);
        TestApp.waitUntil(() -> "请输入价格或选择面议".equals(TestApp.lastToast()));
        assertEquals(0, Seller.api().gardenList().blockingFirst().getData().get(0).getSellNum());
    }

    @Test
    public void theNurseryDialogAddsToTheChosenNurseryOrHandsOnThePromotionScreen() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<NurseryNameBean> nurseries = new ArrayList<>(Arrays.asList(new NurseryNameBean("东苗圃", "7", 0), new NurseryNameBean("西苗圃", "9", 0)));
        new AddTreeDialog(host, nurseries).show();
        Seller.clickInDialog(R.id.tv_add_tree_ok);
        assertEquals("请选择苗圃", TestApp.lastToast());
        Seller.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_add_tree), 1);
        Seller.clickInDialog(R.id.tv_add_tree_ok);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AddMiaoMuActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0/9", started.getStringExtra("type") + "/" + started.getStringExtra("gardenId"));

        List<Intent> handed = new ArrayList<>();
        nurseries.get(1).setIsShow(0);
        new AddTreeDialog(host, nurseries, 1, handed::add).show();
        Seller.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_add_tree), 0);
        Seller.clickInDialog(R.id.tv_add_tree_ok);
        assertTrue(handed.get(0).getComponent().getClassName().endsWith("NurserySelectExtendActivity"));
        assertEquals("东苗圃/7", handed.get(0).getStringExtra("gardenName") + "/" + handed.get(0).getStringExtra("gardenId"));
    }
}
