package com.talralio.apartmentsabc.views.main.fragment;

import androidx.fragment.app.Fragment;

public class MsgFragment extends Fragment {

    public static MsgFragment newInstance() {
        return null;
    }
}
