/*
 * An AppCompatEditText that reports taps on its left and right compound drawables to listeners,
 * and can show or hide a clear icon on the right. init takes the right drawable, from the layout
 * or a default resource, once at construction. This lets rightViewVisible put it back after it has
 * been removed. onTouchEvent finds taps when the finger lifts, by comparing the touch x with the
 * padding area that holds each drawable.
 */
package com.talralio.apartmentsabc.activity.words.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.talralio.apartmentsabc.R;

public class DrawableEditText extends AppCompatEditText {
    /**
     * Kept even while hidden. Its bounds are set once in init because setCompoundDrawables needs
     * drawables that already have bounds.
     */
    private Drawable mClearDrawable;
    private  OnDrawableLeftListener onDrawableLeftListener;
    private  OnDrawableRightListener onDrawableRightListener;

        public DrawableEditText(Context context) {
            super(context);
            init( context,null);
        }

        public DrawableEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context, null);
        }

        public DrawableEditText(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context, null);
        }
        private void init(Context context, AttributeSet attrs) {
            //获取右侧Drawable，不存在时使用默认图标
            mClearDrawable = getCompoundDrawables()[2];
            if (mClearDrawable==null) mClearDrawable = getResources().getDrawable(R.drawable.delete_);
            mClearDrawable.setBounds(0,0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        }
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_UP is checked, so one tap gives one callback. The event is still passed
            // to super, so normal text editing works as usual.
            if (event.getAction()==MotionEvent.ACTION_UP){
                if (onDrawableLeftListener!=null&&getCompoundDrawables()[0]!=null)
                    if (event.getX()<=getTotalPaddingLeft())
                        onDrawableLeftListener.onDrawableLeftClick();
                if (onDrawableRightListener!=null&&getCompoundDrawables()[2]!=null)
                    if (event.getX()>=getWidth()-getTotalPaddingRight())
                        onDrawableRightListener.onDrawableRightClick();
            }
            return super.onTouchEvent(event);
        }

        /**
         * When hasContent is false, only the right drawable is removed. The left, top and bottom
         * drawables are put back unchanged.
         */
        public void rightViewVisible(boolean hasContent){
            Drawable rightDrawable;
            if (hasContent){
                rightDrawable =mClearDrawable;
            }else {
                rightDrawable =null;
            }
            setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],rightDrawable,getCompoundDrawables()[3]);
        }
        public interface OnDrawableLeftListener {
            void onDrawableLeftClick();
        }
        public interface OnDrawableRightListener {
            void onDrawableRightClick();
        }
        public void setOnDrawableLeftListener(OnDrawableLeftListener onDrawableLeftListener) {
            this.onDrawableLeftListener = onDrawableLeftListener;
        }

        public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
            this.onDrawableRightListener = onDrawableRightListener;
        }

    }
