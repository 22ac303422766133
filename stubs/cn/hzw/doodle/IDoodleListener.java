// Stand-in for Doodle's IDoodleListener (cn.hzw.doodle, 1993hzw/Doodle): the doodle view is ready / was saved.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
