/*
 * Callback extending IListener that delivers a list of the nested LanguageInfo.LanguageModel type.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGeLanguageListener extends IListener {
    void onGetLanguage(List<LanguageInfo.LanguageModel> languages);
}
