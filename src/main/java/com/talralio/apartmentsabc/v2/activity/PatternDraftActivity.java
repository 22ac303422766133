/*
 * Lists saved sticker drafts from DraftStore in a RecyclerView and lets the user open one or, in
 * edit mode, delete one. Opening posts a SHOW_DRAFT event carrying the draft and closes the
 * screen, leaving the receiver to load it. Deleting goes through a confirmation dialog, then
 * removes the draft from the store and from the shown list and posts a sticky EVENT_DRAFT_CHANGE.
 * The isEdit flag is toggled by the edit icon and mirrored into the adapter and the icon image.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.v2.adapter.PatternDraftsAdapter;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

public class PatternDraftActivity extends MyActivity implements View.OnClickListener, OnDraftItemClickListener {

    private boolean isEdit=false;
    private ImageView ivEdit;
    private RecyclerView lvDraft;
    private List<StickerDraft> drafts=new ArrayList<>();
    private PatternDraftsAdapter mAdapter;
    private CleanCacheDialog delDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_pattern_drafts;
    }

    @Override
    public void initView() {
        ivEdit=findViewById(R.id.iv_edit);
        lvDraft=findViewById(R.id.lv_draft);
    }


    @Override
    public void initData() {
        // The adapter is created only on the first call and bound to the list loaded then.
        drafts=DraftStore.loadDrafts();
        if (mAdapter==null) {
            mAdapter=new PatternDraftsAdapter(this,drafts);
            mAdapter.setOnDraftItemClickListener(this);
            lvDraft.setAdapter(mAdapter);
        }
        // The edit icon is hidden when there are no drafts, since there is nothing to delete.
        if (drafts!=null&&drafts.size()>0){
            ivEdit.setVisibility(View.VISIBLE);
        }else {
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ivEdit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Set here rather than in initView; the RecyclerView lays out nothing until it has a
        // layout manager.
        lvDraft.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.iv_back){
            onBackClick();
        }else if (id==R.id.iv_edit){
            isEdit=!isEdit;
            mAdapter.setEdit(isEdit);
            // sc_2 is shown while editing and bj_1 otherwise.
            ivEdit.setImageResource(isEdit?R.drawable.sc_2:R.drawable.bj_1);
        }
    }

    /**
     * 打开草稿
     */
    @Override
    public void onDraftClick(StickerDraft draft) {
        EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT",draft));
        finish();
    }

    /**
     * 删除草稿
     */
    @Override
    public void onDraftDel(StickerDraft draft) {
        showDelDialog(draft);
    }

    /**
     * 删除草稿
     */
    private void showDelDialog(StickerDraft draft) {
        // The dialog is reused, but its listener is replaced on every call so confirming deletes
        // the most recently chosen draft.
        if (delDialog==null){
            delDialog = new CleanCacheDialog(this);
        }

        delDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                // Deletes from storage first, then from the adapter's list, then redraws.
                DraftStore.deleteDraft(draft);
                getDrafts(PatternDraftActivity.this).remove(draft);
                getAdapter(PatternDraftActivity.this).notifyDataSetChanged();
                // After the last draft is removed, edit mode is forced on and the icon hidden so
                // the empty list leaves no toggle.
                if (getDrafts(PatternDraftActivity.this).size()==0){
                    isEdit=true;
                    getIvEdit(PatternDraftActivity.this).setVisibility(View.GONE);
                    getAdapter(PatternDraftActivity.this).setEdit(isEdit);
                    getIvEdit(PatternDraftActivity.this).setImageResource(isEdit?R.drawable.sc_2:R.drawable.bj_1);
                }
                // Posted sticky so subscribers registered later still learn that the drafts
                // changed.
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE",null));
            }
        });
        // Guards against showing an already visible dialog twice.
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    /**
     * Static accessors let the anonymous dialog listener reach instance state.
     */
    public static List getDrafts(PatternDraftActivity activity) {
        return activity.drafts;
    }

    public static boolean isEditing(PatternDraftActivity activity) {
        return activity.isEdit;
    }

    public static ImageView getIvEdit(PatternDraftActivity activity) {
        return activity.ivEdit;
    }

    public static PatternDraftsAdapter getAdapter(PatternDraftActivity activity) {
        return activity.mAdapter;
    }

    public static void setEditing(PatternDraftActivity activity,boolean isEdit){
        activity.isEdit=isEdit;
    }
}
