/*
 * Lists drafts from DraftStore in a swipeable list, filtered by the label index in mLabelType.
 * Each pull-to-refresh, label pick, menu delete or EVENT_DRAFT_CHANGE event reloads the whole list
 * from the store for that label. Tapping a row opens StickerActivity with the draft after a
 * permission request succeeds, a second click path offers renaming, and the new-note button opens
 * StickerActivity with no draft. On data load, if legacy draft data exists, a popup offers to
 * migrate it on a background thread.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnMenuItemClickListener;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnDialogEditListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.CustomEditNamePopup;
import com.talralio.apartmentsabc.views.dialog.DraftDataMigratePopup;
import com.talralio.apartmentsabc.views.easyPopup.EasyPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DraftStore;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;

public class StickerDraftActivity extends BaseActivity implements OnMenuItemClickListener, OnRefreshListener {

    NotesAdapter mAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_grid)
    ImageView mImgRightFilter;
    private Unbinder unbinder;

    /**
     * Label filter passed to DraftStore.getType1DraftsByLabel; it starts at 0, the same value the
     * filter popup's first entry sets.
     */
    private int mLabelType;
    /**
     * Passed on to StickerActivity on both open and create; onNewIntent can change it.
     */
    private boolean isFromLetter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_notes_list;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the screen receives draft-change
        // events for its whole lifetime.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows; the first auto-refresh loads them.
        mAdapter = new NotesAdapter(null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setSwipeEnable(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        isFromLetter = getIntent().getBooleanExtra("isFromLetter", false);
        mLabelType = 0;
        // autoRefresh triggers onRefresh, which does the actual load from the store.
        mRefreshLayout.autoRefresh();
        // 检查并提示数据迁移
        checkLegacyDataAndPromptMigration();
    }

    @Override
    public void initListener() {
        mAdapter.setOnMenuItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off; the whole list comes from a single refresh.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemClick(int position) {
        // The row is read before the permission request, so the captured draft is the one tapped
        // even if the list reloads meanwhile.
        StickerDraft notesEntity = mAdapter.getData().get(position);
        PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean object) {
                // Nothing happens when permission is refused; the extras carry the draft and the
                // isFromLetter flag.
                if (object) {
                    Intent intent = new Intent();
                    intent.setClass(StickerDraftActivity.this, StickerActivity.class);
                    intent.putExtra("draft_info", notesEntity);
                    intent.putExtra("isFromLetter", isFromLetter);
                    startActivity(intent);
                }
            }
        }, PermissionConstants.PERMISSION);
    }

    @Override
    public void onItemClick(int position, Object o) {
        if (o instanceof StickerDraft) {
            StickerDraft notesEntity = (StickerDraft) o;
            // An empty or null name prefills the rename box with an empty string.
            CustomEditNamePopup alertInputText = new CustomEditNamePopup(this, !TextUtils.isEmpty(notesEntity.getName()) ? notesEntity.getName() : "", new OnDialogEditListener() {
                @Override
                public boolean onDialogEdit(boolean isConfirmed, String str) {
                    if (isConfirmed) {
                        // An empty entry shows a toast and returns false without saving; a
                        // confirmed name is saved to the store and only that row is redrawn.
                        if (TextUtils.isEmpty(str)) {
                            showToast("名称不能为空");
                            return false;
                        }
                        notesEntity.setName(str);
                        DraftStore.renameDraft(notesEntity);
                        mAdapter.notifyItemChanged(position);
                    }
                    // Cancel also returns true and leaves the draft unchanged.
                    return true;
                }
            });
            new PopupBuilder.Builder(this)
                    .setCancelable(true)
                    .setFocusable(false)
                    .setOutsideTouchable(false)
                    .setContentView(alertInputText)
                    .show();
        }
    }

    @Override
    public void onMenuItemClick(int position, int tdPosition) {
        // The store takes a list, so the single draft is wrapped in one; the list is then reloaded
        // for the current label rather than only the row being removed.
        StickerDraft notesEntity = mAdapter.getData().get(position);
        List<StickerDraft> drafts = new ArrayList<>();
        drafts.add(notesEntity);
        DraftStore.deleteDrafts(drafts);
        mAdapter.setList(DraftStore.getType1DraftsByLabel(mLabelType));
    }

    @OnClick(R.id.img_back)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.img_grid)
    public void onFilterClick() {
        // Returns early when ClickUtils.isFastClick reports a repeat for this id.
        if (ClickUtils.isFastClick(R.id.img_grid)) return;
        EasyPopup easyPopup = new EasyPopup(this, mLabelType, false)
                .setContentView(R.layout.layout_rv_search_list_popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)//背景昏暗设置
                .setOnItemClickListener(new EasyPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Indexes 0 to 6 each swap the filter icon; any other index leaves the
                        // icon as it is but is still stored and used for the reload.
                        switch (index) {
                            case 0:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_all);
                                break;
                            case 1:
                                mImgRightFilter.setImageResource(R.drawable.ic_label_no);
                                break;
                            case 2:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_1);
                                break;
                            case 3:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_2);
                                break;
                            case 4:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_3);
                                break;
                            case 5:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_4);
                                break;
                            case 6:
                                mImgRightFilter.setImageResource(R.drawable.icon_gl_5);
                                break;
                        }
                        // The chosen index becomes the label filter, and auto-refresh reloads the
                        // list through onRefresh.
                        mLabelType = index;
                        mRefreshLayout.autoRefresh();
                    }
                })
                .createPopup();
        easyPopup.showAsDropDown(mImgRightFilter, 2, 2, 0, -20);

    }

    @OnClick(R.id.img_search)
    public void onSearchClick() {
        if (ClickUtils.isFastClick(R.id.img_search)) return;
        StickerSearchActivity.launch(this);
    }

    @OnClick(R.id.btn_new_note)
    public void onCreateNewNoteClick() {
        if (ClickUtils.isFastClick(R.id.btn_new_note)) return;
        Intent intent = new Intent();
        // A new note opens StickerActivity without draft_info.
        intent.setClass(this, StickerActivity.class);
        intent.putExtra("isFromLetter", isFromLetter);
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the flag is updated; the list is not reloaded here.
        isFromLetter = intent.getBooleanExtra("isFromLetter", false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The load is synchronous, so the refresh is finished right after the list is replaced.
        mAdapter.setList(DraftStore.getType1DraftsByLabel(mLabelType));
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // unbind releases the ButterKnife view bindings made in initView.
        if (unbinder != null) unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity action) {
        // Only EVENT_DRAFT_CHANGE is handled, the id the scrap paper screen posts after a delete;
        // it reloads the list for the current label.
        switch (action.getId()) {
            case "EVENT_DRAFT_CHANGE":
                mAdapter.setList(DraftStore.getType1DraftsByLabel(mLabelType));
                break;
        }
    }

    /**
     * 检查旧版本数据，存在时弹窗引导迁移
     */
    private void checkLegacyDataAndPromptMigration() {
        if (!DraftStore.hasLegacyDraftData()) return;

        // 延迟显示弹窗
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                DraftDataMigratePopup.show(StickerDraftActivity.this, new DraftDataMigratePopup.OnMigrateListener() {
                    @Override
                    public void onMigrate() {
                        // 在后台线程执行迁移，完成后回到主线程提示结果
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Migration runs off the main thread on a thread named
                                // draft-migrate; only its boolean result is carried back to the UI
                                // thread.
                                final boolean success = DraftStore.migrateLegacyDrafts();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (success) {
                                            // On success the list is reloaded to show the migrated
                                            // drafts; the null check covers the case where
                                            // onDestroy has already released the bindings.
                                            if (mRefreshLayout != null) mRefreshLayout.autoRefresh();
                                            showToast("数据迁移成功");
                                        } else {
                                            showToast("数据迁移失败，原始数据已备份，可联系客服协助恢复");
                                        }
                                    }
                                });
                            }
                        }, "draft-migrate").start();
                    }
                    @Override
                    public void onCancel() {
                        // 用户取消迁移，不做操作
                    }
                });
            }
        }, 300);
    }

    /**
     * Static entry point that starts this screen with the isFromLetter flag set.
     */
    public static void launch(Context context, boolean isFromLetter) {
        Intent intent = new Intent(context, StickerDraftActivity.class);
        intent.putExtra("isFromLetter", isFromLetter);
        context.startActivity(intent);
    }
}
