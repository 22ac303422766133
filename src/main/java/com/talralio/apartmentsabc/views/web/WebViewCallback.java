package com.talralio.apartmentsabc.views.web;

/**
 * Lets a web view's host learn about page loading, titles, progress and URL loads.
 */
public interface WebViewCallback {
    void onPageStart(String url);

    void onPageEnd();

    void onReceivedTitle(String title);

    void onPageProgress(int progress);

    void onLoadUrl(String url);
}
