/*
 * Feeds a ViewPager with a list of fragments and titles each page with the name from the matching
 * entry in a parallel list of grade details. Pages and titles pair by index, so the tag list needs
 * at least as many entries as the fragment list. update replaces both lists and notifies the
 * pager; setTags alone does not.
 */
package com.talralio.apartmentsabc.adapter.study6;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.common.bean.integral.GradeDetailBean;

import java.util.List;

public class StuduyLearnPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<GradeDetailBean> tags;

    public StuduyLearnPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<GradeDetailBean> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty name gives an empty title.
        return TextUtils.isEmpty(tags.get(position).getName()) ? "" : tags.get(position).getName();
    }


    public List<GradeDetailBean> getTags() {
        return tags;
    }

    public void setTags(List<GradeDetailBean> tags) {
        this.tags = tags;
    }

    /**
     * Swaps both lists before notifying, so the page count and the titles change in the same pass.
     */
    public void update(List<Fragment> fragment, List<GradeDetailBean> tags) {
        this.fragments = fragment;
        this.tags = tags;
        notifyDataSetChanged();
    }
}
