package com.talralio.apartmentsabc.scanidentify.view.doodle;


import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleTouchDetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodlePen;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleShape;

public abstract class DoodleView extends FrameLayout {
    public interface OnEraseDrawListener {
        void onEraseDraw(boolean p0, boolean p1);
        void onFinished(View p0, int p1);
    }

    public void onSaved(IDoodle p0, Bitmap p1, Runnable p2) {
    }

    public void onReady(IDoodle p0) {
    }

    private DoodlePen pen;

    public void setPen(DoodlePen p0) {
        this.pen = p0;
    }

    private DoodleShape shape;

    public void setShape(DoodleShape p0) {
        this.shape = p0;
    }

    private DoodleColor color;

    public void setColor(DoodleColor p0) {
        this.color = p0;
    }

    private int size;

    public void setSize(int p0) {
        this.size = p0;
    }

    private DoodleTouchDetector defaultTouchDetector;

    public void setDefaultTouchDetector(DoodleTouchDetector p0) {
        this.defaultTouchDetector = p0;
    }

    public void addItem(IDoodleItem p0) {
    }

    public boolean undo() {
        return false;
    }

    public boolean redo(int p0) {
        return false;
    }

    public void clear() {
    }

    public void setEditMode(boolean p0) {
    }

    public void setPen(IDoodlePen p0) {
    }

    public void setColor(IDoodleColor p0) {
    }

    public void setShape(IDoodleShape p0) {
    }

    public void setSize(float p0) {
    }

    private boolean editMode;

    private boolean modified;

    public boolean isModified() {
        return modified;
    }

    public void save() {
    }

    public boolean isEditMode() {
        return editMode;
    }

    public DoodleView(Context p0, Bitmap p1, boolean p2, IDoodleListener p3) {
        super(p0);
    }

    private boolean isDrawableOutside;

    public void setIsDrawableOutside(boolean p0) {
        this.isDrawableOutside = p0;
    }

    private OnEraseDrawListener onEraseDrawListener;

    public void setOnEraseDrawListener(OnEraseDrawListener p0) {
        this.onEraseDrawListener = p0;
    }

    public void reRedo() {
    }

    public void startSave() {
    }

    private Bitmap bitmap;

    public void setBitmap(Bitmap p0) {
        this.bitmap = p0;
    }

    public DoodleView(Context p0, Bitmap p1, IDoodleListener p2) {
        super(p0);
    }

    public DoodleView(Context p0, Bitmap p1, IDoodleListener p2, IDoodleTouchDetector p3) {
        super(p0);
    }

}
