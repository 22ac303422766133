/*
 * Top-level picker entry with a parent id, a parent name and a list of GradeBean children, each
 * holding an id, a name and a list of area strings. getPickerViewText supplies the parent name as
 * the text the picker shows for this entry.
 */
package com.talralio.apartmentsabc.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class LearnPhoneGradeBean implements IPickerViewData {
    private int fatherId;
    private String fatherName;
    private List<GradeBean> list;

    public int getFatherId() {
        return fatherId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public List<GradeBean> getList() {
        // May return null, unlike GradeBean.getArea.
        return list;
    }

    public void setFatherId(int fatherId) {
        this.fatherId = fatherId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setList(List<GradeBean> list) {
        this.list = list;
    }

    @Override
    public String getPickerViewText() {
        // Returns the parent name, so a null fatherName reaches the picker as null.
        return getFatherName();
    }


    public static class GradeBean {

        private List<String> area;
        private int id;
        private String name;

        public List<String> getArea() {
            // Returns a fresh empty list when unset, so callers can iterate without a null check;
            // anything added to that list is not stored back into area.
            return area == null ? new ArrayList<>() : area;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
