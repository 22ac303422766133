/*
 * Callbacks raised by the draft adapters: a name tap to modify (a no-op by default), a row tap
 * with a type code and the full list, and the selection counts after each edit-mode toggle.
 */
package com.talralio.apartmentsabc.activity.draft;

import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.common.bean.templates.TemplatesDraftBean;

import java.util.List;

public interface OnDraftItemClickListener {
    default void onModifyItemClick( int position, Object item) {

    }

    void onDraftItemClick(int type, int position, List<StickerDraft> data);

    void onTempItemClick(int type, List<TemplatesDraftBean> draftList);

    void onSelectAll(boolean isAll, int selectCount, int count);
}
