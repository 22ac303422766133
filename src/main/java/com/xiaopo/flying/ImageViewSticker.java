package com.xiaopo.flying;

/**
 * A sticker that shows a picture; StickerView offers it the horizontal flip icon, as it does for
 * DrawableSticker.
 */
public abstract class ImageViewSticker extends Sticker {
}
