/*
 * Sticker whose content is a CodeNewStickerView rather than a drawable. draw paints that view
 * through the sticker matrix, and the sticker's width and height are the view's. The view must be
 * attached with setCodeNewStickerView before the sticker is measured or drawn. The drawable and
 * alpha setters change nothing, and the set of handle icons depends on which activity is on top of
 * ActivityStack.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.xiaopo.flying.stickerview.CodeNewStickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;

public class CodeNewSticker extends Sticker {

    private CodeNewStickerView mCodeStickerView;
    private int id;
    private boolean locked;

    public CodeNewStickerView getCodeNewStickerView() {
        return mCodeStickerView;
    }

    public void setCodeNewStickerView(CodeNewStickerView codeStickerView) {
        mCodeStickerView = codeStickerView;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @NonNull
    @Override
    public Drawable getDrawable() {
        // Returns null because the content is painted from the view, not from a drawable.
        return null;
    }

    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A failure while drawing, such as an unset view, is printed and skipped. restore in
        // finally undoes the save, so the sticker matrix does not carry over into later drawing on
        // the same canvas.
        try {
            canvas.save();
            canvas.concat(getMatrix());
            mCodeStickerView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restore();
        }
    }

    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }

    @Override
    public int getWidth() {
        // Reads the view's laid-out width, so an unset view throws here and a view not yet laid
        // out yields 0.
        return mCodeStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return mCodeStickerView.getHeight();
    }



    @Override
    public List<BitmapStickerIcon> getIcons() {
        // A new list and new icon drawables are built on every call.
        List<BitmapStickerIcon> icons = new ArrayList<>();
        // Outside FreePieceImagePrintActivity the sticker gets delete, zoom, rotate and edit
        // icons, and the edit icon raises the double-tap callback; inside that activity it gets
        // only delete and zoom.
        if (!(ActivityStack.getInstance().currentActivity() instanceof FreePieceImagePrintActivity)) {
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689668),
                    1);
            rotateIcon.setIconEvent(new RotateIconEvent());

            BitmapStickerIcon editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689658),
                    2);
            editIcon.setIconEvent(new EditorIconEvent());

            icons.add(deleteIcon);
            icons.add(zoomIcon);
            icons.add(rotateIcon);
            icons.add(editIcon);
        } else {
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689657),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(MyApplication.getInstance(),
                    2131689678),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            icons.add(deleteIcon);
            icons.add(zoomIcon);
        }

        return icons;
    }

}
