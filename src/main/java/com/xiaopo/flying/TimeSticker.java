/*
 * Wraps a TimeStickerView as a Sticker: drawing concatenates the sticker's matrix onto the canvas
 * before the view paints, and size and date values are read live from the view. setTimeStickerView
 * must run before drawing, sizing or reading dates. This sticker is never reported as locked and
 * always offers delete, zoom, rotate and edit controls.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.views.MyApplication;
import com.xiaopo.flying.stickerview.TimeStickerView;

import java.util.ArrayList;
import java.util.List;

public class TimeSticker extends Sticker {

    /**
     * Source of drawing, size and date values; until it is set, the getters here throw
     * NullPointerException.
     */
    private TimeStickerView timeStickerView;


    public int getYear() {
        return timeStickerView.getYear();
    }

    public int getMonth() {
        return timeStickerView.getMonth();
    }

    public int getDay() {
        return timeStickerView.getDay();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            // Saving before the matrix change pairs with the restore in finally, so the canvas
            // returns to its prior state even if the view throws.
            canvas.save();
            canvas.concat(getMatrix());
            timeStickerView.draw(canvas);
        }catch (Exception e){
            // Failures, including a missing view, are logged rather than passed to the caller.
            e.printStackTrace();
        }finally{
            canvas.restore();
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

    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }

    @Override
    public int getWidth() {
        return timeStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return timeStickerView.getHeight();
    }

    @Override
    public boolean isLocked() {
        // Always reports unlocked; unlike TimeNewSticker there is no lock flag or setter.
        return false;
    }



    @Override
    public List<BitmapStickerIcon> getIcons() {
        // Icons and their event handlers are rebuilt on every call, so no icon state carries over
        // between calls.
        BitmapStickerIcon delete = new BitmapStickerIcon(ContextCompat.getDrawable(
                MyApplication.getAppInstance(), R.mipmap.sticker_ic_close_white_18dp),
                0);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(
                MyApplication.getAppInstance(), R.mipmap.sticker_ic_scale_white_18dp),
                3);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotate = new BitmapStickerIcon(ContextCompat.getDrawable(
                MyApplication.getAppInstance(), R.mipmap.sticker_ic_flipv_white_18dp),
                1);
        // The icon with the flip-vertical image triggers RotateIconEvent.
        rotate.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon editicon = new BitmapStickerIcon(ContextCompat.getDrawable(
                MyApplication.getAppInstance(), R.mipmap.sticker_ic_edit_white_18dp),
                2);
        editicon.setIconEvent(new EditorIconEvent());
        List<BitmapStickerIcon> icons = new ArrayList<>();
        icons.clear();
        icons.add(delete);
        icons.add(zoom);
        icons.add(rotate);
        icons.add(editicon);
        return icons;
    }


    public void setTimeStickerView(TimeStickerView timeStickerView) {
        this.timeStickerView = timeStickerView;
    }

    public TimeStickerView getTimeStickerView() {
        return timeStickerView;
    }


}
