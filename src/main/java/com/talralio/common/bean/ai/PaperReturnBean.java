/*
 * Holder with public fields matching the keys of the sample below: a file URI, the paper's online
 * flag and id, a student id, a type string, and the paper's own record as a nested PaperIdsBean
 * under the papers key.
 */
package com.talralio.common.bean.ai;

public class PaperReturnBean {
/**
 * is_online : 0
 * paper_id : 7
 * papers : {"agency_id":1,"campus_id":0,"category":2,"class_id":1,"corrective":0,"create_time":1724401194,"delete_time":0,"id":7,"is_online":0,"is_push":1,"label_id":1,"platform":"uplus","quota_num":1,"status":0,"subject_id":1,"subject_sign":"yu1","title":"批改 234","type":1,"update_time":0}
 * student_id : 11
 * type : answer
 */

public String file_uri;
public int is_online;
/**
 * paper_id is an int while student_id is a String, though the sample shows both as bare numbers.
 * Forwarding them needs a conversion, for example into PaperReqEntity, whose paper_id is a String.
 */
public int paper_id;
public PaperIdsBean papers;
public String student_id;
public String type;

public String getFile_uri() {
    return file_uri;
}

public int getIs_online() {
    return is_online;
}

public int getPaper_id() {
    return paper_id;
}

public PaperIdsBean getPapers() {
    return papers;
}

public String getStudent_id() {
    return student_id;
}

public String getType() {
    return type;
}

public void setFile_uri(String file_uri) {
    this.file_uri = file_uri;
}

public void setIs_online(int is_online) {
    this.is_online = is_online;
}

public void setPaper_id(int paper_id) {
    this.paper_id = paper_id;
}

public void setPapers(PaperIdsBean papers) {
    this.papers = papers;
}

public void setStudent_id(String student_id) {
    this.student_id = student_id;
}

public void setType(String type) {
    this.type = type;
}


}
