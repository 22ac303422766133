/*
 * Builds its title TextView in code and adds it full width at the top of the frame. The video
 * controller drives it through InterControlView: attach hands it the ControlWrapper,
 * onVisibilityChanged shows or hides it with the other controls, and setTitle changes the text.
 */
package com.talralio.apartmentsabc.views.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yc.video.bridge.ControlWrapper;
import com.yc.video.ui.view.InterControlView;

/**
 * Title bar of the video controller: one line of white text along the top, shown and hidden
 * together with the other controls.
 */
public class MyCustomTitleView extends FrameLayout implements InterControlView {

    private final TextView titleText;
    private ControlWrapper controlWrapper;

    public MyCustomTitleView(Context context) {
        super(context);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        // 12 dp turned into pixels with the screen density and truncated, so a density of 2.75
        // gives 33.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleText.setPadding(padding, padding, padding, padding);
        // Gravity.TOP in these FrameLayout params keeps the one-line title at the top edge even
        // when the frame is taller.
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // GONE rather than INVISIBLE, so the hidden title takes no room; the animation argument is
        // not applied.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
