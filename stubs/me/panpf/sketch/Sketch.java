// Stand-in for Sketch (me.panpf:sketch): the image loader's entry object, here only the type the request factory
// passes around, holding the application context.
package me.panpf.sketch;

import android.content.Context;

public class Sketch {
    private static volatile Sketch instance;
    private final Context context;

    private Sketch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Sketch with(Context context) {
        if (instance == null) {
            synchronized (Sketch.class) {
                if (instance == null) instance = new Sketch(context);
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
