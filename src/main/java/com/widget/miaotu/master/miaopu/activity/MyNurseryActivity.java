/*
 * Shows three pages in a pager under a tab segment: gardens (苗圃), seedlings (苗木) and entries that
 * did not pass (不通过). The pages report their counts back through the listener interfaces this
 * activity implements, and each callback rewrites the matching tab label and redraws the segment.
 * initDetailData stores 0 under garden_position before it builds the pages. getGardenListBeans
 * lets other code read the garden list held by the first page.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mob.MobSDK;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.master.miaopu.ManagerGyinmiaomuListFragment;
import com.widget.miaotu.master.miaopu.NurseryFailureFragment;
import com.widget.miaotu.master.miaopu.SeedlingFragment;

import java.util.ArrayList;
import java.util.List;

public class MyNurseryActivity extends MBaseActivity implements ManagerGyinmiaomuListFragment.OnFragmentInteractionListener, ManagerGyinmiaomuListFragment.OnFragmentNurseryListener, NurseryFailureFragment.OnFragmentNurseryListener {

    @BindView(R.id.tabs_manager_nursery)
    QMUITabSegment nurseryTabSegment;

    @BindView(R.id.pager_manager_nursery)
    ViewPager nurseryViewPage;

    /**
     * Keeps the first page so that getGardenListBeans can ask it for its gardens.
     */
    private ManagerGyinmiaomuListFragment miaopuFragment;
    private ManagerGyinmiaomuListFragment fragment;
    private SeedlingFragment seedlingFragment;
    private FragmentManager fragmentManager;
    private NurseryFailureFragment nurseryFailureFragment;

    private FragmentTransaction transaction;
    private BaseFragmentAdapter adapter;
    private List<Fragment> mFragments;
    private QMUITabBuilder builder;


    @Override
    protected void initView() {

    }

    @Override
    protected void initDetailData() {
        // The stored garden_position goes back to 0 each time the data is initialised, before any
        // page is created.
        SPStaticUtils.put("garden_position", 0);
        initTabAndPager();
    }

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_nursery;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @OnClick(R.id.iv_my_nursery_back)
    public void onClicked(View view) {
        if (view.getId() == R.id.iv_my_nursery_back) {
            finish();
        }
    }

    private void initTabAndPager() {
        mFragments = new ArrayList<>();
        miaopuFragment = new ManagerGyinmiaomuListFragment();
        mFragments.add(miaopuFragment);
        mFragments.add(new SeedlingFragment());
        mFragments.add(new NurseryFailureFragment());

        // Here no count is passed, unlike the marketing screen's adapter, so the adapter goes by
        // the list it is given.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        nurseryViewPage.setAdapter(adapter);
        // A limit of 3 covers all three pages, so none of them is rebuilt when the user switches
        // tabs.
        nurseryViewPage.setOffscreenPageLimit(3);

        builder = nurseryTabSegment.tabBuilder();
        builder.setSelectColor(Color.parseColor("#00CAB8"));
        builder.setNormalColor(Color.parseColor("#999999"));
        nurseryTabSegment.addTab(builder.setText("苗圃(0)").build(MobSDK.getContext()));
        nurseryTabSegment.addTab(builder.setText("苗木(0)").build(MobSDK.getContext()));
        // The third tab starts plain; onFragmentNursery later colours its count when it is not
        // zero.
        nurseryTabSegment.addTab(builder.setText("不通过(0)").build(MobSDK.getContext()));
        nurseryTabSegment.setupWithViewPager(nurseryViewPage, false);
        nurseryTabSegment.setMode(1);
        nurseryTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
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
                nurseryTabSegment.clearSignCountView(index);
            }
        });
        // Always opens on the gardens page, whatever page was shown before.
        nurseryViewPage.setCurrentItem(0);
    }

    @Override
    public void onFragmentInteraction(String gNums, int sNums) {
        nurseryTabSegment.getTab(0).setText("苗圃(" + gNums + ")");
        //更新指示器
        nurseryTabSegment.notifyDataChanged();
        nurseryTabSegment.getTab(1).setText("苗木(" + sNums + ")");
        nurseryTabSegment.notifyDataChanged();
    }

    /**
     * Public so that code outside this class can update only the seedling count; it redraws at
     * once.
     */
    public void setSeedlingNum(int seedlingNum) {
        nurseryTabSegment.getTab(1).setText("苗木(" + seedlingNum + ")");
        //更新指示器
        nurseryTabSegment.notifyDataChanged();
    }

    /**
     * 返回基地集合
     */
    public List<GardenListBean> getGardenListBeans() {
        // The field is null until initTabAndPager runs, and then an empty list is returned
        // instead.
        if (miaopuFragment != null) {
            return miaopuFragment.getGardenListBeans();
        }

        return new ArrayList<>();
    }

    /**
     * 获取不通过数量
     */
    @Override
    public void onFragmentNursery(String num) {
        // The span runs from index 3 to the end, so it covers the brackets and the number. For num
        // "4", textNum is "不通过(4)" with length 6, and characters 3 to 5, "(4)", take the colour.
        String textNum = "不通过(" + num + ")";
        SpannableString s = new SpannableString(textNum);
        ForegroundColorSpan style = new ForegroundColorSpan(getResources().getColor(R.color.color_FD522B));
        int length = textNum.length();
        s.setSpan(style, 3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A count of exactly "0" stays uncoloured; any other string, such as "12", is shown in the
        // color_FD522B colour.
        if (num.equals("0")) {
            nurseryTabSegment.getTab(2).setText(textNum);
        } else {
            nurseryTabSegment.getTab(2).setText(s);
        }
        nurseryTabSegment.notifyDataChanged();
    }

    @Override
    public void onFragmentNursery(int i, int sNums) {
        // Moves to tab i and also refreshes the seedling count that the fragment sent with it.
        nurseryTabSegment.selectTab(i);
        setSeedlingNum(sNums);
    }

}
