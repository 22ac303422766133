package com.talralio.apartmentsabc.ai.fragment;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {

    public static Object newInstance() {
        return null;
    }
}
