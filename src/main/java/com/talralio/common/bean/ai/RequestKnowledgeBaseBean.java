/*
 * Parcelable request holding a name, a child name, a node id, an id and a course id. The two value
 * constructors chain: the five-argument form calls the three-argument form and then sets id and
 * child_name. The Parcel constructor and writeToParcel use the same order, the two strings first
 * and then the three ints.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestKnowledgeBaseBean implements Parcelable {

    private String name;
    private String child_name;
    private int node_id;
    private int id;
    private int course_id;

    public RequestKnowledgeBaseBean() {
    }

    /**
     * Leaves id at 0 and child_name null.
     */
    public RequestKnowledgeBaseBean(int nodeId, int courseId, String name) {
        this.node_id = nodeId;
        this.course_id = courseId;
        this.name = name;
    }

    /**
     * nodeId comes before courseId here, the reverse of the argument order in
     * RequestKnowledgeBean's constructor.
     */
    public RequestKnowledgeBaseBean(int nodeId, int courseId, String name, int id, String childName) {
        this(nodeId, courseId, name);
        this.id = id;
        this.child_name = childName;
    }

    /**
     * This order must match writeToParcel: name, child_name, node_id, id, course_id. Swapping two
     * of the ints on one side would silently exchange their values, because every one is read as a
     * plain int.
     */
    protected RequestKnowledgeBaseBean(Parcel in) {
        name = in.readString();
        child_name = in.readString();
        node_id = in.readInt();
        id = in.readInt();
        course_id = in.readInt();
    }

    public static final Creator<RequestKnowledgeBaseBean> CREATOR = new Creator<RequestKnowledgeBaseBean>() {
        @Override
        public RequestKnowledgeBaseBean createFromParcel(Parcel in) {
            return new RequestKnowledgeBaseBean(in);
        }

        @Override
        public RequestKnowledgeBaseBean[] newArray(int size) {
            return new RequestKnowledgeBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(child_name);
        dest.writeInt(node_id);
        dest.writeInt(id);
        dest.writeInt(course_id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * child_name has no setter, so only the five-argument constructor or the Parcel constructor
     * sets it.
     */
    public String getChild_name() {
        return child_name;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }
}
