/*
 * newInstance builds the fragment with an empty argument Bundle, and setLayoutId names the blank
 * layout. The view, listener and data hooks do nothing, so the page shows only that layout.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.View;

import com.talralio.apartmentsabc.R;

/** An empty page of the camera screen's pager. */
public class BlankFragment extends LazyLoadFragment {

    public static BlankFragment newInstance() {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.item_empty_blank_layout;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
