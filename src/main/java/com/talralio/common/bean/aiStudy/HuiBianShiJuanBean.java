/*
 * Holds one paper record (ids, display names, a list of nested level entries and a click count)
 * and carries it between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and the nested LevelsBean follows the
 * same pairing through createTypedArrayList and writeTypedList. String getters turn null or empty
 * values into "", and both getLevels and the Parcel constructor replace a null level list with an
 * empty one. Setters store whatever they are given, null included, so only reads through the
 * getters are normalized.
 */
package com.talralio.common.bean.aiStudy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HuiBianShiJuanBean implements Parcelable {

    private String paper_id;
    private String title;
    private int course_id;
    private String course_name;
    private String org_name;
    private int grade_id;
    private String grade_name;
    private int type_id;
    private String type_name;
    /**
     * May be null after the no-arg constructor or setLevels(null); getLevels and the Parcel
     * constructor are where a null turns into an empty list.
     */
    private List<LevelsBean> levels;
    private String level_name;
    private long click_total;

    /**
     * Leaves every String and the level list null and the numbers at 0; the getters cover the
     * nulls on read.
     */
    public HuiBianShiJuanBean() {

    }

    /**
     * Each read must match the type and position of the write in writeToParcel: reading an int
     * where a String was written shifts every later field.
     */
    public HuiBianShiJuanBean(Parcel in) {
        paper_id = in.readString();
        title = in.readString();
        course_id = in.readInt();
        course_name = in.readString();
        org_name = in.readString();
        grade_id = in.readInt();
        grade_name = in.readString();
        type_id = in.readInt();
        type_name = in.readString();
        // createTypedArrayList first reads the count that writeTypedList wrote, then builds each
        // element with LevelsBean.CREATOR; a null list was written as -1 and comes back as null.
        levels = in.createTypedArrayList(LevelsBean.CREATOR);
        level_name = in.readString();
        click_total = in.readLong();
        // Turns the null case from a parcelled null list into an empty list, so an unparcelled
        // bean never holds a null level list.
        if (levels == null) levels = new ArrayList<LevelsBean>();
    }

    /**
     * Android uses this static CREATOR to rebuild beans from a Parcel and to size arrays of them;
     * without it, unparcelling throws.
     */
    public static final Creator<HuiBianShiJuanBean> CREATOR = new Creator<HuiBianShiJuanBean>() {
        @Override
        public HuiBianShiJuanBean createFromParcel(Parcel in) {
            return new HuiBianShiJuanBean(in);
        }

        @Override
        public HuiBianShiJuanBean[] newArray(int size) {
            return new HuiBianShiJuanBean[size];
        }
    };

    public long getClick_total() {
        return click_total;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        // Example: both null and "" give "", so callers can append or compare without a null
        // check.
        return TextUtils.isEmpty(course_name) ? "" : course_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return TextUtils.isEmpty(grade_name) ? "" : grade_name;
    }

    public String getLevel_name() {
        return TextUtils.isEmpty(level_name) ? "" : level_name;
    }

    public List<LevelsBean> getLevels() {
        // When the field is null this returns a fresh list on every call, so items added to it are
        // not kept in the bean; use setLevels to store a list.
        return levels == null ? new ArrayList<LevelsBean>() : levels;
    }

    public String getOrg_name() {
        return TextUtils.isEmpty(org_name) ? "" : org_name;
    }

    public String getPaper_id() {
        return TextUtils.isEmpty(paper_id) ? "" : paper_id;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setClick_total(long click_total) {
        this.click_total = click_total;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this bean and
     * are parcelled.
     */
    public void setLevels(List<LevelsBean> levels) {
        this.levels = levels;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * One level entry, parcelled as an int id followed by a String name.
     */
    public static class LevelsBean implements Parcelable {

        private int id;
        private String name;

        public LevelsBean() {

        }

        /**
         * Reads id then name, the same order writeToParcel writes them.
         */
        public LevelsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<LevelsBean> CREATOR = new Creator<LevelsBean>() {
            @Override
            public LevelsBean createFromParcel(Parcel in) {
                return new LevelsBean(in);
            }

            @Override
            public LevelsBean[] newArray(int size) {
                return new LevelsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        /**
         * Unlike the outer getters, returns the name as stored, so it can be null.
         */
        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LevelsBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }
    }

    @Override
    public String toString() {
        // Prints the raw fields, so nulls appear as "null" rather than the "" the getters return;
        // levels print through LevelsBean.toString.
        return "HuiBianShiJuanBeab{" +
                "paper_id='" + paper_id + '\'' +
                ", title='" + title + '\'' +
                ", course_id=" + course_id +
                ", course_name='" + course_name + '\'' +
                ", org_name='" + org_name + '\'' +
                ", grade_id=" + grade_id +
                ", grade_name='" + grade_name + '\'' +
                ", type_id=" + type_id +
                ", type_name='" + type_name + '\'' +
                ", levels=" + levels +
                ", level_name='" + level_name + '\'' +
                ", click_total=" + click_total +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paper_id);
        dest.writeString(title);
        dest.writeInt(course_id);
        dest.writeString(course_name);
        dest.writeString(org_name);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeInt(type_id);
        dest.writeString(type_name);
        // Writes the size and then each element's own writeToParcel; a null list is written as -1.
        dest.writeTypedList(levels);
        dest.writeString(level_name);
        dest.writeLong(click_total);
    }
}
