/*
 * Extends IListener and delivers one YoudaoTranslateData object, a different type from the
 * YoudaoFanyiData listener.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.YoudaoTranslateData;
import com.talralio.common.listener.IListener;

public interface OnYoudaoTranslateNewListener extends IListener {

    void onYoudaoTranslateNew(YoudaoTranslateData youdaoTranslateData);

}
