/*
 * Builds each page fresh, passing the material's image address under the "URL" argument. It keeps
 * the caller's list reference, so changes to that list appear after notifyDataSetChanged.
 */
package com.talralio.apartmentsabc.views.material;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talralio.common.bean.material.Material;

import java.util.List;

/** One zoomable picture page (MaterialPicFragment) for each material of the list. */
public class MaterialGalleryAdapter extends FragmentStatePagerAdapter {
    private final List<Material> mMaterials;

    public MaterialGalleryAdapter(FragmentManager fm, List<Material> materials) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mMaterials = materials;
    }

    @Override
    public Fragment getItem(int position) {
        MaterialPicFragment fragment = new MaterialPicFragment();
        Bundle args = new Bundle();
        args.putString("URL", mMaterials.get(position).getImage_url());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mMaterials == null ? 0 : mMaterials.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so all pages are rebuilt
        // from the current list.
        return POSITION_NONE;
    }
}
