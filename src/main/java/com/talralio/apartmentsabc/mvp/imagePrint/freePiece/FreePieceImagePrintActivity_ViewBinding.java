/*
 * Connects the activity's layout to its fields and routes seven clickable views into
 * target.onViewClick through debouncing listeners. The constructor must run before unbind. It
 * stores each clickable view in a private field so that unbind can later detach its listener.
 * Calling unbind nulls the target's view fields and the listeners. It may run only once, because a
 * second call finds target already null and throws.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.mvp.view.rulerview.HorizontalRuleView;
import com.talralio.apartmentsabc.mvp.view.rulerview.VerticalRuleView;
import com.talralio.apartmentsabc.views.ContentViewPager;
import com.yc.video.R;

/**
 * FreePieceImagePrintActivity 的 ButterKnife 视图绑定实现类
 */
public class FreePieceImagePrintActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind. A null value marks the bindings as cleared, and unbind
     * checks for that before doing anything.
     */
    private FreePieceImagePrintActivity target; // 目标控制器实例

    // DebouncingOnClickListener 防抖的views 控件
    private View imgHomeClick;
    private View imgChgSizeClick;
    private View llInputViewClick;
    /**
     * The four tv_ views have no field on the activity. They are kept here only so that unbind can
     * remove their click listeners.
     */
    private View firstClick;
    private View secondClick;
    private View thirdClick;
    private View fourthClick;

    /**
     * 以目标 Activity 的 DecorView 作为根视图进行绑定
     */
    @UiThread
    public FreePieceImagePrintActivity_ViewBinding(FreePieceImagePrintActivity target) {
        // The DecorView is the window's root view, so every lookup below searches the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 目标控制器 关联视图控件构造函数
     */
    @UiThread
    public FreePieceImagePrintActivity_ViewBinding(FreePieceImagePrintActivity target, View source) {
        this.target = target;
        View view;

        // ButterKnife throws when the id is absent from source. The quoted text names the binding
        // in that error message.
        view = Utils.findRequiredView(source, R.id.rl_Actionbar, "field 'mRootActionbar'");
        target.mRootActionbar = view;

        view = Utils.findRequiredView(source, R.id.imgHome, "field 'mImgHome' and method 'onViewClick'");
        // castView checks that the found view is an ImageView and fails with the given description
        // if it is not.
        target.mImgHome = Utils.castView(view, R.id.imgHome, "field 'mImgHome'", ImageView.class);
        // The view is kept so that unbind can detach the listener that was set next.
        imgHomeClick = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // so one tap cannot trigger onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onViewClick, so that method
                // has to tell the views apart by the clicked view's id.
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgChgSize, "field 'mImgChgSize' and method 'onViewClick'");
        target.mImgChgSize = Utils.castView(view, R.id.imgChgSize, "field 'mImgChgSize'", ImageView.class);
        imgChgSizeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // need a field but no listener.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.fvEditContent = Utils.findRequiredViewAsType(source, R.id.fv_edit_content, "field 'fvEditContent'", FrameLayout.class);
        target.rvEditContent = Utils.findRequiredViewAsType(source, R.id.rv_edit_content, "field 'rvEditContent'", RelativeLayout.class);
        target.mLlEditContentBg = Utils.findRequiredViewAsType(source, R.id.ll_edit_content_bg, "field 'mLlEditContentBg'", LinearLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ContentViewPager.class);

        view = Utils.findRequiredView(source, R.id.ll_inputView, "field 'mLlInputView' and method 'onViewClick'");
        target.mLlInputView = Utils.castView(view, R.id.ll_inputView, "field 'mLlInputView'", LinearLayout.class);
        llInputViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mEtInputContent = Utils.findRequiredViewAsType(source, R.id.et_inputContent, "field 'mEtInputContent'", EditText.class);
        target.mHorizontalRuleView = Utils.findRequiredViewAsType(source, R.id.horizontalRuleView, "field 'mHorizontalRuleView'", HorizontalRuleView.class);
        target.mVerticalRuleView = Utils.findRequiredViewAsType(source, R.id.verticalRuleView, "field 'mVerticalRuleView'", VerticalRuleView.class);

        // This view is bound only for its click and is not assigned to any field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_first, "method 'onViewClick'");
        firstClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_second, "method 'onViewClick'");
        secondClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_third, "method 'onViewClick'");
        thirdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_fourth, "method 'onViewClick'");
        fourthClick = view;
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
        FreePieceImagePrintActivity target = this.target;
        // Because this.target is cleared on the next line, a second unbind call reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootActionbar = null;
        target.mImgHome = null;
        target.mImgChgSize = null;
        target.mScrollView = null;
        target.fvEditContent = null;
        target.rvEditContent = null;
        target.mLlEditContentBg = null;
        target.mLlContent = null;
        target.mViewPager = null;
        target.mLlInputView = null;
        target.mEtInputContent = null;
        target.mHorizontalRuleView = null;
        target.mVerticalRuleView = null;

        // Removing the listener stops the view from holding the anonymous listener, which refers
        // to the activity through target.
        imgHomeClick.setOnClickListener(null);
        imgHomeClick = null;

        imgChgSizeClick.setOnClickListener(null);
        imgChgSizeClick = null;

        llInputViewClick.setOnClickListener(null);
        llInputViewClick = null;

        firstClick.setOnClickListener(null);
        firstClick = null;

        secondClick.setOnClickListener(null);
        secondClick = null;

        thirdClick.setOnClickListener(null);
        thirdClick = null;

        fourthClick.setOnClickListener(null);
        fourthClick = null;
    }
}
