/*
 * Connects an A4P81PaperEditActivity to its layout. It looks up each required view by id, stores
 * the view in the activity's fields, and sends clicks on fifteen of those views to the activity's
 * single onViewClick handler through debounced listeners. The constructor must run after the
 * activity's content view is set, because every lookup throws if a view is missing or has the
 * wrong type. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind then clears both the activity's view fields and these references, and it may be
 * called only once.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.CustomSeekBar;

public class A4P81PaperEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already released.
     */
    private A4P81PaperEditActivity target;

    /**
     * These fields keep each view that received a click listener, only so that unbind can remove
     * that listener. Without them, the views would keep their listeners, and through them the
     * activity, after unbinding.
     */
    private View rbOriginalClickView;
    private View rbBlackWhiteClickView;
    private View rbColorEditorClickView;
    private View rbWhiteColorBgClickView;
    private View rbOrgClickView;
    private View tvChgPictureClickView;
    private View tvSavePictureClickView;
    private View tvAdjustPictureClickView;
    private View tvEraserClickView;
    private View mUndoClickView;
    private View mRedoClickView;
    /**
     * These four hold the iv_back, iv_close, tv_print and iv_add_erase views, which are wired for
     * clicks but never stored on the activity, so these are the only references to them.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;
    private View fourthClickView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window, not only inside its content layout.
     */
    @UiThread
    public A4P81PaperEditActivity_ViewBinding(A4P81PaperEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A4P81PaperEditActivity_ViewBinding(final A4P81PaperEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view; the quoted description is used
        // only in the exception message when the id is absent or the view is not a RadioGroup.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.ll_color_editor, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        // Views that are both fields and click targets are fetched untyped first, then cast
        // separately for the field, and the untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.rb_copy, "field 'rbOriginal' and method 'onViewClick'");
        target.rbOriginal = Utils.castView(view, R.id.rb_copy, "field 'rbOriginal'", RadioButton.class);
        rbOriginalClickView = view;
        // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
        // view, until the main thread re-enables clicks after the current one. The accepted click
        // is passed to onViewClick with the clicked view, so the activity must branch on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_black_white, "field 'rbBlackWhite' and method 'onViewClick'");
        target.rbBlackWhite = Utils.castView(view, R.id.rb_black_white, "field 'rbBlackWhite'", RadioButton.class);
        rbBlackWhiteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_remove_shadow, "field 'rbColorEditor' and method 'onViewClick'");
        target.rbColorEditor = Utils.castView(view, R.id.rb_remove_shadow, "field 'rbColorEditor'", RadioButton.class);
        rbColorEditorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_white_color_bg, "field 'rbWhiteColorBg' and method 'onViewClick'");
        target.rbWhiteColorBg = Utils.castView(view, R.id.rb_white_color_bg, "field 'rbWhiteColorBg'", RadioButton.class);
        rbWhiteColorBgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_origin, "field 'rbOrg' and method 'onViewClick'");
        target.rbOrg = Utils.castView(view, R.id.rb_origin, "field 'rbOrg'", RadioButton.class);
        rbOrgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound as a field only, with no listener attached here, so any interaction with this
        // layout is up to the activity itself.
        target.lvColorEditor = Utils.findRequiredViewAsType(source, R.id.lv_color_editor, "field 'lvColorEditor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_chg_picture, "field 'tvChgPicture' and method 'onViewClick'");
        target.tvChgPicture = Utils.castView(view, R.id.tv_chg_picture, "field 'tvChgPicture'", TextView.class);
        tvChgPictureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_picture, "field 'tvSavePicture' and method 'onViewClick'");
        target.tvSavePicture = Utils.castView(view, R.id.tv_save_picture, "field 'tvSavePicture'", TextView.class);
        tvSavePictureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_adjust_picture, "field 'tvAdjustPicture' and method 'onViewClick'");
        target.tvAdjustPicture = Utils.castView(view, R.id.tv_adjust_picture, "field 'tvAdjustPicture'", TextView.class);
        tvAdjustPictureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eraser, "field 'tvEraser' and method 'onViewClick'");
        target.tvEraser = Utils.castView(view, R.id.tv_eraser, "field 'tvEraser'", TextView.class);
        tvEraserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The three CustomSeekBar fields are bound to ids seekbar1 to seekbar3 in this order. The
        // pairing with sharpen, brightness and contrast exists only in these assignments, so
        // swapping ids here changes which control each field drives.
        target.mSharpenSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'mSharpenSeekbar'", CustomSeekBar.class);
        target.mBrightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'mBrightnessSeekbar'", CustomSeekBar.class);
        target.mContrastSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar3, "field 'mContrastSeekbar'", CustomSeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_undo, "field 'mUndo' and method 'onViewClick'");
        target.mUndo = Utils.castView(view, R.id.iv_undo, "field 'mUndo'", ImageView.class);
        mUndoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound between the undo and redo views but given no listener; its position does not
        // matter, since each lookup is independent.
        target.ivShowView = Utils.findRequiredViewAsType(source, R.id.ivShowView, "field 'ivShowView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_redo, "field 'mRedo' and method 'onViewClick'");
        target.mRedo = Utils.castView(view, R.id.iv_redo, "field 'mRedo'", ImageView.class);
        mRedoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
        // Bound for its click only: the activity has no field for this view, so the description
        // string names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClick'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_erase, "method 'onViewClick'");
        fourthClickView = view;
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
        A4P81PaperEditActivity target = this.target;
        // A second call throws rather than doing nothing, because after the first call the
        // click-view fields are null and the listener removal below would otherwise fail with a
        // NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target first makes any later call hit the guard above, while the
        // local variable still allows the activity's fields to be cleared.
        this.target = null;

        // Nulling the activity's view fields lets the view hierarchy be released while the
        // activity object lives on; activity code that reads these fields after unbind will see
        // null.
        target.mRadioGroup = null;
        target.rbOriginal = null;
        target.rbBlackWhite = null;
        target.rbColorEditor = null;
        target.rbWhiteColorBg = null;
        target.rbOrg = null;
        target.lvColorEditor = null;
        target.tvChgPicture = null;
        target.tvSavePicture = null;
        target.tvAdjustPicture = null;
        target.tvEraser = null;
        target.mSharpenSeekbar = null;
        target.mBrightnessSeekbar = null;
        target.mContrastSeekbar = null;
        target.mUndo = null;
        target.ivShowView = null;
        target.mRedo = null;
        target.lvContent = null;

        // Removing each listener breaks the link from the view to the listener, which captures the
        // activity; the reference is then dropped too.
        rbOriginalClickView.setOnClickListener(null);
        rbOriginalClickView = null;
        rbBlackWhiteClickView.setOnClickListener(null);
        rbBlackWhiteClickView = null;
        rbColorEditorClickView.setOnClickListener(null);
        rbColorEditorClickView = null;
        rbWhiteColorBgClickView.setOnClickListener(null);
        rbWhiteColorBgClickView = null;
        rbOrgClickView.setOnClickListener(null);
        rbOrgClickView = null;
        tvChgPictureClickView.setOnClickListener(null);
        tvChgPictureClickView = null;
        tvSavePictureClickView.setOnClickListener(null);
        tvSavePictureClickView = null;
        tvAdjustPictureClickView.setOnClickListener(null);
        tvAdjustPictureClickView = null;
        tvEraserClickView.setOnClickListener(null);
        tvEraserClickView = null;
        mUndoClickView.setOnClickListener(null);
        mUndoClickView = null;
        mRedoClickView.setOnClickListener(null);
        mRedoClickView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
        fourthClickView.setOnClickListener(null);
        fourthClickView = null;
    }
}
