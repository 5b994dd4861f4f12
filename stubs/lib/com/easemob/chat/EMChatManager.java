/* Stand-in for the EaseMob 2.x chat SDK (com.easemob), which no registry serves: only what the app calls. */
package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Chat login. There is no chat server here: login checks only that user name and password are
 * non-empty, then reports onSuccess (otherwise onError), on a background thread like the SDK.
 */
public class EMChatManager {

    /** Error code reported when the user name or password is empty. */
    public static final int ERROR_INVALID_USER_NAME_OR_PASSWORD = 202;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                    callback.onError(ERROR_INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
                } else {
                    callback.onSuccess();
                }
            }
        }, "EMChat-login");
        t.setDaemon(true);
        t.start();
    }

    /** No local conversation store here: nothing to load. */
    public void loadAllConversations() {
    }
}
