/*
 * Shows a paged two-column staggered grid of material entries in one of three modes, chosen by the
 * tag id argument: followed content, recommended content, or a category. Pull-to-refresh and
 * load-more call MaterialApi with a page counter. Results come back through onGetMaterials, which
 * replaces or adds adapter data depending on the refresh layout's state. In the followed mode an
 * empty result switches the list to a linear list of recommended users with a second adapter, and
 * a later non-empty material result switches it back. EventBus events, registered in initView and
 * unregistered in onDestroy, either patch follow, like and favorite values in place or trigger a
 * refresh.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.activity.material.adapter.MaterialAttentionAdapter;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.activity.tools.Material7Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools6.ToolsExploreFragment;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.material.OnGetRecommendUserListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.ThreadUtils;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 资料查看，列表
 */
public class MaterialFragment extends LazyLoadFragment implements OnGetMaterialsListListener, OnGetRecommendUserListener, MaterialListAdapter.OnImgPrintClickListener, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView lvData;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Sentinel tag ids for the followed and recommended modes; every other tagId is passed to
     * getMaterialsByCate as a category id.
     */
    private final int TAB_ATTENTION = -1000;//关注
    private final int TAB_RECOMMEND = -1001;
    private MaterialListAdapter mAdapter;
    private MaterialAttentionAdapter attentionAdapter;

    private MaterialApi api;

    /**
     * Set from the "material_tag_id" argument only in onFragmentFirstVisible, so it stays 0 until
     * the fragment is first shown, and onRefresh and onLoadMore branch on it.
     */
    private int tagId;
    /**
     * Page for material requests: refresh resets it to 0 for followed and category lists but to 1
     * for recommended, and each load-more pre-increments it, so a category list fetches pages 0,
     * 1, 2 and so on.
     */
    private int page = 0;

    /**
     * Page for the recommended-user list; it is reset to 1 whenever an empty followed list starts
     * showing recommended users.
     */
    private int recommend_page = 1;

    /**
     * SORT_HOT preference value as of the last material load; onFragmentVisibleChange compares it
     * with the stored value to reload when the sort order changed while the fragment was hidden.
     */
    private boolean mSortHot;

    public MaterialFragment() {
    }

    /**
     * Static accessor for the refresh layout, used by the delayed runnable in onTopRefresh.
     */
    public static SmartRefreshLayout getRefreshLayout(MaterialFragment f) {
        return f.mRefreshLayout;
    }

    /**
     * Stores the tag under "material_tag_id"; it is read back only on first visibility, not in
     * initView.
     */
    public static MaterialFragment newInstance(int tag) {
        Bundle b = new Bundle();
        MaterialFragment f = new MaterialFragment();
        b.putInt("material_tag_id", tag);
        f.setArguments(b);

        return f;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_material_list_layout;
    }

    public MaterialListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void initData() {
    }

    /**
     * Needs mRefreshLayout and mAdapter to exist, so it must run after initView has created them;
     * otherwise these calls throw a NullPointerException.
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnImgPrintClickListener(this);
        mAdapter.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLogin() {
                loginPopup();
            }
        });
    }

    /**
     * Builds the grid with the material adapter attached; the attention adapter and its header are
     * prepared here but attached only when onGetRecommendUser switches the list.
     */
    @Override
    public void initView(View rootView) {
        api = new MaterialApi(getContext());
        IEventBus.register(this);

        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mRefreshLayout);
        lvData = (RecyclerView) rootView.findViewById(R.id.lv_data);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        lvData.setLayoutManager(manager);
        attentionAdapter = new MaterialAttentionAdapter(getContext(), new ArrayList<>());
        attentionAdapter.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLogin() {
                loginPopup();
            }
        });
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_attention, null);
        attentionAdapter.setHeaderView(headerView);
        mAdapter = new MaterialListAdapter(getContext(), new ArrayList());
        lvData.setAdapter(mAdapter);
        lvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Array size 2 matches the grid's span count, because
                // findFirstCompletelyVisibleItemPositions fills one slot per span.
                int[] firstCompletelyVisibleItemPositions = new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
                // With GAP_HANDLING_NONE the manager does not rebalance columns on its own, so
                // once scrolling stops with item 1 first fully visible in either column, span
                // assignments are recomputed to close gaps near the top.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(firstCompletelyVisibleItemPositions[0] == 1 || firstCompletelyVisibleItemPositions[1] == 1){
                        manager.invalidateSpanAssignments();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Delivered on the main thread, so adapter updates and autoRefresh calls here are on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_REFRESH_MATERIAL_LIST":
                // Only category lists reload on this event, and only while visible; autoRefresh
                // goes through onRefresh.
                if (tagId != TAB_ATTENTION && tagId != TAB_RECOMMEND) {
                    if (isFragmentVisible()) {
                        mRefreshLayout.autoRefresh();
                    }
                }
                break;
            case "EVENT_REFRESH_FOLLOW_STATUS":
                if (event.getData() == null) {
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                FollowStatus followStatus = (FollowStatus) event.getData();
                // Every entry by the matching user is updated, so one follow change can redraw
                // several items.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 infoV2 = mAdapter.getData().get(i);
                    if (followStatus.getUser_name().equals(infoV2.getUser_name())) {
                        infoV2.setUser_attention(followStatus.isFollow() ? 1 : 0);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_MATERIAL":
                if (event.getData() == null) {
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                // Copies like and favorite counts and the user's own flags onto each entry with
                // the same id, redrawing only the changed positions.
                MaterialInfoV2 materialEntity = (MaterialInfoV2) event.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 infoV2 = mAdapter.getData().get(i);
                    if (materialEntity.getId() == infoV2.getId()) {
                        infoV2.setLikes(materialEntity.getLikes());
                        infoV2.setUser_likes(materialEntity.getUser_likes());
                        infoV2.setFavorite(materialEntity.getFavorite());
                        infoV2.setUser_favorite(materialEntity.getUser_favorite());
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_COLLECT":
                MaterialImage materialImage = (MaterialImage) event.getData();
                if (materialImage != null) {
                    List<MaterialInfoV2> list = mAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        MaterialInfoV2 materialInfoV2 = list.get(i);
                        if (materialImage.getWc_id() == materialInfoV2.getId()) {
                            // The count moves only when the favorite flag actually changes, so a
                            // repeated event does not count twice. Example: favorite 5 and
                            // user_favorite 0, event image_favorite 1, gives favorite 6 and
                            // user_favorite 1; the same event again changes nothing.
                            if (materialImage.getImage_favorite() != materialInfoV2.getUser_favorite()) {
                                materialInfoV2.setUser_favorite(materialImage.getImage_favorite());
                                materialInfoV2.setFavorite(materialImage.getImage_favorite() == 1 ? materialInfoV2.getFavorite() + 1 : materialInfoV2.getFavorite() - 1);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
            case "EVENT_REFRESH_COLLECT_FOLLOW":
                // The host decides the check: in Material7Activity or FindFragment the refresh
                // runs only when the host's pager is on page 1, and in ToolsExploreFragment only
                // on page 0, and in each case only while this fragment is visible.
                if (getActivity() instanceof Material7Activity) {
                    Material7Activity activity11 = (Material7Activity) getActivity();
                    if (activity11.getViewPagerCurrentItem() == 1) {
                        if (isFragmentVisible()) {
                            mRefreshLayout.autoRefresh();
                        }
                    }
                } else if (getParentFragment() instanceof FindFragment) {
                    FindFragment findFragment = (FindFragment) getParentFragment();
                    if (findFragment.getViewPagerCurrentItem() == 1) {
                        if (isFragmentVisible()) {
                            mRefreshLayout.autoRefresh();
                        }
                    }
                } else if (getParentFragment() instanceof ToolsExploreFragment) {
                    ToolsExploreFragment exploreFragment = (ToolsExploreFragment) getParentFragment();
                    if (exploreFragment.getViewPagerCurrentItem() == 0) {
                        if (isFragmentVisible()) {
                            mRefreshLayout.autoRefresh();
                        }
                    }
                }
                break;
            case "EVENT_REFRESH_RECOMMEND":
                // Only the recommended tab responds. It requests page 1 with 0 as the second
                // argument, where onRefresh passes -1. The reply goes through onGetMaterials,
                // which prepends or appends depending on the refresh layout's state at that
                // moment. Exceptions from the host casts or the request are printed and ignored.
                try {
                    if (getActivity() instanceof Material7Activity) {
                        Material7Activity activity = (Material7Activity) getActivity();
                        if (activity.getViewPagerCurrentItem() == 1 && tagId == TAB_RECOMMEND) {
                            api.getSeriesMaterials(page = 1, 0, MyApplication.getDefaultState(), this);
                        }
                    } else if (getParentFragment() instanceof FindFragment) {
                        if (((FindFragment) getParentFragment()).getViewPagerCurrentItem() == 1 && tagId == TAB_RECOMMEND) {
                            api.getSeriesMaterials(page = 1, 0, MyApplication.getDefaultState(), this);
                        }
                    } else if (getParentFragment() instanceof ToolsExploreFragment) {
                        if (((ToolsExploreFragment) getParentFragment()).getViewPagerCurrentItem() == 1 && tagId == TAB_RECOMMEND) {
                            api.getSeriesMaterials(page = 1, 0, MyApplication.getDefaultState(), this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Arguments are read here rather than in initView, so tagId is valid only from first
        // visibility onward.
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getInt("material_tag_id");
        }

        mSortHot = PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false);

        // Starts the first load; autoRefresh leads to onRefresh, which picks the request by tagId.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        Logger2.d("isVisible = " + isVisible);

        // When the stored sort order differs from the one used for the last load, the list reloads
        // on each visibility change.
        boolean curSortHot = PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false);
        if (mSortHot != curSortHot) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onGetMaterials(List<MaterialInfoV2> infoList) {
        // Records the sort order this result was loaded with, for the comparison in
        // onFragmentVisibleChange.
        mSortHot = PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // During a refresh, recommended results go to the top and the list scrolls there, while
        // other modes replace the list. Otherwise the result is a load-more page and is appended.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            if (tagId == TAB_RECOMMEND) {
                mAdapter.addData(0, infoList);
                lvData.scrollToPosition(0);
            } else {
                mAdapter.setList(infoList);
            }
        } else {
            mAdapter.addData(infoList);
        }

        // Pages hold up to 20 items, so a shorter page ends load-more for category lists; followed
        // and recommended lists leave it open.
        if (tagId != TAB_ATTENTION && tagId != TAB_RECOMMEND) {
            if (infoList.size() < 20) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        if (mAdapter.getData().size() == 0) {
            // An empty followed list fetches recommended users instead. The return skips the grid
            // and padding restore below, because onGetRecommendUser sets up its own layout.
            if (tagId == TAB_ATTENTION) {
                // nothing followed yet: show recommended users instead
                api.getRecommendUsers(recommend_page = 1, this);
                return;
            } else {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_without_text, null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // A linear layout manager means the recommended-user view was showing, so the grid and the
        // material adapter are restored here.
        if (lvData.getLayoutManager() instanceof LinearLayoutManager) {
               StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
               lvData.setLayoutManager(manager2);
        }
        if (lvData.getAdapter() instanceof MaterialAttentionAdapter) {
            lvData.setAdapter(mAdapter);
        }
        // A start padding of 0 marks the linear user list, which zeroes the padding, so the grid's
        // side padding is put back only after that switch.
        if (lvData.getPaddingStart() == 0) {
            int left_right = (int) getResources().getDimension(R.dimen._9dp);
            int right = (int) getResources().getDimension(R.dimen._16dp);
            lvData.setPadding(left_right, 0, right, 0);
        }
    }

    @Override
    public void onGetRecommendUser(List<RecommendUser> list) {
        // Used only by the followed tab: on first use it swaps the grid for a linear list with the
        // attention adapter, then appends the users.
        if (tagId == TAB_ATTENTION) {
            if (lvData.getAdapter() instanceof MaterialListAdapter) {
                lvData.setLayoutManager(new LinearLayoutManager(getContext()));
                lvData.setAdapter(attentionAdapter);
            }
            if (list != null) {
                attentionAdapter.addData(list);
                // Fewer than 20 users marks the last page, so load-more stops.
                if (list.size() < 20) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            // The user list has no side padding; onGetMaterials restores it when switching back to
            // the grid.
            if (lvData.getPaddingStart() > 0) {
                lvData.setPadding(0, 0, 0, 0);

            }
        }
    }

    @Override
    public void onImgPrint(MaterialImage model) {
        // A detached fragment has no context to load with or launch from, so nothing is started.
        if (getContext() == null) {
            return;
        }

        showLoading(true);

        ImageUtil.fetchBitmapWithDiskCache(getContext(), ApiUrls.getUploadUrl(model.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // disLoading runs even when the bitmap is null, recycled, or the fragment has
                // detached, so the loading indicator always closes.
                if (bitmap != null && !bitmap.isRecycled() && getContext() != null) {
                    // The source bitmap gets a mutable copy while the print bitmap keeps the
                    // downloaded instance, so the two are separate objects.
                    PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrintActivity.class);
                    intent.putExtra("editModel", 43);
                    startActivity(intent);
                }
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // In the followed tab an empty material list means recommended users are showing, so
        // load-more pages through users; otherwise it pages through followed materials.
        if (tagId == TAB_ATTENTION) {
            if (mAdapter.getData().size() == 0) {
                api.getRecommendUsers(++recommend_page, this);
            } else {
                api.getUserMaterials(++page, this);
            }
        } else if (tagId == TAB_RECOMMEND) {
            api.getSeriesMaterials(++page, -1, MyApplication.getDefaultState(), this);
        } else {
            // The sort order is read fresh on each page, so pages after a change use the new order
            // until the next refresh.
            api.getMaterialsByCate(MyApplication.getDefaultState(), tagId, ++page, PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false), this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both adapters are cleared first, so a refreshing result in onGetMaterials starts from an
        // empty list and old users do not remain after a switch back.
        mAdapter.setList(null);
        attentionAdapter.setList(null);
        if (tagId == TAB_ATTENTION) {
            api.getUserMaterials(page = 0, this);
        } else if (tagId == TAB_RECOMMEND) {
            api.getSeriesMaterials(page = 1, -1, MyApplication.getDefaultState(), this);
        } else {
            api.getMaterialsByCate(MyApplication.getDefaultState(), tagId, page = 0, PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTopRefresh() {
        // Skipped before the view exists. The refresh is posted 300 ms after scrolling to the top.
        if(lvData != null){
            lvData.scrollToPosition(0);
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRefreshLayout(MaterialFragment.this).autoRefresh();
                }
            }, 300L);
        }
    }
}
