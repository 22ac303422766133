/*
 * Connects NewQuestionActivity's annotated fields to views found in a given root view, and routes
 * clicks on tv_right, iv_back and tv_save to its onClickListener. Each lookup fails at
 * construction time if the id is missing or the view has the wrong type. unbind reverses the
 * binding by clearing the fields and click listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class NewQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private NewQuestionActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View viewRight;
    private View viewBack;
    private View viewSave;

    @UiThread
    public NewQuestionActivity_ViewBinding(NewQuestionActivity target) {
        // Searches the activity's whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewQuestionActivity_ViewBinding(final NewQuestionActivity target, View source) {
        this.target = target;

        // The string only labels the field in the exception thrown when the view is absent or of
        // another type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", ViewPager.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_navigation, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbSuperBook = Utils.findRequiredViewAsType(source, R.id.rb_super_book, "field 'mRbSuperBook'", RadioButton.class);
        target.mRbNetworkBook = Utils.findRequiredViewAsType(source, R.id.rb_network_book, "field 'mRbNetworkBook'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickListener'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });

        View view2;
        view2 = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickListener'");
        target.mIvBack = Utils.castView(view2, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });

        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClickListener'");
        target.mTvSave = Utils.castView(view3, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewSave = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied locally so the fields can still be cleared after this.target is nulled.
        NewQuestionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mHeaderView = null;
        target.mViewPager = null;
        target.mRadioGroup = null;
        target.mRbSuperBook = null;
        target.mRbNetworkBook = null;
        target.tvRight = null;
        target.mIvBack = null;
        target.headView = null;
        target.mTvSave = null;

        // Detaching the listeners stops the views from holding callbacks into the activity.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
