/*
 * Requires one callback receiving a list of ProductVideoBean; the other IListener hooks default to
 * empty.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.ProductVideoBean;

import java.util.List;

public interface OnGetProductVideoListener extends IListener {

    void onGetProductVideo(List<ProductVideoBean> list);
}
