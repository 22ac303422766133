// Stand-in for the Flutter engine's BinaryMessenger (io.flutter.plugin.common). The real one moves
// encoded bytes between Java and Dart; with no Dart side this stand-in carries decoded method calls:
// channels register their handlers on it and send calls through it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback);
}
