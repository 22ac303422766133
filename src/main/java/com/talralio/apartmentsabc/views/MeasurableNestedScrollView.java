/*
 * NestedScrollView that makes its single content child at least one pixel taller than itself, so
 * the content can always scroll. It does this by appending a transparent, tagged spacer view to
 * that child. The height check runs after every global layout, on the next measure after
 * forceMeasure, and on demand through measureChildHeightsOf. Each run reports the child's height
 * and this view's height to an optional listener. Only a ViewGroup child gets the spacer; for any
 * other child the check only notifies.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

public class MeasurableNestedScrollView extends NestedScrollView {
    /**
     * Set by forceMeasure and cleared once the next onMeasure has run the height check.
     */
    private boolean mForceMeasure = false;
    private OnChildMeasuredListener mListener;

    /**
     * Receives the child's measured height, which includes any spacer already added, and this
     * view's current height.
     */
    public interface OnChildMeasuredListener {
        void onChildMeasured(int childHeight, int scrollViewHeight);
    }

    public MeasurableNestedScrollView(Context context) {
        super(context);
        init();
    }

    public MeasurableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeasurableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * fillViewport stretches a shorter child to the viewport height, and the global layout
     * listener repeats the check after each layout pass.
     */
    private void init() {
        // 设置默认属性
        setFillViewport(true);

        // 监听测量完成事件
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measureChildHeights();
            }
        });
    }

    /**
     * 测量子视图高度并添加额外空间（如果需要）
     */
    private void measureChildHeights() {
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            if (childView != null) {
                // 测量子视图
                childView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                // The child was just measured at this view's width with unbounded height, so this
                // is its full content height; before the first layout, getWidth and getHeight are
                // 0.
                int childHeight = childView.getMeasuredHeight();
                int scrollViewHeight = getHeight();

                // 如果子视图高度不超过ScrollView高度，添加额外空间
                if (childHeight <= scrollViewHeight) {
                    // E.g. a 600 px child in an 800 px view gets a 201 px spacer, making the
                    // content 801 px.
                    int extraSpace = scrollViewHeight - childHeight;
                    addExtraSpace(childView, extraSpace + 1); // +1确保可以滚动
                }

                // 通知监听器
                if (mListener != null) {
                    mListener.onChildMeasured(childHeight, scrollViewHeight);
                }
            }
        }
    }

    /**
     * 向子视图添加额外空间
     * @param childView 子视图
     * @param extraSpace 需要添加的额外空间
     */
    private void addExtraSpace(View childView, int extraSpace) {
        // Children that are not ViewGroups are left unchanged.
        if (childView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childView;

            // 查找是否已经存在额外空间视图
            View extraSpaceView = null;
            // The tag marks the spacer so that repeated checks reuse one view instead of adding
            // another.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if ("extra_scroll_space".equals(child.getTag())) {
                    extraSpaceView = child;
                    break;
                }
            }

            // 如果不存在，创建新的额外空间视图
            if (extraSpaceView == null) {
                // A new spacer is appended as the last child, after the existing content, at full
                // width.
                extraSpaceView = new View(getContext());
                extraSpaceView.setTag("extra_scroll_space");
                extraSpaceView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        extraSpace
                ));
                extraSpaceView.setBackgroundColor(Color.TRANSPARENT);
                viewGroup.addView(extraSpaceView);
            } else {
                // 更新高度
                ViewGroup.LayoutParams params = extraSpaceView.getLayoutParams();
                // setLayoutParams applies the new height and requests a layout.
                params.height = extraSpace;
                extraSpaceView.setLayoutParams(params);
            }
        }
    }

    /**
     * 强制重新测量子视图高度
     */
    public void forceMeasure() {
        mForceMeasure = true;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so the child has first been measured by the normal pass, then
        // clears the flag so only one check is forced.
        if (mForceMeasure) {
            measureChildHeights();
            mForceMeasure = false;
        }
    }

    /**
     * 设置子视图测量完成监听器
     * @param listener 监听器
     */
    public void setOnChildMeasuredListener(OnChildMeasuredListener listener) {
        mListener = listener;
    }

    /**
     * 手动触发子视图高度测量
     */
    public static void measureChildHeightsOf(MeasurableNestedScrollView scrollView) {
        // Lets code outside the class run the private check directly, without waiting for the next
        // layout.
        scrollView.measureChildHeights();
    }
}
