package com.talralio.widget.view.doodle;

import android.graphics.Bitmap;

import com.talralio.widget.view.doodle.core.IDoodle;

/** Told when the doodle view is ready and when it saved its image. */
public interface IDoodleListener {

    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
