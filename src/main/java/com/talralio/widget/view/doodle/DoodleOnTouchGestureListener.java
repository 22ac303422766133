/*
 * Routes gesture callbacks to a DoodleView's stroke methods. A scroll begins, extends and ends one
 * stroke, and a single tap draws a tiny stroke as a dot. With the TEXT or BITMAP pen no stroke is
 * begun; a tap instead passes the tap point, converted to image coordinates by toX and toY, to the
 * selection listener.
 */
package com.talralio.widget.view.doodle;

import android.view.MotionEvent;

import com.talralio.widget.view.doodle.core.IDoodle;
import com.talralio.widget.view.doodle.core.IDoodleSelectableItem;

import cn.forward.androids.TouchGestureDetector;

/**
 * Turns touch gestures into strokes on a DoodleView: a scroll draws a stroke with the view's pen,
 * a tap draws a dot; with the text or bitmap pen a tap asks the selection listener to create an
 * item instead.
 */
public class DoodleOnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (!isCreatingPen()) {
            mDoodle.beginStroke(e.getX(), e.getY());
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Runs for every pen. With TEXT or BITMAP no stroke was begun, so moveStroke and endStroke
        // find no current stroke and do nothing.
        mDoodle.moveStroke(e2.getX(), e2.getY());
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        mDoodle.endStroke();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isCreatingPen()) {
            if (mSelectionListener != null) {
                mSelectionListener.onCreateSelectableItem(mDoodle, mDoodle.toX(e.getX()), mDoodle.toY(e.getY()));
            }
            return true;
        }
        mDoodle.beginStroke(e.getX(), e.getY());
        // The 0.1 pixel step gives the path a segment, so the round-capped stroke shows as a dot
        // the size of the pen.
        mDoodle.moveStroke(e.getX() + 0.1f, e.getY() + 0.1f);
        mDoodle.endStroke();
        return true;
    }

    private boolean isCreatingPen() {
        return mDoodle.getPen() == DoodlePen.TEXT || mDoodle.getPen() == DoodlePen.BITMAP;
    }
}
