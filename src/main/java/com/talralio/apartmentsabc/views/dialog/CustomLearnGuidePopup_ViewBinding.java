/*
 * Connects the learn-guide popup's four views to its fields and sends taps on three of them to its
 * onClick method. mViewTop is only injected. lvlearnning, ivLearnAdv and tvClose are each looked
 * up once, cast, given a debouncing click listener and remembered in a private field. unbind
 * reverses all of this and may be called only once, because a second call throws. ButterKnife.bind
 * on the popup reaches this class and returns it as the Unbinder that the popup keeps.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLearnGuidePopup_ViewBinding implements Unbinder {
    private CustomLearnGuidePopup target;


    @UiThread
    public CustomLearnGuidePopup_ViewBinding(CustomLearnGuidePopup target) {
        // With no separate root given, the popup itself is the view tree that is searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomLearnGuidePopup_ViewBinding(final CustomLearnGuidePopup target, View source) {
        this.target = target;


        // mViewTop needs no cast because the field's type is View; a missing id still throws.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        View view;
        // Clickable views are found as plain Views first so that the same reference can be both
        // cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.lvlearnning, "field 'lvlearnning' and method 'onClick'");
        target.lvlearnning = Utils.castView(view, R.id.lvlearnning, "field 'lvlearnning'", LinearLayout.class);
        lvlearnningClickView = view;
        // The debouncing listener ignores a click that comes before the main thread re-enables
        // clicking, across all views bound this way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLearnAdv, "field 'ivLearnAdv' and method 'onClick'");
        target.ivLearnAdv = Utils.castView(view, R.id.ivLearnAdv, "field 'ivLearnAdv'", ImageView.class);
        ivLearnAdvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
        tvCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomLearnGuidePopup target = this.target;
        // target doubles as the "still bound" flag; once it is null, further unbind calls fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mViewTop = null;
        target.lvlearnning = null;
        target.ivLearnAdv = null;
        target.tvClose = null;


        // The listeners are removed from the stored views because the popup's own fields have
        // already been nulled above.
        lvlearnningClickView.setOnClickListener(null);
        lvlearnningClickView = null;
        ivLearnAdvClickView.setOnClickListener(null);
        ivLearnAdvClickView = null;
        tvCloseClickView.setOnClickListener(null);
        tvCloseClickView = null;
    }

    /**
     * These three fields are set in the constructor and read only by unbind.
     */
    private View ivLearnAdvClickView;
    private View tvCloseClickView;
    private View lvlearnningClickView;
}
