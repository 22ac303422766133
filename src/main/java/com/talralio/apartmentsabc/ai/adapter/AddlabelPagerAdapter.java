/*
 * Supplies fragments from a replaceable list to a ViewPager while stopping
 * FragmentStatePagerAdapter from restoring one fragment's saved state into a different fragment.
 * destroyItem records which fragment owned the state saved at a position. instantiateItem compares
 * that owner with the fragment now at the position and adds the current fragment directly when
 * they differ. updateData swaps the list and calls notifyDataSetChanged, and getItemPosition then
 * returns POSITION_NONE for fragments no longer in the list so the pager destroys them. saveState
 * returns null, so nothing is carried into a restored pager.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddlabelPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    // Fragment whose state the base class saved at each position and has not used yet
    private final SparseArray<Fragment> mStateOwners = new SparseArray<>();

    public AddlabelPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mFragmentManager = fm;
        if (list == null) return;
        mFragments.addAll(list);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
            // Recorded after super.destroyItem has saved the state, so instantiateItem can tell
            // whose state is stored at this position.
            mStateOwners.put(position, fragment);
            return;
        }
        // 不在当前列表中的fragment需要手动remove
        mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    /**
     * 显示数目
     */
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is detached or gone from the list gets POSITION_NONE, which makes the
        // pager call destroyItem on it after updateData.
        if (((Fragment) object).isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment realFragment = mFragments.get(position);
        Fragment stateOwner = mStateOwners.get(position);
        if (stateOwner != null && stateOwner != realFragment) {
            // The state saved at this position belongs to another fragment, so it is not applied
            mFragmentManager.beginTransaction().add(container.getId(), realFragment).commitNowAllowingStateLoss();
            return realFragment;
        }
        // The entry is used only once: it is cleared before the base class restores the matching
        // state.
        mStateOwners.remove(position);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment == realFragment) {// 同一个fragment，没有变化，直接使用
            return fragment;
        }
        // 手动添加当前列表中的fragment
        mFragmentManager.beginTransaction().add(container.getId(), realFragment).commitNowAllowingStateLoss();
        return realFragment;
    }

    /**
     * 不保存fragment的状态信息
     *
     * @return null
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void updateData(List<Fragment> list) {
        if (list == null) return;
        // The list is replaced in place rather than reassigned, so later getCount and getItem
        // calls see the new contents.
        mFragments.clear();
        mFragments.addAll(list);
        notifyDataSetChanged();
    }
}
