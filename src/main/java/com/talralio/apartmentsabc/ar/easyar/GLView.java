package com.talralio.apartmentsabc.ar.easyar;

import android.content.Context;
import android.widget.FrameLayout;

import com.talralio.apartmentsabc.ar.listener.OnARInitListener;

/**
 * The AR camera view. The AR engine that would recognise targets and play their videos is not
 * available here, so the view stays empty and reports that nothing is playing.
 */
public class GLView extends FrameLayout {

    private final String clientUri;
    private final String key;
    private final String secret;
    private OnARInitListener onARInitListener;

    public GLView(Context context, String clientUri, String key, String secret) {
        super(context);
        this.clientUri = clientUri;
        this.key = key;
        this.secret = secret;
    }

    public void setOnARInitListener(OnARInitListener listener) {
        this.onARInitListener = listener;
    }

    public void onResume() {
        if (onARInitListener != null) {
            onARInitListener.onPlaying(false);
        }
    }

    public void onPause() {
    }
}
