package com.talralio.apartmentsabc.activity.draft;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.scanidentify.base.Constant$DraftsIndex;
import com.talralio.apartmentsabc.templates.TemplatesDraftActivity;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.apartmentsabc.v2.dialog.DraftPreviewDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;

/**
 * The draft box: one tab per kind of draft (Constant$DraftsIndex order; "showDraftsIndex" picks the
 * first one shown), each listed by its draft adapter. A tap opens the draft preview, which edits,
 * prints or deletes it. The template tab opens the template drafts screen.
 */
public class HomeDraftActivity extends BaseActivity implements TempTabAdapter.OnTempTabClickListener, OnDraftItemClickListener {
    private static final List<String> TABS = Arrays.asList("贴纸", "定长", "横版", "标签", "模板", "票据");
    private RecyclerView rvDrafts;
    private TempTabAdapter tabAdapter;
    private DraftPreviewDialog previewDialog;
    /** The tab whose drafts are listed (the template tab opens its own screen instead). */
    private int shownTab = Constant$DraftsIndex.STICKER;

    @Override
    public int setLayoutId() {
        return R.layout.activity_home_draft;
    }

    @Override
    public void initView() {
        RecyclerView rvTabs = findViewById(R.id.rv_tabs);
        rvTabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TempTabAdapter(TABS);
        tabAdapter.setOnTempTabClickListener(this);
        rvTabs.setAdapter(tabAdapter);
        rvDrafts = findViewById(R.id.rv_drafts);
        rvDrafts.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        int index = getIntent().getIntExtra("showDraftsIndex", Constant$DraftsIndex.STICKER);
        if (index == Constant$DraftsIndex.TEMPLATESDRAFT) {
            startActivity(new Intent(this, TemplatesDraftActivity.class));
            index = Constant$DraftsIndex.STICKER;
        }
        shownTab = index >= 0 && index < TABS.size() ? index : Constant$DraftsIndex.STICKER;
        tabAdapter.setTempTab(shownTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return, after a draft was edited or deleted.
        showTab(shownTab);
    }

    @Override
    public void onTempTabClick(int tab) {
        if (tab == Constant$DraftsIndex.TEMPLATESDRAFT) {
            startActivity(new Intent(this, TemplatesDraftActivity.class));
            tabAdapter.setTempTab(shownTab);
            return;
        }
        showTab(tab);
    }

    private void showTab(int tab) {
        shownTab = tab;
        BaseQuickAdapter<StickerDraft, ?> adapter;
        switch (tab) {
            case Constant$DraftsIndex.FIXED_LENGTH:
                TextFixedLengthDraftAdapter fixed = new TextFixedLengthDraftAdapter(this, DraftStore.getType6Drafts());
                fixed.setOnDraftItemClickListener(this);
                adapter = fixed;
                break;
            case Constant$DraftsIndex.HORIZONTAL:
                PatternDraftAdapter pattern = new PatternDraftAdapter(this, DraftStore.getType4Drafts());
                pattern.setOnDraftItemClickListener(this);
                adapter = pattern;
                break;
            case Constant$DraftsIndex.LABEL:
                LabelDraftAdapter label = new LabelDraftAdapter(this, DraftStore.getType2Drafts());
                label.setOnDraftItemClickListener(this);
                adapter = label;
                break;
            case Constant$DraftsIndex.BILL:
                BillDraftAdapter bill = new BillDraftAdapter(this, DraftStore.getType3Drafts());
                bill.setOnDraftItemClickListener(this);
                adapter = bill;
                break;
            default:
                StickerDraftAdapter sticker = new StickerDraftAdapter(this, DraftStore.getType1Drafts());
                sticker.setOnDraftItemClickListener(this);
                adapter = sticker;
                break;
        }
        rvDrafts.setAdapter(adapter);
    }

    @Override
    public void onDraftItemClick(int type, int position, List<StickerDraft> data) {
        if (previewDialog == null) {
            previewDialog = new DraftPreviewDialog(this);
            previewDialog.setOnDraftItemDeleteListener(draft -> {
                DraftStore.deleteDraft(draft);
                previewDialog.dismiss();
                showTab(shownTab);
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                return true;
            });
        }
        // Shown first: the dialog builds its views when it is first shown.
        if (!previewDialog.isShowing()) {
            previewDialog.show();
        }
        previewDialog.showDrafts(data, position);
    }

    @Override
    public void onTempItemClick(int type, List<TemplatesDraftBean> draftList) {
    }

    @Override
    public void onSelectAll(boolean isAll, int selectCount, int count) {
    }
}
