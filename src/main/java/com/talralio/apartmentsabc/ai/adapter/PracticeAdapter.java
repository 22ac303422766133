/*
 * Renders the answer options of a practice question as HTML in per-row WebViews, and highlights
 * the selected option's background. Each bind loads the option HTML and installs a WebViewClient
 * that calls the page-finished listener when the load ends. A tap on an editable option goes to
 * the item-click listener with the header-adjusted position. Other taps show a toast instead. The
 * host supplies both listeners through their setters.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class PracticeAdapter extends BaseQuickAdapter<AnswerOptionsModel, BaseViewHolder> {
    private OnCustomItemClickListener<AnswerOptionsModel> mListener;
    /**
     * Must be set before any row loads, because onPageFinished calls it directly.
     */
    public onPageFinishedListener mFinishListener;

    public PracticeAdapter(@Nullable List<AnswerOptionsModel> data) {
        super(R.layout.item_practice_question, data);

    }

    @Override
    public void convert(BaseViewHolder holder, AnswerOptionsModel item) {
        int headerLayoutCount = getHeaderLayoutCount();

        // Subtracting header views makes position an index into getData(); with one header,
        // adapter position 3 is data index 2. It is captured at bind time, so it goes stale if
        // items move without a rebind.
        final int position = holder.getAdapterPosition() - headerLayoutCount;

        WebView mWebView = holder.getView(R.id.tv_options);
        WebSettings settings = mWebView.getSettings();

        // Fixes text zoom at 100% so the system font-size setting does not rescale the option
        // HTML.
        settings.setTextZoom(100);

        mWebView.loadDataWithBaseURL("file:///android_asset/", item.getOption(), "text/html", "utf-8", null);

        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setWebViewClient(null);


        // The client is set after loadDataWithBaseURL is called; it still gets the callbacks
        // because the load runs asynchronously.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for each row's page load, so the host gets one call per loaded row, not
                // one call per list.
                mFinishListener.onPageFinish();

            }

        });

        FrameLayout fl_options = holder.getView(R.id.fl_options);

        LinearLayout ll_options = holder.getView(R.id.ll_options);

        // Only isSelected drives the background; the editable state does not change how the row
        // looks.
        fl_options.setBackgroundResource(item.isSelected() ? R.drawable.shape_ff22b879_corner_50 : R.drawable.shape_eeeeee_corner_50);


        ll_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap reaches the listener only while the option is editable and a listener is
                // set; in every other case, including an unset listener, the toast is shown.
                if (item.isEdit() && null != mListener) {
                    //未提交的可点击
                    mListener.onCustomItemClick(position,item);

                } else {

                    ThreadUtils.runOnMainThread(() -> ToastUtils.showToast("答案已提交，无法修改，请点击【下一题】继续答题~"));

                }


            }
        });

    }

    public void setFinishListener(onPageFinishedListener mFinishListener) {
        this.mFinishListener = mFinishListener;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<AnswerOptionsModel> mListener) {
        this.mListener = mListener;
    }

    /**
     * Lets the host react whenever a row's option HTML finishes loading.
     */
    public interface onPageFinishedListener {

        void onPageFinish();
    }
}
