package com.talralio.apartmentsabc.views.puzzle;

import android.graphics.Bitmap;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo collage's puzzle view: as tall as it is wide, its pieces placed in the areas of the
 * chosen layout.
 */
public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int length = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(length, length);
    }

    /** One piece a picture, in the layout's areas in order. */
    public void addPieces(List<Bitmap> bitmaps) {
        addPieces(1, bitmaps);
    }

    public void flipHorizontal() {
        flipHorizontally();
    }

    public void flipVertical() {
        flipVertically();
    }

    /** Shows {@code bitmap} in the selected piece. */
    public void setPieceBitmap(Bitmap bitmap, String path) {
        replace(bitmap, path);
    }
}
