/*
 * Turns touch gestures on a DoodleView into drawing. A scroll begins, extends and ends one item
 * through the view's beginItem, moveItem and endItem, and a tap draws a tiny stroke the same way.
 * With the text or bitmap pen, a tap instead asks the selection listener to create an item at that
 * image point, and scrolls draw nothing. The class also keeps the selected item and reports
 * selection changes to the listener.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.view.MotionEvent;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleSelectableItem;

import cn.forward.androids.TouchGestureDetector;

/**
 * 涂鸦手势: a scroll draws an item with the view's pen and shape, a tap draws a dot; with the text
 * or bitmap pen a tap asks the selection listener to create an item instead.
 */
public class DoodleOnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private IDoodleSelectableItem mSelectedItem;
    private boolean mItemScaleEnabled = true;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    /** Selects the item (or none), telling the selection listener about the change. */
    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = mSelectedItem;
        mSelectedItem = item;
        // Setting the item that is already selected sends no events. Only a real change deselects
        // the old item and then selects the new one, with one listener call each.
        if (old != null && old != item) {
            old.setSelected(false);
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, old, false);
            }
        }
        if (item != null && item != old) {
            item.setSelected(true);
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, item, true);
            }
        }
    }

    /**
     * Discards a half-drawn item without adding it to the undo history.
     */
    public void resetEditState() {
        mDoodle.cancelItem();
    }

    public void setItemScaleEnabled(boolean enabled) {
        mItemScaleEnabled = enabled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown claims the gesture, so the later scroll and tap callbacks
        // arrive.
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        // With the text or bitmap pen no item is begun, so the following moveItem and endItem find
        // no current item and do nothing.
        if (!isCreatingPen()) {
            mDoodle.beginItem(e.getX(), e.getY());
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mDoodle.moveItem(e2.getX(), e2.getY());
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        mDoodle.endItem();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isCreatingPen()) {
            if (mSelectionListener != null) {
                // The tap is converted to image coordinates with toX and toY, so the new item sits
                // on the same image spot whatever the fit scale.
                mSelectionListener.onCreateSelectableItem(mDoodle, mDoodle.toX(e.getX()), mDoodle.toY(e.getY()));
            }
            return true;
        }
        mDoodle.beginItem(e.getX(), e.getY());
        // Moving by a tenth of a pixel gives the hand-written path a second point, so its round
        // caps paint a visible dot rather than an empty path.
        mDoodle.moveItem(e.getX() + 0.1f, e.getY() + 0.1f);
        mDoodle.endItem();
        return true;
    }

    private boolean isCreatingPen() {
        return mDoodle.getPen() == DoodlePen.TEXT || mDoodle.getPen() == DoodlePen.BITMAP;
    }
}
