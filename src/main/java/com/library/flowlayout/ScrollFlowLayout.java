/*
 * Lets a flow layout scroll vertically when its content is taller than its measured height, with
 * an optional edge glow at each end. onMeasure fixes viewHeight and scrollRange.
 * onInterceptTouchEvent takes the gesture from children once vertical movement passes touchSlop.
 * onTouchEvent then drags with scrollBy, clamps to [0, scrollRange] and starts a Scroller fling on
 * release. computeScroll steps that fling, reusing lastTouchY as the previous scroller Y, and
 * onDraw paints the glows that drags pull and flings absorb.
 */
package com.library.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;
import android.widget.Scroller;

import unnamed.EdgeEffectColors;

/**
 * 可滚动的流布局
 */
public class ScrollFlowLayout extends FlowLayout {
    /**
     * 滑动的阈值，判断滑动行为
     */
    public int touchSlop;
    /**
     * 边缘效果色
     */
    public int topEffectColor, bottomEffectColor;
    //最大滑动速度
    public int maxFlingVelocity;
    //滑动控制类
    public Scroller scroller;
    //上次触摸的Y坐标
    public float lastTouchY;
    //边缘效果滑动距离
    public float lastDeltaY;
    //速度控制类
    public VelocityTracker velocityTracker;
    //触摸点ID
    public int activePointerId;
    //边缘效果
    public EdgeEffect topEdgeEffect, bottomEdgeEffect;
    /**
     * When false, no glow is pulled, absorbed or drawn; read from need_effect, default false.
     */
    public boolean needEffect;
    /**
     * Set when a fling lands on that end so onAbsorb fires once per fling.
     */
    public boolean topEffectAbsorbed, bottomEffectAbsorbed;

    public ScrollFlowLayout(Context context) {
        super(context);
    }

    public ScrollFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While a fling runs, moves the view by the scroller's Y step since the previous call, clamps
     * it to [0, scrollRange] and requests another frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            // Here lastTouchY holds the previous scroller Y, set below, so this is the step for
            // one frame; e.g. scroller Y 500 after 470 gives 30.
            int dataY = (int) (scroller.getCurrY() - lastTouchY);
            new StringBuilder().append("dataY:").append(dataY);
            // Steps are applied only strictly inside the range, so once a fling reaches an end the
            // view stays pinned there.
            if (getScrollY() > 0 && getScrollY() < scrollRange) {
                scrollBy(0, dataY);
            }

            if (getScrollY() >= scrollRange) {
                scrollTo(0, scrollRange);
            } else if (getScrollY() <= 0) {
                scrollTo(0, 0);
            }

            lastTouchY = scroller.getCurrY();

            //刷新界面滑动
            postInvalidate();

            //绘制边缘效果，实现方式2
            if (needEffect) {
                // Each end absorbs the fling's remaining velocity once, when the scroll lands
                // exactly on it.
                if (!topEffectAbsorbed && getScrollY() == 0) {//顶部
                    topEffectAbsorbed = true;
                    topEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                } else if (!bottomEffectAbsorbed && getScrollY() == scrollRange) {
                    bottomEffectAbsorbed = true;
                    bottomEdgeEffect.onAbsorb((int) scroller.getCurrVelocity());
                }
            }

        } else {
            // Cleared once no fling is running, so the next fling can trigger the glow again.
            topEffectAbsorbed = false;
            bottomEffectAbsorbed = false;
        }
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);

        //获取自定义属性
        TypedArray a = null;
        // The colors have to be read before initEdgeEffects runs, because it applies them to the
        // new effects.
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.ScrollFlowLayout);
            topEffectColor = a.getColor(R.styleable.ScrollFlowLayout_effect_top_color, Color.GRAY);
            bottomEffectColor = a.getColor(R.styleable.ScrollFlowLayout_effect_bottom_color, Color.GRAY);
            needEffect = a.getBoolean(R.styleable.ScrollFlowLayout_need_effect, false);
        } finally {
            a.recycle();
        }

        //初始化边缘效果
        initEdgeEffects(context);
        //设置边缘效果需要启用绘制
        setWillNotDraw(false);
    }

    //记录速度变化
    public final void trackVelocity(MotionEvent ev) {
        // Created lazily on the first tracked event and released on ACTION_UP, so each gesture
        // starts with a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    //初始化边缘效果
    public final void initEdgeEffects(Context context) {

        topEdgeEffect = new EdgeEffect(context);
        bottomEdgeEffect = new EdgeEffect(context);
        EdgeEffectColors.setColor(topEdgeEffect, topEffectColor);
        EdgeEffectColors.setColor(bottomEdgeEffect, bottomEffectColor);
    }

    //销毁VelocityTracker
    public final void releaseVelocityTracker() {
        // Nulling the field makes a second call do nothing.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needEffect) {
            //绘制边缘效果，实现方式1
            if (!topEdgeEffect.isFinished()) {
                // Both effects are sized as a square of the view width; the top one draws at the
                // canvas origin, which is the viewport top when scrolled to 0.
                topEdgeEffect.setSize(viewWidth, viewWidth);
                if (topEdgeEffect.draw(canvas)) {//true表示需要继续刷新界面
                    postInvalidate();
                }
            }

            if (!bottomEdgeEffect.isFinished()) {
                // The bottom glow is shifted down by scrollRange and rotated 180 degrees about the
                // view center, so it appears flipped at the viewport bottom when scrolled to the
                // end. save and restore keep this transform off later drawing.
                canvas.save();
                canvas.translate(0, scrollRange);
                canvas.rotate(-180, viewWidth / 2, viewHeight / 2);
                bottomEdgeEffect.setSize(viewWidth, viewWidth);
                if (bottomEdgeEffect.draw(canvas)) {
                    postInvalidate();
                }
                canvas.restore();
            }
        }
    }

    /**
     * Records the down Y, then takes the gesture once vertical movement from it exceeds touchSlop;
     * e.g. with slop 8, down at 100 and move to 110 returns true. Horizontal movement is not
     * checked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截触摸事件，实现左右滑动和上下滑动的区分
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = ev.getY();
                activePointerId = ev.getPointerId(0);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Uses the Y of pointer index 0, not the new pointer, as the reference.
                lastTouchY = ev.getY(0);
            }
            break;
            case MotionEvent.ACTION_UP: {
                float tempY = ev.getY();
                if (Math.abs(tempY - lastTouchY) > touchSlop) {
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float tempY = ev.getY();
                if (Math.abs(tempY - lastTouchY) > touchSlop) {
                    return true;
                }
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Runs the base measurement, then picks the viewport height from the height spec and derives
     * how far the content can scroll.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //最大高度=测量的高度
        if (heightMode == MeasureSpec.EXACTLY) {
            // The view takes the full height from the spec unless the spec is unspecified.
            viewHeight = heightSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            // With no height limit the viewport fits content plus padding, which makes scrollRange
            // exactly 0.
            viewHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        } else {
            // AT_MOST also takes the full spec size.
            viewHeight = heightSize;
        }

        // E.g. content 1200, height 800 and padding 20 + 20 give 1200 - 800 + 40 = 440. A range of
        // 0 or less turns off dragging and flinging in onTouchEvent.
        int w = contentHeight - viewHeight + getPaddingTop() + getPaddingBottom();
        scrollRange = w;

        //设置测量的宽高
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Every event is fed to the velocity tracker before dispatch, so ACTION_UP can read the
     * gesture's speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        trackVelocity(event);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running fling, so the finger takes over from the current
                // position.
                scroller.abortAnimation();
                lastTouchY = event.getY();
                activePointerId = event.getPointerId(0);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastTouchY = event.getY(event.findPointerIndex(activePointerId));
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = event.getActionIndex();
                // When the active pointer lifts, tracking moves to the other of the first two
                // pointers and its Y becomes the reference, so the next move does not jump.
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (scrollRange > 0) {
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    float dataY = event.getY(pointerIndex);
                    // Positive deltaY means the finger moved up and the content scrolls down; e.g.
                    // last Y 300, now 280 gives 20.
                    float deltaY = lastTouchY - dataY;
                    lastDeltaY = deltaY;

                    // If the view is already past an end and the finger keeps pushing outward, the
                    // step is zeroed.
                    if (getScrollY() < 0 && deltaY < 0) {
                        //下面会减deltaY，所以需要这里设置0
                        scrollTo(0, 0);
                        deltaY = 0;
                    } else if (getScrollY() > scrollRange && deltaY > 0) {
                        deltaY = 0;
                    }

                    scrollBy(0, (int) deltaY);

                    // Clamping after each move keeps the view from resting past either end.
                    if (getScrollY() >= scrollRange) {
                        scrollTo(0, scrollRange);
                    } else if (getScrollY() <= 0) {
                        scrollTo(0, 0);
                    }

                    //为了继续接受触摸事件
                    lastTouchY = event.getY(pointerIndex);

                    //绘制边缘效果，实现方式1
                    if (needEffect) {
                        // The pull is the outward step as a fraction of the view width; e.g. 54 px
                        // on a 1080 px wide view gives 0.05.
                        if (getScrollY() == 0 && deltaY < 0) {
                            topEdgeEffect.onPull(Math.abs(deltaY) / viewWidth);//显示顶部
                        } else if (getScrollY() >= scrollRange && deltaY > 0) {
                            bottomEdgeEffect.onPull(Math.abs(Math.abs(deltaY) / viewWidth));
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (scrollRange > 0) {
                    //1000表示1秒速度移动的像素，maxFlingVelocity是移动的最大速度
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    //获取Y轴的速度
                    int velocityY = (int) velocityTracker.getYVelocity(activePointerId);
                    // Reset so computeScroll measures its first step from the fling's start Y.
                    lastTouchY = event.getY();
                    // At either end the glows are released instead of flinging. Inside the range
                    // the velocity is negated because an upward swipe has negative Y velocity but
                    // must raise the scroll; Y bounds are left open and computeScroll does the
                    // clamping.
                    if (getScrollY() <= 0 || getScrollY() >= scrollRange) {
                        //达到边界停止
                        topEdgeEffect.onRelease();
                        bottomEdgeEffect.onRelease();
                    } else {
                        scroller.fling((int) event.getX(), (int) event.getY(), 0, -velocityY,
                                0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    }
                }
                // Runs on every ACTION_UP, even when scrolling is off, so the next gesture obtains
                // a new tracker.
                releaseVelocityTracker();
            }
            break;
        }

        //为了继续接受触摸事件
        return true;
    }
}
