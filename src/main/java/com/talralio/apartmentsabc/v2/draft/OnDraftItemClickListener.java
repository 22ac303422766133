/*
 * Callback for a sticker draft, with one method for opening a draft and one for deleting it.
 */
package com.talralio.apartmentsabc.v2.draft;

import com.talralio.apartmentsabc.model.StickerDraft;

public interface OnDraftItemClickListener {
    //贴纸草稿
    void onDraftClick(StickerDraft draft);

    // 草稿删除
    void onDraftDel(StickerDraft draft);
}
