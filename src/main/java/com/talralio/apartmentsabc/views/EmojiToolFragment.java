package com.talralio.apartmentsabc.views;

import androidx.fragment.app.Fragment;

public class EmojiToolFragment extends Fragment {

    public void init() {
    }
}
