/*
 * Draws 27 labels, A to Z then #, in equal vertical cells and maps a touch's y to a cell. Pressing
 * or sliding onto a new cell selects and highlights it, reports its letter and shows it in the
 * dialog text. Lifting or cancelling clears the choice and hides the dialog.
 */
package com.talralio.apartmentsabc.activity.words.widget;

import android.widget.TextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a word list: touching or sliding over a letter tells the listener that
 * letter and shows it in the dialog text while the finger is down.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted cell, or -1 when no finger is down.
     */
    private int choose = -1;
    private TextView mTextDialog;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the user's font size setting changes the label size.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Letters reach it only if this object also implements OnTouchingLetterChangedListener;
     * otherwise they are dropped.
     */
    private Context onTouchingLetterChangedListener;

    /** {@code listener} hears the letters when it is an {@link OnTouchingLetterChangedListener}. */
    public void setOnTouchingLetterChangedListener(Context listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public void setmTextDialog(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a height of 540 each cell is 20 high, so row 0 is centred at y 10.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x00, 0x9C, 0xFF) : Color.GRAY);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are centred in the cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A y of 270 on a height of 540 gives 13.5, cut to 13, which is "N". A y just above the
        // top, such as -5, still gives 0 because the cast rounds toward zero.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener instanceof OnTouchingLetterChangedListener) {
                ((OnTouchingLetterChangedListener) onTouchingLetterChangedListener).onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event to update the highlight. Returning true keeps the rest of the
        // gesture coming to this view.
        invalidate();
        return true;
    }
}
