package com.talralio.apartmentsabc.ar.fragment;

import android.os.Bundle;

import com.talralio.common.bean.ar.ARAlbumInfo;

import androidx.fragment.app.Fragment;

public class ARGalleryFragment extends Fragment {

    public static ARGalleryFragment newInstance(ARAlbumInfo p0) {
        ARGalleryFragment fragment = new ARGalleryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
