/*
 * Records each finger stroke as a Path in strokes and paints the whole list on every onDraw.
 * revoke moves the newest stroke onto the revoked list and undo moves it back, so the two lists
 * act as back and forward stacks. A new touch-down clears revoked, so once the user draws again
 * nothing taken back can return. The listener is called when a started stroke ends by lift or
 * cancel.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scratch pad drawn on with a finger. revoke() takes back the last stroke, undo() puts back
 * the last stroke taken back, clear() wipes the pad; the listener hears of every finished stroke.
 */
public class DrawView extends View {
    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> revoked = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Three density-independent pixels wide, e.g. 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public interface OnDrawViewtListener {
        void onDrawView();
    }

    public void revoke() {
        if (!strokes.isEmpty()) {
            // Moves only the newest stroke: with strokes [a, b] and revoked empty, revoke leaves
            // strokes [a] and revoked [b]; undo then restores [a, b].
            revoked.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void undo() {
        if (!revoked.isEmpty()) {
            strokes.add(revoked.remove(revoked.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        revoked.clear();
        invalidate();
    }

    /** True while a stroke taken back can be put back. */
    public boolean canUndo() {
        return !revoked.isEmpty();
    }

    /** True while the pad has a stroke to take back. */
    public boolean canRevoke() {
        return !strokes.isEmpty();
    }

    private OnDrawViewtListener onDrawViewtListener;

    public void setOnDrawViewtListener(OnDrawViewtListener onDrawViewtListener) {
        this.onDrawViewtListener = onDrawViewtListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The new path is added to strokes at once, so it is drawn while the finger moves,
                // not only after lift.
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                strokes.add(current);
                // Drawing anew drops every stroke that undo could have restored.
                revoked.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel ends a stroke the same way as a lift, so an interrupted gesture keeps what
            // was drawn.
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                    // Cleared so a move without a preceding down adds nothing.
                    current = null;
                    if (onDrawViewtListener != null) {
                        onDrawViewtListener.onDrawView();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events that follow reach this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, paint);
        }
    }
}
