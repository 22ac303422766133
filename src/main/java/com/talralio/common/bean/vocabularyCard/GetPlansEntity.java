/*
 * Holds a plan response as a tree of plain data classes: a group id and a list of PlansBean. Each
 * PlansBean carries ids, dates and device fields plus one ContentBean, which holds a BookBean,
 * several counts kept as strings, and word lists grouped in a few shapes. No method computes
 * anything; each field has its own getter and setter, and every toString prints the raw fields.
 * String getters turn null or empty into "" (two BookBean counters give "0" instead). Object and
 * list getters other than getPlans return null when unset.
 */
package com.talralio.common.bean.vocabularyCard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder whose only state is the group id and the plan list. Because group_id is a
 * primitive int, it reads 0 until setGroup_id is called.
 */
public class GetPlansEntity {

    private int group_id;
    /**
     * May stay null; getPlans hides that from readers, but toString does not.
     */
    private List<PlansBean> plans;

    public int getGroup_id() {
        return group_id;
    }

    /**
     * When plans is set, this returns that same list, so edits made through it change this object.
     * When plans is null, each call builds a new empty ArrayList, and anything added to it is lost
     * because it is never stored back. Attach a list with setPlans if additions must persist.
     */
    public List<PlansBean> getPlans() {
        return plans == null ? new ArrayList<>() : plans;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Stores the reference as given without copying, so later changes to the caller's list show up
     * here. Passing null makes getPlans fall back to fresh empty lists again.
     */
    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset list shows as "plans=null" even though getPlans would
        // return an empty list.
        return "GetPlansEntity{" +
                "group_id=" + group_id +
                ", plans=" + plans +
                '}';
    }

    /**
     * One plan entry. Its int and long fields read 0 until set and its String fields are null
     * until set, while the String getters report null as "".
     */
    public static class PlansBean {

        private int id;
        private int user_id;
        private int device_id;
        /**
         * Unlike the int ids beside it, book_id is a String, so it needs string comparison rather
         * than ==.
         */
        private String book_id;
        /**
         * Null until setContent is called; getContent passes the null through, so check it before
         * reading the nested ContentBean.
         */
        private ContentBean content;
        private String plan_date;
        private int status;
        private String record_date;
        /**
         * A long here, but BookBean has a String field of the same name, so values cannot be moved
         * between them without conversion.
         */
        private long create_time;
        private String device_name;
        private String imei;

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as
         * "". For example, null gives "", "" gives "", and "12" gives "12". A string of only
         * spaces is not empty and is returned unchanged. The other String getters in this file
         * follow the same pattern.
         */
        public String getBook_id() {
            return TextUtils.isEmpty(book_id) ? "" : book_id;
        }

        /**
         * Returns the field as stored, so this is null when no content was set.
         */
        public ContentBean getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return TextUtils.isEmpty(device_name) ? "" : device_name;
        }

        public int getId() {
            return id;
        }

        public String getImei() {
            return TextUtils.isEmpty(imei) ? "" : imei;
        }

        public String getPlan_date() {
            return TextUtils.isEmpty(plan_date) ? "" : plan_date;
        }

        public String getRecord_date() {
            return TextUtils.isEmpty(record_date) ? "" : record_date;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setPlan_date(String plan_date) {
            this.plan_date = plan_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // Prints raw fields, so unset strings appear as 'null'. The content part is produced
            // by ContentBean.toString, which in turn prints its nested beans and lists.
            return "PlansBean{" +
                    "id=" + id +
                    ", user_id=" + user_id +
                    ", device_id=" + device_id +
                    ", book_id='" + book_id + '\'' +
                    ", content=" + content +
                    ", plan_date='" + plan_date + '\'' +
                    ", status=" + status +
                    ", record_date='" + record_date + '\'' +
                    ", create_time=" + create_time +
                    ", device_name='" + device_name + '\'' +
                    ", imei='" + imei + '\'' +
                    '}';
        }

        /**
         * Detail for one plan: book data, a set of counts stored as strings, and several word
         * lists. All list fields and book stay null until their setters run.
         */
        public static class ContentBean {

            private String bookname;
            private String study_day;
            private String current_day;
            /**
             * task_num through base_num hold numbers as strings. Their getters return "" for null
             * or empty, so any parsing has to handle that case.
             */
            private String task_num;
            private String pre_num;
            private String next_num;
            private String maximum;
            private String base_num;
            /**
             * Null until setBook is called; getBook returns it unchanged.
             */
            private BookBean book;
            /**
             * A list of lists: each inner list holds NewArrayBean items. review_array below has
             * the same two-level shape with ReviewArrayBean.
             */
            private List<List<NewArrayBean>> new_array;
            private List<List<ReviewArrayBean>> review_array;
            /**
             * Inside ContentBean, WordArrayBean resolves to ContentBean's own nested class
             * declared further down, not the one nested in DayArrayBean.
             */
            private List<WordArrayBean> word_array;

            private List<PlanWordArrayBean> plan_word_array;
            private List<DayArrayBean> day_array;
            private String word_total;
            /**
             * Plain strings rather than beans, and null until setRememberList is called.
             */
            private List<String> rememberList;

            private List<StudyArrayBean> study_array;

            public String getBase_num() {
                return TextUtils.isEmpty(base_num) ? "" : base_num;
            }

            public BookBean getBook() {
                return book;
            }

            public String getBookname() {
                return TextUtils.isEmpty(bookname) ? "" : bookname;
            }

            public String getCurrent_day() {
                return TextUtils.isEmpty(current_day) ? "" : current_day;
            }

            /**
             * Unlike getPlans, this returns null when unset rather than an empty list, so a null
             * check is needed before iterating.
             */
            public List<DayArrayBean> getDay_array() {
                return day_array;
            }

            public String getMaximum() {
                return TextUtils.isEmpty(maximum) ? "" : maximum;
            }

            /**
             * Returns the stored outer list itself, so changes to it or to its inner lists alter
             * this object. It is null when unset.
             */
            public List<List<NewArrayBean>> getNew_array() {
                return new_array;
            }

            public String getNext_num() {
                return TextUtils.isEmpty(next_num) ? "" : next_num;
            }

            public List<PlanWordArrayBean> getPlan_word_array() {
                return plan_word_array;
            }

            public String getPre_num() {
                return TextUtils.isEmpty(pre_num) ? "" : pre_num;
            }

            public List<String> getRememberList() {
                return rememberList;
            }

            public List<List<ReviewArrayBean>> getReview_array() {
                return review_array;
            }

            public List<StudyArrayBean> getStudy_array() {
                return study_array;
            }

            public String getStudy_day() {
                return TextUtils.isEmpty(study_day) ? "" : study_day;
            }

            /**
             * Because counts are strings, converting one must allow for the "" returned when it is
             * null or empty. Integer.parseInt("") throws NumberFormatException, while "15" parses
             * to 15.
             */
            public String getTask_num() {
                return TextUtils.isEmpty(task_num) ? "" : task_num;
            }

            /**
             * Returns ContentBean.WordArrayBean items, which cannot be mixed with DayArrayBean's
             * word lists.
             */
            public List<WordArrayBean> getWord_array() {
                return word_array;
            }

            public String getWord_total() {
                return TextUtils.isEmpty(word_total) ? "" : word_total;
            }

            public void setBase_num(String base_num) {
                this.base_num = base_num;
            }

            public void setBook(BookBean book) {
                this.book = book;
            }

            public void setBookname(String bookname) {
                this.bookname = bookname;
            }

            public void setCurrent_day(String current_day) {
                this.current_day = current_day;
            }

            public void setDay_array(List<DayArrayBean> day_array) {
                this.day_array = day_array;
            }

            public void setMaximum(String maximum) {
                this.maximum = maximum;
            }

            public void setNew_array(List<List<NewArrayBean>> new_array) {
                this.new_array = new_array;
            }

            public void setNext_num(String next_num) {
                this.next_num = next_num;
            }

            public void setPlan_word_array(List<PlanWordArrayBean> plan_word_array) {
                this.plan_word_array = plan_word_array;
            }

            public void setPre_num(String pre_num) {
                this.pre_num = pre_num;
            }

            public void setRememberList(List<String> rememberList) {
                this.rememberList = rememberList;
            }

            public void setReview_array(List<List<ReviewArrayBean>> review_array) {
                this.review_array = review_array;
            }

            public void setStudy_array(List<StudyArrayBean> study_array) {
                this.study_array = study_array;
            }

            public void setStudy_day(String study_day) {
                this.study_day = study_day;
            }

            public void setTask_num(String task_num) {
                this.task_num = task_num;
            }

            public void setWord_array(List<WordArrayBean> word_array) {
                this.word_array = word_array;
            }

            public void setWord_total(String word_total) {
                this.word_total = word_total;
            }

            @Override
            public String toString() {
                // Prints every field raw, including the nested lists through their elements'
                // toString, so unset fields show as null.
                return "ContentBean{" +
                        "bookname='" + bookname + '\'' +
                        ", study_day='" + study_day + '\'' +
                        ", current_day='" + current_day + '\'' +
                        ", task_num='" + task_num + '\'' +
                        ", pre_num='" + pre_num + '\'' +
                        ", next_num='" + next_num + '\'' +
                        ", maximum='" + maximum + '\'' +
                        ", base_num='" + base_num + '\'' +
                        ", book=" + book +
                        ", new_array=" + new_array +
                        ", review_array=" + review_array +
                        ", word_array=" + word_array +
                        ", plan_word_array=" + plan_word_array +
                        ", day_array=" + day_array +
                        ", word_total='" + word_total + '\'' +
                        ", rememberList=" + rememberList +
                        ", study_array=" + study_array +
                        '}';
            }

            /**
             * One studied word with four int counters or states. Each reads 0 until set, which
             * cannot be told apart from a stored 0.
             */
            public static class StudyArrayBean {

                private String word;
                private int last_state;
                private int no_cnt;
                private int arise_cnt;
                private int remen_state;

                public int getArise_cnt() {
                    return arise_cnt;
                }

                public int getLast_state() {
                    return last_state;
                }

                public int getNo_cnt() {
                    return no_cnt;
                }

                public int getRemen_state() {
                    return remen_state;
                }

                /**
                 * Same null-or-empty to "" rule as the other String getters.
                 */
                public String getWord() {
                    return TextUtils.isEmpty(word) ? "" : word;
                }

                public void setArise_cnt(int arise_cnt) {
                    this.arise_cnt = arise_cnt;
                }

                public void setLast_state(int last_state) {
                    this.last_state = last_state;
                }

                public void setNo_cnt(int no_cnt) {
                    this.no_cnt = no_cnt;
                }

                public void setRemen_state(int remen_state) {
                    this.remen_state = remen_state;
                }

                public void setWord(String word) {
                    this.word = word;
                }

                @Override
                public String toString() {
                    return "StudyArrayBean{" +
                            "word='" + word + '\'' +
                            ", last_state=" + last_state +
                            ", no_cnt=" + no_cnt +
                            ", arise_cnt=" + arise_cnt +
                            ", remen_state=" + remen_state +
                            '}';
                }
            }

            /**
             * Per-day figures, all held as strings, with that day's own word list.
             */
            public static class DayArrayBean {

                private String day;
                private String task;
                private String sumTask;
                private String new_number;
                private String forget_number;
                private String review_number;
                /**
                 * Inside DayArrayBean, WordArrayBean means the class nested just below, which
                 * shadows ContentBean.WordArrayBean. A list of one type is not assignable to a
                 * list of the other.
                 */
                private List<WordArrayBean> word_array;

                public String getDay() {
                    return TextUtils.isEmpty(day) ? "" : day;
                }

                public String getForget_number() {
                    return TextUtils.isEmpty(forget_number) ? "" : forget_number;
                }

                public String getNew_number() {
                    return TextUtils.isEmpty(new_number) ? "" : new_number;
                }

                public String getReview_number() {
                    return TextUtils.isEmpty(review_number) ? "" : review_number;
                }

                public String getSumTask() {
                    return TextUtils.isEmpty(sumTask) ? "" : sumTask;
                }

                public String getTask() {
                    return TextUtils.isEmpty(task) ? "" : task;
                }

                /**
                 * Null when unset; returned as stored, not copied.
                 */
                public List<WordArrayBean> getWord_array() {
                    return word_array;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setForget_number(String forget_number) {
                    this.forget_number = forget_number;
                }

                public void setNew_number(String new_number) {
                    this.new_number = new_number;
                }

                public void setReview_number(String review_number) {
                    this.review_number = review_number;
                }

                public void setSumTask(String sumTask) {
                    this.sumTask = sumTask;
                }

                public void setTask(String task) {
                    this.task = task;
                }

                public void setWord_array(List<WordArrayBean> word_array) {
                    this.word_array = word_array;
                }

                @Override
                public String toString() {
                    return "DayArrayBean{" +
                            "day='" + day + '\'' +
                            ", task='" + task + '\'' +
                            ", sumTask='" + sumTask + '\'' +
                            ", new_number='" + new_number + '\'' +
                            ", forget_number='" + forget_number + '\'' +
                            ", review_number='" + review_number + '\'' +
                            ", word_array=" + word_array +
                            '}';
                }

                /**
                 * Has the same fields and getters as ContentBean.WordArrayBean but is a separate
                 * type. Converting between the two means copying word and force one by one.
                 */
                public static class WordArrayBean {

                    private String word;
                    private String force;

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

                    @Override
                    public String toString() {
                        return "WordArrayBean{" +
                                "word='" + word + '\'' +
                                ", force='" + force + '\'' +
                                '}';
                    }
                }
            }

            /**
             * Every field is a String, including id, status, record_date and create_time, which
             * PlansBean holds as int, long or String. Values from the two classes need conversion
             * before comparing.
             */
            public static class BookBean {

                private String id;
                private String grade_id;
                private String outline_id;
                private String book_name;
                private String book_alias;
                private String book_sname;
                private String cover_uri;
                private String diploma;
                private String recommend;
                private String down_uri;
                private String coin;
                private String num;
                private String display_sort;
                private String status;
                private String record_date;
                private String create_time;
                private String rnum;

                public String getBook_alias() {
                    return TextUtils.isEmpty(book_alias) ? "" : book_alias;
                }

                public String getBook_name() {
                    return TextUtils.isEmpty(book_name) ? "" : book_name;
                }

                public String getBook_sname() {
                    return TextUtils.isEmpty(book_sname) ? "" : book_sname;
                }

                public String getCoin() {
                    return TextUtils.isEmpty(coin) ? "" : coin;
                }

                public String getCover_uri() {
                    return TextUtils.isEmpty(cover_uri) ? "" : cover_uri;
                }

                public String getCreate_time() {
                    return TextUtils.isEmpty(create_time) ? "" : create_time;
                }

                public String getDiploma() {
                    return TextUtils.isEmpty(diploma) ? "" : diploma;
                }

                public String getDisplay_sort() {
                    return TextUtils.isEmpty(display_sort) ? "" : display_sort;
                }

                public String getDown_uri() {
                    return TextUtils.isEmpty(down_uri) ? "" : down_uri;
                }

                public String getGrade_id() {
                    return TextUtils.isEmpty(grade_id) ? "" : grade_id;
                }

                public String getId() {
                    return TextUtils.isEmpty(id) ? "" : id;
                }

                /**
                 * Defaults to "0" instead of "" so the value can be parsed as a number. For
                 * example, null and "" both give "0" and "30" gives "30", but a string of spaces
                 * is still returned as is.
                 */
                public String getNum() {
                    return TextUtils.isEmpty(num) ? "0" : num;
                }

                public String getOutline_id() {
                    return TextUtils.isEmpty(outline_id) ? "" : outline_id;
                }

                public String getRecommend() {
                    return TextUtils.isEmpty(recommend) ? "" : recommend;
                }

                public String getRecord_date() {
                    return TextUtils.isEmpty(record_date) ? "" : record_date;
                }

                /**
                 * Same "0" default as getNum: null or "" gives "0".
                 */
                public String getRnum() {
                    return TextUtils.isEmpty(rnum) ? "0" : rnum;
                }

                public String getStatus() {
                    return TextUtils.isEmpty(status) ? "" : status;
                }

                public void setBook_alias(String book_alias) {
                    this.book_alias = book_alias;
                }

                public void setBook_name(String book_name) {
                    this.book_name = book_name;
                }

                public void setBook_sname(String book_sname) {
                    this.book_sname = book_sname;
                }

                public void setCoin(String coin) {
                    this.coin = coin;
                }

                public void setCover_uri(String cover_uri) {
                    this.cover_uri = cover_uri;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setDiploma(String diploma) {
                    this.diploma = diploma;
                }

                public void setDisplay_sort(String display_sort) {
                    this.display_sort = display_sort;
                }

                public void setDown_uri(String down_uri) {
                    this.down_uri = down_uri;
                }

                public void setGrade_id(String grade_id) {
                    this.grade_id = grade_id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public void setOutline_id(String outline_id) {
                    this.outline_id = outline_id;
                }

                public void setRecommend(String recommend) {
                    this.recommend = recommend;
                }

                public void setRecord_date(String record_date) {
                    this.record_date = record_date;
                }

                public void setRnum(String rnum) {
                    this.rnum = rnum;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                @Override
                public String toString() {
                    // Prints raw fields, so an unset num shows as num='null' even though getNum
                    // returns "0".
                    return "BookBean{" +
                            "id='" + id + '\'' +
                            ", grade_id='" + grade_id + '\'' +
                            ", outline_id='" + outline_id + '\'' +
                            ", book_name='" + book_name + '\'' +
                            ", book_alias='" + book_alias + '\'' +
                            ", book_sname='" + book_sname + '\'' +
                            ", cover_uri='" + cover_uri + '\'' +
                            ", diploma='" + diploma + '\'' +
                            ", recommend='" + recommend + '\'' +
                            ", down_uri='" + down_uri + '\'' +
                            ", coin='" + coin + '\'' +
                            ", num='" + num + '\'' +
                            ", display_sort='" + display_sort + '\'' +
                            ", status='" + status + '\'' +
                            ", record_date='" + record_date + '\'' +
                            ", create_time='" + create_time + '\'' +
                            ", rnum='" + rnum + '\'' +
                            '}';
                }
            }

            /**
             * Element type of the inner lists in new_array. Both getters map null or empty to "".
             */
            public static class NewArrayBean {

                private String word;
                private String force;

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

                @Override
                public String toString() {
                    return "NewArrayBean{" +
                            "word='" + word + '\'' +
                            ", force='" + force + '\'' +
                            '}';
                }
            }

            /**
             * Element type of the inner lists in review_array. It has the same shape as
             * NewArrayBean but is a distinct class.
             */
            public static class ReviewArrayBean {

                private String word;
                private String force;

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

                @Override
                public String toString() {
                    return "ReviewArrayBean{" +
                            "word='" + word + '\'' +
                            ", force='" + force + '\'' +
                            '}';
                }
            }

            /**
             * Element type of ContentBean.word_array. It has the same fields as the other word
             * beans here but is not interchangeable with them.
             */
            public static class WordArrayBean {

                private String word;
                private String force;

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

                @Override
                public String toString() {
                    return "WordArrayBean{" +
                            "word='" + word + '\'' +
                            ", force='" + force + '\'' +
                            '}';
                }
            }

            /**
             * Element type of plan_word_array, with the same word and force pair as the other word
             * beans.
             */
            public static class PlanWordArrayBean {

                private String word;
                private String force;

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

                @Override
                public String toString() {
                    return "PlanWordArrayBean{" +
                            "word='" + word + '\'' +
                            ", force='" + force + '\'' +
                            '}';
                }
            }
        }
    }
}
