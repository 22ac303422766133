package com.talralio.apartmentsabc.views.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view of the image puzzle: holds the selection colours and readies itself before it is
 * drawn into a bitmap.
 */
public class PuzzleView extends View {
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece p0, int p1);
    }

    private int selectedLineColor;
    private int handleBarColor;

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepareForDraw() {
    }

    public void setSelectedLineColor(int color) {
        this.selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
        invalidate();
    }
}
