/*
 * Forwards the WebView file-chooser request to a caller-supplied OpenFileChooserCallBack and
 * returns that callback's boolean as onShowFileChooser's result.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ReWebChomeClient extends WebChromeClient {

    public OpenFileChooserCallBack fileChooserCallBack;

    public ReWebChomeClient(OpenFileChooserCallBack fileChooserCallBack) {
        this.fileChooserCallBack = fileChooserCallBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only openFileChooserCallBackAndroid5 is invoked here. When it returns true, the
        // implementation owns filePathCallback and must deliver chosen URIs or null to it.
        return fileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        /**
         * Never called from this class, since only onShowFileChooser is overridden.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView,
                                                ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
