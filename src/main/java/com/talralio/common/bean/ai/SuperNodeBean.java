/*
 * Defines a two-level tree of named nodes for the expandable node adapter of
 * BaseRecyclerViewAdapterHelper, and makes both levels Parcelable so they can travel in Android
 * bundles and intents. Each level keeps a data list, subNodes, that is written to and read from
 * the Parcel. It also keeps a separate display list, childNode, that the adapter walks and that is
 * never parcelled. SubNodesBean nests its own type, so the subNodes list can go to any depth.
 * setChildNode always collapses the node before it swaps children. A node rebuilt from a Parcel
 * comes back with childNode null and the expanded flag at BaseExpandNode's default.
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
 * Top-level tree node. The adapter reads its children through getChildNode, and BaseExpandNode
 * supplies the expanded flag.
 */
public class SuperNodeBean extends BaseExpandNode implements Parcelable {

    /**
     * Android uses this factory to rebuild parcelled nodes, and the typed-list calls in the
     * subclass use it for element arrays.
     */
    public static final Creator<SuperNodeBean> CREATOR = new Creator<SuperNodeBean>() {
        @Override
        public SuperNodeBean createFromParcel(Parcel in) {
            return new SuperNodeBean(in);
        }

        @Override
        public SuperNodeBean[] newArray(int size) {
            return new SuperNodeBean[size];
        }
    };

    private int id;
    private int parentId;
    private String name;
    private int paper_num;
    private ArrayList<SubNodesBean> subNodes;

    /**
     * Display children for the adapter. The Parcel never carries this list, so a parcelled node
     * arrives without any, even when subNodes is filled.
     */
    private List<BaseNode> childNode;
    private boolean isSelect;

    public SuperNodeBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: id, parentId, name,
     * paper_num, subNodes, isSelect. Changing the order or adding a field on only one side shifts
     * every later read.
     */
    public SuperNodeBean(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        paper_num = in.readInt();
        // When writeTypedList was given null, it wrote a -1 count, and createTypedArrayList then
        // returns null, so a null subNodes stays null after the round trip.
        subNodes = in.createTypedArrayList(SubNodesBean.CREATOR);
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Never returns null. With no children set, each call hands back a fresh empty ArrayList,
        // so items added to that list are not stored on the node.
        return childNode == null ? new ArrayList<>() : childNode;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getParentId() {
        return parentId;
    }

    public ArrayList<SubNodesBean> getSubNodes() {
        return subNodes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Collapsing first means the new children are not shown as already open. The adapter still
     * decides when the rows actually redraw.
     */
    public void setChildNode(List<BaseNode> childNode) {
        setExpanded(false);
        this.childNode = childNode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubNodes(ArrayList<SubNodesBean> subNodes) {
        this.subNodes = subNodes;
    }

    /**
     * Must stay in step with the Parcel constructor's read order. childNode and the expanded state
     * are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeInt(paper_num);
        dest.writeTypedList(subNodes);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Second-level node with the same fields and Parcel layout as the outer class. Its subNodes
     * holds more SubNodesBean, so nesting can continue below this level.
     */
    public static class SubNodesBean extends BaseExpandNode implements Parcelable {

        public static final Creator<SubNodesBean> CREATOR = new Creator<SubNodesBean>() {
            @Override
            public SubNodesBean createFromParcel(Parcel in) {
                return new SubNodesBean(in);
            }

            @Override
            public SubNodesBean[] newArray(int size) {
                return new SubNodesBean[size];
            }
        };

        private int id;
        private int parentId;
        private String name;
        private int paper_num;
        private List<BaseNode> childNode;
        private ArrayList<SubNodesBean> subNodes;
        private boolean isSelect;

        public SubNodesBean() {
        }

        public SubNodesBean(Parcel in) {
            id = in.readInt();
            parentId = in.readInt();
            name = in.readString();
            paper_num = in.readInt();
            // Uses this class's own CREATOR, which rebuilds a nested list of SubNodesBean
            // recursively to whatever depth was written.
            subNodes = in.createTypedArrayList(CREATOR);
            isSelect = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // As in the outer class, a node with no children returns a new empty list on each call
            // instead of null.
            return childNode == null ? new ArrayList<>() : childNode;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPaper_num() {
            return paper_num;
        }

        public int getParentId() {
            return parentId;
        }

        public ArrayList<SubNodesBean> getSubNodes() {
            return subNodes;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setChildNode(List<BaseNode> childNode) {
            // Collapses the node before it replaces the display children, the same order the outer
            // class uses.
            setExpanded(false);
            this.childNode = childNode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaper_num(int paper_num) {
            this.paper_num = paper_num;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSubNodes(ArrayList<SubNodesBean> subNodes) {
            this.subNodes = subNodes;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(parentId);
            dest.writeString(name);
            dest.writeInt(paper_num);
            dest.writeTypedList(subNodes);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }
}
