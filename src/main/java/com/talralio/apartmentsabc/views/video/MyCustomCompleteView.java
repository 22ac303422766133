package com.talralio.apartmentsabc.views.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.yc.video.bridge.ControlWrapper;
import com.yc.video.tool.PlayerUtils;
import com.yc.video.ui.view.InterControlView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;

/**
 * Overlay for a video player that appears only in play state 5 and offers replay and an
 * exit-full-screen action. It stays hidden in every other play state. In full screen it also shows
 * an image and moves that image to the right of a display cutout. attach must run before any
 * player callback, because those callbacks call the stored ControlWrapper.
 */
public class MyCustomCompleteView extends FrameLayout implements InterControlView, View.OnClickListener {
    public ControlWrapper controlWrapper;
    public ImageView completeImage;
    public LinearLayout exitFullScreenContainer;
    public LinearLayout replayContainer;
    public Context context;


    public MyCustomCompleteView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyCustomCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCustomCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context field is set before findViews runs, because findViews reads it to get the status
     * bar height.
     */
    public final void init(Context context) {
        this.context = context;
        setVisibility(GONE);
        findViews(LayoutInflater.from(this.context).inflate(R.layout.my_custom_controller_view_complete, this, true));
        setListeners();
        // Clickable, so touches on the overlay are consumed and do not reach views underneath it.
        setClickable(true);
    }

    /**
     * 给{@link com.yc.video.bridge.ControlWrapper}赋值
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }


    public final void findViews(View view) {
        completeImage = (ImageView) view.findViewById(R.id.complete_image);
        exitFullScreenContainer = (LinearLayout) view.findViewById(R.id.exit_full_screen);
        replayContainer = (LinearLayout) view.findViewById(R.id.replay);

        // Changes the existing layout params in place, which pushes the exit button below the
        // status bar; the cast needs the button's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) exitFullScreenContainer.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(context);
    }

    public final void setListeners() {
        exitFullScreenContainer.setOnClickListener(this);
        replayContainer.setOnClickListener(this);
    }

    /**
     * 子界面显示和隐藏改变时会调用此方法
     *
     * @param isVisible true显示， false隐藏
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * 播放器状态发生改变时会调用此方法
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case 1002: // 当前播放器是全屏窗口模式
                completeImage.setVisibility(VISIBLE);
                break;
            case 1001: // 当前播放器是小屏窗口模式
                completeImage.setVisibility(GONE);
                break;
        }
        //对刘海屏的适配
        Activity activity = PlayerUtils.scanForActivity(context);
        // Runs only when an activity is found and the player reports a cutout. Only landscape gets
        // a left margin equal to the cutout height; portrait and reverse landscape reset the
        // margins to zero.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            // The cast needs completeImage's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) completeImage.getLayoutParams();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                lp.setMargins(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                lp.setMargins(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                lp.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * 播放状态改变，根据状态更新ui
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than 5 hides the overlay. In state 5 the image follows full-screen mode,
        // and bringToFront keeps the overlay above its sibling views.
        if (playState == 5) {
            setVisibility(VISIBLE);
            completeImage.setVisibility(controlWrapper.isFullScreen() ? VISIBLE : GONE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 子界面锁定或解除锁定
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * 更新进度条和当前位置
     */
    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * 点击事件会调用此方法
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        if (v == replayContainer) {
            // Passes true to replay.
            controlWrapper.replay(true);
        } else if (v == exitFullScreenContainer) {
            // Does something only in full screen. It stops if the activity is missing or
            // finishing, and otherwise locks portrait before leaving full screen.
            if (controlWrapper.isFullScreen()) {
                Activity activity = PlayerUtils.scanForActivity(context);
                if (activity == null || activity.isFinishing()) return;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                controlWrapper.stopFullScreen();
            }
        }
    }
}
