/*
 * Binds the views of EditorAddTextStyleFragment from an inflated layout and wires six TextViews to
 * the fragment's single OnClickViewed handler. The constructor looks up each required view by id,
 * casts it into the matching fragment field, keeps the plain View in a private field and attaches
 * a DebouncingOnClickListener. unbind reverses all of that: it clears the fragment fields and
 * detaches the listeners. The calls must go in order, one construction and then one unbind,
 * because a second unbind throws IllegalStateException.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.warkiz.tickseekbar.TickSeekBar;

public class EditorAddTextStyleFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields. Setting it to null in unbind also marks the
     * binding as already released.
     */
    private EditorAddTextStyleFragment target;

    /**
     * The six View fields below hold the clickable views apart from the typed fragment fields.
     * This lets unbind detach their listeners after it has nulled those fragment fields.
     */
    private View view2131368521;
    private View view2131368523;
    private View view2131368531;
    private View view2131368528;
    private View view2131368529;
    private View view2131368530;

    @UiThread
    public EditorAddTextStyleFragment_ViewBinding(final EditorAddTextStyleFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes this throw, and the quoted text goes into
        // that error message. The seek bar gets no click listener, so it has no View field of its
        // own here.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", TickSeekBar.class);
        view = Utils.findRequiredView(source, R.id.tv_text_bold, "field 'mTvTextBold' and method 'OnClickViewed'");
        target.mTvTextBold = Utils.castView(view, R.id.tv_text_bold, "field 'mTvTextBold'", TextView.class);
        view2131368521 = view;
        // DebouncingOnClickListener drops clicks that come in too quickly after the previous one,
        // so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the six views calls this same handler, so OnClickViewed has to tell
                // them apart by v's id.
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_italic, "field 'mTvTextItalic' and method 'OnClickViewed'");
        target.mTvTextItalic = Utils.castView(view, R.id.tv_text_italic, "field 'mTvTextItalic'", TextView.class);
        view2131368523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_underline, "field 'mTvTextUnderline' and method 'OnClickViewed'");
        target.mTvTextUnderline = Utils.castView(view, R.id.tv_text_underline, "field 'mTvTextUnderline'", TextView.class);
        view2131368531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_textleft, "field 'mTvTextTextleft' and method 'OnClickViewed'");
        target.mTvTextTextleft = Utils.castView(view, R.id.tv_text_textleft, "field 'mTvTextTextleft'", TextView.class);
        view2131368528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_textmid, "field 'mTvTextTextmid' and method 'OnClickViewed'");
        target.mTvTextTextmid = Utils.castView(view, R.id.tv_text_textmid, "field 'mTvTextTextmid'", TextView.class);
        view2131368529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_textright, "field 'mTvTextTextright' and method 'OnClickViewed'");
        target.mTvTextTextright = Utils.castView(view, R.id.tv_text_textright, "field 'mTvTextTextright'", TextView.class);
        view2131368530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorAddTextStyleFragment target = this.target;
        // A null target means unbind has already run, or the binding was never completed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later call to unbind hits the exception above.
        this.target = null;

        target.mSeekBar = null;
        target.mTvTextBold = null;
        target.mTvTextItalic = null;
        target.mTvTextUnderline = null;
        target.mTvTextTextleft = null;
        target.mTvTextTextmid = null;
        target.mTvTextTextright = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds target. The View reference is dropped only after that.
        view2131368521.setOnClickListener(null);
        view2131368521 = null;
        view2131368523.setOnClickListener(null);
        view2131368523 = null;
        view2131368531.setOnClickListener(null);
        view2131368531 = null;
        view2131368528.setOnClickListener(null);
        view2131368528 = null;
        view2131368529.setOnClickListener(null);
        view2131368529 = null;
        view2131368530.setOnClickListener(null);
        view2131368530 = null;
    }
}
