/*
 * Shows a list of print items in a two-column grid. The items travel through the fragment
 * arguments from newInstance to initData, which builds the adapter once initView has found and set
 * up the RecyclerView.
 */
package com.talralio.apartmentsabc.v2.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.adapter.PrintFragmentAdapter;
import com.talralio.apartmentsabc.model.PrintFragmentItem;

import java.io.Serializable;
import java.util.List;

public class FuncFragment extends MyFragment {
    private RecyclerView lvHomeFunc;
    private PrintFragmentAdapter mAdapter;

    public static FuncFragment newInstance(List<PrintFragmentItem> items){
        Bundle args = new Bundle();
        FuncFragment fragment = new FuncFragment();
        // The list passed in must implement Serializable, or this cast throws ClassCastException.
        args.putSerializable("func_items", (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        List<PrintFragmentItem> items = (List<PrintFragmentItem>)getArguments().getSerializable("func_items");
        // The null check on mAdapter keeps a repeated initData from replacing the adapter. A
        // missing argument leaves the grid empty.
        if (items != null && mAdapter == null) {
            mAdapter = new PrintFragmentAdapter(getActivity(), items);
            lvHomeFunc.setAdapter(mAdapter);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View parentView) {
        lvHomeFunc = parentView.findViewById(R.id.rv_home_func);
        lvHomeFunc.setLayoutManager(new GridLayoutManager(getActivity(),2));
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_func;
    }
}
