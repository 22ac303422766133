/*
 * Contract for loaders: createImageView builds a view of type T, then displayImage fills it from
 * an untyped path; implementations must be Serializable.
 */
package com.talralio.apartmentsabc.views.main.fragment.home.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);
    T createImageView(Context context);
}
