/*
 * A grade-level grouping of study material groups, returned as a list item whose item type is
 * fixed by getItemType. Each child group holds an id, a name and a list of
 * StudyMaterialsPapersBean. Both list getters return a new empty list when the field is null.
 */
package com.talralio.common.bean.aiStudy;

import com.talralio.common.bean.hp.HpAiCommonBean;

import java.util.ArrayList;
import java.util.List;

public class StudyMaterialsBean extends HpAiCommonBean {
    private int grade_id;
    private List<StudyMaterialsChildBean> childBean;

    @Override
    public int getItemType() {
        return 6;
    }

    public List<StudyMaterialsChildBean> getChildBean() {
        // A fresh empty list per call when unset, so additions to it are lost.
        return childBean == null ? new ArrayList<StudyMaterialsChildBean>() : childBean;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setChildBean(List<StudyMaterialsChildBean> childBean) {
        this.childBean = childBean;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * Plain holder that is not Parcelable; getGroup_name returns the stored value, which can be
     * null.
     */
    public static class StudyMaterialsChildBean {
        private int group_id;
        private String group_name;
        private List<StudyMaterialsPapersBean> list;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public List<StudyMaterialsPapersBean> getList() {
            return list == null ? new ArrayList<StudyMaterialsPapersBean>() : list;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setList(List<StudyMaterialsPapersBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "Common2ChildBean{" +
                    "group_id=" + group_id +
                    ", group_name='" + group_name + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
