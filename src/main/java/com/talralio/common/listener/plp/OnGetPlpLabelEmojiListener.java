/*
 * Callback, extending IListener, that receives a list of EditorAddEmojiShowBean entries for label
 * emoji.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.EditorAddEmojiShowBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPlpLabelEmojiListener extends IListener {
    void onGetPlpLabelEmoji(List<EditorAddEmojiShowBean> list);
}
