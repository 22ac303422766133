package com.talralio.apartmentsabc.ar.easyar;

import android.content.Context;

public class GLView {

    private Context onARInitListener;

    public void setOnARInitListener(Context p0) {
        this.onARInitListener = p0;
    }

    public Object onResume() {
        return null;
    }

    public Object onPause() {
        return null;
    }

    public GLView(Context p0, String p1, String p2, String p3) {
    }
}
