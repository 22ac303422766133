package com.talralio.apartmentsabc.ar.fragment;

import android.os.Bundle;

import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.common.bean.ar.ARAlbumInfo;

/** One page of the AR album gallery: the album entry's image in the zoomable gallery view. */
public class ARGalleryFragment extends GalleryFragment {

    public static ARGalleryFragment newInstance(ARAlbumInfo albumInfo) {
        ARGalleryFragment fragment = new ARGalleryFragment();
        Bundle args = new Bundle();
        args.putString("image_url", albumInfo == null ? null : albumInfo.getImage_uri());
        fragment.setArguments(args);
        return fragment;
    }
}
