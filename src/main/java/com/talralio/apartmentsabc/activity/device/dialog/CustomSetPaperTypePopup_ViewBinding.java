/*
 * Connects CustomSetPaperTypePopup's annotated fields and click handler to its layout. The
 * constructor looks up each required view in the source and casts it into the matching field of
 * the target. The three rows and the confirm button each get a DebouncingOnClickListener that
 * forwards to onViewClick. Those four views are kept so unbind can remove their listeners and null
 * the target's fields; unbind can succeed only once.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSetPaperTypePopup_ViewBinding implements Unbinder {
    /**
     * The popup whose fields are filled; unbind sets it to null, and a second unbind then throws.
     */
    private CustomSetPaperTypePopup target;

    /**
     * The clickable views are held only so unbind can detach their listeners later.
     */
    private View view7f0a08b9;
    private View view7f0a08bb;
    private View view7f0a08b6;
    private View view7f0a16f2;

    @UiThread
    public CustomSetPaperTypePopup_ViewBinding(CustomSetPaperTypePopup target) {
        // With one argument, the popup itself is the view tree that is searched.
        this(target, target);
    }

    @UiThread
    public CustomSetPaperTypePopup_ViewBinding(final CustomSetPaperTypePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ll_A4_paper, "field 'll57Paper' and method 'onViewClick'");
        target.ll57Paper = Utils.castView(view, R.id.ll_A4_paper, "field 'll57Paper'", LinearLayout.class);
        view7f0a08b9 = view;
        // ButterKnife's debouncing listener filters repeated taps before onViewClick runs, and
        // onViewClick applies its own ClickUtils check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_A6_paper, "field 'll77Paper' and method 'onViewClick'");
        target.ll77Paper = Utils.castView(view, R.id.ll_A6_paper, "field 'll77Paper'", LinearLayout.class);
        view7f0a08bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_107_paper, "field 'll107Paper' and method 'onViewClick'");
        target.ll107Paper = Utils.castView(view, R.id.ll_107_paper, "field 'll107Paper'", LinearLayout.class);
        view7f0a08b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The device name label needs only its field, so it gets no listener and no stored view.
        target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        view7f0a16f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSetPaperTypePopup target = this.target;
        // A second unbind reaches this throw because target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields means the popup no longer holds views after unbinding.
        target.ll57Paper = null;
        target.ll77Paper = null;
        target.ll107Paper = null;
        target.tv_device_name = null;
        target.tvSure = null;

        // Removing listeners stops a later tap from calling onViewClick on a popup whose fields
        // are now null.
        view7f0a08b9.setOnClickListener(null);
        view7f0a08b9 = null;
        view7f0a08bb.setOnClickListener(null);
        view7f0a08bb = null;
        view7f0a08b6.setOnClickListener(null);
        view7f0a08b6 = null;
        view7f0a16f2.setOnClickListener(null);
        view7f0a16f2 = null;
    }
}
