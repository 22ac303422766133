/*
 * Holds the geometry of one placed item: subclasses supply its size and drawing, while this class
 * keeps the matrix that maps content coordinates (0,0 to width,height) into view coordinates, plus
 * flip and edit flags. Bound, centre and corner getters work in content coordinates; their mapped
 * forms pass through the matrix, and scale and angle are read back from its entries. contains
 * builds its hit test from the mapped corners. The scratch arrays are reused on every call, so
 * concurrent calls on one instance would overwrite each other's values.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One item on a StickerView: its content is drawn through its own matrix (move, scale, rotate,
 * flip); the bound and mapped points are what the view hit-tests and lays out with.
 */
public abstract class Sticker {

    /**
     * Scratch buffer for getMatrixValue; each read copies all nine matrix entries into it.
     */
    private final float[] matrixValues = new float[9];
    /**
     * This buffer and the four after it are scratch space for contains; they are overwritten on
     * every hit test.
     */
    private final float[] unrotatedWrapperCorner = new float[8];
    private final float[] unrotatedPoint = new float[2];
    private final float[] boundPoints = new float[8];
    private final float[] mappedBounds = new float[8];
    private final RectF trappedRect = new RectF();
    /**
     * The matrix object is owned by the sticker: setMatrix copies into it, and getMatrix returns
     * the live object, so changes made through that return value move the sticker.
     */
    private final Matrix matrix = new Matrix();
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;
    private String path;
    private boolean canEdit = true;

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    @NonNull
    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    @NonNull
    public Sticker setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
        return this;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        // A null argument leaves the current transform as it is and still returns this.
        if (matrix != null) {
            this.matrix.set(matrix);
        }
        return this;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public boolean isLocked() {
        return false;
    }

    /**
     * The icons shown around the sticker when it is selected; none unless a subclass adds them.
     */
    public List<BitmapStickerIcon> getIcons() {
        // Returns a new empty list on each call, so callers can add to it without touching other
        // stickers.
        return new ArrayList<>();
    }

    /**
     * Corners of the unmapped content, clockwise from top left; a flip swaps them.
     */
    public float[] getBoundPoints() {
        float[] points = new float[8];
        getBoundPoints(points);
        return points;
    }

    public void getBoundPoints(@NonNull float[] points) {
        // A flip swaps the edge values. With width 100 and a horizontal flip, left becomes 100 and
        // right becomes 0, so the first corner reports x 100.
        float left = 0, top = 0, right = getWidth(), bottom = getHeight();
        if (isFlippedHorizontally) {
            float t = left;
            left = right;
            right = t;
        }
        if (isFlippedVertically) {
            float t = top;
            top = bottom;
            bottom = t;
        }
        // Stored as x, y pairs in the order top-left, top-right, bottom-left, bottom-right.
        points[0] = left;
        points[1] = top;
        points[2] = right;
        points[3] = top;
        points[4] = left;
        points[5] = bottom;
        points[6] = right;
        points[7] = bottom;
    }

    @NonNull
    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    @NonNull
    public float[] getMappedPoints(@NonNull float[] src) {
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        return dst;
    }

    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    @NonNull
    public RectF getBound() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    @NonNull
    public RectF getMappedBound() {
        RectF dst = new RectF();
        matrix.mapRect(dst, getBound());
        return dst;
    }

    @NonNull
    public PointF getCenterPoint() {
        PointF center = new PointF();
        getCenterPoint(center);
        return center;
    }

    public void getCenterPoint(@NonNull PointF dst) {
        // The centre in content coordinates; the float multiply keeps odd sizes exact, so a size
        // of 101 by 50 gives (50.5, 25).
        dst.set(getWidth() * 1f / 2, getHeight() * 1f / 2);
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        PointF pointF = getCenterPoint();
        getMappedCenterPoint(pointF, new float[2], new float[2]);
        return pointF;
    }

    /**
     * Callers pass mappedPoints and src so that repeated calls allocate nothing; dst first
     * receives the unmapped centre and is then overwritten with the mapped one.
     */
    public void getMappedCenterPoint(@NonNull PointF dst, @NonNull float[] mappedPoints, @NonNull float[] src) {
        getCenterPoint(dst);
        src[0] = dst.x;
        src[1] = dst.y;
        getMappedPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    /**
     * Lowest edge of the sticker on the view (largest mapped y).
     */
    public float getLocationY() {
        // Maps the axis-aligned bound on every call, so for a rotated sticker it returns the
        // lowest corner. Each call allocates a new RectF.
        return getMappedBound().bottom;
    }

    public float getTop() {
        return getMappedBound().top;
    }

    public float getLocationLeftX() {
        return getMappedBound().left;
    }

    public float getLocationRightX() {
        return getMappedBound().right;
    }

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    public float getCurrentHeight() {
        // The on-screen size is the scale times the content size; a sticker 200 high at scale 1.5
        // is 300 pixels high.
        return getMatrixScale(matrix) * getHeight();
    }

    public float getCurrentWidth() {
        return getMatrixScale(matrix) * getWidth();
    }

    public float getMatrixScale(@NonNull Matrix matrix) {
        // Takes the length of the matrix's first column. For a 30 degree rotation at scale 2 the
        // entries are 1.732 and 1, which gives 2. Only the x axis scale is measured, so it assumes
        // x and y are scaled alike.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Rotation of the sticker in degrees.
     */
    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    public float getMatrixAngle(@NonNull Matrix matrix) {
        // A rotation by θ puts minus sine into MSKEW_X and cosine into MSCALE_X, so negating the
        // atan2 recovers θ. For 90 degrees, atan2(-1, 0) is -90, and negating it gives 90. The
        // result lies between -180 and 180.
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)));
    }

    /**
     * The rotation of the matrix in degrees, counted clockwise from 0 up to (not including) 360.
     */
    public float getMatrixAngle4NewLabel(@NonNull Matrix matrix) {
        // Negative angles are moved up by 360, so -90 becomes 270 and 0 stays 0.
        float angle = getMatrixAngle(matrix) % 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        // Valid indices are the nine entry constants of Matrix, from 0 to 8.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }

    /**
     * Hit test: the point is turned back by the sticker's angle, as are the mapped corners, and
     * then tested against their bounding box.
     */
    public boolean contains(@NonNull float[] point) {
        Matrix tempMatrix = new Matrix();
        // Rotating by minus the angle brings the sticker's rectangle back to axis alignment. The
        // test point gets the same rotation, so the two are compared in one frame and the empty
        // corners of a rotated box cannot count as hits.
        tempMatrix.setRotate(-getCurrentAngle());
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tempMatrix.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tempMatrix.mapPoints(unrotatedPoint, point);
        trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    private static void trapToRect(@NonNull RectF r, @NonNull float[] array) {
        // The box starts at inverted infinities so that the first corner sets all four sides.
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            // Each coordinate is rounded to one decimal place before it widens the box; for
            // example 12.34 becomes 12.3 and 99.96 becomes 100.0.
            float x = Math.round(array[i - 1] * 10) / 10.f;
            float y = Math.round(array[i] * 10) / 10.f;
            r.left = Math.min(x, r.left);
            r.top = Math.min(y, r.top);
            r.right = Math.max(x, r.right);
            r.bottom = Math.max(y, r.bottom);
        }
        r.sort();
    }

    /**
     * Does nothing here; subclasses that hold resources can override it.
     */
    public void release() {
    }
}
