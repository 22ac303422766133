/*
 * Shows saved sticker drafts in a horizontal list on the home screen and opens a preview dialog
 * when one is tapped. Every constructor inflates the layout and calls refreshDrafts. refreshDrafts
 * loads drafts from DraftStore through getShowDrafts and hides the whole view when there are none.
 * The adapter is created on the first non-empty refresh and fed new lists through update
 * afterwards. Deleting from the preview removes the draft from DraftStore, dismisses the dialog
 * and posts a sticky EVENT_DRAFT_CHANGE event on the default EventBus.
 */
package com.talralio.apartmentsabc.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.v2.adapter.HomeDraftAdapter;
import com.talralio.apartmentsabc.v2.dialog.DraftPreviewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

/**
 * 首页草稿箱
 */
public class HomeDraftView extends LinearLayout implements HomeDraftAdapter.OnDraftClickListener {

    public RecyclerView recyclerView;
    public HomeDraftAdapter adapter;
    public DraftPreviewDialog previewDialog;

    /**
     * Replaced by the list DraftStore.loadDrafts returns on every refresh.
     */
    public List<StickerDraft> drafts = new ArrayList<>();

    public HomeDraftView(Context context) {
        super(context);
        initView(context);
    }

    public HomeDraftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeDraftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passing this as the root attaches the inflated layout to this LinearLayout, so rv_drafts is
     * found inside it; the horizontal layout manager is in place before refreshDrafts may attach
     * an adapter.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.draft_home_layout, this);
        recyclerView = view.findViewById(R.id.rv_drafts);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        refreshDrafts();
    }

    @Override
    public void onDraftClick(int pos, StickerDraft draft) {
        // Opens the preview at the clicked position over the adapter's current list, not the
        // drafts field.
        showPreviewDialog(pos, adapter.getDrafts());
    }

    /**
     * An empty result sets the view GONE and leaves any existing adapter untouched; a non-empty
     * result shows the view, builds the adapter and registers this as its click listener on the
     * first such call, and afterwards passes the new list to update.
     */
    public void refreshDrafts() {
        List<StickerDraft> drafts = getShowDrafts();
        if (drafts.size() > 0) {
            setVisibility(VISIBLE);
            if (adapter == null) {
                adapter = new HomeDraftAdapter(getContext(), drafts);
                adapter.setOnDraftClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.update(drafts);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The dialog is created once and reused, but the delete listener is replaced on every call so
     * it captures the current pos; show is skipped when the dialog is already showing.
     */
    public final void showPreviewDialog(int pos, List<StickerDraft> drafts) {
        if (previewDialog == null) {
            previewDialog = new DraftPreviewDialog(getContext());
        }
        previewDialog.showDrafts(drafts, pos);
        previewDialog.setOnDraftItemDeleteListener(new DraftPreviewDialog.OnDraftItemDeleteListener() {
            @Override
            public boolean onDraftItemDelete(StickerDraft draft) {
                // A null draft just returns true, without touching storage, the adapter or the
                // dialog.
                if (draft != null) {
                    DraftStore.deleteDraft(draft);
                    // 更新界面数据
                    adapter.notifyItemRemoved(pos);
                    previewDialog.dismiss();
                    // Sticky posting keeps the last event of this type on the bus, so subscribers
                    // that register later still receive it.
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                }
                return true;
            }
        });
        if (!previewDialog.isShowing()) {
            previewDialog.show();
        }
    }

    /**
     * Clears the previous list object before the field is pointed at the newly loaded one, so
     * anything still holding the old list sees it emptied.
     */
    public List<StickerDraft> getShowDrafts() {
        drafts.clear();
        drafts = DraftStore.loadDrafts();
        return drafts;
    }

}
