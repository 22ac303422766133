// Stand-in for an R8-renamed parcelable of ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe): one recognized text block
// (text, box, corner points, second text, elements) in SafeParcel form (the layout the project's
// unnamed.TextResultParcelCreator reads too).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zboe implements Parcelable {
    public static final Parcelable.Creator<zboe> CREATOR = new Parcelable.Creator<zboe>() {
        @Override
        public zboe createFromParcel(Parcel parcel) {
            String text = null;
            Rect rect = null;
            List<Point> points = null;
            String secondText = null;
            List<zboi> elements = null;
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
                    case 4:
                        secondText = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        elements = SafeParcelReader.createTypedList(parcel, header, zboi.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zboe(text, rect, points, secondText, elements);
        }

        @Override
        public zboe[] newArray(int size) {
            return new zboe[size];
        }
    };

    public final String text;
    public final Rect rect;
    public final List<Point> points;
    public final String secondText;
    public final List<zboi> elements;

    @SuppressWarnings("unchecked")
    public zboe(String text, Rect rect, List points, String secondText, List elements) {
        this.text = text;
        this.rect = rect;
        this.points = points;
        this.secondText = secondText;
        this.elements = elements;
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
        SafeParcelWriter.writeString(dest, 4, secondText, false);
        SafeParcelWriter.writeTypedList(dest, 5, elements, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
