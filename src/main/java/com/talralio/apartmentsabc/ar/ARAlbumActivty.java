/*
 * Shows the user's AR album as a two-column staggered grid, loaded from ARApi in pages of 10
 * through pull-to-refresh and load-more. Deleting an item goes through two dialogs, then a server
 * call, and removes the item from the adapter only on success. Tapping an item opens the gallery,
 * publish or share screen with that item's data. A "event_refresh_ar_album_list" event from
 * EventBus triggers a fresh reload.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.adapter.ARAlbumAdapter;
import com.talralio.apartmentsabc.ar.dialog.ARImgDeleteDialog;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.ARApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.common.bean.ar.ARConfig;
import com.talralio.common.bean.ar.ImgSizeInfo;
import com.talralio.common.listener.ar.OnDelCloudFileListener;
import com.talralio.common.listener.ar.OnGetARAlbumListener;
import com.talralio.common.listener.ar.OnGetARConfigListener;
import com.talralio.widget.listener.OnDialogClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeleteConfirmDialog;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ARAlbumActivty extends MyActivity implements OnGetARAlbumListener, ARAlbumAdapter.OnARAlbumItemClickListener
        , OnRefreshListener, OnLoadMoreListener {

    private RecyclerView lvAlbum;
    private SmartRefreshLayout mSwipeRefresh;
    private List<ARAlbumInfo> albums = new ArrayList<>();
    private ARAlbumAdapter mAdapter;
    /**
     * A value of 0 means the response replaces the list. Load-more sets it from the list size.
     */
    private int page = 0;
    private DeleteConfirmDialog delDialog;
    private ARImgDeleteDialog mDialog;
    private ARApi api;
    private static final int FAST_CLICK_DELAY_TIME = 500;
    /**
     * The time of the last accepted image tap, used for the 500 ms throttle.
     */
    private long lastClickTime = 0L;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_album;
    }

    @Override
    public void initData() {
        // The adapter keeps albums as its own data list, so adapter changes update albums too.
        mAdapter = new ARAlbumAdapter(this, albums);
        mAdapter.setOnARAlbumItemClickListener(this);
        lvAlbum.setAdapter(mAdapter);
        // The AR config is fetched into UserManager only when it is absent.
        if (UserManager.getInstance().getArConfig() == null) {
            api.getARConfig(new OnGetARConfigListener() {
                @Override
                public void onGetARConfig(ARConfig item) {
                    if (item != null) {
                        UserManager.getInstance().setArConfig(item);
                    }
                }
            });
        }
        // Triggers onRefresh, which loads page 0.
        mSwipeRefresh.autoRefresh();
        new ServerApi(this).recordEvent("owner", "300000000");
    }

    @Override
    public void initListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        IEventBus.register(this);
    }

    @Override
    public void initView() {
        api = new ARApi(this);
        lvAlbum = findViewById(R.id.lvAlbum);
        mSwipeRefresh = findViewById(R.id.miv_refresh);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvAlbum.setLayoutManager(mStaggeredGridLayoutManager);
    }

    @Override
    public void onGetARAlbum(List<ARAlbumInfo> item) {
        if (item != null) {
            // Page 0 clears albums and refills it; later pages are appended through the adapter.
            if (page == 0) {
                albums.clear();
                albums.addAll(item);
                mAdapter.setList(item);
            } else {
                mAdapter.addData(item);
            }
            // Fewer than 10 items marks the last page; for example, 7 items stops further
            // load-more.
            if (item.size() < 10) {
                mSwipeRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefresh.finishLoadMore();
            }
            if (albums.size() == 0) {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_ar_photo_view, null);
                mAdapter.setEmptyView(emptyView);
            }
        } else {
            mSwipeRefresh.finishLoadMore();
        }
        mSwipeRefresh.finishRefresh();
    }

    @Override
    public void onDeleteClick(int position, ARAlbumInfo item) {
        showDialog(position, item);
    }

    @Override
    public void onImgClick(int position, ARAlbumInfo item) {
        // Taps within 500 ms of the last accepted tap are ignored; for example, a tap at 1400
        // after one at 1000 does nothing.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(this, ARGalleryActivity.class);
        intent.putExtra("fragment_tab", position);
        // The whole list is passed, and position selects the starting item.
        intent.putExtra("ar_imgs", (Serializable) albums);
        startActivity(intent);
    }

    @Override
    public void onPublish(ARAlbumInfo item) {
        // Publishing is allowed only when the stored flag is true; the flag defaults to false.
        boolean showAr = PreferenceStore.getBoolean(this, "KEY_NAME_AR_DATA", false);
        Logger2.info("showAr：" + showAr);
        if (!showAr) {
            ToastUtils.show("当前功能已停止使用");
            return;
        }
        /** 跳转至发布页面*/
        if (item == null)
            return;
        String imgUrl = item.getImage_uri();
        if (TextUtils.isEmpty(imgUrl))
            return;
        Intent intent = new Intent(ARAlbumActivty.this, ARPublishActivity.class);
        intent.putExtra("img_url", imgUrl);
        // Publish sends the item's file id under "ar_img_id", while share sends getId under the
        // same key.
        intent.putExtra("ar_img_id", item.getFile_id());
        startActivity(intent);
    }

    @Override
    public void onShareClick(ARAlbumInfo item) {
        Intent intent = new Intent(this, ARShareActivity.class);
        intent.putExtra("img_url", item.getImage_uri());
        intent.putExtra("ar_img_id", item.getId());
        /**通过当前图片的宽高属性判断需要合成的image
         *
         * 1 代表横屏，2 代表竖屏
         */
        ImgSizeInfo imgSizeInfo = item.getSizeInfo();
        // Defaults to 2 when the item has no size info. A square image counts as landscape; for
        // example, 800x800 gives 1 and 600x900 gives 2.
        int video_display = 2;
        if (imgSizeInfo != null) {
            if (imgSizeInfo.getHeight() <= imgSizeInfo.getWidth()) {
                video_display = 1;
            } else {
                video_display = 2;
            }
        }
        intent.putExtra("video_display", video_display);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        api.getARAlbum(page, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Derives the next page from what is loaded; for example, 25 items gives page 2.
        page = albums.size() / 10;
        api.getARAlbum(page, ARAlbumActivty.this);
    }

    private void showDelDialog(int position, ARAlbumInfo item) {
        if (delDialog == null)
            delDialog = new DeleteConfirmDialog(this);
        // The listener is set again on each call, so it captures this position and item. The
        // loading indicator is cleared whether or not the delete succeeds.
        delDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                showLoading(true);
                api.deleteCloudFile(item.getId(), new OnDelCloudFileListener() {
                    @Override
                    public void onDelCloudFile(boolean isSuccess) {
                        if (isSuccess) {
                            mAdapter.remove(position);
                        }
                        disLoading();
                    }
                });
                return true;
            }
        });
        if (!delDialog.isShowing())
            delDialog.show();
    }

    private void showDialog(int position, ARAlbumInfo item) {
        if (mDialog == null) {
            mDialog = new ARImgDeleteDialog(this);
        }
        // Confirming in the first dialog opens the delete confirmation dialog.
        mDialog.setOnARImgDeleteListener(new ARImgDeleteDialog.OnARImgDeleteListener() {
            @Override
            public void onARImgDelete() {
                showDelDialog(position, item);
            }
        });
        if (!mDialog.isShowing())
            mDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed and the EventBus subscription is removed when the activity is
        // destroyed.
        if (delDialog != null)
            delDialog.dismiss();
        if (mDialog != null)
            mDialog.dismiss();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        if (id.equals("event_refresh_ar_album_list")) {
            // Events can arrive while the activity is being torn down, so a destroyed activity
            // ignores them.
            if (isDestroyed())
                return;
            mSwipeRefresh.autoRefresh();
        }
    }


}
