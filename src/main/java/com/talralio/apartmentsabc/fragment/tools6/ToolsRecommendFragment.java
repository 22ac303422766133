/*
 * Shows a two-column staggered grid of materials fetched from MaterialApi, and keeps it in step
 * with events from the rest of the app. The first request goes out when the fragment first becomes
 * visible, not in initData. Each result page arrives in onGetMaterials, which appends it to
 * MaterialListAdapter and turns off load-more once a page is short. onLoadMore then asks for the
 * following pages. EventBus events patch individual items in place, clear and reload the list, or
 * scroll it to the top. A print click downloads the image, hands it to PrintBitmapManager and
 * opens PrintActivity.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.material.FindFragment;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;

public class ToolsRecommendFragment extends LazyLoadFragment implements OnGetMaterialsListListener, MaterialListAdapter.OnImgPrintClickListener, OnLoadMoreListener {
    /**
     * Set in onCreate and used as the context for the adapter, the API client and empty-view
     * inflation. onImgPrint returns early while it is null.
     */
    private Main6Activity mActivity;
    private Unbinder mUnbinder;
    private StaggeredGridLayoutManager mManager;
    private MaterialListAdapter mAdapter;
    private ToolsDeviceFragment mParentFragment;
    private MaterialApi mMaterialApi;
    /**
     * Page counter for load-more. It starts at 1 and onLoadMore pre-increments it, so the first
     * load-more asks for page 2 and the next for page 3. The initial and refresh requests pass 0
     * instead of this field.
     */
    private int page = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * No arguments are put in a bundle; the fragment reads everything it needs from its host and
     * parent.
     */
    public static ToolsRecommendFragment newInstance() {
        ToolsRecommendFragment fragment = new ToolsRecommendFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_find_recommed;
    }

    /**
     * Stops the parent's pull-to-refresh indicator. Any exception, such as a null parent, is
     * printed rather than thrown, so a missing parent never breaks result handling.
     */
    public void finishRefresh() {
        try {
            mParentFragment.getRefreshLayout().finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per column, because the manager below has a span count of 2.
                int[] lastPositions = new int[2];
                mManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                // With GAP_HANDLING_NONE the manager does not rebalance columns by itself. So once
                // scrolling stops with item 1 as the first fully visible item in either column,
                // span assignments are reset to re-lay the top of the grid.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPositions[0] == 1 || lastPositions[1] == 1)) {
                    mManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.info("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                // Posted on every scroll callback, so subscribers receive many events during a
                // single fling.
                EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
            }
        });

        // Needs mAdapter, which initView creates, so this must run after initView.
        mAdapter.setOnImgPrintClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        // Fills mRecyclerView through ToolsRecommendFragment_ViewBinding; every line below depends
        // on it.
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy; onEvent only receives events in between.
        IEventBus.register(this);
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mManager);
        // Passes null as the initial data; rows only come from onGetMaterials.
        mAdapter = new MaterialListAdapter(mActivity, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hard casts: hosting this fragment in another activity or parent type throws
        // ClassCastException here.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind is wrapped because mUnbinder is null if initView never ran, and a second
        // unbind throws IllegalStateException.
        IEventBus.unRegister(this);
        try {
            mUnbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity o) {
        String id = o.getId();
        // A switch on a String throws NullPointerException for a null id; any unlisted id does
        // nothing.
        switch (id) {
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_REFRESH_FOLLOW_STATUS":
                if (o.getData() == null) return;
                if (mAdapter == null) return;
                FollowStatus follow = (FollowStatus) o.getData();
                // Every item by that user is updated, not just the first match.
                // follow.getUser_name() must be non-null because equals is called on it.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 bean = mAdapter.getData().get(i);
                    if (follow.getUser_name().equals(bean.getUser_name())) {
                        bean.setUser_attention(follow.isFollow() ? 1 : 0);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_MATERIAL":
                if (o.getData() == null) return;
                if (mAdapter == null) return;
                MaterialInfoV2 mat_event = (MaterialInfoV2) o.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 material = mAdapter.getData().get(i);
                    // Only the like and favorite counters and the user's own flags are copied from
                    // the event; other fields stay as they are.
                    if (mat_event.getId() == material.getId()) {
                        material.setLikes(mat_event.getLikes());
                        material.setUser_likes(mat_event.getUser_likes());
                        material.setFavorite(mat_event.getFavorite());
                        material.setUser_favorite(mat_event.getUser_favorite());
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_RECOMMEND":
                try {
                    // Clears the list before asking for page 0 again. The API client is created
                    // here if this event arrives before the fragment was first visible.
                    mAdapter.setList(new ArrayList<>());
                    if (mMaterialApi == null)
                        mMaterialApi = new MaterialApi(getContext());
                    mMaterialApi.getSeriesMaterials(0, 0, MyApplication.getDefaultState(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case "EVENT_REFRESH_COLLECT_FOLLOW":
                Fragment fragment = getParentFragment();
                if (!(fragment instanceof FindFragment)) return;
                // Reloads only when the parent is a FindFragment showing pager index 1 and this
                // fragment is visible.
                if (((FindFragment) fragment).getViewPagerCurrentItem() == 1 && this.isFragmentVisible()) {
                    mMaterialApi.getSeriesMaterials(0, 0, MyApplication.getDefaultState(), this);
                }
                break;
            case "EVENT_REFRESH_COLLECT":
                MaterialImage collect_event = (MaterialImage) o.getData();
                if (collect_event != null) {
                    List<MaterialInfoV2> modelList = mAdapter.getData();
                    for (int i = 0; i < modelList.size(); i++) {
                        MaterialInfoV2 model = modelList.get(i);
                        if (collect_event.getWc_id() == model.getId()) {
                            // Skips items whose favorite flag already matches, so a repeated event
                            // does not count twice. For example, favorite 5 and user_favorite 0
                            // with image_favorite 1 gives user_favorite 1 and favorite 6. Any
                            // value other than 1 is treated as un-collect and decrements.
                            if (collect_event.getImage_favorite() != model.getUser_favorite()) {
                                model.setUser_favorite(collect_event.getImage_favorite());
                                boolean collect = collect_event.getImage_favorite() == 1;
                                model.setFavorite(collect ? (model.getFavorite() + 1) : (model.getFavorite() - 1));
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Creates the API client and the first request on first visibility, so the network call
        // waits until the tab is shown.
        mMaterialApi = new MaterialApi(mActivity);
        mMaterialApi.getSeriesMaterials(0, 0, MyApplication.getDefaultState(), this);
    }


    @Override
    public void onGetMaterials(List<MaterialInfoV2> materialInfos) {
        // materialInfos must be non-null: its size is read outside the try, so a null would skip
        // the finally block.
        int materialsSize = materialInfos.size();
        Logger2.debug("materialsSize = " + materialsSize);
        try {
            mAdapter.addData(materialInfos);
            // The empty view is set only when the adapter holds nothing at all after appending,
            // not merely when this page is empty.
            if (mAdapter.getData().size() == 0) {
                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null);
                mAdapter.setEmptyView(emptyView);
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // A page of fewer than 10 is taken as the end. For example, 7 items disables
            // load-more, while exactly 10 leaves it on, so the next request may return 0 and
            // disable it then.
            if (materialInfos.size() < 10) {
                //判断是否到底了
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Machine types 0, 3 and 4 stop the parent's refresh indicator and other types leave
            // it. The loading dialog is dismissed in every case.
            switch (AppHelper.getMachineType(mActivity)) {
                case 0:
                case 3:
                    finishRefresh();
                    break;
                case 4:
                    finishRefresh();
                    break;
            }
            disLoading();
        }
    }

    @Override
    public void onImgPrint(MaterialImage mi) {
        if (mActivity == null) return;
        showLoading(true);
        ImageUtil.fetchBitmapWithDiskCache(mActivity, ApiUrls.getUploadUrl(mi.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled() && mActivity != null) {
                    // The original slot gets a mutable copy and the print slot gets the fetched
                    // instance, so the two are separate bitmap objects.
                    PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);

                    Intent intent = new Intent();
                    intent.setClass(mActivity, PrintActivity.class);
                    intent.putExtra("editModel", 43);
                    startActivity(intent);
                }
                // Runs whether or not the bitmap was usable, so the loading dialog from
                // showLoading always closes.
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: page advances even if the request later fails, so a retry asks for the
        // next page number.
        int nextPage = ++page;
        mMaterialApi.getSeriesMaterials(nextPage, 0, MyApplication.getDefaultState(), this);
    }
}
