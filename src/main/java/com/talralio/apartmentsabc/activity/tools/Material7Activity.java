/*
 * Shows a tabbed pager of material lists with one MaterialFragment per tag, where two fixed tabs
 * always come before the tags fetched through MaterialApi. initView binds the views and registers
 * for EventBus events, and it must run before initListener and initData touch those views.
 * initData restores the sort flag and requests the tag list, and onGetMateialTagList then rebuilds
 * the fragments and adapter and reselects the current tag. curTag is shared state: page selection,
 * the tag-change event and each reload update it, and the tag-change and publish screens read it.
 * EventBus events refresh the visible page, jump to a tag or reload the tags.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.home.Attention6Activity;
import com.talralio.apartmentsabc.activity.material.MaterialFragment;
import com.talralio.apartmentsabc.activity.material.MaterialSearchActivity;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.activity.material.TagChangeActivity;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialPagerAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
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

import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 资料页面
 */
public class Material7Activity extends MyActivity implements OnGetMatericalTagsListener {

    //是否从高到底，最热，true：最热，false：最新
    public static boolean sort_hot;
    /**
     * These four views are assigned by ButterKnife.bind in initView, so they are null before that
     * call and again after unbind.
     */
    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivSort)
    ImageView ivSort;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Set in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    private MaterialApi api;
    private MaterialPagerAdapter pagerAdapter;
    /**
     * Index i holds the fragment for pager position i and for adapter tag i; each tag reload
     * replaces the whole list.
     */
    private List<MaterialFragment> fragments = new ArrayList<>();
    /**
     * Tag of the selected page, used to keep the same tab selected across reloads; it is null
     * until the first tag list arrives unless an event sets it sooner.
     */
    private MateialTag curTag;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, Material7Activity.class));
    }

    /**
     * Exposes the selected page index to code outside this activity.
     */
    public int getViewPagerCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void initData() {
        // The default of false means the newest-first order on first run, and the selected state
        // of ivSort mirrors the flag from here on.
        sort_hot = PreferenceStore.getBoolean(this, SPKey.SORT_HOT.getKey(), false);
        ivSort.setSelected(sort_hot);

        //等待
        showLoading(false);

        api = new MaterialApi(this);
        // The result comes back through onGetMateialTagList because this activity is passed as the
        // listener.
        api.getCachedMaterialTags(1, "tencent", AppHelper.getMachineType(this) + 1, this);
    }

    @Override
    public void initListener() {

        mTitleView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the two fixed tabs inserted in onGetMateialTagList, and
                // the sort button is hidden on them.
                ivSort.setVisibility((position == 0 || position == 1) ? View.GONE : View.VISIBLE);

                //更新当前tag
                if (pagerAdapter != null && pagerAdapter.getTags() != null
                        && pagerAdapter.getTags().size() > position) {
                    // The size check skips this update when the position is beyond the adapter's
                    // tag list.
                    curTag = pagerAdapter.getTags().get(position);
                }

                try {
                    // When the selected fragment has not created its list adapter yet, the pager
                    // adapter is told its data changed, and any exception from this is only
                    // logged.
                    if (fragments != null && fragments.size() > position && fragments.get(position).getAdapter() == null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first because every later step uses the bound views, and registering
        // lets onEvent receive events until onDestroy unregisters.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        ImmersionBar.with(this)
                .titleBar(R.id.mTitleView)
                .statusBarDarkFont(true)
                .init();

        // Tab titles come from the pager adapter, which is only set once onGetMateialTagList runs.
        tabLayout.setupWithViewPager(mViewPager);//给Tabs设置ViewPager
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_material7;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Unregistering stops events from reaching a destroyed activity.
        IEventBus.unRegister(this);
    }

    /**
     * Delivered on the main thread because every case touches views or the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_TOP_REFRESH_MATERIAL":
                // Asks the visible page's fragment to refresh, and the size check skips this while
                // no fragments have been built yet.
                int curPosition = mViewPager.getCurrentItem();
                if (fragments != null && fragments.size() > curPosition) {
                    fragments.get(curPosition).onTopRefresh();
                }
                break;

            case "EVENT_CHANGE_MATERIAL_TAG":
                // The event data must be an Integer tag id. For example, id 5 found at index 3
                // moves the pager to page 3 without animation, and an id with no match changes
                // nothing.
                int tagId = (int) event.getData();
                List<MateialTag> tags = pagerAdapter != null ? pagerAdapter.getTags() : null;
                if (tags == null) {
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getId() == tagId) {
                        curTag = tags.get(i);
                        mViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
                break;

            case "EVENT_REFRESH_MATERIAL_TAG":
                // Reloads the tags, and onGetMateialTagList keeps the current tab by matching
                // curTag's id.
                api.getCachedMaterialTags(MyApplication.getDefaultState(), "tencent", AppHelper.getMachineType(this) + 1, this);
                break;

            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    int position = mViewPager.getCurrentItem();
                    if (fragments != null && fragments.size() > position) {
                        fragments.get(position).onTopRefresh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.tvBack, R.id.etSearch, R.id.ivAdd, R.id.ivSort, R.id.tvName})
    public void onViewClick(View v) {
        //避免快速点击
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvBack:
                Attention6Activity.launch(this);
                break;

            case R.id.etSearch:
                jump(MaterialSearchActivity.class, false);
                break;

            case R.id.ivSort:
                // The new state is posted so the lists refresh, and it is persisted so the next
                // initData restores it.
                ivSort.setSelected(!ivSort.isSelected());
                sort_hot = ivSort.isSelected();
                //刷新列表的内容
                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL_LIST"));
                PreferenceStore.putBoolean(this, SPKey.SORT_HOT.getKey(), ivSort.isSelected());
                break;

            case R.id.tvName:
                Intent intent = new Intent(this, TagChangeActivity.class);
                // Without a current tag, TagChangeActivity gets no tag id extra.
                if (curTag != null) {
                    intent.putExtra("material_tag_id", curTag.getId());
                }
                jump(intent, false);
                break;

            case R.id.ivAdd:
                // An empty token is treated as not logged in, so the login popup is shown instead
                // of the publish screen.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                intent = new Intent(this, PublishActivity.class);
                // curTag may be null here or one of the fixed tabs with a negative id.
                intent.putExtra("serializableModel", curTag);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetMateialTagList(List<MateialTag> tagBeans) {
        try {
            // A null result is treated as empty, so the two fixed tabs still appear.
            if (tagBeans == null) {
                tagBeans = new ArrayList<>();
            }
            // This mutates the list passed in. For example, a server list [A, B] becomes [Follow,
            // Featured, A, B], which gives four pages.
            tagBeans.add(0, new MateialTag(-1000, "关注"));
            tagBeans.add(1, new MateialTag(-1001, "精选"));

            //处理fragment累积问题
            FragmentManager fm = getSupportFragmentManager();
            // The old fragments are removed synchronously before the new adapter is built, so the
            // fragment manager does not keep stale pages across reloads; the AllowingStateLoss
            // variant commits even after the state has been saved.
            FragmentTransaction ft = fm.beginTransaction();
            try {
                if (fragments != null) {
                    for (MaterialFragment fragment : fragments) {
                        ft.remove(fragment);
                    }
                    ft.commitNowAllowingStateLoss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            fragments = new ArrayList<>();
            // On the first load the first fixed tab becomes current.
            curTag = curTag == null ? tagBeans.get(0) : curTag;

            //添加fragment内容
            int position = 0;
            // position ends as the last index whose id matches curTag, or 0 when none matches. For
            // example, curTag id 7 at index 3 gives position 3.
            for (int i = 0; i < tagBeans.size(); i++) {
                fragments.add(MaterialFragment.newInstance(tagBeans.get(i).getId()));
                if (curTag.getId() == tagBeans.get(i).getId()) {
                    position = i;
                }
            }
            // Replaces curTag with the matching object from the new list.
            curTag = tagBeans.get(position);
            pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager(), fragments, tagBeans);
            mViewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every page's fragment stays alive once created.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setCurrentItem(position, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Placed in finally so the loading indicator is dismissed even when the rebuild
                // fails.
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
