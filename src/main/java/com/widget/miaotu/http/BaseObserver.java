/*
 * Adapts RxJava responses wrapped in BaseEntity into subclass callbacks. onNext hands normal
 * results to onSuccess. Statuses 20011 and 20016, and any exception thrown on the way, go to
 * onError instead. onError calls onFail and, for an error whose text contains 20011, clears stored
 * data and opens the login screen through the stored Context.
 */
package com.widget.miaotu.http;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.master.other.login.LoginCodeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>>{

    protected Context mContext;
    public BaseObserver(Context context){
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        try {
            // Both statuses are reported under the one message 20011, so onError treats them
            // alike.
            if (tBaseEntity.getStatus() == 20011||tBaseEntity.getStatus()==20016) {
                onError(new Throwable("20011"));
            } else {
                onSuccess(tBaseEntity);
            }
        }catch (Exception e){
            Logger.e(""+ e.toString());
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        //这里的返回都进行了异常捕获，主要用于处理登录过期
        try {
            // onFail runs first for every error; if it throws, the catch below skips the rest,
            // including the login redirect.
            onFail(e);
            String errorMessage = e.toString();
            // Matches on the text of toString: new Throwable("20011") gives "java.lang.Throwable:
            // 20011", so any error whose message contains 20011 takes this path.
            boolean b = errorMessage.contains("20011");
            Logger.e(""+b);
            if (b) {
                if (mContext != null) {
                    RxBus.getInstance().post(new HomeUpdateChange(true));
                    //清除本地保存的用户信息
                    SPStaticUtils.clear();
                    //弹出提示
                    ToastUtils.showShort("登录过期！");
                    //跳转至登录界面
                    mContext.startActivity(new Intent(mContext, LoginCodeActivity.class));
                }
            } else {
                Logger.e(errorMessage);
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    //此方法会将异常抛出
    protected abstract void onSuccess(BaseEntity<T> entity) throws Exception;
    //可根据不同返回类型的返回错误类型运用相对应的UI显示
    protected abstract void onFail(Throwable e) throws Exception;

}
