/*
 * Screen that lists saved sticker drafts loaded from DraftStore in a RecyclerView. Tapping a draft
 * posts a SHOW_DRAFT event carrying it and closes the screen. The edit icon toggles the adapter's
 * edit mode, and a delete request from the adapter opens a confirmation dialog. Confirming removes
 * the draft from the store and the shown list, then posts a sticky EVENT_DRAFT_CHANGE event so
 * subscribers that register later still receive it.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

public class LabelScrapPaperActivity extends MyActivity implements View.OnClickListener, OnDraftItemClickListener {
    private ImageView ivEdit;
    private RecyclerView lvDraft;
    private LabelScrapPaperAdapter mAdapter;
    /**
     * Whether the adapter is in edit mode; the edit icon toggles it, and it is forced to true once
     * the list becomes empty.
     */
    private boolean isEdit = false;
    private CleanCacheDialog delDialog;
    private List<StickerDraft> drafts = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_label_scrap_paper;
    }

    @Override
    public void initView() {
        ivEdit = findViewById(R.id.iv_edit);
        lvDraft = findViewById(R.id.lv_draft);
    }

    @Override
    public void initData() {
        drafts = DraftStore.loadDrafts();
        // The adapter is created and attached only on the first call; a later call reloads drafts
        // but keeps the existing adapter.
        if (mAdapter == null) {
            mAdapter = new LabelScrapPaperAdapter(this, drafts);
            mAdapter.setOnDraftItemClickListener(this);
            lvDraft.setAdapter(mAdapter);
        }
        // The edit icon is shown only when there is at least one draft.
        if(drafts!=null && drafts.size()>0){
            ivEdit.setVisibility(View.VISIBLE);
        }else{
            ivEdit.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        ivEdit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        lvDraft.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.iv_edit:
                // The icon shows ic_edit while in edit mode and ic_delete otherwise.
                isEdit = !isEdit;
                mAdapter.setEdit(isEdit);
                ivEdit.setImageResource(isEdit ? R.drawable.ic_edit : R.drawable.ic_delete);
                break;
        }
    }

    @Override
    public void onDraftClick(StickerDraft draft) {
        EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT", draft));
        finish();
    }

    private void showDelDialog(final StickerDraft draft) {
        // One dialog is reused, but its sure listener is replaced on every call so it acts on the
        // draft just requested.
        if (delDialog == null) {
            delDialog = new CleanCacheDialog(this);
        }
        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                DraftStore.deleteDraft(draft);
                drafts.remove(draft);
                mAdapter.notifyDataSetChanged();
                // Once the last draft is gone, edit mode is set and the edit icon is hidden.
                if (drafts.size() == 0) {
                    isEdit = true;
                    mAdapter.setEdit(isEdit);
                    ivEdit.setVisibility(View.GONE);
                    ivEdit.setImageResource(isEdit ? R.drawable.ic_edit : R.drawable.ic_delete);
                }
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
            }
        });
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    @Override
    public void onDraftDel(StickerDraft draft) {
        showDelDialog(draft);
    }
}
