/*
 * Shows a two-page pager of promotion lists under a QMUITabSegment. The first page is an
 * ExtendingFragment and the second a FinishedFragment, and each tab label ends in a count in
 * brackets. initView builds the tabs with a count of zero. initDetailData then asks the server for
 * both counts and rewrites the labels. getCounts and setExtendingNum write to tabs 0 and 1, so
 * both depend on initTabAndPager having added those tabs first.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.mob.MobSDK;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.miaopu.ExtendingFragment;
import com.widget.miaotu.master.miaopu.FinishedFragment;
import com.widget.miaotu.master.miaopu.other.bean.PromoteCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销推广
 */
public class MarketingManagementActivity extends MBaseActivity {

    /**
     * Used only for the log line in onActivityResult.
     */
    private String TAG = "MarketingManagementActivity";
    @BindView(R.id.tabs_marketing_management)
    QMUITabSegment tabs;

    @BindView(R.id.pager_marketing_management)
    ViewPager vp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The list order fixes the page order: index 0 is the running list and index 1 the finished
     * list, and the tab indices match them through setupWithViewPager.
     */
    private List<Fragment> mFragments;
    /**
     * One builder makes both tabs; setText is changed before each build, so each tab gets its own
     * label.
     */
    private QMUITabBuilder builder;

    @Override
    protected void initView() {
        tvTitle.setText("营销推广");

        //初始化Tab和ViewPager
        initTabAndPager();
    }

    @Override
    protected MVCControl createControl() {
        // With no controller, this screen makes its network call directly through RetrofitFactory
        // in getCounts.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_managerment;
    }

    @Override
    protected void initDetailData() {
        //获取推广中和已结束的数量
        getCounts();
    }

    private void initTabAndPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new ExtendingFragment());
        mFragments.add(new FinishedFragment());

        // The fragment list and its size are passed together, so the adapter serves exactly these
        // two pages.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mFragments.size());
        vp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes, so
        // neither is rebuilt.
        vp.setOffscreenPageLimit(2);

        builder = tabs.tabBuilder();
        builder.setSelectColor(Color.parseColor("#00CAB8"));
        builder.setNormalColor(Color.parseColor("#999999"));
        // Both labels start at (0) and keep that text until getCounts succeeds.
        tabs.addTab(builder.setText("推广中(0)").build(MobSDK.getContext()));
        tabs.addTab(builder.setText("已结束(0)").build(MobSDK.getContext()));
        // False keeps the two tabs added above instead of taking titles from the adapter.
        tabs.setupWithViewPager(vp, false);

        tabs.setMode(1);
        tabs.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //选中 Tab 时的回调

            }

            @Override
            public void onTabUnselected(int index) {
                //Tab 取消选中时的回调
            }

            @Override
            public void onTabReselected(int index) {
                //点击已经选中的 Tab 时的回调
            }

            @Override
            public void onDoubleTap(int index) {
                //双击 Tab 时的回调
                tabs.clearSignCountView(index);
            }
        });
    }

    private void getCounts() {
        // Fetches the running and finished counts in one request and writes them into the two tab
        // labels.
        RetrofitFactory.getInstence().API().getCounts()
                .compose(setThread())
                .subscribe(new BaseObserver<List<PromoteCountBean>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PromoteCountBean>> t) throws Exception {
                        // Any status other than 100 leaves the labels as they are and shows the
                        // server's message.
                        if (t.getStatus() == 100) {
                            List<PromoteCountBean> list = t.getData();
                            // Each entry's status picks its tab: 1 goes to tab 0 and 2 to tab 1,
                            // and other statuses are ignored. For example, [{status 1, num 3},
                            // {status 2, num 5}] gives "推广中(3)" and "已结束(5)".
                            for (PromoteCountBean bean : list) {
                                if (bean.getStatus() == 1) {
                                    // False skips the redraw here, because the loop ends with a
                                    // single notifyDataChanged for both labels.
                                    setExtendingNum(false, bean.getNum());
                                } else if (bean.getStatus() == 2) {
                                    tabs.getTab(1).setText("已结束(" + bean.getNum() + ")");
                                }
                            }

                            // The new label text only appears once the segment is told its data
                            // changed.
                            tabs.notifyDataChanged();
                        } else {
                            ToastUtils.showShort(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        // On a transport failure the labels keep their current counts and the
                        // exception message is shown.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * Rewrites the first tab's count. When get is true the tab redraws at once; when it is false
     * the caller must call notifyDataChanged itself, as getCounts does.
     */
    public void setExtendingNum(boolean get, int count) {
        tabs.getTab(0).setText("推广中(" + count + ")");
        if (get) {
            tabs.notifyDataChanged();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, TAG + "onActivityResult");
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }
}
