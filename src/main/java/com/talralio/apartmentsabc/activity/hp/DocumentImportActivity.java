/*
 * Screen with two swipeable tabs, each holding a DocumentImportFragment. A SlidingTabLayout drives
 * a ViewPager. launch passes the starting tab as an int extra. initView binds the views and styles
 * the status bar. initData then builds the pager from the bound views and selects the requested
 * tab. onDestroy releases the bindings.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.fragment.hp.DocumentImportFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DocumentImportActivity extends BaseActivity {

    @BindView(R.id.fragment_hp_home_header_view)
    View mRootView;
    @BindView(R.id.fragment_hp_sliding_tab)
    SlidingTabLayout  mSlidingTabLayout;
    @BindView(R.id.fragment_hp_view_pager)
    ViewPager         mViewPager;

    private Unbinder           mUnbinder;
    private ViewPagerAdapter mPagerAdapter;

    /**
     * pos is stored under "select_index", and initData reads it back with a default of 0.
     */
    public static void launch(Context context, int pos) {
        Intent intent = new Intent(context, DocumentImportActivity.class);
        intent.putExtra("select_index", pos);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_document_import;
    }

    @Override
    public void initView() {
        // Fills mRootView, mSlidingTabLayout and mViewPager. initData depends on this having run
        // first.
        mUnbinder = ButterKnife.bind(this);
        // Makes ImmersionBar treat mRootView as the title bar, so the header is laid out below the
        // status bar, which gets dark icons.
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // When the activity is started without launch, the extra is missing and the first tab
        // (index 0) opens.
        int selectIndex = getIntent().getIntExtra("select_index", 0);
        List<String> titles = new ArrayList<>();
        titles.add("QQ导入");
        titles.add("钉钉导入");
        ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
        // The fragments are added in the same order as titles, so tab i shows
        // DocumentImportFragment.newInstance(i).
        fragments.add(DocumentImportFragment.newInstance(0));
        fragments.add(DocumentImportFragment.newInstance(1));
        // The limit equals the page count of 2, so the pager keeps the off-screen tab alive and
        // does not recreate it when the user swipes back.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // This must run after setViewPager, since the tab layout selects through the pager it has
        // just been given.
        mSlidingTabLayout.setCurrentTab(selectIndex);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the Unbinder returned by ButterKnife.bind in
        // initView.
        mUnbinder.unbind();
    }
}
