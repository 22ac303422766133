package com.talralio.apartmentsabc.fragment.tools7;

import android.os.Bundle;

import com.talralio.apartmentsabc.activity.material.MaterialFragment;

/**
 * The "material" page of the Tools tab's bottom pager: the featured (recommend, tag -1001) material
 * list of the material screens, loaded when the page first becomes visible.
 */
public class Material7Fragment extends MaterialFragment {

    public static Material7Fragment newInstance() {
        Material7Fragment fragment = new Material7Fragment();
        Bundle args = new Bundle();
        args.putInt("material_tag_id", -1001);
        fragment.setArguments(args);
        return fragment;
    }
}
