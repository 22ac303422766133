/*
 * Offers two callbacks, one for a GushiDetail and one for a SearchChineseBean list. Both have
 * empty defaults, so an implementer overrides only the one it uses.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.web.SearchChineseBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetGushiDetailListener extends IListener {

    default void onGetGushiDetail(GushiDetail gushiDetail){};

    default void onGetSearchContent(List<SearchChineseBean> searchChineseBeans){};

}
