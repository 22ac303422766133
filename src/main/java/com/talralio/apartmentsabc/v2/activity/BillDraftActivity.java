/*
 * Lists the type-3 drafts from DraftStore in a three-column grid and opens a tapped draft in
 * EditBillActivity. The iv_edit button toggles an edit mode that is passed to the adapter.
 * initData reads ivEdit and lvDraft, which initView looks up, so it depends on initView having run
 * first. Deleting goes through a confirm dialog whose sure action removes the draft from
 * DraftStore and from the local list, refreshes the grid and posts a sticky EVENT_DRAFT_CHANGE
 * event.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.v2.adapter.BillDraftsAdapter;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.talralio.apartmentsabc.views.bill.EditBillActivity;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

/**
 * 包裹草稿箱
 */
public class BillDraftActivity extends MyActivity implements View.OnClickListener, OnDraftItemClickListener {
    private ImageView ivEdit;
    /**
     * Edit mode flag, mirrored into the adapter and into the icon: the finish drawable when true,
     * the three-dot drawable when false.
     */
    private boolean isEdit = false;
    private RecyclerView lvDraft;
    private CleanCacheDialog delDialog;
    /**
     * Passed to the adapter constructor; onSureClick removes from this list and then notifies the
     * adapter.
     */
    private List<StickerDraft> drafts = new ArrayList<>();
    private BillDraftsAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_draft;
    }

    @Override
    public void initData() {
        // A null result is handled by the visibility check below, which hides the edit button.
        drafts = DraftStore.getType3Drafts();
        // The adapter is built only on the first call; a later call replaces the drafts field
        // without handing the new list to the adapter.
        if (mAdapter == null) {
            mAdapter = new BillDraftsAdapter(this, drafts);
            mAdapter.setOnDraftItemClickListener(this);
            lvDraft.setAdapter(mAdapter);
        }

        if (drafts != null && drafts.size() > 0) {
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ivEdit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        lvDraft.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initView() {
        ivEdit = findViewById(R.id.iv_edit);
        lvDraft = findViewById(R.id.rv_drafts);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Each tap flips edit mode and swaps the icon between the finish and three-dot
                // images.
                isEdit = !isEdit;
                mAdapter.setEdit(isEdit);
                ivEdit.setImageResource(isEdit ? R.drawable.btn_finish_background : R.drawable.ic_three_point);
                break;
            case R.id.iv_back:
                onBackClick();
                break;
        }
    }

    @Override
    public void onDraftClick(StickerDraft draft) {
        Intent intent = new Intent(this, EditBillActivity.class);
        // The draft travels as the draft_info extra, so StickerDraft has to be Serializable or
        // Parcelable for this putExtra overload; this screen then finishes.
        intent.putExtra("draft_info", draft);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDraftDel(StickerDraft draft) {
        showDelDialog(draft);
    }

    /**
     * One dialog is reused, but its sure listener is set again on every call so it acts on the
     * draft passed this time.
     */
    private void showDelDialog(StickerDraft draft) {
        if (delDialog == null) {
            delDialog = new CleanCacheDialog(BillDraftActivity.this);
        }
        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                DraftStore.deleteDraft(draft);
                drafts.remove(draft);
                mAdapter.notifyDataSetChanged();

                // Once the last draft is gone, the edit button is hidden while edit mode is forced
                // on, and the icon is set to the finish drawable because isEdit is now true.
                if (drafts.size() == 0) {
                    isEdit = true;
                    ivEdit.setVisibility(View.GONE);
                    mAdapter.setEdit(true);
                    ivEdit.setImageResource(isEdit ? R.drawable.btn_finish_background : R.drawable.ic_three_point);
                }

                // Sticky, so a subscriber that registers later still receives the draft change.
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
            }
        });
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }
}
