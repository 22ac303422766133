/*
 * Holds one grade's MaterialInfoV2 entries for a row of a multi-type tool list, and reports item
 * type 1.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.material.MaterialInfoV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料
 */
public class MaterialtemBean extends ToolsCommonBean {

    private int grade_id;        // 配置对应的grade_id，决定每个年级显示的材料
    private List<MaterialInfoV2> materialInfoV2List;        // 数据集合


    public int getGrade_id() {
        return grade_id;
    }

    /**
     * A null field gives a new empty ArrayList on each call, and it is not stored, so changes to
     * it are lost.
     */
    public List<MaterialInfoV2> getMaterialInfoV2List() {
        return materialInfoV2List == null? new ArrayList<>():materialInfoV2List;
    }


    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setMaterialInfoV2List(List<MaterialInfoV2> materialInfoV2List) {
        this.materialInfoV2List = materialInfoV2List;
    }

    /**
     * DeviceItemBean and FunctionGameplayItemBean share this type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
