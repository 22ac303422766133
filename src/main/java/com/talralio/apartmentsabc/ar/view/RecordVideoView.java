/*
 * Drives the recording controls: the record button (a SectionProgressBar), delete and save
 * buttons, elapsed-time label, blinking dot, title, hint and mirror icon. It switches them between
 * a recording look (showRecordingUi) and a between-sections look (startRecord). Clicks on the
 * three buttons reach onClick, which forwards them to the host's OnRecordClickListener. Timing
 * values the host pushes through updateTime, setRecordProgress and addSection go to the label and
 * the progress bar. BlinkHandler keeps the dot blinking from showRecordingUi until startRecord
 * clears its messages.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ar.view.SectionProgressBar.State;
import com.talralio.widget.view.head.MBaseView;
import com.baidu.ocr.ui.R;

import java.lang.ref.WeakReference;

import unnamed.Logger2;

/**
 * 录制中的基础布局
 */
public class RecordVideoView extends MBaseView implements View.OnClickListener {
    public ImageView mirrorIcon;
    public LinearLayout deleteButton;
    public LinearLayout saveButton;
    public TextView titleText;
    public SectionProgressBar progressBar;
    public ImageView recordIcon;
    public TextView timeText;
    public TextView hintText;
    public RelativeLayout timeLayout;
    public ImageView recordDot;
    /**
     * Null until setOnRecordClickListener is called; onClick ignores every click while it is null.
     */
    public OnRecordClickListener recordClickListener;
    /**
     * The handler holds only a weak reference to this view, so pending blink messages do not keep
     * it reachable; its no-argument constructor binds it to the looper of the thread building the
     * view.
     */
    public BlinkHandler blinkHandler = new BlinkHandler(this);

    /**
     * onDeleteClick's result decides whether the time label is refreshed; onRecordClick's result
     * is not read here.
     */
    public interface OnRecordClickListener {
        boolean onDeleteClick();

        boolean onRecordClick();

        void onSaveClick();
    }

    public RecordVideoView(Context context) {
        super(context);
    }

    public RecordVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void addSection(long time) {
        this.progressBar.addSection(time);
    }

    public String formatTime(long time) {
        // Minutes are counted in total and not wrapped at an hour, so 75000 ms shows "01:15".
        return String.format("%02d:%02d", time / 60000, (time / 1000) % 60);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_record_video;
    }

    /**
     * Resets the bar and returns true only when it holds no sections; with at least one section
     * nothing changes and it returns false.
     */
    public boolean discardIfEmpty() {
        if (!this.progressBar.hasNoSections()) {
            return false;
        }
        this.progressBar.reset();
        return true;
    }

    /**
     * In SectionProgressBar, PAUSE and START are drawn alike; only INIT looks different.
     */
    public synchronized void pauseDisplay() {
        this.progressBar.setCurrentState(State.PAUSE);
    }

    public synchronized void pauseProgressDisplay() {
        this.progressBar.setCurrentState(State.PAUSE);
    }

    public synchronized void resumeDisplay() {
        this.progressBar.setCurrentState(State.START);
    }

    /**
     * Progress falls back to the time of the new last section, or 0 when none remain.
     */
    public void deleteLastSection() {
        synchronized (this) {
            this.progressBar.removeLastSection();
            this.progressBar.setProgress(this.progressBar.getBreakTimeToal());
        }
    }

    /**
     * Returns the controls to their idle look: the bar goes to INIT with no sections and zero
     * progress, delete and save are hidden, and the label reads 00:00 but is invisible.
     */
    public void reset() {
        this.progressBar.reset();
        this.progressBar.setProgress(0);
        this.deleteButton.setVisibility(GONE);
        this.saveButton.setVisibility(GONE);
        this.timeText.setText(formatTime(0));
        this.timeLayout.setVisibility(INVISIBLE);
    }

    /**
     * Switches to the between-sections look: the dot stops blinking at full opacity, the bar
     * shrinks to 70dp with the return icon, and delete and save appear. The bar ends in PAUSE
     * because that call comes after setControlsState set START, and fromDialog decides whether
     * save is clickable.
     */
    public SectionProgressBar startRecord(boolean fromDialog) {
        synchronized (this) {
            setControlsState(fromDialog, false);
            this.recordDot.setAlpha(1.0f);
            // Clearing all messages ends the 1/2 blink loop started by showRecordingUi.
            this.blinkHandler.removeCallbacksAndMessages(null);
            this.timeLayout.setVisibility(VISIBLE);
            int mSize = (int) getResources().getDimension(R.dimen._70dp);
            this.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(mSize, mSize));
            this.recordIcon.setImageResource(R.mipmap.ic_record_return);
            this.deleteButton.setVisibility(VISIBLE);
            this.saveButton.setVisibility(VISIBLE);
            this.progressBar.setCurrentState(State.PAUSE);
            return this.progressBar;
        }
    }

    /**
     * With throwAway true the bar, delete and save all become unclickable; otherwise bar and
     * delete are clickable and save only if isCompleteEnable, so (false, false) leaves only save
     * disabled.
     */
    public synchronized void setControlsState(boolean isCompleteEnable, boolean throwAway) {
        this.progressBar.setCurrentState(State.START);
        this.progressBar.setClickable(!throwAway);
        this.deleteButton.setClickable(!throwAway);
        this.saveButton.setClickable(isCompleteEnable && !throwAway);
    }

    public synchronized void setCompleteEnable(boolean enable) {
        this.saveButton.setClickable(enable);
        // An alpha of 0.3 dims save as a visible disabled cue; the log reads back the clickable
        // flag just set.
        this.saveButton.setAlpha(enable ? 1.0f : 0.3f);
        Logger2.log("setCompleteEnable：enable = " + this.saveButton.isClickable());
    }

    public void setOnRecordClickListener(@NonNull OnRecordClickListener listener) {
        this.recordClickListener = listener;
    }

    public void updateTime(long time, int degrees) {
        // The time is hidden while it is still zero.
        this.timeLayout.setVisibility(time == 0 ? View.INVISIBLE : View.VISIBLE);
        this.timeText.setText(formatTime(time));
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        this.recordDot = (ImageView) findViewById(R.id.iv_recording_icon);
        this.progressBar = (SectionProgressBar) findViewById(R.id.btn_start_stop);
        this.recordIcon = (ImageView) findViewById(R.id.btn_icon);
        this.saveButton = (LinearLayout) findViewById(R.id.btn_save);
        this.mirrorIcon = (ImageView) findViewById(R.id.iv_mirror);
        this.deleteButton = (LinearLayout) findViewById(R.id.btn_delete);
        this.titleText = (TextView) findViewById(R.id.tv_play_record_title);
        this.timeText = (TextView) findViewById(R.id.tv_time);
        this.hintText = (TextView) findViewById(R.id.tv_play_record_hint);
        this.timeLayout = (RelativeLayout) findViewById(R.id.rl_video_time);
        this.deleteButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.progressBar.setOnClickListener(this);
    }

    public void setRecordProgress(long progress) {
        this.progressBar.setProgress(progress);
    }

    /** 录制中的红点闪烁 */
    public static class BlinkHandler extends Handler {
        public final WeakReference<RecordVideoView> viewRef;

        public BlinkHandler(RecordVideoView videoView) {
            this.viewRef = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the view is collected, messages are dropped and the loop ends. Message 1 makes
            // the dot opaque and schedules 2 after 500 ms; message 2 dims it to half and schedules
            // 1, giving a one-second blink cycle.
            RecordVideoView view = this.viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 1:
                        view.recordDot.setAlpha(1.0f);
                        view.blinkHandler.sendEmptyMessageDelayed(2, 500);
                        return;
                    case 2:
                        view.recordDot.setAlpha(0.5f);
                        view.blinkHandler.sendEmptyMessageDelayed(1, 500);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Recording look: re-enables the bar, starts the blink loop with message 1, grows the bar to
     * 90dp with the pause icon, and hides delete and save.
     */
    public void showRecordingUi() {
        synchronized (this) {
            this.progressBar.setEnabled(true);
            this.blinkHandler.sendEmptyMessage(1);
            this.timeLayout.setVisibility(VISIBLE);
            int mSize = (int) getResources().getDimension(R.dimen._90dp);
            this.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(mSize, mSize));
            this.recordIcon.setImageResource(R.mipmap.ic_video_pause);
            this.deleteButton.setVisibility(View.GONE);
            this.saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1 and 2, the square and 3:4 frames in RecordScreenSizeView, use the color_ffffff
     * resource and the black mirror icon; any other value uses Color.WHITE and the white icon.
     */
    public void setScreenType(int screenType) {

        int textColor = getResources().getColor(R.color.color_ffffff);

        if (screenType == 1 || screenType == 2) {
            this.hintText.setTextColor(textColor);
            this.titleText.setTextColor(textColor);
            this.timeText.setTextColor(textColor);
            this.mirrorIcon.setImageResource(R.drawable.ic_frame_mirror_black);
        } else {
            this.titleText.setTextColor(Color.WHITE);
            this.hintText.setTextColor(Color.WHITE);
            this.timeText.setTextColor(Color.WHITE);
            this.mirrorIcon.setImageResource(R.drawable.ic_frame_mirror_white);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. After a delete the listener accepts, the label shows
        // getBreakTimeToal, the time of the last section still in the bar, or 00:00 when none
        // remain.
        int id = v.getId();
        OnRecordClickListener listener = this.recordClickListener;
        if (listener == null) {
            return;
        }
        if (id == R.id.btn_save) {
            listener.onSaveClick();
        } else if (id == R.id.btn_delete) {
            if (listener.onDeleteClick()) {
                this.timeText.setText(formatTime(this.progressBar.getBreakTimeToal()));
            }
        } else if (id == R.id.btn_start_stop) {
            listener.onRecordClick();
        }
    }
}
