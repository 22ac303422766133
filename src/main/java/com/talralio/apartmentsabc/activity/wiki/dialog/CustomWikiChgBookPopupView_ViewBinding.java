/*
 * Connects CustomWikiChgBookPopupView to its layout. The constructor looks up four required views
 * and stores them in the popup's fields. It also attaches a debouncing click listener on
 * determine_btn that forwards to onViewClick. unbind clears those fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class CustomWikiChgBookPopupView_ViewBinding implements Unbinder {

    private CustomWikiChgBookPopupView target;

    /**
     * Kept so unbind can detach the click listener from determine_btn.
     */
    private View view7f0a12e6;

    @UiThread
    public CustomWikiChgBookPopupView_ViewBinding(CustomWikiChgBookPopupView target) {
        // With one argument the popup itself is the view in which the children are looked up.
        this(target, target);
    }

    @UiThread
    public CustomWikiChgBookPopupView_ViewBinding(final CustomWikiChgBookPopupView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the field name in the message if the id is missing from the
        // layout.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRvTextBooksVersion = Utils.findRequiredViewAsType(source, R.id.rv_text_books_version, "field 'mRvTextBooksVersion'", RecyclerView4ScrollView.class);
        target.mRvTextBooks = Utils.findRequiredViewAsType(source, R.id.rv_text_books, "field 'mRvTextBooks'", RecyclerView4ScrollView.class);
        view = Utils.findRequiredView(source, R.id.determine_btn, "method 'onViewClick'");
        view7f0a12e6 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, before onViewClick's own fast-click check.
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
        CustomWikiChgBookPopupView target = this.target;
        // A null target means unbind has already run, so calling it twice is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the popup from holding views after unbinding.
        target.mRootView = null;
        target.mLlContent = null;
        target.mRvTextBooksVersion = null;
        target.mRvTextBooks = null;

        view7f0a12e6.setOnClickListener(null);
        view7f0a12e6 = null;
    }
}
