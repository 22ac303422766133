/*
 * Connects a Flutter method channel named native_book to Android: it answers platform-version
 * queries and, given a file path, opens the system package installer on that file.
 * onAttachedToEngine must run first, because it sets the lateinit channel and context that
 * onMethodCall and installAPK read.
 */
package com.example.native_book

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

class NativeBookPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel;
  /**
   * This is the application context, not an activity, which is why installAPK must set
   * FLAG_ACTIVITY_NEW_TASK before starting an activity.
   */
  private lateinit var context: Context;

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "native_book")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else if (call.method == "installApk") {
        val filePath = call.argument<String>("filePath");
        // A missing filePath skips the install, yet the reply below is still "1", so the caller
        // cannot tell whether the installer opened.
        filePath?.let { installAPK(it) };
        result.success("1")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
  fun installAPK(filePath: String) {
    var intent = Intent(Intent.ACTION_VIEW).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // Lets the installer read the content URI without needing its own storage access.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // The authority must match a FileProvider declared in the manifest, and the file must lie
    // under its configured paths, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, "com.xjy.memorycard.provider", File(filePath))
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    context.startActivity(intent)
  }
}
