/*
 * Bundles a grade id with three content lists (template strings, MaterialInfoV2 materials and
 * DailySentenceNew sentences) as a ToolsCommonBean item that reports type 4. Each list getter
 * substitutes a fresh empty ArrayList when its field is null, so callers can iterate without null
 * checks.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.web.DailySentenceNew;

import java.util.ArrayList;
import java.util.List;

public class BottomItemBean extends ToolsCommonBean {

    private int grade_id;
    private List<String> templatesList;
    private List<MaterialInfoV2> materialsList;
    private List<DailySentenceNew> dailySentencesList;

    public List<DailySentenceNew> getDailySentencesList() {
        // The fallback list is created on each call and never saved, so items added to it are
        // lost; attach a list through the setter instead.
        return dailySentencesList == null ? new ArrayList<DailySentenceNew>() : dailySentencesList;
    }

    public int getGrade_id() {
        return grade_id;
    }

    @Override
    public int getItemType() {
        // Returns the constant 4; the sibling item classes use 0, 1 and 2.
        return 4;
    }

    public List<MaterialInfoV2> getMaterialsList() {
        return materialsList == null ? new ArrayList<MaterialInfoV2>() : materialsList;
    }

    public List<String> getTemplatesList() {
        return templatesList == null ? new ArrayList<String>() : templatesList;
    }

    public void setDailySentencesList(List<DailySentenceNew> dailySentencesList) {
        this.dailySentencesList = dailySentencesList;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setMaterialsList(List<MaterialInfoV2> materialsList) {
        this.materialsList = materialsList;
    }

    public void setTemplatesList(List<String> templatesList) {
        this.templatesList = templatesList;
    }
}
