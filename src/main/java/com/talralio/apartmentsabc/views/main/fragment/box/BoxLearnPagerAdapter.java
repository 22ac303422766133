/*
 * Feeds the learn screen's ViewPager with child pages and tab titles from two parallel lists held
 * by reference: page i is fragments.get(i) and its title comes from tags.get(i). update swaps both
 * lists and redraws, while setTags swaps titles without notifying.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.common.bean.integral.GradeDetailBean;

import java.util.List;

public class BoxLearnPagerAdapter extends FragmentPagerAdapter {
    private List<BoxLearnChildFragment> fragments;
    private List<GradeDetailBean> tags;

    public BoxLearnPagerAdapter(FragmentManager fm, List<BoxLearnChildFragment> fragments, List<GradeDetailBean> tags) {
        super(fm);
        this.fragments = fragments;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; FragmentPagerAdapter asks only for positions it has not
        // yet added.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty name gives an empty title; tags needs at least as many entries as
        // fragments.
        return TextUtils.isEmpty(tags.get(position).getName()) ? "" : tags.get(position).getName();
    }

    public List<GradeDetailBean> getTags() {
        return tags;
    }

    public void setTags(List<GradeDetailBean> tags) {
        this.tags = tags;
    }

    public void update(List<BoxLearnChildFragment> fragments, List<GradeDetailBean> tags) {
        this.fragments = fragments;
        this.tags = tags;
        // Makes the ViewPager and any attached TabLayout reread the count and titles.
        notifyDataSetChanged();
    }
}
