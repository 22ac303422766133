/*
 * Models a knowledge-point node for the expandable BaseNode adapter that can also be passed as a
 * Parcelable. Its only constructor reads from a Parcel, so new instances come through CREATOR. The
 * parcelled form is courseId, id, parentId, name, a subNodes list of KnowledgePointChildrenBean
 * and a selection byte, in that order. This differs from KnowledgePointBean, where id comes first.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class KnowledgePointChildren2Bean extends BaseExpandNode implements Parcelable {
    private int courseId;//课程分类
    private int id;
    private int parentId;//父级
    private String name;//名字
    private ArrayList<KnowledgePointChildrenBean> subNodes;
    private List<BaseNode> childNode;
    private boolean isSelect;

    /**
     * Field order must match writeToParcel exactly. Reading id before courseId would swap the two
     * values.
     */
    public KnowledgePointChildren2Bean(Parcel in) {
        courseId = in.readInt();
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        // The nested list is rebuilt through KnowledgePointChildrenBean.CREATOR, which recurses
        // into each child's own subNodes.
        subNodes = in.createTypedArrayList(KnowledgePointChildrenBean.CREATOR);
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns null whatever setChildNode stored, so this node offers the adapter no child
        // list.
        return null;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public ArrayList<KnowledgePointChildrenBean> getSubNodes() {
        return subNodes;
    }

    public void setChildNode(List<BaseNode> childNode) {
        // Unlike the other two knowledge-point beans, this leaves the expanded flag untouched.
        this.childNode = childNode;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubNodes(ArrayList<KnowledgePointChildrenBean> subNodes) {
        this.subNodes = subNodes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(courseId);
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeTypedList(subNodes);
        // One byte stands for the flag: 1 when selected and 0 otherwise.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<KnowledgePointChildren2Bean> CREATOR = new Creator<KnowledgePointChildren2Bean>() {
        @Override
        public KnowledgePointChildren2Bean createFromParcel(Parcel in) {
            return new KnowledgePointChildren2Bean(in);
        }

        @Override
        public KnowledgePointChildren2Bean[] newArray(int size) {
            return new KnowledgePointChildren2Bean[size];
        }
    };
}
