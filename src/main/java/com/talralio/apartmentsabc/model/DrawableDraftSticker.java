package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

/** Saved state of an image sticker; the image is the file at getPath(). */
public class DrawableDraftSticker extends DraftSticker {

    public DrawableDraftSticker(StickerDraft draft, Sticker sticker) {
        super(draft, sticker);
    }
}
