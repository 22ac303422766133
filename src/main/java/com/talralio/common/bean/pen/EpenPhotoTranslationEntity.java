/*
 * Holds one record whose analysis_content is a single object with original and translated text
 * plus two URL fields. The outer String getters and the two text getters of AnalysisContentBean
 * map null or empty to "", while getAnalysis_content and the two URL getters return the stored
 * value, which may be null. Values arrive through setters, and the sample in the class comment
 * shows the JSON shape they mirror.
 */
package com.talralio.common.bean.pen;

import android.text.TextUtils;

public class EpenPhotoTranslationEntity {

    /**
     * analysis_content : {"originalText":"中文的基本单位是“个|，翻译成英文时，一般用个字...","originalUrl":"","translationText":"The basic unit of Chinese is a', and when translating into English, the word is generally used as a word.","translationUrl":""}
     * create_time : 1532594962001
     * id : 1
     * image_uri : 1_20180517162002.png
     * label : 标签
     * mode : 模式
     * note : 备注
     * record_date : 2018-07-26
     */

    private AnalysisContentBean analysis_content;
    /**
     * Held as long; the sample value is larger than Integer.MAX_VALUE, so an int field would
     * overflow.
     */
    private long create_time;
    private int id;
    private String image_uri;
    private String label;
    private String mode;
    private String note;
    private String record_date;

    public AnalysisContentBean getAnalysis_content() {
        // No null substitution here, unlike the list getter in EpenGlossaryEntity: a record
        // without analysis_content returns null, so check it before calling getOriginalText.
        return analysis_content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri)?"":image_uri;
    }

    public String getLabel() {
        return TextUtils.isEmpty(label)?"":label;
    }

    public String getMode() {
        return TextUtils.isEmpty(mode)?"":mode;
    }

    public String getNote() {
        return TextUtils.isEmpty(note)?"":note;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date)?"":record_date;
    }

    public void setAnalysis_content(AnalysisContentBean analysis_content) {
        this.analysis_content = analysis_content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }


    /**
     * A flat pair of texts; unlike the glossary entry, it has no nested dictionary list.
     */
    public static class AnalysisContentBean {
        /**
         * originalText : 中文的基本单位是“个|，翻译成英文时，一般用个字...
         * originalUrl :
         * translationText : The basic unit of Chinese is a', and when translating into English, the word is generally used as a word.
         * translationUrl :
         */

        private String originalText;
        /**
         * originalUrl and translationUrl are Object and returned as stored, so a null or
         * non-String value reaches callers unchanged.
         */
        private Object originalUrl;
        private String translationText;
        private Object translationUrl;

        public String getOriginalText() {
            // Reads as "" for null or empty, so callers may use it in string operations without a
            // null check.
            return TextUtils.isEmpty(originalText)?"":originalText;
        }

        public Object getOriginalUrl() {
            return originalUrl;
        }

        public String getTranslationText() {
            return TextUtils.isEmpty(translationText)?"":translationText;
        }

        public Object getTranslationUrl() {
            return translationUrl;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public void setOriginalUrl(Object originalUrl) {
            this.originalUrl = originalUrl;
        }

        public void setTranslationText(String translationText) {
            this.translationText = translationText;
        }

        public void setTranslationUrl(Object translationUrl) {
            this.translationUrl = translationUrl;
        }
    }
}
