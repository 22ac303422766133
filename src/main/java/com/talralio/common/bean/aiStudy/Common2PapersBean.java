/*
 * Adds to HpAiCommonBean a banner list, a grade id and a list of course groups, each group holding
 * HuiBianShiJuanBean items and a selection flag. The list getters substitute a new empty list for
 * null and course_name reads as "" when unset, while getItemType reports the fixed code 4.
 */
package com.talralio.common.bean.aiStudy;

import android.text.TextUtils;

import com.talralio.common.bean.hp.HpAiCommonBean;
import com.talralio.common.bean.system.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class Common2PapersBean extends HpAiCommonBean {

    private List<BannerInfo> middle_banner;
    private List<Common2ChildBean> childBean;

    private int grade_id;


    public List<Common2ChildBean> getChildBean() {
        if (childBean == null) {
            return new ArrayList<>();
        }
        return childBean;
    }

    public int getGrade_id() {
        return grade_id;
    }

    @Override
    public int getItemType() {
        // Returns 4 for every instance, whatever the fields hold.
        return 4;
    }

    public List<BannerInfo> getMiddle_banner() {
        if (middle_banner == null) {
            return new ArrayList<>();
        }
        return middle_banner;
    }

    public void setChildBean(List<Common2ChildBean> childBean) {
        this.childBean = childBean;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setMiddle_banner(List<BannerInfo> middle_banner) {
        this.middle_banner = middle_banner;
    }

    public static class Common2ChildBean {
        private int course_id;
        private String course_name;
        private List<HuiBianShiJuanBean> list;
        /**
         * Defaults to false and changes only through setSelected; it is the one field here with no
         * counterpart in MingShiHuiBianBean.
         */
        private boolean isSelected;


        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        public List<HuiBianShiJuanBean> getList() {
            // The empty list is new on each call and not stored, so items added to it while list
            // is null are lost.
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setList(List<HuiBianShiJuanBean> list) {
            this.list = list;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            return "Common2ChildBean{" +
                    "course_id=" + course_id +
                    ", course_name='" + course_name + '\'' +
                    ", isSelected=" + isSelected +
                    ", list=" + list +
                    '}';
        }
    }
}
