/*
 * Holds one record whose analysis_content is a single object with text content, a string id, a
 * title, a creation value and an int upload field. The outer String getters and the content and id
 * getters of AnalysisContentBean map null or empty to "". getAnalysis_content, and the
 * getCreate_time and getTitle getters of the nested class, return stored values, which may be
 * null.
 */
package com.talralio.common.bean.pen;

import android.text.TextUtils;

public class EpenTextExcerEntity {

    /**
     * analysis_content : {"content":"虚假信息：指的是不正确、不完整、误导、伪劣的信息。以伪装的方式隐藏有用的真实的信息。因此,其指的是一种舆论侵害表现方式。","create_time":"","id":"18be5ed5ad700e8a03232fhefh719a01","title":"","upload":0}
     * create_time : 1546586007
     * id : 122
     * label :
     * mode :
     * note : 摘抄1
     * record_date : 2019-01-04
     */

    private AnalysisContentBean analysis_content;
    /**
     * The outer create_time is a long number, while the nested create_time is an Object, so the
     * two must be read differently.
     */
    private long create_time;
    private int id;
    /**
     * image_uri is absent from the sample but still reads as "" when unset.
     */
    private String image_uri;
    private String label;
    private String mode;
    private String note;
    private String record_date;

    public AnalysisContentBean getAnalysis_content() {
        // Returns null when the record has no analysis_content, so callers must check before
        // reading content or id.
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

    public static class AnalysisContentBean {
        /**
         * content : 虚假信息：指的是不正确、不完整、误导、伪劣的信息。以伪装的方式隐藏有用的真实的信息。因此,其指的是一种舆论侵害表现方式。
         * create_time :
         * id : 18be5ed5ad700e8a03232fhefh719a01
         * title :
         * upload : 0
         */

        private String content;
        /**
         * Object-typed, so whatever the parser supplies, including null, is returned unchanged by
         * getCreate_time; String.valueOf on a null value gives "null".
         */
        private Object create_time;
        /**
         * The nested id is a String, unlike the int id of the outer record, so the two cannot be
         * compared directly.
         */
        private String id;
        private Object title;
        /**
         * Int field with no substitution; a parse without this key leaves the int default 0.
         */
        private int upload;

        public String getContent() {
            return TextUtils.isEmpty(content)?"":content;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public String getId() {
            return TextUtils.isEmpty(id)?"":id;
        }

        public Object getTitle() {
            return title;
        }

        public int getUpload() {
            return upload;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public void setUpload(int upload) {
            this.upload = upload;
        }
    }
}
