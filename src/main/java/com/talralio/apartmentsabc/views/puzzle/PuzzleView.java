package com.talralio.apartmentsabc.views.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class PuzzleView {
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece p0, int p1);
    }

    public void prepareForDraw() {
    }

    public void invalidate() {
    }

    private Bitmap width;

    public Bitmap getWidth() {
        return width;
    }

    private Object height;

    public Object getHeight() {
        return height;
    }

    public void draw(Canvas p0) {
    }
}
