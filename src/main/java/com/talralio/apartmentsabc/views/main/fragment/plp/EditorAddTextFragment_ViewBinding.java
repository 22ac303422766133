/*
 * Wires EditorAddTextFragment's five toolbar views into its fields and sends every click on them
 * to its single OnClickViewed handler, which tells the buttons apart by view id. Each view is also
 * kept in a private field so that unbind can detach its listener and drop the reference.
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

public class EditorAddTextFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private EditorAddTextFragment target;

    private View viewIvKeyboard;
    private View viewIvFont;
    private View viewIvTextStyle;
    private View viewIvAddNewText;
    private View viewTvFinish;

    /**
     * Utils.findRequiredView throws if an id is missing from the layout, and its message names the
     * field and method that needed it. Utils.castView throws if the view has the wrong type.
     */
    @UiThread
    public EditorAddTextFragment_ViewBinding(final EditorAddTextFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'mIvKeyboard' and method 'OnClickViewed'");
        target.mIvKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'mIvKeyboard'", ImageView.class);
        viewIvKeyboard = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's re-enable has run on the main thread. Two very quick taps therefore call
        // OnClickViewed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_font, "field 'mIvFont' and method 'OnClickViewed'");
        target.mIvFont = Utils.castView(view, R.id.iv_font, "field 'mIvFont'", ImageView.class);
        viewIvFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_text_style, "field 'mIvTextStyle' and method 'OnClickViewed'");
        target.mIvTextStyle = Utils.castView(view, R.id.iv_text_style, "field 'mIvTextStyle'", ImageView.class);
        viewIvTextStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_new_text, "field 'mIvAddNewText' and method 'OnClickViewed'");
        target.mIvAddNewText = Utils.castView(view, R.id.iv_add_new_text, "field 'mIvAddNewText'", ImageView.class);
        viewIvAddNewText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'OnClickViewed'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. Fields are
     * cleared before listeners, so the fragment holds no view after this returns.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditorAddTextFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvKeyboard = null;
        target.mIvFont = null;
        target.mIvTextStyle = null;
        target.mIvAddNewText = null;
        target.mTvFinish = null;

        // Removes each listener before the view reference is dropped, so the views no longer call
        // back into the fragment.
        viewIvKeyboard.setOnClickListener(null);
        viewIvKeyboard = null;
        viewIvFont.setOnClickListener(null);
        viewIvFont = null;
        viewIvTextStyle.setOnClickListener(null);
        viewIvTextStyle = null;
        viewIvAddNewText.setOnClickListener(null);
        viewIvAddNewText = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
    }
}
