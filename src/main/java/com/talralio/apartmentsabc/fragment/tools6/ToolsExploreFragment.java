/*
 * Shows a tabbed, paged list of material categories and lets the user sort, switch tag or publish.
 * Tags are fetched through MaterialApi when the fragment first becomes visible or when a refresh
 * event arrives. onGetMateialTagList then prepends two fixed tabs and rebuilds one
 * MaterialFragment per tag behind a new pager adapter. curTag tracks the selected tag across
 * swipes, bus events and reloads, and is passed to the publish and tag-change screens. The
 * fragment registers on the event bus in initView and unregisters in onDestroy; mActivity and
 * mParentFragment are set in onCreate and supply the context for API and preference calls.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.material.MaterialFragment;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.activity.material.TagChangeActivity;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ar.ARAlbumSelectActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomPublish6Popup;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.sp.SPKey;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Implements the tag-list callback so getCachedMaterialTags can deliver its result straight back
 * to onGetMateialTagList.
 */
public class ToolsExploreFragment extends LazyLoadFragment implements OnGetMatericalTagsListener {
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_explore)
    ViewPager viewPager;
    /**
     * Read in EVENT_TOP_REFRESH_TOOLS to check which of the parent's pages is showing; the cast in
     * onCreate fails if the parent is of another type.
     */
    private ToolsFragment6 mParentFragment;
    private Main6Activity mActivity;
    /**
     * Static, so one sort choice is shared by every instance and can be read without a fragment
     * reference; loaded from preferences in initView and rewritten on each sort-button click.
     */
    public static boolean sort_hot = false;
    private MaterialApi api;
    /**
     * Replaced on every tag load and null until the first load, which is why every use checks it
     * first.
     */
    private MaterialPagerAdapter pagerAdapter;
    /**
     * Parallel to the adapter's tag list: index i holds the page fragment for tag i, including the
     * two fixed tabs.
     */
    private List<MaterialFragment> fragments;

    public int getViewPagerCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public static ToolsExploreFragment newInstance() {
        return new ToolsExploreFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0 and 1 are the two tabs prepended in onGetMateialTagList, so the sort
                // button shows only on fetched tags from index 2 on.
                ivSort.setVisibility((i == 0 || i==1) ? View.GONE : View.VISIBLE);
                // The bounds check leaves curTag unchanged if the pager reports a page past the
                // end of the tag list.
                if (pagerAdapter != null && pagerAdapter.getTags() != null && pagerAdapter.getTags().size() > i) {
                    curTag = pagerAdapter.getTags().get(i);
                }
                try {
                    // When the newly selected page fragment has no adapter yet, the pager adapter
                    // is told its data changed; any exception is logged and swallowed so the page
                    // change still completes.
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
        // Views must be bound before anything below touches tabLayout, viewPager or ivSort.
        ButterKnife.bind(this, view);
        // Matched by unRegister in onDestroy; onEvent receives bus events only between the two
        // calls.
        IEventBus.register(this);
        tabLayout.setupWithViewPager(viewPager);
        // If mActivity is null the API is still built, but the saved sort flag is not read and
        // sort_hot keeps its current static value.
        api = new MaterialApi(mActivity);
        if (mActivity != null) {
            sort_hot = PreferenceStore.getBoolean(mActivity, SPKey.SORT_HOT.getKey(), false);
            ivSort.setSelected(sort_hot);
        }
        machineType=AppHelper.getMachineType(mActivity);
    }
    private int machineType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts assume a Main6Activity host and a ToolsFragment6 parent; a host or parent of
        // another type throws ClassCastException here.
        mActivity=(Main6Activity) getActivity();
        mParentFragment = (ToolsFragment6) getParentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        switch (id) {
            case "EVENT_CHANGE_MATERIAL_TAG":
                // The payload is unboxed to int, so it must be an Integer; a null or another type
                // throws.
                int tagId = (int) eventBusEntity.getData();
                List<MateialTag> tags = pagerAdapter != null ? pagerAdapter.getTags() : null;
                if (tags == null) {
                    return;
                }
                // Selects the first tag whose id matches and jumps to it without animation; if
                // none matches, the page and curTag stay as they are.
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getId() == tagId) {
                        curTag = tags.get(i);
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
                break;
            case "EVENT_TOP_REFRESH_MATERIAL": {
                // Refreshes only the page on screen; other pages keep their content.
                int index = viewPager.getCurrentItem();
                if (fragments != null && fragments.size() > index) {
                    fragments.get(index).onTopRefresh();
                }
                break;
            }
            case "EVENT_REFRESH_MATERIAL_TAG": {
                if (isAdded()) {
                    // Reloads tags only while attached; the result arrives in onGetMateialTagList,
                    // which rebuilds every page.
                    api.getCachedMaterialTags(MyApplication.getDefaultState(),"tencent", AppHelper.getMachineType(mActivity) + 1, this);
                }
                break;
            }
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    // Acts only when the parent shows its page at index 2; a null parent throws
                    // here and the catch logs it.
                    if (mParentFragment.getCurrentViewPagerIndex() == 2) {
                        int index = viewPager.getCurrentItem();
                        if (fragments != null && fragments.size() > index) {
                            fragments.get(index).onTopRefresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Selected tag, matched by id across reloads; null until the first tag list arrives, so the
     * publish paths can pass null.
     */
    private MateialTag curTag;

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The indicator is dismissed in the finally block of onGetMateialTagList, so it stays up
        // until that callback runs.
        showLoading(false);
        api.getCachedMaterialTags(1,"tencent", AppHelper.getMachineType(mActivity) + 1, this);

    }
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible ) {
            // Sent each time the fragment becomes visible, but only when the machine type is 4.
            if(AppHelper.getMachineType(mActivity)==4){
                AnalyticsTracker.getInstance().onEvent(mActivity,"c1_faxian","C1_发现");
            }
        }
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> list) {
        // Rebuilds the whole pager from the list; if the fragment is detached, everything is
        // skipped except disLoading.
        try {
            if (isAdded()) {
                if (list == null) {
                    // A null list still produces the two fixed tabs.
                    list = new ArrayList<>();
                }
                //关注与精选
                list.add(0, new MateialTag(-1000, "关注"));
                // The fixed tabs use ids -1000 and -1001, and inserting them at 0 and 1 shifts
                // every fetched tag up by two, which matches the sort-button rule in
                // onPageSelected; the caller's list itself is changed.
                list.add(1, new MateialTag(-1001, "精选"));
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                try {
                    // Old page fragments are removed from the child fragment manager synchronously
                    // before the new ones are created, so the two sets never coexist there; a
                    // failure is logged and the rebuild continues.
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
                // On the first load the selection defaults to the first fixed tab.
                if (curTag == null) {
                    curTag = list.get(0);
                }
                int id = 0;
                // Finds the previously selected tag's new index by id: a tag with id 7 that came
                // third from the server is now at index 4, so id becomes 4. If the id is gone, id
                // stays 0 and the first tab is chosen.
                for (int i = 0; i < list.size(); i++) {
                    fragments.add(MaterialFragment.newInstance(list.get(i).getId()));
                    if (curTag.getId() == list.get(i).getId()) {
                        id = i;
                    }
                }
                // Points curTag at the object from the new list, so later events and intents use
                // the fresh data.
                curTag = list.get(id);
                pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), fragments, list);
                viewPager.setAdapter(pagerAdapter);
                // Keeps every page alive off screen, so switching tabs does not recreate the page
                // fragments.
                viewPager.setOffscreenPageLimit(fragments.size());
                viewPager.setCurrentItem(id, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs even when the rebuild throws, so the loading shown in
                // onFragmentFirstVisible is dismissed; a failure here is only logged.
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_explore;
    }

    @OnClick({R.id.iv_sort,  R.id.tv_publish, R.id.tv_changeTag})
    public void onViewClick(View view) {
        // Drops a click that ClickUtils treats as following the previous one too quickly.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sort:
                // The icon's selected state is the sort flag; without an activity only the icon
                // toggles, and nothing is posted or saved.
                ivSort.setSelected(!ivSort.isSelected());
                if (mActivity != null) {
                    sort_hot = ivSort.isSelected();
                    // Page fragments are told to reload their lists, then the choice is saved so
                    // the next initView restores it.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL_LIST"));
                    PreferenceStore.putBoolean(mActivity, SPKey.SORT_HOT.getKey(), ivSort.isSelected());
                }
                break;
            case R.id.tv_publish:
                // Publishing requires a non-empty login token; without one the login popup is
                // shown instead.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // When this flag is true the user chooses between the material publisher and the
                // AR album picker; otherwise the material publisher opens directly.
                boolean showAr = PreferenceStore.getBoolean(mActivity, "KEY_NAME_AR_DATA", false);
                Logger2.log("showAr：" + showAr);
                if (showAr) {
                    CustomPublish6Popup popup = new CustomPublish6Popup(mActivity, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // Each option checks the login token again before starting its screen.
                            if (position == 0) {
                                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                    loginPopup();
                                    return;
                                }
                                //素材发布
                                Intent intent = new Intent(mActivity, PublishActivity.class);
                                // curTag is null here if no tag list has loaded yet.
                                intent.putExtra("serializableModel", curTag);
                                startActivity(intent);
                            } else if (position == 1) {
                                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                                    loginPopup();
                                    return;
                                }
                                //AR发布
                                startActivity(new Intent(mActivity, ARAlbumSelectActivity.class));
                            }
                        }
                    });
                    // Back presses and outside touches do not dismiss this popup.
                    new PopupBuilder.Builder(mActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .hasShadowBg(false)
                            .asCustom(popup)
                            .show();
                } else {
                    Intent intent = new Intent(mActivity, PublishActivity.class);
                    intent.putExtra("serializableModel", curTag);
                    startActivity(intent);
                }
                break;
            case R.id.tv_changeTag:
                Intent intent = new Intent(mActivity, TagChangeActivity.class);
                // Without a loaded tag the screen opens with no tag id extra.
                if (curTag != null) {
                    intent.putExtra("material_tag_id", curTag.getId());
                }
                jump(intent, false);
                break;
        }
    }
}
