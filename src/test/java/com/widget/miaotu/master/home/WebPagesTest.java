/*
 * Checks that three web-backed screens each load the URL their intent extras describe, and that
 * the share method of WebActivity rejects an unknown type but goes on with a valid one. Every
 * screen is built and set up through Robolectric, and TestApp.loadedUrl reads what the web view
 * was asked to load.
 */
package com.widget.miaotu.master.home;

import android.content.Intent;
import android.os.Looper;

import com.widget.miaotu.R;
import com.widget.miaotu.TestApp;
import com.widget.miaotu.common.WebActivity;
import com.widget.miaotu.master.home.activity.ParticipateTicketDetailActivity;
import com.widget.miaotu.master.home.activity.SupplyDetailsWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H13: the web pages (WebActivity from IntentUtils.gotoWebView is also opened by the news and vote tests). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the shared backend once before the tests in this class.
        TestApp.start();
    }

    @After
    public void idle() {
        // Drains queued main-thread work so nothing carries into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webScreensLoadTheirPageAndThePageCanShareToWeChat() {
        // This screen composes its URL from the projectId and activityId extras; activityName is
        // passed as well but does not appear in the URL.
        ParticipateTicketDetailActivity ticket = Robolectric.buildActivity(ParticipateTicketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticipateTicketDetailActivity.class)
                        .putExtra("projectId", "201").putExtra("activityId", "2").putExtra("activityName", "最美苗圃评选")).setup().get();
        assertEquals("https://vote.example/vote/voter/voter.html?projectId=201&activityId=2&&platform=Android",
                TestApp.loadedUrl(ticket.findViewById(R.id.webView_participate_ticket_detail)));

        // Here the URL comes whole from the WEB_URL extra and is loaded exactly as given.
        SupplyDetailsWebViewActivity supply = Robolectric.buildActivity(SupplyDetailsWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyDetailsWebViewActivity.class)
                        .putExtra("WEB_URL", "https://h5.nursery.example/supplyDetails.html?id=7").putExtra("WEB_TITLE", "供应详情")).setup().get();
        assertEquals("https://h5.nursery.example/supplyDetails.html?id=7", TestApp.loadedUrl(supply.findViewById(R.id.common_Webview)));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WEB_URL", "https://h5.nursery.example/news/101.html")).setup().get();
        // Type 2 is turned down with the type-error toast at once, which is why no wait comes
        // before the assertion.
        web.ShareWeChat(2, "苗木价格周报", "本周行情", "", "https://h5.nursery.example/news/101.html");
        assertEquals("分享类型出错", TestApp.lastToast());
        // Type 1 is accepted, and the failure toast arrives later, so this step polls instead of
        // asserting at once.
        web.ShareWeChat(1, "苗木价格周报", "本周行情", "", "https://h5.nursery.example/news/101.html");
        TestApp.waitUntil(() -> "分享失败".equals(TestApp.lastToast()));
    }
}
