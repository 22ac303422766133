/*
 * Pairs a StickerDraft with a selection flag so a list of drafts can track which ones are
 * selected; the constructor stores the draft reference itself, not a copy.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class DraftSelectModel implements Serializable {

    public StickerDraft draft;
    public boolean isSelect;

    public DraftSelectModel(StickerDraft draft, boolean isSelect) {
        this.draft = draft;
        this.isSelect = isSelect;
    }

    public StickerDraft getDraft() {
        return draft;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDraft(StickerDraft draft) {
        this.draft = draft;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
