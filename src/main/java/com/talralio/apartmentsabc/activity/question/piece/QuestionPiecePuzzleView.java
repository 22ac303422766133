package com.talralio.apartmentsabc.activity.question.piece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;

public abstract class QuestionPiecePuzzleView {
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece p0, int p1);
        void onPieceDelete(PuzzlePiece p0, int p1);
        void onPieceRotation(PuzzlePiece p0, int p1);
        void onChangeTotalHeight(int p0, int p1, int p2);
    }

    public void prepareForSnapshot() {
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

    private float pieceRadian;

    public void setPieceRadian(float p0) {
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

    private OnPieceSelectedListener onPieceSelectedListener;

    public void setOnPieceSelectedListener(OnPieceSelectedListener p0) {
        this.onPieceSelectedListener = p0;
    }

    public void rotate(float p0) {
    }

    public Object flipHorizontally() {
        return null;
    }

    public Object flipVertically() {
        return null;
    }

    public void replace(Bitmap p0, String p1) {
    }

    public void onMeasure(int p0, int p1) {
    }

    public void setMaxHeight(int p0) {
    }

    public QuestionPiecePuzzleView(Context p0) {
    }

    public QuestionPiecePuzzleView(Context p0, AttributeSet p1) {
    }

    public QuestionPiecePuzzleView(Context p0, AttributeSet p1, int p2) {
    }
}
