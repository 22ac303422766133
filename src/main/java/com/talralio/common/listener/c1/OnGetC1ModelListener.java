/*
 * Callback, also an IListener, that delivers the list of C1ModelBean entries when models are
 * fetched.
 */
package com.talralio.common.listener.c1;

import com.talralio.common.bean.c1.C1ModelBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetC1ModelListener extends IListener {
    void onGetC1ModelResult(List<C1ModelBean> c1ModelBeanList);
}
