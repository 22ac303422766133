/*
 * Declares a single callback that passes a GlossaryBean to the implementer, and extends IListener.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.GlossaryBean;
import com.talralio.common.listener.IListener;

/**
 * 获取词汇
 */

public interface OnGetGlossaryListener extends IListener {

    void onGetGlossary(GlossaryBean bean);


}
