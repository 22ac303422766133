/*
 * Passes either a LabelDraft or a StickerDraft, together with its Sticker, to the matching
 * DraftSticker constructor. It adds nothing but a fixed serialVersionUID.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

public class ShapeDraftEntity extends DraftSticker {
    private static final long serialVersionUID = 2781760423620958906L;

    public ShapeDraftEntity(LabelDraft labelDraft, Sticker sticker) {
        super(labelDraft, sticker);
    }

    public ShapeDraftEntity(StickerDraft stickerDraft, Sticker sticker) {
        super(stickerDraft, sticker);
    }
}
