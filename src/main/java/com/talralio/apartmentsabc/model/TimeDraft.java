/*
 * Passes a StickerDraft and its Sticker to DraftSticker. It declares no serialVersionUID of its
 * own.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

public class TimeDraft extends DraftSticker {
    public TimeDraft(StickerDraft stickerDraft, Sticker sticker) {
        super(stickerDraft, sticker);
    }
}
