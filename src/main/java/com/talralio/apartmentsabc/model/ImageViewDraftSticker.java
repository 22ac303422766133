/*
 * DraftSticker subtype that can be built from either a StickerDraft or a LabelDraft, each paired
 * with a Sticker.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

public class ImageViewDraftSticker extends DraftSticker {

    private static final long serialVersionUID = 1146130980128358296L;

    public ImageViewDraftSticker(StickerDraft sticker, Sticker drawable) {
        super(sticker, drawable);
    }
    public ImageViewDraftSticker(LabelDraft sticker, Sticker drawable) {
        super(sticker, drawable);
    }
}
