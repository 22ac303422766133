package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Bitmap;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import unnamed.DoodleTouchDetector;

public class ImageDrawView {
    public interface OnEraserFinishListener {
        void onEraserBegin();
        void onEraserFinish();
    }

    private DoodleTouchDetector defaultTouchDetector;

    public void setDefaultTouchDetector(DoodleTouchDetector p0) {
        this.defaultTouchDetector = p0;
    }

    private Context onEraserFinishListener;

    public void setOnEraserFinishListener(Context p0) {
        this.onEraserFinishListener = p0;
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

    private boolean editMode;

    public void setEditMode(boolean p0) {
        this.editMode = p0;
    }

    private float size;

    public void setSize(float p0) {
        this.size = p0;
    }

    private Bitmap bitmap;

    public void setBitmap(Bitmap p0) {
        this.bitmap = p0;
    }

    public void save() {
    }

    public boolean canUndo() {
        return false;
    }

    public void undo() {
    }

    public boolean canRedo() {
        return false;
    }

    public void redo() {
    }

    public void release() {
    }

    public ImageDrawView(Context p0, Bitmap p1, IDoodleListener p2) {
    }
}
