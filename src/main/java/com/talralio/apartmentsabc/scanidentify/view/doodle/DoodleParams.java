/*
 * Carries the doodle screen's settings through a Parcel: image path, paint colour and unit size,
 * zoom and scale limits, and feature switches. A freshly built instance has the defaults shown.
 * The static dialog interceptor sits beside these settings and is not part of the parcel.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;

/**
 * 涂鸦参数, passed to the doodle screen in its intent.
 */
public class DoodleParams implements Parcelable {

    /**
     * The only dialog kind handed to an interceptor is SAVE.
     */
    public enum DialogType {
        SAVE
    }

    /** May show its own dialog in place of the doodle screen's; true when it did. */
    public interface DialogInterceptor {
        boolean onShow(Activity activity, IDoodle doodle, DialogType dialogType);
    }

    public boolean mIsFullScreen;

    public String mImagePath;

    public int mPaintColor;

    public float mPaintUnitSize;

    public boolean mSupportScaleItem = true;

    public boolean mOptimizeDrawing = true;

    public float mZoomerScale = 2.5f;

    public boolean mItemScaleEnabled = true;

    public boolean mIsDrawableOutside;

    /**
     * The default scale range runs from 0.25 to 5.
     */
    public float mMinScale = 0.25f;

    public float mMaxScale = 5f;

    /**
     * Static, so one interceptor is shared by every instance and never travels in the parcel.
     * getDialogInterceptor returns null while it is unset.
     */
    private static DialogInterceptor sDialogInterceptor;

    public static DialogInterceptor getDialogInterceptor() {
        return sDialogInterceptor;
    }

    public DoodleParams() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both places, or every later value is read from the wrong slot.
     */
    protected DoodleParams(Parcel in) {
        // Booleans travel as ints, 1 for true and 0 for false; any non-zero value reads back as
        // true.
        mIsFullScreen = in.readInt() != 0;
        mImagePath = in.readString();
        mPaintColor = in.readInt();
        mPaintUnitSize = in.readFloat();
        mSupportScaleItem = in.readInt() != 0;
        mOptimizeDrawing = in.readInt() != 0;
        mZoomerScale = in.readFloat();
        mItemScaleEnabled = in.readInt() != 0;
        mIsDrawableOutside = in.readInt() != 0;
        mMinScale = in.readFloat();
        mMaxScale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field, including the int encoding
        // of each boolean.
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeString(mImagePath);
        dest.writeInt(mPaintColor);
        dest.writeFloat(mPaintUnitSize);
        dest.writeInt(mSupportScaleItem ? 1 : 0);
        dest.writeInt(mOptimizeDrawing ? 1 : 0);
        dest.writeFloat(mZoomerScale);
        dest.writeInt(mItemScaleEnabled ? 1 : 0);
        dest.writeInt(mIsDrawableOutside ? 1 : 0);
        dest.writeFloat(mMinScale);
        dest.writeFloat(mMaxScale);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
