package com.talralio.apartmentsabc.ai.fragment;

import androidx.fragment.app.Fragment;

public class ActivateFragment extends Fragment {

    public Object mSlidingTabLayout;

    public Object mRecyclerView;
}
