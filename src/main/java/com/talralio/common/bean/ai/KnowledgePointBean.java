/*
 * Represents one knowledge point as an expandable tree node for the BaseNode adapter library and
 * as an Android Parcelable. It keeps two child lists. subNodes, typed KnowledgePointChildrenBean,
 * is what travels through a Parcel. childNode is the generic BaseNode list the adapter reads
 * through getChildNode. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order, and CREATOR wires that constructor in.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 知识点
 */
public class KnowledgePointBean extends BaseExpandNode implements Parcelable {
    private int id;
    private int courseId;//科目id：1语文、2数学、3英语

    private int parentId;//父级ID：0为父级
    private String name;//名字
    private ArrayList<KnowledgePointChildrenBean> subNodes;//子集合
    /**
     * These adapter-facing children are not parcelled, so an instance rebuilt from a Parcel starts
     * with null here.
     */
    private List<BaseNode> childNode;
    private boolean isSelect;

    public KnowledgePointBean() {
    }

    public KnowledgePointBean(int id, int courseId, int parentId, String name, ArrayList<KnowledgePointChildrenBean> subNodes, List<BaseNode> childNode, boolean isSelect) {
        this.id = id;
        this.courseId = courseId;
        this.parentId = parentId;
        this.name = name;
        this.subNodes = subNodes;
        this.childNode = childNode;
        this.isSelect = isSelect;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: id, courseId, parentId, name,
     * subNodes, then isSelect as one byte. Any mismatch would shift every later value.
     */
    public KnowledgePointBean(Parcel in) {
        id = in.readInt();
        courseId = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        subNodes = in.createTypedArrayList(KnowledgePointChildrenBean.CREATOR);
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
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
        // Marks the node collapsed whenever its children are replaced, so a new list starts hidden
        // until the node is expanded again.
        setExpanded(false);
        this.childNode = childNode;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // A null list yields a fresh empty ArrayList on each call, so anything added to that
        // result is not kept on the node.
        return childNode==null?new ArrayList<>():childNode;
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
        dest.writeInt(id);
        dest.writeInt(courseId);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeTypedList(subNodes);
        // The boolean is packed as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<KnowledgePointBean> CREATOR = new Creator<KnowledgePointBean>() {
        @Override
        public KnowledgePointBean createFromParcel(Parcel in) {
            return new KnowledgePointBean(in);
        }

        @Override
        public KnowledgePointBean[] newArray(int size) {
            return new KnowledgePointBean[size];
        }
    };
}
