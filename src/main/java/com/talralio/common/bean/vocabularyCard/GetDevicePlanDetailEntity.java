/*
 * Models one plan record as a tree of plain data holders. The outer entity carries ids, dates,
 * status and counters plus a ContentBean, which carries per-plan strings and a BookBean, and
 * ContentBean also declares several nested word and day holders. Data goes in only through setters
 * and out through getters, with no validation, parsing or cross-field logic. Most string getters
 * turn null or empty into "", BookBean's num and rnum turn it into "0", and a few getters return
 * the raw field.
 */
package com.talralio.common.bean.vocabularyCard;

import android.text.TextUtils;

/**
 * Its int and long fields read 0 when never set, and content stays null until setContent is
 * called, so callers of getContent must handle null.
 */
public class GetDevicePlanDetailEntity {

    private int id;
    private String user_id;
    private int device_id;
    private String book_id;
    private ContentBean content;
    private String plan_date;
    private int status;
    private String record_date;
    /**
     * Held as a long, while BookBean keeps its own create_time as a String; nothing in these
     * classes converts one into the other.
     */
    private long create_time;
    private String usg_num;
    private String pp_num;

    /**
     * Maps both null and "" to "" via TextUtils.isEmpty: a stored null yields "", and "b12" is
     * returned as is. The other normalized getters follow the same rule.
     */
    public String getBook_id() {
        return TextUtils.isEmpty(book_id) ? "" : book_id;
    }

    /**
     * Returns the stored ContentBean reference itself, so changes made through it are seen by this
     * entity.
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

    public int getId() {
        return id;
    }

    /**
     * plan_date stays a string and is never parsed as a date or checked for format, so any text,
     * including a malformed date, comes back as stored.
     */
    public String getPlan_date() {
        return TextUtils.isEmpty(plan_date) ? "" : plan_date;
    }

    /**
     * Returns pp_num unchanged, so it may be null, unlike normalized string getters such as
     * getBook_id.
     */
    public String getPp_num() {
        return pp_num;
    }

    /**
     * record_date is kept apart from plan_date; this class never fills one from the other.
     */
    public String getRecord_date() {
        return TextUtils.isEmpty(record_date) ? "" : record_date;
    }

    /**
     * No range is enforced: whatever int was set is returned, and 0 if none was.
     */
    public int getStatus() {
        return status;
    }

    /**
     * user_id is a String while id and device_id are ints, so ids in this record arrive as
     * different types.
     */
    public String getUser_id() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    /**
     * Like getPp_num, this passes usg_num through unchanged and may return null.
     */
    public String getUsg_num() {
        return usg_num;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    /**
     * Accepts null, which makes getContent return null and toString print content=null.
     */
    public void setContent(ContentBean content) {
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

    public void setPlan_date(String plan_date) {
        this.plan_date = plan_date;
    }

    public void setPp_num(String pp_num) {
        this.pp_num = pp_num;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsg_num(String usg_num) {
        this.usg_num = usg_num;
    }

    @Override
    public String toString() {
        // The output starts with the label PlansBean, so logs show that name for this type.
        // Content is embedded through ContentBean.toString, which in turn embeds
        // BookBean.toString; a null content or book prints as null instead of throwing.
        return "PlansBean{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", device_id=" + device_id +
                ", book_id='" + book_id + '\'' +
                ", content=" + content +
                ", plan_date='" + plan_date + '\'' +
                ", status=" + status +
                ", record_date='" + record_date + '\'' +
                ", create_time=" + create_time +
                ", usg_num='" + usg_num + '\'' +
                ", pp_num='" + pp_num + '\'' +
                '}';
    }

    /**
     * Per-plan content kept entirely as strings, even values such as task_num and study_day, so
     * callers must parse them to do arithmetic. A getter yields "" rather than a number when the
     * value is missing.
     */
    public static class ContentBean {

        private String bookname;
        private String study_day;
        private String current_day;
        private String task_num;
        private String pre_num;
        private String next_num;
        private String maximum;
        private String base_num;
        private BookBean book;
        private String word_total;
        /**
         * Starts as "1" when an instance is created and keeps that value until a setter replaces
         * it; setIs_first(null) stores null.
         */
        private String is_first = "1";


        /**
         * base_num, like the other ContentBean values, comes back as "" when unset, so
         * Integer.parseInt on it would throw; parse only after checking for empty.
         */
        public String getBase_num() {
            return TextUtils.isEmpty(base_num) ? "" : base_num;
        }

        /**
         * Returns the stored BookBean, or null if none was set; nothing here builds a default.
         */
        public BookBean getBook() {
            return book;
        }

        public String getBookname() {
            return TextUtils.isEmpty(bookname) ? "" : bookname;
        }

        /**
         * current_day and study_day are independent strings; nothing here compares or orders them.
         */
        public String getCurrent_day() {
            return TextUtils.isEmpty(current_day) ? "" : current_day;
        }

        /**
         * Returns is_first unchanged with no empty check, so it can be null or "" if either was
         * set, unlike the sibling getters.
         */
        public String getIs_first() {
            return is_first;
        }

        /**
         * maximum is text too, so comparing it with task_num means parsing both first; as strings,
         * "10" orders before "9".
         */
        public String getMaximum() {
            return TextUtils.isEmpty(maximum) ? "" : maximum;
        }

        public String getNext_num() {
            return TextUtils.isEmpty(next_num) ? "" : next_num;
        }

        public String getPre_num() {
            return TextUtils.isEmpty(pre_num) ? "" : pre_num;
        }

        public String getStudy_day() {
            return TextUtils.isEmpty(study_day) ? "" : study_day;
        }

        public String getTask_num() {
            return TextUtils.isEmpty(task_num) ? "" : task_num;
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

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }

        public void setMaximum(String maximum) {
            this.maximum = maximum;
        }

        public void setNext_num(String next_num) {
            this.next_num = next_num;
        }

        public void setPre_num(String pre_num) {
            this.pre_num = pre_num;
        }

        public void setStudy_day(String study_day) {
            this.study_day = study_day;
        }

        public void setTask_num(String task_num) {
            this.task_num = task_num;
        }

        public void setWord_total(String word_total) {
            this.word_total = word_total;
        }

        @Override
        public String toString() {
            return "ContentBean{" +
                    "bookname='" + bookname + '\'' +
                    ", study_day='" + study_day + '\'' +
                    ", current_day='" + current_day + '\'' +
                    ", task_num='" + task_num + '\'' +
                    ", pre_num='" + pre_num + '\'' +
                    ", next_num='" + next_num + '\'' +
                    ", maximum='" + maximum + '\'' +
                    ", base_num='" + base_num + '\'' +
                    ", is_first='" + is_first + '\'' +
                    ", book=" + book +
                    ", word_total='" + word_total + '\'' +
                    '}';
        }

        /**
         * A book record in which every value, including id, grade_id and create_time, is a String.
         * Each getter normalizes null or empty: to "" for most fields and to "0" for num and rnum.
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
            /**
             * display_sort is a String, so sorting on it directly is lexical: "10" sorts before
             * "2" unless both are parsed first.
             */
            private String display_sort;
            /**
             * Unlike the outer entity's int status, this status is a String and reads "" when
             * unset.
             */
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

            /**
             * Returned as text with no URI parsing or validation; an empty value comes back as "".
             */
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

            /**
             * id is a String here, unlike the outer entity's int id, so compare it with equals
             * rather than ==.
             */
            public String getId() {
                return TextUtils.isEmpty(id) ? "" : id;
            }

            /**
             * Falls back to "0" instead of "", so Integer.parseInt(getNum()) gives 0 for a missing
             * num rather than throwing NumberFormatException. A non-numeric stored value is still
             * returned as is.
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
             * Same "0" fallback as getNum: null or "" gives "0", while "7" is returned as "7".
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
                // Prints raw fields, so a missing num or rnum appears as null here even though
                // their getters give "0".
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
         * Holds day, task, sumTask and three *_number values as strings, each returned as "" when
         * null or empty. It also nests its own WordArrayBean.
         */
        public static class DayArrayBean {

            private String day;
            private String task;
            private String sumTask;
            private String new_number;
            private String forget_number;
            private String review_number;

            /**
             * day is plain text with no calendar parsing, so "" stands for both a missing and an
             * empty day.
             */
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

            @Override
            public String toString() {
                return "DayArrayBean{" +
                        "day='" + day + '\'' +
                        ", task='" + task + '\'' +
                        ", sumTask='" + sumTask + '\'' +
                        ", new_number='" + new_number + '\'' +
                        ", forget_number='" + forget_number + '\'' +
                        ", review_number='" + review_number + '\'' +
                        '}';
            }

            /**
             * Distinct from ContentBean.WordArrayBean although the two look the same. Its full
             * name is ContentBean.DayArrayBean.WordArrayBean, so an import or reference must pick
             * the intended one, and an instance of one cannot be assigned to the other.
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
         * Mixes four int fields, which read 0 when unset, with a word string that reads "" when
         * null or empty; the int getters have no empty case.
         */
        public static class StudyArrayBean {

            private int arise_cnt;
            private int last_state;
            private int no_cnt;
            private int remen_state;
            private String word;

            /**
             * Returns the stored int unchanged; the setter does not reject negative values.
             */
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

            /**
             * Prints word first even though it is declared last, and the other fields also follow
             * an order different from their declarations.
             */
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
         * A word and force pair, both strings normalized to "". Its shape matches WordArrayBean,
         * ReviewArrayBean and NewArrayBean, yet the four are separate types with no common
         * superclass or interface beyond Object, so code cannot use them interchangeably without
         * converting.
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

        /**
         * This is ContentBean.WordArrayBean: the same word and force shape as the class nested
         * inside DayArrayBean, but a different type.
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
         * force is a String like word, so any numeric use needs parsing; an unset force reads "".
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
         * Same two-field layout as ReviewArrayBean; its toString labels output NewArrayBean, so
         * logs tell the two apart.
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
    }
}
