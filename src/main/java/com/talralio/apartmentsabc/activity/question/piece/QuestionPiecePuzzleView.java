/*
 * Passes the base puzzle view's protected callbacks to one optional outside listener. Piece
 * selection is forwarded as it is, and a total-height change is forwarded together with its
 * difference. release first runs the base release and then drops the listener, so later callbacks
 * go nowhere.
 */
package com.talralio.apartmentsabc.activity.question.piece;

import android.content.Context;
import android.util.AttributeSet;

import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.apartmentsabc.views.puzzle.PuzzleView;

/**
 * The question collage: the puzzle view whose listener also hears of deleted and turned pieces
 * and of changes of the total height.
 */
public abstract class QuestionPiecePuzzleView extends PuzzleView {

    /**
     * Callbacks for whoever owns the collage; this class itself only calls onPieceSelected and
     * onChangeTotalHeight.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);

        void onPieceDelete(PuzzlePiece piece, int position);

        void onPieceRotation(PuzzlePiece piece, int position);

        void onChangeTotalHeight(int newTotalHeight, int oldTotalHeight, int diff);
    }

    /**
     * Optional. Each forward checks it for null, so events arriving before it is set, or after
     * release, are dropped.
     */
    private OnPieceSelectedListener onPieceSelectedListener;

    public QuestionPiecePuzzleView(Context context) {
        this(context, null);
    }

    public QuestionPiecePuzzleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionPiecePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Drops the selection frame so that a drawn snapshot shows only the pieces. */
    public void prepareForSnapshot() {
        prepareForDraw();
    }

    @Override
    public void release() {
        super.release();
        onPieceSelectedListener = null;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    @Override
    protected void onPieceSelected(PuzzlePiece piece, int position) {
        if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(piece, position);
        }
    }

    @Override
    protected void onChangeTotalHeight(int newHeight, int oldHeight) {
        if (onPieceSelectedListener != null) {
            // diff is new minus old: a change from 1200 to 900 reports -300, and a growth gives a
            // positive value.
            onPieceSelectedListener.onChangeTotalHeight(newHeight, oldHeight, newHeight - oldHeight);
        }
    }
}
