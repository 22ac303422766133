/*
 * Shows the materials published by one target user in a two-column staggered grid, loading them
 * the first time the fragment becomes visible. onFragmentFirstVisible creates the MaterialApi and
 * reads the user id. refreshDate then clears the list and requests the user's profile.
 * onGetUserInfo stores that profile and only then requests a page of materials, so onGetMaterials
 * can copy the user's avatar, name and attention count onto each item before appending it.
 * onLoadMore repeats the material request for the current page, and onImgPrint loads a tapped
 * image into PrintBitmapManager and opens PrintActivity.
 */
package com.talralio.apartmentsabc.fragment.mine6;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.mine.personalInfo.PersonalInfoActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.PrintBitmapManager;

public class MinePublishFragment extends LazyLoadFragment implements MaterialListAdapter.OnImgPrintClickListener, OnGetMaterialsListListener, OnGetUserInfoListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set in onCreate from the host activity and handed to the adapter and the API, so it is null
     * until onCreate has run.
     */
    private PersonalInfoActivity mActivity;

    private MaterialApi mMaterialApi;
    private MaterialListAdapter mAdapter;

    /**
     * Zero-based page index sent with each material request; it is reset to 0 on refresh and
     * raised by one only when a full page of 20 arrives.
     */
    private int page;
    private String targetUserId;
    private String targetUserPP;

    /**
     * Profile from the last user-info response, used to fill the user fields of loaded materials;
     * it may be null.
     */
    private UserDetailInfo userInfo;

    public static MinePublishFragment newInstance(String targetUserId) {
        MinePublishFragment fragment = new MinePublishFragment();
        Bundle args = new Bundle();
        args.putString("target_user_id", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the stored host activity, which onImgPrint uses as the Intent context; this is null
     * if onCreate has not yet run on that fragment.
     */
    public static PersonalInfoActivity getHostActivity(MinePublishFragment targetFragment) {
        return targetFragment.mActivity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Relies on initView having already created mAdapter.
        mAdapter.setOnImgPrintClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The span count of 2 matches the two-slot array that the scroll listener below fills.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //避免在第一排的空隙处添加item
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // When scrolling stops with item 1 as the first fully visible item in either column,
            // span assignments are dropped so the grid lays the items out again and closes gaps
            // near the top.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //获取出现异常的item位置
                int[] lastPositions = new int[2];
                //获取可见的第一个view
                layoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                //当停止滑动时，而且上面第一个或者第二个可见
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPositions[0] == 1 || lastPositions[1] == 1)) {
                    //重新对每条瀑布流进行布局
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        // Starts with no data, so items arrive only through addData in onGetMaterials; mActivity
        // must already be set by onCreate.
        mAdapter = new MaterialListAdapter(mActivity, null, false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mActivity = (PersonalInfoActivity) getActivity();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        mMaterialApi = new MaterialApi(mActivity);

        page = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUserId = bundle.getString("target_user_id");
        }
        // A missing or empty id becomes "", so the API calls never receive null.
        if (TextUtils.isEmpty(targetUserId)) {
            targetUserId = "";
        }

        showLoading(false);
        //获取用户信息
        refreshDate();
    }

    @Override
    public void onGetMaterials(List<MaterialInfoV2> materialInfoList) {
        try {
            // User fields are copied only when the profile, its user record and a non-empty list
            // are all present; otherwise the items keep what the response held.
            if (userInfo != null && materialInfoList != null && materialInfoList.size() > 0) {
                UserDetailInfo.UserData user = userInfo.getUser();
                if (user != null) {
                    String userAvatar = user.getUser_avatar();
                    String userName = user.getUser_name();
                    int userAttention = userInfo.getUser_attention();
                    for (MaterialInfoV2 v2 : materialInfoList) {
                        v2.setUser_avatar(userAvatar);
                        v2.setUser_attention(userAttention);
                        v2.setUser_name(userName);
                    }
                }
            }

            if (materialInfoList != null) {
                mAdapter.addData(materialInfoList);
            }
            // Called on every response, so the host's refresh indicator stops whether or not data
            // came.
            mActivity.setSmartRefreshLayoutFinish();
            //判断是否是最后一页
            if (materialInfoList == null || materialInfoList.size() < 20) {
                // Null or fewer than 20 items counts as the last page: with 7 items, page stays
                // unchanged and load-more shows its end state.
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // A full page of 20 moves page from, say, 0 to 1, so the next onLoadMore asks for
                // the following page.
                page++;
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a caught exception, so the loading indicator is always dismissed.
            disLoading();
        }
    }

    @Override
    public void onGetUserInfo(UserDetailInfo userInfo) {
        this.userInfo = userInfo;
        // Requesting materials only here makes the profile available before the first items are
        // filled in; the last argument is AppHelper's machine type plus one.
        mMaterialApi.getConcernUserMaterials(MyApplication.getDefaultState(), targetUserId, page, AppHelper.getMachineType(mActivity) + 1, this);
    }

    @Override
    public void onImgPrint(MaterialImage materialImage) {
        showLoading(true);
        //加载图片
        ImageUtil.fetchBitmapWithDiskCache(mActivity, ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // The source slot gets a mutable copy and the print slot gets the fetched bitmap
                // itself, so the two are separate bitmaps.
                if (bitmap != null && !bitmap.isRecycled()) {
                    PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                    //跳转编辑页
                    Intent intent = new Intent();
                    intent.setClass(getHostActivity(MinePublishFragment.this), PrintActivity.class);
                    intent.putExtra("editModel", 39);
                    startActivity(intent);
                }
                // Dismisses the loading started in onImgPrint even when no usable bitmap came
                // back, in which case no activity is opened.
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Sends page as last advanced by onGetMaterials, and the results come back to
        // onGetMaterials to be appended.
        mMaterialApi.getConcernUserMaterials(MyApplication.getDefaultState(), targetUserId, page, AppHelper.getMachineType(mActivity) + 1, this);
    }

    public void refreshDate() {
        // Does nothing when the fragment is not attached; it relies on mMaterialApi, which exists
        // only after onFragmentFirstVisible.
        if (isAdded()) {
            // Re-enables load-more, which loadMoreEnd may have switched off, then resets the page
            // to 0 and clears the list so loading starts fresh.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            page = 0;
            mAdapter.setList(null);
            mMaterialApi.getUserInfo(targetUserId, this);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_pc20_liked;
    }
}
