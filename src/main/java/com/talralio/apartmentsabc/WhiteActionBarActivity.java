/*
 * Abstract BaseActivity subclass that sets a white AppCompat theme, a light status bar and
 * portrait orientation before the base onCreate runs.
 */
package com.talralio.apartmentsabc;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class WhiteActionBarActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that views created there use this theme.
        setTheme(R.style.Theme_White_AppCompat);
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }
}
