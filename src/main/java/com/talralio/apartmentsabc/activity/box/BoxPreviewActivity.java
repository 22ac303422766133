/*
 * Shows a PDF fetched from the URL passed in the launch intent. initData starts getPdf, which
 * opens the network stream on a background thread. Back on the main thread, getPdf feeds the
 * stream to the PDFView and wires up a page counter. The views are bound in initView and cleared
 * in onDestroy, so a result that arrives after the screen is gone finds pdfview null and is
 * dropped.
 */
package com.talralio.apartmentsabc.activity.box;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BoxPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(2131365474)PDFView pdfview;
    @BindView(2131366291)HomeHeaderView mTitleView;
    @BindView(2131368425)TextView mTvShowPage;

    private Unbinder mUnbinder;
    private String mUrl;

    /**
     * The URL is stored under the key "box_preview_ulr", and initData reads the same spelling
     * back.
     */
    public static void launch(Context context, String url ){
        Intent intent = new Intent(context, BoxPreviewActivity.class);
        intent.putExtra("box_preview_ulr",url);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558522;
    }

    private void getPdf(String url){
        // A one-element array lets the anonymous task write the stream in the background and read
        // it in onPostExecute.
        final InputStream[] input = new InputStream[1];
        new AsyncTask<Void, Void, Void>() {
            @SuppressLint({"WrongThread", "StaticFieldLeak"})
            @Override
            public Void doInBackground(Void... voids) {
                try {

                        input[0] = new URL(url).openStream();

                } catch (IOException e) {
                    // On an IOException, the slot stays null, and onPostExecute reports that with
                    // a toast.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // pdfview is null once onDestroy has unbound the views, so a late result is
                // ignored.
                if (pdfview == null) return;
                if (input[0] == null) {
                    showToast("文件加载失败");
                    return;
                }
                pdfview.fromStream(input[0])
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // The counter is hidden for single-page documents. page is
                                // 0-based, so the third of five pages shows "3/5".
                                mTvShowPage.setVisibility(pageCount<=1?View.GONE:View.VISIBLE);
                                mTvShowPage.setText((page+1) + "/" + pageCount);
                            }
                        })
                        .load();
            }
        }.execute();
    }

    @Override
    public void initData() {
        mUrl = getIntent().getStringExtra("box_preview_ulr");
        // Nothing is loaded when the extra is missing.
        if(mUrl!=null)getPdf(mUrl);
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mUnbinder!=null) mUnbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
