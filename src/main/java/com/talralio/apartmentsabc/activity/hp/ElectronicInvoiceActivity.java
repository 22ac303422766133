/*
 * Invoice screen with two tabs, each holding an ElectronicInvoiceFragment. Tab 1 can be given a
 * task id through launch. The ViewPager's page listener writes the selected page into curPos.
 * getmTaskId and setTaskId read and write the task id of the fragment at that position. The
 * fragments therefore need to exist (initData) before either method is called.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.fragment.hp.ElectronicInvoiceFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceActivity extends MyActivity {

    @BindView(R.id.fragment_hp_home_header_view)
    View mRootView;
    @BindView(R.id.fragment_hp_sliding_tab)
    SlidingTabLayout     mSlidingTabLayout;
    @BindView(R.id.fragment_hp_view_pager)
    ViewPager            mViewPager;

    private Unbinder           mUnbinder;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Index of the page last reported by the page listener. It starts at 0 and is used to pick the
     * fragment that getmTaskId and setTaskId work on.
     */
    private int curPos;
    private String taskId;
    /**
     * Created in initData. Until then it is null, and getmTaskId or setTaskId would fail.
     */
    private ArrayList<LazyLoadFragment> fragmentsList;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ElectronicInvoiceActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already on top instead of stacking a
        // new one, so the new intent reaches that instance rather than initData.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void launch(Context context, String taskId) {
        Intent intent = new Intent(context, ElectronicInvoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Forwards the call to the current tab's fragment, cast to ElectronicInvoiceFragment; every
     * entry added in initData has that type.
     */
    public String getmTaskId() {
        return ((ElectronicInvoiceFragment) fragmentsList.get(curPos)).getmTaskId();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("本地");
        titles.add("微信");
        fragmentsList = new ArrayList<>();
        // getStringExtra gives null when launch(Context) was used, and the ternary's "" is taken
        // only when getIntent() itself returns null.
        taskId = getIntent() != null ? getIntent().getStringExtra("taskId") : "";
        // Tab 0 always gets an empty task id. Only tab 1 receives the one passed in the intent.
        fragmentsList.add(ElectronicInvoiceFragment.newInstance(0, ""));
        fragmentsList.add(ElectronicInvoiceFragment.newInstance(1, taskId));
        mViewPager.setOffscreenPageLimit(fragmentsList.size());
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentsList, titles);
        mViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // TextUtils.isEmpty counts null as empty. For example, launch(ctx, "t1") selects tab 1,
        // while launch(ctx) yields null and selects tab 0.
        mSlidingTabLayout.setCurrentTab(!TextUtils.isEmpty(taskId) ? 1 : 0);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps curPos in step with the page the user swipes or taps to.
                setCurPos(ElectronicInvoiceActivity.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Writes to the fragment at curPos, so the task id ends up on whichever tab was last reported
     * as selected.
     */
    public void setTaskId(String taskId) {
        ((ElectronicInvoiceFragment) fragmentsList.get(curPos)).setmTaskId(taskId);
    }

    public static void setCurPos(ElectronicInvoiceActivity electronicInvoiceActivity, int position) {
        electronicInvoiceActivity.curPos=position;
    }
}
