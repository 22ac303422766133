/*
 * Shows material tags as tabs over a ViewPager with one MaterialFragment page per tag. Tags are
 * fetched through MaterialApi when the fragment first becomes visible and again on a refresh
 * event. Each time they arrive, onGetMateialTagList rebuilds the child pages, the adapter and the
 * tab views, keeping the page for curTag selected. curTag and the pager adapter are the shared
 * state that page changes, event-bus messages and the tag-change screen read or update. The
 * hot-sort choice is kept in the static sort_hot, stored in preferences and announced to the
 * material lists by an event.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.sp.SPKey;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

/**
 * Community
 */
public class CommunityFragment extends LazyLoadFragment implements OnGetMatericalTagsListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Child pages in the same order as the adapter's tag list; the whole list is replaced on every
     * tag reload.
     */
    private List<MaterialFragment> fragments;
    private MaterialPagerAdapter pagerAdapter;
    /**
     * Tag of the page being shown; it survives tag reloads so the same page is selected again when
     * its id is still in the new list.
     */
    private MateialTag curTag;
    private MaterialApi api;
    /**
     * Static, so the sort mode can be read without a reference to this fragment; loaded from
     * preferences in initView and changed by the sort button.
     */
    public static boolean sort_hot;
    private ImageView ivSort;
    /**
     * Read once in initView; a value of 4 switches the tabs to custom views styled with background
     * drawables instead of bold or normal text.
     */
    private int machineType;

    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // A tap flips the button's selected state first, then copies it into sort_hot, posts a
        // refresh event for the material lists and stores it; without a context only the visual
        // state changes.
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSort.setSelected(!ivSort.isSelected());
                if (getContext() != null) {
                    sort_hot = ivSort.isSelected();
                    EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL_LIST"));
                    PreferenceStore.putBoolean(getContext(), SPKey.SORT_HOT.getKey(), ivSort.isSelected());
                }
            }
        });

        // Needs machineType, which initView sets; the listener chosen here must match the tab
        // views built in onGetMateialTagList.
        if (machineType == 4) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null || tab.getText() == null) {
                        return;
                    }
                    try {
                        // Custom views are only set on tabs in onGetMateialTagList; a tab without
                        // one throws here, and the exception is printed. The title is set again
                        // from the adapter at the tab's position.
                        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                        tvTab.setBackgroundResource(R.drawable.material_items_tab_bg_sel);
                        tvTab.setTextColor(getResources().getColor(R.color.white));
                        tvTab.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab == null || tab.getText() == null) {
                        return;
                    }
                    try {
                        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                        tvTab.setBackgroundResource(R.drawable.material_items_tab_bg_unsel);
                        tvTab.setTextColor(getResources().getColor(R.color.gray_666666));
                        tvTab.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null || tab.getText() == null) {
                        return;
                    }
                    // Rebuilds the title as a span over its whole trimmed length, e.g. a
                    // 2-character title gets a bold span over 0..2; unselecting does the same with
                    // NORMAL to undo it.
                    String title = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(title);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab == null || tab.getText() == null) {
                        return;
                    }
                    String title = tab.getText().toString().trim();
                    SpannableString ss = new SpannableString(title);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is the fixed leading tag added in onGetMateialTagList, and the sort
                // button is hidden only there.
                ivSort.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                // curTag changes only when the index is inside the adapter's tag list; otherwise
                // it keeps its old value.
                if (pagerAdapter != null && pagerAdapter.getTags() != null && pagerAdapter.getTags().size() > i) {
                    curTag = pagerAdapter.getTags().get(i);
                }

                try {
                    // If the selected page has no adapter yet, the pager adapter is notified of a
                    // data change; any exception is printed rather than thrown.
                    if (fragments != null && fragments.size() > i && fragments.get(i).getAdapter() == null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initView(View view) {
        ImmersionBar.setTitleBar(getActivity(),view.findViewById(R.id.rl_top));
        // Registration lasts until onDestroy, so onEvent can be called at any point after the view
        // is first created.
        IEventBus.register(this);
        machineType = AppHelper.getMachineType(getContext());
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        ivSort = view.findViewById(R.id.iv_sort);
        // Tabs are filled from the pager's adapter titles, so each setAdapter call in
        // onGetMateialTagList fills them again.
        tabLayout.setupWithViewPager(viewPager);
        api = new MaterialApi(getContext());
        if (getContext() != null) {
            // Defaults to false when nothing is stored.
            sort_hot = PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false);
            ivSort.setSelected(sort_hot);
        }
        view.findViewById(R.id.iv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), TagChangeActivity.class);
                // The tag id extra is added only once curTag is set, which happens after tags have
                // loaded or a tag event arrives.
                if (curTag != null) {
                    intent.putExtra("material_tag_id", curTag.getId());
                }
                jump(intent, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread and handles three ids: switch to a given tag, reload the tags, or
     * refresh the visible page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String tag = event.getId();
        if (tag.equals("EVENT_CHANGE_MATERIAL_TAG")) {
            // The event data is cast to int; the first tag with that id becomes current and its
            // page is shown. An id not in the list leaves both the page and curTag unchanged.
            int eventTagId = (int) event.getData();
            List<MateialTag> list = pagerAdapter != null ? pagerAdapter.getTags() : null;
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                MateialTag tag2 = list.get(i);
                if (tag2.getId() == eventTagId) {
                    curTag = list.get(i);
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        } else if (tag.equals("EVENT_REFRESH_MATERIAL_TAG")) {
            if (isAdded()) {
                // Reloads only while added, passing MyApplication.getDefaultState() where the
                // first load passes 1.
                api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(getContext()) + 1, this);
            }
        } else if (tag.equals("EVENT_TOP_REFRESH_MATERIAL")) {
            // The top refresh goes only to the visible page, and only if its index is inside the
            // fragment list.
            int index = viewPager.getCurrentItem();
            if (fragments != null && fragments.size() > index) {
                fragments.get(index).onTopRefresh();
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading indicator shown here is cleared at both exits of onGetMateialTagList.
        showLoading(false);
        api.getCachedMaterialTags(1, "tencent", AppHelper.getMachineType(getContext()) + 1, this);
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> list) {
        // If the fragment is no longer added when tags arrive, only the loading indicator is
        // cleared.
        if (!isAdded()) {
            disLoading();
            return;
        }

        if (list == null)
            list = new ArrayList<>();
        // A fixed tag with id -1001 always goes first, so the list is never empty and page 0 is
        // this tag, even when the API returns null.
        list.add(0, new MateialTag(-1001, "精选"));

        // Old pages are removed and the removal is committed at once, before new pages are
        // created; on the first load fragments is null and nothing is committed. Failures are
        // printed and the rebuild goes on.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        try {
            if (fragments != null) {
                for (MaterialFragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragments = new ArrayList<>();

        // On the first load curTag falls back to the fixed leading tag.
        if (curTag == null) {
            curTag = list.get(0);
        }

        // index ends at the last tag whose id equals curTag's, or stays 0 if none does; e.g.
        // curTag id 7 with the list [-1001, 3, 7] gives index 2. curTag is then replaced by the
        // list's own object at that position.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            fragments.add(MaterialFragment.newInstance(list.get(i).getId()));
            if (curTag.getId() == list.get(i).getId()) {
                index = i;
            }
        }
        curTag = list.get(index);
        pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), fragments, list);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every MaterialFragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(index);
        // Custom tab views are applied after setAdapter, because the tabs are created from the
        // adapter at that point. The page at index gets the selected drawable and white text, and
        // the others get the unselected style.
        if (machineType == 4) {
            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(R.layout.tab_layout);
                }
                try {
                    // A failure while styling one tab is printed and the loop goes on to the next
                    // tab.
                    TextView tvTab = tabAt.getCustomView().findViewById(R.id.tv_tab);
                    tvTab.setText(pagerAdapter.getPageTitle(i));
                    if (i == index) {
                        tvTab.setBackgroundResource(R.drawable.material_items_tab_bg_sel);
                        tvTab.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tvTab.setBackgroundResource(R.drawable.material_items_tab_bg_unsel);
                        tvTab.setTextColor(getResources().getColor(R.color.gray_666666));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
