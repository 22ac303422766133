package com.talralio.apartmentsabc.fragment.tools7;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class Material7Fragment extends Fragment {

    public static Material7Fragment newInstance() {
        Material7Fragment fragment = new Material7Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
