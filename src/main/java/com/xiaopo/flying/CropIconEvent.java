/*
 * Icon event that, when released over a StickerView, hands the current sticker to the view's
 * listener through onStickerDoubleTapped, if a listener is set. Every QuestionStickerView callback
 * does nothing, and so do the StickerView down and move callbacks.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

public class CropIconEvent implements StickerIconEvent {
  @Override
  public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {
  }

  @Override
  public void onActionMove(StickerView stickerView, MotionEvent event) {
  }

  @Override public void onActionUp(StickerView stickerView, MotionEvent event) {

    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener()
          .onStickerDoubleTapped(stickerView.getCurrentSticker());
    }
  }
}
