/*
 * Declares one callback that delivers a List of TextBooksCategoryBean objects to the implementer,
 * and extends IListener with nothing else.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.TextBooksCategoryBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * 课本分类
 */

public interface OnGetTextBookCategoryListener extends IListener {
   void onGetTextBookCategory(List<TextBooksCategoryBean> beans);
}
