/* Stand-in for Luban (top.zibin.luban), which no registry serves: only what the app calls. */
package top.zibin.luban;

import java.io.File;

/** Told on the main thread about one compression. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
