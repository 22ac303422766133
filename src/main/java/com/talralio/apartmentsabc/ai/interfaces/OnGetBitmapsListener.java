/*
 * Callback that hands a list of bitmaps to its caller.
 */
package com.talralio.apartmentsabc.ai.interfaces;

import android.graphics.Bitmap;

import java.util.List;

public interface OnGetBitmapsListener {
  void onGetBitmaps(List<Bitmap> sendbitmaps);
}
