/*
 * Holds one study-material paper record: numeric ids and counters plus text fields such as a tag,
 * file names and file URIs. It is the element type of StudyMaterialsChildBean lists, and it moves
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same sequence: six ints, four Strings, one int, three longs, two ints, one String, one int.
 * String getters return "" for null or empty values, while the numeric getters return the stored
 * values unchanged.
 */
package com.talralio.common.bean.aiStudy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class StudyMaterialsPapersBean implements Parcelable {

    private int id;
    private int cloud_id;
    private int stage_id;
    private int subject_id;
    private int grade_id;
    private int xue_qi;
    private String tag;
    private String file_name;
    private String file_uri;
    private String file_pdf_uri;
    private int file_pdf_page;
    /**
     * These three fields are longs and travel with writeLong/readLong; the other numeric fields
     * are ints.
     */
    private long record_date;
    private long printe_num;
    private long printe_vnum;
    private int paper_num;
    private int user_grade;
    private String user_label;
    /**
     * Stored and parcelled as an int, not a boolean, so any value the source sends is kept as is.
     */
    private int is_recommend;

    /**
     * Leaves the Strings null and the numbers 0; the String getters map the nulls to "".
     */
    public StudyMaterialsPapersBean() {

    }

    /**
     * Reads must keep the order and types of writeToParcel; reordering either side without the
     * other corrupts every field after the change.
     */
    public StudyMaterialsPapersBean(Parcel in) {
        id = in.readInt();
        cloud_id = in.readInt();
        stage_id = in.readInt();
        subject_id = in.readInt();
        grade_id = in.readInt();
        xue_qi = in.readInt();
        tag = in.readString();
        file_name = in.readString();
        file_uri = in.readString();
        file_pdf_uri = in.readString();
        file_pdf_page = in.readInt();
        // Must stay readLong to match writeLong; reading an int here would leave four bytes unread
        // and shift every later field.
        record_date = in.readLong();
        printe_num = in.readLong();
        printe_vnum = in.readLong();
        paper_num = in.readInt();
        user_grade = in.readInt();
        user_label = in.readString();
        is_recommend = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild this bean from a Parcel and create typed
     * arrays of it.
     */
    public static final Creator<StudyMaterialsPapersBean> CREATOR = new Creator<StudyMaterialsPapersBean>() {
        @Override
        public StudyMaterialsPapersBean createFromParcel(Parcel in) {
            return new StudyMaterialsPapersBean(in);
        }

        @Override
        public StudyMaterialsPapersBean[] newArray(int size) {
            return new StudyMaterialsPapersBean[size];
        }
    };

    public int getCloud_id() {
        return cloud_id;
    }

    public String getFile_name() {
        // Example: a null file_name gives "", so callers can pass the result straight to text or
        // string operations.
        return TextUtils.isEmpty(file_name) ? "" : file_name;
    }

    public int getFile_pdf_page() {
        return file_pdf_page;
    }

    public String getFile_pdf_uri() {
        // Callers test an unset URI with isEmpty rather than a null check, because null is never
        // returned.
        return TextUtils.isEmpty(file_pdf_uri) ? "" : file_pdf_uri;
    }

    public String getFile_uri() {
        return TextUtils.isEmpty(file_uri) ? "" : file_uri;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_recommend() {
        // Returned as the raw int; no mapping to true or false is done here.
        return is_recommend;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public long getPrinte_num() {
        return printe_num;
    }

    public long getPrinte_vnum() {
        return printe_vnum;
    }

    public long getRecord_date() {
        return record_date;
    }

    public int getStage_id() {
        return stage_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getTag() {
        return TextUtils.isEmpty(tag) ? "" : tag;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public String getUser_label() {
        // Null or empty labels both come back as "".
        return TextUtils.isEmpty(user_label) ? "" : user_label;
    }

    public int getXue_qi() {
        return xue_qi;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_pdf_page(int file_pdf_page) {
        this.file_pdf_page = file_pdf_page;
    }

    public void setFile_pdf_uri(String file_pdf_uri) {
        this.file_pdf_uri = file_pdf_uri;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setPaper_num(int paper_num) {
        this.paper_num = paper_num;
    }

    public void setPrinte_num(long printe_num) {
        this.printe_num = printe_num;
    }

    public void setPrinte_vnum(long printe_vnum) {
        this.printe_vnum = printe_vnum;
    }

    public void setRecord_date(long record_date) {
        this.record_date = record_date;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUser_grade(int user_grade) {
        this.user_grade = user_grade;
    }

    public void setUser_label(String user_label) {
        this.user_label = user_label;
    }

    public void setXue_qi(int xue_qi) {
        this.xue_qi = xue_qi;
    }

    @Override
    public String toString() {
        // Shows the raw field values, so null Strings print as "null" instead of the "" the
        // getters give.
        return "StudyMaterialsPapersBean{" +
                "id=" + id +
                ", cloud_id=" + cloud_id +
                ", stage_id=" + stage_id +
                ", subject_id=" + subject_id +
                ", grade_id=" + grade_id +
                ", xue_qi=" + xue_qi +
                ", tag='" + tag + '\'' +
                ", file_name='" + file_name + '\'' +
                ", file_uri='" + file_uri + '\'' +
                ", file_pdf_uri='" + file_pdf_uri + '\'' +
                ", file_pdf_page=" + file_pdf_page +
                ", record_date=" + record_date +
                ", printe_num=" + printe_num +
                ", printe_vnum=" + printe_vnum +
                ", paper_num=" + paper_num +
                ", user_grade=" + user_grade +
                ", user_label='" + user_label + '\'' +
                ", is_recommend=" + is_recommend +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeInt(cloud_id);
        dest.writeInt(stage_id);
        dest.writeInt(subject_id);
        dest.writeInt(grade_id);
        dest.writeInt(xue_qi);
        dest.writeString(tag);
        dest.writeString(file_name);
        dest.writeString(file_uri);
        dest.writeString(file_pdf_uri);
        dest.writeInt(file_pdf_page);
        // Written as 64-bit longs, so values beyond the int range survive the round trip.
        dest.writeLong(record_date);
        dest.writeLong(printe_num);
        dest.writeLong(printe_vnum);
        dest.writeInt(paper_num);
        dest.writeInt(user_grade);
        dest.writeString(user_label);
        dest.writeInt(is_recommend);
    }
}
