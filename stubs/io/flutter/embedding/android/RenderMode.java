// Stand-in for the Flutter engine's RenderMode (io.flutter.embedding.android): how a Flutter view
// would draw. No Dart UI is drawn here; the value is only passed around.
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
