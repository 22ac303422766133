package com.talralio.apartmentsabc.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * Container of the non-opaque Flutter pages (popups over the previous screen) that
 * FlutterBoostRouter.pushFlutterRoute names no dedicated container for; the router starts it with
 * the transparent background mode.
 */
public class TransparencyPageActivity extends FlutterBoostActivity {
}
