/*
 * Connects C50InviteActivity's annotated fields to views found in its window's decor view and
 * sends clicks on four views to onViewClick through DebouncingOnClickListener. unbind reverses
 * both steps and nulls the target, so it works only once.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;

public class C50InviteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private C50InviteActivity target;

    /**
     * Holds each clickable view so unbind can detach its listener.
     */
    private View view7f0a178b;
    private View view7f0a1283;
    private View view7f0a12e6;
    private View view7f0a068b;

    @UiThread
    public C50InviteActivity_ViewBinding(C50InviteActivity target) {
        // Searches the decor view, so the layout has to be in the window before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C50InviteActivity_ViewBinding(final C50InviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the quoted
        // string names the field in that message.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", ClearEditText.class);
        target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
        // This view is both a field and a click target; castView checks it is a TextView before
        // assigning it.
        view = Utils.findRequiredView(source, R.id.tv_user_identity, "field 'mTvUserIdentity' and method 'onViewClick'");
        target.mTvUserIdentity = Utils.castView(view, R.id.tv_user_identity, "field 'mTvUserIdentity'", TextView.class);
        view7f0a178b = view;
        // The debouncing listener drops clicks that come too close together, before onViewClick
        // runs its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClick'");
        view7f0a12e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_alter_head_portrait, "method 'onViewClick'");
        view7f0a068b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        C50InviteActivity target = this.target;
        // A second call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mImgHeadPortrait = null;
        target.mTvUserName = null;
        target.tvUserNickName = null;
        target.mTvUserIdentity = null;
        target.mTvUserPhone = null;
        target.mRecyclerView = null;

        // Removing listeners stops the views from holding on to the activity after the bindings
        // are cleared.
        view7f0a178b.setOnClickListener(null);
        view7f0a178b = null;
        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
        view7f0a12e6.setOnClickListener(null);
        view7f0a12e6 = null;
        view7f0a068b.setOnClickListener(null);
        view7f0a068b = null;
    }
}
