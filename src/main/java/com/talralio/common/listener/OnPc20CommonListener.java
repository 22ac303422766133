package com.talralio.common.listener;

import com.talralio.common.bean.ChildrenDetailBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.DeviceWrongStatsBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.talralio.common.bean.pc20.PC20ChildInfoBean;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.bean.pc20.PC20DeviceStatus;
import com.talralio.common.bean.pc20.PC20DevicesJoinEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;

import java.util.List;

/**
 * pc20常用回调
 */
public interface OnPc20CommonListener extends IListener {
    /**
     * 获取已绑定pc20设备
     */
    default void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> data, String msg) {

    }


    /**
     * 获取pc20设备详细信息
     */
    default void onGetPc20DeviceDetailsCallback(PC20DeviceDetails data, String msg) {

    }

    /**
     * 获取设备状态
     */
    default void onGetPC20DeviceStatusCallback(PC20DeviceStatus data, String msg) {

    }


    /**
     * 获取设备状态 单个
     */
    default void onGetPC20DeviceAloneStatusCallback(int data, String msg) {

    }

    //wifi绑定设备
    default void onBindPc20WifiDeviceCallback(boolean isAnim, DevInfo info, String msg) {

    }

    /**
     * 绑定PC20设备
     */
    default void onBindPc20DeviceCallback(int isAnim, int isBool, int isPhone, String msg) {

    }

    /**
     * 解绑PC20设备
     */
    default void onUnBindPc20DeviceCallback(boolean isAnim, String msg) {

    }

    /**
     * 获取指定孩子信息
     */
    default void onGetPc20ChildInfoCallback(PC20ChildInfoBean data, int isBool, String msg) {

    }

    /**
     * 获取PC20知识图谱信息
     */
    default void onGetAbilityDataCallback(PC20AbilityDataBean data, String msg) {

    }

    /**
     * PC20修改用户信息
     */
    default void onPC20UserModifyCallback(boolean isAnim, String msg, String realName,
                                          String userPic, int sex, String birthday, int classId, int grade,
                                          String phoneNumber, String email, String address, int departmentId,
                                          String positionName, int type) {

    }

    /**
     * PC20设备设置
     */
    default void onPC20DeviceSettingsCallback(boolean isAnim, String msg) {

    }

    /**
     * PC20加入群设置
     */
    default void onGetPC20DevicesJoinCallback(PC20DevicesJoinEntity data, String msg) {

    }

    /**
     * PC20加入群验证
     */
    default void onGroupExamineCallback(boolean isAnim, String msg) {

    }

    /**
     * PC20是否已入群
     */
    default void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity data, String msg) {

    }

    /**
     * PC20入群邀请
     */
    default void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean isAnim, String msg) {

    }

    /**
     * 获取设备作答错误率
     */
    default void onGetDeviceWrongStatsCallback(DeviceWrongStatsBean data, String msg) {

    }

    /**
     * PC20修改册版本
     */
    default void onPC20BookVersionModifyCallback(boolean isAnim, String msg, int type) {

    }

    /**
     * 获取儿童信息
     */
    default void onChildrenDevicesCallback(ChildrenDeviceEntity data, String msg) {

    }

    /**
     * 获取家庭成员
     */
    default void onGetChildrenFamilyCallback(List<ChildrenFamilyBean> data, String msg) {

    }

    /**
     * 请求同意/拒绝加入家庭
     */
    default void onApproveFamilyCallback(boolean isSuccess, String msg) {

    }

    /**
     * 替换家长姓名
     */
    default void onReplaceFamilyCallback(boolean isSuccess, String msg) {

    }

    /**
     * 获取广告
     */
    default void onGetAdvDataCallback(PC20AdvBean data, String msg) {

    }

    /**
     * 获取设备头像
     */
    default void onGetPC20DefaultIconCallback(List<List<String>> data, String msg) {

    }

    /**
     *  获取教辅册版本
     */

    default void onGetPc20BookVersionBean(List<PC20BookVersionBean> data,PC20ChildInfoBean.BooksBean booksBean, int type) {

    }
    /**
     *  获取教辅册版本
     */

    default void onGetPc20BookVersionBean(List<PC20BookVersionBean> data,DeviceChildInfoBean.BooksBean booksBean, int type) {

    }

    /**
     *  获取教辅册版本
     */

    default void onGetPc20BookVersionBean(List<PC20BookVersionBean> data, ChildrenDetailBean.Books books, int type) {

    }


}
