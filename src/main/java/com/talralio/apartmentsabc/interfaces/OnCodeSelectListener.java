/*
 * Passes a selected position together with its Bitmap to the listener.
 */
package com.talralio.apartmentsabc.interfaces;

import android.graphics.Bitmap;

public interface OnCodeSelectListener {
    void onSelect(int position, Bitmap bitmap);
}
