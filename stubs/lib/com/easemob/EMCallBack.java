/* Stand-in for the EaseMob 2.x chat SDK (com.easemob), which no registry serves: only what the app calls. */
package com.easemob;

/** Result of an asynchronous chat call; called on a background thread. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
