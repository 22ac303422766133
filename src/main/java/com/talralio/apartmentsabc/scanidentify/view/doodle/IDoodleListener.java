package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;

/**
 * 涂鸦监听器
 */
public interface IDoodleListener {

    /** Called by DoodleView.save() with the image and its drawing. */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** Called once the view has its size and the image is fitted. */
    void onReady(IDoodle doodle);
}
