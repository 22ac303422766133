/*
 * Extends IListener and delivers a CollectType list plus a review string in one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.CollectType;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCollectTypesListener extends IListener {

    void onGetCollectTypes(List<CollectType> collectTypes, String review);

}
