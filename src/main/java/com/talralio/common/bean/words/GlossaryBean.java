/*
 * Carries a count and a list of glossary entries. Each entry has a word id, name, head, creation
 * date, list of explanation strings, and separate UK and US pronunciation records that each hold a
 * name and a voice string. All types are mutable, Serializable holders with no logic. The count
 * and the data list are independent fields, and nothing here keeps count equal to the list's size.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;
import java.util.List;

public class GlossaryBean implements Serializable {

    /**
     * Set separately from data, so it may differ from data.size(). It is 0 when never set.
     */
    private int count;
    private List<DataBean> data;

    public static class DataBean implements Serializable {

        private String create_date;
        /**
         * Null until set, and each element is one explanation string, so code reading it has to
         * handle both null and an empty list.
         */
        private List<String> explanation_obj;
        private UkBean uk;
        private UsBean us;
        private String word_head;
        private int word_id;
        private String word_name;

        /**
         * Per-entry selection state that starts false on every new entry and changes only through
         * setSelect. It is not transient, so it is serialized along with the other fields.
         */
        private boolean select;

        public String getCreate_date() {
            return create_date;
        }

        public List<String> getExplanation_obj() {
            return explanation_obj;
        }

        public UkBean getUk() {
            return uk;
        }

        public UsBean getUs() {
            return us;
        }

        public String getWord_head() {
            return word_head;
        }

        public int getWord_id() {
            return word_id;
        }

        public String getWord_name() {
            return word_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setExplanation_obj(List<String> explanation_obj) {
            this.explanation_obj = explanation_obj;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setUk(UkBean uk) {
            this.uk = uk;
        }

        public void setUs(UsBean us) {
            this.us = us;
        }

        public void setWord_head(String word_head) {
            this.word_head = word_head;
        }

        public void setWord_id(int word_id) {
            this.word_id = word_id;
        }

        public void setWord_name(String word_name) {
            this.word_name = word_name;
        }

        /**
         * UkBean and UsBean have identical fields but are distinct types, so one cannot be
         * assigned where the other is expected.
         */
        public static class UkBean implements Serializable {

            private String name;
            private String voice;

            public String getName() {
                return name;
            }

            public String getVoice() {
                return voice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }
        }

        public static class UsBean implements Serializable{

            private String name;
            private String voice;

            public String getName() {
                return name;
            }

            public String getVoice() {
                return voice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }
        }
    }


    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
