/*
 * A sticker whose drawing and size come from an attached ShapeStickerView. draw applies the
 * sticker matrix to the canvas and lets that view paint itself, and width, height and shape info
 * come from the same view. Drawable and alpha are not kept: both setters return this unchanged,
 * and getDrawable returns null. setShapeStickerView must be called before draw, getWidth,
 * getHeight or getShapeInfoEntity, since all of them use the view.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.xiaopo.flying.stickerview.ShapeStickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;

/**
 * Shape sticker
 * 形状相框Sticker
 */

public class ShapeSticker extends Sticker {
    private int id;
    private ShapeStickerView shapeStickerView;
    /**
     * Reported by isLocked; false until setLocked changes it.
     */
    private boolean locked = false;

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Restoring in finally removes the matrix even when drawing throws. The exception is
        // printed and swallowed, so a failing shape does not stop the rest of the canvas from
        // drawing.
        int saveCount = canvas.save();
        try {
            canvas.concat(getMatrix());
            shapeStickerView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        return this;
    }

    @Override
    public int getWidth() {
        return shapeStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return shapeStickerView.getHeight();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }

    @Override
    public List<BitmapStickerIcon> getIcons() {
        List<BitmapStickerIcon> icons = new ArrayList<>();
        // The icon set depends on the activity at the top of the stack.
        // FreePieceImagePrintActivity gets only delete and zoom; any other activity also gets
        // rotate and edit.
        if (!(ActivityStack.getInstance().getTopActivity() instanceof FreePieceImagePrintActivity)) {
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689668),
                    1);
            rotateIcon.setIconEvent(new RotateIconEvent());

            BitmapStickerIcon editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689658),
                    2);
            editIcon.setIconEvent(new EditorIconEvent());

            // Icons are added in the order delete, zoom, rotate, edit. A new list and new icon
            // objects are built on every call.
            icons.add(deleteIcon);
            icons.add(zoomIcon);
            icons.add(rotateIcon);
            icons.add(editIcon);
        } else {//自由拼切底
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(), 2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            icons.add(deleteIcon);
            icons.add(zoomIcon);
        }
        return icons;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShapeStickerView(ShapeStickerView shapeStickerView) {
        this.shapeStickerView = shapeStickerView;
    }

    public ShapeStickerView getShapeStickerView() {
        return shapeStickerView;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public ShapeStickerInfoEntity getShapeInfoEntity() {
        return shapeStickerView.getShapeInfoEntity();
    }


}
