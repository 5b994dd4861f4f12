/*
 * Checks the older personal card, profile and profile editor screens against the old-API test
 * server, with every test starting signed out. The card test loads user 8001, follows the intent
 * of its first tab into the supply list, and follows its header into the profile. The editor tests
 * share openEditor, which signs in as the seller, opens their own profile and builds the editor
 * from the intent that profile started for a result. Results are passed back by hand with
 * receiveResult: the editor's result goes to the profile, and the album pick is simulated with a
 * PNG written to the cache directory.
 */
package com.widget.miaotu.parson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.OldServer;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.album.MultiImageSelectorActivity;
import com.widget.miaotu.master.message.activity.ChatActivity;
import com.widget.miaotu.product.ImageBrowserActivity;
import com.widget.miaotu.product.MyProviderListActivity;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O3: the older version's personal card, profile and profile editor. */
@RunWith(RobolectricTestRunner.class)
public class OldCardTest {

    @BeforeClass
    public static void startBackend() {
        TestApp.start();
    }

    @Before
    public void signedOut() {
        // Signing out before each test stops a session left by a previous test from deciding
        // whether the edit controls show.
        OldServer.signOut();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardShowsTheUserTheirBaseAndTheirSupplyTab() {
        Intent intent = new Intent().putExtra("info_id", "8001");
        MyInfoshowActivity card = Robolectric.buildActivity(MyInfoshowActivity.class, intent).setup().get();
        // The card loads asynchronously, so the test waits for the company text before it reads
        // the other fields.
        TestApp.waitUntil(() -> "绿源苗木基地".equals(TestApp.text(card, R.id.person_info_company)));
        assertEquals("张三", TestApp.text(card, R.id.person_info_uname));
        assertEquals("苗木企业", TestApp.text(card, R.id.person_info_hy));
        assertEquals("已认证", TestApp.text(card, R.id.person_info_rz));

        // Under Robolectric the tab host's spec with tag "0" holds only an intent, so the test
        // builds the supply list itself from that intent.
        Intent tab = shadowOf(shadowOf(card.getTabHost()).getSpecByTag("0")).getContentAsIntent();
        assertEquals(MyProviderListActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("no_gy", tab.getAction());
        MyProviderListActivity supply = Robolectric.buildActivity(MyProviderListActivity.class, tab).setup().get();
        XListView list = supply.findViewById(R.id.product_post_ListView);
        // getAdapter returns a HeaderViewListAdapter, so the product count is taken from the
        // wrapped adapter, which leaves out the header and footer rows.
        TestApp.waitUntil(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        // In the per-user list opened with the no_gy action, the search box is hidden.
        assertEquals(android.view.View.GONE, supply.findViewById(R.id.provider_list_search).getVisibility());

        card.findViewById(R.id.person_info_tel).performClick();
        // Tapping the phone number opens a dialog rather than starting another activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        card.findViewById(R.id.person_header).performClick();
        Intent detail = shadowOf(card).getNextStartedActivity();
        assertEquals(MyInfoXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8001", detail.getStringExtra("info_xq_id"));
    }

    @Test
    public void messageOnTheCardChatsWithTheAppAccountOfTheSellersPhone() {
        // TestApp.signIn returns the seller's app account id, which is later expected as the chat
        // partner.
        String seller = TestApp.signIn(OldServer.SELLER);
        TestApp.signIn(OldServer.OTHER_SELLER);
        // The other seller is signed in to both the app and the old server, so the message comes
        // from someone other than the card's owner.
        OldServer.signIn(OldServer.OTHER_SELLER);
        MyInfoshowActivity card = Robolectric.buildActivity(MyInfoshowActivity.class, new Intent().putExtra("info_id", "8001")).setup().get();
        TestApp.waitUntil(() -> "张三".equals(TestApp.text(card, R.id.person_info_uname)));
        card.findViewById(R.id.person_info_mess).performClick();
        Intent start = TestApp.started(card, ChatActivity.class);
        // The chat's userId must be the seller's app account, found from the card's phone, not the
        // card id 8001.
        assertEquals(seller, start.getStringExtra("userId"));
        assertEquals("张三", start.getStringExtra("chartTitle"));
        ChatActivity chat = TestApp.open(ChatActivity.class, start);
        ((EditText) chat.findViewById(R.id.et_chat)).setText("银杏还有吗");
        TestApp.click(chat, "发送");
        RecyclerView list = chat.findViewById(R.id.rv_chat);
        // Sending adds exactly one message row and clears the input box.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", TestApp.text(chat, R.id.et_chat));
    }

    @Test
    public void anotherUsersProfileIsReadOnly() {
        Intent intent = new Intent().putExtra("info_xq_id", "8002");
        MyInfoXqActivity profile = Robolectric.buildActivity(MyInfoXqActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> "申城园林工程".equals(TestApp.text(profile, R.id.person_info_xq_company)));
        assertEquals("李四", TestApp.text(profile, R.id.person_info_xq_uname));
        // Viewing user 8002 while signed out hides the edit button.
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.my_info_xq_edit).getVisibility());
    }

    /**
     * profile and edit are kept as fields so a test can feed the editor's result back into the
     * same profile that launched it.
     */
    private MyInfoXqActivity profile;
    private ShadowActivity.IntentForResult edit;

    /** Signs in as the seller and opens the editor from their own profile. */
    private MyInfoModifyActivity openEditor() {
        OldServer.signIn(OldServer.SELLER);
        profile = Robolectric.buildActivity(MyInfoXqActivity.class, new Intent().putExtra("info_xq_id", "8001")).setup().get();
        profile.findViewById(R.id.my_info_xq_edit).performClick();
        // The edit button starts the editor for a result; the recorded intent is kept in edit for
        // the later receiveResult call.
        edit = shadowOf(profile).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MyInfoModifyActivity.class, edit.intent).setup().get();
    }

    @Test
    public void ownerEditsTheProfileAndItShowsTheNewValues() {
        MyInfoModifyActivity modify = openEditor();
        assertEquals("绿源苗木基地", TestApp.text(modify, R.id.my_info_modify_company));

        ((EditText) modify.findViewById(R.id.my_info_modify_zw)).setText("场长");
        ((EditText) modify.findViewById(R.id.my_info_modify_email)).setText("not-an-email");
        modify.findViewById(R.id.my_info_modify_save).performClick();
        // An invalid email is refused with a toast and the editor stays open; only the second
        // save, with a valid address, finishes it.
        assertEquals("邮箱输入不正确,请重新 输入", TestApp.lastToast());
        ((EditText) modify.findViewById(R.id.my_info_modify_email)).setText("zhang@example.com");
        modify.findViewById(R.id.my_info_modify_save).performClick();
        TestApp.waitUntil(modify::isFinishing);
        assertEquals("保存成功", TestApp.lastToast());

        ShadowActivity result = shadowOf(modify);
        // Robolectric does not hand results between activities by itself, so the editor's result
        // code and intent are passed to the profile here.
        shadowOf(profile).receiveResult(edit.intent, result.getResultCode(), result.getResultIntent());
        assertEquals("场长", TestApp.text(profile, R.id.person_info_xq_zw));
        assertEquals("zhang@example.com", TestApp.text(profile, R.id.person_info_xq_uemail));
        // The server's user record shows that the new job was saved remotely, not only displayed.
        assertEquals("场长", OldServer.call("user/get?id=8001").optJSONObject("user").optString("job"));
    }

    @Test
    public void ownerUploadsAnAvatarPickedFromTheAlbum() throws Exception {
        MyInfoModifyActivity modify = openEditor();
        modify.findViewById(R.id.my_info_modify_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The album is asked for at most one picture.
        assertEquals(1, pick.intent.getIntExtra("max_select_count", 0));

        File picture = new File(modify.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 PNG is written so the upload has decodable image data.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        // Simulates the album returning the file's path under the select_result key.
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        TestApp.waitUntil(() -> "上传成功".equals(TestApp.lastToast()));
        // The uploaded avatar name starts with avatar-8001, and the server's user record holds the
        // same value.
        assertTrue(MyApplication.getAvatarImgurl().startsWith("avatar-8001"));
        assertEquals(MyApplication.getAvatarImgurl(), OldServer.call("user/get?id=8001").optJSONObject("user").optString("avatarImgurl"));

        // The viewer is opened with action "c" and a user_image extra, and its save button reports
        // where the picture was written.
        Intent view = new Intent("c").putExtra("user_image", MyApplication.getAvatarImgurl());
        ImageBrowserActivity viewer = Robolectric.buildActivity(ImageBrowserActivity.class, view).setup().get();
        ImageView shown = viewer.findViewById(R.id.iv_image_browser);
        TestApp.waitUntil(() -> shown.getDrawable() != null);
        viewer.findViewById(R.id.btn_save).performClick();
        assertTrue(TestApp.lastToast().startsWith("图片已保存到"));
    }
}
