/*
 * Callback extending IListener with empty defaults for one AdvertiseInfo or a list of them;
 * override whichever form is needed.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetAdvertiseInfoListener extends IListener {
    default void onGetAdvertiseInf(AdvertiseInfo advertiseInfo) {
    }

    default void onGetAdvertiseInfo(List<AdvertiseInfo> advertiseInfos) {

    }
}
