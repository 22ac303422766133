/*
 * Holds one response of user, location, term and membership fields, together with three lists of
 * typed entries and a banner list. Its String and List getters never return null: strings fall
 * back to "" when null or empty, and lists fall back to a new empty ArrayList, so callers can
 * iterate without checks. The exception is getVip_info, which returns the HpVipInfo reference as
 * stored. The su_zhi_pei_yang and svip_banner lists use the same types as those held by
 * CultivationItemBean and CommonBean.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HpAiEntity {
    /**
     * city_id is a long while province_id is a String, so the two ids are read and compared in
     * different forms.
     */
    private long city_id;
    private String city_name;
    private int grade_id;
    private String grade_name;
    private String head_img;
    private List<StageTrainingBean> jie_duan_xun_lian;
    private int new_child_id;
    /**
     * note_num is stored as a String, not a number, and its getter returns "" when it is unset.
     */
    private String note_num;
    private String province_id;
    private String province_name;
    private String screen_name;
    private int stage_id;
    private String stage_name;
    private List<CultivationBean> su_zhi_pei_yang;
    private List<String> svip_banner;
    private String this_date;
    private String this_term;
    private String this_term_name;
    private List<SynTrainBean> tong_bu_lian_xi;
    private HpVipInfo vip_info;

    public HpAiEntity() {
    }

    public long getCity_id() {
        return this.city_id;
    }

    public String getCity_name() {
        return TextUtils.isEmpty(this.city_name) ? "" : this.city_name;
    }

    public int getGrade_id() {
        return this.grade_id;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(this.grade_name) ? "" : this.grade_name;
    }

    public String getHead_img() {
        return TextUtils.isEmpty(this.head_img) ? "" : this.head_img;
    }

    public List<StageTrainingBean> getJie_duan_xun_lian() {
        // The fallback list is new on every call and not stored, so adding to it changes nothing;
        // use setJie_duan_xun_lian to keep entries. getSu_zhi_pei_yang, getSvip_banner and
        // getTong_bu_lian_xi behave the same way.
        return this.jie_duan_xun_lian == null ? new ArrayList<>() : this.jie_duan_xun_lian;
    }

    public int getNew_child_id() {
        return this.new_child_id;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(this.note_num) ? "" : this.note_num;
    }

    /**
     * The String id falls back to "" like the name fields, so an unset id reads as "" rather than
     * null, since TextUtils.isEmpty covers both the null and zero-length cases.
     */
    public String getProvince_id() {
        return TextUtils.isEmpty(this.province_id) ? "" : this.province_id;
    }

    public String getProvince_name() {
        return TextUtils.isEmpty(this.province_name) ? "" : this.province_name;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(this.screen_name) ? "" : this.screen_name;
    }

    public int getStage_id() {
        return this.stage_id;
    }

    public String getStage_name() {
        return TextUtils.isEmpty(this.stage_name) ? "" : this.stage_name;
    }

    public List<CultivationBean> getSu_zhi_pei_yang() {
        return this.su_zhi_pei_yang == null ? new ArrayList<>() : this.su_zhi_pei_yang;
    }

    public List<String> getSvip_banner() {
        return this.svip_banner == null ? new ArrayList<>() : this.svip_banner;
    }

    public String getThis_date() {
        return TextUtils.isEmpty(this.this_date) ? "" : this.this_date;
    }

    public String getThis_term() {
        return TextUtils.isEmpty(this.this_term) ? "" : this.this_term;
    }

    public String getThis_term_name() {
        return TextUtils.isEmpty(this.this_term_name) ? "" : this.this_term_name;
    }

    public List<SynTrainBean> getTong_bu_lian_xi() {
        return this.tong_bu_lian_xi == null ? new ArrayList<>() : this.tong_bu_lian_xi;
    }

    public HpVipInfo getVip_info() {
        // No fallback here: the result is null until setVip_info is called, so check it before
        // use.
        return this.vip_info;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show through
     * getJie_duan_xun_lian.
     */
    public void setJie_duan_xun_lian(List<StageTrainingBean> jie_duan_xun_lian) {
        this.jie_duan_xun_lian = jie_duan_xun_lian;
    }

    public void setNew_child_id(int new_child_id) {
        this.new_child_id = new_child_id;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public void setSu_zhi_pei_yang(List<CultivationBean> su_zhi_pei_yang) {
        this.su_zhi_pei_yang = su_zhi_pei_yang;
    }

    public void setSvip_banner(List<String> svip_banner) {
        this.svip_banner = svip_banner;
    }

    public void setThis_date(String this_date) {
        this.this_date = this_date;
    }

    public void setThis_term(String this_term) {
        this.this_term = this_term;
    }

    public void setThis_term_name(String this_term_name) {
        this.this_term_name = this_term_name;
    }

    public void setTong_bu_lian_xi(List<SynTrainBean> tong_bu_lian_xi) {
        this.tong_bu_lian_xi = tong_bu_lian_xi;
    }

    public void setVip_info(HpVipInfo vip_info) {
        this.vip_info = vip_info;
    }

    public String toString() {
        // Prints raw fields, so unset strings and lists show as null. Nested lists and vip_info
        // are rendered through their own toString, as CultivationBean's is.
        return "HpAiEntity{this_date='" + this.this_date + '\'' + ", this_term='" + this.this_term + '\'' + ", this_term_name='" + this.this_term_name + '\'' + ", head_img='" + this.head_img + '\'' + ", screen_name='" + this.screen_name + '\'' + ", note_num='" + this.note_num + '\'' + ", new_child_id=" + this.new_child_id + ", grade_id=" + this.grade_id + ", grade_name='" + this.grade_name + '\'' + ", stage_id=" + this.stage_id + ", stage_name='" + this.stage_name + '\'' + ", province_id='" + this.province_id + '\'' + ", city_id=" + this.city_id + ", vip_info=" + this.vip_info + ", province_name='" + this.province_name + '\'' + ", city_name='" + this.city_name + '\'' + ", tong_bu_lian_xi=" + this.tong_bu_lian_xi + ", jie_duan_xun_lian=" + this.jie_duan_xun_lian + ", su_zhi_pei_yang=" + this.su_zhi_pei_yang + ", svip_banner=" + this.svip_banner + '}';
    }
}
