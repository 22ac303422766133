/*
 * Connects the four views of EditorAddEmojiFragment to its fields and routes their clicks to
 * OnClickViewed. The constructor looks up each id in source, casts the view to the field's type,
 * keeps its own reference and attaches a debouncing click listener. unbind reverses each step,
 * nulling the fragment's fields and detaching every listener.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddEmojiFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings that are already cleared.
     */
    private EditorAddEmojiFragment target;

    /**
     * Own references let unbind detach listeners after the fragment's fields are nulled.
     */
    private View viewEmojiShow;
    private View viewEmojiZoom;
    private View viewAddNewEmoji;
    private View viewEmojiFinish;

    @UiThread
    public EditorAddEmojiFragment_ViewBinding(final EditorAddEmojiFragment target, View source) {
        this.target = target;

        // findRequiredView fails with an exception if the id is absent from source; the
        // description string names the field and method in that message.
        View emojiShow = Utils.findRequiredView(source, R.id.iv_emoji_show, "field 'mIvEmojiShow' and method 'OnClickViewed'");
        target.mIvEmojiShow = Utils.castView(emojiShow, R.id.iv_emoji_show, "field 'mIvEmojiShow'", ImageView.class);
        viewEmojiShow = emojiShow;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // OnClickViewed once.
        emojiShow.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClickViewed(clickedView);
                    }
                });
        View emojiZoom = Utils.findRequiredView(source, R.id.iv_emoji_zoom, "field 'mIvEmojiZoom' and method 'OnClickViewed'");
        target.mIvEmojiZoom = Utils.castView(emojiZoom, R.id.iv_emoji_zoom, "field 'mIvEmojiZoom'", ImageView.class);
        viewEmojiZoom = emojiZoom;
        emojiZoom.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClickViewed(clickedView);
                    }
                });
        View addNewEmoji = Utils.findRequiredView(source, R.id.iv_add_new_emoji, "field 'mIvAddNewEmoji' and method 'OnClickViewed'");
        target.mIvAddNewEmoji = Utils.castView(addNewEmoji, R.id.iv_add_new_emoji, "field 'mIvAddNewEmoji'", ImageView.class);
        viewAddNewEmoji = addNewEmoji;
        addNewEmoji.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClickViewed(clickedView);
                    }
                });
        View emojiFinish = Utils.findRequiredView(source, R.id.tvEmojiFinish, "field 'mTvEmojiFinish' and method 'OnClickViewed'");
        target.mTvEmojiFinish = Utils.castView(emojiFinish, R.id.tvEmojiFinish, "field 'mTvEmojiFinish'", TextView.class);
        viewEmojiFinish = emojiFinish;
        emojiFinish.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClickViewed(clickedView);
                    }
                });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditorAddEmojiFragment target = this.target;
        // A second unbind call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so that any later call hits the check above.
        this.target = null;

        target.mIvEmojiShow = null;
        target.mIvEmojiZoom = null;
        target.mIvAddNewEmoji = null;
        target.mTvEmojiFinish = null;

        // Detaching the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        viewEmojiShow.setOnClickListener(null);
        viewEmojiShow = null;
        viewEmojiZoom.setOnClickListener(null);
        viewEmojiZoom = null;
        viewAddNewEmoji.setOnClickListener(null);
        viewAddNewEmoji = null;
        viewEmojiFinish.setOnClickListener(null);
        viewEmojiFinish = null;
    }
}
