/*
 * Connects a FreePieceTxtFragment to its inflated layout. The constructor finds each view by id
 * under source, stores it in the fragment's fields, and wires the clickable ones to
 * onViewAntiShakeClick through debouncing listeners. unbind reverses this by nulling the fragment
 * fields and detaching the listeners, and it may run only once. Clickable views are also kept in
 * private fields here, so unbind can still reach them after the fragment's fields are cleared. Ids
 * and field names must match the layout and the fragment, or the lookup fails while the
 * constructor runs.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FreePieceTxtFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, and null means the bindings were already
     * cleared.
     */
    private FreePieceTxtFragment target;

    /**
     * Holds the back button, which has a click listener but no fragment field, so this is unbind's
     * only way to detach it.
     */
    private View viewSource;
    /**
     * This field and the ones after it keep the clickable views so unbind can remove their
     * listeners.
     */
    private View viewTabStyle;
    private View viewTabFont;
    private View viewAlignLeft;
    private View viewAlignCenter;
    private View viewAlignRight;
    private View viewTextBold;
    private View viewTextItalic;
    private View viewTextUnderline;
    private View viewTextStrikeThru;

    @UiThread
    public FreePieceTxtFragment_ViewBinding(final FreePieceTxtFragment target, View source) {
        this.target = target;

        View view;
        // A view that is both stored and clickable is found once, then cast and registered, so the
        // field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.ll_tab_style, "field 'mLlTabStyle' and method 'onViewAntiShakeClick'");
        target.mLlTabStyle = Utils.castView(view, R.id.ll_tab_style, "field 'mLlTabStyle'", LinearLayout.class);
        viewTabStyle = view;
        // The debouncing listener ignores rapid repeat taps, so a burst of clicks reaches
        // onViewAntiShakeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_font, "field 'mLlTabFont' and method 'onViewAntiShakeClick'");
        target.mLlTabFont = Utils.castView(view, R.id.ll_tab_font, "field 'mLlTabFont'", LinearLayout.class);
        viewTabFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // Display-only views get no listener, so one call finds and types each of them and no
        // private field is needed.
        target.mTvTabStyle = Utils.findRequiredViewAsType(source, R.id.tv_tab_style, "field 'mTvTabStyle'", TextView.class);
        target.mTvTabFont = Utils.findRequiredViewAsType(source, R.id.tv_tab_font, "field 'mTvTabFont'", TextView.class);
        target.mLlFontView = Utils.findRequiredViewAsType(source, R.id.ll_font_view, "field 'mLlFontView'", LinearLayout.class);
        target.mTvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_font_size, "field 'mTvFontSize'", TextView.class);
        target.mLlFontTypeface = Utils.findRequiredViewAsType(source, R.id.ll_font_typeface, "field 'mLlFontTypeface'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFontSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.font_size_seek_bar, "field 'mFontSizeSeekBar'", IndicatorSeekBar.class);

        // The alignment and text-style buttons all call the same handler, which receives the
        // clicked view v and can branch on its id.
        view = Utils.findRequiredView(source, R.id.img_align_left, "field 'mImgAlignLeft' and method 'onViewAntiShakeClick'");
        target.mImgAlignLeft = Utils.castView(view, R.id.img_align_left, "field 'mImgAlignLeft'", ImageView.class);
        viewAlignLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_align_center, "field 'mImgAlignCenter' and method 'onViewAntiShakeClick'");
        target.mImgAlignCenter = Utils.castView(view, R.id.img_align_center, "field 'mImgAlignCenter'", ImageView.class);
        viewAlignCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_align_right, "field 'mImgAlignRight' and method 'onViewAntiShakeClick'");
        target.mImgAlignRight = Utils.castView(view, R.id.img_align_right, "field 'mImgAlignRight'", ImageView.class);
        viewAlignRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_text_bold, "field 'mImgTextBold' and method 'onViewAntiShakeClick'");
        target.mImgTextBold = Utils.castView(view, R.id.img_text_bold, "field 'mImgTextBold'", ImageView.class);
        viewTextBold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_text_italic, "field 'mImgTextItalic' and method 'onViewAntiShakeClick'");
        target.mImgTextItalic = Utils.castView(view, R.id.img_text_italic, "field 'mImgTextItalic'", ImageView.class);
        viewTextItalic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_text_underline, "field 'mImgTextUnderline' and method 'onViewAntiShakeClick'");
        target.mImgTextUnderline = Utils.castView(view, R.id.img_text_underline, "field 'mImgTextUnderline'", ImageView.class);
        viewTextUnderline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_text_strikeThru, "field 'mImgTextStrikeThru' and method 'onViewAntiShakeClick'");
        target.mImgTextStrikeThru = Utils.castView(view, R.id.img_text_strikeThru, "field 'mImgTextStrikeThru'", ImageView.class);
        viewTextStrikeThru = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
        // The spacing seekbars and their value labels are bound without any listener here.
        target.mFontLetterSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.font_letter_space_seek_bar, "field 'mFontLetterSpaceSeekBar'", IndicatorSeekBar.class);
        target.mFontLineSpaceSeekBar = Utils.findRequiredViewAsType(source, R.id.font_line_space_seek_bar, "field 'mFontLineSpaceSeekBar'", IndicatorSeekBar.class);
        target.mTvFontLineSpace = Utils.findRequiredViewAsType(source, R.id.tv_font_line_space, "field 'mTvFontLineSpace'", TextView.class);
        target.mTvFontLetterSpace = Utils.findRequiredViewAsType(source, R.id.tv_font_letter_space, "field 'mTvFontLetterSpace'", TextView.class);

        // img_back is bound only for its click and fills no fragment field.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewAntiShakeClick'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAntiShakeClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FreePieceTxtFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer references this layout's views.
        target.mLlTabStyle = null;
        target.mLlTabFont = null;
        target.mTvTabStyle = null;
        target.mTvTabFont = null;
        target.mLlFontView = null;
        target.mTvFontSize = null;
        target.mLlFontTypeface = null;
        target.mRecyclerView = null;
        target.mFontSizeSeekBar = null;

        target.mImgAlignLeft = null;
        target.mImgAlignCenter = null;
        target.mImgAlignRight = null;
        target.mImgTextBold = null;
        target.mImgTextItalic = null;
        target.mImgTextUnderline = null;
        target.mImgTextStrikeThru = null;
        target.mFontLetterSpaceSeekBar = null;
        target.mFontLineSpaceSeekBar = null;
        target.mTvFontLineSpace = null;
        target.mTvFontLetterSpace = null;

        // Each listener is removed before its reference is dropped, because a view that outlives
        // this binding would otherwise still call into the fragment.
        viewTabStyle.setOnClickListener(null);
        viewTabStyle = null;
        viewTabFont.setOnClickListener(null);
        viewTabFont = null;
        viewAlignLeft.setOnClickListener(null);
        viewAlignLeft = null;
        viewAlignCenter.setOnClickListener(null);
        viewAlignCenter = null;
        viewAlignRight.setOnClickListener(null);
        viewAlignRight = null;
        viewTextBold.setOnClickListener(null);
        viewTextBold = null;
        viewTextItalic.setOnClickListener(null);
        viewTextItalic = null;
        viewTextUnderline.setOnClickListener(null);
        viewTextUnderline = null;
        viewTextStrikeThru.setOnClickListener(null);
        viewTextStrikeThru = null;

        // The back button is detached last, through the only reference held to it.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
