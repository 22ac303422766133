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
        void onPanelSlide(View p0, float p1);
        void onPanelStateChanged(View p0, SlidingUpPanelLayout.PanelState p1, SlidingUpPanelLayout.PanelState p2);
    }

    public enum PanelState {
        ANCHORED, COLLAPSED, EXPANDED
    }

    public void addPanelSlideListener(PanelSlideListener p0) {
    }

    private PanelState panelState;

    public void setPanelState(PanelState p0) {
        this.panelState = p0;
    }

    private OnClickListener fadeOnClickListener;

    public void setFadeOnClickListener(OnClickListener p0) {
        this.fadeOnClickListener = p0;
    }

    public PanelState getPanelState() {
        return panelState;
    }
}
