/*
 * Request body holding a student id, a class id and a list of course and node id pairs. The outer
 * class is a plain holder, while each CreateRequestData pair implements Parcelable so it can be
 * written to and rebuilt from an Android Parcel.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateRequestEntity {

    private String student_id;
    private int class_id;
    private List<CreateRequestData> points;

    public int getClass_id() {
        return class_id;
    }

    public List<CreateRequestData> getPoints() {
        return points;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setPoints(List<CreateRequestData> points) {
        this.points = points;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    @Override
    public String toString() {
        // Prints only the points list, each element through its own toString, and leaves out
        // student_id and class_id.
        return "CreateRequestEntity{" +
                "points=" + points +
                '}';
    }

    public static class CreateRequestData implements Parcelable {
        private int course_id;
        private int node_id;

        /**
         * Reads in the same order that writeToParcel writes, course_id then node_id; changing one
         * order without the other would swap the two ids.
         */
        public CreateRequestData(Parcel in) {
            course_id = in.readInt();
            node_id = in.readInt();
        }

        public CreateRequestData() {
        }

        /**
         * Android rebuilds single items and arrays from a Parcel through this field, so it must
         * stay a public static final field named CREATOR.
         */
        public static final Creator<CreateRequestData> CREATOR = new Creator<CreateRequestData>() {
            @Override
            public CreateRequestData createFromParcel(Parcel in) {
                return new CreateRequestData(in);
            }

            @Override
            public CreateRequestData[] newArray(int size) {
                return new CreateRequestData[size];
            }
        };

        public int getCourse_id() {
            return course_id;
        }

        public int getNode_id() {
            return node_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public void setNode_id(int node_id) {
            this.node_id = node_id;
        }

        @Override
        public String toString() {
            // Prints under the outer class's name, so a points list shows entries such as
            // CreateRequestEntity{course_id=3, node_id=7}.
            return "CreateRequestEntity{" +
                    "course_id=" + course_id +
                    ", node_id=" + node_id +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(course_id);
            parcel.writeInt(node_id);
        }
    }


}
