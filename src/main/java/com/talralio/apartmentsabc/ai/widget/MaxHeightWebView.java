/*
 * Lets the WebView measure itself normally. Then, when maxHeight is not -1, it trims the measured
 * height to maxHeight and keeps the measured width.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MaxHeightWebView extends WebView {

    public int maxHeight = -1; // 最大高度，-1 表示不限制

    public MaxHeightWebView(Context context, AttributeSet argSet) {
        super(context, argSet);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Any value above -1 caps the height, so 0 collapses the view to zero height. For example,
        // content measuring 900 with maxHeight 400 is reported as 400.
        if (maxHeight > -1 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);


        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * Only stores the value, which takes effect at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
