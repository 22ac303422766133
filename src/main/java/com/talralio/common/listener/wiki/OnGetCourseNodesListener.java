/*
 * Extends IListener and delivers a list of OnGetCourseNodesEntity items from the zxxk bean
 * package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCourseNodesListener extends IListener {

    void onGetCourseNodesCallback(List<OnGetCourseNodesEntity> onGetCourseNodesEntityArrayList);

}
