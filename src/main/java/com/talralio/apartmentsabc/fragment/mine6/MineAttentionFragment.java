/*
 * Shows a profile tab of materials in a two-column staggered grid, loaded when the fragment first
 * becomes visible and paged by load-more through MaterialApi callbacks that arrive in
 * onGetMaterials. When the materials list ends up empty and the tag id is TAB_ATTENTION, the
 * RecyclerView is switched to a linear layout with a recommended-users adapter, and it switches
 * back to the grid when materials arrive again. The page and recommend_page counters decide
 * whether each callback replaces or appends. EventBus events keep the favorite, like and follow
 * state in the grid in step with other screens, and print clicks pass a fetched bitmap to
 * PrintActivity.
 */
package com.talralio.apartmentsabc.fragment.mine6;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.material.CommunityFragment;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialAttentionAdapter;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.mine.personalInfo.PersonalInfoActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.material.OnGetRecommendUserListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.Logger2;
import unnamed.PrintBitmapManager;

public class MineAttentionFragment extends LazyLoadFragment implements
        OnGetMaterialsListListener,
        OnGetRecommendUserListener,
        MaterialListAdapter.OnImgPrintClickListener,
        OnLoadMoreListener {

    @BindView(R.id.smart_refresh_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted in a
     * PersonalInfoActivity; initView uses it to build the API and the adapters.
     */
    private PersonalInfoActivity mActivity;
    /**
     * Kept as a field because the grid manager has to be attached again after the recommendation
     * list has replaced it with a LinearLayoutManager.
     */
    private StaggeredGridLayoutManager mGridLayoutManager;
    private MaterialListAdapter mAdapter;
    /**
     * Created in initView but attached to the RecyclerView only by onGetRecommendUser.
     */
    private MaterialAttentionAdapter attentionAdapter;
    private MaterialApi api;
    /**
     * Zero-based materials page; 0 means the next result replaces the list, and any higher value
     * means it is appended.
     */
    private int page = 0;

    /**
     * Tag id for which an empty materials list is replaced by recommended users instead of an
     * empty view.
     */
    private final int TAB_ATTENTION = -1000;
    private int tagId;
    private boolean mSortHot;
    /**
     * One-based page of recommended users; 1 means replace, and a higher value means append.
     */
    private int recommend_page = 1;

    /**
     * Stores the tag id under "material_tag_id", which onFragmentFirstVisible reads back.
     */
    public static MineAttentionFragment newInstance(int id) {
        Bundle args = new Bundle();
        MineAttentionFragment fragment = new MineAttentionFragment();
        args.putInt("material_tag_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_smart_refresh_recyclerview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Both adapters are dereferenced here, so this depends on initView having created them
        // first.
        attentionAdapter.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLogin() {
                loginPopup();
            }
        });
        mAdapter.setOnImgPrintClickListener(this);
        // Both adapters share this fragment as their load-more listener, and onLoadMore decides
        // which list to page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        attentionAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The array has two slots because the grid has two spans; each slot gets the first
                // fully visible position of its column.
                int[] first = new int[2];
                getGridLayoutManager(MineAttentionFragment.this).findFirstCompletelyVisibleItemPositions(first);
                // With GAP_HANDLING_NONE the grid does not close gaps by itself, so once scrolling
                // stops with either column showing position 1 as its first full item, the span
                // assignments are recomputed to re-balance the columns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (first[0] == 1 || first[1] == 1) {
                        getGridLayoutManager(MineAttentionFragment.this).invalidateSpanAssignments();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy.
        IEventBus.register(this);
        api = new MaterialApi(mActivity);
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        attentionAdapter = new MaterialAttentionAdapter(mActivity, new ArrayList<RecommendUser>());
        // The header is attached to the recommendation adapter, so it shows only while that list
        // is displayed.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.import_fans_list_item, null);
        attentionAdapter.setHeaderView(header);

        mAdapter = new MaterialListAdapter(mActivity, new ArrayList<MaterialInfoV2>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (PersonalInfoActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        if (busEntity.getId().equals("EVENT_REFRESH_COLLECT")) {
            //收藏列表同步刷新点赞、收藏数量
            //收集图片
            MaterialImage collectImg = (MaterialImage) busEntity.getData();
            if (collectImg != null) {
                List<MaterialInfoV2> materialInfos = mAdapter.getData();
                for (int i = 0; i < materialInfos.size(); i++) {
                    MaterialInfoV2 info = materialInfos.get(i);
                    // Only a change in the favorite flag adjusts the count. For example, favorite
                    // 5 with user_favorite 0 and an event flag of 1 gives user_favorite 1 and
                    // favorite 6, while a repeated event with flag 1 changes nothing.
                    if (collectImg.getWc_id() == (info.getId())) {
                        if (collectImg.getImage_favorite() != info.getUser_favorite()) {
                            info.setUser_favorite(collectImg.getImage_favorite());
                            info.setFavorite(collectImg.getImage_favorite() == 1 ? info.getFavorite() + 1 : info.getFavorite() - 1);
                            mAdapter.notifyItemChanged(i);
                        }
                    }

                }
            }
        } else if (busEntity.getId().equals("EVENT_REFRESH_FOLLOW_STATUS")) {
            if (busEntity.getData() != null && mAdapter != null) {
                FollowStatus status = (FollowStatus) busEntity.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 user = mAdapter.getData().get(i);
                    // Every material with that user name is updated, since one author can own
                    // several grid items.
                    if (status.getUser_name().equals(user.getUser_name())) {
                        user.setUser_attention(status.isFollow() ? 1 : 0);
                        mAdapter.notifyItemChanged(i);
                    }
                 }
             }
        } else if (busEntity.getId().equals("EVENT_REFRESH_COLLECT_FOLLOW")) {
            showLoading(false);
            refreshDate();
        } else if (busEntity.getId().equals("EVENT_REFRESH_MATERIAL")) {
            if (busEntity.getData() != null && mAdapter != null) {
                MaterialInfoV2 materialInfoV2 = (MaterialInfoV2) busEntity.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 user = mAdapter.getData().get(i);
                    // The four counters and flags are copied as they are rather than adjusted, so
                    // the event object is taken as the current state.
                    if (materialInfoV2.getId() == user.getId()) {
                        user.setLikes(materialInfoV2.getLikes());
                        user.setUser_likes(materialInfoV2.getUser_likes());
                        user.setFavorite(materialInfoV2.getFavorite());
                        user.setUser_favorite(materialInfoV2.getUser_favorite());
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle args = getArguments();
        if (args != null) {
            // Read once here; tagId stays 0 when no arguments were set or the key is absent.
            tagId = args.getInt("material_tag_id");
        }
        // A snapshot of the shared sort setting, compared in onFragmentVisibleChange;
        // onGetMaterials updates it after each load.
        mSortHot = CommunityFragment.sort_hot;
        showLoading(false);
        refreshDate();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("isVisible = " + isVisible);
        // Reloads only when the shared sort setting has changed since the last load; a change of
        // visibility alone does nothing.
        if (mSortHot != CommunityFragment.sort_hot) {
            showLoading(false);
            refreshDate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新数据
     */
    public void refreshDate() {
        // Resetting to 0 makes onGetMaterials replace the list instead of appending to it.
        page = 0;
        api.getUserMaterials(page, this);
    }

    @Override
    public void onGetMaterials(List<MaterialInfoV2> materialInfos) {
        try {
            mSortHot = CommunityFragment.sort_hot;
            mActivity.setSmartRefreshLayoutFinish();
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // page still holds the value used for the request, so 0 replaces the list and anything
            // else appends.
            if (page == 0) {
                mAdapter.setList(materialInfos);
            } else {
                mAdapter.addData(materialInfos);
            }
            // A batch of fewer than 20 items marks the last page and stops further load-more calls
            // on this adapter.
            if (materialInfos.size() < 20) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
            if (mAdapter.getData().size() == 0) {
                // The early return skips the grid restore below, because onGetRecommendUser does
                // the layout swap instead; the finally block still runs disLoading.
                if (tagId == TAB_ATTENTION) {
                    recommend_page = 1;
                    api.getRecommendUsers(1, this);
                    return;
                } else {
                    mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_64dp, null));
                }
            }
            // Undoes the recommendation-list swap by restoring the grid manager and the materials
            // adapter. Side padding of 9dp left and 16dp right is added only while the start
            // padding is 0, so repeated loads leave it unchanged.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            }
            if (mRecyclerView.getAdapter() instanceof MaterialAttentionAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
            if (mRecyclerView.getPaddingStart() == 0) {
                int left = (int) getResources().getDimension(R.dimen._9dp);
                int right = (int) getResources().getDimension(R.dimen._16dp);
                mRecyclerView.setPadding(left, 0, right, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    @Override
    public void onGetRecommendUser(List<RecommendUser> users) {
        try {
            // Swaps to a vertical list with the recommendation adapter only while the grid adapter
            // is attached, so later pages keep the current setup.
            if (mRecyclerView.getAdapter() instanceof MaterialListAdapter) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                mRecyclerView.setAdapter(attentionAdapter);
            }
            if (users != null) {
                if (recommend_page == 1) {
                    attentionAdapter.setList(users);
                } else {
                    attentionAdapter.addData(users);
                }
                // Fewer than 20 users turns off load-more on the recommendation adapter.
                if (users.size() < 20) {
                    attentionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }
            // Removes the grid side padding added in onGetMaterials.
            if (mRecyclerView.getPaddingStart() > 0) {
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not the update above threw, so the load-more spinner and the
                // pull-to-refresh indicator always finish.
                attentionAdapter.getLoadMoreModule().loadMoreComplete();
                mActivity.setSmartRefreshLayoutFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            disLoading();
        }
    }

    @Override
    public void onImgPrint(MaterialImage image) {
        showLoading(true);
        ImageUtil.fetchBitmapWithDiskCache(mActivity, ApiUrls.getUploadUrl(image.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // The print manager gets a mutable copy as the bitmap to edit and the fetched
                // bitmap as the original. Nothing opens if the bitmap is missing, is recycled or
                // the activity is gone, but disLoading below runs in every case.
                if (null != bitmap && !bitmap.isRecycled() && getPersonalActivity(MineAttentionFragment.this) != null) {
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setOriginalBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(getPersonalActivity(MineAttentionFragment.this), PrintActivity.class);
                    intent.putExtra("editModel", 43);
                    startActivity(intent);
                }
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // An empty materials list means the recommendation list is on screen, so the next
        // recommend page is requested; otherwise page is incremented before the call, so the
        // result is appended.
        if (mAdapter.getData().size() == 0) {
            recommend_page += 1;
            api.getRecommendUsers(recommend_page, this);
        } else {
            api.getUserMaterials(++page, this);
        }
    }

    public void onSmoothScroll2Top() {
        // The null check covers calls made before the view is bound. It jumps straight to the top
        // without animation and then reloads from page 0.
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
            showLoading(false);
            refreshDate();
        }
    }

    /**
     * Static accessors that read the fragment's fields; the anonymous listeners call them with
     * MineAttentionFragment.this.
     */
    public static PersonalInfoActivity getPersonalActivity(MineAttentionFragment mineAttentionFragment) {
        return mineAttentionFragment.mActivity;
    }

    public static StaggeredGridLayoutManager getGridLayoutManager(MineAttentionFragment mineAttentionFragment) {
        return mineAttentionFragment.mGridLayoutManager;
    }
}
