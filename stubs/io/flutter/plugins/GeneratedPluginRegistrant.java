// Stand-in for the plugin registrant that the Flutter tool generates for the Dart module: registers the
// module's Android plugins that this project holds (native_book) with an engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.example.native_book.NativeBookPlugin());
    }
}
