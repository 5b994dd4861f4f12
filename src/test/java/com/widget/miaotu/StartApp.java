package com.widget.miaotu;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user would (README): the backend stand-in, then the manifest's launcher
 * activity under Robolectric; prints what the screen shows. Run it with
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestApp.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> app = Robolectric.buildActivity(launcher, launch).setup();
        long until = System.currentTimeMillis() + 3000;
        TestApp.waitUntil(() -> System.currentTimeMillis() > until);
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        for (String text : TestApp.visibleTexts(app.get())) {
            System.out.println("  " + text);
        }
    }
}
