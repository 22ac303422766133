package com.talralio.apartmentsabc.views.puzzle;

import android.graphics.Bitmap;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearSelection() {
    }

    public void replace(Bitmap p0, String p1) {
    }

    public void release() {
    }

    private PuzzleLayout puzzleLayout;

    public void setPuzzleLayout(PuzzleLayout p0) {
        this.puzzleLayout = p0;
    }

    public void addPieces(List<Bitmap> p0) {
    }

    private boolean touchEnable;

    public void setTouchEnable(boolean p0) {
        this.touchEnable = p0;
    }

    private boolean needDrawLine;

    public void setNeedDrawLine(boolean p0) {
        this.needDrawLine = p0;
    }

    private boolean needDrawOuterLine;

    public void setNeedDrawOuterLine(boolean p0) {
        this.needDrawOuterLine = p0;
    }

    private int lineSize;

    public void setLineSize(int p0) {
        this.lineSize = p0;
    }

    private int pieceRadian;

    public void setPieceRadian(int p0) {
        this.pieceRadian = p0;
    }

    private int lineColor;

    public void setLineColor(int p0) {
        this.lineColor = p0;
    }

    private int animateDuration;

    public void setAnimateDuration(int p0) {
        this.animateDuration = p0;
    }

    private int piecePadding;

    public void setPiecePadding(int p0) {
        this.piecePadding = p0;
    }

    private PuzzleView.OnPieceSelectedListener onPieceSelectedListener;

    public void setOnPieceSelectedListener(PuzzleView.OnPieceSelectedListener p0) {
        this.onPieceSelectedListener = p0;
    }

    public void rotate(int p0) {
    }

    public Object flipHorizontal() {
        return null;
    }

    public Object flipVertical() {
        return null;
    }

    public void setPieceBitmap(Bitmap p0, String p1) {
    }
}
