/*
 * Maps a JSON payload onto nested classes with Gson. The top level holds a list of subjects, a
 * list of classes and one class info object, and each subject holds a list of options. Every level
 * has an objectFromData helper that parses a JSON string into that level alone. Gson matches JSON
 * keys to these snake_case field names exactly, because there are no name annotations. Keys
 * missing from the JSON leave ints at 0 and objects and lists null. Numbers that do not fit a Java
 * int make Gson throw JsonSyntaxException.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.util.List;

public class TodayWorkInfoBean {

    /**
     * Null when the JSON has no "subjects" key, so callers that loop over it need a null check.
     */
    private List<SubjectsBean> subjects;
    private List<ClassesBean> classes;
    /**
     * A single class object, parsed with the same ClassesBean shape as each element of the classes
     * list.
     */
    private ClassesBean classes_info;

    /**
     * A fresh Gson is built on each call. A null or empty string yields null, and malformed JSON
     * throws JsonSyntaxException rather than returning a partial bean.
     */
    public static TodayWorkInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, TodayWorkInfoBean.class);
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public ClassesBean getClasses_info() {
        return classes_info;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public void setClasses_info(ClassesBean classes_info) {
        this.classes_info = classes_info;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    /**
     * Static nested, so Gson can instantiate it without an outer TodayWorkInfoBean. One class
     * appears both as list elements and as classes_info.
     */
    public static class ClassesBean {

        private int id;
        private String icon;
        private int agency_id;
        private int campus_id;
        private int grade_id;
        private String alias;
        private String title;
        /**
         * The three time fields are ints, so any JSON value beyond about 2.1 billion fails to
         * parse instead of being truncated.
         */
        private int create_time;
        private int update_time;
        private int delete_time;

        /**
         * Parses a JSON object describing one class on its own, with the same null and error rules
         * as the top-level helper.
         */
        public static ClassesBean objectFromData(String str) {

            return new Gson().fromJson(str, ClassesBean.class);
        }

        public int getAgency_id() {
            return agency_id;
        }

        public String getAlias() {
            return alias;
        }

        public int getCampus_id() {
            return campus_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setCampus_id(int campus_id) {
            this.campus_id = campus_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * One subject with a title, a correct count, and its own list of option entries.
     */
    public static class SubjectsBean {

        private int id;
        private String title;
        /**
         * An int filled straight from JSON. Nothing here checks it against the options list.
         */
        private int correct;
        /**
         * Null when the key is absent. The element type comes from the generic field type, so each
         * entry is built as an OptionsBean.
         */
        private List<OptionsBean> options;

        /**
         * Parses a single subject JSON object, including its nested options.
         */
        public static SubjectsBean objectFromData(String str) {

            return new Gson().fromJson(str, SubjectsBean.class);
        }

        public int getCorrect() {
            return correct;
        }

        public int getId() {
            return id;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getTitle() {
            return title;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Static nested option entry inside a subject, parsed from the elements of the subject's
         * options array.
         */
        public static class OptionsBean {

            private int id;
            private String title;
            private int category;
            private int display_sort;
            private int class_id;
            private int original_page;
            private int original_crop_count;
            private int original_total_score;
            private int raw_id;
            private int original_score;
            private int subject_id;
            private int status;
            /**
             * Declared with a wildcard type, so Gson gives no typed elements. JSON objects come
             * back as maps, numbers as doubles, and strings, booleans and arrays as their plain
             * Java forms.
             */
            private List<?> original;
            private int original_correct_page;

            /**
             * Parses one option JSON object on its own, with the same Gson rules as the other
             * helpers.
             */
            public static OptionsBean objectFromData(String str) {

                return new Gson().fromJson(str, OptionsBean.class);
            }

            public int getCategory() {
                return category;
            }

            public int getClass_id() {
                return class_id;
            }

            public int getDisplay_sort() {
                return display_sort;
            }

            public int getId() {
                return id;
            }

            public int getOriginal_correct_page() {
                return original_correct_page;
            }

            public int getOriginal_crop_count() {
                return original_crop_count;
            }

            public int getOriginal_page() {
                return original_page;
            }

            public int getOriginal_score() {
                return original_score;
            }

            public int getOriginal_total_score() {
                return original_total_score;
            }

            public int getRaw_id() {
                return raw_id;
            }

            public int getStatus() {
                return status;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the loosely typed list as Gson built it. Callers must cast each element to
             * the form Gson produced.
             */
            public List<?> getOriginal() {
                return original;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setDisplay_sort(int display_sort) {
                this.display_sort = display_sort;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOriginal(List<?> original) {
                this.original = original;
            }

            public void setOriginal_correct_page(int original_correct_page) {
                this.original_correct_page = original_correct_page;
            }

            public void setOriginal_crop_count(int original_crop_count) {
                this.original_crop_count = original_crop_count;
            }

            public void setOriginal_page(int original_page) {
                this.original_page = original_page;
            }

            public void setOriginal_score(int original_score) {
                this.original_score = original_score;
            }

            public void setOriginal_total_score(int original_total_score) {
                this.original_total_score = original_total_score;
            }

            public void setRaw_id(int raw_id) {
                this.raw_id = raw_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
