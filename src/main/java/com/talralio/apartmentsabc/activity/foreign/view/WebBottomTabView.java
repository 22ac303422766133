/*
 * Bottom toolbar for a WebView with back, forward, zoom, print and refresh buttons. Clicks do
 * nothing until setWebView supplies the WebView, and setWebView also refreshes the icon states.
 * Back and forward can be routed to an OnWebBottomClickListener, and an OnWebPrintClickListener is
 * told the URL after navigation. The print button asks that listener whether printing is possible.
 * Zoom changes the WebView text zoom in steps of 10 percent, and updateForUrl dims zoom for
 * certain document-viewer URLs.
 */
package com.talralio.apartmentsabc.activity.foreign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.head.MBaseView;

/**
 * WebView操作Bottom
 */
public class WebBottomTabView extends MBaseView implements View.OnClickListener {

    public ImageView ivBack;
    public ImageView ivForward;
    public ImageView ivPrint;
    public ImageView ivZoomIn;
    public ImageView ivZoomOut;
    public LinearLayout layoutZoomIn;
    public LinearLayout layoutZoomOut;
    public View layoutBack;
    public View layoutForward;

    /**
     * Text zoom in percent, starting at 100. Zooming in has no upper bound. Zooming out runs only
     * while the value is above 30, so 40 goes to 30 and then stops.
     */
    public int textZoom = 100;

    public OnWebBottomClickListener bottomClickListener;
    public OnWebPrintClickListener printClickListener;
    public WebView webView;

    public WebBottomTabView(Context context) {
        super(context);
    }

    public WebBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context mContext, @Nullable AttributeSet attrs) {
        // Only the zoom layouts and the back and forward layouts are kept in fields; updateForUrl
        // and refreshState change their clickability later.
        ivBack = findViewById(R.id.iv_back);
        ivForward = findViewById(R.id.iv_forward);
        ivPrint = findViewById(R.id.iv_print);
        ivZoomIn = findViewById(R.id.iv_zoom_in);
        ivZoomOut = findViewById(R.id.iv_zoom_out);
        layoutZoomIn = findViewById(R.id.layout_zoom_in);
        layoutZoomOut = findViewById(R.id.layout_zoom_out);

        layoutBack = findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(this);
        layoutForward = findViewById(R.id.layout_next);
        layoutForward.setOnClickListener(this);
        findViewById(R.id.layout_zoom_in).setOnClickListener(this);
        findViewById(R.id.layout_zoom_out).setOnClickListener(this);
        findViewById(R.id.layout_print).setOnClickListener(this);
        findViewById(R.id.layout_refresh).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview_bottom;
    }

    /**
     * For URLs starting with the document-viewer prefixes checked here, the zoom icons are dimmed
     * to 0.2 alpha and their containers stop taking clicks; any other URL restores both. The url
     * must be non-null.
     */
    public void updateForUrl(String url) {
        if (url.startsWith("https://drive.wps.cn/view") || url.startsWith("http://drive.wps.cn/view")){
            ivZoomIn.setAlpha(0.2f);
            ivZoomOut.setAlpha(0.2f);
            layoutZoomIn.setClickable(false);
            layoutZoomOut.setClickable(false);
        }else {
            ivZoomIn.setAlpha(1.0f);
            ivZoomOut.setAlpha(1.0f);
            layoutZoomIn.setClickable(true);
            layoutZoomOut.setClickable(true);
        }
    }

    /**
     * Requires printClickListener to be set; its boolean result chooses a full (1.0) or dimmed
     * (0.2) print icon.
     */
    public void updatePrintState() {
        boolean flag = printClickListener.onWebPrintClick();
        ivPrint.setAlpha(flag ? 1.0f : 0.2f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button is ignored until setWebView has been called.
        if (webView == null) return;
        if (id == R.id.layout_back) {
            // A bottom listener fully replaces the default back handling; only without one does
            // the view call goBack and report the current URL.
            if (bottomClickListener != null) {
                bottomClickListener.onWebBackCLick();
            } else {
                webView.goBack();
                if (printClickListener != null)
                    printClickListener.onWebUrlLoad(webView.getUrl());
            }
        } else if (id == R.id.layout_next) {
            // Unlike back, the listener here is only notified, and the view still goes forward
            // whenever the history allows it.
            if (bottomClickListener != null)
                bottomClickListener.onWebNextCLick();

            if (webView.canGoForward()) {
                webView.goForward();
            }
            if (printClickListener != null)
                printClickListener.onWebUrlLoad(webView.getUrl());
        } else if (id == R.id.layout_zoom_in) {
            if (webView.isShown()) {
                textZoom += 10;
                webView.getSettings().setTextZoom(textZoom);
            }
        } else if (id == R.id.layout_zoom_out) {
            if (webView.isShown()) {
                if (textZoom > 30) {
                    textZoom -= 10;
                    webView.getSettings().setTextZoom(textZoom);
                }
            }
        } else if (id == R.id.layout_print) {
            if (webView.isShown()) {
                updatePrintState();
            }
        } else if (id == R.id.layout_refresh) {
            if (webView.isShown()) {
                webView.reload();
            }
        }
    }

    //设置item图标状态
    public void setItemVipImgStatus(boolean status) {
        try {
            // true shows the normal print icon and false shows the VIP print icon.
            ivPrint.setImageResource(status ? R.drawable.ic_print_normal : R.drawable.ic_print_vip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnWebBottomClickListener(OnWebBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public void setOnWebPrintClickListener(OnWebPrintClickListener listener) {
        printClickListener = listener;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        refreshState();
    }

    public void enablePrint() {
        ivPrint.setAlpha(1.0f);
    }

    public void disableZoom() {
        ivZoomIn.setAlpha(0.2f);
        ivZoomOut.setAlpha(0.2f);
    }

    /**
     * Back is enabled whenever the WebView is shown. Forward also needs canGoForward, but only for
     * its alpha, because its clickability depends on visibility alone.
     */
    public void refreshState() {
        if (webView != null) {
            ivBack.setAlpha(webView.isShown() ? 1.0f : 0.2f);
            layoutBack.setClickable(webView.isShown());
            ivForward.setAlpha(webView.isShown() && webView.canGoForward() ? 1.0f : 0.2f);
            layoutForward.setClickable(webView.isShown());
            ivPrint.setAlpha(1.0f);
            ivZoomIn.setAlpha(1.0f);
            ivZoomOut.setAlpha(1.0f);
        }
    }

    public interface OnWebPrintClickListener {
        /**
         * Called on every print click; the returned flag drives the print icon's alpha in
         * updatePrintState.
         */
        boolean onWebPrintClick(); //为了刷新底部 打印图标状态

        boolean onWebUrlLoad(String url);
    }

    public interface OnWebBottomClickListener {
        void onWebBackCLick();

        void onWebNextCLick();
    }
}
