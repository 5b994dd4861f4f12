/*
 * Shows the news screen as three tab pages in a pager. initDetailData creates the fragments and
 * the tab titles in the same order, so the tab and the page at each index belong together. The
 * pager then drives the tab segment.
 */
package com.widget.miaotu.master.home.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.master.home.fragment.FarmingTechnology;
import com.widget.miaotu.master.home.fragment.GardenHeadlinesFragment;
import com.widget.miaotu.master.home.fragment.TopUnionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点资讯: one tab per news programme (programme ids 1, 2, 3).
 */
public class HotSpotInfomationActivity extends MBaseActivity {

    @BindView(R.id.tabs_hot_spot)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager_hot_spot)
    ViewPager mViewPager;

    @OnClick({R.id.iv_hot_spot_back})
    public void onClicked(View view) {
        finish();
    }

    @Override
    protected MVCControl createControl() {
        // No control, so this screen makes no requests of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_spot_infomation;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initDetailData() {
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its programme id; this order must match the addTab calls below.
        fragments.add(new TopUnionFragment(1));
        fragments.add(new GardenHeadlinesFragment(2));
        fragments.add(new FarmingTechnology(3));
        mViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps all three pages alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // One builder serves all three tabs: the colours are set once and only the text changes
        // per tab.
        builder.setSelectColor(Color.parseColor("#00CAB8"));
        builder.setNormalColor(Color.parseColor("#999999"));
        mTabSegment.addTab(builder.setText("联盟头条").build(this));
        mTabSegment.addTab(builder.setText("园林头条").build(this));
        mTabSegment.addTab(builder.setText("种植技术").build(this));
        // false keeps the titles added above instead of taking them from the pager adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }
}
