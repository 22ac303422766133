/*
 * Optional callbacks for user, device, setting, location zone, usage record, invitation and banner
 * results. Each is an empty default, so an implementer overrides only those it handles. Most
 * report an outcome as a flag plus a message, as an entity or list plus a message, or as a mix of
 * these, and a few carry many positional fields. Generic error and session hooks come from
 * IListener.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.c50.C50AdditionalTimeBean;
import com.talralio.common.bean.c50.C50AppUseRecordBean;
import com.talralio.common.bean.c50.C50AppUseRecordsBean;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.talralio.common.bean.c50.C50CreateInviteBean;
import com.talralio.common.bean.c50.C50DeviceBindBean;
import com.talralio.common.bean.c50.C50DeviceUseRecordEntity;
import com.talralio.common.bean.c50.C50DeviceUseStatusEntity;
import com.talralio.common.bean.c50.C50DeviceUsersBean;
import com.talralio.common.bean.c50.C50DevicesDetailsBean;
import com.talralio.common.bean.c50.C50GuardianAreaDetailsEntity;
import com.talralio.common.bean.c50.C50GuardianAreaEntity;
import com.talralio.common.bean.c50.C50LatestApprovalNewsBean;
import com.talralio.common.bean.c50.C50LocationBasicEntity;
import com.talralio.common.bean.c50.C50LocationInfoBean;
import com.talralio.common.bean.c50.C50LocationRecordEntity;
import com.talralio.common.bean.c50.C50LocationTrackEntity;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.c50.C50SettingInfoBean;
import com.talralio.common.bean.c50.C50SettingLocationBean;
import com.talralio.common.bean.c50.C50ShowPhoneModeBean;
import com.talralio.common.bean.c50.C50UserClassesBean;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.bean.c50.CommandDelayInfoBean;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.user.UserInfo;

import java.util.List;

public interface OnC50CommonListener extends IListener {
    /**
     * Thirteen positional parameters with runs of adjacent Strings and adjacent ints (grade,
     * classId, status), so a misordered call can still compile; callers and overrides must keep
     * this exact order.
     */
    default void onGetC50UserModify(boolean isReturn, String deviceId, String userId, String userImg, int grade,
            String nickName, int classId, int status, String className, String schoolName, String areaId,
            String address, String androidPkg) {

    }

    default void onGetC50UserJoin(boolean isReturn, String msg) {
    }

    default void onGetC50DeviceUser(List<C50DeviceUsersBean> list) {
    }

    /**
     * The list comes before the message here, while getC50LocationListCallback takes the flag and
     * the list before its message.
     */
    default void onGetC50UserDevice(List<C50UserDevicesBean> c50UserDevicesBeans, String s) {
    }

    default void onSetC50SetDefault(boolean isReturn, String msg) {
    }

    default void onGetC50AppUserRecords(C50AppUseRecordsBean c50AppUseRecordsBean) {

    }

    default void onGetC50DeviceBind(C50DeviceBindBean c50DevicesBean, String msg) {
    }



    default void onGetC50DeviceDetails(C50DevicesDetailsBean c50DevicesDetailsBean) {
    }

    /**
     * Carries an int type between the flag and the message, as onSetC50SettingInfo below also
     * does.
     */
    default void getC50PhoneSettingWechat(boolean isReturn, int type, String msg) {
    }

    default void onSetC50SettingInfo(boolean isReturn, int type, String msg) {
    }

    default void onGetC50SettingInfo(String msg, C50SettingInfoBean c50SettingInfoBean) {
    }

    /**
     * Two int counts that differ only by position, so overrides must read them in the order
     * callers pass them.
     */
    default void onGetC50PhoneMessageUntreated(int num1, int num2) {

    }

    default void onC50UserSetting(boolean isReturn, String msg) {
    }

    default void onGetC50DeviceLocation(C50LocationInfoBean c50DeviceLocationLeftCountBean) {
    }

    default void onGetC50AppUserRecord(List<C50AppUseRecordBean> record) {
    }

    /**
     * Carries a deviceId between the flag and the message, unlike onSetC50C50DeviceLock below,
     * which has only the flag and message.
     */
    default void onGetC50C50DeviceLockSync(boolean isReturn, String deviceId, String msg) {

    }

    default void onSetC50C50DeviceLock(boolean isReturn, String msg) {

    }

    default void onC50DeviceTransfer(boolean isReturn, String msg) {
    }

    default void onC50DeviceSync(boolean isReturn, String msg) {
    }

    default void onC50DeviceUnBind(boolean isReturn, String msg) {
    }

    /**
     * Takes the user first, then the message. IA4WifiApi declares onSearchPhoneCallback(int,
     * String, UserInfo), which becomes a separate overload for any class implementing both
     * interfaces.
     */
    default void onSearchPhoneCallback(UserInfo userInfo, String msg) {
    }

    default void onCreateLocationZoneCallback(boolean isReturn, String msg) {
    }

    default void onDeleteLocationZoneCallback(boolean isReturn, String msg) {
    }

    /**
     * Takes the entity, flag and message in that order, while getC50LocationListCallback puts the
     * flag first; the differing types make a misordered call fail to compile.
     */
    default void getC50LocationBasicCallback(C50LocationBasicEntity c50LocationBasicEntity, boolean isReturn,
            String msg) {
    }

    default void getC50LocationDetailedCallback(C50GuardianAreaDetailsEntity c50GuardianAreaDetailsEntity,
            String msg) {
    }

    default void getC50LocationRecordCallback(List<C50LocationRecordEntity> list, boolean isReturn,
            String msg) {
    }

    default void getC50LocationTrackCallback(List<C50LocationTrackEntity> list, boolean isReturn,
            String msg) {
    }

    default void getC50LocationListCallback(boolean isReturn, List<C50GuardianAreaEntity> list,
            String msg) {
    }


    default void onC50SettingLocationCallback(C50SettingLocationBean c50SettingLocationBean,
            String msg) {
    }

    default void onModifyLocationZoneCallback(boolean isReturn, String msg) {
    }

    default void onModifyLocationZone4StatusCallback(boolean isReturn, String msg) {
    }

    default void getC50HomeBanners(C50SettingIndexBean c50SettingIndexBean, String msg) {
    }

    default void onC50UserClassesCallback(C50UserClassesBean c50UserClassesBean, String msg) {
    }

    default void setMessageReplyCallback(boolean isReturn, String msg) {
    }

    default void getC50LatestApprovalNewsCallback(C50LatestApprovalNewsBean c50LatestApprovalNewsBean,
            String msg) {
    }

    /**
     * Takes only a flag, with no message, unlike the other set-style callbacks here.
     */
    default void setC50LocationReadCallback(boolean isReturn) {
    }

    default void getC50CallBookHeadImgCallback(List<C50CallBookHeadImgBean> list, String msg) {
    }

    /**
     * Two Strings, type first and url second; swapping them still compiles.
     */
    default void onGetC50QrcodeContract(String type, String url) {
    }

    default void onC50ShowPhoneModeCallback(C50ShowPhoneModeBean c50UnkownPhoneBean, String msg){}

    default void onC50CreateInviteCallback(C50CreateInviteBean c50CreateInviteBean, String msg) {
    }

    default void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean deviceC6ChildrensBeans, String msg) {
    }

    default void onChildrenDevicesCallback(ChildrenDeviceEntity pc20DeviceInfoEntity, String msg) {}

    /**
     * Receives only a list, with no message or flag.
     */
    default void getC50AdditionalTimeRecord(List<C50AdditionalTimeBean> c50AdditionalTimeBeans) {}


    default void onC50CommandDelayInfoCallback(CommandDelayInfoBean commandDelayInfoBean,String msg){}


    default void onGetC50DeviceUseRecordCallback(List<C50DeviceUseRecordEntity> c50DeviceUseRecordEntityList){}

    /**
     * The message comes before the entity, the reverse of the entity-then-message order most
     * callbacks here use.
     */
    default void onGetC50DeviceUseStatusCallback(String msg,C50DeviceUseStatusEntity c50DeviceUseStatusEntity){}
}
