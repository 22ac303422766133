/*
 * Pages a fixed list of fragments and hides every fragment except the selected one, on top of the
 * parent's own page handling. getItem and getCount read the shared mFragments list. setPrimaryItem
 * runs a show/hide transaction each time the selected page changes. clear removes the fragments
 * the pager has tagged in the FragmentManager.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class HomePager6Adapter extends FragmentPagerAdapter {

    /**
     * Public and mutable; getCount follows its size, so any change to it must be followed by the
     * pager's notify call.
     */
    public List<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    /**
     * Last object passed to setPrimaryItem, used to skip repeated calls for the same page.
     */
    private Fragment mCurrentPrimaryItem;

    public HomePager6Adapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragments = mFragments;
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
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Builds the same tag format FragmentPagerAdapter gives its fragments, so findFragmentByTag in
     * clear finds what the parent added; for example, container id 7 and item id 2 give
     * "android:switcher:7:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 清除缓存的Fragment
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragments.size(); i++) {
            // FragmentPagerAdapter's getItemId returns the position unless overridden, so each tag
            // pairs the container id with the index.
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously, allowing state loss, so the fragments are gone when this returns;
        // resetting the field makes the next clear start a fresh transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every fragment as unchanged, so notifyDataSetChanged does not recreate existing
        // pages.
        return POSITION_UNCHANGED;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // Returns early when the same page object is set again, so no new transaction is started
        // for an unchanged selection.
        if (mCurrentPrimaryItem == object)
            return;
        super.setPrimaryItem(container, position, object);
        mCurrentPrimaryItem = (Fragment) object;

        if (mFragmentManager != null) {

            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                // Only fragments already added to the manager can be shown or hidden; any others
                // are skipped.
                if (fragment != null && fragment.isAdded()) {
                    if (i == position) {

                        if (fragment.isHidden()) {//当前显示对象移除隐藏标记
                            transaction.show(fragment);
                        }
                    } else {
                        if (!fragment.isHidden()) {
                            transaction.hide(fragment);
                        }
                    }
                }
            }
            // Executes immediately rather than being queued, so visibility matches the selected
            // page by the time this method returns.
            transaction.commitNowAllowingStateLoss();
        }
    }

}
