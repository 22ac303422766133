/*
 * Serves a fixed list of LazyLoadFragment pages to a ViewPager through FragmentPagerAdapter. Page
 * titles come from an array, a list, or neither, depending on the constructor used. clear() finds
 * the fragments the superclass attached by rebuilding its tag format, then removes them in one
 * transaction that is committed at once.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要作用：提供管理 Fragment 的 ViewPager 实现类，使用于 Fragment 懒加载的场景
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds a transaction only while clear() runs and is reset to null afterwards.
     */
    private FragmentTransaction mCurTransaction;

    /**
     * The fragments are copied into this adapter's own list, so later changes to the caller's list
     * do not alter getCount().
     */
    private List<LazyLoadFragment> mFragments = new ArrayList<>();

    private FragmentManager mFragmentManager;

    //使用定义的标题
    private String[] mTitles;
    private List<String> mTitlesList;

    /**
     * 构造函数
     */
    public ViewPagerAdapter(FragmentManager fm, List<LazyLoadFragment> list) {
        super(fm);
        mFragmentManager = fm;
        mFragments.addAll(list);
    }

    public ViewPagerAdapter(FragmentManager fm, List<LazyLoadFragment> list, String[] titles) {
        super(fm);
        mFragmentManager = fm;
        mFragments.addAll(list);
        mTitles = titles;
    }
    public ViewPagerAdapter(FragmentManager fm, List<LazyLoadFragment> list, List<String> titles) {
        super(fm);
        mFragmentManager = fm;
        mFragments.addAll(list);
        mTitlesList = titles;
    }

    /**
     * 生成 Fragment 键值
     */
    private static String makeFragmentName(int viewId, long id) {
        // Must match the tag FragmentPagerAdapter gives its fragments, for example
        // "android:switcher:2131230:0" for container id 2131230 and item id 0. Any difference
        // makes findFragmentByTag miss them.
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 清空所有缓存 Fragment
     */
    public void clear(ViewGroup container) {
        // The container must be the same ViewPager the fragments were attached to, because its id
        // is part of each tag.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < mFragments.size(); i++) {
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // The commit runs synchronously and does not throw if the host has already saved its
        // state.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array wins over the list, and with neither set every title is "". For example,
        // titles {"A","B"} at position 1 give "B".
        return mTitles == null ? mTitlesList == null ?"":mTitlesList.get(position) : mTitles[position];
    }
}
