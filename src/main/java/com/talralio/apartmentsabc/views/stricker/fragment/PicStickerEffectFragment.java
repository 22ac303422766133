/*
 * Shows the effect items as a horizontal list. initView gives the RecyclerView a horizontal
 * LinearLayoutManager. initData attaches a PicEffectListAdapter, which holds the selection state.
 */
package com.talralio.apartmentsabc.views.stricker.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.stricker.adapter.PicEffectListAdapter;

public class PicStickerEffectFragment extends BaseSimpleFragment{

    private RecyclerView lvEffect;
    private PicEffectListAdapter mAdapter;

    public static PicStickerEffectFragment newInstance() {
        Bundle args = new Bundle();
        PicStickerEffectFragment fragment = new PicStickerEffectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_sticker_effect;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        lvEffect = rootView.findViewById(R.id.lvEffect);

        // The last argument false keeps items in normal start-to-end order rather than reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lvEffect.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

        // The guard keeps one adapter per fragment instance, so a repeated initData call does not
        // replace it and lose the selected item.
        if(mAdapter == null){
            mAdapter = new PicEffectListAdapter(getActivity());
            lvEffect.setAdapter(mAdapter);
        }
    }

}
