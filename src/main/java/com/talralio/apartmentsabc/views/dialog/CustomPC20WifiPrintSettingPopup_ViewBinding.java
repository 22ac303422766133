/*
 * Connects a CustomPC20WifiPrintSettingPopup to its view tree with ButterKnife's Utils helpers. It
 * looks up views by id, stores the typed ones in the popup's fields, and sends clicks on nine
 * views to the popup's single onClick through DebouncingOnClickListener. The binding keeps its own
 * reference to each clicked view so that unbind can detach those listeners later. It must be built
 * after the popup's layout is inflated, because findRequiredView throws when an id is missing.
 * unbind clears the popup's fields and the listeners, and it can run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20WifiPrintSettingPopup_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Once it is null the binding is spent, and a
     * second unbind throws.
     */
    private CustomPC20WifiPrintSettingPopup target;
    /**
     * Each of these view fields holds a view that received a click listener. It is kept only so
     * that unbind can remove that listener.
     */
    private View viewDensityLow;
    private View viewNormal;
    private View viewHigh;
    private View viewClickArea;
    private View viewSaveWrong;
    private View viewRemovePen;
    private View viewPrintReviewNum;
    private View viewPrintAnswer;
    private View viewCancel;

    /**
     * Searches the popup itself for the ids, so the popup's own view must contain the whole
     * layout.
     */
    @UiThread
    public CustomPC20WifiPrintSettingPopup_ViewBinding(CustomPC20WifiPrintSettingPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPC20WifiPrintSettingPopup_ViewBinding(CustomPC20WifiPrintSettingPopup target, View source) {
        this.target = target;
        View view;

        // The density options are both stored as TextView fields and clickable. castView throws if
        // the view under the id is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_density_low, "field 'tvDensityLow' and method 'onClick'");
        target.tvDensityLow = Utils.castView(view, R.id.tv_density_low, "field 'tvDensityLow'", TextView.class);
        this.viewDensityLow = view;
        // ButterKnife's debouncing listener drops further clicks on any debounced view until the
        // main thread re-enables them. A rapid double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
        target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
        this.viewNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onClick'");
        target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
        this.viewHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four switches are bound as fields only. Clicks go to the ll_ rows below rather than
        // to the switches themselves.
        target.switchSaveWrong = Utils.findRequiredViewAsType(source, R.id.switch_save_wrong, "field 'switchSaveWrong'", Switch.class);
        target.switchRemovePen = Utils.findRequiredViewAsType(source, R.id.switch_remove_pen, "field 'switchRemovePen'", Switch.class);
        target.switchPrintReviewNum = Utils.findRequiredViewAsType(source, R.id.switch_print_review_num, "field 'switchPrintReviewNum'", Switch.class);
        target.switchPrintAnswer = Utils.findRequiredViewAsType(source, R.id.switch_print_answer, "field 'switchPrintAnswer'", Switch.class);
        // btn_cancel has no field on the popup; only its click is routed, and the view is kept in
        // viewClickArea.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        this.viewClickArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save_wrong, "method 'onClick'");
        this.viewSaveWrong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remove_pen, "method 'onClick'");
        this.viewRemovePen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_print_review_num, "method 'onClick'");
        this.viewPrintReviewNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_print_answer, "method 'onClick'");
        this.viewPrintAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_save is kept in viewCancel. Like every other clicked view here, it calls the same
        // onClick, which must tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        this.viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Calling this a second time throws IllegalStateException, because target is already null by
     * then.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomPC20WifiPrintSettingPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the popup's fields lets it drop its references to the view tree.
        target.tvDensityLow = null;
        target.tvNormal = null;
        target.tvHigh = null;
        target.switchSaveWrong = null;
        target.switchRemovePen = null;
        target.switchPrintReviewNum = null;
        target.switchPrintAnswer = null;

        // Each listener captures the popup, so clearing it breaks the link from view to popup. The
        // view field is nulled afterwards.
        this.viewDensityLow.setOnClickListener(null);
        this.viewDensityLow = null;
        this.viewNormal.setOnClickListener(null);
        this.viewNormal = null;
        this.viewHigh.setOnClickListener(null);
        this.viewHigh = null;
        this.viewClickArea.setOnClickListener(null);
        this.viewClickArea = null;
        this.viewSaveWrong.setOnClickListener(null);
        this.viewSaveWrong = null;
        this.viewRemovePen.setOnClickListener(null);
        this.viewRemovePen = null;
        this.viewPrintReviewNum.setOnClickListener(null);
        this.viewPrintReviewNum = null;
        this.viewPrintAnswer.setOnClickListener(null);
        this.viewPrintAnswer = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
