package com.talralio.apartmentsabc.activity.question.view.draw;

import android.view.MotionEvent;

import com.talralio.apartmentsabc.activity.question.view.ImageDrawView;

import cn.forward.androids.TouchGestureDetector;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * Turns the touch gestures of an ImageDrawView into strokes: a scroll draws a stroke with the
 * view's current pen, a single tap draws a dot (with the text pen it asks the selection listener
 * to create an item at the tapped image point instead).
 */
public class IDoodleOnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final ImageDrawView mDrawView;
    private final ISelectionListener mSelectionListener;

    public IDoodleOnTouchGestureListener(ImageDrawView drawView, ISelectionListener listener) {
        mDrawView = drawView;
        mSelectionListener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        mDrawView.beginStroke(e.getX(), e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mDrawView.moveStroke(e2.getX(), e2.getY());
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        mDrawView.endStroke();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mDrawView.getPen() == DoodlePen.TEXT) {
            if (mSelectionListener != null) {
                mSelectionListener.onCreateSelectableItem(mDrawView, mDrawView.toX(e.getX()), mDrawView.toY(e.getY()));
            }
            return true;
        }
        mDrawView.beginStroke(e.getX(), e.getY());
        mDrawView.moveStroke(e.getX() + 0.1f, e.getY() + 0.1f);
        mDrawView.endStroke();
        return true;
    }
}
