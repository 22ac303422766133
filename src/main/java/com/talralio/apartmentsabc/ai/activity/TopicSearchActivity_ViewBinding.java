/*
 * Binds TopicSearchActivity's views to its fields and routes the save, back and two other buttons
 * to onViewClick. Every lookup searches from the given root view and is required, so a missing id
 * or a view of the wrong type fails while binding and names the field or method in the error. The
 * four click targets are stored in their own fields so unbind can remove their listeners. unbind
 * clears the activity's fields, detaches those listeners and drops the views; it may run only
 * once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.yc.video.R;

public class TopicSearchActivity_ViewBinding implements Unbinder {
    private TopicSearchActivity target;

    /**
     * Click targets kept only so unbind can take their listeners off again.
     */
    private View viewTvSave;
    private View viewIvBack;
    private View viewTvPl;
    private View viewTvManual;

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
        // Uses the window's decor view as the search root, so this must run after the layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSearchActivity_ViewBinding(TopicSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mAppBar = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        // mToolbar is bound as a plain View because the field is declared as View.
        target.mToolbar = Utils.findRequiredView(source, com.talralio.apartmentsabc.R.id.toolbar, "field 'mToolbar'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.img_search, "field 'mImgSearch'", ZoomImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLlEmptyLayout = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.ll_empty_layout, "field 'mLlEmptyLayout'", LinearLayout.class);
        target.mTvHintContent = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.tv_hint_content, "field 'mTvHintContent'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mLlSave = Utils.findRequiredViewAsType(source, com.talralio.apartmentsabc.R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
        // tv_save serves twice: it fills mTvSave and receives clicks, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, com.talralio.apartmentsabc.R.id.tv_save, "field 'mTvSave' and method 'onViewClick'");
        target.mTvSave = Utils.castView(view, com.talralio.apartmentsabc.R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        // DebouncingOnClickListener filters repeated clicks on its own, separate from the
        // ClickUtils check inside onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // iv_back, tv_pl and tv_manual only need clicks, so no field is set for them.
        view = Utils.findRequiredView(source, com.talralio.apartmentsabc.R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.talralio.apartmentsabc.R.id.tv_pl, "method 'onViewClick'");
        viewTvPl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.talralio.apartmentsabc.R.id.tv_manual, "method 'onViewClick'");
        viewTvManual = view;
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
        TopicSearchActivity target = this.target;
        // A second unbind throws, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mToolbar = null;
        target.mScrollView = null;
        target.mImgSearch = null;
        target.mViewPager = null;
        target.mLlEmptyLayout = null;
        target.mTvHintContent = null;
        target.mLlBottom = null;
        target.mLlSave = null;
        target.mTvSave = null;

        // Detaches each listener before dropping the view so the views no longer call into the
        // activity.
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvPl.setOnClickListener(null);
        viewTvPl = null;
        viewTvManual.setOnClickListener(null);
        viewTvManual = null;
    }
}
