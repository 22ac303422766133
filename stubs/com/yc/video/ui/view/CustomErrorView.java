// Stand-in for YCVideoPlayer's CustomErrorView (com.yc.video.ui.view): shown when playback fails,
// with a text and a tap-to-retry.
package com.yc.video.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.video.bridge.ControlWrapper;
import com.yc.video.config.ConstantKeys;

public class CustomErrorView extends FrameLayout implements InterControlView {
    private ControlWrapper controlWrapper;

    public CustomErrorView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("Video could not be played. Tap to retry.");
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(0xFF000000);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (controlWrapper != null) {
                    controlWrapper.replay(false);
                }
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == ConstantKeys.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == ConstantKeys.STATE_IDLE) {
            setVisibility(GONE);
        }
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
