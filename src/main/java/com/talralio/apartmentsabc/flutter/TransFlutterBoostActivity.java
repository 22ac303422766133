package com.talralio.apartmentsabc.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * Container of the opaque Flutter pages that FlutterBoostRouter.pushFlutterRoute names no
 * dedicated container for: it hosts the page of the intent's url and params.
 */
public class TransFlutterBoostActivity extends FlutterBoostActivity {
}
