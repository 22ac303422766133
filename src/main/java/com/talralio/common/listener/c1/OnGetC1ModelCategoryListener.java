/*
 * Callback, also an IListener, that delivers the list of C1ModelCategoryBean entries when model
 * categories are fetched.
 */
package com.talralio.common.listener.c1;

import com.talralio.common.bean.c1.C1ModelCategoryBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetC1ModelCategoryListener extends IListener {
    void onGetC1ModelCategoryResult(List<C1ModelCategoryBean> c1ModelCategoryList);
}
