/*
 * Icon event that removes the StickerView's current sticker when its icon is released. Down and
 * move do nothing, as does every QuestionStickerView callback.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
  @Override
  public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override public void onActionDown(StickerView stickerView, MotionEvent event) {
  }

  @Override public void onActionMove(StickerView stickerView, MotionEvent event) {

  }

  @Override public void onActionUp(StickerView stickerView, MotionEvent event) {

    stickerView.removeCurrentSticker();
  }
}
