/*
 * Holds the course and work names plus three path strings for one card. There are no checks, and
 * every field is null until set.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class CourseCardBean implements Serializable {
    /**
     * The fields are package-private, so code in this package can set them without the setters.
     */
    String courseName;
    String workName;
    String a4Path;
    String wrongPath;
    String imagePath;

    public String getA4Path() {
        return a4Path;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWrongPath() {
        return wrongPath;
    }

    public void setA4Path(String a4Path) {
        this.a4Path = a4Path;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setWrongPath(String wrongPath) {
        this.wrongPath = wrongPath;
    }
}
