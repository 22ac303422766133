package com.talralio.apartmentsabc.views;

import androidx.fragment.app.Fragment;

public class TextToolFragment extends Fragment {

    private int typefaceFrom;

    public void setTypefaceFrom(int p0) {
        this.typefaceFrom = p0;
    }

    public void init() {
    }
}
