/*
 * Flip icon event with direction code 1, which the inherited release handler passes to
 * flipCurrentSticker; its QuestionStickerView callbacks do nothing.
 */
package com.xiaopo.flying;

import android.view.MotionEvent;

/**
 * the horizontal flip event
 *
 */

public class FlipHorizontallyEvent extends AbstractFlipEvent {

  @Override public int getFlipDirection() {
    return 1;
  }

  @Override
  public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {

  }

  @Override
  public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {

  }
}
