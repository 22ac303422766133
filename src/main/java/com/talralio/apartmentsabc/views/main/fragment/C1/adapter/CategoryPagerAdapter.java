/*
 * Pages a given list of fragments in a ViewPager. Tab titles come from a parallel list of category
 * beans when the three-argument constructor supplies one.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.adapter;

import com.talralio.apartmentsabc.views.main.fragment.C1.C1ModelCategoryFragment;
import com.talralio.common.bean.c1.C1ModelCategoryBean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public CategoryPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // Only the visible page is moved to the resumed state; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    private List<C1ModelCategoryBean> mTitles;

    public CategoryPagerAdapter(FragmentManager fm, List<C1ModelCategoryFragment> fragments, List<C1ModelCategoryBean> titles) {
        this(fm, fragments);
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the bean's String.valueOf form. A missing title list, or a position past
        // its end, gives no title.
        return mTitles != null && position < mTitles.size() ? String.valueOf(mTitles.get(position)) : null;
    }
}
