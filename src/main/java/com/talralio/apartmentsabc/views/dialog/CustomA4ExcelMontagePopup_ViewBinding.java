/*
 * Connects the views of CustomA4ExcelMontagePopup to its fields and click handling. The
 * constructor looks up each required view by id in a source view, casts it and stores it on the
 * popup, and attaches debouncing click listeners to eight views. All eight listeners call the same
 * onViewClick, so that handler has to tell the views apart by their ids. A reference to each
 * clicked view is kept here so that unbind can later remove its listener. unbind clears the
 * popup's fields and these listeners, and it can run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * 拼版
 */
public class CustomA4ExcelMontagePopup_ViewBinding implements Unbinder {
    /**
     * The popup being bound. It is set by the constructor and nulled by unbind, and a null value
     * here is how unbind detects that it has already run.
     */
    private CustomA4ExcelMontagePopup target;

    /**
     * These hold each view that has a click listener, including top and tv_close, which have no
     * field on the popup. unbind uses them to detach the listeners.
     */
    private View viewLlLeft;
    private View viewLlRight;

    private View viewFlVerticalPrint;
    private View viewFlHorizontalPrint;
    private View viewFlDefault;
    private View viewFlOverallScaling;
    private View viewFlZoomByColumn;
    private View viewFlZoomByRow;
    private View viewTop;
    private View viewTvClose;

    /**
     * The popup serves as its own root for the lookups, so its layout must already be inflated
     * when this runs.
     */
    @UiThread
    public CustomA4ExcelMontagePopup_ViewBinding(CustomA4ExcelMontagePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomA4ExcelMontagePopup_ViewBinding(final CustomA4ExcelMontagePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source view. The description
        // string names the field and the method, and it is used only to build that error message.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onViewClick'");
        target.mLlLeft = Utils.castView(view, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
        viewLlLeft = view;
        // The debouncing listener stops rapid repeated taps from calling the handler more than
        // once. The handler receives the tapped view, and onViewClick uses it to decide what to
        // do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // tv_left is only stored on the popup and gets no click handling, and the same is true of
        // tv_right and the two container views below.
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'mLlRight' and method 'onViewClick'");
        target.mLlRight = Utils.castView(view, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        viewLlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLlLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view, "field 'mLlLeftView'", LinearLayout.class);
        target.mLlRightView = Utils.findRequiredViewAsType(source, R.id.ll_right_view, "field 'mLlRightView'", LinearLayout.class);


        view = Utils.findRequiredView(source, R.id.fl_vertical_print, "field 'mFlVerticalPrint' and method 'onViewClick'");
        target.mFlVerticalPrint = Utils.castView(view, R.id.fl_vertical_print, "field 'mFlVerticalPrint'", FrameLayout.class);
        viewFlVerticalPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_horizontal_print, "field 'mFlHorizontalPrint' and method 'onViewClick'");
        target.mFlHorizontalPrint = Utils.castView(view, R.id.fl_horizontal_print, "field 'mFlHorizontalPrint'", FrameLayout.class);
        viewFlHorizontalPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_default, "field 'mFlDefault' and method 'onViewClick'");
        target.mFlDefault = Utils.castView(view, R.id.fl_default, "field 'mFlDefault'", FrameLayout.class);
        viewFlDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_overall_scaling, "field 'mFlOverallScaling' and method 'onViewClick'");
        target.mFlOverallScaling = Utils.castView(view, R.id.fl_overall_scaling, "field 'mFlOverallScaling'", FrameLayout.class);
        viewFlOverallScaling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_zoom_by_column, "field 'mFlZoomByColumn' and method 'onViewClick'");
        target.mFlZoomByColumn = Utils.castView(view, R.id.fl_zoom_by_column, "field 'mFlZoomByColumn'", FrameLayout.class);
        viewFlZoomByColumn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_zoom_by_row, "field 'mFlZoomByRow' and method 'onViewClick'");
        target.mFlZoomByRow = Utils.castView(view, R.id.fl_zoom_by_row, "field 'mFlZoomByRow'", FrameLayout.class);
        viewFlZoomByRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // top and tv_close only route clicks and are not assigned to any popup field, so the local
        // references below are the only ones kept.
        view = Utils.findRequiredView(source, R.id.top, "method 'onViewClick'");
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
        viewTvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Any subclass that overrides this must call super so that these bindings are released as
     * well.
     */
    @CallSuper
    @Override
    public void unbind() {
        CustomA4ExcelMontagePopup target = this.target;
        // A second call finds target already null and throws instead of clearing the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any call after this one fails at the check above, even if
        // the rest of this method throws.
        this.target = null;

        // Nulling the popup's view fields lets it drop its references to the layout. Any code that
        // reads these fields after unbind will get null.
        target.mLlLeft = null;
        target.mTvLeft = null;
        target.mLlRight = null;
        target.mTvRight = null;
        target.mLlLeftView = null;
        target.mLlRightView = null;

        target.mFlVerticalPrint = null;
        target.mFlHorizontalPrint = null;
        target.mFlDefault = null;
        target.mFlOverallScaling = null;
        target.mFlZoomByColumn = null;
        target.mFlZoomByRow = null;

        // Each anonymous listener captures target, so while it stays attached the view would keep
        // the popup reachable. Removing the listener, then the reference, breaks that link for all
        // eight clickable views.
        viewLlLeft.setOnClickListener(null);
        viewLlLeft = null;
        viewLlRight.setOnClickListener(null);
        viewLlRight = null;
        viewFlVerticalPrint.setOnClickListener(null);
        viewFlVerticalPrint = null;
        viewFlHorizontalPrint.setOnClickListener(null);
        viewFlHorizontalPrint = null;
        viewFlDefault.setOnClickListener(null);
        viewFlDefault = null;
        viewFlOverallScaling.setOnClickListener(null);
        viewFlOverallScaling = null;
        viewFlZoomByColumn.setOnClickListener(null);
        viewFlZoomByColumn = null;
        viewFlZoomByRow.setOnClickListener(null);
        viewFlZoomByRow = null;
        viewTop.setOnClickListener(null);
        viewTop = null;
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;
    }
}
