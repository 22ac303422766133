// Stand-in for the Flutter engine's FlutterActivity (io.flutter.embedding.android). There is no
// Flutter engine here: the activity shows an empty native view instead of a Dart UI, and hands out
// the cached FlutterEngine stand-in named in its intent. It is a FragmentActivity (the real one is a
// plain Activity) so that the app's fragment-based permission requests work from a Flutter page, as
// the permission library that they replace does on any activity.
package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends androidx.fragment.app.FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = findEngine();
        FrameLayout content = new FrameLayout(this);
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
            content.setBackgroundColor(0xFFFFFFFF);
        }
        setContentView(content);
    }

    private FlutterEngine findEngine() {
        String engineId = getCachedEngineId();
        if (engineId != null) {
            return FlutterEngineCache.getInstance().get(engineId);
        }
        return null;
    }

    public String getCachedEngineId() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID);
    }

    /** The activity itself, as the real FlutterActivity's host returns it. */
    public android.content.Context getContext() {
        return this;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        Intent intent = getIntent();
        String mode = intent == null ? null : intent.getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE);
        return mode == null ? FlutterActivityLaunchConfigs.BackgroundMode.opaque
                : FlutterActivityLaunchConfigs.BackgroundMode.valueOf(mode);
    }

    public RenderMode getRenderMode() {
        return getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque ? RenderMode.surface : RenderMode.texture;
    }
}
