/*
 * Runs a fixed order in onCreate: layout, view binding, status bar set-up, attaching the control,
 * then initView, initData and initDetailData. Subclasses fill these hooks and may override the
 * three status bar hooks. The class also holds one reusable progress dialog, keyboard hiding and
 * resource lookups. onDestroy undoes the set-up in reverse: dialog, control, bindings.
 */
package com.widget.miaotu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.common.constant.IBaseActivity;
import com.widget.miaotu.http.retrofit.TransformerUi;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * Base of the app's screens: sets the layout, binds its views, sets up the status bar, attaches
 * the screen's control, then calls initView and initDetailData (initData between them).
 */
public abstract class MBaseActivity extends AppCompatActivity implements IBaseActivity {

    protected Activity mActivity;
    @SuppressWarnings("rawtypes")
    protected MVCControl mControl;
    private Unbinder unbinder;
    private ProgressDialog waiteDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initCView();
        // The control may be null; it is attached before initView so the subclass's set-up can
        // already use it.
        mControl = createControl();
        if (mControl != null) {
            mControl.attachView(this);
        }
        initView();
        initData();
        initDetailData();
    }

    @SuppressWarnings("rawtypes")
    protected abstract MVCControl createControl();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initDetailData();

    protected void initData() {
    }

    /**
     * Status bar: in full-screen mode the page draws under a transparent status bar; otherwise the
     * bar takes getStatusBarColor(). Its icons are dark when isUseBlackFontWithStatusBar().
     */
    protected void initCView() {
        Window window = getWindow();
        // LAYOUT_STABLE is always set, so the layout does not jump when system bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isUseFullScreenMode()) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Full-screen pages draw under the bar, so its colour is made transparent instead of
            // getStatusBarColor.
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // getStatusBarColor returns a colour resource id, turned into a colour value here; the
            // default is white.
            window.setStatusBarColor(getResourceColor(getStatusBarColor()));
        }
        if (isUseBlackFontWithStatusBar()) {
            // Dark icons: with the defaults (not full screen, black font), the flags are
            // LAYOUT_STABLE | LIGHT_STATUS_BAR on a white bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // All flags are set in one call, so this replaces any earlier system UI visibility on the
        // decor view.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * Signed in means a user id is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SPStaticUtils.getString("userId"));
    }

    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<T, T> setThread() {
        return TransformerUi.setThread();
    }

    public void showWaiteDialog(String message) {
        if (waiteDialog == null) {
            waiteDialog = new ProgressDialog(this);
            waiteDialog.setCancelable(false);
        }
        waiteDialog.setMessage(message);
        // The message is always updated, but the dialog is not shown while the activity is
        // finishing.
        if (!isFinishing()) {
            waiteDialog.show();
        }
    }

    public void hideWaiteDialog() {
        if (waiteDialog != null && waiteDialog.isShowing()) {
            waiteDialog.dismiss();
        }
    }

    public void hideInput() {
        // With no focused view, there is no window token to close the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideSoftKeyboard() {
        hideInput();
    }

    @Override
    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    @Override
    public String getResourceString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    @Override
    public int getResourceColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    @Override
    public Drawable getResourceDrawable(int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    @Override
    protected void onDestroy() {
        // Tears down in reverse order of set-up: dismiss the dialog, detach the control, release
        // the bindings, then super.
        hideWaiteDialog();
        if (mControl != null) {
            mControl.detatchView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
