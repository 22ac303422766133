/*
 * Grade and star callbacks whose four methods all default to empty bodies, so implementers
 * override only the ones they need: login info, recorded grade, device bind status with its id, or
 * user grade.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.listener.IListener;

/**
 * 刷新星星、 获取用户星星等级回调
 */
public interface OnGetGradeListener extends IListener {

    default void onGetUserLoginInfo(LoginUpdateVersionBean data) {

    }

    default void onGetGradeCallback(RecordGradeBean data) {

    }

    default void onBindDeviceStatus(int status, int bindId) {

    }

    default void onGetUserGrade(UserGradeBean data) {

    }
}
