package com.talralio.apartmentsabc.tools.view.galleryviewpager;

public class DepthPageTransformer {
}
