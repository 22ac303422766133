/*
 * Models a knowledge point that can nest to any depth. subNodes holds more instances of this same
 * class, and the Parcel form writes that list recursively through this class's own CREATOR. As a
 * BaseExpandNode, the adapter walks childNode through getChildNode. That is a separate list,
 * filled by setChildNode, which a Parcel does not carry. writeToParcel and the Parcel constructor
 * must keep an identical field order.
 */
package com.talralio.common.bean.ai;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class KnowledgePointChildrenBean extends BaseExpandNode implements Parcelable {
    private int id;
    private int courseId;//科目id：1语文、2数学、3英语
    private int parentId;//父级ID：0为父级
    private String name;
    /**
     * Adapter-side children only. This stays null after parcelling or after the no-argument
     * constructor.
     */
    private List<BaseNode> childNode;
    private ArrayList<KnowledgePointChildrenBean> subNodes;//子集合

    private boolean isSelect;

    public KnowledgePointChildrenBean() {
    }

    public KnowledgePointChildrenBean(int id, int courseId, int parentId, String name, List<BaseNode> childNode, ArrayList<KnowledgePointChildrenBean> subNodes, boolean isSelect) {
        this.id = id;
        this.courseId = courseId;
        this.parentId = parentId;
        this.name = name;
        this.childNode = childNode;
        this.subNodes = subNodes;
        this.isSelect = isSelect;
    }

    public KnowledgePointChildrenBean(Parcel in) {
        id = in.readInt();
        courseId = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        // Recursive: each listed child is built by this constructor again, which reads its own
        // subNodes, so the whole subtree comes back in one pass.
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
        // Collapses the node each time its children change, so a replaced list starts hidden.
        setExpanded(false);
        this.childNode = childNode;

    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // A null list becomes a new empty ArrayList on each call, so items added to that returned
        // list are lost.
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
        // Writes each child through its own writeToParcel, recursing through the subtree. A null
        // list is written as such and reads back as null.
        dest.writeTypedList(subNodes);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public static final Creator<KnowledgePointChildrenBean> CREATOR = new Creator<KnowledgePointChildrenBean>() {
        @Override
        public KnowledgePointChildrenBean createFromParcel(Parcel in) {
            return new KnowledgePointChildrenBean(in);
        }

        @Override
        public KnowledgePointChildrenBean[] newArray(int size) {
            return new KnowledgePointChildrenBean[size];
        }
    };
}
