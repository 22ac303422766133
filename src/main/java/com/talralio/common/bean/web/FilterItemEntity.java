/*
 * Holds one filter option with a category name, a label, a label URI and a selection flag, toggled
 * through setSelected and read through isSelected. Getters return fields unchanged, so unset
 * strings read as null and isSelected starts false.
 */
package com.talralio.common.bean.web;

public class FilterItemEntity {

    private String cate_name;
    private String label;
    private String label_uri;
    private boolean isSelected;

    public String getCate_name() {
        return cate_name;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel_uri() {
        return label_uri;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabel_uri(String label_uri) {
        this.label_uri = label_uri;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Includes the selection flag, so two entries that differ only in selection print differently.
     */
    @Override
    public String toString() {
        return "FilterItemEntity{" +
                "cate_name='" + cate_name + '\'' +
                ", label='" + label + '\'' +
                ", label_uri='" + label_uri + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
