/*
 * Declares a callback reporting a view's new and old width and height, plus a setter to register
 * it.
 */
package com.talralio.apartmentsabc.ar.view;

import android.view.View;

public interface SizeChangedNotifier {
    public interface Listener {
        void onSizeChanged(View view, int width, int height, int oldWidth, int oldHeight);
    }

    void setOnSizeChangedListener(Listener listener);
}
