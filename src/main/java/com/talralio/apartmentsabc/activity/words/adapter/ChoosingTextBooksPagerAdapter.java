/*
 * Serves a fixed list of fragments to a ViewPager by position, with optional tab titles matched to
 * the same positions. Only the shown page is resumed.
 */
package com.talralio.apartmentsabc.activity.words.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.List;

public class ChoosingTextBooksPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public ChoosingTextBooksPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is only called when the list is non-null.
        return mFragments == null ? 0 : mFragments.size();
    }

    private List<String> mTitles;

    /**
     * Chains to the two-argument constructor, then keeps the titles.
     */
    public ChoosingTextBooksPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or a position past its end, gives a null title: three fragments with
        // two titles leave the third tab untitled.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
