/*
 * Tests creating, editing and deleting a nursery in BaseInfoDemandTechAddActivity, plus the order
 * in which the form refuses to save. pickRegion opens the province and city pickers behind a row
 * and confirms a choice by position; save taps complete and waits for the activity to finish or
 * for one refusal toast. Each result is checked through the backend's garden list or the inherited
 * garden lookup, and SPStaticUtils shows whether the user was marked as a company.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.http.bean.GardenListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoDemandTechAddActivityTest extends SeedlingTest {

    /** Opens the region picker from this row and takes the province and city at these positions. */
    private static void pickRegion(BaseInfoDemandTechAddActivity activity, int row, int province, int city) {
        // Tapping the row opens the pickers for that row, so the same helper serves both the
        // nursery address and the company address.
        TestApp.click(activity, row);
        // as a user's scroll does: the value changes and the listener hears of it
        ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.np_province), "setValueInternal",
                ClassParameter.from(int.class, province), ClassParameter.from(boolean.class, true));
        ((android.widget.NumberPicker) activity.findViewById(R.id.np_city)).setValue(city);
        // Confirming writes the chosen province and city into the row that opened the pickers.
        TestApp.click(activity, R.id.tv_pick_ok);
    }

    /**
     * A null refusal waits for the activity to finish; otherwise it waits for that toast.
     */
    private static void save(BaseInfoDemandTechAddActivity activity, String refusal) {
        TestApp.click(activity, R.id.stv_add_miaopu_wancheng);
        TestApp.waitUntil(() -> refusal == null ? activity.isFinishing() : refusal.equals(TestApp.lastToast()));
    }

    @Test
    public void createEditAndDeleteANursery() {
        TestApp.signIn("13700000001");
        // Mode "0" is a new nursery, and in that mode the company section is shown.
        BaseInfoDemandTechAddActivity add = start(BaseInfoDemandTechAddActivity.class, "type", "0");
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_comment).getVisibility());
        type(add, R.id.et_demand_tech_add_name, "东山苗圃");
        // Province 10 with city 0 is saved as 浙江省杭州市; city 1 under the same province gives 浙江省宁波市.
        pickRegion(add, R.id.ll_base_info_demand_tech_address, 10, 0);
        type(add, R.id.et_demand_tech_add_contacts, "李四");
        type(add, R.id.et_demand_tech_add_mobile, "13700000001");
        // This adds the second contact row, so the saved nursery has two contacts.
        TestApp.click(add, R.id.ll_contact_add);
        type(add, R.id.et_demand_tech_add_contacts2, "张三");
        type(add, R.id.et_demand_tech_add_mobile2, "13700000002");
        type(add, R.id.et_demand_comment_name, "东山园林");
        pickRegion(add, R.id.ll_base_info_demand_tech_address2, 10, 1);
        assertEquals("浙江省宁波市", TestApp.text(add, R.id.tv_demand_comment_address));
        save(add, null);

        // Saving with a company name marks the user as a company in preferences.
        assertEquals("1", SPStaticUtils.getString("isCompany"));
        GardenListBean garden = TestApp.api().gardenList().blockingFirst().getData().get(0);
        assertEquals("东山苗圃 浙江省杭州市 2", garden.getGardenName() + " " + garden.getProvince() + garden.getCity() + " " + garden.getContacts().size());

        // Mode "1" with the nursery id loads the record, shows the second contact row and hides
        // the company section.
        BaseInfoDemandTechAddActivity edit = start(BaseInfoDemandTechAddActivity.class, "type", "1", "id", garden.getId() + "");
        TestApp.waitUntil(() -> "东山苗圃".equals(TestApp.text(edit, R.id.et_demand_tech_add_name)));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_contact2).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.ll_comment).getVisibility());
        type(edit, R.id.et_demand_tech_add_name, "西山苗圃");
        save(edit, null);
        assertEquals("西山苗圃", garden(garden.getId()).getGardenName());

        BaseInfoDemandTechAddActivity delete = start(BaseInfoDemandTechAddActivity.class, "type", "1", "id", garden.getId() + "");
        // Delete asks for confirmation first; the right-hand dialog button confirms it, and
        // afterwards the lookup returns null.
        TestApp.click(delete, R.id.ll_nursery_delete);
        TestApp.clickInDialog(R.id.tv_common_remind_right);
        TestApp.waitUntil(delete::isFinishing);
        assertNull(garden(garden.getId()));
    }

    @Test
    public void aNurseryNeedsNameRegionValidContactsAndForANewSellerACompany() {
        TestApp.signIn("13700000003");
        BaseInfoDemandTechAddActivity add = start(BaseInfoDemandTechAddActivity.class, "type", "0");
        save(add, "请输入苗圃名称");
        type(add, R.id.et_demand_tech_add_name, "南山苗圃");
        save(add, "请选择苗圃地区");
        pickRegion(add, R.id.ll_base_info_demand_tech_address, 0, 0);
        type(add, R.id.et_demand_tech_add_contacts, "赵六");
        type(add, R.id.et_demand_tech_add_mobile, "12345");
        save(add, "联系电话格式不正确");
        type(add, R.id.et_demand_tech_add_mobile, "13700000003");
        save(add, "请输入企业名称");
        assertTrue(TestApp.api().gardenList().blockingFirst().getData().isEmpty());
    }
}
