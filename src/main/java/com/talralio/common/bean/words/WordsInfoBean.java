/*
 * Holds the full detail of one word: the word string and its id, explanation strings, a list of
 * key/value exchange pairs, example sentences, phrases with meanings, UK and US pronunciations,
 * and collect and recite flags. Two pairs of ints hold previous and next ids, one pair on the
 * word_id side and one on the this_id side. All nested types are Serializable, mutable and free of
 * logic. The UK and US types here add an mp3 string and are separate from GlossaryBean's types of
 * the same names.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;
import java.util.List;

public class WordsInfoBean implements Serializable {

    /**
     * 是否是错题
     */
    private int is_recite;
    /**
     * 是否收藏
     */
    private int is_collect;

    /**
     * An ordered list of key/value pairs rather than a map, so duplicate keys can appear and
     * finding a key means scanning the list. Null until set.
     */
    private List<ExchangeObjBean> exchange_obj;
    /**
     * pre_word_id and next_word_id default to 0 when never set, and the class does not distinguish
     * that from a real id of 0.
     */
    private int pre_word_id;
    private int id;
    private String word;
    private UkBean uk;
    private int next_word_id;
    /**
     * pre_this_id and next_this_id are a second neighbour pair, kept apart from the word_id pair.
     * Each of the four ints is set independently.
     */
    private int pre_this_id;
    private int next_this_id;
    private UsBean us;
    /**
     * Same shape as GlossaryBean.DataBean.explanation_obj: a list of plain strings, null until
     * set.
     */
    private List<String> explanation_obj;
    /**
     * Each SentenceBean pairs sen_en with sen_cn, and the list keeps whatever order it was given.
     */
    private List<SentenceBean> sentence;
    private List<PhraseBean> phrase;

    public List<ExchangeObjBean> getExchange_obj() {
        return exchange_obj;
    }

    public int getId() {
        return id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_recite() {
        return is_recite;
    }

    public int getNext_this_id() {
        return next_this_id;
    }

    public int getNext_word_id() {
        return next_word_id;
    }

    public List<PhraseBean> getPhrase() {
        return phrase;
    }

    public int getPre_this_id() {
        return pre_this_id;
    }

    public int getPre_word_id() {
        return pre_word_id;
    }

    public List<SentenceBean> getSentence() {
        return sentence;
    }

    public UkBean getUk() {
        return uk;
    }

    public UsBean getUs() {
        return us;
    }

    public String getWord() {
        return word;
    }

    public void setExchange_obj(List<ExchangeObjBean> exchange_obj) {
        this.exchange_obj = exchange_obj;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_recite(int is_recite) {
        this.is_recite = is_recite;
    }

    public List<String> getExplanation_obj() {
        return explanation_obj;
    }

    public void setExplanation_obj(List<String> explanation_obj) {
        this.explanation_obj = explanation_obj;
    }

    public void setNext_this_id(int next_this_id) {
        this.next_this_id = next_this_id;
    }

    public void setNext_word_id(int next_word_id) {
        this.next_word_id = next_word_id;
    }

    public void setPhrase(List<PhraseBean> phrase) {
        this.phrase = phrase;
    }

    public void setPre_this_id(int pre_this_id) {
        this.pre_this_id = pre_this_id;
    }

    public void setPre_word_id(int pre_word_id) {
        this.pre_word_id = pre_word_id;
    }

    public void setSentence(List<SentenceBean> sentence) {
        this.sentence = sentence;
    }

    public void setUk(UkBean uk) {
        this.uk = uk;
    }

    public void setUs(UsBean us) {
        this.us = us;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * A plain key/value pair. Both strings may be null and neither is checked.
     */
    public static class ExchangeObjBean implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * cizu_name and cizu_mean are set separately, so a phrase can have a name without a meaning,
     * or the reverse.
     */
    public static class PhraseBean implements Serializable{

        private String cizu_name;
        private String cizu_mean;

        public String getCizu_mean() {
            return cizu_mean;
        }

        public String getCizu_name() {
            return cizu_name;
        }

        public void setCizu_mean(String cizu_mean) {
            this.cizu_mean = cizu_mean;
        }

        public void setCizu_name(String cizu_name) {
            this.cizu_name = cizu_name;
        }
    }

    public static class SentenceBean implements Serializable{

        private String sen_en;
        private String sen_cn;

        public String getSen_cn() {
            return sen_cn;
        }

        public String getSen_en() {
            return sen_en;
        }

        public void setSen_cn(String sen_cn) {
            this.sen_cn = sen_cn;
        }

        public void setSen_en(String sen_en) {
            this.sen_en = sen_en;
        }
    }

    /**
     * Adds an mp3 string to the name and voice strings found in GlossaryBean.DataBean.UkBean. The
     * two classes are unrelated types, so values must be copied field by field between them.
     */
    public static class UkBean implements Serializable{

        private String name;
        private String voice;
        private String mp3;

        public String getMp3() {
            return mp3;
        }

        public String getName() {
            return name;
        }

        public String getVoice() {
            return voice;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /**
     * Same three fields as UkBean here, but kept as its own class, so a UsBean cannot be passed
     * where a UkBean is expected.
     */
    public static class UsBean implements Serializable{

        private String name;
        private String voice;
        private String mp3;

        public String getMp3() {
            return mp3;
        }

        public String getName() {
            return name;
        }

        public String getVoice() {
            return voice;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }
}
