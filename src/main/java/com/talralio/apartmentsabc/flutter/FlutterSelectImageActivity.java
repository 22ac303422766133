package com.talralio.apartmentsabc.flutter;

/**
 * Picks the pictures of the wrong-question book's cut page (Flutter method "imagePicketByCut"):
 * the plugin picker of FlutterPluginActivity, answering Flutter with "imagePicketByCutResult".
 */
public class FlutterSelectImageActivity extends FlutterPluginActivity {
    @Override
    public String getType() {
        return "imagePicketByCut";
    }
}
