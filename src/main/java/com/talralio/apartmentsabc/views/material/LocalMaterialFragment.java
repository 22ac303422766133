/*
 * Hosts two child fragments in one container and switches between them on clicks from a
 * MateCollectTabView. The tab view reports a position through onCollectTabClick. changeTab then
 * hides the fragment of the recorded current tab, records the new position, and shows the new
 * tab's fragment, creating and adding it the first time. Each fragment is created at most once and
 * kept in a field, so switching back reuses the same instance instead of replacing it.
 */
package com.talralio.apartmentsabc.views.material;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.base.BaseSimpleFragment;
import com.talralio.apartmentsabc.views.material.fragment.FansCollectFragment;
import com.talralio.apartmentsabc.views.material.fragment.OfficeCollectFragment;
import com.talralio.apartmentsabc.views.material.view.MateCollectTabView;
import com.talralio.apartmentsabc.views.tab.OnMaterialItemClickListener;

public class LocalMaterialFragment extends BaseSimpleFragment implements MateCollectTabView.OnCollectTabClickListener {

    private MateCollectTabView tabView;
    private OnMaterialItemClickListener mListener;
    /**
     * hideFragment reads this before changeTab overwrites it, so it must still hold the previous
     * tab when a new transaction begins.
     */
    private int mCurrentTab = 0;//当前Tab页面索引
    private OfficeCollectFragment officeFragment;//办公资料
    private FansCollectFragment fansFragment;//精品粉
    private FragmentTransaction transaction;


    public static LocalMaterialFragment newInstance() {
        Bundle args = new Bundle();
        LocalMaterialFragment fragment = new LocalMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_material;
    }

    @Override
    public void initData() {
        // On first load mCurrentTab is 0 and officeFragment is null, so nothing is hidden and the
        // office fragment is added.
        changeTab(0);
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        tabView = (MateCollectTabView) contentView.findViewById(R.id.tabView);
    }

    @Override
    public void onCollectTabClick(int position) {
        changeTab(position);
    }

    @Override
    public void setListener() {
        // Relies on tabView having been found in initView; calling this before initView would
        // dereference null.
        tabView.setOnCollectTabClickListener(this);
    }

    /**
     * 改变Tab
     *
     * @param position
     */
    private void changeTab(int position) {
        transaction = getChildFragmentManager().beginTransaction();
        // Hiding must happen before mCurrentTab is updated: going from tab 0 to 1 hides the office
        // fragment, then adds fans on its first visit or shows it afterwards.
        hideFragment(transaction);
        mCurrentTab = position;
        try {

            // A position other than 0 or 1 hides the current fragment and shows nothing.
            if (position == 0) {
                if (officeFragment != null) {
                    transaction.show(officeFragment);
                } else {
                    officeFragment = OfficeCollectFragment.newInstance();
                    transaction.add(R.id.frameContent, officeFragment);
                }
            } else if (position == 1) {
                if (fansFragment != null) {
                    transaction.show(fansFragment);
                } else {
                    fansFragment = FansCollectFragment.newInstance();
                    transaction.add(R.id.frameContent, fansFragment);
                }
            }

            transaction.setTransition(FragmentTransaction.TRANSIT_EXIT_MASK);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏当前Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        switch (mCurrentTab) {
            case 0:// 办公资料
                if (officeFragment != null) {
                    transaction.hide(officeFragment);
                }
                break;
            case 1:// 精品粉
                if (fansFragment != null) {
                    transaction.hide(fansFragment);
                }
                break;
        }
    }

    public void setOnMaterialItemClickListener(OnMaterialItemClickListener listener) {
        this.mListener = listener;
    }
}
