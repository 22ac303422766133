package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

import java.util.ArrayList;

/**
 * Parcelable.Creator that reads a safe-parcel payload into a zbok. Field 1 becomes a string, field
 * 2 becomes a list built with zboe.CREATOR, and both are passed to the zbok constructor.
 */
public final class StringListParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        ArrayList arrayList = null;
        // Reads the object header to find where this object's data ends, and loops over field
        // headers until that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zboe.CREATOR);
                    break;
                // Unknown field ids are skipped by their stated size, so extra fields do not break
                // reading. Fields that are missing stay null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end found from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zbok(str, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of the given length with every element null.
        return new zbok[i];
    }
}
