/*
 * Models a nested index payload: a top-level object with region, grade, stage and term text plus
 * seven lists, each holding one of the static nested types, with SchoolBean in turn holding
 * PaperBean items. Every String getter returns "" for null or empty, and every list getter returns
 * a fresh empty ArrayList when the field is null. A non-null list is handed back as the same
 * object, so changes made through it alter the bean, while items added to the empty fallback list
 * are lost. Only the setters write the fields, and no method checks or copies values.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HpPaperIndexBean {

    /**
     * Kept as a String while city_id is a long, so the two ids need different handling when
     * compared or passed on.
     */
    private String province_id;
    private String province_name;
    /**
     * A primitive long, so an unset value reads 0, the same as an explicit 0.
     */
    private long city_id;
    private String city_name;
    private String screen_name;
    private String this_term;
    private String this_date;
    /**
     * An int with a separate grade_name; nothing here keeps the two in step, so setting one does
     * not update the other.
     */
    private int grade_id;
    private String grade_name;
    private int stage_id;
    private String stage_name;
    /**
     * Text, not a number; getNote_num returns "" when unset, so a caller wanting a count must
     * parse it and handle "".
     */
    private String note_num;
    private List<New_paperBean> new_paper;
    private List<Zt_jing_xuanBean> zt_jing_xuan;
    private List<Zt_recommendBean> zt_recommend;
    private List<School_recommendBean> school_recommend;
    private List<BannerBean> banner;
    /**
     * Capitalised unlike the other fields; setSync_train assigns it without this. because its
     * parameter name differs in case.
     */
    private List<Sync_trainBean> Sync_train;
    private List<SchoolBean> school;

    /**
     * Returns a new empty list when banner is null, so adding to the result stores nothing; call
     * setBanner to keep items.
     */
    public List<BannerBean> getBanner() {
        return banner == null ? new ArrayList<>() : banner;
    }

    public long getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return TextUtils.isEmpty(city_name) ? "" : city_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(grade_name) ? "" : grade_name;
    }

    public List<New_paperBean> getNew_paper() {
        return new_paper == null ? new ArrayList<>() : new_paper;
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

    public List<SchoolBean> getSchool() {
        return school == null ? new ArrayList<>() : school;
    }

    public List<School_recommendBean> getSchool_recommend() {
        return school_recommend == null ? new ArrayList<>() : school_recommend;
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

    /**
     * Reads the capitalised Sync_train field; while that field is null, each call gives a fresh
     * empty list, so two calls return different objects.
     */
    public List<Sync_trainBean> getSync_train() {
        return Sync_train == null ? new ArrayList<>() : Sync_train;
    }

    public String getThis_date() {
        return TextUtils.isEmpty(this_date) ? "" : this_date;
    }

    public String getThis_term() {
        return TextUtils.isEmpty(this_term) ? "" : this_term;
    }

    public List<Zt_jing_xuanBean> getZt_jing_xuan() {
        return zt_jing_xuan == null ? new ArrayList<>() : zt_jing_xuan;
    }

    public List<Zt_recommendBean> getZt_recommend() {
        return zt_recommend == null ? new ArrayList<>() : zt_recommend;
    }

    /**
     * Stores the given list as-is, including null, which getBanner then reports as an empty list;
     * later changes to the caller's list show up through the bean.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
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

    public void setNew_paper(List<New_paperBean> new_paper) {
        this.new_paper = new_paper;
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

    public void setSchool(List<SchoolBean> school) {
        this.school = school;
    }

    public void setSchool_recommend(List<School_recommendBean> school_recommend) {
        this.school_recommend = school_recommend;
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

    /**
     * The parameter is lower-case sync_train and the field is Sync_train, so this plain assignment
     * writes the field; renaming either to match would need this. to avoid assigning the parameter
     * to itself.
     */
    public void setSync_train(List<Sync_trainBean> sync_train) {
        Sync_train = sync_train;
    }

    public void setThis_date(String this_date) {
        this.this_date = this_date;
    }

    public void setThis_term(String this_term) {
        this.this_term = this_term;
    }

    public void setZt_jing_xuan(List<Zt_jing_xuanBean> zt_jing_xuan) {
        this.zt_jing_xuan = zt_jing_xuan;
    }

    public void setZt_recommend(List<Zt_recommendBean> zt_recommend) {
        this.zt_recommend = zt_recommend;
    }

    /**
     * One item of new_paper; it has the same eight fields and defaults as SchoolBean.PaperBean but
     * is a separate type, so values cannot move between the two lists without copying each field.
     */
    public static class New_paperBean {

        /**
         * A String id, unlike the int course_id, grade_id and type_id; getPaper_id gives "" rather
         * than null when unset.
         */
        private String paper_id;
        private String title;
        private int course_id;
        private String course_name;
        private int grade_id;
        private String grade_name;
        /**
         * Paired with type_name; the int getter gives 0 when unset while the name getter gives "",
         * so check both if a missing type must be detected.
         */
        private int type_id;
        private String type_name;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return TextUtils.isEmpty(grade_name) ? "" : grade_name;
        }

        public String getPaper_id() {
            return TextUtils.isEmpty(paper_id) ? "" : paper_id;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return TextUtils.isEmpty(type_name) ? "" : type_name;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * One item of zt_jing_xuan, grouping its own list of Zt_jing_xuan_ChildBean entries under an
     * id and title.
     */
    public static class Zt_jing_xuanBean {

        private int id;
        private String title;
        private List<Zt_jing_xuan_ChildBean> list;

        public int getId() {
            return id;
        }

        /**
         * A null list yields a new empty ArrayList, so callers can iterate without a null check,
         * but writes into that fallback are dropped.
         */
        public List<Zt_jing_xuan_ChildBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setList(List<Zt_jing_xuan_ChildBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One item of zt_recommend, with a type_id and six text fields, each read back as "" when null
     * or empty.
     */
    public static class Zt_recommendBean {

        private int type_id;
        private String name;
        private String keyword;
        private String tag;
        /**
         * Three image fields sit side by side and nothing here picks one, so a caller choosing
         * among icon_image, image and small_image should test each for "", which is what an unset
         * one returns.
         */
        private String icon_image;
        private String image;
        private String small_image;

        public String getIcon_image() {
            return TextUtils.isEmpty(icon_image) ? "" : icon_image;
        }

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public String getKeyword() {
            return TextUtils.isEmpty(keyword) ? "" : keyword;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getSmall_image() {
            return TextUtils.isEmpty(small_image) ? "" : small_image;
        }

        public String getTag() {
            return TextUtils.isEmpty(tag) ? "" : tag;
        }

        public int getType_id() {
            return type_id;
        }

        public void setIcon_image(String icon_image) {
            this.icon_image = icon_image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSmall_image(String small_image) {
            this.small_image = small_image;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
    }

    /**
     * One item of school_recommend; its five fields match the first five of SchoolBean, which adds
     * create_time, is_collect and paper, yet the two types are unrelated and not interchangeable.
     */
    public static class School_recommendBean {

        private int tagId;
        private String tagName;
        /**
         * A long like the top-level city_id, while school_id and tagId are int; keep those widths
         * if values are copied between fields.
         */
        private long area_id_city;
        private int school_id;
        private String school_name;

        public long getArea_id_city() {
            return area_id_city;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return TextUtils.isEmpty(school_name) ? "" : school_name;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return TextUtils.isEmpty(tagName) ? "" : tagName;
        }

        public void setArea_id_city(long area_id_city) {
            this.area_id_city = area_id_city;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * One item of banner: an image_uri, an action_type and a status as ints, content text, and
     * seven link fields (uri plus six more), each returned as "" when unset.
     */
    public static class BannerBean {

        private int id;
        private int show_type;
        private String image_uri;
        /**
         * Only stored; this class attaches no meaning to its values, and an unset one reads 0, as
         * do show_type and status.
         */
        private int action_type;
        private String uri;
        /**
         * Each of the six extra link fields has its own getter with the same "" fallback, so a
         * caller picking a link can test for "" to skip unset ones.
         */
        private String jd_uri;
        private String taobao_uri;
        private String taobao2_uri;
        private String tmall_uri;
        private String tmall2_uri;
        private String pdd_uri;
        private String content;
        private int status;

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

        public String getJd_uri() {
            return TextUtils.isEmpty(jd_uri) ? "" : jd_uri;
        }

        public String getPdd_uri() {
            return TextUtils.isEmpty(pdd_uri) ? "" : pdd_uri;
        }

        public int getShow_type() {
            return show_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTaobao2_uri() {
            return TextUtils.isEmpty(taobao2_uri) ? "" : taobao2_uri;
        }

        public String getTaobao_uri() {
            return TextUtils.isEmpty(taobao_uri) ? "" : taobao_uri;
        }

        public String getTmall2_uri() {
            return TextUtils.isEmpty(tmall2_uri) ? "" : tmall2_uri;
        }

        public String getTmall_uri() {
            return TextUtils.isEmpty(tmall_uri) ? "" : tmall_uri;
        }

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

        public void setJd_uri(String jd_uri) {
            this.jd_uri = jd_uri;
        }

        public void setPdd_uri(String pdd_uri) {
            this.pdd_uri = pdd_uri;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setStatus(int status) {
            this.status = status;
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
    }

    /**
     * One item of the Sync_train list, pairing a course_id with an icon_uri and an alias.
     */
    public static class Sync_trainBean {
        /**
         * 科目id
         */
        private int course_id;
        /**
         * Returned as "" when unset, so code loading it as an image gets an empty string rather
         * than null.
         */
        private String icon_uri;
        private String alias;

        public String getAlias() {
            return TextUtils.isEmpty(alias) ? "" : alias;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getIcon_uri() {
            return TextUtils.isEmpty(icon_uri) ? "" : icon_uri;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }
    }

    /**
     * One item of school, carrying its own paper list of PaperBean; it repeats
     * School_recommendBean's five fields and adds create_time, is_collect and paper.
     */
    public static class SchoolBean {

        private int tagId;
        private String tagName;
        private long area_id_city;
        private int school_id;
        private String school_name;
        /**
         * Stored as an int, so values above 2147483647 do not fit; an unset value reads 0.
         */
        private int create_time;
        /**
         * An int rather than a boolean, and this class does not restrict its values, so callers
         * should compare against the exact values they expect instead of treating any non-zero as
         * one state.
         */
        private int is_collect;
        private List<PaperBean> paper;

        public long getArea_id_city() {
            return area_id_city;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * A null paper list gives a fresh empty list on each call; a non-null one is the stored
         * list itself, so sorting or filtering it in place changes this SchoolBean.
         */
        public List<PaperBean> getPaper() {
            return paper == null ? new ArrayList<>() : paper;
        }

        public int getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return TextUtils.isEmpty(school_name) ? "" : school_name;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return TextUtils.isEmpty(tagName) ? "" : tagName;
        }

        public void setArea_id_city(long area_id_city) {
            this.area_id_city = area_id_city;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setPaper(List<PaperBean> paper) {
            this.paper = paper;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        /**
         * Nested inside SchoolBean and static, so it can be built without a SchoolBean instance;
         * it has the same fields and "" defaults as New_paperBean.
         */
        public static class PaperBean {

            /**
             * A String id read back as "" when unset, while course_id, grade_id and type_id read
             * 0.
             */
            private String paper_id;
            private String title;
            private int course_id;
            private String course_name;
            private int grade_id;
            private String grade_name;
            private int type_id;
            private String type_name;

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return TextUtils.isEmpty(course_name) ? "" : course_name;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public String getGrade_name() {
                return TextUtils.isEmpty(grade_name) ? "" : grade_name;
            }

            public String getPaper_id() {
                return TextUtils.isEmpty(paper_id) ? "" : paper_id;
            }

            public String getTitle() {
                return TextUtils.isEmpty(title) ? "" : title;
            }

            public int getType_id() {
                return type_id;
            }

            public String getType_name() {
                return TextUtils.isEmpty(type_name) ? "" : type_name;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }

    /**
     * The item type of Zt_jing_xuanBean.list, declared at the top level of HpPaperIndexBean rather
     * than inside Zt_jing_xuanBean, so it is referred to as
     * HpPaperIndexBean.Zt_jing_xuan_ChildBean.
     */
    public static class Zt_jing_xuan_ChildBean {

        /**
         * The only numeric field here; it reads 0 when unset, while the five text fields read "".
         */
        private int zt_id;
        private String title;
        private String desc;
        /**
         * Held by name only: course_name, grade_name and type_name have no matching id fields
         * here, unlike New_paperBean.
         */
        private String course_name;
        private String grade_name;
        private String type_name;

        public String getCourse_name() {
            return TextUtils.isEmpty(course_name) ? "" : course_name;
        }

        public String getDesc() {
            return TextUtils.isEmpty(desc) ? "" : desc;
        }

        public String getGrade_name() {
            return TextUtils.isEmpty(grade_name) ? "" : grade_name;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getType_name() {
            return TextUtils.isEmpty(type_name) ? "" : type_name;
        }

        public int getZt_id() {
            return zt_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setZt_id(int zt_id) {
            this.zt_id = zt_id;
        }
    }
}
