/*
 * Pages a fixed list of fragments through a FragmentPagerAdapter. Because getItemPosition always
 * reports POSITION_NONE, every notifyDataSetChanged makes the pager destroy and re-create all
 * pages. clear removes every fragment the base class registered for the container, by rebuilding
 * the tags the base class gives them. Callers can then start over with fresh pages.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 通用FragmentAdapter 不销毁fragment
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    FragmentTransaction mCurTransaction;
    /**
     * Public and shared with the caller; getItem and getCount read it directly, so changes to it
     * show after the next refresh.
     */
    public List<Fragment> mFragments;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
        this.mFragmentManager = fm;
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each page; for container id 5 and item id 0 it
     * yields "android:switcher:5:0".
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * The container must be the one the pager uses, because its id is part of every tag searched.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragments.size(); i++) {
            // With the default getItemId this equals i, so tags are built for indices 0 to size -
            // 1 only.
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs the removals at once, even after state was saved, and the field is reset so the
        // next call opens a new transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild on refresh instead of reusing pages
        // by position.
        return POSITION_NONE;
    }
}
