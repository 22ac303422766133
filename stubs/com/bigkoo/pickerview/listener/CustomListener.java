// Stand-in for Android-PickerView's CustomListener (com.contrarywind:Android-PickerView): lets the caller wire up a
// custom picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
