/*
 * Shop-login callback whose three methods are empty defaults, so implementers override only the
 * outcomes they handle.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.integral.ShopLoginBean;

public interface OnLoginShopListener {
    default void onGetRedPackageSuccess(RedPackageUrlBean urlBean) {

    }
    default void onLoginShopSuccess(ShopLoginBean shopLoginBean) {

    }
    /**
     * Takes no arguments, so no failure detail reaches the implementer through this method.
     */
    default void onLoginShopError() {

    }
}
