/*
 * Shows a two-page screen: a top bar, a tab strip, and a view pager with a purchase-hall fragment
 * at index 0 and a supply-hall fragment at index 1. initView styles the bar and adds a back button
 * and a right text button, then initTab builds the pages and tabs. The button handler and the tab
 * listener share the finish flag and tabSelected. The button flips finish and passes it to the
 * fragment on the current tab, while a tab change passes true to the fragments involved and resets
 * the button. finishDeleteShow resets the flag and label from outside.
 */
package com.widget.miaotu.master.mine.activity;

import android.graphics.Color;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mob.MobSDK;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.master.mine.fragment.PurchaseHallFragment;
import com.widget.miaotu.master.mine.fragment.SupplyHallFragment;

import java.util.ArrayList;
import java.util.List;


public class SupplyAndAskToBuyActivity2 extends MBaseActivity {


    @BindView(R.id.bar_supply_ask)
    QMUITopBarLayout mTopBar;


    @BindView(R.id.tabs_my_public)
    QMUITabSegment tabSegment;

    private QMUITabBuilder builder;

    @BindView(R.id.vp_my_public)
    ViewPager nurseryViewPage;

    private Button rightButton;


    private BaseFragmentAdapter adapter;
    List<Fragment> mFragments;

    private PurchaseHallFragment purchaseHallFragment;
    private SupplyHallFragment supplyHallFragment;
    /**
     * True while the button reads 管理; after one press it is false and the button reads 完成.
     */
    private boolean finish=true;//默认显示管理
    /**
     * Index of the current tab, 0 or 1, matching the order of mFragments and of the added tabs.
     */
    private int tabSelected=0;
    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_and_askto_buy2;
    }

    @Override
    protected void initDetailData() {


    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }


    @Override
    protected void initView() {
        mTopBar.setBackgroundColor(getResourceColor(R.color.colorAccent));
        mTopBar.setTitle("我的发布").setTextColor(getResourceColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.search_back, 1).setOnClickListener(v -> finish());
        // Created before initTab, so the tab listener can reset its label as soon as a tab event
        // fires.
        rightButton=mTopBar.addRightTextButton("管理",2);
        rightButton.setTextColor(getResourceColor(R.color.white));
        rightButton.setOnClickListener(v->{
            // The label comes from the old flag before it flips. Starting at true, one press shows
            // 完成 and sends false to the current fragment; a second press shows 管理 and sends true.
            rightButton.setText(finish?"完成":"管理");
            finish=!finish;
            if (tabSelected==0){
                // Both fragments are created in initTab, which runs after this listener is
                // attached but before any press can reach it.
                purchaseHallFragment.onClick(finish);
            }else {
                supplyHallFragment.onClick(finish);
            }
        });



        initTab();
    }
    private void initTab() {
        mFragments = new ArrayList<>();
        purchaseHallFragment = new PurchaseHallFragment();
        supplyHallFragment = new SupplyHallFragment();
        mFragments.add(purchaseHallFragment);
        mFragments.add(supplyHallFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        nurseryViewPage.setAdapter(adapter);
        // A limit of 2 keeps both pages attached while switching between them.
        nurseryViewPage.setOffscreenPageLimit(2);
        builder = tabSegment.tabBuilder();
        builder.setSelectColor(Color.parseColor("#00CAB8"));
        builder.setNormalColor(Color.parseColor("#999999"));
        tabSegment.addTab(builder.setText("求购大厅").build(MobSDK.getContext()));
        tabSegment.addTab(builder.setText("供应大厅").build(MobSDK.getContext()));
        // Passing false keeps the two tabs added above rather than rebuilding them from adapter
        // titles.
        tabSegment.setupWithViewPager(nurseryViewPage, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The page being left and the page being entered both get true, so after a switch
                // the button shows 管理 and neither fragment has been last told false.
                tabSelected=index;
                if (index==0){
                    purchaseHallFragment.onClick(true);
                }else{
                    supplyHallFragment.onClick(true);
                }
                finish=true;
                rightButton.setText("管理");

            }

            @Override
            public void onTabUnselected(int index) {
                if (index==0){
                    purchaseHallFragment.onClick(true);
                }else{
                    supplyHallFragment.onClick(true);
                }
            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                tabSegment.clearSignCountView(index);
            }
        });
        // Opening on page 0 keeps the pager in step with tabSelected's starting value of 0.
        nurseryViewPage.setCurrentItem(0);
    }

    /**
     * Unlike the button handler, this resets the flag and label without calling either fragment's
     * onClick.
     */
    public void finishDeleteShow() {
        finish=true;
        rightButton.setText("管理");

    }
}
