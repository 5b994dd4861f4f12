/*
 * Abstract base for the app's screens. Its onCreate registers the activity with MyApplication,
 * removes the title bar, locks portrait orientation, inflates getLayout() when that is non-zero,
 * and then calls OnActCreate, so subclasses do their setup there. It also offers helpers to start
 * other activities with optional extras or with the current task cleared, to read a single intent
 * extra, and to hide the soft keyboard on a touch while a view has focus. Every showTakePhoto
 * overload ends in one method that stores the callback and preselected paths and launches the
 * image picker for a result; onActivityResult then passes the returned paths to that stored
 * callback.
 */
package com.widget.miaotu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.widget.miaotu.album.MultiImageSelectorActivity;
import com.widget.miaotu.listner.OnAlbumCallback;
import com.widget.miaotu.utils.MyApplication;
import com.widget.miaotu.utils.ValidateHelper;

import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * 获取布局ID
     *
     * @return Id
     */
    public abstract int getLayout();

    /**
     * Activity真正的创建
     *
     * @param savedInstanceState 复制实例
     */
    public abstract void OnActCreate(Bundle savedInstanceState);

    /**
     * 存储选中相片的路径
     */
    public ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Default selection limit used by the two-argument showTakePhoto overload.
     */
    public static final int SAME_PICTURE_SELECT = 6;
    public static final int CROP_PICTURE_DONE = 7;

    // 图片选择页面的请求码
    private static final int REQUEST_IMAGE = 10;
    /**
     * Replaced only when showTakePhoto receives a non-null listener, so an earlier listener
     * otherwise stays in place; onActivityResult invokes it with the picked paths.
     */
    private OnAlbumCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application object before any window setup.
        MyApplication.addActivity(this);
        // Must run before setContentView, because Android accepts requestWindowFeature only before
        // the content view is set.
        setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A subclass returning 0 gets no layout inflated here and can set its own content in
        // OnActCreate.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        // Called last, so subclasses can already look up views from the inflated layout.
        OnActCreate(savedInstanceState);
    }

    /**
     * 去掉标题栏，需要时设置为全屏
     */
    public void setFullScreen(boolean isParent) {
        // Both branches remove the title bar; true additionally hides the status bar through
        // FLAG_FULLSCREEN.
        if (isParent) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * 打开Activity
     *
     * @param clazz 类型
     */
    public void startActivityByClass(Class clazz) {
        // -1 is the marker for a plain launch with no task flags.
        startActivityByClass(clazz, null, -1);
    }

    public void startActivityByClass(Class clazz, Bundle bundle) {
        startActivityByClass(clazz, bundle, -1);
    }

    /**
     * 打开Activity 清空 打开的Activity
     *
     * @param clazz 类型
     */
    public void startActivityByClearTop(Class clazz) {
        // Any flag other than -1 selects the clear-task launch, so 0 here opens the target as the
        // only activity of a new task.
        startActivityByClass(clazz, null, 0);
    }

    public void startActivityByClearTop(Class clazz, Bundle bundle) {
        startActivityByClass(clazz, bundle, 0);
    }

    /**
     * Shared launcher behind the public overloads: flag -1 means no flags, any other value adds
     * NEW_TASK and CLEAR_TASK, and a null bundle adds no extras.
     */
    private void startActivityByClass(Class clazz, Bundle bundle, int flag) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (-1 != flag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 获取传过来的值
     *
     * @param key 需要得到的数据的key
     * @return 传过来的值
     */
    public Object getValue4Intent(String key) {
        Object o = null;
        // A null or empty key returns null without touching the intent; null is also returned when
        // the intent has no extras or lacks the key.
        if (key != null && !"".equals(key)) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                o = b.get(key);
            }
        }
        return o;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHide = false;
        // While a view holds focus, the touch only hides the keyboard and returns whether hiding
        // succeeded, without passing the event to the superclass; with no focus the default
        // handling runs.
        if (this.getCurrentFocus() != null) {// 点开一个edit 隐藏一个键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            isHide = mInputMethodManager.hideSoftInputFromWindow(this
                    .getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
        return isHide;
    }

    /*****
     * 功能呼叫相机/相册
     *******/
    public void showTakePhoto(OnAlbumCallback listener,
                              ArrayList<String> selectList) {
        // Multi-select with a limit of SAME_PICTURE_SELECT (6) images.
        showTakePhoto(SAME_PICTURE_SELECT, listener, selectList);
    }

    /**
     * 添加图片
     *
     * @param listener      回调
     * @param selectList    选中图片集合
     * @param maxNum        设置图片的数量
     */
    public void showTakePhoto(int maxNum, OnAlbumCallback listener,
                              ArrayList<String> selectList) {
        // Multi-select with the camera option shown.
        showTakePhoto(false, maxNum, listener, selectList);
    }

    /**
     * 添加图片
     *
     * @param isSingle      是否为单选
     * @param listener      回调
     * @param selectList    选中图片集合
     * @param maxNum        设置图片的数量
     */
    public void showTakePhoto(boolean isSingle, int maxNum,
                              OnAlbumCallback listener, ArrayList<String> selectList) {

        showTakePhoto(isSingle, maxNum, true, listener, selectList);
    }

    /**
     * 添加图片
     *
     * @param listener      回调
     * @param selectList    选中图片集合
     */
    public void showTakeSinglePhoto(OnAlbumCallback listener,
                                    ArrayList<String> selectList) {
        // Single mode with a limit of 1, camera shown.
        showTakePhoto(true, 1, true, listener, selectList);
    }

    /**
     * 添加图片
     *
     * @param isSingle      是否为单选
     * @param listener      回调
     * @param selectList    选中图片集合
     * @param maxNum        设置图片的数量
     * @param isShowCamera  允许点击拍照
     */
    public void showTakePhoto(boolean isSingle, int maxNum, boolean isShowCamera,
                              OnAlbumCallback listener, ArrayList<String> selectList) {
        // A null listener keeps whichever callback was stored before.
        if (listener != null) {
            this.callback = listener;
        }

        // A non-null list replaces mSelectPath by reference; with null, the paths from the
        // previous pick are offered again as the default selection.
        if (selectList != null) {
            this.mSelectPath = selectList;
        }

        // 选择模式：1 多选，0 单选
        int selectedMode = 1;
        // isSingle switches the picker mode value from 1 (multi) to 0 (single).
        if (isSingle) {
            selectedMode = 0;
        }
        // The extra keys below are the names the picker activity reads its options from.
        Intent intent = new Intent(BaseActivity.this, MultiImageSelectorActivity.class);

        // 是否显示拍摄图片
        intent.putExtra("show_camera", isShowCamera);

        // 照片数量限制
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectedMode);
        // Only a non-empty list is sent as the preselection.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }

        // REQUEST_IMAGE lets onActivityResult tell the picker's reply apart from other results.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first so fragments still receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave mSelectPath and the callback untouched.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces mSelectPath, so the next picker launch preselects
                // these paths.
                mSelectPath = data.getStringArrayListExtra("select_result");
                // A null or empty result skips the callback.
                if (ValidateHelper.isNotEmptyCollection(mSelectPath)) {
                    try {
                        // An IOException raised by the callback is only printed.
                        callback.onPhotoDone(mSelectPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
