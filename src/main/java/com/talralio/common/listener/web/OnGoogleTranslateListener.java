/*
 * Extends IListener and delivers a translation result as one GoogleTranslateData object.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GoogleTranslateData;
import com.talralio.common.listener.IListener;

public interface OnGoogleTranslateListener extends IListener {

    void onGoogleTranslate(GoogleTranslateData googleTranslateData);

}
