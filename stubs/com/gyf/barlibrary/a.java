// Stand-in for ImmersionBar 2.x's minified class "a" (com.gyf.barlibrary:barlibrary): the same API as ImmersionBar.
package com.gyf.barlibrary;

import android.app.Activity;

public class a extends ImmersionBar {
    protected a(Activity activity) {
        super(activity);
    }
}
