/*
 * Carries a grade_id and that grade's device entries for one row of a multi-type tool list, and
 * reports item type 1.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备
 */
public class DeviceItemBean extends ToolsCommonBean {

    private int grade_id;                                 // 配置对应的grade_id，决定每个年级显示的设备
    private List<ToolsDeviceItemEntity> devicesList;      // 设备数据集合


    /**
     * A null field gives a fresh empty ArrayList that is not kept, so adding to the result does
     * not change the bean.
     */
    public List<ToolsDeviceItemEntity> getDevicesList() {
        return devicesList == null ? new ArrayList<>() : devicesList;
    }

    public int getGrade_id() {
        return grade_id;
    }


    public void setDevicesList(List<ToolsDeviceItemEntity> devicesList) {
        this.devicesList = devicesList;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * MaterialtemBean and FunctionGameplayItemBean return the same value, 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
