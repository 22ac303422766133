/*
 * Rebuilds zboe objects from a SafeParcel-encoded Parcel by reading fields by id until the
 * object's end position. Fields 1 and 4 are strings, 2 is a Rect, 3 is a list of Point and 5 is a
 * list of zboi. Absent fields stay null, and unknown ids are skipped so that newer writers stay
 * readable.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;

import java.util.ArrayList;

public final class TextResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList elements = null;
        String text = null;
        ArrayList points = null;
        Rect rect = null;
        String secondText = null;
        // validateObjectHeader returns the absolute end offset of this object, which bounds the
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Each header carries the field id that picks a reader; every reader, skipUnknownField
            // included, advances dataPosition past its field.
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
        // Throws unless the loop stopped exactly at end, so a field that overruns the object's
        // bounds is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zboe(text, rect, points, secondText, elements);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a zboe array, so callers get the concrete element type.
        return new zboe[i];
    }
}
