/* Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only what the app calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** The WeChat callback screen; with no WeChat here there is nothing to handle, so it closes at once. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
