/*
 * Declares optional callbacks for one listener type that receives device, print, binding,
 * invitation and error results as plain values, entities or lists. Every method has an empty
 * default body, so an implementer overrides only the results it wants, and a call to any other
 * method returns without effect. Extending IListener adds the shared error, cache, re-login and
 * activity hooks to the same object.
 */
package com.talralio.common.listener;

import android.graphics.Bitmap;

import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.GetWifiDeviceListEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.user.UserInfo;

import java.util.List;

public interface IA4WifiApi extends IListener{
    default void onSendWifiPrintCallback(SendPrintEntity sendPrintEntity) {}



    default void onGetWifiDeviceStatusCallback(String s, DevInfo devInfo, DevInfo result) {

    }


    default void onDefaultA4WifiDeviceCallback(String s) {

    }


    /**
     * Overloads the method below by parameter types alone. A call such as ("a", null, dev) matches
     * both, because null fits both DevInfo and String, so it does not compile unless the second
     * argument is cast.
     */
    default void onGetA4WifiDeviceDetailsCallback(String s,DevInfo devInfo, DevInfo result){}

    default void onGetA4WifiDeviceDetailsCallback(String imei,String s, DevInfo devInfo){}
    default void onGetWifiDeviceListCallback(List<GetWifiDeviceListEntity> getWifiDeviceListEntities){}





    default void onAllUnbindWifiDeviceCallback(String url){}
    default void onA4DeviceWifiInfoListCallback(List<DevInfo> result){}

    default void onCreateBusinessNumCallback(CreateBusinessNumEntity entity){}


    default void onPrintStatusCallback(PrintStatusEntity printStatusEntity){}

    default void onBindWifiDeviceCallback(int code,String devName,String s,DevInfo devInfo){}
    default void onJoinWifiDeviceCallback(int code,String devName,String s,DevInfo devInfo){}
    default void onA4DeviceWifiInfoCallback(Object s,DevInfo devInfo){}
    default void onA4WifiErrorCallback(String s) {}

    /**
     * Separate overload from the one-argument onCreateBusinessNumCallback, so overriding one
     * leaves the other as an empty default.
     */
    default void onCreateBusinessNumCallback(Bitmap orCode, byte[] jpgBytes, CreateBusinessNumEntity entity) {}
    default void onPrintStatusListCallback(List<PrintStatusEntity> printStatusEntityList) {}

    default void onSetShutdownTimeCallback(int code,String msg){}

    default void onModifyDeviceCallback(int code,String s){ }

    default void onUnbindWifiDeviceCallback(String url){}

    default void onSearchPhoneCallback(int code,String msg, UserInfo userInfo) {

    }
    default void onInviteCallback(int code,String msg) {}
}
