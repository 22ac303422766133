/*
 * Callback, also an IListener, that delivers the list of EpenHomeAdvBean entries for the epen home
 * page.
 */
package com.talralio.common.listener.epen;

import com.talralio.common.bean.epen.EpenHomeAdvBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetEpenHomeAdvListener extends IListener {
    void onGetEpenHomeAdvResult(List<EpenHomeAdvBean> list);

}
