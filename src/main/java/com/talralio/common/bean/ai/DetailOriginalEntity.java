/*
 * Identifies one original image record by raw_id together with the child, device and student
 * strings. The fields are package-private, so classes in this package can also read and write them
 * directly without the accessors.
 */
package com.talralio.common.bean.ai;

public class DetailOriginalEntity {
//    child_id	string	是			孩子id
//    device_sn	string	是			设备id
//    student_id	string	是			学生id
//    raw_id	int	是			作业原图id

    String child_id;
    String device_sn;
    String student_id;
    int raw_id;

    public String getChild_id() {
        return child_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
