/*
 * Assigns GamePlayActivity's bound fields from views found by id under a root view, and sends
 * clicks on seven views to onViewClick through ButterKnife's debouncing listener. Each view that
 * gets a listener is also kept in its own field so unbind can detach the listener later. unbind
 * clears the activity's fields and those listeners, and it may run only once per instance.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.video.R;
import com.yc.video.player.VideoPlayer;

public class GamePlayActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private GamePlayActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove them; three of them (back, customer
     * service and buy tip) have no field in the activity.
     */
    private View view7f0a0a6f;
    private View view7f0a098a;
    private View view7f0a0997;
    private View view7f0a0926;
    private View view7f0a093a;
    private View view7f0a0ac8;
    private View view7f0a126d;

    @UiThread
    public GamePlayActivity_ViewBinding(GamePlayActivity target) {
        // Searches the whole window through its decor view, so the layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GamePlayActivity_ViewBinding(final GamePlayActivity target, View source) {
        this.target = target;

        View view;
        // When the id is missing, the required lookup fails with an error that names the member
        // given in the description string.
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'mLlToolBar'", LinearLayout.class);
        // The share view is both a field and a click target, so the same view is cast into the
        // field and also given the listener.
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClick'");
        target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        view7f0a0a6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_great, "field 'mLlGreat' and method 'onViewClick'");
        target.mLlGreat = Utils.castView(view, R.id.ll_great, "field 'mLlGreat'", LinearLayout.class);
        view7f0a098a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_helpful, "field 'mLlHelpful' and method 'onViewClick'");
        target.mLlHelpful = Utils.castView(view, R.id.ll_helpful, "field 'mLlHelpful'", LinearLayout.class);
        view7f0a0997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_un_helpful, "field 'mLlUnHelpful' and method 'onViewClick'");
        target.mLlUnHelpful = Utils.castView(view, R.id.ll_un_helpful, "field 'mLlUnHelpful'", LinearLayout.class);
        view7f0a0ac8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Click-only view; the listener field here is the only reference this class keeps to it.
        view7f0a0926 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view7f0a0926.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7f0a093a = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClick'");
        view7f0a093a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_tip, "method 'onViewClick'");
        view7f0a126d = view;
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
        GamePlayActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlToolBar = null;
        target.mLlShare = null;
        target.mVideoPlayer = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mLlGreat = null;
        target.mLlHelpful = null;
        target.mLlUnHelpful = null;

        // Detaching the listeners means the views no longer hold references back to the activity.
        view7f0a0a6f.setOnClickListener(null);
        view7f0a0a6f = null;
        view7f0a098a.setOnClickListener(null);
        view7f0a098a = null;
        view7f0a0997.setOnClickListener(null);
        view7f0a0997 = null;
        view7f0a0ac8.setOnClickListener(null);
        view7f0a0ac8 = null;
        view7f0a0926.setOnClickListener(null);
        view7f0a0926 = null;
        view7f0a093a.setOnClickListener(null);
        view7f0a093a = null;
        view7f0a126d.setOnClickListener(null);
        view7f0a126d = null;
    }
}
