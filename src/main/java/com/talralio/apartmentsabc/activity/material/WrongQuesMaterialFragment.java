/*
 * Shows a two-column staggered grid of materials for one tag, requesting pages from MaterialApi on
 * first visibility and appending each page in onGetMaterials. Fresh loads reset page to 0, and
 * reaching the end of the list asks for the next page until a response brings fewer than 10 items.
 * EventBus messages, handled on the main thread, patch like, favorite and follow state of rows in
 * place, reload the list or scroll to the top. The print button on an image fetches its bitmap,
 * hands it to PrintBitmapManager and opens PrintActivity.
 */
package com.talralio.apartmentsabc.activity.material;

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
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools6.ToolsDeviceFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

public class WrongQuesMaterialFragment extends LazyLoadFragment implements OnGetMaterialsListListener, MaterialListAdapter.OnImgPrintClickListener, OnLoadMoreListener {

    private Unbinder mUnbinder;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private StaggeredGridLayoutManager mManager;

    private Main6Activity mActivity;

    private MaterialApi mMaterialApi;

    private MaterialListAdapter mAdapter;

    /**
     * Page index of the last request. Every fresh load assigns 0 before calling the API, so the
     * first load-more sends 1, the next 2, and so on.
     */
    private int page = 1;

    /**
     * Category filter sent with every request, read from the fragment arguments in initView; stays
     * 0 when no arguments were set.
     */
    private int tagId;

    /**
     * Owner of the pull-to-refresh layout that finishRefresh stops.
     */
    private ToolsDeviceFragment mParentFragment;

    /**
     * The tag id is stored under "material_tag_id", the same key initView reads, so it survives
     * fragment re-creation through the arguments bundle.
     */
    public static WrongQuesMaterialFragment newInstance(int tagId) {
        Bundle bundle = new Bundle();
        WrongQuesMaterialFragment fragment = new WrongQuesMaterialFragment();
        bundle.putInt("material_tag_id", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.include_recycler_wrong_ques_list;
    }

    @Override
    public void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //获取第一个完全显示的ItemPosition
                int[] lastVisiblePositions = new int[2];
                // The array holds one slot per span, matching the two columns set in initView.
                mManager.findFirstCompletelyVisibleItemPositions(lastVisiblePositions);
                // When scrolling stops with the first fully visible item at position 1 in either
                // column, the staggered layout may have left a gap at the top.
                // invalidateSpanAssignments makes it redistribute items across the spans.
                boolean isInvalidateItemLayout = newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePositions[0] == 1 || lastVisiblePositions[1] == 1);
                if (isInvalidateItemLayout) {
                    mManager.invalidateSpanAssignments();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.debug("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                // Posted on every scroll callback, not only when scrolling stops.
                EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
            }
        });
        mAdapter.setOnImgPrintClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // Registered when the view is built but unregistered only in onDestroy.
        IEventBus.register(this);

        //设置布局管理器
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //禁止索引位置互换
        mManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mManager);

        // mActivity comes from onCreate, which runs before the view is created. The adapter starts
        // with no data list.
        mAdapter = new MaterialListAdapter(mActivity, null);
        mRecyclerView.setAdapter(mAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getInt("material_tag_id");
        }

    }

    @Override
    public void initData() {

    }

    /**
     * The try block keeps a missing parent or refresh layout from crashing the fragment. The
     * exception is only printed.
     */
    public void finishRefresh() {
        try {
            mParentFragment.getRefreshLayout().finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts throw ClassCastException unless the host activity is a Main6Activity and the
        // parent fragment is a ToolsDeviceFragment.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // mUnbinder is null if the view was never bound, so unbind failures are printed instead of
        // being thrown.
        try {
            mUnbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusModel) {
        switch (eventBusModel.getId()) {
            case "EVENT_REFRESH_MATERIAL"://刷新点赞、收藏数据
                if (null == eventBusModel.getData() || mAdapter == null) {
                    return;
                }
                MaterialInfoV2 materialTemp = (MaterialInfoV2) eventBusModel.getData();
                // Every row with a matching id is updated and redrawn, not just the first one.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 material = mAdapter.getData().get(i);
                    if (materialTemp.getId() == material.getId()) {
                        material.setLikes(materialTemp.getLikes());
                        material.setUser_likes(materialTemp.getUser_likes());
                        material.setFavorite(materialTemp.getFavorite());
                        material.setUser_favorite(materialTemp.getUser_favorite());
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_FOLLOW_STATUS":
                if (null == eventBusModel.getData() || mAdapter == null) {
                    return;
                }
                FollowStatus followStatus = (FollowStatus) eventBusModel.getData();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MaterialInfoV2 material = mAdapter.getData().get(i);
                    // All rows by the same author get the new follow flag: 1 when followed, 0
                    // otherwise.
                    if (followStatus.getUser_name().equals(material.getUser_name())) {
                        material.setUser_attention(followStatus.isFollow() ? 1 : 0);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case "EVENT_REFRESH_RECOMMEND":
                try {
                    // The list is cleared first because onGetMaterials appends. Load-more is
                    // switched back on because a short page may have turned it off.
                    mAdapter.setList(new ArrayList<>());
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    //获取作品列表
                    mMaterialApi.getMaterialsByCate(MyApplication.getDefaultState(), tagId, page = 0, PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_REFRESH_COLLECT"://刷新收藏图片
                MaterialImage materialImage = (MaterialImage) eventBusModel.getData();
                if (null == materialImage) {
                    return;
                }
                List<MaterialInfoV2> materialList = mAdapter.getData();
                for (int i = 0; i < materialList.size(); i++) {
                    MaterialInfoV2 materialInfoV2 = materialList.get(i);
                    // Only rows whose id equals the image's wc_id are touched.
                    if (materialImage.getWc_id() != materialInfoV2.getId()) {
                        continue;
                    }
                    // The count changes only when the flag differs, so a repeated event does not
                    // count twice. For example, with favorite 5, user_favorite 0 and
                    // image_favorite 1, the row becomes user_favorite 1 and favorite 6.
                    if (materialImage.getImage_favorite() != materialInfoV2.getUser_favorite()) {
                        materialInfoV2.setUser_favorite(materialImage.getImage_favorite());
                        boolean isAddCollect = materialImage.getImage_favorite() == 1;
                        materialInfoV2.setFavorite(isAddCollect ? materialInfoV2.getFavorite() + 1 : materialInfoV2.getFavorite() - 1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
            //刷新收藏、关注状态
            case "EVENT_REFRESH_COLLECT_FOLLOW":
                Fragment fragment = getParentFragment();
                if (fragment instanceof FindFragment) {
                    FindFragment mFindFragment = (FindFragment) fragment;
                    // Reloads only while the parent pager shows index 1 and this fragment is
                    // visible. The list is cleared first because onGetMaterials appends.
                    final boolean isCurrentCollectOrFollowFragment = mFindFragment.getViewPagerCurrentItem() == 1;
                    if (isCurrentCollectOrFollowFragment && isFragmentVisible()) {
                        mAdapter.setList(new ArrayList<>());
                        //获取作品列表
                        mMaterialApi.getMaterialsByCate(MyApplication.getDefaultState(), tagId, page = 0, PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false), this);
                    }
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // mMaterialApi is created only here. Later reloads and onLoadMore depend on this method
        // having run.
        mMaterialApi = new MaterialApi(mActivity);
        mMaterialApi.getMaterialsByCate(
                MyApplication.getDefaultState(),
                tagId,
                page = 0,
                PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false),
                this
        );

    }

    @Override
    public void onGetMaterials(List<MaterialInfoV2> list) {
        Logger2.log("materialsSize = " + list.size());
        try {
            // Each page is appended to the existing rows. The empty view is set only if the whole
            // list is still empty after the append.
            mAdapter.addData(list);
            if (mAdapter.getData().size() == 0) {
                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.include_page_empty, null);
                mAdapter.setEmptyView(emptyView);
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // A page shorter than 10 ends paging. For example, a reply of 7 items disables
            // load-more until a reload enables it again.
            if (list.size() < 10) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Machine types 0, 3 and 4 stop the parent's refresh animation. Types 1 and 2, and any
            // other value, leave it running. disLoading runs whether or not adding the page threw.
            switch (AppHelper.getMachineType(mActivity)) {
                case 0:
                    finishRefresh();
                    break;
                case 1:
                    break;
                case 2:
                    break;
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
    public void onImgPrint(MaterialImage materialImage) {
        if (mActivity == null) return;
        // The loading indicator is closed in the bitmap callback, whether or not a usable bitmap
        // arrived.
        showLoading(true);
        ImageUtil.fetchBitmapWithDiskCache(mActivity, ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (mActivity != null) {
                        // The source bitmap gets a mutable copy, while the fetched bitmap itself
                        // becomes the working bitmap, so the two are separate objects.
                        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setBitmap(bitmap, false);
                        Intent intent = new Intent();
                        intent.setClass(mActivity, PrintActivity.class);
                        intent.putExtra("editModel", 43);
                        startActivity(intent);
                    }
                }
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment moves page forward before the request. After an initial load at 0 this
        // asks for page 1.
        mMaterialApi.getMaterialsByCate(
                MyApplication.getDefaultState(),
                tagId,
                ++page,
                PreferenceStore.getBoolean(getContext(), SPKey.SORT_HOT.getKey(), false),
                this
        );
    }
}
