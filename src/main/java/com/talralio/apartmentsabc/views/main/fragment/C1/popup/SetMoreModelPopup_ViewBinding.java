/*
 * Binds SetMoreModelPopup to its layout by finding the cancel button, OK button and edit field
 * under a root, casting them, and assigning them to the popup's fields. Both buttons forward
 * clicks to OnClickView through debouncing listeners. unbind clears the fields and listeners once
 * and throws on a repeat call.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;

public class SetMoreModelPopup_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and unbind uses that to refuse a second call.
     */
    private SetMoreModelPopup target;

    /**
     * Held so that unbind can remove their click listeners.
     */
    private View viewCancel;
    private View viewOk;

    @UiThread
    public SetMoreModelPopup_ViewBinding(SetMoreModelPopup target) {
        // The popup is its own view root.
        this(target, target);
    }

    @UiThread
    public SetMoreModelPopup_ViewBinding(SetMoreModelPopup target, View source) {
        this.target = target;

        View view;
        // Throws with the named field and method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClickView'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", ImageView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'OnClickView'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        viewOk = view;
        // Attaching a listener also makes the view clickable; the popup's checkStatus runs after
        // binding, so its setClickable call takes effect afterwards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        // The edit field only needs a typed lookup, since its listeners are added by the popup
        // itself.
        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'mClearEditText'", ClearEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SetMoreModelPopup target = this.target;
        // The popup avoids this exception by nulling its unbinder after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvOk = null;
        target.mClearEditText = null;

        // Detaching the listeners means a stray click can no longer reach the popup after it is
        // cleared.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
