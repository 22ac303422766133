package com.talralio.apartmentsabc.views.video;

import android.content.Context;

public class MyCustomTitleView {

    private String title;

    public void setTitle(String p0) {
        this.title = p0;
    }

    public MyCustomTitleView(Context p0) {
    }
}
