/*
 * Feeds a fixed list of fragments to a pager with empty page titles. It adds clear, which finds
 * the fragments the pager has attached to a given container and removes them all in one immediate
 * transaction.
 */
package com.talralio.apartmentsabc.adapter.imagePrint;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ImageFreePieceMenuViewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    public List<Fragment> mFragments;

    public ImageFreePieceMenuViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        mFragments = fragments;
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
     * Rebuilds the tag format FragmentPagerAdapter gives the fragments it attaches, so
     * findFragmentByTag can locate them.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragments.size(); i++) {
            // getItemId is not overridden, so the id is the position and tags run ":0", ":1" and
            // so on for the container's id.
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            // Pages never instantiated have no tagged fragment and are skipped.
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Runs the removals synchronously and still works after state has been saved.
        mCurTransaction.commitNowAllowingStateLoss();
        // a committed transaction cannot be committed again
        mCurTransaction = null;
    }
}
