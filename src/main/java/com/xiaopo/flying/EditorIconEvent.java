/*
 * Edit icon event: releasing the icon over a StickerView reports the current sticker to the view's
 * listener as a double tap, the same path CropIconEvent takes. All other callbacks are empty.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

/**
 * the edit event
 *
 */

public class EditorIconEvent implements StickerIconEvent {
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

    // Without a listener the release is ignored.
    if (stickerView.getOnStickerOperationListener() != null) {
      stickerView.getOnStickerOperationListener()
          .onStickerDoubleTapped(stickerView.getCurrentSticker());
    }
  }
}
