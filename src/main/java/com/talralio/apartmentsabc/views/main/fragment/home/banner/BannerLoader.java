package com.talralio.apartmentsabc.views.main.fragment.home.banner;

public class BannerLoader {

    private int width;

    public void setWidth(int p0) {
        this.width = p0;
    }

    private int height;

    public void setHeight(int p0) {
        this.height = p0;
    }
}
