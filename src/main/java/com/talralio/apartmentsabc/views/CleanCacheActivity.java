/*
 * initView must run before initData, because initData writes into the two TextViews it finds. Each
 * clear button opens a confirmation dialog. Only after the user confirms does the matching clean
 * action run, and then initData re-reads both sizes so the screen shows the new values.
 */
package com.talralio.apartmentsabc.views;

import android.widget.TextView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;

import unnamed.CacheUtils;
import unnamed.PreferenceStore;

/**
 * Clear cache (from Settings): shows the size of the cache folders and of the stored sticker
 * drafts (the two parts of the settings' cache figure), and clears each after a confirmation.
 */
public class CleanCacheActivity extends BaseActivity {
    private TextView tvCacheSize;
    private TextView tvDraftSize;

    @Override
    public int setLayoutId() {
        return R.layout.activity_clean_cache;
    }

    @Override
    public void initView() {
        tvCacheSize = findViewById(R.id.tv_cache_size);
        tvDraftSize = findViewById(R.id.tv_draft_size);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The cache button calls CacheUtils.clearCache, and the draft button removes the
        // "SP_STICKER_DRAFTS" entry from PreferenceStore.
        findViewById(R.id.btn_clean_cache).setOnClickListener(v -> confirm("确定清除缓存吗？", CacheUtils::clearCache));
        findViewById(R.id.btn_clean_draft).setOnClickListener(v -> confirm("确定清除贴纸草稿吗？",
                () -> PreferenceStore.remove(this, "SP_STICKER_DRAFTS")));
    }

    @Override
    public void initData() {
        tvCacheSize.setText(CacheUtils.formatSize(CacheUtils.getCacheSize()));
        // The draft size is the stored string length for "SP_STICKER_DRAFTS", passed through the
        // same formatSize as the cache folders.
        tvDraftSize.setText(CacheUtils.formatSize(PreferenceStore.getStringLength(this, "SP_STICKER_DRAFTS")));
    }

    private void confirm(String message, Runnable clean) {
        CleanCacheDialog dialog = new CleanCacheDialog(this, message);
        dialog.setOnDialogSureListener(() -> {
            // The clean action runs before initData, so the refreshed sizes reflect the state
            // after clearing.
            clean.run();
            initData();
        });
        dialog.show();
    }
}
