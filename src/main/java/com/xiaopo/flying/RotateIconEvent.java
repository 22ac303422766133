/*
 * Rotate-handle behaviour for both StickerView and QuestionStickerView. Each move rotates the
 * current sticker, and release reports onStickerZoomFinished. Press does nothing.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

public class RotateIconEvent implements StickerIconEvent {

  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(StickerView stickerView, MotionEvent event) {
    stickerView.rotateCurrentSticker(event);
  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    if (stickerView.getOnStickerOperationListener() != null) {
      // A rotation end is reported as a zoom end; in QuestionExSticker that recomputes the canvas
      // height.
      stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
    }
  }

  @Override
  public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {
    stickerView.rotateCurrentSticker(event);
  }

  @Override
  public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {
    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
    }
  }
}
