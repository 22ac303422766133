/*
 * Hosts a tab strip over a ViewPager with one ToolsMbrushCategoryFragment per model category
 * fetched from C1Api. When it first becomes visible it requests the category list, and
 * onGetC1ModelCategoryResult rebuilds the pages with a leading "all" tab and selects the
 * remembered tag. EventBus events either forward a top refresh to the current page or also refetch
 * the categories after a delay. The argument class_name picks between two card styles in initView,
 * and a parent ToolsDeviceFragment has its pull-to-refresh finished once each result has been
 * handled.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools6.MbrushCategoryPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.common.api.C1Api;
import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.listener.c1.OnGetC1ModelCategoryListener;
import com.baidu.ocr.ui.R;
import com.google.android.material.tabs.TabLayout;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThreadUtils;

/**
 * Lazy loading comes from LazyLoadFragment: layout id, initView and onFragmentFirstVisible are its
 * hooks, and this class is also the callback for the category request.
 */
public class ToolsMbrushTempFragment extends LazyLoadFragment implements OnGetC1ModelCategoryListener {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    private MbrushCategoryPagerAdapter pagerAdapter;
    private Main6Activity mActivity;
    private C1Api mC1Api;
    /**
     * Category whose page should be selected after a rebuild; it is set only when still null, so
     * the first result fixes it to the "all" entry.
     */
    private C1ModelCategoryBean curTag;
    /**
     * Pages in the same order as the adapter's categories, so viewPager's current index is a valid
     * index here while both come from the same result.
     */
    private List<ToolsMbrushCategoryFragment> fragments;
    /**
     * Simple class name of the host screen, read from arguments; it decides the styling branch in
     * initView.
     */
    private String mSimpleName = "";

    /**
     * Factory that stores the host's class name under class_name so the fragment can restore it
     * from arguments after recreation.
     */
    public static ToolsMbrushTempFragment newInstance(String name) {
        ToolsMbrushTempFragment fragment = new ToolsMbrushTempFragment();
        //加载fragment
        Bundle bundle = new Bundle();
        //设置参数
        bundle.putString("class_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return 2131559439;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Binding must happen first because everything below reads the bound views; registering
        // here means events can arrive as soon as the view exists.
        ButterKnife.bind(this, view);
        IEventBus.register(this);
        Bundle arguments = getArguments();
        if (null != arguments) {
            mSimpleName = arguments.getString("class_name");
        }
        // The cast assumes the card's parent is a LinearLayout; a different parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        getResources().getDimension(R.dimen._16dp);
        float rv = getResources().getDimension(R.dimen._14dp);
        float rvC = getResources().getDimension(R.dimen._12dp);
        float line = getResources().getDimension(R.dimen._2dp);
        // Inside ToolsFragment7 the card is inset by the 14dp dimension on both sides, rounded
        // with 12dp and lifted by 2dp, with the edge line shown; any other host gets a flat,
        // full-width, square card with the edge line gone.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgEdgeLine.setVisibility(View.VISIBLE);
            viewPager.setBackgroundResource(2131233445);
            layoutParams.leftMargin = (int) (rv);
            layoutParams.rightMargin = (int) (rv);
            mYcCardView.setRadius(rvC);
            mYcCardView.setCardElevation(line);
            mYcCardView.setMaxCardElevation(line);
        } else {
            mImgEdgeLine.setVisibility(View.GONE);
            viewPager.setBackgroundColor(getResources().getColor(2131100229));
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
        // Tabs take their titles and count from the pager's adapter, which is only set once
        // categories arrive.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity is a Main6Activity; the reference is later passed to C1Api.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than when the view goes away, so events can still arrive
        // between view destruction and fragment destruction.
        IEventBus.unRegister(this);
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    int currentItem = viewPager.getCurrentItem();
                    // The size check covers events that arrive before any result, when fragments
                    // is null or the pager index is past the list.
                    if (null != fragments && fragments.size() > currentItem) {
                        ToolsMbrushCategoryFragment fragment = fragments.get(currentItem);
                        fragment.onTopRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_REFRESH_MBRUSH":
                try {
                    int currentItem = viewPager.getCurrentItem();
                    if (null != fragments && fragments.size() > currentItem) {
                        ToolsMbrushCategoryFragment fragment = fragments.get(currentItem);
                        fragment.onTopRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // reload the category list after a short delay
                try {
                    // After refreshing the current page, the category list is fetched again after
                    // 300 ms; the result goes through the same rebuild path as the first load.
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // mC1Api is normally created on first visibility, but an event can
                            // arrive earlier, so it is created on demand here.
                            if (null == mC1Api) {
                                mC1Api = new C1Api(mActivity);
                            }
                            mC1Api.getC1ModelCategoryList(ToolsMbrushTempFragment.this);
                        }
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoading(false);
        mC1Api = new C1Api(mActivity);
        mC1Api.getC1ModelCategoryList(this);
    }


    //所有分类
    @Override
    public void onGetC1ModelCategoryResult(List<C1ModelCategoryBean> result) {
        // Rebuilds all pages from the result; isAdded guards against the callback arriving after
        // the fragment has been detached, when child fragments and resources are unavailable.
        try {
            if (isAdded()) {
                // A null result still yields a single "all" page instead of an empty pager.
                if (null == result) {
                    result = new ArrayList<>();
                }
                // The "all" entry with id -1 is inserted at index 0 of the passed list itself, so
                // the caller's list gains an item.
                result.add(0, new C1ModelCategoryBean(-1, 0, "全部"));
                try {
                    if (null != pagerAdapter) {
                        // Old child pages are cleared from the pager before a new adapter replaces
                        // them, so repeated loads do not stack fragments.
                        pagerAdapter.clear(viewPager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragments = new ArrayList<>();
                if (null == curTag) {
                    curTag = result.get(0);
                }
                int postion = 0;
                // Finds the page matching curTag by id. Example: result [A(5), B(7)] becomes
                // [all(-1), A, B]; with curTag still null it becomes all and postion stays 0,
                // while a curTag with id 7 gives postion 2. With no match, postion stays 0.
                for (int i = 0; i < result.size(); i++) {
                    fragments.add(ToolsMbrushCategoryFragment.newInstance(result.get(i)));
                    if (curTag.getId() == result.get(i).getId()) {
                        postion = i;
                    }
                }
                pagerAdapter = new MbrushCategoryPagerAdapter(getChildFragmentManager(), fragments, result);
                viewPager.setAdapter(pagerAdapter);
                // An offscreen limit equal to the page count keeps every category page alive,
                // which is what lets events reach any page through fragments.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setCurrentItem(postion, false);
            }
        } catch (Exception e) {
            Fragment parentFragment = getParentFragment();
            mParentFragment = parentFragment;
            if (parentFragment instanceof ToolsDeviceFragment) {//所属父类
                ((ToolsDeviceFragment) parentFragment).getRefreshLayout().finishRefresh();
            }
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            disLoading();
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; with a ToolsDeviceFragment parent it finishes
            // pull-to-refresh and removes the loading indicator.
            try {
                Fragment parentFragment = getParentFragment();
                mParentFragment = parentFragment;
                if (parentFragment instanceof ToolsDeviceFragment) {//所属父类
                    ((ToolsDeviceFragment) parentFragment).getRefreshLayout().finishRefresh();
                    disLoading();
                }

            } catch (Exception pe) {
                pe.printStackTrace();
            }
        }
    }


}
