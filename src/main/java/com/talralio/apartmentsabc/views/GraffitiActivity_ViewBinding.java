/*
 * Connects a GraffitiActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches click listeners that forward to the activity's
 * handlers. The handlers are grouped by role: onBarShapeModeClick for the drawing tools,
 * onViewClick for undo, redo, the colour panel and clear, onBrushColorClick for the eight
 * swatches, onBrushSizeClick for the six size targets, and onCloseClick or onDoneClick for the two
 * text buttons. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach every listener and null the activity's fields. After that the binding is spent, and a
 * second unbind throws.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so a holder can release every binding made here through a single unbind
 * call.
 */
public class GraffitiActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views and click callbacks; unbind sets it to null, which also
     * serves as the already-unbound flag.
     */
    private GraffitiActivity target;

    /**
     * One field per view that got a listener, kept only so unbind can clear that listener. Views
     * bound to the activity without a listener, such as the frame layout and the btn_brush_size
     * buttons, have no field here.
     */
    private View viewHandWrite;
    private View viewUndo;
    private View viewRedo;
    private View viewPenEraser;
    private View viewLine;
    private View viewArrow;
    private View viewHollCircle;
    private View viewFillCircle;
    private View viewHollRect;
    private View viewFillRect;
    private View viewColor;
    private View viewSelectColor;
    private View viewColor1;
    private View viewColor2;
    private View viewColor3;
    private View viewColor4;
    private View viewColor5;
    private View viewColor6;
    private View viewColor7;
    private View viewColor8;
    private View viewBrushSize4;
    private View viewClose;
    private View viewDone;
    private View viewBrushSize1;
    private View viewBrushSize2;
    private View viewBrushSize3;
    private View viewBrushSize5;
    private View viewBrushSize6;
    /**
     * Holds the view with id btn_clear, whose clicks go to onViewClick.
     */
    private View viewShapeModeRoot;
    /**
     * Holds the view with id iv_color_close, whose clicks also go to onViewClick.
     */
    private View viewBarRoot;

    /**
     * Searches the whole window from its decor view, so the activity's content view must already
     * be set; otherwise the first required lookup finds nothing and throws.
     */
    @UiThread
    public GraffitiActivity_ViewBinding(GraffitiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Every lookup is required, so a missing id, or a view of
     * another type than the field expects, throws IllegalStateException quoting the description
     * string. The target is final because the anonymous listeners capture it and keep the activity
     * reachable until unbind removes them.
     */
    @UiThread
    public GraffitiActivity_ViewBinding(final GraffitiActivity target, View source) {
        this.target = target;

        // Reused for each lookup; each result is copied into its private field before the next
        // find overwrites this variable.
        View view;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_hand_write, "field 'mBtnHandWrite' and method 'onBarShapeModeClick'");
        target.mBtnHandWrite = Utils.castView(view, R.id.btn_hand_write, "field 'mBtnHandWrite'", ImageButton.class);
        viewHandWrite = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread runs, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        // Undo and redo both route to onViewClick, which has to tell them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo' and method 'onViewClick'");
        target.mBtnUndo = Utils.castView(view, R.id.btn_undo, "field 'mBtnUndo'", ImageButton.class);
        viewUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_redo, "field 'mBtnRedo' and method 'onViewClick'");
        target.mBtnRedo = Utils.castView(view, R.id.btn_redo, "field 'mBtnRedo'", ImageButton.class);
        viewRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The eraser shares onBarShapeModeClick with the shape tools, so that handler must
        // distinguish it by view id as well.
        view = Utils.findRequiredView(source, R.id.btn_eraser, "field 'mBtnPenEraser' and method 'onBarShapeModeClick'");
        target.mBtnPenEraser = Utils.castView(view, R.id.btn_eraser, "field 'mBtnPenEraser'", ImageButton.class);
        viewPenEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_line, "field 'mBtnLine' and method 'onBarShapeModeClick'");
        target.mBtnLine = Utils.castView(view, R.id.btn_line, "field 'mBtnLine'", ImageButton.class);
        viewLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_aarrow, "field 'mBtnAarrow' and method 'onBarShapeModeClick'");
        target.mBtnAarrow = Utils.castView(view, R.id.btn_aarrow, "field 'mBtnAarrow'", ImageButton.class);
        viewArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_holl_circle, "field 'mBtnHollCircle' and method 'onBarShapeModeClick'");
        target.mBtnHollCircle = Utils.castView(view, R.id.btn_holl_circle, "field 'mBtnHollCircle'", ImageButton.class);
        viewHollCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fill_circle, "field 'mBtnFillCircle' and method 'onBarShapeModeClick'");
        target.mBtnFillCircle = Utils.castView(view, R.id.btn_fill_circle, "field 'mBtnFillCircle'", ImageButton.class);
        viewFillCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_holl_rect, "field 'mBtnHollRect' and method 'onBarShapeModeClick'");
        target.mBtnHollRect = Utils.castView(view, R.id.btn_holl_rect, "field 'mBtnHollRect'", ImageButton.class);
        viewHollRect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fill_rect, "field 'mBtnFillRect' and method 'onBarShapeModeClick'");
        target.mBtnFillRect = Utils.castView(view, R.id.btn_fill_rect, "field 'mBtnFillRect'", ImageButton.class);
        viewFillRect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBarShapeModeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color, "field 'mBtnColor' and method 'onViewClick'");
        target.mBtnColor = Utils.castView(view, R.id.btn_color, "field 'mBtnColor'", ImageButton.class);
        viewColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound as a plain View with no listener, so any view type in the layout satisfies it.
        target.mShapeModeContainer = Utils.findRequiredView(source, R.id.shape_mode_container, "field 'mShapeModeContainer'");
        // Stored without a cast, so the layout may use any view type for this id; its clicks go to
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_select_color, "field 'mLlSelectColor' and method 'onViewClick'");
        target.mLlSelectColor = view;
        viewSelectColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // All eight swatches share onBrushColorClick, which gets the tapped view and must pick the
        // colour from it.
        view = Utils.findRequiredView(source, R.id.btn_color1, "field 'mBtnColor1' and method 'onBrushColorClick'");
        target.mBtnColor1 = Utils.castView(view, R.id.btn_color1, "field 'mBtnColor1'", ImageButton.class);
        viewColor1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color2, "field 'mBtnColor2' and method 'onBrushColorClick'");
        target.mBtnColor2 = Utils.castView(view, R.id.btn_color2, "field 'mBtnColor2'", ImageButton.class);
        viewColor2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color3, "field 'mBtnColor3' and method 'onBrushColorClick'");
        target.mBtnColor3 = Utils.castView(view, R.id.btn_color3, "field 'mBtnColor3'", ImageButton.class);
        viewColor3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color4, "field 'mBtnColor4' and method 'onBrushColorClick'");
        target.mBtnColor4 = Utils.castView(view, R.id.btn_color4, "field 'mBtnColor4'", ImageButton.class);
        viewColor4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color5, "field 'mBtnColor5' and method 'onBrushColorClick'");
        target.mBtnColor5 = Utils.castView(view, R.id.btn_color5, "field 'mBtnColor5'", ImageButton.class);
        viewColor5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color6, "field 'mBtnColor6' and method 'onBrushColorClick'");
        target.mBtnColor6 = Utils.castView(view, R.id.btn_color6, "field 'mBtnColor6'", ImageButton.class);
        viewColor6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color7, "field 'mBtnColor7' and method 'onBrushColorClick'");
        target.mBtnColor7 = Utils.castView(view, R.id.btn_color7, "field 'mBtnColor7'", ImageButton.class);
        viewColor7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_color8, "field 'mBtnColor8' and method 'onBrushColorClick'");
        target.mBtnColor8 = Utils.castView(view, R.id.btn_color8, "field 'mBtnColor8'", ImageButton.class);
        viewColor8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushColorClick(v);
            }
        });
        // The btn_brush_size buttons are bound without listeners; taps for sizes are caught by the
        // separate iv_brush_size views.
        target.mBrushSize1 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size1, "field 'mBrushSize1'", ImageButton.class);
        target.mBrushSize2 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size2, "field 'mBrushSize2'", ImageButton.class);
        target.mBrushSize3 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size3, "field 'mBrushSize3'", ImageButton.class);
        target.mBrushSize4 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size4, "field 'mBrushSize4'", ImageButton.class);
        // Of the six iv_brush_size views, only this one is also stored on the activity, as
        // mLlBrushSize4. The other five get listeners alone further down.
        view = Utils.findRequiredView(source, R.id.iv_brush_size4, "field 'mLlBrushSize4' and method 'onBrushSizeClick'");
        target.mLlBrushSize4 = view;
        viewBrushSize4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        target.mBrushSize5 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size5, "field 'mBrushSize5'", ImageButton.class);
        target.mBrushSize6 = Utils.findRequiredViewAsType(source, R.id.btn_brush_size6, "field 'mBrushSize6'", ImageButton.class);
        // tv_no and tv_ok get no activity field, and their handlers take no view argument.
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onDoneClick'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_brush_size1, "method 'onBrushSizeClick'");
        viewBrushSize1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_brush_size2, "method 'onBrushSizeClick'");
        viewBrushSize2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_brush_size3, "method 'onBrushSizeClick'");
        viewBrushSize3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_brush_size5, "method 'onBrushSizeClick'");
        viewBrushSize5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_brush_size6, "method 'onBrushSizeClick'");
        viewBrushSize6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBrushSizeClick(v);
            }
        });
        // btn_clear and iv_color_close both feed onViewClick, alongside undo, redo and the colour
        // buttons.
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClick'");
        viewShapeModeRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_color_close, "method 'onViewClick'");
        viewBarRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GraffitiActivity target = this.target;
        // Clearing target first makes a second call fail here rather than reach the view fields
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object outlives its layout.
        target.mFrameLayout = null;
        target.mBtnHandWrite = null;
        target.mBtnUndo = null;
        target.mBtnRedo = null;
        target.mBtnPenEraser = null;
        target.mBtnLine = null;
        target.mBtnAarrow = null;
        target.mBtnHollCircle = null;
        target.mBtnFillCircle = null;
        target.mBtnHollRect = null;
        target.mBtnFillRect = null;
        target.mBtnColor = null;
        target.mShapeModeContainer = null;
        target.mLlSelectColor = null;
        target.mBtnColor1 = null;
        target.mBtnColor2 = null;
        target.mBtnColor3 = null;
        target.mBtnColor4 = null;
        target.mBtnColor5 = null;
        target.mBtnColor6 = null;
        target.mBtnColor7 = null;
        target.mBtnColor8 = null;
        target.mBrushSize1 = null;
        target.mBrushSize2 = null;
        target.mBrushSize3 = null;
        target.mBrushSize4 = null;
        target.mLlBrushSize4 = null;
        target.mBrushSize5 = null;
        target.mBrushSize6 = null;

        // Removing each listener also drops that listener's captured reference to the activity.
        // Every one of these fields was set in the constructor, so none is null on the first call.
        viewHandWrite.setOnClickListener(null);
        viewHandWrite = null;
        viewUndo.setOnClickListener(null);
        viewUndo = null;
        viewRedo.setOnClickListener(null);
        viewRedo = null;
        viewPenEraser.setOnClickListener(null);
        viewPenEraser = null;
        viewLine.setOnClickListener(null);
        viewLine = null;
        viewArrow.setOnClickListener(null);
        viewArrow = null;
        viewHollCircle.setOnClickListener(null);
        viewHollCircle = null;
        viewFillCircle.setOnClickListener(null);
        viewFillCircle = null;
        viewHollRect.setOnClickListener(null);
        viewHollRect = null;
        viewFillRect.setOnClickListener(null);
        viewFillRect = null;
        viewColor.setOnClickListener(null);
        viewColor = null;
        viewSelectColor.setOnClickListener(null);
        viewSelectColor = null;
        viewColor1.setOnClickListener(null);
        viewColor1 = null;
        viewColor2.setOnClickListener(null);
        viewColor2 = null;
        viewColor3.setOnClickListener(null);
        viewColor3 = null;
        viewColor4.setOnClickListener(null);
        viewColor4 = null;
        viewColor5.setOnClickListener(null);
        viewColor5 = null;
        viewColor6.setOnClickListener(null);
        viewColor6 = null;
        viewColor7.setOnClickListener(null);
        viewColor7 = null;
        viewColor8.setOnClickListener(null);
        viewColor8 = null;
        viewBrushSize4.setOnClickListener(null);
        viewBrushSize4 = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewBrushSize1.setOnClickListener(null);
        viewBrushSize1 = null;
        viewBrushSize2.setOnClickListener(null);
        viewBrushSize2 = null;
        viewBrushSize3.setOnClickListener(null);
        viewBrushSize3 = null;
        viewBrushSize5.setOnClickListener(null);
        viewBrushSize5 = null;
        viewBrushSize6.setOnClickListener(null);
        viewBrushSize6 = null;
        viewShapeModeRoot.setOnClickListener(null);
        viewShapeModeRoot = null;
        viewBarRoot.setOnClickListener(null);
        viewBarRoot = null;
    }
}
