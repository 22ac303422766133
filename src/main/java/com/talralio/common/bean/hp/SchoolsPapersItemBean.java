/*
 * Groups a province name with its SchoolsPapersBean list as an item of type 5 on top of
 * HpAiCommonBean; getters return "" and an empty list in place of null.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校试卷
 */
public class SchoolsPapersItemBean extends HpAiCommonBean {
    private String province_name;
    private List<SchoolsPapersBean> schoolsPapers;

    @Override
    public int getItemType() {
        return 5;
    }

    public String getProvince_name() {
        return TextUtils.isEmpty(province_name) ? "" : province_name;
    }

    public List<SchoolsPapersBean> getSchoolsPapers() {
        // The empty fallback list is new on each call and not stored, so edits to it are lost.
        return schoolsPapers == null ? new ArrayList<>() : schoolsPapers;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSchoolsPapers(List<SchoolsPapersBean> schoolsPapers) {
        this.schoolsPapers = schoolsPapers;
    }

    @Override
    public String toString() {
        return "SchoolsPapersItemBean{" +
                "schoolsPapers=" + schoolsPapers +
                '}';
    }
}
