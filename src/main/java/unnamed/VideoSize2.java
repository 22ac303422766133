package unnamed;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

/**
 * Immutable video dimensions that can be turned into a Bundle and rebuilt from one. Besides width
 * and height it holds a rotation in degrees, which the annotations limit to 0 through 359, and a
 * pixel width-to-height ratio above zero. toBundle writes all four values under short fixed keys,
 * and fromBundle reads them back. Missing keys fall back to 0, 0, 0 and 1.0, the values UNKNOWN
 * holds, so an empty Bundle yields an object equal to UNKNOWN.
 */
public final class VideoSize2 implements Bundleable {
    /**
     * Uses the two-argument constructor, so its rotation is 0 and its ratio is 1.0.
     */
    public static final VideoSize2 UNKNOWN = new VideoSize2(0, 0);

    @IntRange(from = 0)
    public final int height;
    @FloatRange(from = 0.0d, fromInclusive = false)
    public final float pixelWidthHeightRatio;

    @IntRange(from = 0, to = 359)
    public final int unappliedRotationDegrees;

    @IntRange(from = 0)
    public final int width;
    /**
     * Keys are the numbers 0 to 3 written in base 36, which gives the strings "0" to "3".
     */
    public static final String FIELD_WIDTH = Integer.toString(0, Character.MAX_RADIX);
    public static final String FIELD_HEIGHT = Integer.toString(1, Character.MAX_RADIX);
    public static final String FIELD_ROTATION_DEGREES = Integer.toString(2, Character.MAX_RADIX);
    public static final String FIELD_PIXEL_WIDTH_HEIGHT_RATIO = Integer.toString(3, Character.MAX_RADIX);
    public static final Bundleable.Creator<VideoSize2> CREATOR = new Bundleable.Creator() {
        @Override // com.google.android.exoplayer2.Bundleable.Creator
        public final Bundleable fromBundle(Bundle bundle) {
            return VideoSize2.fromBundle(bundle);
        }
    };

    public VideoSize2(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Defaults to no rotation and square pixels.
        this(width, height, 0, 1.0f);
    }

    public static VideoSize2 fromBundle(Bundle bundle) {
        return new VideoSize2(bundle.getInt(FIELD_WIDTH, 0), bundle.getInt(FIELD_HEIGHT, 0), bundle.getInt(FIELD_ROTATION_DEGREES, 0), bundle.getFloat(FIELD_PIXEL_WIDTH_HEIGHT_RATIO, 1.0f));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoSize2) {
            VideoSize2 other = (VideoSize2) obj;
            // The ratio is compared with float ==, so two sizes are equal only when all four
            // fields match exactly.
            return this.width == other.width && this.height == other.height && this.unappliedRotationDegrees == other.unappliedRotationDegrees && this.pixelWidthHeightRatio == other.pixelWidthHeightRatio;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds width, height and rotation with factor 31, adding 217 to width, and then adds the
        // ratio's raw float bits.
        return Float.floatToRawIntBits(this.pixelWidthHeightRatio) + ((((((this.width + 217) * 31) + this.height) * 31) + this.unappliedRotationDegrees) * 31);
    }

    @Override // com.google.android.exoplayer2.Bundleable
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_WIDTH, this.width);
        bundle.putInt(FIELD_HEIGHT, this.height);
        bundle.putInt(FIELD_ROTATION_DEGREES, this.unappliedRotationDegrees);
        bundle.putFloat(FIELD_PIXEL_WIDTH_HEIGHT_RATIO, this.pixelWidthHeightRatio);
        return bundle;
    }

    public VideoSize2(@IntRange(from = 0) int width, @IntRange(from = 0) int height, @IntRange(from = 0, to = 359) int unappliedRotationDegrees, @FloatRange(from = 0.0d, fromInclusive = false) float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
