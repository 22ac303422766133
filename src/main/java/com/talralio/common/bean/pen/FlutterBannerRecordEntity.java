/*
 * Plain holder for one record with an integer banner id, an integer language type and a module
 * string; getters and setters pass values through unchanged, and toString prints all three.
 */
package com.talralio.common.bean.pen;

public class FlutterBannerRecordEntity {


    /**
     * banner_id : 1
     * lang_type : 1
     * module : main_banners
     */

    private int banner_id;
    private int lang_type;
    private String module;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public int getLang_type() {
        return lang_type;
    }

    public void setLang_type(int lang_type) {
        this.lang_type = lang_type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * The output is prefixed with BannerRecordEntity, not the class name, and a null module prints
     * as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "BannerRecordEntity{" +
                "banner_id=" + banner_id +
                ", lang_type=" + lang_type +
                ", module='" + module + '\'' +
                '}';
    }
}
