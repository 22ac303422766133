/*
 * Holds a list of textbook entries plus an is_new_user int that belongs to the whole result rather
 * than to each book. Each ListBean carries the book's id, name, grade name, image string and word
 * count, a tag held both as an int and as a name, and a button label string. The classes are
 * Serializable, mutable and have no logic. Nothing ties tag to tag_name or checks word_num against
 * anything.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;
import java.util.List;

public class TextBooksIndexBean implements Serializable {

    /**
     * Same int field name as in IsNewUserBean, but the two types are unrelated and share no code.
     */
    private int is_new_user;
    private List<ListBean> list;

    public static class ListBean implements Serializable {
        private String book_name;
        private String grade_name;
        /**
         * Stored as a plain string, and nothing here checks its format.
         */
        private String book_image;
        private int word_num;
        private int id;
        private String tag_name;
        /**
         * tag and tag_name are set independently, so changing one does not update the other.
         */
        private int tag;
        private String btn_name;

        public String getBook_image() {
            return book_image;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public int getId() {
            return id;
        }

        public int getTag() {
            return tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public int getWord_num() {
            return word_num;
        }

        public void setBook_image(String book_image) {
            this.book_image = book_image;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setWord_num(int word_num) {
            this.word_num = word_num;
        }
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
