package com.talralio.apartmentsabc.views;

import com.talralio.apartmentsabc.model.Theme;

import androidx.fragment.app.Fragment;

public class ThemeToolFragment extends Fragment {

    public void init() {
    }

    private Theme select;

    public void setSelect(Theme p0) {
        this.select = p0;
    }
}
