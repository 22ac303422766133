/*
 * Inflates the layout a subclass names and looks up the shop browser in it by the id the subclass
 * names.
 */
package com.talralio.apartmentsabc.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.youzan.androidsdkx5.YouzanBrowser;

/** A fragment whose layout (getLayoutId) holds a web view (getWebViewId). */
public abstract class WebViewFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract int getWebViewId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** The shop web view of the layout. */
    public YouzanBrowser getWebView() {
        View root = getView();
        // Null before onCreateView has run or after the view is gone; the id must name a
        // YouzanBrowser or the cast throws.
        return root != null ? (YouzanBrowser) root.findViewById(getWebViewId()) : null;
    }
}
