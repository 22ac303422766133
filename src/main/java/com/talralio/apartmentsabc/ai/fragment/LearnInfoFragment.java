package com.talralio.apartmentsabc.ai.fragment;

import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

import androidx.fragment.app.Fragment;

public class LearnInfoFragment extends Fragment {

    public RecyclerView4ScrollView mRecyclerView;
}
