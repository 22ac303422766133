/*
 * Carries twelve icon Strings, which pass through the getters and setters unchanged, so an icon
 * never set reads as null. The fields are package-private, so code in this package can read or
 * write them directly and skip the accessors. The explicit serialVersionUID keeps the serialized
 * stream identifier stable across edits to the class.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class NewDeviceInfo implements Serializable {
    /**
     * Kept fixed so that adding a field still lets older serialized instances be read. Changing
     * this number makes previously written objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4026955364240747835L;
    /**
     * This field has no access modifier, so any class in com.talralio.common.bean can assign it
     * without going through the setter.
     */
    String new_a6_icon;
    String new_a4_icon;
    String new_d3_icon;
    String new_eword_icon;
    String new_l1_icon;
    String new_cbox_icon;
    String new_c1_icon;
    String new_cphone_icon;
    String new_hp_icon;
    String new_pc_icon;
    String new_ai_icon;
    String new_fingerprint_icon;

    public String getNew_a4_icon() {
        // Returns the field as stored, because none of these getters replace null with "".
        return new_a4_icon;
    }

    public String getNew_a6_icon() {
        return new_a6_icon;
    }

    public String getNew_ai_icon() {
        return new_ai_icon;
    }

    public String getNew_c1_icon() {
        return new_c1_icon;
    }

    public String getNew_cbox_icon() {
        return new_cbox_icon;
    }

    public String getNew_cphone_icon() {
        return new_cphone_icon;
    }

    public String getNew_d3_icon() {
        return new_d3_icon;
    }

    public String getNew_eword_icon() {
        return new_eword_icon;
    }

    public String getNew_fingerprint_icon() {
        return new_fingerprint_icon;
    }

    public String getNew_hp_icon() {
        return new_hp_icon;
    }

    public String getNew_l1_icon() {
        return new_l1_icon;
    }

    public String getNew_pc_icon() {
        return new_pc_icon;
    }

    /**
     * Each setter stores its argument as given, including null or "".
     */
    public void setNew_a4_icon(String new_a4_icon) {
        this.new_a4_icon = new_a4_icon;
    }

    public void setNew_a6_icon(String new_a6_icon) {
        this.new_a6_icon = new_a6_icon;
    }

    public void setNew_ai_icon(String new_ai_icon) {
        this.new_ai_icon = new_ai_icon;
    }

    public void setNew_c1_icon(String new_c1_icon) {
        this.new_c1_icon = new_c1_icon;
    }

    public void setNew_cbox_icon(String new_cbox_icon) {
        this.new_cbox_icon = new_cbox_icon;
    }

    public void setNew_cphone_icon(String new_cphone_icon) {
        this.new_cphone_icon = new_cphone_icon;
    }

    public void setNew_d3_icon(String new_d3_icon) {
        this.new_d3_icon = new_d3_icon;
    }

    public void setNew_eword_icon(String new_eword_icon) {
        this.new_eword_icon = new_eword_icon;
    }

    public void setNew_fingerprint_icon(String new_fingerprint_icon) {
        this.new_fingerprint_icon = new_fingerprint_icon;
    }

    public void setNew_hp_icon(String new_hp_icon) {
        this.new_hp_icon = new_hp_icon;
    }

    public void setNew_l1_icon(String new_l1_icon) {
        this.new_l1_icon = new_l1_icon;
    }

    public void setNew_pc_icon(String new_pc_icon) {
        this.new_pc_icon = new_pc_icon;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' in quotes, for example new_a6_icon='null', which looks the
        // same as a stored text "null".
        return "NewDeviceInfo{" +
                "new_a6_icon='" + new_a6_icon + '\'' +
                ", new_a4_icon='" + new_a4_icon + '\'' +
                ", new_d3_icon='" + new_d3_icon + '\'' +
                ", new_eword_icon='" + new_eword_icon + '\'' +
                ", new_l1_icon='" + new_l1_icon + '\'' +
                ", new_cbox_icon='" + new_cbox_icon + '\'' +
                ", new_c1_icon='" + new_c1_icon + '\'' +
                ", new_cphone_icon='" + new_cphone_icon + '\'' +
                ", new_hp_icon='" + new_hp_icon + '\'' +
                ", new_pc_icon='" + new_pc_icon + '\'' +
                ", new_ai_icon='" + new_ai_icon + '\'' +
                ", new_fingerprint_icon='" + new_fingerprint_icon + '\'' +
                '}';
    }
}
