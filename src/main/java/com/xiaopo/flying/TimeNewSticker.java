/*
 * Adapts a TimeNewStickerView into a Sticker so the sticker framework can draw, size and decorate
 * a date and time element. draw applies the sticker's matrix to the canvas and then lets the view
 * paint, while width, height and every date, time and text-style getter forward straight to the
 * view. Because nearly every method reads the view, setTimeStickerView must run before any
 * drawing, sizing or getter call. The lock flag and numeric id live here rather than in the view.
 * The control icons depend on which activity is in front when getIcons is called.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.xiaopo.flying.stickerview.TimeNewStickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;

public class TimeNewSticker extends Sticker {

    /**
     * Holds all displayed content and styling; while it is null, getWidth, getHeight and the
     * forwarding getters throw NullPointerException.
     */
    private TimeNewStickerView timeStickerView;

    /**
     * Starts unlocked and changes only through setLocked; isLocked reports it.
     */
    private boolean locked = false;

    /**
     * Caller-assigned identifier that stays 0 until setId is called; nothing here checks it for
     * uniqueness.
     */
    private int id;

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            // Saving first lets the finally block restore the canvas, so the matrix applied below
            // does not carry over to later drawing, even when the view throws.
            canvas.save();
            // Pre-multiplies the canvas by this sticker's matrix, so the view draws in its own
            // coordinates and appears moved, scaled or rotated as the sticker is.
            canvas.concat(getMatrix());
            timeStickerView.draw(canvas);
        }catch (Exception e){
            // Exceptions from the view, including a NullPointerException when no view was set, are
            // only logged instead of reaching the caller.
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
        // Read from the view on each call rather than cached, so size changes in the view show up
        // at once.
        return timeStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return timeStickerView.getHeight();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public List<BitmapStickerIcon> getIcons() {
        List<BitmapStickerIcon> icons = new ArrayList<>();
        // The current activity is looked up on every call, so the same sticker can show different
        // controls depending on which screen is in front.
        if( ActivityStack.getInstance().currentActivity() instanceof FreePieceImagePrintActivity){
            //图片不能旋转操作
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_close_white_18dp),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_scale_white_18dp),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());


            // Only delete and zoom are offered on this screen, so the sticker can be removed and
            // scaled but has no rotate or edit control.
            icons.add(deleteIcon);
            icons.add(zoomIcon);
        }else{
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_close_white_18dp),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_scale_white_18dp),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());


            BitmapStickerIcon flipVIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_flipv_white_18dp),
                    1);
            // The icon shown with the flip-vertical image is wired to RotateIconEvent, not to a
            // flip handler.
            flipVIcon.setIconEvent(new RotateIconEvent());

            BitmapStickerIcon flipHIcon = new BitmapStickerIcon(ContextCompat.getDrawable(
                    MyApplication.getInstance(), R.mipmap.sticker_ic_edit_white_18dp),
                    2);
            // Despite its name, flipHIcon shows the edit image and triggers EditorIconEvent.
            flipHIcon.setIconEvent(new EditorIconEvent());


            icons.add(deleteIcon);
            icons.add(zoomIcon);
            icons.add(flipVIcon);
            icons.add(flipHIcon);
        }


        // A fresh list with new icons and handlers is built per call, so changes a caller makes to
        // it do not affect later calls.
        return icons;
    }

    public void setTimeStickerView(TimeNewStickerView timeStickerView) {
        this.timeStickerView = timeStickerView;
    }


    /**
     * Each date and time getter forwards to the view without caching, so it reflects the view's
     * current state.
     */
    public int getYear() {
        return timeStickerView.getYear();
    }

    public int getMonth() {
        return timeStickerView.getMonth();
    }

    public int getDay() {
        return timeStickerView.getDay();
    }

    public int getHour() {
        return timeStickerView.getHour();
    }

    public int getMin() {
        return timeStickerView.getMin();
    }

    public int getSecond() {
        return timeStickerView.getSecond();
    }

    public TimeNewStickerView getTimeStickerView() {
        return timeStickerView;
    }

    /**
     * Typeface and text-style getters also pass through to the view unchanged.
     */
    public String getTextTypefaceUrl() {
        return timeStickerView.getTextTypefaceUrl();
    }

    public String getTextTypefacePath() {
        return timeStickerView.getTextTypefacePath();
    }

    public String getTextTypefaceId() {
        return timeStickerView.getTextTypefaceId();
    }

    public int getTextSize() {
        return timeStickerView.getTextSize();
    }

    public boolean isTextBold() {
        return timeStickerView.isTextBold();
    }

    public boolean isStrikeThruText() {
        return timeStickerView.isStrikeThruText();
    }

    public int getTextGravity() {
        return timeStickerView.getTextGravity();
    }

    public boolean isTextUnderline() {
        return timeStickerView.isTextUnderline();
    }

    public float getTextItalic() {
        return timeStickerView.getTextItalic();
    }

    public float getTextLetterSpace() {
        return timeStickerView.getTextLetterSpace();
    }

    public float getTextLineSpace() {
        return timeStickerView.getTextLineSpace();
    }

    public int getTimeType() {
        return timeStickerView.getTimeType();
    }

    public String getTimeFormat() {
        return timeStickerView.getTimeFormat();
    }

    public String getDateFormat() {
        return timeStickerView.getDateFormat();
    }
}
