/* Stand-in for the EaseMob 2.x chat SDK (com.easemob), which no registry serves: only what the app calls. */
package com.easemob.chat;

import android.content.Context;

/** SDK entry point; there is no chat service here, so init only records the application context. */
public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;
    private boolean debugMode;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
