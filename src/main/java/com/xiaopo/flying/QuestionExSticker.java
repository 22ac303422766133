/*
 * Wraps a QuestionStickerView in a scroll view so the sticker canvas can grow with its content.
 * calculateHeight sets the sticker view's height either to the fixed maximum MAXH or to the lowest
 * sticker position plus a margin, and it runs again after the first layout, after sticker
 * additions, drags, zooms and updates, and when a capture finishes. Scrolling is reported through
 * OnStickerScrollChangeListener as a progress value, and setSeekBarScroll sets the scroll position
 * from a progress value over the same scrollable range. Touch handlers decide from the sticker
 * selection whether the scroll view may take the gesture, and they detect quick repeated taps. The
 * save methods fit the canvas to its content or hide the over-line marker, capture mRlSticker as a
 * bitmap after 300 ms, and then restore the layout.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.view.MScrollView;
import com.yc.video.R;

import unnamed.Logger2;

/**
 * 可扩展的柔性sticker view
 * 在原本的固定高度的基础上,可以随着内容动态的调整自身的高度
 */
public class QuestionExSticker extends FrameLayout {

    private QuestionStickerView mStickerView;
    private RelativeLayout mRlSticker;
    private MScrollView mScrollView;
    private OnStickerClickLisener onStickerClickLisener;
    private OnBubbleClickLisener onBubbleClickLisener;
    private OnGetPrintBitmapListener mBitmapListener;
    //最大高度
    private int MAXH = 0;
    /**
     * True when no fixed maximum height is set; setMaxHeight keeps it equal to MAXH == 0, and
     * fixed-height mode needs both MAXH != 0 and this flag false.
     */
    private boolean isCustomHeight = true;
    private OnStickerHeightChangeListener mHeightListener;
    /**
     * Marker row for the maximum-height line, shown when a positive maximum is set and hidden
     * while a capture runs in fixed-height mode.
     */
    private LinearLayout llOverLine;
    private TextView tvOverLine;
    /**
     * 手势控制
     */
    private long mCurTime;
    /**
     * Together with mCurTime this holds the times of the two latest ACTION_DOWN events on the
     * scroll view, which the double-tap check compares.
     */
    private long mLastTime;
    private int scrollHeight;

    private OnStickerScrollChangeListener mScrollListener;

    public QuestionExSticker(Context context) {
        this(context, null);
    }

    public QuestionExSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionExSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from the three-argument constructor, which the other two constructors call. Every other
     * method uses the views found here.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(2131560113, this, true);
        mScrollView = findViewById(R.id.scrollView);
        mStickerView = findViewById(R.id.sticker_view);
        llOverLine = findViewById(R.id.ll_over_line);
        tvOverLine = findViewById(R.id.tv_over_line);
        mRlSticker = findViewById(R.id.rl_sticker);
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the first measurement and height calculation
                // happen once; otherwise the layout change made by calculateHeight would set it
                // off again on every pass.
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollHeight = mScrollView.getMeasuredHeight();
                calculateHeight();
            }
        });
        mScrollView.setMOnScrollChangeListener(new MScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While a sticker is being zoomed, any scroll is undone by jumping back to
                // oldScrollY, so a pinch does not also move the canvas.
                if (mStickerView.isZooming()) {
                    //正在缩放时,不处理滑动事件的回调
                    mScrollView.scrollTo(0, oldScrollY);
                } else {
                    float height;
                    // Content height is MAXH in fixed mode, otherwise the lowest sticker Y plus
                    // the same 50 px margin calculateHeight adds. The scrollable range is that
                    // minus the viewport height.
                    float minH = MAXH > 0 ? MAXH : (int) mStickerView.getLastLocationY(0) + 50;
                    // Fraction scrolled, which is reported inverted. With minH 1500, a viewport of
                    // 1000 and scrollY 100, the fraction is 100 / 500 = 0.2 and the listener gets
                    // 80, so 100 means the top.
                    height = scrollY / (minH - mScrollView.getHeight());
                    if (mScrollListener != null)
                        mScrollListener.onStickerScrollChange(100 - height * 100);
                }
            }
        });
        mStickerView.setConstrained(false);
        mScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each ACTION_DOWN moves the previous time into mLastTime. Downs at 1000 ms and
                // 1300 ms are 300 ms apart, which is under 500, so the sticker is deselected and
                // onClick fires.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    mLastTime = mCurTime;
                    mCurTime = System.currentTimeMillis();
                    if (mCurTime - mLastTime < 500 && onStickerClickLisener != null) {
                        mStickerView.setSelect(false);
                        onStickerClickLisener.onClick();
                    }
                }
                if (onStickerClickLisener != null)
                    onStickerClickLisener.onTouch();
                // Returning true while a sticker is selected consumes the event, so the scroll
                // view does not scroll under a sticker being handled.
                return mStickerView.isSelect();
            }
        });

        mStickerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release the scroll view may intercept again. For any other action,
                // interception is blocked while a sticker is selected, so drags reach the sticker
                // instead of scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    if (mStickerView.isSelect()) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else if (!mStickerView.isSelect()) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returns false so the sticker view still handles the event itself.
                return false;
            }
        });
        // Forwards sticker events to the outer listeners. Drag, drag finish, zoom finish and
        // update each recompute the height so the canvas follows moving stickers.
        mStickerView.setOnStickerOperationListener(new QuestionStickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerAdd();
                }
            }

            @Override
            public void onStickerCancel() {
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onBubbleCancel();
                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(false);
                }
            }

            @Override
            public void onStickerClicked(boolean isClicked, @NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(isClicked);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Logger2.log("calculateHeight:onStickerDragFinished" + mStickerView.isZooming());
                calculateHeight();
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                calculateHeight();
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Double taps count as bubble clicks only for TextSticker instances.
                if (sticker instanceof TextSticker) {
                    if (onBubbleClickLisener != null) {
                        onBubbleClickLisener.onBubbleClick(sticker);
                    }
                }
            }

            @Override
            public void onStickerDoubleFingerTapped(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDoubleFingerTapped(sticker);
                }
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {
                Logger2.log("calculateHeight:onStickerDrag" + mStickerView.isZooming());
                calculateHeight();
            }

            @Override
            public void update() {
                Logger2.log("calculateHeight:update" + mStickerView.isZooming());
                calculateHeight();
            }
        });
    }

    /**
     * Adds the sticker, resizes the canvas, then posts the scroll to the top so it runs after the
     * new layout params take effect. new Handler() binds to the calling thread's Looper, so this
     * call needs a Looper thread.
     */
    public void addSticker(@NonNull Sticker sticker) {
        mStickerView.addSticker(sticker);
        calculateHeight();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Same sequence as addSticker, passing the animation flag on to the sticker view.
     */
    public void addNewSticker(@NonNull Sticker sticker,boolean isShowAnim) {
        mStickerView.addNewSticker(sticker,isShowAnim);
        calculateHeight();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * 返回画布高度
     */
    public int getCanvasHeight() {
        // Usable height is the scroll view height minus its vertical padding and 5 px more. A
        // height of 1000 with 20 px padding at top and bottom gives 955.
        return mScrollView.getHeight() - mScrollView.getPaddingBottom() - mScrollView.getPaddingTop() - 5;
    }

    public Sticker getCurrentSticker() {
        return mStickerView.getCurrentSticker();
    }

    public QuestionStickerView getStickerView() {
        return mStickerView;
    }

    /**
     * 设置画布大小
     */
    public void setCanvastParams(float width, int height) {
        // The view's own params are LinearLayout params, which suits a LinearLayout parent. Only
        // the width is also copied to the inner container mRlSticker.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, height);
        setLayoutParams(lp);
        FrameLayout.LayoutParams loutParams = (FrameLayout.LayoutParams) mRlSticker.getLayoutParams();
        loutParams.width = (int) width;
        mRlSticker.setLayoutParams(loutParams);
    }

    /**
     * Sticker滑动刷新
     */
    public void refresh() {
        mStickerView.invalidate();
    }

    /**
     * Works like save(boolean, listener) except that the current selection is not cleared before
     * the capture.
     */
    public void saveNew(boolean isCallBA, @NonNull OnGetPrintBitmapListener bitmapListener) {
        if (mStickerView != null) {
            // In fixed-height mode only the marker is hidden. Otherwise the sticker view is cut to
            // exactly the lowest sticker Y, without the 50 px margin, so the capture ends at the
            // content.
            if (MAXH != 0 && !isCustomHeight) {
                llOverLine.setVisibility(GONE);
            } else {
                int i = (int) mStickerView.getLastLocationY(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStickerView.getLayoutParams();
                lp.height = i;
                mStickerView.setLayoutParams(lp);
            }
            // The 300 ms delay lets the layout change apply before mRlSticker is captured.
            // Afterwards the marker is shown again, or the margin comes back through
            // calculateHeight.
            mStickerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageUtils.captureViewPlain(mRlSticker);
                    if (bitmap != null)
                        bitmapListener.onGetPrintBitmap(bitmap);
                    if (MAXH != 0 && !isCustomHeight) {
                        llOverLine.setVisibility(VISIBLE);
                    } else {
                        // isCallBA decides whether the height listener hears about the restored
                        // height.
                        calculateHeight(isCallBA);
                    }

                }
            }, 300);
        }
    }

    /**
     * Clears the selection, then fits, captures and restores. The restore step uses
     * calculateHeight(), which notifies the height listener whenever one is set.
     */
    public void save(@NonNull OnGetPrintBitmapListener bitmapListener) {
        if (mStickerView != null) {
            mStickerView.setSelect(false);
            if (MAXH != 0 && !isCustomHeight) {
                llOverLine.setVisibility(GONE);
            } else {
                int i = (int) mStickerView.getLastLocationY(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStickerView.getLayoutParams();
                lp.height = i;
                mStickerView.setLayoutParams(lp);
            }
            mStickerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageUtils.captureViewPlain(mRlSticker);
                    if (bitmap != null)
                        bitmapListener.onGetPrintBitmap(bitmap);
                    if (MAXH != 0 && !isCustomHeight) {
                        llOverLine.setVisibility(VISIBLE);
                    } else {
                        calculateHeight();
                    }
                }
            }, 300);
        }
    }

    /**
     * Same as save(listener), but the height listener is notified on restore only when isCallBA is
     * true.
     */
    public void save(boolean isCallBA, @NonNull OnGetPrintBitmapListener bitmapListener) {
        if (mStickerView != null) {
            mStickerView.setSelect(false);
            if (MAXH != 0 && !isCustomHeight) {
                llOverLine.setVisibility(GONE);
            } else {
                int i = (int) mStickerView.getLastLocationY(0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mStickerView.getLayoutParams();
                lp.height = i;
                mStickerView.setLayoutParams(lp);
            }
            mStickerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageUtils.captureViewPlain(mRlSticker);
                    if (bitmap != null)
                        bitmapListener.onGetPrintBitmap(bitmap);
                    if (MAXH != 0 && !isCustomHeight) {
                        llOverLine.setVisibility(VISIBLE);
                    } else {
                        calculateHeight(isCallBA);
                    }
                }
            }, 300);
        }
    }

    /**
     * Gets the captured bitmap on the thread the view posts to. It is called only when the capture
     * returns non-null.
     */
    public interface OnGetPrintBitmapListener {
        void onGetPrintBitmap(Bitmap bitmap);
    }

    public void setLocked(boolean isLock) {
        mStickerView.setLocked(isLock);
    }


    public void setSelect(boolean isSelect) {
        mStickerView.setSelect(isSelect);
    }


    /**
     * Uses the same scrollable range as the scroll callback. Progress 25 over a 500 px range
     * scrolls to y = 125.
     */
    public void setSeekBarScroll(float progress) {
        float mP = MAXH > 0 ? MAXH : (int) mStickerView.getLastLocationY(0) + 50;
        int scrollY = (int) (progress / 100 * (mP - mScrollView.getHeight()));
        mScrollView.scrollTo(0, scrollY);
    }


    public void removeSticker() {
        if (mStickerView != null)
            mStickerView.removeAll();
    }

    public void update() {
        mStickerView.invalidate();
    }

    /**
     * A positive value turns on fixed-height mode and shows the marker. Zero goes back to
     * content-driven height.
     */
    public void setMaxHeight(int maxHeight) {
        MAXH = maxHeight;
        llOverLine.setVisibility(maxHeight > 0 ? VISIBLE : GONE);
        isCustomHeight = maxHeight == 0;
        calculateHeight();

    }

    /**
     * When type is positive, the label gets type followed by the centimetre notice, so 10 gives
     * "10cm · 超出该线部分将不打印".
     */
    public void setMaxHeight(int type, int maxHeight) {
        MAXH = maxHeight;
        llOverLine.setVisibility(maxHeight > 0 ? VISIBLE : GONE);
        if (type > 0) {
            tvOverLine.setText(String.format("%scm · 超出该线部分将不打印", type));
        }
        isCustomHeight = maxHeight == 0;
        calculateHeight();
    }

    //计算高度
    public void calculateHeight() {
        // Fixed mode uses MAXH. Otherwise a lowest sticker Y of 800 gives 850, or 2800 while
        // zooming, which leaves the zoomed sticker plenty of room. The listener gets the raw 800
        // without the margin.
        if (mStickerView != null) {
            int i = (int) mStickerView.getLastLocationY(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStickerView.getLayoutParams();
            if (MAXH != 0 && !isCustomHeight) {
                layoutParams.height = MAXH;
            } else {
                if (mStickerView.isZooming()) {
                    // The extra 2000 px holds only during a zoom; onStickerZoomFinished recomputes
                    // with the normal 50 px margin.
                    layoutParams.height = i + 2000;
                } else {
                    layoutParams.height = i + 50;
                }
                if (mHeightListener != null)
                    mHeightListener.onHeightChange(i);
            }
            Logger2.log("calculateHeight:" + layoutParams.height);
            mStickerView.setLayoutParams(layoutParams);
        }
    }

    //计算高度
    public void calculateHeight(boolean isCallBA) {
        // Same height rule as calculateHeight(), but the height listener is notified only when
        // isCallBA is true.
        if (mStickerView != null) {
            int i = (int) mStickerView.getLastLocationY(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStickerView.getLayoutParams();
            if (MAXH != 0 && !isCustomHeight) {
                layoutParams.height = MAXH;
            } else {
                if (mStickerView.isZooming()) {
                    layoutParams.height = i + 2000;
                } else {
                    layoutParams.height = i + 50;
                }
                if (mHeightListener != null && isCallBA)
                    mHeightListener.onHeightChange(i);
            }
            Logger2.log("calculateHeight:" + layoutParams.height);
            mStickerView.setLayoutParams(layoutParams);
        }
    }

    public void setOnStickerHeightChangeListener(OnStickerHeightChangeListener listener) {
        this.mHeightListener = listener;
    }

    public void setOnGetPrintBitmapListener(OnGetPrintBitmapListener listener) {
        this.mBitmapListener = listener;
    }

    public interface OnStickerHeightChangeListener {
        void onHeightChange(int height);
    }

    public void setOnStickerClickLisener(OnStickerClickLisener onStickerClickLisener) {
        this.onStickerClickLisener = onStickerClickLisener;
    }

    public void setOnBubbleClickLisener(OnBubbleClickLisener onBubbleClickLisener) {
        this.onBubbleClickLisener = onBubbleClickLisener;
    }

    /**
     * onStickerClick gets false when the selection is cancelled, and the sticker view's own
     * isClicked flag otherwise.
     */
    public interface OnStickerClickLisener {
        void onStickerClick(boolean isClick);

        void onStickerAdd();

        void onStickerDelete(Sticker sticker);

        void onTouch();

        void onClick();

        default void onStickerDoubleFingerTapped(Sticker sticker) {
        }
    }

    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    public void setOnStickerScrollChangeListener(OnStickerScrollChangeListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * Progress runs from 100 at the top down toward 0 as the canvas is scrolled to the end of its
     * range.
     */
    public interface OnStickerScrollChangeListener {
        void onStickerScrollChange(float progress);
    }
}
