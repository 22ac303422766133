// Stand-in for MultiType-FilePicker's NormalFile (com.vincent.filepicker.filter.entity): a picked file (parcelable).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * In the library, NormalFile extends BaseFile, which holds the shared file fields. This stub puts
 * those fields and its own Parcelable code in one class, so a NormalFile here is not a BaseFile.
 */
public class NormalFile implements Parcelable {
    private long id;
    private String name;
    private String path;
    private long size;
    private String bucketId;
    private String bucketName;
    private long date;
    private String mimeType;
    private boolean isSelected;

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        bucketId = in.readString();
        bucketName = in.readString();
        date = in.readLong();
        mimeType = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeLong(date);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getBucketId() { return bucketId; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
}
