// Stand-in for an R8-renamed parcelable of ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi): one recognized element
// (text, bounding box, corner points), written in SafeParcel form.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zboi implements Parcelable {
    public static final Parcelable.Creator<zboi> CREATOR = new Parcelable.Creator<zboi>() {
        @Override
        public zboi createFromParcel(Parcel parcel) {
            String text = null;
            Rect rect = null;
            List<Point> points = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        text = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        rect = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                        break;
                    case 3:
                        points = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zboi(text, rect, points);
        }

        @Override
        public zboi[] newArray(int size) {
            return new zboi[size];
        }
    };

    public final String text;
    public final Rect rect;
    public final List<Point> points;

    public zboi(String text, Rect rect, List<Point> points) {
        this.text = text;
        this.rect = rect;
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, text, false);
        SafeParcelWriter.writeParcelable(dest, 2, rect, flags, false);
        SafeParcelWriter.writeTypedList(dest, 3, points, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
