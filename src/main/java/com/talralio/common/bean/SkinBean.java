/*
 * Plain record that describes a file by its URI, name and version, along with an id, status, type,
 * language id, content string, and creation, start and end times. Getters return fields exactly as
 * set, so unset strings read as null and unset ints read as 0. Callers cannot tell that 0 apart
 * from a real stored 0.
 */
package com.talralio.common.bean;

public class SkinBean {

    private int id;
    private String version;
    private String file_uri;
    private String file_name;
    /**
     * create_time is an int while start_time and end_time are strings, so the two kinds of time
     * need different handling before they can be compared.
     */
    private int create_time;
    private int status;
    private String start_time;
    private String end_time;
    /**
     * Nothing here limits status, type or id_lang to any range, and any int is stored as given.
     */
    private int id_lang;
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public int getId() {
        return id;
    }

    public int getId_lang() {
        return id_lang;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_lang(int id_lang) {
        this.id_lang = id_lang;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
