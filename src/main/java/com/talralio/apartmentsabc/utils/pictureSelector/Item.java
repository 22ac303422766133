/*
 * Holds one media entry as an immutable, parcelable value: store id, MIME type, size, duration and
 * a content Uri built from the id. The Uri's collection (images, video or generic files) is picked
 * by MIME type. Instances are rebuilt from a Parcel through CREATOR, reading fields in the order
 * writeToParcel writes them. equals and hashCode cover all five fields.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

public class Item implements Parcelable {

    public final long    mediaId;
    public final String  mimeType;
    public final Uri     contentUri;
    public final long    size;
    public final long    duration;

    /**
     * contentUri must be assigned after mediaId and mimeType because getUri reads both; moved
     * earlier, it would see id 0 and a null type and fall through to the files collection.
     */
    private Item(long id, String mimeType, long size, long durationMs) {
        this.mediaId = id;
        this.mimeType = mimeType;
        this.contentUri = getUri();
        this.size = size;
        this.duration = durationMs;
    }

    /**
     * For example, an item whose isImage is true and whose id is 42 gets the external images Uri
     * with 42 appended as its last path segment; a type that is neither image nor video uses the
     * external files collection.
     */
    private Uri getUri() {
        Uri uri;
        if (isImage()) {//根据mime_type判断是视频还是图片从而得到其所属的contentUri
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
        }

        return ContentUris.withAppendedId(uri, this.mediaId);//把id加到contentUri末尾
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        // A null mimeType or contentUri matches only another null in the same field.
        return mediaId == other.mediaId && (mimeType != null && mimeType.equals(other.mimeType) || mimeType == null && other.mimeType == null)
            && (contentUri != null && contentUri.equals(other.contentUri) || contentUri == null && other.contentUri == null) && size == other.size
            && duration == other.duration;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Long.valueOf(mediaId).hashCode();
        // A null mimeType adds nothing to the hash, which still gives equal items equal hashes.
        if (mimeType != null) {
            result = 31 * result + mimeType.hashCode();
        }
        result = 31 * result + contentUri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the Parcel constructor reads the same five fields
        // in the same order, so both must change together.
        dest.writeLong(this.mediaId);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.contentUri, 0);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
    }

    private Item(Parcel in) {
        this.mediaId = in.readLong();
        this.mimeType = in.readString();
        this.contentUri = in.readParcelable(Uri.class.getClassLoader());
        this.size = in.readLong();
        this.duration = in.readLong();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        @Nullable
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
