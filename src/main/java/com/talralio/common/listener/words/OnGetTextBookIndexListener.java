/*
 * Declares one callback that delivers a List of the nested TextBooksIndexBean.ListBean type, not
 * of the outer TextBooksIndexBean.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.TextBooksIndexBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 课本索引
 */

public interface OnGetTextBookIndexListener extends IListener {
    void onGetTextBookIndex(List<TextBooksIndexBean.ListBean> beans);

}
