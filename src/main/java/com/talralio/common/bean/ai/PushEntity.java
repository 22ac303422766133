/*
 * Carries one payload with an audio length in seconds, a category, comment text, a file reference,
 * a score and a list of target students, each a StudentDate with class id, student id and name.
 * Every getter and setter passes its value through unchanged and sets no defaults, so unset
 * Strings and the student list read as null.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class PushEntity {

    /**
     * These outer fields have package access, so other classes in this package can read and write
     * them directly without the setters.
     */
    int audio_second;
    int category;
    String comment;
    String file_uri;
    int score;
    /**
     * setStudents keeps the caller's list reference and getStudents returns it, so changes made
     * through either side show up in the other.
     */
    List<StudentDate> students;

    public int getAudio_second() {
        return audio_second;
    }

    public int getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public int getScore() {
        return score;
    }

    public List<StudentDate> getStudents() {
        return students;
    }

    public void setAudio_second(int audio_second) {
        this.audio_second = audio_second;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudents(List<StudentDate> students) {
        this.students = students;
    }

    public static class StudentDate {

        private int class_id;
        private int student_id;
        private String student_name;

        public int getClass_id() {
            return class_id;
        }

        public int getStudent_id() {
            return student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }
    }
}
