/*
 * Shows a list of events split into three tabs, each backed by its own ReMenHuodongFragment in a
 * ViewPager. initDetailData builds the fragments, the pager adapter and the tab segment in one
 * pass and links the tabs to the pager, so tab i and page i show the same fragment. The back
 * arrow, wired through EventActivity_ViewBinding, closes the activity.
 */
package com.widget.miaotu.master.home.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.master.home.fragment.ReMenHuodongFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动展示界面
 */
public class EventActivity extends MBaseActivity {

    @OnClick({R.id.iv_my_nursery_back})
    public void onClicked(View view) {
        // Only the back arrow is bound to this handler; any other id falls to the empty default.
        switch (view.getId()) {
            case R.id.iv_my_nursery_back:
                finish();
                break;

            default:
                break;
        }
    }

    @BindView(R.id.tabs_manager_events)
    QMUITabSegment mEventTabSegment;

    @BindView(R.id.pager_manager_events)
    ViewPager mEventViewPage;


    private List<Fragment> mFragments;

    private QMUITabBuilder builder;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDetailData() {
        initTabAndPager();
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * 设置TabLayout和ViewPager
     */
    private void initTabAndPager() {
        mFragments = new ArrayList<>();

        // This order must match the order of the tabs added below, since selecting tab index i
        // shows page i.
        mFragments.add(new ReMenHuodongFragment("全部"));
        mFragments.add(new ReMenHuodongFragment("进行中"));
        mFragments.add(new ReMenHuodongFragment("已结束"));

        BaseFragmentAdapter mFragmentAdapter =
                new BaseFragmentAdapter(getSupportFragmentManager(), mFragments, mFragments.size());

        mEventViewPage.setAdapter(mFragmentAdapter);

        // One builder is reused for all three tabs, so the colors set once apply to each of them;
        // only the text changes before each build.
        builder = mEventTabSegment.tabBuilder();

        builder.setSelectColor(Color.parseColor("#00CAB8"));//设置选中颜色
        builder.setNormalColor(Color.parseColor("#999999"));//设置未选中颜色

        // The tabs are added by hand, and setupWithViewPager is then called with false so the
        // segment does not replace them with titles from the adapter. Fixed mode then shares the
        // width among the three tabs.
        mEventTabSegment.addTab(builder.setText("全部").build(MobSDK.getContext()));
        mEventTabSegment.addTab(builder.setText("进行中").build(MobSDK.getContext()));
        mEventTabSegment.addTab(builder.setText("已结束").build(MobSDK.getContext()));

        //关联TabSegment与ViewPager
        mEventTabSegment.setupWithViewPager(mEventViewPage, false);
        //设置模式
        mEventTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        mEventTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {//当Tab被选中时回调

            }

            @Override
            public void onTabUnselected(int index) {//当Tab未被选中时回调

            }

            @Override
            public void onTabReselected(int index) {//当Tab重置选中时回调

            }

            // A double tap clears the sign count view on that tab; the other three callbacks do
            // nothing.
            @Override
            public void onDoubleTap(int index) {
                mEventTabSegment.clearSignCountView(index);
            }
        });
    }
}
