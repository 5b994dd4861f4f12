package com.widget.miaotu.common.utils.taglayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments for a ViewPager; count limits how many of them are shown. A page learns that it
 * is shown through setUserVisibleHint (the nursery's seedling page restores its filter there).
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final int count;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, fragments.size());
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, int count) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
