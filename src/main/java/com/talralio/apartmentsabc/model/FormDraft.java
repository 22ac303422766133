/*
 * DraftSticker subtype built from a StickerDraft and a Sticker, both passed unchanged to the
 * superclass.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

public class FormDraft extends DraftSticker {
    private static final long serialVersionUID = 651850317169561350L;

    public FormDraft(StickerDraft sticker, Sticker drawable) {
        super(sticker, drawable);
    }
}
