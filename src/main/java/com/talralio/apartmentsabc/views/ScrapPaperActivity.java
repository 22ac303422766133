/*
 * Shows the saved drafts from DraftStore in a three-column grid and lets the user open or delete
 * them. Tapping a cell posts a SHOW_DRAFT event carrying the draft and closes the screen. In edit
 * mode, the adapter routes delete taps here: a confirm dialog removes the draft from the store and
 * from the list, then a sticky EVENT_DRAFT_CHANGE event tells other screens to reload. The
 * activity and the adapter hold the same list object, so removing an entry from drafts changes
 * what the adapter shows.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.common.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

public class ScrapPaperActivity extends BaseActivity implements View.OnClickListener, OnDraftItemClickListener {
    private ImageView ivEdit;
    private RecyclerView lvDraft;
    /**
     * Mirrors the adapter's edit mode; onClick and the delete dialog keep the two in step.
     */
    private boolean isEdit = false;
    private CleanCacheDialog delDialog;
    private ScrapPaperAdapter mAdapter;
    private List<StickerDraft> drafts = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_scrap_paper;
    }

    @Override
    public void initView() {
        ivEdit = findViewById(R.id.iv_edit);
        lvDraft = findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        List<StickerDraft> data = DraftStore.getType1Drafts();
        drafts = data;
        // The adapter is created only on the first call and is handed the same list object now
        // stored in drafts.
        if (mAdapter == null) {
            mAdapter = new ScrapPaperAdapter(this, data);
            mAdapter.setOnDraftItemClickListener(this);
            lvDraft.setAdapter(mAdapter);
        }

        // The edit icon is hidden when there is nothing to edit, including when the store returns
        // null.
        if (drafts != null && drafts.size() > 0) {
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.GONE);
        }
        new ServerApi(this).recordEvent("images","100000000");
    }

    @Override
    public void initListener() {
        ivEdit.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        lvDraft.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackClick();
                break;
            case R.id.iv_edit:
                // Each tap flips the mode and swaps the icon: ic_finish_del while editing,
                // tips_del_draft_icon otherwise.
                isEdit = !isEdit;
                mAdapter.setEdit(isEdit);
                ivEdit.setImageResource(isEdit ? R.drawable.ic_finish_del : R.drawable.tips_del_draft_icon);
                break;
        }
    }

    /**
     * 显示标签删除确认弹窗
     */
    private void showDelDialog(StickerDraft draft) {
        if (delDialog == null) {
            delDialog = new CleanCacheDialog(this);
        }
        // The listener is replaced on every call, so the reused dialog's confirm acts on the draft
        // passed this time, not an earlier one.
        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                DraftStore.deleteDraft(draft);
                drafts.remove(draft);
                mAdapter.notifyDataSetChanged();
                // Once the last draft is gone the edit icon is hidden, and edit mode is left on so
                // the adapter stays in its delete state.
                if (drafts.size() == 0) {
                    isEdit = true;
                    ivEdit.setVisibility(View.GONE);
                    mAdapter.setEdit(true);
                    ivEdit.setImageResource(isEdit ? R.drawable.ic_finish_del : R.drawable.tips_del_draft_icon);
                }
                // Posted as a sticky event, so it stays available to sticky subscribers that
                // register later; the draft list screen reloads on this id.
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
            }
        });
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    @Override
    public void onDraftClick(StickerDraft draft) {
        // A plain post, so only subscribers registered at this moment receive the draft before
        // this screen finishes.
        EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT", draft));
        finish();
    }

    @Override
    public void onDraftDel(StickerDraft draft) {
        showDelDialog(draft);
    }
}
