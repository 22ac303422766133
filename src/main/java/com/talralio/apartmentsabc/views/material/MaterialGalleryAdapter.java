package com.talralio.apartmentsabc.views.material;

public class MaterialGalleryAdapter {

    public void notifyDataSetChanged() {
    }
}
