/*
 * Sticker that draws one Drawable, either passed in, loaded from a file path or decoded to a
 * bitmap, inside realBounds, a rectangle of the drawable's intrinsic size. Constructors set the
 * drawable first and only then compute any initial scale matrix, because the scale reads that
 * intrinsic size. Path constructors store the path so that update() can reload the image and its
 * bounds. The sticker also carries an id, a URL, a lock flag, and light and saturation values that
 * start at -1.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;

public class DrawableSticker extends Sticker {

    private Drawable drawable;
    private Rect realBounds;
    private String imageUrl;
    private int id;
    private boolean locked = false;
    private int light = -1;
    private int saturation = -1;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DrawableSticker(Drawable drawable) {
        super();
        this.drawable = drawable;
        // realBounds is fixed here from the intrinsic size; a null drawable gives 0x0 bounds.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public DrawableSticker(Drawable drawable, float myLayoutWidth) {

        super();
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());

        // Scales uniformly so the drawn width equals myLayoutWidth: a 200px-wide drawable in a
        // 600px layout gets scale 3. setScale replaces whatever the matrix held before.
        float initScale = myLayoutWidth / getWidth();
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(Drawable drawable, float myLayoutWidth, float layoutHeight) {

        super();
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());

        // Only layoutHeight is used; the scale makes the drawn height equal to it, for example 400
        // / 200 gives 2.
        float initScale = layoutHeight / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(String path) {
        // Drawable.createFromPath returns null when the file cannot be decoded, which leaves
        // width, height and bounds at 0.
        this(Drawable.createFromPath(path));
        setMatrix(getMatrix());
        setPath(path);
    }

    public DrawableSticker(String path, float myLayoutWidth) {
        this(path);
        Matrix matrix = getMatrix();
        float dimension = myLayoutWidth;
        float initScale = dimension / getWidth();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(String path, float myLayoutWidth, boolean isFace) {
        this(path);
        Matrix matrix = getMatrix();
        if (isFace) {
            // Tall images get a narrower share of the layout width. A height-to-width ratio up to
            // 2 keeps the full width. Between 2 and 3 the share is 3 minus the ratio, with a floor
            // of 0.16667, and above 3 it is 0.16667. Example: a 100x250 image in a 600 layout has
            // ratio 2.5 and share 0.5, so the target width is 300 and the scale is 3.
            float HDivW = (float) getHeight() / (float) getWidth();
            float times;
            if (HDivW <= 2) {
                times = 1;
            } else if (HDivW <= 3) {
                times = Math.max(1 - (HDivW - 2), 0.16667f);
            } else {
                times = 0.16667f;
            }

            float dimension = myLayoutWidth * times;
            float initScale = dimension / getWidth();
            matrix.setScale(initScale, initScale);
            setMatrix(matrix);
        } else {
            float dimension = myLayoutWidth;
            float initScale = dimension / getWidth();
            matrix.setScale(initScale, initScale);
            setMatrix(matrix);
        }
    }

    public DrawableSticker(Context context, String path) {
        // Decodes the file through ImageUtils and wraps the bitmap with the context's resources;
        // the path is stored as well.
        this(new BitmapDrawable(context.getResources(), ImageUtils.decodeBitmapFromPath(path)));
        setPath(path);

    }

    public DrawableSticker(Context context, float myLayoutWidth, String path, int id, Matrix matrix) {
        this(context, path);
        setId(id);
        // A supplied matrix is kept as is, so a saved transform is restored; only a null matrix
        // gets the default scale.
        if (matrix == null) {
            // The default scale makes the drawn height about two thirds of the layout width: a
            // layout of 900 and a height of 300 give 600.03 / 300, about 2.0.
            float dimension = myLayoutWidth * 0.6667f;
            float initScale = dimension / getHeight();
            matrix = getMatrix();
            matrix.setScale(initScale, initScale);
        }
        setMatrix(matrix);
    }

    public DrawableSticker(Context context, float myLayoutWidth, String url, String path, int id, Matrix matrix) {
        this(context, path);
        // Same as the previous constructor, but it also keeps the image URL, written straight to
        // the fields.
        this.id = id;
        this.imageUrl = url;
        if (matrix == null) {
            float dimension = myLayoutWidth * 0.6667f;
            float initScale = dimension / getHeight();
            matrix = getMatrix();
            matrix.setScale(initScale, initScale);
        }
        setMatrix(matrix);
    }

    public DrawableSticker(int myLayoutWidth, Drawable drawable) {
        this(drawable);
        // Same two-thirds-of-layout-width height rule as the Context constructors.
        float dimension = myLayoutWidth * 0.6667f;
        float initScale = dimension / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(int myLayoutWidth, String path) {
        this(path);
        float dimension = myLayoutWidth * 0.6667f;
        float initScale = dimension / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(float bg_height, String path) {
        this(path);
        // The scale is 520 divided by the background height, whatever the image size: a bg_height
        // of 1040 gives 0.5.
        float initScale = 520f / bg_height;
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    public DrawableSticker(float bg_height, Drawable drawable) {
        super();
        this.drawable = drawable;
        realBounds = new Rect(0, 0, getWidth(), getHeight());

        float initScale = 520f / bg_height;
        Matrix matrix = getMatrix();
        matrix.setScale(initScale, initScale);
        setMatrix(matrix);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The count is taken before save, so restoreToCount in finally undoes exactly this save.
        // This holds after an exception and after the early return, which adds no save.
        int saveCount = canvas.getSaveCount();
        try {
            // The drawable must be a BitmapDrawable. Another type, or the null left by release,
            // throws here and the catch skips drawing; a recycled bitmap is skipped as well.
            if (((BitmapDrawable) drawable).getBitmap().isRecycled())
                return;
            canvas.save();
            canvas.concat(getMatrix());
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        // This cast sits outside any try, so a non-bitmap or null drawable throws to the caller; a
        // recycled bitmap leaves the alpha unchanged.
        if (((BitmapDrawable) drawable).getBitmap().isRecycled())
            return this;
        drawable.setAlpha(alpha);
        return this;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        // realBounds keeps the earlier drawable's size, so draw stretches a drawable of another
        // size into it.
        this.drawable = drawable;
        return this;
    }

    @Override
    public void release() {
        super.release();
        // After release the drawable is null, so width and height read 0 and draw paints nothing.
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override
    public int getWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    public void update() {
        // Reloads from the stored path, replacing any drawable given through setDrawable, and
        // refits realBounds to the new size.
        drawable = Drawable.createFromPath(getPath());
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public List<BitmapStickerIcon> getIcons() {
        List<BitmapStickerIcon> icons = new ArrayList<>();
        // Builds new icons on every call. Outside FreePieceImagePrintActivity the icons are
        // delete, zoom, rotate and horizontal flip; inside it they are delete, rotate and zoom,
        // with no flip.
        if (!(ActivityStack.getInstance().currentActivity() instanceof FreePieceImagePrintActivity)) {
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689668),
                    1);
            rotateIcon.setIconEvent(new RotateIconEvent());

            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689664),
                    2);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());

            icons.add(deleteIcon);
            icons.add(zoomIcon);
            icons.add(rotateIcon);
            icons.add(flipIcon);
        } else {
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689668),
                    1);
            rotateIcon.setIconEvent(new RotateIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getAppInstance(),
                    2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            icons.add(deleteIcon);
            icons.add(rotateIcon);
            icons.add(zoomIcon);
        }
        return icons;
    }
}
