/*
 * Optional callbacks for device list, naming, binding, plan, IMEI, basic info and report results.
 * Each is an empty default, so implementers override only what they need, and generic errors
 * arrive through the inherited IListener hooks.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.vocabularyCard.DeviceImeiBean;
import com.talralio.common.bean.vocabularyCard.GetDevicePlanDetailEntity;
import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.talralio.common.bean.vocabularyCard.GetM1BookReportEntity;
import com.talralio.common.bean.vocabularyCard.GetPlansEntity;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;

import java.util.List;

public interface IVocabularyCardApi extends IListener {

    default void onGetUserDevicesCallback(List<GetDevicesEntity> getDevicesEntities) {

    }

    default void onModifyDeviceNameCallback(int code, String s) {

    }

    default void onUnbindDeviceCallback(int code, String s) {

    }

    default void onGetDevicePlanDetailCallback(GetDevicePlanDetailEntity result) {

    }

    default void onGetDevicePlanCallback(int code, GetPlansEntity result) {

    }

    default void onModifyPlanCallback(GetDevicePlanDetailEntity result) {

    }

    default void onGetDeviceImeiCallback(DeviceImeiBean result) {

    }

    default void onGetBasicCallback(GetVocabularyAdvEntity result) {

    }

    default void onGetBookReportCallback(GetM1BookReportEntity result) {

    }

    /**
     * Differs from the inherited onErrorCallBack(int, String) in letter case and parameters, so
     * overriding only one does not receive calls made to the other. A class that also implements
     * IYinJiYunApi inherits two defaults with this signature and must override it.
     */
    default void onErrorCallback(String err) {

    }

    default void onBindDeviceCallback(int code, String msg) {
    }
}
