package com.talralio.apartmentsabc.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.PrintBitmapManager;

/**
 * Sticker and text editing before a small-printer print. It is the chat-sticker editor (text box,
 * pictures, emoji, themes, plug-ins, doodle, drafts) whose print hands the composed picture to the
 * print screen, as a saved sticker draft is printed. Extras: sticker_input_image and ocr_text
 * fill the canvas, draft_info reopens a draft, SHOW_BACK_HOME shows the home button,
 * show_time_sticker (default true) offers the time plug-ins, isPrintWrong marks a wrong-question
 * print, isFromLetter (from the letter screen's drafts) sends the picture as a letter instead.
 */
public class StickerActivity extends ChatStickerActivity {

    @Override
    public int setLayoutId() {
        super.setLayoutId();
        return R.layout.activity_sticker;
    }

    @Override
    public void initData() {
        super.initData();
        View backHome = findViewById(R.id.imgBackHome);
        backHome.setVisibility(getIntent().getBooleanExtra("SHOW_BACK_HOME", false) ? View.VISIBLE : View.GONE);
        backHome.setOnClickListener(v -> ActivityStack.getInstance().backTo(Main6Activity.class));
        plugToolFragment = new PlugToolFragment(getIntent().getBooleanExtra("show_time_sticker", true));
        mToolsFragment.set(4, plugToolFragment);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // A time plug-in posts its index, which is the time sticker's style; the picker adds it.
        if ("ADD_TIME_PLUG".equals(event.getId())) {
            getTimePickerView((int) event.getData(), null, mExSticker).show();
            hideVpTool();
            return;
        }
        super.onEvent(event);
    }

    /**
     * The canvas rendered by print(): mirrored source and a copy to print, threshold type 4 and
     * flyod type 1, the same hand-over as printing a saved sticker draft.
     */
    @Override
    public void onGetPrintBitmap(Bitmap bitmap) {
        if (getIntent().getBooleanExtra("isFromLetter", false)) {
            super.onGetPrintBitmap(bitmap);
            return;
        }
        disLoading();
        mExSticker.setCursorVisible(true);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setBitmap(bitmap, true);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        if (getIntent().getBooleanExtra("isPrintWrong", false)) {
            intent.putExtra("editModel", 51);
        }
        startActivity(intent);
    }
}
