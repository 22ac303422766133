/*
 * Shows a horizontal list of instruction titles above a WebView that renders the chosen
 * instruction's HTML. initView sets up the list, the web view and ServerApi. initData requests the
 * instructions, and onGetInstructions fills the list, renders the first entry and ends the loading
 * indicator started in initListener. Tapping a title highlights it and loads its content into the
 * same web view.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Instruction;
import com.talralio.common.listener.system.OnGetInstructionsListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.WebSettingsHelper;

public class InstructionsActivity extends MyActivity implements OnGetInstructionsListener {

    private InstructionAdapter mAdapter;
    private WebView mWebView;
    private ProgressBar progressBar;

    private ServerApi api;

    /**
     * Applies these settings on top of the defaults from WebSettingsHelper and connects a progress
     * bar that follows page loading. The method runs again on every title tap, which replaces both
     * clients each time.
     */
    private void initWebView(WebView protocolWebView) {
        WebSettings webSettings = WebSettingsHelper.getInstance().applyDefaults(this, protocolWebView);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);  // 允许访问文件
        webSettings.setUseWideViewPort(true);//设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        protocolWebView.setBackgroundColor(Color.TRANSPARENT);
        protocolWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; any lower value, including the start of a new load, shows
                // it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        protocolWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the superclass result keeps the WebView's default handling of link
                // navigation.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Configures mWebView directly and picks a default zoom from screen density. Low density maps
     * to CLOSE, medium to MEDIUM, and every other density, such as 480 dpi, to FAR.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provide的资源，默认值 true
        webSettings.setBuiltInZoomControls(false); // 是否显示缩放按钮，默认false
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);//可用JS
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许混合内容
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);

    }

    /**
     * Puts a viewport meta tag before the content, all inside a head element, so the page width
     * follows the device width.
     */
    private String getLoad(String content) {
        String html = "<head> <meta  name=\"viewport\" content=\"width=device-width\" /> " + content + "</head>";
        return html;
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.a_instructions;
    }

    @Override
    public void initData() {
        // api is created at the end of initView, so this request depends on initView having run.
        api.getInstructions(MyApplication.getDefaultState(), this);
        api.recordEvent("owner", "700000000");

    }

    @Override
    public void initListener() {
        // The loading indicator stays visible until onGetInstructions calls disLoading.
        showLoading(true);
    }

    @Override
    public void initView() {
        AnalyticsTracker.getInstance().onEvent(this, "Click_Me_Instruction", "我的-说明书");
        RecyclerView rvList = findViewById(R.id.a_instructions_rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        progressBar = findViewById(R.id.web_view_progress_bar);
        mWebView = (WebView) findViewById(R.id.a_instructions_webView);
        initWebView(mWebView);
        // The adapter starts empty and is filled from the server reply.
        mAdapter = new InstructionAdapter(new ArrayList<>());
        rvList.setAdapter(mAdapter);
        api = new ServerApi(this);
    }

    @Override
    public void onGetInstructions(List<Instruction> instructions) {
        // A null or empty list leaves the screen blank but still ends loading; if the first entry
        // has empty content, nothing is rendered.
        if (instructions != null) {
            if (instructions.size() > 0) {
                mAdapter.setList(instructions);
                String contentHtml = instructions.get(0).getContent();
                if (!TextUtils.isEmpty(contentHtml)) {
                    String data = getLoad(contentHtml);
                    // With a null base URL, relative references in the wrapped content have no
                    // base to resolve against.
                    mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                }
            }
        }
        disLoading();
    }

    public class InstructionAdapter extends BaseQuickAdapter<Instruction, BaseViewHolder> {
        /**
         * Index of the highlighted title; its starting value of 0 matches the entry that
         * onGetInstructions renders first.
         */
        public int selectedPosition = 0;

        public InstructionAdapter(@Nullable List<Instruction> data) {
            super(R.layout.item_text_selector, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Instruction item) {
            int pos = getItemPosition(item);
            TextView textView = helper.getView(R.id.text);
            textView.setText(item.getTitle());
            // Only the row whose position equals selectedPosition is drawn as selected.
            textView.setSelected(selectedPosition == pos);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row, so the previously highlighted title
                    // loses its highlight.
                    setSelectedPosition(InstructionAdapter.this,getItemPosition(item));
                    notifyDataSetChanged();
                    initWebView(getWebView(InstructionsActivity.this));
                    getWebView(InstructionsActivity.this).loadDataWithBaseURL("file:///android_asset/", item.getContent(), "text/html", "utf-8", null);
                }
            });
        }

        /**
         * Writes to the adapter passed in, which may be a different instance from the one the
         * method is called on.
         */
        public void setSelectedPosition(InstructionAdapter instructionAdapter,int value){
            instructionAdapter.selectedPosition =value;
        }
    }

    /**
     * Static accessors give code inside the adapter access to this activity's web view and
     * progress bar.
     */
    public static WebView getWebView(InstructionsActivity instructionsActivity){
        return instructionsActivity.mWebView;
    }

    public static ProgressBar getProgressBar(InstructionsActivity instructionsActivity){
        return instructionsActivity.progressBar;
    }

    public static void configureWebView(InstructionsActivity instructionsActivity ,WebView webView){
        instructionsActivity.initWebView(webView);
    }

}
