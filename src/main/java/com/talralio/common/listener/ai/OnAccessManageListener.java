/*
 * Callback that delivers two AccessManageBean lists at once, classes first and then access
 * permissions.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.AccessManageBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 班级、权限管理回调
 */
public interface OnAccessManageListener extends IListener {
    void onAccessManageCallback(List<AccessManageBean> classes, List<AccessManageBean> access);
}
