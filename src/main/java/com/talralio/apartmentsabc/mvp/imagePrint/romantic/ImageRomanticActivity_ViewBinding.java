/*
 * Binds views found under a source view into an ImageRomanticActivity's fields, and routes clicks
 * on eleven of those views to the activity's onViewClick through debouncing listeners. Each
 * required lookup throws if its id is missing or, where a type is given, if the view has another
 * type; the error message carries the quoted field or method name. The click views are also kept
 * in private fields so that unbind can detach their listeners. unbind may run only once: it clears
 * the activity's fields and the listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageRomanticActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and that null is how a second unbind is detected.
     */
    private ImageRomanticActivity target;
    /**
     * Each ClickView field keeps a view that has an onViewClick listener so unbind can remove it;
     * some names differ from their ids, e.g. contentClickView holds ll_add_image.
     */
    private View filterIconClickView;
    private View adjustClickView;
    private View typographyClickView;
    private View cutNumClickView;
    private View deleteClickView;
    private View hideClickView;
    private View freePieceClickView;
    private View backClickView;
    private View contentClickView;
    private View confirmClickView;
    private View moreClickView;

    @UiThread
    public ImageRomanticActivity_ViewBinding(ImageRomanticActivity target) {
        // Uses the activity window's decor view as the root, so the activity's content must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageRomanticActivity_ViewBinding(ImageRomanticActivity target, View source) {
        this.target = target;
        // mRootActionbar is bound to the action_bar_back id as a plain View, with no type cast.
        target.mRootActionbar = Utils.findRequiredView(source, R.id.action_bar_back, "field 'mRootActionbar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
        // The message names both the field and the method, so a missing view reports why it was
        // needed; the same view is then cast to LinearLayout for the field.
        View view = Utils.findRequiredView(source, R.id.ll_filter_icon, "field 'mLlFilterIcon' and method 'onViewClick'");
        target.mLlFilterIcon = Utils.castView(view, R.id.ll_filter_icon, "field 'mLlFilterIcon'", LinearLayout.class);
        filterIconClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks in quick succession;
        // each listener passes on the clicked view, so onViewClick must tell the sources apart by
        // that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_adjust, "field 'mLlAdjust' and method 'onViewClick'");
        target.mLlAdjust = Utils.castView(view, R.id.ll_adjust, "field 'mLlAdjust'", LinearLayout.class);
        adjustClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_typography, "field 'mLlTypography' and method 'onViewClick'");
        target.mLlTypography = Utils.castView(view, R.id.ll_typography, "field 'mLlTypography'", LinearLayout.class);
        typographyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cut_num, "field 'mLlCutNum' and method 'onViewClick'");
        target.mLlCutNum = Utils.castView(view, R.id.ll_cut_num, "field 'mLlCutNum'", LinearLayout.class);
        cutNumClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClick'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hide, "field 'mImgHide' and method 'onViewClick'");
        target.mImgHide = Utils.castView(view, R.id.img_hide, "field 'mImgHide'", ImageView.class);
        hideClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // ll_free_piece_add is bound without a listener, unlike tv_free_piece next to it.
        target.mLlFreePieceAdd = Utils.findRequiredViewAsType(source, R.id.ll_free_piece_add, "field 'mLlFreePieceAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_free_piece, "field 'mTvFreePiece' and method 'onViewClick'");
        target.mTvFreePiece = Utils.castView(view, R.id.tv_free_piece, "field 'mTvFreePiece'", TextView.class);
        freePieceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLlFilterView = Utils.findRequiredViewAsType(source, R.id.ll_filter_view, "field 'mLlFilterView'", LinearLayout.class);
        target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler_view, "field 'mFilterRecyclerView'", RecyclerView.class);
        target.mLlCutNumView = Utils.findRequiredViewAsType(source, R.id.ll_cut_num_view, "field 'mLlCutNumView'", LinearLayout.class);
        target.mCutNumRecyclerView = Utils.findRequiredViewAsType(source, R.id.cut_num_recycler_view, "field 'mCutNumRecyclerView'", RecyclerView.class);
        // The last four views get listeners but no activity field, so only the private fields here
        // keep them for unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_image, "method 'onViewClick'");
        contentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_replace_image, "method 'onViewClick'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scan_copy, "method 'onViewClick'");
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageRomanticActivity target = this.target;
        // Reads target before nulling it, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets every field the constructor set on the activity so it no longer refers to the
        // bound views.
        target.mRootActionbar = null;
        target.mRecyclerView = null;
        target.mLlTools = null;
        target.mLlFilterIcon = null;
        target.mLlAdjust = null;
        target.mLlTypography = null;
        target.mLlCutNum = null;
        target.mLlDelete = null;
        target.mImgHide = null;
        target.mLlFreePieceAdd = null;
        target.mTvFreePiece = null;
        target.mLlFilterView = null;
        target.mFilterRecyclerView = null;
        target.mLlCutNumView = null;
        target.mCutNumRecyclerView = null;

        // Removes each listener before dropping the private reference, since the views may outlive
        // this binding.
        filterIconClickView.setOnClickListener(null);
        filterIconClickView = null;
        adjustClickView.setOnClickListener(null);
        adjustClickView = null;
        typographyClickView.setOnClickListener(null);
        typographyClickView = null;
        cutNumClickView.setOnClickListener(null);
        cutNumClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        hideClickView.setOnClickListener(null);
        hideClickView = null;
        freePieceClickView.setOnClickListener(null);
        freePieceClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        contentClickView.setOnClickListener(null);
        contentClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
