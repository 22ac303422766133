/*
 * Binds a PrintCompleteGuidePopup to its inflated layout through ButterKnife: the constructor
 * looks up each required view by id, stores it in the popup's fields, and sends clicks on three of
 * the text views to the popup's single onClick method. The clickable views are also kept here so
 * that unbind can detach their listeners. unbind is a one-shot teardown that clears the popup's
 * view fields, and any later call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * 打印完成引导弹窗 ViewBinding
 */
public class PrintCompleteGuidePopup_ViewBinding implements Unbinder {

    /**
     * Popup whose fields are filled; it is set to null by unbind, which marks the binding as
     * cleared.
     */
    private PrintCompleteGuidePopup target;

    /**
     * Same view as target.tvBad, kept here so unbind can still remove its listener after nulling
     * the popup's field.
     */
    private View viewTvBad;

    private View viewTvGood;

    private View viewTvReprint;

    @UiThread
    public PrintCompleteGuidePopup_ViewBinding(PrintCompleteGuidePopup target) {
        // The popup itself serves as the view root, so its ids are searched inside its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public PrintCompleteGuidePopup_ViewBinding(final PrintCompleteGuidePopup target,
                                               View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change surfaces here at bind time.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.tvCheckEmpty = Utils.findRequiredViewAsType(source, R.id.tvCheckEmpty, "field 'tvCheckEmpty'", TextView.class);
        // Looked up as a plain View first because the same instance is both cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.tvBad, "field 'tvBad' and method 'onClick'");
        target.tvBad = Utils.castView(view, R.id.tvBad, "field 'tvBad'", TextView.class);
        viewTvBad = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so
        // onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'onClick'");
        target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
        viewTvGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReprint, "field 'tvReprint' and method 'onClick'");
        target.tvReprint = Utils.castView(view, R.id.tvReprint, "field 'tvReprint'", TextView.class);
        viewTvReprint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintCompleteGuidePopup target = this.target;
        // Reading the field into a local first lets the null check and the clearing act on the
        // same reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBg = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvCheckEmpty = null;
        target.tvBad = null;
        target.tvGood = null;
        target.tvReprint = null;
        // Listeners are removed so the detached views no longer hold a reference back to the
        // popup.
        viewTvBad.setOnClickListener(null);
        viewTvBad = null;
        viewTvGood.setOnClickListener(null);
        viewTvGood = null;
        viewTvReprint.setOnClickListener(null);
        viewTvReprint = null;
    }
}
