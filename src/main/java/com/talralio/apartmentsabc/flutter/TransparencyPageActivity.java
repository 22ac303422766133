package com.talralio.apartmentsabc.flutter;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/** The container of a transparent Flutter page that FlutterBoostRouter.pushFlutterRoute opens. */
public class TransparencyPageActivity extends FlutterBoostActivity {
}
