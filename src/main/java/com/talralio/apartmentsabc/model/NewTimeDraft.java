/*
 * Passes a StickerDraft and its Sticker straight to DraftSticker and adds nothing but a fixed
 * serialVersionUID.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

public class NewTimeDraft extends DraftSticker {
    private static final long serialVersionUID = 5344974118652188212L;

    public NewTimeDraft(StickerDraft stickerDraft, Sticker sticker) {
        super(stickerDraft, sticker);
    }
}
