// Stand-in for the Flutter engine's FlutterFragment (io.flutter.embedding.android). There is no
// Flutter engine here: the fragment shows an empty native view instead of a Dart UI, and hands out
// the cached FlutterEngine stand-in named in its arguments.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    public static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public String getCachedEngineId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(ARG_CACHED_ENGINE_ID);
    }

    public FlutterEngine getFlutterEngine() {
        String engineId = getCachedEngineId();
        return engineId == null ? null : FlutterEngineCache.getInstance().get(engineId);
    }
}
