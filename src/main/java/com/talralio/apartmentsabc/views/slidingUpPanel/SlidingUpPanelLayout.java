/*
 * A FrameLayout that keeps a panel state and a fade click listener in fields; getPanelState
 * returns the last value given to setPanelState. The nested listener interface reports a slide
 * offset and a change between two of the three panel states.
 */
package com.talralio.apartmentsabc.views.slidingUpPanel;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);
        void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState);
    }

    public enum PanelState {
        ANCHORED, COLLAPSED, EXPANDED
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
    }

    /**
     * Null until setPanelState first runs, and getPanelState returns null until then.
     */
    private PanelState panelState;

    public void setPanelState(PanelState panelState) {
        this.panelState = panelState;
    }

    private OnClickListener fadeOnClickListener;

    public void setFadeOnClickListener(OnClickListener listener) {
        this.fadeOnClickListener = listener;
    }

    public PanelState getPanelState() {
        return panelState;
    }
}
