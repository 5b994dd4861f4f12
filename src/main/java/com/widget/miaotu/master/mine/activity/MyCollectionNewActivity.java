/*
 * Shows two pages of the same list fragment in a ViewPager, one built with the supply type and one
 * with the purchase type, and keeps two tab labels in step with the visible page. A tab tap only
 * moves the pager. The pager's page-change callback then marks the selected label, so taps and
 * swipes both update the tabs through the same path.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.widget.miaotu.common.utils.taglayout.BaseFragmentAdapter;
import com.widget.miaotu.master.mine.fragment.QiuGouMiaoMuFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * My collection: the seedlings (supply) and the purchase requests I keep, one page each, switched
 * by the two tabs at the top.
 */
public class MyCollectionNewActivity extends MBaseActivity {

    @BindView(R.id.vp_Supply_And_AskToBuy)
    ViewPager viewPager;
    @BindView(R.id.textview1)
    ShapeTextView textview1;
    @BindView(R.id.textview3)
    ShapeTextView textview3;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection_new;
    }

    @Override
    protected void initView() {
        List<Fragment> pages = new ArrayList<>();
        // Page order matters: index 0 is supply and index 1 is purchase, which are the indexes
        // that showTab and onClick use.
        pages.add(QiuGouMiaoMuFragment.newInstance(QiuGouMiaoMuFragment.TYPE_SUPPLY));
        pages.add(QiuGouMiaoMuFragment.newInstance(QiuGouMiaoMuFragment.TYPE_PURCHASE));
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), pages));
        // Every change of page ends up here, whether it comes from a swipe or from setCurrentItem
        // in onClick, so onClick never needs to call showTab itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // ViewPager does not report the page it first shows to this listener, so tab 0 is marked
        // by hand.
        showTab(0);
    }

    @Override
    protected void initDetailData() {
    }

    /**
     * Positions 0 and 1 each select exactly one label; any other position would leave both labels
     * unselected.
     */
    private void showTab(int position) {
        textview1.setSelected(position == 0);
        textview3.setSelected(position == 1);
    }

    @OnClick({R.id.textview1, R.id.textview3, R.id.imageView63})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.textview3:
                viewPager.setCurrentItem(1);
                break;
            // imageView63 closes the screen and leaves the pager untouched.
            case R.id.imageView63:
                finish();
                break;
            default:
                break;
        }
    }
}
