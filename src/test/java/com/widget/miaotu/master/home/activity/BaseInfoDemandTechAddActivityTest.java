package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.GardenListBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoDemandTechAddActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @After
    public void idle() {
        Seller.idle();
    }

    private static BaseInfoDemandTechAddActivity open(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoDemandTechAddActivity.class).putExtra("type", type);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return Robolectric.buildActivity(BaseInfoDemandTechAddActivity.class, intent).setup().get();
    }

    private static void type(BaseInfoDemandTechAddActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the region picker from this row and takes the province and city at these positions. */
    private static void pickRegion(BaseInfoDemandTechAddActivity activity, int row, int province, int city) {
        activity.findViewById(row).performClick();
        Seller.idle();
        // as a user's scroll does: the value changes and the listener hears of it
        ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.np_province), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, province), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        NumberPicker cities = activity.findViewById(R.id.np_city);
        cities.setValue(city);
        Seller.click(activity, R.id.tv_pick_ok);
    }

    @Test
    public void createEditAndDeleteANursery() {
        Seller.login("13700000001");
        BaseInfoDemandTechAddActivity add = open("0", null);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_comment).getVisibility());
        type(add, R.id.et_demand_tech_add_name, "东山苗圃");
        pickRegion(add, R.id.ll_base_info_demand_tech_address, 10, 0);
        type(add, R.id.et_demand_tech_add_contacts, "李四");
        type(add, R.id.et_demand_tech_add_mobile, "13700000001");
        Seller.click(add, R.id.ll_contact_add);
        type(add, R.id.et_demand_tech_add_contacts2, "张三");
        type(add, R.id.et_demand_tech_add_mobile2, "13700000002");
        type(add, R.id.et_demand_comment_name, "东山园林");
        pickRegion(add, R.id.ll_base_info_demand_tech_address2, 10, 1);
        assertEquals("浙江省宁波市", ((android.widget.TextView) add.findViewById(R.id.tv_demand_comment_address)).getText().toString());
        Seller.click(add, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(add::isFinishing);

        assertEquals("1", SPStaticUtils.getString("isCompany"));
        GardenListBean garden = Seller.api().gardenList().blockingFirst().getData().get(0);
        assertEquals("东山苗圃", garden.getGardenName());
        assertEquals("浙江省杭州市", garden.getProvince() + garden.getCity());
        assertEquals(2, garden.getContacts().size());

        BaseInfoDemandTechAddActivity edit = open("1", garden.getId() + "");
        TestApp.waitUntil(() -> "东山苗圃".equals(((EditText) edit.findViewById(R.id.et_demand_tech_add_name)).getText().toString()));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_contact2).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_comment).getVisibility());
        type(edit, R.id.et_demand_tech_add_name, "西山苗圃");
        Seller.click(edit, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(edit::isFinishing);
        assertEquals("西山苗圃", Seller.garden(garden.getId()).getGardenName());

        BaseInfoDemandTechAddActivity delete = open("1", garden.getId() + "");
        Seller.click(delete, R.id.ll_nursery_delete);
        Seller.clickInDialog(R.id.tv_common_remind_right);
        TestApp.waitUntil(delete::isFinishing);
        assertNull(Seller.garden(garden.getId()));
    }

    @Test
    public void aNurseryNeedsNameRegionValidContactsAndForANewSellerACompany() {
        Seller.login("13700000003");
        BaseInfoDemandTechAddActivity add = open("0", null);
        Seller.click(add, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(() -> "请输入苗圃名称".equals(TestApp.lastToast()));

        type(add, R.id.et_demand_tech_add_name, "南山苗圃");
        Seller.click(add, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(() -> "请选择苗圃地区".equals(TestApp.lastToast()));

        pickRegion(add, R.id.ll_base_info_demand_tech_address, 0, 0);
        type(add, R.id.et_demand_tech_add_contacts, "赵六");
        type(add, R.id.et_demand_tech_add_mobile, "12345");
        Seller.click(add, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(() -> "联系电话格式不正确".equals(TestApp.lastToast()));

        type(add, R.id.et_demand_tech_add_mobile, "13700000003");
        Seller.click(add, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(() -> "请输入企业名称".equals(TestApp.lastToast()));
        assertTrue(Seller.api().gardenList().blockingFirst().getData().isEmpty());
    }
}
