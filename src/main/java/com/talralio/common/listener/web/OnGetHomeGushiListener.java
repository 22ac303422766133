/*
 * Extends IListener and hands back one GushiHomeData object per callback.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GushiHomeData;
import com.talralio.common.listener.IListener;

public interface OnGetHomeGushiListener extends IListener {

    void onGetHomeGushi(GushiHomeData gushiHomeData);

}
