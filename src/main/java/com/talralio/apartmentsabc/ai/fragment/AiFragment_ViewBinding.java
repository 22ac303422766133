/*
 * Binds the container view of an AiFragment layout to mViewPager, throwing when it is missing or
 * not a NoScrollViewPager. unbind clears the field and throws IllegalStateException if called a
 * second time.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.widget.view.NoScrollViewPager;

import me.devilsen.czxing.R;

public class AiFragment_ViewBinding implements Unbinder {
    private AiFragment target;

    @UiThread
    public AiFragment_ViewBinding(AiFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.container, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewPager = null;
    }
}
