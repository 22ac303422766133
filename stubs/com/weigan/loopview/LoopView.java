// Stand-in for LoopView (com.weigan:loopview): a wheel of strings (drawn by the WheelView stand-in) that reports
// the settled item.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * The library's LoopView runs an animated inertial fling from the velocity; this stub jumps the
 * whole distance at once, one row per 1000 px/s.
 */
public class LoopView extends WheelView {

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void setListener(final OnItemSelectedListener listener) {
        setOnItemSelectedListener(listener == null ? null : new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                listener.onItemSelected(index);
            }
        });
    }

    public void setInitPosition(int position) {
        setCurrentItem(position);
    }

    public void setCurrentPosition(int position) {
        setCurrentItem(position);
    }

    public int getSelectedItem() {
        return getCurrentItem();
    }

    public void setNotLoop() {
        setCyclic(false);
    }

    /** Fling: moves the wheel one row per 1000 px/s of speed. */
    public void scrollBy(float velocityY) {
        if (getItemsCount() == 0) return;
        setCurrentItem(getCurrentItem() - Math.round(velocityY / 1000f));
        invalidate();
    }
}
