/*
 * Callback, extending IListener, that receives a list of EditorTextFontBean entries.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.EditorTextFontBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPlpLabelTTFListener extends IListener {
    void onGetPlpLabelTTF(List<EditorTextFontBean> list);
}
