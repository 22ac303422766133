/*
 * Holds one page of a paper listing: four paging counters plus the list of Items on that page.
 * Each Items entry holds one paper's metadata, with nested Tags and Levels lists of name and id
 * pairs. The classes only store values, with no checks and no links between fields, so any
 * agreement between the counters and the list is up to whoever fills them.
 */
package com.talralio.common.bean;

import java.util.List;

/**
 * desc: 排列主试卷
 */
public class CommonPapers {

    /**
     * The counters are independent ints; nothing here computes total_page from total_size and
     * page_size or checks page_index against total_page.
     */
    private int total_size;
    private int total_page;
    private int page_index;
    private int page_size;
    /**
     * Null until setItems runs; getItems hands back this same list, so changes made through it
     * change this object.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    /**
     * Static nested class, so entries can be built without a CommonPapers instance.
     */
    public static class Items {

        private String title;
        /**
         * The paper id is a String, while org_id is a long and the other ids are ints, so a change
         * of type must follow the field and its accessor pair.
         */
        private String id;
        private long org_id;
        private String term;
        private int type_id;
        private int grade_id;
        private int question_count;
        /**
         * Both dates stay raw strings; nothing here parses or compares them.
         */
        private String create_date;
        private String update_date;
        private String type_name;
        private int click_total;
        private int year;
        private String org_name;
        private int course_id;
        private int stage_id;
        private String level_name;
        private String course_name;
        private String grade_name;
        /**
         * area_ids and catalog_ids hold ids as strings, unlike the int ids used elsewhere in this
         * class.
         */
        private List<String> area_ids;
        private List<String> catalog_ids;
        /**
         * tags and levels are null until set, and their getters return the stored lists themselves
         * rather than copies.
         */
        private List<Tags> tags;
        private List<Levels> levels;


        /**
         * Declared apart from the other fields but stored and read the same way as them.
         */
        private int version_id;

        public List<String> getArea_ids() {
            return area_ids;
        }

        public List<String> getCatalog_ids() {
            return catalog_ids;
        }

        public int getClick_total() {
            return click_total;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getId() {
            return id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public List<Levels> getLevels() {
            return levels;
        }

        public long getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public int getQuestion_count() {
            return question_count;
        }

        public int getStage_id() {
            return stage_id;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public String getTerm() {
            return term;
        }

        public String getTitle() {
            return title;
        }

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public int getVersion_id() {
            return version_id;
        }

        public int getYear() {
            return year;
        }

        public void setArea_ids(List<String> area_ids) {
            this.area_ids = area_ids;
        }

        public void setCatalog_ids(List<String> catalog_ids) {
            this.catalog_ids = catalog_ids;
        }

        public void setClick_total(int click_total) {
            this.click_total = click_total;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLevels(List<Levels> levels) {
            this.levels = levels;
        }

        public void setOrg_id(long org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setQuestion_count(int question_count) {
            this.question_count = question_count;
        }

        public void setStage_id(int stage_id) {
            this.stage_id = stage_id;
        }

        public void setTags(List<Tags> tags) {
            this.tags = tags;
        }

        public void setTerm(String term) {
            this.term = term;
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

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setVersion_id(int version_id) {
            this.version_id = version_id;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * Tags and Levels have the same shape, but they are separate types, so a list of one
         * cannot be passed where the other is expected.
         */
        public static class Tags {

            private String name;
            private int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Each level is a name and id pair, the same shape as Tags.
         */
        public static class Levels {

            private String name;
            private int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
