/*
 * Represents one word: its word_id, a second int id called this_id, the name, a list of meanings,
 * UK and US pronunciation strings, an int recite value, and a nested VoiceBean with three audio
 * strings. objectFromData builds an instance from a JSON string with Gson. By default Gson matches
 * JSON keys to these snake_case field names exactly, so renaming a field changes which key it
 * reads. The select flag is local state that starts false.
 */
package com.talralio.common.bean.words;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class WordsBean implements Serializable {

    private int is_recite;
    private List<String> mean;
    private String prounce_uk;
    private String prounce_us;
    private int this_id;
    private VoiceBean voice;
    private int word_id;
    private String word_name;

    /**
     * The explicit false matches the Java default. Gson runs the implicit no-argument constructor,
     * so this initializer applies, and select is overwritten only if the JSON has a select key.
     */
    private boolean select = false;

    /**
     * Builds a new Gson on every call. Null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException. Missing keys leave fields at their defaults; for example, {"word_id":5}
     * yields word_id 5 with word_name and mean null.
     */
    public static WordsBean objectFromData(String str) {

        return new Gson().fromJson(str, WordsBean.class);
    }

    public static class VoiceBean implements Serializable {

        private String ph_am_mp3;
        private String ph_en_mp3;
        private String ph_tts_mp3;


        /**
         * Parses a JSON string into a lone VoiceBean under the same Gson rules as
         * WordsBean.objectFromData. Any of the three audio strings absent from the input stays
         * null.
         */
        public static VoiceBean objectFromData(String str) {

            return new Gson().fromJson(str, VoiceBean.class);
        }

        public String getPh_am_mp3() {
            return ph_am_mp3;
        }

        public String getPh_en_mp3() {
            return ph_en_mp3;
        }

        public String getPh_tts_mp3() {
            return ph_tts_mp3;
        }

        public void setPh_am_mp3(String ph_am_mp3) {
            this.ph_am_mp3 = ph_am_mp3;
        }

        public void setPh_en_mp3(String ph_en_mp3) {
            this.ph_en_mp3 = ph_en_mp3;
        }

        public void setPh_tts_mp3(String ph_tts_mp3) {
            this.ph_tts_mp3 = ph_tts_mp3;
        }
    }

    public int getIs_recite() {
        return is_recite;
    }

    public List<String> getMean() {
        return mean;
    }

    public String getProunce_uk() {
        return prounce_uk;
    }

    public String getProunce_us() {
        return prounce_us;
    }

    public int getThis_id() {
        return this_id;
    }

    public VoiceBean getVoice() {
        return voice;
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

    public void setIs_recite(int is_recite) {
        this.is_recite = is_recite;
    }

    public void setMean(List<String> mean) {
        this.mean = mean;
    }

    public void setProunce_uk(String prounce_uk) {
        this.prounce_uk = prounce_uk;
    }

    public void setProunce_us(String prounce_us) {
        this.prounce_us = prounce_us;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setThis_id(int this_id) {
        this.this_id = this_id;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public void setWord_name(String word_name) {
        this.word_name = word_name;
    }
}
