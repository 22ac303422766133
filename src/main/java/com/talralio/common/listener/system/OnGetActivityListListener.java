/*
 * Callback extending IListener that delivers a list of ActivityInfo entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.ActivityInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetActivityListListener extends IListener {
    void onGetActivityList(List<ActivityInfo> activityInfos);
}
