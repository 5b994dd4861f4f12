/*
 * Tests the poster flow: picking a template, being sent to the member page for a members-only
 * template, then building one-picture and four-picture posters and saving them. pick waits for the
 * screen to start the picture selector and answers it with temporary files marked as cropped. It
 * then idles so the screen handles the result. choose taps a template row and the confirm button,
 * and returns the next activity the template screen started, or null when it started none. Storage
 * permission is granted, and TestApp.pause called, before each tap that opens the selector.
 */
package com.widget.miaotu.master.miaopu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.MainActivity;
import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.master.home.activity.AddVIPNewActivity;
import com.widget.miaotu.master.miaopu.activity.CreatePoster1Activity;
import com.widget.miaotu.master.miaopu.activity.CreatePoster2Activity;
import com.widget.miaotu.master.miaopu.activity.SelectPosterTemplateActivity;
import com.widget.miaotu.master.miaopu.adapter.CreatePosterAdapter;
import com.widget.miaotu.master.picker.view.CommonOpenDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PosterTest extends NurseryTest {

    /** Picks this many cropped pictures in the picker the screen starts (request 188). */
    private static void pick(Activity screen, int count) throws Exception {
        // A one-slot array so the polling lambda can hand back the matching request.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        TestApp.waitUntil(() -> {
            // Drains the started-for-result queue on every poll and drops any other request, until
            // the picker's request shows up.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                if (next.requestCode == 188) {
                    picker[0] = next;
                    return true;
                }
            }
            return false;
        });
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia media = new LocalMedia();
            // Each path points at a real, empty temp file. The cut path is the same file and the
            // cut flag is true, so the result reads as already cropped.
            media.setPath(File.createTempFile("poster", ".jpg").getPath());
            media.setCutPath(media.getPath());
            media.setCut(true);
            pictures.add(media);
        }
        // The result intent is built by the picture library's own helper, matching the format the
        // screen reads.
        shadowOf(screen).receiveResult(picker[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures));
        // Runs posted work so the chosen pictures are in place before the caller goes on.
        TestApp.idle();
    }

    private static Intent choose(SelectPosterTemplateActivity select, int position) {
        TestApp.row(select.findViewById(R.id.recycler_select_poster_template), position).performClick();
        TestApp.click(select, R.id.tv_select_poster_template_enter);
        // Null here means the confirm tap started nothing, which the members-only check below
        // relies on.
        return shadowOf(select).getNextStartedActivity();
    }

    @Test
    public void postersOfTheCompanyAreSavedAndMembersOnlyTemplatesLeadToTheMemberPage() throws Exception {
        TestApp.signIn(newPhone());
        nursery("海报苗圃");
        MainActivity main = nurseryTab();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_generate_poster).isShown());
        TestApp.click(main, R.id.rl_generate_poster);
        SelectPosterTemplateActivity select = TestApp.open(SelectPosterTemplateActivity.class, TestApp.started(main, SelectPosterTemplateActivity.class));
        assertEquals(9, ((RecyclerView) select.findViewById(R.id.recycler_select_poster_template)).getAdapter().getItemCount());

        // Template 4 is members-only. For a non-member, confirm starts nothing and shows the
        // open-membership dialog instead.
        assertEquals(null, choose(select, 4));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonOpenDialog);
        TestApp.clickInDialog(R.id.tv_common_remind_right);
        // The member page URL must end with the current session token, read back from preferences.
        assertTrue(TestApp.started(select, AddVIPNewActivity.class).getStringExtra("url").endsWith("token=" + com.blankj.utilcode.util.SPStaticUtils.getString("newToken")));

        Intent one = choose(select, 0);
        // Template 0 opens the one-picture screen with type 0, and template 4 opens the grid
        // screen with type 1.
        assertEquals(CreatePoster1Activity.class.getName() + " 0", one.getComponent().getClassName() + " " + one.getIntExtra("type", -1));
        CreatePoster1Activity poster = TestApp.open(CreatePoster1Activity.class, one);
        // The company name is the one the base class gave the nursery: the nursery name plus a
        // suffix.
        TestApp.waitUntil(() -> "海报苗圃园林".equals(TestApp.text(poster, R.id.tv_create_poster1_company_name)));
        assertEquals("长按识别二维码，查看企业苗木", TestApp.text(poster, R.id.tv_prompt));
        TestApp.click(poster, R.id.tv_create_poster1_enter);
        // Saving with no picture is refused with a toast and goes no further.
        assertEquals("请添加一张图片", TestApp.lastToast());
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.pause();
        TestApp.click(poster, R.id.iv_create_poster_img);
        pick(poster, 1);
        // the close icon over the picture is hidden while the poster is captured
        boolean[] closeDrawn = new boolean[1];
        ((ImageView) poster.findViewById(R.id.iv_create_poster_close)).setImageDrawable(new ColorDrawable(Color.RED) {
            @Override
            public void draw(Canvas canvas) {
                // Records any draw of the close icon. The save click below captures the poster,
                // and the flag must still be false afterwards.
                closeDrawn[0] = true;
            }
        });
        poster.findViewById(R.id.tv_create_poster1_enter).performClick();
        assertFalse(closeDrawn[0]);
        assertEquals("保存成功", TestApp.lastToast());
        // After saving, the screen has started the main activity.
        TestApp.started(poster, MainActivity.class);
    }

    @Test
    public void aMemberMakesAFourPictureGridPosterFromAMembersOnlyTemplate() throws Exception {
        // A member, so template 4 leads to the grid screen instead of the dialog.
        TestApp.makeMember("13688880103");
        TestApp.signIn("13688880103");
        nursery("四格苗圃");
        // The template screen is built straight from an empty intent, without going through the
        // main screen.
        Intent two = choose(TestApp.open(SelectPosterTemplateActivity.class, new Intent()), 4);
        assertEquals(CreatePoster2Activity.class.getName() + " 1", two.getComponent().getClassName() + " " + two.getIntExtra("type", -1));
        CreatePoster2Activity grid = TestApp.open(CreatePoster2Activity.class, two);
        TestApp.waitUntil(() -> "四格苗圃园林".equals(TestApp.text(grid, R.id.tv_create_poster2_company_name)));
        shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = grid.findViewById(R.id.recycler_create_poster_img);
        TestApp.pause();
        TestApp.tap(TestApp.row(pictures, 0).findViewById(R.id.iv_create_poster_img));
        pick(grid, 4);
        // the second picture, then the one now third
        TestApp.tap(TestApp.row(pictures, 1).findViewById(R.id.iv_create_poster_delete));
        // Two of the four pictures remain, which the adapter size confirms next.
        TestApp.tap(TestApp.row(pictures, 2).findViewById(R.id.iv_create_poster_delete));
        assertEquals(2, ((CreatePosterAdapter) pictures.getAdapter()).getListSize());
        TestApp.click(grid, R.id.tv_create_poster2_enter);
        // With fewer than four pictures, saving is refused.
        assertEquals("请添加四张图片", TestApp.lastToast());

        TestApp.pause();
        // Row 2 comes after the two kept pictures. Answering the picker from it with four pictures
        // lets the save go through.
        TestApp.tap(TestApp.row(pictures, 2).findViewById(R.id.iv_create_poster_img));
        pick(grid, 4);
        TestApp.click(grid, R.id.tv_create_poster2_enter);
        // Advances the main looper's clock by 1500 ms so delayed posted work runs before the toast
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("保存成功", TestApp.lastToast());
        TestApp.started(grid, MainActivity.class);
    }
}
