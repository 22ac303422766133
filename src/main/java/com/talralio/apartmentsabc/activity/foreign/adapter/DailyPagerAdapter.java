/*
 * Supplies a ViewPager's pages from a list of BaseDailyFragment, with tab titles matched to them
 * by index.
 */
package com.talralio.apartmentsabc.activity.foreign.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.activity.foreign.fragment.BaseDailyFragment;

import java.util.List;

public class DailyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied. The page count comes from this list, so titles needs an entry
     * for every fragment position.
     */
    public List<BaseDailyFragment> mFragments;
    public List<String> titles;

    public DailyPagerAdapter(FragmentManager fm,
                             List<BaseDailyFragment> fragments,
                             List<String> titles) {
        super(fm);
        mFragments = fragments;
        this.titles = titles;
    }

    @Override
    public BaseDailyFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
