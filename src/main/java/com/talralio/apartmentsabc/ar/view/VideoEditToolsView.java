/*
 * A horizontal video trim bar. Start, end and frame-marker handles sit in a RelativeLayout over a
 * scrollable strip of frame thumbnails. Touches on a handle go through onTouch to a move method,
 * which clamps the handle's leftMargin, resizes the side masks and turns pixel positions into
 * milliseconds for an OnVideoEditListener. For videos longer than 15 s the track shows a 15 s
 * window, and scrolling the strip shifts its start time (scrollStartMs). Shorter videos map the
 * whole track to the whole duration. setVideoDurationMs reads the container width, which is zero
 * before the first layout.
 */
package com.talralio.apartmentsabc.ar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.video.R;

public class VideoEditToolsView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    public LinearLayout llStartMode, llFrameMode, llEndMode;
    public RelativeLayout rContainer;
    public TextView tvTime, mStartMask, mEndMask;
    public LinearLayout lFrameList;
    public MHorizontalScrollView mScrollView;
    /**
     * Minimum pixel gap kept between the start and end handles; setVideoDurationMs replaces it
     * with a share of the container width.
     */
    public float handleWidth = 100;
    public long videoDuration;
    /**
     * Time in ms at the left edge of the visible window; scrolling changes it only for videos over
     * 15 s, and calcTimeMs adds it to every handle time for such videos.
     */
    public long scrollStartMs;
    public OnVideoEditListener listener;

    public VideoEditToolsView(Context context) {
        super(context);
        initView(context);
    }

    public VideoEditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoEditToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void addFrameView(View view) {
        lFrameList.addView(view);
    }

    public LinearLayout getLlFrameList() {
        return lFrameList;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_video_edit_tools, this);
        llStartMode = findViewById(R.id.ll_mark_start);
        llFrameMode = findViewById(R.id.ll_mark_frame);
        llEndMode = findViewById(R.id.ll_mark_end);
        rContainer = findViewById(R.id.r_container);
        tvTime = findViewById(R.id.tv_time);
        lFrameList = findViewById(R.id.l_frame_list);
        mStartMask = findViewById(R.id.mark_left);
        mEndMask = findViewById(R.id.mark_right);
        mScrollView = findViewById(R.id.scrollView);

        llStartMode.setOnTouchListener(this);
        llEndMode.setOnTouchListener(this);
        llFrameMode.setOnTouchListener(this);

        findViewById(R.id.tv_choice_album).setOnClickListener(this);

        // Handle positions depend on measured widths, so they are set once, on the container's
        // first layout.
        rContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //注册的观察者直接移除，不需要再监听用onGlobalLayout的产生了
                rContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //初始化尾部模块相关布局
                RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams)
                llEndMode.getLayoutParams();
                // Dropping right alignment lets leftMargin alone place the end handle so it can be
                // dragged; it starts at the far right, at container width minus its own width.
                rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                rightLayoutParams.leftMargin = (int)(rContainer.getWidth() - llEndMode.getWidth());
                llEndMode.setLayoutParams(rightLayoutParams);

                //初始化标记模块相关布局
                RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams)
                llFrameMode.getLayoutParams();
                // The frame marker starts at the horizontal middle of the container.
                frameLayoutParams.leftMargin = rContainer.getWidth() / 2;
                llFrameMode.setLayoutParams(frameLayoutParams);
            }
        });

        mScrollView.setMOnScrollChangeListener(new MHorizontalScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                if (videoDuration > 0 && videoDuration > 15 * 1000) {
                    // Converts scroll offset to ms by the share of the thumbnail strip scrolled
                    // past, e.g. 300 px of a 3000 px strip on a 60 000 ms video gives 6000 ms.
                    scrollStartMs = l * videoDuration / lFrameList.getWidth();
                    updateTimeRange();
                    notifyFrameSelect();
                }
            }
        });
    }

    /**
     * Clamps the frame marker to the range 0 to (container width minus marker width) and then
     * reports its time; it does not look at the other handles or handleWidth.
     */
    public final void moveFrameHandle(float x) {
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams)
        llFrameMode.getLayoutParams();
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        int endMs = (int)(rContainer.getWidth() - llFrameMode.getWidth());
        if (x < 0) {
            rightLayoutParams.leftMargin = 0;
        } else if (x >= endMs) {
            rightLayoutParams.leftMargin = endMs;
        } else {
            rightLayoutParams.leftMargin = (int)x;
        }
        llFrameMode.setLayoutParams(rightLayoutParams);
        notifyFrameSelect();
    }

    /**
     * Keeps the start handle at least handleWidth left of the end handle's current x, e.g. end at
     * 600, handleWidth 100, a drag to 550 gives 500, then sizes the left mask to cover everything
     * before it.
     */
    public final void moveStartHandle(float x) {
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams)
        llStartMode.getLayoutParams();
        if (x < 0) {
            leftLayoutParams.leftMargin = 0;
        } else if (x + handleWidth > llEndMode.getX()) {
            leftLayoutParams.leftMargin = (int)(llEndMode.getX() - handleWidth);
        } else {
            leftLayoutParams.leftMargin = (int)x;
        }
        llStartMode.setLayoutParams(leftLayoutParams);

        RelativeLayout.LayoutParams leftMaskLayoutParams = (RelativeLayout.LayoutParams)
                mStartMask.getLayoutParams();
        leftMaskLayoutParams.width = (int)leftLayoutParams.leftMargin;
        mStartMask.setLayoutParams(leftMaskLayoutParams);

        updateTimeRange();
    }

    /**
     * Clamps the end handle between start x + handleWidth and container width minus its own width;
     * when both limits apply, the far-right limit is checked first and wins.
     */
    public final void moveEndHandle(float x) {
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams)
        llEndMode.getLayoutParams();
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        int endMs = (int)(rContainer.getWidth() - llEndMode.getWidth());
        if (x >= endMs) {
            rightLayoutParams.leftMargin = endMs;
        } else if (llStartMode.getX() + handleWidth <= x) {
            rightLayoutParams.leftMargin = (int)x;
        } else {
            rightLayoutParams.leftMargin = (int)(llStartMode.getX() + handleWidth);
        }

        llEndMode.setLayoutParams(rightLayoutParams);

        RelativeLayout.LayoutParams rightMaskLayoutParams = (RelativeLayout.LayoutParams)
                mEndMask.getLayoutParams();
        // The right mask covers from the end handle to the scroll view's right edge.
        rightMaskLayoutParams.width = mScrollView.getWidth() - rightLayoutParams.leftMargin;
        mEndMask.setLayoutParams(rightMaskLayoutParams);

        updateTimeRange();
    }


    /**
     * The label shows the gap between the handles as a share of the track, times the window length
     * (15 s or the whole video), cut to whole seconds: 400 px of an 800 px track on a 60 s video
     * gives 0.5 × 15 = 7.5, shown as 7.
     */
    public void updateTimeRange() {
        float x1 = llStartMode.getX();
        float x2 = llEndMode.getX();
        int pbWidth = rContainer.getWidth() - llEndMode.getWidth();
        float per = (x2 - x1) / pbWidth;
        int timeLength;
        if (videoDuration > 15 * 1000) {
            timeLength = (int)(15 * 1000 * per / 1000);
        } else {
            timeLength = (int)(videoDuration * per / 1000);
        }

        tvTime.setText(String.format("%s S", timeLength));

        // Both bounds are sent on every call, even when only one handle moved.
        if (listener != null) {
            listener.onSelectStartMs(calcTimeMs(llStartMode));
            listener.onSelectEndMs(calcTimeMs(llEndMode));
        }
    }

    public void notifyFrameSelect() {
        int ms = calcTimeMs(llFrameMode);
        if (listener != null) {
            listener.onFrameSelect(ms);
        }
    }

    /**
     * Every handle is mapped against the end handle's track (container width minus end-handle
     * width). For long videos scrollStartMs is added to a 15 s window: x = 200 of 800 px with
     * scrollStartMs 6000 gives 6000 + 15000 × 0.25 = 9750 ms.
     */
    public final int calcTimeMs(LinearLayout linearLayout) {
        int endMs = (int)(rContainer.getWidth() - llEndMode.getWidth());
        float xPer = linearLayout.getX() / endMs;
        if (videoDuration > 15 * 1000) {
            return (int)(scrollStartMs + (15 * 1000 * xPer));
        } else {
            return (int)(videoDuration * xPer);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choice_album) {
            if (listener != null) {
                listener.onAlbumClick();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch x is relative to the handle, so adding the handle's own x gives container
        // coordinates.
        float moveX = v.getX() + event.getX();
        int id = v.getId();
        if (id == R.id.ll_mark_start) {
            moveStartHandle(moveX);
        } else if (id == R.id.ll_mark_end) {
            moveEndHandle(moveX);
        } else if (id == R.id.ll_mark_frame) {
            moveFrameHandle(moveX);
        }
        // Returning true on every event keeps the following move events coming to the same handle.
        return true;
    }

    public void setOnVideoEditListener(OnVideoEditListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the starting label capped at 15 s and sizes handleWidth so the shortest selection is 3
     * s. Up to 15 s that is 3000/duration of the width; above 15 s it is a fifth of the width,
     * i.e. 3 s of the 15 s window. A 10 s video on a 1000 px container gives 300 px.
     */
    public void setVideoDurationMs(long videoDuration) {
        this.videoDuration = videoDuration;
        int timeLength = (int)(videoDuration / 1000);
        if (timeLength > 15) {
            tvTime.setText(String.format("%s S", 15));
        } else {
            tvTime.setText(String.format("%s S", timeLength));
        }
        float per = 3000f / videoDuration;
        if (videoDuration > 15 * 1000) {
            per = 1 / 5f;
        }
        handleWidth = rContainer.getWidth() * per;
    }

    public interface OnVideoEditListener {
        void onSelectStartMs(int ms);
        void onSelectEndMs(int ms);
        void onFrameSelect(int ms);
        void onAlbumClick();
    }
}
