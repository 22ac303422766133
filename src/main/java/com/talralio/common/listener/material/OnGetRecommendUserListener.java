/*
 * Callback, extending IListener, that receives a list of RecommendUser entries.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetRecommendUserListener extends IListener {

    void onGetRecommendUser(List<RecommendUser> list);
}
