/*
 * Holds one payload of text fields, numeric ids and counts, a VIP info object, two banner lists
 * and six further lists, with nested static classes for three of the list element types plus two
 * banner classes. In the outer class each String getter turns null or "" into "" and each List
 * getter turns null into a new empty list, so callers can read without null checks; getVip_info is
 * the exception and returns whatever was set. Setters store the given reference unchanged. The
 * nested banner classes rewrite HTML entities in six link fields on every read, and each toString
 * shown prints raw fields rather than the normalized getter values.
 */
package com.talralio.common.bean.aiStudy;

import android.text.TextUtils;

import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.HpVipInfo;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.SynTrainBean;
import com.talralio.common.bean.system.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-arg constructor, so each field starts at null, 0 or 0L until its setter
 * writes it.
 */
public class AiStudyEntity {

    private String this_date;
    private String this_term;
    private String this_term_name;
    private String head_img;
    private String screen_name;
    /**
     * Kept as a String, unlike mistake_num, node_num and exe_num, which are int; getNote_num
     * returns "" rather than "0" when unset.
     */
    private String note_num;
    private int grade_id;
    private String grade_name;
    private int stage_id;
    private String stage_name;
    /**
     * A String id, while city_id is a long, so the two ids come back in different forms:
     * getProvince_id gives "" when unset and getCity_id gives 0.
     */
    private String province_id;
    private long city_id;
    /**
     * The only reference field in this class whose getter has no fallback, so getVip_info returns
     * null until setVip_info is given a value.
     */
    private HpVipInfo vip_info;

    private String province_name;
    private String city_name;

    private int new_child_id;
    private int mistake_num;
    private int node_num;
    private int exe_num;

    /**
     * Element type is BannerInfo, not the nested TopBanner class, so the entity rewriting done in
     * TopBanner's getters does not apply to these items.
     */
    private List<BannerInfo> top_banner;
    private String adv_image;

    /**
     * Element type is BannerInfo, not the nested MiddleBanner class, so MiddleBanner's link
     * unescaping is not involved when reading these items.
     */
    private List<BannerInfo> middle_banner;

    private List<SynTrainBean> tong_bu_lian_xi;

    private List<StageTrainingBean> jie_duan_xun_lian;

    private List<CultivationBean> su_zhi_pei_yang;

    /**
     * Items are MingXiaoShiJuanBean, whose String getters also default to "" and whose ints
     * default to 0.
     */
    private List<MingXiaoShiJuanBean> ming_xiao_shi_juan;

    /**
     * Items are MingShiHuiBianBean; the outer getter guards only this list, and each item's own
     * getList can still return null.
     */
    private List<MingShiHuiBianBean> ming_shi_hui_bian;

    /**
     * Items are XueXiZiLiaoBean, whose getters return fields unchanged, so an item's group_name
     * and list can come back null.
     */
    private List<XueXiZiLiaoBean> xue_xi_zi_liao;

    public String getAdv_image() {
        // TextUtils.isEmpty is true for null and for length 0, so both yield ""; a string of
        // spaces is not empty and is returned as is.
        return TextUtils.isEmpty(adv_image) ? "" : adv_image;
    }

    /**
     * Returns 0L when never set, since a long field defaults to zero.
     */
    public long getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return TextUtils.isEmpty(city_name) ? "" : city_name;
    }

    public int getExe_num() {
        return exe_num;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(grade_name) ? "" : grade_name;
    }

    public String getHead_img() {
        return TextUtils.isEmpty(head_img) ? "" : head_img;
    }

    public List<StageTrainingBean> getJie_duan_xun_lian() {
        // The empty list is created on each call and never stored, so adding to it while the field
        // is null changes nothing on the entity; once the field is set, the stored list itself is
        // returned and edits through it are kept.
        if (jie_duan_xun_lian == null) {
            return new ArrayList<>();
        }
        return jie_duan_xun_lian;
    }

    public List<BannerInfo> getMiddle_banner() {
        // Same rule as getJie_duan_xun_lian: a fresh unstored empty list for null, the stored list
        // otherwise.
        if (middle_banner == null) {
            return new ArrayList<>();
        }
        return middle_banner;
    }

    public List<MingShiHuiBianBean> getMing_shi_hui_bian() {
        // Guards only the outer list; see the field note on the items' own getList.
        if (ming_shi_hui_bian == null) {
            return new ArrayList<>();
        }
        return ming_shi_hui_bian;
    }

    public List<MingXiaoShiJuanBean> getMing_xiao_shi_juan() {
        if (ming_xiao_shi_juan == null) {
            return new ArrayList<>();
        }
        return ming_xiao_shi_juan;
    }

    public int getMistake_num() {
        return mistake_num;
    }

    public int getNew_child_id() {
        return new_child_id;
    }

    public int getNode_num() {
        return node_num;
    }

    public String getNote_num() {
        return TextUtils.isEmpty(note_num) ? "" : note_num;
    }

    public String getProvince_id() {
        return TextUtils.isEmpty(province_id) ? "" : province_id;
    }

    public String getProvince_name() {
        return TextUtils.isEmpty(province_name) ? "" : province_name;
    }

    public String getScreen_name() {
        return TextUtils.isEmpty(screen_name) ? "" : screen_name;
    }

    public int getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return TextUtils.isEmpty(stage_name) ? "" : stage_name;
    }

    public List<CultivationBean> getSu_zhi_pei_yang() {
        if (su_zhi_pei_yang == null) {
            return new ArrayList<>();
        }
        return su_zhi_pei_yang;
    }

    public String getThis_date() {
        return TextUtils.isEmpty(this_date) ? "" : this_date;
    }

    public String getThis_term() {
        return TextUtils.isEmpty(this_term) ? "" : this_term;
    }

    public String getThis_term_name() {
        return TextUtils.isEmpty(this_term_name) ? "" : this_term_name;
    }

    public List<SynTrainBean> getTong_bu_lian_xi() {
        if (tong_bu_lian_xi == null) {
            return new ArrayList<>();
        }
        return tong_bu_lian_xi;
    }

    public List<BannerInfo> getTop_banner() {
        if (top_banner == null) {
            return new ArrayList<>();
        }
        return top_banner;
    }

    /**
     * May return null; check before reading from it.
     */
    public HpVipInfo getVip_info() {
        return vip_info;
    }

    public List<XueXiZiLiaoBean> getXue_xi_zi_liao() {
        if (xue_xi_zi_liao == null) {
            return new ArrayList<>();
        }
        return xue_xi_zi_liao;
    }

    /**
     * Stores null or "" as given; the getter maps both to "" on read, so a round trip of null
     * comes back as "".
     */
    public void setAdv_image(String adv_image) {
        this.adv_image = adv_image;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setExe_num(int exe_num) {
        this.exe_num = exe_num;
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
     * Keeps the caller's list reference without copying, so later changes by the caller show
     * through the getter; passing null makes the getter hand out fresh empty lists again.
     */
    public void setJie_duan_xun_lian(List<StageTrainingBean> jie_duan_xun_lian) {
        this.jie_duan_xun_lian = jie_duan_xun_lian;
    }

    public void setMiddle_banner(List<BannerInfo> middle_banner) {
        this.middle_banner = middle_banner;
    }

    public void setMing_shi_hui_bian(List<MingShiHuiBianBean> ming_shi_hui_bian) {
        this.ming_shi_hui_bian = ming_shi_hui_bian;
    }

    public void setMing_xiao_shi_juan(List<MingXiaoShiJuanBean> ming_xiao_shi_juan) {
        this.ming_xiao_shi_juan = ming_xiao_shi_juan;
    }

    public void setMistake_num(int mistake_num) {
        this.mistake_num = mistake_num;
    }

    public void setNew_child_id(int new_child_id) {
        this.new_child_id = new_child_id;
    }

    public void setNode_num(int node_num) {
        this.node_num = node_num;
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

    public void setTop_banner(List<BannerInfo> top_banner) {
        this.top_banner = top_banner;
    }

    public void setVip_info(HpVipInfo vip_info) {
        this.vip_info = vip_info;
    }

    public void setXue_xi_zi_liao(List<XueXiZiLiaoBean> xue_xi_zi_liao) {
        this.xue_xi_zi_liao = xue_xi_zi_liao;
    }

    /**
     * Concatenates raw fields, so an unset String prints as null rather than "", and lists and
     * vip_info print through their own toString.
     */
    @Override
    public String toString() {
        return "AiStudyEntity{" +
                "this_date='" + this_date + '\'' +
                ", this_term='" + this_term + '\'' +
                ", this_term_name='" + this_term_name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", note_num='" + note_num + '\'' +
                ", grade_id=" + grade_id +
                ", grade_name='" + grade_name + '\'' +
                ", stage_id=" + stage_id +
                ", stage_name='" + stage_name + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id=" + city_id +
                ", vip_info=" + vip_info +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", new_child_id=" + new_child_id +
                ", mistake_num=" + mistake_num +
                ", node_num=" + node_num +
                ", exe_num=" + exe_num +
                ", top_banner=" + top_banner +
                ", adv_image='" + adv_image + '\'' +
                ", middle_banner=" + middle_banner +
                ", tong_bu_lian_xi=" + tong_bu_lian_xi +
                ", jie_duan_xun_lian=" + jie_duan_xun_lian +
                ", su_zhi_pei_yang=" + su_zhi_pei_yang +
                ", ming_xiao_shi_juan=" + ming_xiao_shi_juan +
                ", ming_shi_hui_bian=" + ming_shi_hui_bian +
                ", xue_xi_zi_liao=" + xue_xi_zi_liao +
                '}';
    }

    /**
     * Item with an id, three image fields, two int type codes, content text and seven link fields;
     * six of the links are rewritten on read, and uri is not.
     */
    public static class MiddleBanner {

        private int id;
        private String image_uri;
        private String image_uri_new;
        private String image_uri_new2;
        private int show_type;
        private int action_type;
        private String uri;
        private String content;

        private String taobao_uri;
        private String taobao2_uri;
        private String tmall_uri;
        private String tmall2_uri;

        private String jd_uri;//京东
        private String pdd_uri;////拼多多

        public int getAction_type() {
            return action_type;
        }

        public String getContent() {
            return TextUtils.isEmpty(content) ? "" : content;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getImage_uri_new() {
            return TextUtils.isEmpty(image_uri_new) ? "" : image_uri_new;
        }

        public String getImage_uri_new2() {
            return TextUtils.isEmpty(image_uri_new2) ? "" : image_uri_new2;
        }

        /**
         * The ternary puts the whole replace chain on the non-empty branch, so null or "" returns
         * "" without calling replaceAll. Each call rebuilds the result from the stored text, and
         * the field itself is never changed. The patterns hold no regex metacharacters, so
         * replaceAll acts as a literal replace here. Example: "a=1&amp;b=2&quot;" becomes
         * "a=1&b=2\"". &nbsp; is removed rather than turned into a space, so "x&nbsp;y" becomes
         * "xy".
         */
        public String getJd_uri() {
            return TextUtils.isEmpty(jd_uri) ? "" : jd_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Same five passes as getJd_uri. Because &amp; is handled first, a doubly escaped
         * "&amp;lt;" becomes "&lt;" and then "<", so one read can undo two levels for that
         * pattern.
         */
        public String getPdd_uri() {
            return TextUtils.isEmpty(pdd_uri) ? "" : pdd_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public int getShow_type() {
            return show_type;
        }

        /**
         * "&amp;amp;" becomes "&amp;" and stops there, since replaceAll does not rescan its own
         * output and the &amp; pass runs once per call.
         */
        public String getTaobao2_uri() {
            return TextUtils.isEmpty(taobao2_uri) ? "" : taobao2_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Removing &nbsp; can join pieces: "&qu&nbsp;ot;" becomes "&quot;" and then a double
         * quote, while "&l&nbsp;t;" ends as "&lt;" because the &lt; pass has already run.
         */
        public String getTaobao_uri() {
            return TextUtils.isEmpty(taobao_uri) ? "" : taobao_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Each call compiles and applies five regular expressions and builds new strings, since
         * replaceAll treats its first argument as a pattern.
         */
        public String getTmall2_uri() {
            return TextUtils.isEmpty(tmall2_uri) ? "" : tmall2_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * An unset field returns "" before any replace pass runs.
         */
        public String getTmall_uri() {
            return TextUtils.isEmpty(tmall_uri) ? "" : tmall_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Returned without unescaping, unlike the shop links. An &amp; stored here stays as &amp;.
         */
        public String getUri() {
            return TextUtils.isEmpty(uri) ? "" : uri;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setImage_uri_new(String image_uri_new) {
            this.image_uri_new = image_uri_new;
        }

        public void setImage_uri_new2(String image_uri_new2) {
            this.image_uri_new2 = image_uri_new2;
        }

        /**
         * Link setters store raw text; unescaping happens only in the getters, so toString and the
         * field keep the escaped form.
         */
        public void setJd_uri(String jd_uri) {
            this.jd_uri = jd_uri;
        }

        public void setPdd_uri(String pdd_uri) {
            this.pdd_uri = pdd_uri;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setTaobao2_uri(String taobao2_uri) {
            this.taobao2_uri = taobao2_uri;
        }

        public void setTaobao_uri(String taobao_uri) {
            this.taobao_uri = taobao_uri;
        }

        public void setTmall2_uri(String tmall2_uri) {
            this.tmall2_uri = tmall2_uri;
        }

        public void setTmall_uri(String tmall_uri) {
            this.tmall_uri = tmall_uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        /**
         * Prints link fields still escaped and unset fields as null.
         */
        @Override
        public String toString() {
            return "MiddleBanner{" +
                    "id=" + id +
                    ", image_uri='" + image_uri + '\'' +
                    ", image_uri_new='" + image_uri_new + '\'' +
                    ", image_uri_new2='" + image_uri_new2 + '\'' +
                    ", show_type=" + show_type +
                    ", action_type=" + action_type +
                    ", uri='" + uri + '\'' +
                    ", content='" + content + '\'' +
                    ", taobao_uri='" + taobao_uri + '\'' +
                    ", taobao2_uri='" + taobao2_uri + '\'' +
                    ", tmall_uri='" + tmall_uri + '\'' +
                    ", tmall2_uri='" + tmall2_uri + '\'' +
                    ", jd_uri='" + jd_uri + '\'' +
                    ", pdd_uri='" + pdd_uri + '\'' +
                    '}';
        }
    }

    /**
     * Groups HuiBianShiJuanBean items under one course id and name.
     */
    public static class MingShiHuiBianBean {
        private int course_id;
        private String course_name;
        private List<HuiBianShiJuanBean> list;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        /**
         * Returns the field as stored, so it is null until setList is given a list;
         * Common2ChildBean.getList, with the same element type, substitutes an empty list instead.
         */
        public List<HuiBianShiJuanBean> getList() {
            return list;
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

        @Override
        public String toString() {
            return "MingShiHuiBianBean{" +
                    "course_id=" + course_id +
                    ", course_name='" + course_name + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * Flat item with an id, a levels int and three text fields; String getters default to "" and
     * the ints to 0.
     */
    public static class MingXiaoShiJuanBean {
        private int id;
        private int levels;
        private String name;
        private String img_name;
        private String remark;

        public int getId() {
            return id;
        }

        public String getImg_name() {
            return TextUtils.isEmpty(img_name) ? "" : img_name;
        }

        public int getLevels() {
            return levels;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getRemark() {
            return TextUtils.isEmpty(remark) ? "" : remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public void setLevels(int levels) {
            this.levels = levels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            return "MingXiaoShiJuanBean{" +
                    "id=" + id +
                    ", levels=" + levels +
                    ", name='" + name + '\'' +
                    ", img_name='" + img_name + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }

    /**
     * Same fields and getter rules as MiddleBanner but declared separately, so a change made to
     * one class does not carry over to the other.
     */
    public static class TopBanner {
        private int id;
        private String image_uri;
        private String image_uri_new;
        private String image_uri_new2;
        private int show_type;
        private int action_type;
        private String uri;
        private String content;

        private String taobao_uri;
        private String taobao2_uri;
        private String tmall_uri;
        private String tmall2_uri;

        private String jd_uri;//京东
        private String pdd_uri;////拼多多

        public int getAction_type() {
            return action_type;
        }

        public String getContent() {
            return TextUtils.isEmpty(content) ? "" : content;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getImage_uri_new() {
            return TextUtils.isEmpty(image_uri_new) ? "" : image_uri_new;
        }

        public String getImage_uri_new2() {
            return TextUtils.isEmpty(image_uri_new2) ? "" : image_uri_new2;
        }

        /**
         * Null or "" returns "". Otherwise &amp;, &lt;, &gt; and &quot; are turned into their
         * characters in that order, and &nbsp; is dropped.
         */
        public String getJd_uri() {
            return TextUtils.isEmpty(jd_uri) ? "" : jd_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Same five passes as getJd_uri; for example "a&quot;b&quot;" returns a"b".
         */
        public String getPdd_uri() {
            return TextUtils.isEmpty(pdd_uri) ? "" : pdd_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public int getShow_type() {
            return show_type;
        }

        /**
         * Same chain as the other link getters, applied to taobao2_uri.
         */
        public String getTaobao2_uri() {
            return TextUtils.isEmpty(taobao2_uri) ? "" : taobao2_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Same chain; a value with no "&" comes back equal to the stored text.
         */
        public String getTaobao_uri() {
            return TextUtils.isEmpty(taobao_uri) ? "" : taobao_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Same chain, applied to tmall2_uri.
         */
        public String getTmall2_uri() {
            return TextUtils.isEmpty(tmall2_uri) ? "" : tmall2_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Same chain, applied to tmall_uri.
         */
        public String getTmall_uri() {
            return TextUtils.isEmpty(tmall_uri) ? "" : tmall_uri
                    .replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Only the empty fallback applies here, so callers get uri as set, entities included.
         */
        public String getUri() {
            return TextUtils.isEmpty(uri) ? "" : uri;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setImage_uri_new(String image_uri_new) {
            this.image_uri_new = image_uri_new;
        }

        public void setImage_uri_new2(String image_uri_new2) {
            this.image_uri_new2 = image_uri_new2;
        }

        public void setJd_uri(String jd_uri) {
            this.jd_uri = jd_uri;
        }

        public void setPdd_uri(String pdd_uri) {
            this.pdd_uri = pdd_uri;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setTaobao2_uri(String taobao2_uri) {
            this.taobao2_uri = taobao2_uri;
        }

        public void setTaobao_uri(String taobao_uri) {
            this.taobao_uri = taobao_uri;
        }

        public void setTmall2_uri(String tmall2_uri) {
            this.tmall2_uri = tmall2_uri;
        }

        public void setTmall_uri(String tmall_uri) {
            this.tmall_uri = tmall_uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        /**
         * Prints raw field values, so entities and nulls show as stored.
         */
        @Override
        public String toString() {
            return "TopBanner{" +
                    "id=" + id +
                    ", image_uri='" + image_uri + '\'' +
                    ", image_uri_new='" + image_uri_new + '\'' +
                    ", image_uri_new2='" + image_uri_new2 + '\'' +
                    ", show_type=" + show_type +
                    ", action_type=" + action_type +
                    ", uri='" + uri + '\'' +
                    ", content='" + content + '\'' +
                    ", taobao_uri='" + taobao_uri + '\'' +
                    ", taobao2_uri='" + taobao2_uri + '\'' +
                    ", tmall_uri='" + tmall_uri + '\'' +
                    ", tmall2_uri='" + tmall2_uri + '\'' +
                    ", jd_uri='" + jd_uri + '\'' +
                    ", pdd_uri='" + pdd_uri + '\'' +
                    '}';
        }
    }

    /**
     * Unlike the other nested beans, has no toString override and no fallbacks: getGroup_name and
     * getList return null when unset, and the outer toString prints these items in Object's
     * default class-name-and-hash form.
     */
    public static class XueXiZiLiaoBean {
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
            return list;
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
    }

}
