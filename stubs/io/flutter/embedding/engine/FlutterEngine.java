// Stand-in for the Flutter engine's FlutterEngine (io.flutter.embedding.engine). No Dart VM runs:
// the engine holds a DartExecutor stand-in (the message hub of its method channels) and a plugin
// registry that attaches plugins to it; as the real engine does, it registers the plugins named in
// io.flutter.plugins.GeneratedPluginRegistrant.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor;
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dartExecutor = new DartExecutor();
        this.plugins = new PluginRegistry(this.context, dartExecutor);
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }
}
