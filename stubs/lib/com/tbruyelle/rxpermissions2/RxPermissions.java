/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only what the app calls. */
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** Asks for runtime permissions through the activity's permission request. */
public class RxPermissions {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Shows the system's request (none when all are granted already); emits once whether all were granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(activity.getActivityResultRegistry().register("rxpermissions#" + NEXT.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get().unregister();
                        emitter.onNext(!result.isEmpty() && !result.containsValue(false));
                        emitter.onComplete();
                    }));
            launcher.get().launch(permissions);
        });
    }
}
