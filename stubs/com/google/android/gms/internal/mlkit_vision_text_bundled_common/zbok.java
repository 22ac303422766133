// Stand-in for an R8-renamed parcelable of ML Kit text recognition
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok): the recognized text and its
// blocks, in SafeParcel form (the layout the project's unnamed.StringListParcelCreator reads too).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zbok implements Parcelable {
    public static final Parcelable.Creator<zbok> CREATOR = new Parcelable.Creator<zbok>() {
        @Override
        public zbok createFromParcel(Parcel parcel) {
            String text = null;
            List<zboe> blocks = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        text = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        blocks = SafeParcelReader.createTypedList(parcel, header, zboe.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zbok(text, blocks);
        }

        @Override
        public zbok[] newArray(int size) {
            return new zbok[size];
        }
    };

    public final String text;
    public final List<zboe> blocks;

    @SuppressWarnings("unchecked")
    public zbok(String text, List blocks) {
        this.text = text;
        this.blocks = blocks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, text, false);
        SafeParcelWriter.writeTypedList(dest, 2, blocks, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
