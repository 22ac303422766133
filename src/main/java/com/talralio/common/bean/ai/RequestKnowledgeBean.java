/*
 * Parcelable pair of a node id and a course id, written to and read from the Parcel as two ints in
 * the order node_id, then course_id.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestKnowledgeBean implements Parcelable {

    private int node_id;
    private int course_id;

    public RequestKnowledgeBean() {
    }

    /**
     * Takes courseId first and nodeId second; for example, new RequestKnowledgeBean(5, 9) gives
     * course_id 5 and node_id 9.
     */
    public RequestKnowledgeBean(int courseId, int nodeId) {
        this.course_id = courseId;
        this.node_id = nodeId;
    }

    /**
     * Reads node_id before course_id to match writeToParcel; the constructor's argument order has
     * no effect on the Parcel order.
     */
    protected RequestKnowledgeBean(Parcel in) {
        node_id = in.readInt();
        course_id = in.readInt();
    }

    public static final Creator<RequestKnowledgeBean> CREATOR = new Creator<RequestKnowledgeBean>() {
        @Override
        public RequestKnowledgeBean createFromParcel(Parcel in) {
            return new RequestKnowledgeBean(in);
        }

        @Override
        public RequestKnowledgeBean[] newArray(int size) {
            return new RequestKnowledgeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(node_id);
        dest.writeInt(course_id);
    }

    public int getNode_id() {
        return node_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
}
