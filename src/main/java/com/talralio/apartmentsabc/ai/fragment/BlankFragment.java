package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {

    public static BlankFragment newInstance() {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
