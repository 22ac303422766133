package com.talralio.apartmentsabc.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/** The container of a Flutter page that FlutterBoostRouter.pushFlutterRoute opens. */
public class TransFlutterBoostActivity extends FlutterBoostActivity {
}
