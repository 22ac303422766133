/*
 * Describes one template in detail: its own ids, texts and image URIs, three nested beans for the
 * label, the paper and the user, and a list of effect URIs. The outer class and each nested class
 * extend PlpPrintCommonEntity, so every one of them is a LitePal model and Serializable. Some
 * String getters (title, desc and share_uri, and the paper's buy_uri, title and ocr) replace null
 * or empty with an empty string, while the rest return the field unchanged. toString reads fields
 * directly, so it can show null where a getter returns "".
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

import java.util.List;

public class TemplateDetailsBean extends PlpPrintCommonEntity {

    /**
     * The id here is an int, while TemplateListBean holds ids in both an int and a long, so a
     * value above 2147483647 cannot be stored in this field.
     */
    private int id;
    private String title;
    private String user_id;
    private int label_id;
    /**
     * This note_num is a String, and UserInfBean has its own note_num. The two are separate
     * fields, and this class does not keep them in step.
     */
    private String note_num;
    private int cate_id;
    private int paper_id;
    private String desc;
    private String print_image;
    private int user_sign;
    private String thumb_uri;
    private int display_sort;
    /**
     * create_time is an int, whereas TemplateListBean uses a long under the same name, so a value
     * above 2147483647 fits there but not here.
     */
    private int create_time;
    /**
     * The three nested objects stay null until set, and their getters return them as stored, so a
     * chain such as getPaper_info().getTitle() needs a null check first.
     */
    private LabelInfoBean label_info;
    private PaperInfoBean paper_info;
    private UserInfBean user_info;
    private String cate_name;
    private String share_uri;
    /**
     * effect_uri is a list here but a single String in TemplateListBean, so values cannot be
     * copied between the two types without conversion.
     */
    private List<String> effect_uri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        // Example: a title of null or "" returns "". Any other value, including whitespace-only
        // text, is returned unchanged, because TextUtils.isEmpty checks only for null and zero
        // length.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public String getNote_num() {
        return note_num;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrint_image() {
        return print_image;
    }

    public void setPrint_image(String print_image) {
        this.print_image = print_image;
    }

    public int getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(int user_sign) {
        this.user_sign = user_sign;
    }

    public String getThumb_uri() {
        return thumb_uri;
    }

    public void setThumb_uri(String thumb_uri) {
        this.thumb_uri = thumb_uri;
    }

    public int getDisplay_sort() {
        return display_sort;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public LabelInfoBean getLabel_info() {
        return label_info;
    }

    public void setLabel_info(LabelInfoBean label_info) {
        this.label_info = label_info;
    }

    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public UserInfBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfBean user_info) {
        this.user_info = user_info;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getShare_uri() {
        return TextUtils.isEmpty(share_uri) ? "" : share_uri;
    }

    public void setShare_uri(String share_uri) {
        this.share_uri = share_uri;
    }

    public List<String> getEffect_uri() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this bean. It is null until set.
        return effect_uri;
    }

    public void setEffect_uri(List<String> effect_uri) {
        this.effect_uri = effect_uri;
    }

    /**
     * Label data nested in a template. The class is static, so it can be created without an outer
     * instance, and it is its own LitePal model through PlpPrintCommonEntity.
     */
    public static class LabelInfoBean extends PlpPrintCommonEntity {

        private int id;
        private String content;
        private String image_uri;
        /**
         * This paper_id is independent of the outer paper_id and of PaperInfoBean's id, and
         * nothing here checks that they agree.
         */
        private int paper_id;
        private String thumb_uri;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public String getThumb_uri() {
            return thumb_uri;
        }

        public void setThumb_uri(String thumb_uri) {
            this.thumb_uri = thumb_uri;
        }


    }

    /**
     * Paper data nested in a template. The buy_uri, title and ocr getters return "" for null or
     * empty, and the other getters return their fields as stored.
     */
    public static class PaperInfoBean extends PlpPrintCommonEntity {
        private String bg_uri;
        private String buy_uri;
        private String code;
        private int id;
        private String image_uri;
        private String norm;
        private String title;
        private String ocr;

        public String getBg_uri() {
            return bg_uri;
        }

        public void setBg_uri(String bg_uri) {
            this.bg_uri = bg_uri;
        }

        public String getBuy_uri() {
            return TextUtils.isEmpty(buy_uri) ? "" : buy_uri;
        }

        public void setBuy_uri(String buy_uri) {
            this.buy_uri = buy_uri;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public String getNorm() {
            return norm;
        }

        public void setNorm(String norm) {
            this.norm = norm;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOcr() {
            return TextUtils.isEmpty(ocr) ? "" : ocr;
        }

        public void setOcr(String ocr) {
            this.ocr = ocr;
        }
    }

    /**
     * User data nested in a template, with plain accessors and no fallbacks, so any of its fields
     * may read as null.
     */
    public static class UserInfBean extends PlpPrintCommonEntity {

        private String note_num;
        private String profile_image_url;
        private String screen_name;

        public String getNote_num() {
            return note_num;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }
    }

    /**
     * Builds a debug string from the raw fields. Nested beans and the list are appended through
     * their own toString, and null nested objects print as null.
     */
    @Override
    public String toString() {
        return "TemplateDetailsBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", user_id='" + user_id + '\'' +
                ", label_id=" + label_id +
                ", note_num='" + note_num + '\'' +
                ", cate_id=" + cate_id +
                ", paper_id=" + paper_id +
                ", desc='" + desc + '\'' +
                ", print_image='" + print_image + '\'' +
                ", user_sign=" + user_sign +
                ", thumb_uri='" + thumb_uri + '\'' +
                ", display_sort=" + display_sort +
                ", create_time=" + create_time +
                ", label_info=" + label_info +
                ", paper_info=" + paper_info +
                ", user_info=" + user_info +
                ", cate_name='" + cate_name + '\'' +
                ", effect_uri=" + effect_uri +
                ", share_uri='" + share_uri + '\'' +
                '}';
    }
}
