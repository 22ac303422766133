package com.talralio.common.listener.cup;

import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.WaterReminderInfoBean;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.cup.CupIndexEntity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.listener.IListener;

/**
 * Every callback here has an empty default body, so an implementer overrides only the results it
 * cares about. Any callback left alone silently discards its result. New callbacks added with a
 * default body keep existing implementers compiling; an abstract one would break them.
 */
public interface OnCupCallbackListener extends IListener {
    /**
     * 水杯开机返回
     *
     * @param entity 开机数据
     * @param msg    提示消息
     */
    default void onStartIndexCallback(CupIndexEntity entity, String msg) {

    }

    /**
     * 获取水杯群组关系判断是否有绑定
     *
     * @param devInfo 设备信息
     * @param msg     提示消息
     */
    default void onGetCupGroupHasCallback(DevInfo devInfo, PC20GroupHasEntity entity, String msg) {

    }

    /**
     * 水杯绑定结果
     *
     * @param code 结果码
     * @param msg  提示
     */
    default void onCupDeviceBindCallback(int code, String msg) {

    }

    /**
     * 获取水杯群组邀请
     *
     * @param isSel   是否选中
     * @param devInfo 水杯信息
     * @param msg     提示消息
     */
    default void onGetCupGroupInviteCallback(DevInfo devInfo, boolean isSel, String msg) {

    }

    /**
     * 获取监护设备列表
     *
     * @param entity 儿童设备列表
     * @param msg    消息
     */
    default void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String msg) {

    }

    /**
     * 获取水杯主页的banner
     *
     * @param msg    消息
     */
    default void getCupHomeBanners(C50SettingIndexBean bean, String msg){

    }

    /**
     * 智能提醒获取回调
     *
     * @param bean 水杯智能提醒
     */
    default void onGetWaterReminderSetting(WaterReminderInfoBean bean) {

    }

    /**
     * 校验水杯是否添加过
     *
     * @param code      结果码
     * @param addResult 添加结果
     */
    default void onCheckCupHadBindCallback(int code, boolean addResult) {

    }
}
