/*
 * Covers one company owner's pass through the company settings screen, which the test reaches from
 * the nursery tab after creating a nursery with the NurseryTest helpers. It checks the fields
 * loaded from the server, then the guard that refuses to save without a logo. Next it uploads a
 * logo through the photo dialog and a faked picker result, and fills the area picker and the text
 * fields. It saves, retrying while the logo address is still missing, and finally reads the
 * company back through the API.
 */
package com.widget.miaotu.master.miaopu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.utils.ui.TakePhotoDialog;
import com.widget.miaotu.http.bean.CompanyDetailBean;
import com.widget.miaotu.http.bean.CompanyInfoMeBean;
import com.widget.miaotu.http.bean.head.HeadHerUserIdBean;
import com.widget.miaotu.master.miaopu.activity.CompanySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanySettingActivityTest extends NurseryTest {

    /**
     * Sets the text directly without key events, which is enough for the screen's text watchers to
     * see it.
     */
    private static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Picks the province at this position and its first city, as a user's scroll does. */
    private static void pickArea(Activity activity, int province) {
        // Calls NumberPicker's own setValueInternal by reflection with the notify flag set to
        // true. The change therefore reaches the picker's listeners the way a user's scroll would,
        // which a plain setValue does not do.
        TestApp.click(activity, R.id.tv_company_setting_area);
        ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.np_province), "setValueInternal",
                ClassParameter.from(int.class, province), ClassParameter.from(boolean.class, true));
        TestApp.click(activity, R.id.tv_pick_ok);
    }

    @Test
    public void theOwnerUploadsALogoAndSavesTheCompany() throws Exception {
        String owner = TestApp.signIn(newPhone());
        nursery("清风苗圃");
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_company_settings).isShown());
        TestApp.click(main, R.id.rl_company_settings);
        // The settings screen is built from the exact intent the nursery tab started, so it gets
        // whatever extras that tab put on it.
        CompanySettingActivity settings = TestApp.open(CompanySettingActivity.class, TestApp.started(main, CompanySettingActivity.class));
        TestApp.waitUntil(() -> "清风苗圃园林".equals(TestApp.text(settings, R.id.et_company_setting_company_name)));
        // One assertion joins four fields with spaces. The area text itself holds a newline
        // between the province and the city.
        assertEquals("未认证 浙江省\n杭州市 王经理 13900000000", TestApp.text(settings, R.id.tv_company_setting_authentication_status) + " "
                + TestApp.text(settings, R.id.tv_company_setting_area) + " " + TestApp.text(settings, R.id.et_company_setting_contacts) + " "
                + TestApp.text(settings, R.id.et_company_setting_contacts_phone));
        // Saving before any logo is uploaded must stop with the logo toast.
        TestApp.click(settings, R.id.tv_right);
        assertEquals("请上传企业logo", TestApp.lastToast());

        // The storage permission is granted up front so that choosing the album goes on to the
        // picker instead of asking for permission.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.pause();
        TestApp.click(settings, R.id.view4);
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TakePhotoDialog);
        TestApp.clickInDialog(R.id.tv_choose_album);
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        // The picker is expected to be started for result with request code 33, and the result
        // below is sent back on that same intent.
        assertEquals(33, picker.requestCode);
        File picture = File.createTempFile("logo", ".jpg");
        // The file only needs to exist and hold some bytes for the upload to read.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        // PictureSelector.putIntentResult wraps the one-item media list the way the real picker
        // returns it.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The latest dialog after the result is taken to be the upload's wait dialog. The test
        // goes on only once that dialog has closed.
        Dialog wait = ShadowDialog.getLatestDialog();
        TestApp.waitUntil(() -> !wait.isShowing());

        // a second area pick replaces both names; a name without 省 / 市 stays whole
        pickArea(settings, 18);
        // The second pick must overwrite both the province and the city left by the first.
        pickArea(settings, 4);
        assertEquals("内蒙古自治区\n呼和浩特", TestApp.text(settings, R.id.tv_company_setting_area));
        type(settings, R.id.et_company_setting_detail_address, "良渚路1号");
        type(settings, R.id.et_company_setting_main_business, "银杏、红枫");
        type(settings, R.id.et_company_setting_contacts_introduce, "三十年老苗圃");
        // The counter tracks the introduction field: "三十年老苗圃" is six characters out of 200.
        assertEquals("6/200", TestApp.text(settings, R.id.tv_company_setting_content_num));
        // Toasts are reset first, so that lastToast only reports what this save produces.
        ShadowToast.reset();
        TestApp.click(settings, R.id.tv_right);
        // the logo's address is kept just after the upload's wait ends
        TestApp.waitUntil(() -> {
            // If the save still reports a missing logo, the toasts are reset and the save is
            // clicked again. The loop ends once the activity is finishing.
            if ("请上传企业logo".equals(TestApp.lastToast())) {
                ShadowToast.reset();
                TestApp.click(settings, R.id.tv_right);
            }
            return settings.isFinishing();
        });
        assertEquals("保存成功！", TestApp.lastToast());

        // The saved data is read back through the API. The logo must be an uploaded file's
        // address, and the company page stores the province and city with no newline between them.
        CompanyInfoMeBean saved = TestApp.api().getCompanyInfo().blockingFirst().getData();
        assertTrue(saved.getLogo().startsWith("https://uploads.example/files/"));
        CompanyDetailBean page = TestApp.api().getCompanyDetail(new HeadHerUserIdBean(owner)).blockingFirst().getData();
        assertEquals("银杏、红枫 三十年老苗圃 内蒙古自治区呼和浩特", page.getBusiness() + " " + page.getIntroduction() + " " + page.getAddress());
    }
}
