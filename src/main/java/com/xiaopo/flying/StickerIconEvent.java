package com.xiaopo.flying;

import android.view.MotionEvent;

/**
 * What an icon around the selected sticker does while it is pressed, dragged and released.
 */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);

    void onActionDown(QuestionStickerView stickerView, MotionEvent event);

    void onActionMove(QuestionStickerView stickerView, MotionEvent event);

    void onActionUp(QuestionStickerView stickerView, MotionEvent event);
}
