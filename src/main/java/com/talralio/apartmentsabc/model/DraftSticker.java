package com.talralio.apartmentsabc.model;

import com.xiaopo.flying.Sticker;

import java.io.Serializable;

/**
 * Saved state of one sticker of a draft: its file path, whether it can be edited, and the nine
 * values of its matrix.
 */
public class DraftSticker implements Serializable {

    private String path;
    private boolean canEdit = true;
    private float[] martixValues;

    public DraftSticker() {
    }

    public DraftSticker(StickerDraft draft, Sticker sticker) {
        capture(sticker);
    }

    public DraftSticker(LabelDraft draft, Sticker sticker) {
        capture(sticker);
    }

    private void capture(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        path = sticker.getPath();
        canEdit = sticker.isCanEdit();
        martixValues = new float[9];
        sticker.getMatrix().getValues(martixValues);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public float[] getMartixValues() {
        return martixValues;
    }
}
