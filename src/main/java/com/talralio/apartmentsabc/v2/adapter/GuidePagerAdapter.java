/*
 * Serves a list of MyFragment pages to a pager, returning the list entry for each position and
 * reporting zero pages when the list is null.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.activity.MyFragment;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<MyFragment> guideViews;

    public GuidePagerAdapter(FragmentManager fm, Context context, List<MyFragment> guideViews) {
        super(fm);
        this.context = context;
        this.guideViews = guideViews;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the index stays within the list.
        return guideViews.get(position);
    }

    @Override
    public int getCount() {
        return guideViews == null ? 0 : guideViews.size();
    }
}
