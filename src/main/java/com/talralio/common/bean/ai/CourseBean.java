/*
 * Course entry parsed from JSON through Gson and shown as a leaf in a node tree, holding ids,
 * name, volume, a child list and a selection flag. Two getPoint overloads rank a size as 1, 2 or
 * 3: one from the length of the volume text, the other from a height measured against a warning
 * value.
 */
package com.talralio.common.bean.ai;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CourseBean extends BaseNode implements Serializable {

    private int courseId;
    private String name;
    private String volume;
    private int textBookId;
    private int versionId;
    private List<BaseNode> children;
    private int point;
    private boolean isSelect;

    public static CourseBean objectFromData(String str) {

        return new Gson().fromJson(str, CourseBean.class);
    }

    @Override
    public @Nullable
    List<BaseNode> getChildNode() {
        return null;
    }

    public List<?> getChildren() {
        return children;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    /**
     * Trims volume and writes the trimmed text back into the field, then ranks its length: null or
     * up to 4 characters gives 1, 5 to 12 gives 2, and more than 12 gives 3. For example, "
     * abcdefg  " trims to 7 characters and returns 2.
     */
    public int getPoint() {
        if (this.volume == null) {
            return 1;
        }
        String line = this.volume.trim();
        this.volume = line;
        if (line.length() > 4 && line.length() <= 12) {
            return 2;
        }
        if (line.length() <= 4) {
            return 1;
        }
        if (line.length() > 8) {
            return 3;
        }
        return 1;

    }

    /**
     * Ranks myheight against warning: up to warning gives 1, above it and up to twice it gives 2,
     * and above twice it gives 3. With warning 10, a myheight of 15 gives 2 and 25 gives 3; a NaN
     * input fails every comparison and returns 1.
     */
    public int getPoint(float warning, float myheight) {
        if (myheight > warning && myheight <= warning * 2) {
            return 2;
        }
        if (myheight <= warning) {
            return 1;
        }
        if (myheight > warning * 2) {
            return 3;
        }
        return 1;
    }

    public int getTextBookId() {
        return textBookId;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVolume() {
        return volume;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChildren(List<BaseNode> children) {
        this.children = children;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTextBookId(int textBookId) {
        this.textBookId = textBookId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
