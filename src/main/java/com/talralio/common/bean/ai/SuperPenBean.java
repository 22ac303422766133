/*
 * Holds one pen record: ids, an image URI, analysis text, and two time fields. create_time is a
 * long and record_date is a String, so the class applies no date format or time unit to either.
 */
package com.talralio.common.bean.ai;

public class SuperPenBean {

    private int id;
    private int subject_id;
    private String image_uri;
    private String analysis_content;
    /**
     * A long, so a value outside int range fits. The class does not fix the unit.
     */
    private long create_time;
    /**
     * Kept as text exactly as given. Nothing here parses it or checks it against create_time.
     */
    private String record_date;

    public String getAnalysis_content() {
        return analysis_content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getRecord_date() {
        return record_date;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setAnalysis_content(String analysis_content) {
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

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
