package com.xiaopo.flying;

/**
 * Told which sticker a touch on the StickerView went down on.
 */
public interface OnStickerViewTouchListener {

    void onStickerViewTouch(Sticker sticker);
}
