package com.xiaopo.flying;

import android.view.MotionEvent;

/**
 * Flips the current sticker in the direction given by {@link #getFlipDirection()}
 * when the icon is released.
 */

public abstract class AbstractFlipEvent implements StickerIconEvent {

  @Override public void onActionDown(StickerView stickerView, MotionEvent event) {

  }

  @Override public void onActionMove(StickerView stickerView, MotionEvent event) {

  }

  /**
   * Down and move are ignored. The flip happens once, when the finger lifts from the icon, in the
   * subclass's direction.
   */
  @Override public void onActionUp(StickerView stickerView, MotionEvent event) {
    stickerView.flipCurrentSticker(getFlipDirection());
  }

  abstract public int getFlipDirection();
}
