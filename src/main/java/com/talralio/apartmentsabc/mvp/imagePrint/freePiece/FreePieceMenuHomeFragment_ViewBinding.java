/*
 * Connects FreePieceMenuHomeFragment to its inflated layout through ButterKnife. The constructor
 * looks up five view fields on the fragment and attaches a debouncing click listener to six views.
 * Each of those listeners forwards the clicked view to the fragment's onViewClick. unbind reverses
 * both steps and may be called only once.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class FreePieceMenuHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null in unbind, and that null is how a second unbind
     * call is detected.
     */
    private FreePieceMenuHomeFragment target;

    /**
     * Each of these fields keeps a clickable view so that unbind can remove its listener later.
     */
    private View view2131364259;
    private View view2131363008;
    private View view2131364261;
    private View view2131364517;
    private View view2131367473;
    private View view2131367351;

    @UiThread
    public FreePieceMenuHomeFragment_ViewBinding(final FreePieceMenuHomeFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlMenuView = Utils.findRequiredViewAsType(source, R.id.ll_menu_view, "field 'mLlMenuView'", LinearLayout.class);
        target.mEditContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'mEditContainer'", FrameLayout.class);
        // The beautify view is both a field and a click target. It is looked up once, cast for the
        // field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.ll_image_beautify, "field 'mLlImageBeautify' and method 'onViewClick'");
        target.mLlImageBeautify = Utils.castView(view, R.id.ll_image_beautify, "field 'mLlImageBeautify'", LinearLayout.class);
        view2131364259 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClick applies its own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_expand_shrink, "field 'mImgExpandShrink' and method 'onViewClick'");
        target.mImgExpandShrink = Utils.castView(view, R.id.img_expand_shrink, "field 'mImgExpandShrink'", ImageView.class);
        view2131363008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The two menu-item views and the save and print views have no field on the fragment. They
        // are bound only so their clicks reach onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_menu_item_2, "method 'onViewClick'");
        view2131364261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_item_4, "method 'onViewClick'");
        view2131364517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_save, "method 'onViewClick'");
        view2131367473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_print, "method 'onViewClick'");
        view2131367351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call. Otherwise it clears the target first, so later code in this
        // method and any repeat call see the bindings as gone.
        FreePieceMenuHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The view fields are nulled so the fragment no longer holds views after they are unbound.
        target.mRecyclerView = null;
        target.mLlMenuView = null;
        target.mEditContainer = null;
        target.mLlImageBeautify = null;
        target.mImgExpandShrink = null;

        // Removing each listener breaks the link from the view back to the fragment. The stored
        // references are then dropped.
        view2131364259.setOnClickListener(null);
        view2131364259 = null;
        view2131363008.setOnClickListener(null);
        view2131363008 = null;
        view2131364261.setOnClickListener(null);
        view2131364261 = null;
        view2131364517.setOnClickListener(null);
        view2131364517 = null;
        view2131367473.setOnClickListener(null);
        view2131367473 = null;
        view2131367351.setOnClickListener(null);
        view2131367351 = null;
    }
}
