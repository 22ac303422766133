/*
 * Supplies a fixed list of learned-word fragments to a view pager, with each page's title taken
 * from a parallel list at the same index. Both lists are held by reference, so titles needs at
 * least as many entries as fragments.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.activity.words.fragment.LearnedListFragment;

import java.util.List;

public class LearnedPagerAdapter extends FragmentPagerAdapter {

    private List<LearnedListFragment> fragments;
    private List<String> titles;

    @Override
    public LearnedListFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public LearnedPagerAdapter(FragmentManager fm, List<LearnedListFragment> tabs, List<String> fragmentTitles) {
        super(fm);
        this.fragments = tabs;
        this.titles = fragmentTitles;
    }
}
