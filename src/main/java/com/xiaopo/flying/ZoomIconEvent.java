/*
 * Drives the zoom control icon, with identical behaviour for StickerView and QuestionStickerView.
 * Pressing does nothing, each move event rescales the current sticker, and release notifies the
 * operation listener that zooming finished.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

/**
 * Event Zoom
 */
public class ZoomIconEvent implements StickerIconEvent {

  @Override
  public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(StickerView stickerView, MotionEvent event) {
    // Called once per move event, so the sticker scales continuously while the finger drags.
    stickerView.zoomCurrentSticker(event);
  }

  @Override
  public void onActionUp(StickerView stickerView, MotionEvent event) {
    // The listener is optional; without one the zoom ends with no notification.
    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
    }
  }
  @Override
  public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {
    stickerView.zoomCurrentSticker(event);
  }

  @Override
  public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {
    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
    }
  }
}
