/*
 * Rebuilds the whole row of star TextViews from scratch whenever the total or the selected count
 * changes, so what is shown always follows those two fields. Each star's click handler captures
 * its own index and reads editAble at click time, so switching editing on or off needs no rebuild.
 * A tap calls setSelectedNumber first and then both listener callbacks in order, so the listener
 * runs after the stars are rebuilt.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of stars (5 unless setStartTotalNumber says otherwise), the first setSelectedNumber of them lit.
 * When editable, a tap on star i lights i + 1 stars and tells the listener the number and the star.
 */
public class CustomRatingBar extends LinearLayout {
    public CustomRatingBar(Context context) {
        // Delegates to the two-argument constructor so the stars are built the same way either
        // way.
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        // Field initializers have run by this point, so the first build draws five unlit stars.
        super(context, attrs);
        showStars();
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float number, int whichStar);
        void OnStarChangedAfter();
    }

    private OnStarChangeListener onStarChangeListener;

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private int startTotalNumber = 5;

    public void setStartTotalNumber(int startTotalNumber) {
        this.startTotalNumber = startTotalNumber;
        showStars();
    }

    private int selectedNumber;

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
        showStars();
    }

    private boolean editAble;

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
    }

    /**
     * Removes every child first; with selectedNumber 2 of 5, stars 0 and 1 are amber and stars 2
     * to 4 grey.
     */
    private void showStars() {
        removeAllViews();
        for (int i = 0; i < startTotalNumber; i++) {
            final int star = i;
            TextView view = new TextView(getContext());
            view.setText("★");
            view.setTextColor(i < selectedNumber ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            view.setOnClickListener(v -> {
                if (!editAble) return;
                setSelectedNumber(star + 1);
                if (onStarChangeListener != null) {
                    // Passes star + 1 as the count and star as the zero-based index: tapping the
                    // third star sends 3 and 2.
                    onStarChangeListener.OnStarChanged(star + 1, star);
                    onStarChangeListener.OnStarChangedAfter();
                }
            });
            addView(view);
        }
    }
}
