/*
 * One page per entry in the image list; a null list gives zero pages.
 */
package com.talralio.apartmentsabc.v2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talralio.apartmentsabc.v2.fragment.PreviewFragment;
import com.talralio.common.bean.material.CateImgInfo;

import java.util.List;

/** One PreviewFragment page per image, showing the image's uri. */
public class PreviewPageAdapter extends FragmentPagerAdapter {
    private final List<CateImgInfo> mImages;

    public PreviewPageAdapter(FragmentManager fm, List<CateImgInfo> images) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mImages = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment each time. FragmentPagerAdapter only calls getItem when the
        // page's fragment is not already held by the FragmentManager.
        return PreviewFragment.newInstance(mImages.get(position).getImage_uri());
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }
}
