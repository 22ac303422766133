/*
 * Pages homework-correction fragments and keeps each page tied to a specific fragment instance
 * when the list is replaced. updateData swaps in a new list and notifies. getItemPosition keeps an
 * attached fragment at its new index and drops any other. destroyItem removes dropped fragments
 * outright, and for kept ones lets the base class save state while recording which fragment it
 * came from. instantiateItem uses that record so saved state is only reused when the same fragment
 * returns to that position. When the base class offers a different instance, the list's fragment
 * is added directly instead.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业批改fragment适配器
 */

public class CorrectHomeworkPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * The adapter's own copy, filled from the caller's list by the constructor and by updateData.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    // Fragment whose state the base class saved at each position and has not used yet
    private final SparseArray<Fragment> mStateOwners = new SparseArray<>();

    public CorrectHomeworkPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        if (fragments == null) {
            return;
        }
        mFragments.addAll(fragments);
    }

    public void updateData(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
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
        // A fragment that moved from index 2 to 0 after updateData reports 0; one removed from the
        // list, or not added, reports POSITION_NONE and is destroyed.
        return (((Fragment) object).isAdded() && mFragments.contains(object)) ? mFragments.indexOf(object) : POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (!mFragments.contains(fragment)) {
            // A fragment no longer in the list is removed at once rather than going through the
            // base class's state saving.
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        } else {
            super.destroyItem(container, position, fragment);
            // Recorded after the base has saved state at this position, naming the fragment that
            // state came from.
            mStateOwners.put(position, fragment);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragmentSource = mFragments.get(position);
        Fragment stateOwner = mStateOwners.get(position);
        if (stateOwner != null && stateOwner != fragmentSource) {
            // The state saved at this position belongs to another fragment, so it is not applied
            mFragmentManager.beginTransaction().add(container.getId(), fragmentSource).commitNowAllowingStateLoss();
            return fragmentSource;
        }
        // The record is cleared before the base class reads state at this position, so it is used
        // at most once.
        mStateOwners.remove(position);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The base class may return a different instance than the list holds here; in that case
        // the list's fragment is added and returned, so the page always shows the list's own
        // instance.
        if (fragment != fragmentSource) {
            mFragmentManager.beginTransaction().add(container.getId(), fragmentSource).commitNowAllowingStateLoss();
            return fragmentSource;
        } else {
            return fragment;
        }
    }

    @Override
    public Parcelable saveState() {
        //不保存状态
        return null;
    }
}
