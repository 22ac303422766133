package com.talralio.apartmentsabc.fragment.tools7;

import androidx.fragment.app.Fragment;

public class Material7Fragment extends Fragment {

    public static Object newInstance() {
        return null;
    }
}
