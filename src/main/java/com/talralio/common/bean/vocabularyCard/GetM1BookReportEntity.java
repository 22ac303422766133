/*
 * Plain data holder for one book report with four parts: book, grade, reviews and words, each a
 * nested bean reached through getters and setters. The reviews part nests a content bean that
 * carries aggregate statistics and a per-word list, while the words part holds a flat list of word
 * entries. Most string and list getters in the nested beans replace null or empty values with ""
 * (or "0"), or with a fresh empty list, so callers can chain reads without null checks.
 * Object-valued getters and the top-level getters return the stored reference as is, and every
 * setter stores its argument without checks.
 */
package com.talralio.common.bean.vocabularyCard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * describe：词卡册报告
 */
public class GetM1BookReportEntity {
    /**
     * Reuses the book type nested in GetDevicePlanDetailEntity rather than declaring its own, so a
     * change to that type also changes what this report holds.
     */
    private GetDevicePlanDetailEntity.ContentBean.BookBean book;
    /**
     * Like the other three parts, this is returned by its getter exactly as stored, so it is null
     * until set and callers must check before reading nested fields.
     */
    private GradeBean grade;
    /**
     * The single review record; its content is an object, while the words part below holds a list.
     */
    private ReviewsBean reviews;
    /**
     * The words record; unlike reviews, its content is a list of simple word entries.
     */
    private WordsBean words;

    /**
     * None of the four top-level getters substitutes a default, in contrast to most getters in the
     * nested beans.
     */
    public GetDevicePlanDetailEntity.ContentBean.BookBean getBook() {
        return book;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public ReviewsBean getReviews() {
        return reviews;
    }

    public WordsBean getWords() {
        return words;
    }

    public void setBook(GetDevicePlanDetailEntity.ContentBean.BookBean book) {
        this.book = book;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public void setReviews(ReviewsBean reviews) {
        this.reviews = reviews;
    }

    public void setWords(WordsBean words) {
        this.words = words;
    }

    /**
     * The only nested bean whose getters add no defaults: bg_uri, icon_uri and title come back
     * null if never set.
     */
    public static class GradeBean {
        private String bg_uri;
        /**
         * Stored as int here and in ReviewsBean, but as long in WordsBean.
         */
        private int create_time;
        private int display_sort;
        private String icon_uri;
        private int id;
        private String title;


        /**
         * Returns the raw field, so a null URI reaches the caller unchanged.
         */
        public String getBg_uri() {
            return bg_uri;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDisplay_sort() {
            return display_sort;
        }

        public String getIcon_uri() {
            return icon_uri;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setBg_uri(String bg_uri) {
            this.bg_uri = bg_uri;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDisplay_sort(int display_sort) {
            this.display_sort = display_sort;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Several record fields (book_id, category, device_id, is_done, num, record_date, user_id)
     * also appear in ReviewsBean, but the two classes do not share a type, so a change to one must
     * be copied to the other by hand.
     */
    public static class WordsBean {
        private String book_id;
        private int category;
        /**
         * Nested list of word entries; the getter never returns null, but the setter accepts null.
         */
        private List<ContentBean> content;
        /**
         * The only create_time in this document held as long, so values past the int range fit
         * here but not in GradeBean or ReviewsBean.
         */
        private long create_time;
        private int device_id;
        private int id;
        private int is_done;
        private int num;
        /**
         * Date and update time are kept as strings, and no parsing is done in this class.
         */
        private String record_date;
        private String update_time;
        private String user_id;


        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either case yields
         * ""; a string of spaces is not empty and is returned unchanged.
         */
        public String getBook_id() {
            return TextUtils.isEmpty(book_id) ? "" : book_id;
        }

        public int getCategory() {
            return category;
        }

        /**
         * When the field is null, each call builds a new ArrayList that is not stored back, so
         * adding to the returned list is silently lost. When the field is set, the stored list
         * itself is returned, and changes to it show up in this bean.
         */
        public List<ContentBean> getContent() {
            return content == null ? new ArrayList<>() : content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getDevice_id() {
            return device_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_done() {
            return is_done;
        }

        public int getNum() {
            return num;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "" : record_date;
        }

        public String getUpdate_time() {
            return TextUtils.isEmpty(update_time) ? "" : update_time;
        }

        public String getUser_id() {
            return TextUtils.isEmpty(user_id) ? "" : user_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        /**
         * Null is accepted and later hidden by the getter's empty-list fallback.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Name clashes with ReviewsBean.ContentBean and the ContentBean nested in
         * GetDevicePlanDetailEntity, so code outside must qualify it as WordsBean.ContentBean.
         */
        public static class ContentBean {
            private String force;
            private String word;


            /**
             * Both getters here turn null or "" into "", so an entry with no data reads as two
             * empty strings rather than failing.
             */
            public String getForce() {
                return TextUtils.isEmpty(force) ? "" : force;
            }

            public String getWord() {
                return TextUtils.isEmpty(word) ? "" : word;
            }

            public void setForce(String force) {
                this.force = force;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }

    /**
     * Same record layout as WordsBean except that content is a single object and create_time is an
     * int.
     */
    public static class ReviewsBean {
        private String book_id;
        private int category;
        /**
         * A single nested object, not a list, so its getter has no fallback.
         */
        private ContentBean content;
        /**
         * Declared int; if the source ever sends values beyond the int range, this field cannot
         * hold them the way WordsBean's long can.
         */
        private int create_time;
        private int device_id;
        private int id;
        private int is_done;
        private int num;
        private String record_date;
        private String update_time;
        private String user_id;

        public String getBook_id() {
            return TextUtils.isEmpty(book_id) ? "" : book_id;
        }

        public int getCategory() {
            return category;
        }

        /**
         * Returns null when unset, unlike WordsBean.getContent, so a chain such as
         * getReviews().getContent().getStatistics() needs a null check at each object step.
         */
        public ContentBean getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDevice_id() {
            return device_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_done() {
            return is_done;
        }

        public int getNum() {
            return num;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "" : record_date;
        }

        public String getUpdate_time() {
            return TextUtils.isEmpty(update_time) ? "" : update_time;
        }

        public String getUser_id() {
            return TextUtils.isEmpty(user_id) ? "" : user_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Holds the aggregate statistics and the per-word list. Its string getters fall back to
         * "", except study_schedule, which falls back to "0".
         */
        public static class ContentBean {
            private String current_day;
            private String plan_start_time;
            /**
             * Object-valued, so getStatistics can return null even though every getter inside
             * StatisticsBean is null-safe.
             */
            private StatisticsBean statistics;
            private String study_schedule;
            private String update_time;
            private List<WordArrayBean> word_array;


            /**
             * All string fields here are stored as text, and any date or number parsing is left to
             * the caller.
             */
            public String getCurrent_day() {
                return TextUtils.isEmpty(current_day) ? "" : current_day;
            }

            public String getPlan_start_time() {
                return TextUtils.isEmpty(plan_start_time) ? "" : plan_start_time;
            }

            /**
             * No fallback: returns null when absent.
             */
            public StatisticsBean getStatistics() {
                return statistics;
            }

            /**
             * Defaults to "0" rather than "", so a caller that parses the value as a number gets 0
             * instead of an exception from parsing "". For example, null gives "0", "" gives "0"
             * and "45" gives "45". A value such as " " is not empty and still reaches the parser
             * unchanged.
             */
            public String getStudy_schedule() {
                return TextUtils.isEmpty(study_schedule) ? "0" : study_schedule;
            }

            public String getUpdate_time() {
                return TextUtils.isEmpty(update_time) ? "" : update_time;
            }

            /**
             * Same fallback as WordsBean.getContent: when the field is null, each call returns a
             * new, unstored empty list.
             */
            public List<WordArrayBean> getWord_array() {
                return word_array == null ? new ArrayList<>() : word_array;
            }


            public void setCurrent_day(String current_day) {
                this.current_day = current_day;
            }

            public void setPlan_start_time(String plan_start_time) {
                this.plan_start_time = plan_start_time;
            }

            public void setStatistics(StatisticsBean statistics) {
                this.statistics = statistics;
            }

            public void setStudy_schedule(String study_schedule) {
                this.study_schedule = study_schedule;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setWord_array(List<WordArrayBean> word_array) {
                this.word_array = word_array;
            }


            /**
             * All counts here are strings, not numbers. The three list fields hold plain strings,
             * and nothing in this class links a list's size to the matching count field.
             */
            public static class StatisticsBean {
                /**
                 * Falls back to "" when missing, so parsing it as a number without a check would
                 * fail on an absent value.
                 */
                private String book_num;
                private String more_unknown;
                private String one_known;
                private String one_unknown;
                private String progress;
                private String read;
                /**
                 * Returned by its getter with the same rule as the other two lists: a fresh empty
                 * list when null, otherwise the stored list itself.
                 */
                private List<String> read_list;
                private String remember;
                private List<String> remember_list;
                private String three_unknown;
                private String two_unknown;
                private String un_read;
                private List<String> unknown_list;


                /**
                 * The getters follow one pattern: null or "" becomes "". The only exception is
                 * progress, which becomes "0".
                 */
                public String getBook_num() {
                    return TextUtils.isEmpty(book_num) ? "" : book_num;
                }

                public String getMore_unknown() {
                    return TextUtils.isEmpty(more_unknown) ? "" : more_unknown;
                }

                public String getOne_known() {
                    return TextUtils.isEmpty(one_known) ? "" : one_known;
                }

                public String getOne_unknown() {
                    return TextUtils.isEmpty(one_unknown) ? "" : one_unknown;
                }

                /**
                 * The one statistic that defaults to "0", so it can be parsed directly. For
                 * example, null gives "0", "" gives "0" and "80" gives "80". Any non-numeric text
                 * is still passed through as is.
                 */
                public String getProgress() {
                    return TextUtils.isEmpty(progress) ? "0" : progress;
                }

                public String getRead() {
                    return TextUtils.isEmpty(read) ? "" : read;
                }

                /**
                 * Mutating the result changes the bean only when the field was already non-null.
                 */
                public List<String> getRead_list() {
                    return read_list == null ? new ArrayList<>() : read_list;
                }

                public String getRemember() {
                    return TextUtils.isEmpty(remember) ? "" : remember;
                }

                public List<String> getRemember_list() {
                    return remember_list == null ? new ArrayList<>() : remember_list;
                }

                public String getThree_unknown() {
                    return TextUtils.isEmpty(three_unknown) ? "" : three_unknown;
                }

                public String getTwo_unknown() {
                    return TextUtils.isEmpty(two_unknown) ? "" : two_unknown;
                }

                public String getUn_read() {
                    return TextUtils.isEmpty(un_read) ? "" : un_read;
                }

                public List<String> getUnknown_list() {
                    return unknown_list == null ? new ArrayList<>() : unknown_list;
                }

                public void setBook_num(String book_num) {
                    this.book_num = book_num;
                }

                public void setMore_unknown(String more_unknown) {
                    this.more_unknown = more_unknown;
                }

                public void setOne_known(String one_known) {
                    this.one_known = one_known;
                }

                public void setOne_unknown(String one_unknown) {
                    this.one_unknown = one_unknown;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                public void setRead(String read) {
                    this.read = read;
                }

                public void setRead_list(List<String> read_list) {
                    this.read_list = read_list;
                }

                public void setRemember(String remember) {
                    this.remember = remember;
                }

                public void setRemember_list(List<String> remember_list) {
                    this.remember_list = remember_list;
                }

                public void setThree_unknown(String three_unknown) {
                    this.three_unknown = three_unknown;
                }

                public void setTwo_unknown(String two_unknown) {
                    this.two_unknown = two_unknown;
                }

                public void setUn_read(String un_read) {
                    this.un_read = un_read;
                }

                public void setUnknown_list(List<String> unknown_list) {
                    this.unknown_list = unknown_list;
                }
            }

            /**
             * One row of the per-word list. Every field is a string, and each getter maps null or
             * "" to "", so a row with missing data reads as all empty strings.
             */
            public static class WordArrayBean {
                /**
                 * Counts such as this one are held as text; callers must parse them and handle the
                 * "" fallback.
                 */
                private String arise_cnt;
                private String duration;
                private String last_state;
                private String no_cnt;
                private String remen_state;
                private String study_sch;
                private String word;


                /**
                 * Returns "" for both a missing and an empty value, so callers cannot tell the two
                 * apart.
                 */
                public String getArise_cnt() {
                    return TextUtils.isEmpty(arise_cnt) ? "" : arise_cnt;
                }

                public String getDuration() {
                    return TextUtils.isEmpty(duration) ? "" : duration;
                }

                public String getLast_state() {
                    return TextUtils.isEmpty(last_state) ? "" : last_state;
                }

                public String getNo_cnt() {
                    return TextUtils.isEmpty(no_cnt) ? "" : no_cnt;
                }

                public String getRemen_state() {
                    return TextUtils.isEmpty(remen_state) ? "" : remen_state;
                }

                public String getStudy_sch() {
                    return TextUtils.isEmpty(study_sch) ? "" : study_sch;
                }

                /**
                 * With the "" fallback, entries with no word still come back, and a caller
                 * matching words would treat all of them as equal to "".
                 */
                public String getWord() {
                    return TextUtils.isEmpty(word) ? "" : word;
                }

                public void setArise_cnt(String arise_cnt) {
                    this.arise_cnt = arise_cnt;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public void setLast_state(String last_state) {
                    this.last_state = last_state;
                }

                public void setNo_cnt(String no_cnt) {
                    this.no_cnt = no_cnt;
                }

                public void setRemen_state(String remen_state) {
                    this.remen_state = remen_state;
                }

                public void setStudy_sch(String study_sch) {
                    this.study_sch = study_sch;
                }

                public void setWord(String word) {
                    this.word = word;
                }
            }
        }
    }
}
