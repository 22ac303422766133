/*
 * Snapshots a text sticker for a saved draft. After the base constructor receives the draft and
 * sticker, the constructor copies the bubble id, text, maximum text size and four paddings into
 * fields that only getters expose, so later edits to the sticker do not change this object.
 */
package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextSticker;

/** Saved state of a text sticker: bubble, text, maximum text size and the padding inside the bubble. */
public class TextDraftSticker extends DraftSticker {

    private String bubbleId;
    private String editContent;
    private float textSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public TextDraftSticker(StickerDraft draft, Sticker sticker) {
        super(draft, sticker);
        // For any sticker that is not a TextSticker, null included, this block is skipped and the
        // fields keep their defaults: null strings, 0 size and 0 paddings.
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            bubbleId = textSticker.getBubbleId();
            editContent = textSticker.getText();
            textSize = textSticker.getMaxTextSize();
            paddingLeft = textSticker.getPaddingLeft();
            paddingTop = textSticker.getPaddingTop();
            paddingRight = textSticker.getPaddingRight();
            paddingBottom = textSticker.getPaddingBottom();
        }
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public String getEditContent() {
        return editContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
