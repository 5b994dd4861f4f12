package com.widget.miaotu.chat;

import android.app.Activity;

/**
 * Plain target: the chat screen, opened by MyInfoshowActivity's message button. That screen is not part of this app's jobs; the
 * older-version code names it, so it is here and registered, and shows nothing.
 */
public class ChatTestActivity extends Activity {
}
