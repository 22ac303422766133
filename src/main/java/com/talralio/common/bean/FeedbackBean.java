/*
 * Mutable holder for one feedback record made of scalar fields, a list of AnswersBean replies and
 * a file URI string, all passed through unchecked accessors. id, type and status are boxed Integer
 * and read null when never set, unlike create_time, which defaults to 0. FileUri is a separate
 * id-plus-URI pair that the outer class never references.
 */
package com.talralio.common.bean;

import java.util.ArrayList;

public class FeedbackBean {

    /**
     * Unboxing a null from getId, getType or getStatus into an int throws NullPointerException.
     */
    private Integer id;
    private Integer type;
    private Integer status;
    private long create_time;
    private String user_id;
    private String opt;
    private String contact;
    private String devices;
    private String version;
    private String content;
    /**
     * Declared as ArrayList rather than List, so setAnswers accepts only ArrayList instances; the
     * reference is kept without copying and is null until set.
     */
    private ArrayList<AnswersBean> answers;
    private String file_uri;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswersBean> answers) {
        this.answers = answers;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    /**
     * One reply inside answers. Its id is a boxed Integer that may be null, its create_time is a
     * primitive long that reads 0 when absent, and record_date is kept as a raw String.
     */
    public static class AnswersBean {

        private Integer id;
        private String content;
        private long create_time;
        private String record_date;
        private String image_uri;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getRecord_date() {
            return record_date;
        }

        public void setRecord_date(String record_date) {
            this.record_date = record_date;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }
    }

    /**
     * Has the same two fields as FeedbackReq but is a distinct type, so values must be copied
     * field by field between the two.
     */
    public static class FileUri {

        private int file_id;
        private String file_uri;

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getFile_uri() {
            return file_uri;
        }

        public void setFile_uri(String file_uri) {
            this.file_uri = file_uri;
        }
    }
}
