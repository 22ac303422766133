package com.xiaopo.flying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * The StickerView of the question editor. It also tells whether two fingers are on the view
 * (zooming), reports a two-finger double tap on the current sticker, and adds new stickers below
 * the ones already placed.
 */
public class QuestionStickerView extends StickerView {

    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private boolean zooming;
    private long lastTwoFingerDownTime;

    public QuestionStickerView(Context context) {
        super(context);
    }

    public QuestionStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isZooming() {
        return zooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                long now = event.getEventTime();
                if (now - lastTwoFingerDownTime <= DOUBLE_TAP_TIMEOUT
                        && getCurrentSticker() != null
                        && getOnStickerOperationListener() instanceof OnStickerOperationListener) {
                    ((OnStickerOperationListener) getOnStickerOperationListener())
                            .onStickerDoubleFingerTapped(getCurrentSticker());
                    lastTwoFingerDownTime = 0;
                } else {
                    lastTwoFingerDownTime = now;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adds the sticker under the lowest sticker already on the view.
     */
    public QuestionStickerView addNewSticker(Sticker sticker, boolean isShowAnim) {
        addStickerWithHeight(sticker, getLastLocationY(0));
        return this;
    }

    public void removeAll() {
        removeAllStickers();
    }

    public interface OnStickerOperationListener extends StickerView.OnStickerOperationListener {

        void onStickerDoubleFingerTapped(@NonNull Sticker sticker);
    }
}
