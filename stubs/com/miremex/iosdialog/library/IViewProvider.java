// Stand-in for the iOS-style picker library's IViewProvider: supplies and binds the item views of
// a scroll picker.
package com.miremex.iosdialog.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IViewProvider<T> {
    int resLayout();

    void onBindView(@NonNull View view, @Nullable T data);

    void updateView(@NonNull View view, boolean focus);
}
