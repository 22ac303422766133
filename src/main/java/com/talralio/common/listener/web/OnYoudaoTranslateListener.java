/*
 * Extends IListener and delivers a translation result as one YoudaoFanyiData object.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.YoudaoFanyiData;
import com.talralio.common.listener.IListener;

public interface OnYoudaoTranslateListener extends IListener {

    void onYoudaoTranslate(YoudaoFanyiData youdaoTranslateData);

}
