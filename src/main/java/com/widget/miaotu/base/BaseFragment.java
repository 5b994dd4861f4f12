/*
 * Gives each fragment its layout, its ButterKnife bindings and a shared way to show a blocking
 * progress dialog. onCreateView inflates and binds the layout before handing it to the subclass.
 * onDestroyView hides the dialog and releases the bindings. isLogin and setThread are shared
 * helpers that subclasses call during requests.
 */
package com.widget.miaotu.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.widget.miaotu.http.retrofit.TransformerUi;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * Base of the app's fragments: inflates getFragmentId(), binds its views, then calls
 * initViewAndData.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog waiteDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set again each time the view is created, from the host activity, which may be null once
        // the fragment is detached.
        mContext = getActivity();
        View view = inflater.inflate(getFragmentId(), container, false);
        // Binds against the inflated view rather than the activity; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViewAndData(view);
        return view;
    }

    protected abstract int getFragmentId();

    protected abstract void initViewAndData(View view);

    public Context getFragmentContext() {
        return getActivity();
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
        // With no host activity there is nowhere to show the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // The dialog is made once and reused, and it cannot be dismissed with back; only
        // hideWaiteDialog closes it.
        if (waiteDialog == null) {
            waiteDialog = new ProgressDialog(getActivity());
            waiteDialog.setCancelable(false);
        }
        waiteDialog.setMessage(message);
        waiteDialog.show();
    }

    public void hideWaiteDialog() {
        if (waiteDialog != null && waiteDialog.isShowing()) {
            waiteDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the views are unbound, so it does not outlive the view.
        hideWaiteDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
