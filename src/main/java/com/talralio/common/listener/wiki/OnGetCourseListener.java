/*
 * Extends IListener and delivers a list of OnGetCourseEntity items from the zxxk bean package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCourseListener extends IListener {

    void onGetCourseCallback(List<OnGetCourseEntity> onGetCourseEntityArrayList);

}
