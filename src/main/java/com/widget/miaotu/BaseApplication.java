package com.widget.miaotu;

import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;
import com.widget.miaotu.common.greedao.DaoMaster;
import com.widget.miaotu.common.greedao.DaoSession;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.utils.MyApplication;

/**
 * The app's Application: sets up logging, the share SDK and the pull-to-refresh look, after the
 * older version's set-up (MyApplication: crash report, map and chat SDKs).
 */
public class BaseApplication extends MyApplication {

    private static BaseApplication instance;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    private DaoSession daoSession;

    public static BaseApplication instance() {
        return instance;
    }

    /** The session of the app's greenDAO database (the seedling name dictionary), opened on first use. */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "miaotu.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        MobSDK.init(this);
    }
}
