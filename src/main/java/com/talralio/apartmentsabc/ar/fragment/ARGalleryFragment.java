package com.talralio.apartmentsabc.ar.fragment;

import com.talralio.common.bean.ar.ARAlbumInfo;

import androidx.fragment.app.Fragment;

public class ARGalleryFragment extends Fragment {

    public static Object newInstance(ARAlbumInfo p0) {
        return null;
    }
}
