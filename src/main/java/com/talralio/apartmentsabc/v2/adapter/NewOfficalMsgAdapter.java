/*
 * Shows official messages. Each row has a formatted time, a fixed bundled avatar, an HTML body in
 * a WebView and, when the message has images, a nested three-column grid run by
 * NewOfficalMsgImagesAdapter. The body is passed through QuestionHtml2.wrapMathContent and loaded
 * with the app's asset folder as base, so relative references resolve to bundled assets. A message
 * with no body hides the WebView, and one with no images hides the grid.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.user.NewOfficalMsgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DateUtil2;
import unnamed.QuestionHtml2;
import unnamed.WebViewHelper;

public class NewOfficalMsgAdapter extends BaseQuickAdapter<NewOfficalMsgBean, BaseViewHolder> {


    private Context context;

    public NewOfficalMsgAdapter(Context context, @Nullable List<NewOfficalMsgBean> data) {
        super(2131559748, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder holder, NewOfficalMsgBean item) {

        TextView timeTv = holder.getView(2131367712);
        ImageView iv = (ImageView) holder.getView(2131363437);
        View lineView = (View) holder.getView(2131368625);
        WebView content_wv=(WebView) holder.getView(2131366648);
        // The WebView is set up again on every bind, recycled rows included. Text zoom is then
        // fixed at 100 percent so the system font scale does not resize the body.
        WebView webView =  WebViewHelper.initWebView(getContext(),content_wv);
        webView.getSettings().setTextZoom(100);

        // create_time is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic, so 90 becomes 90000 ms.
        timeTv.setText(DateUtil2.formatMillis(item.getCreate_time()*1000L,"yyyy-MM-dd HH:mm:ss"));
        ImageUtil.loadResourceImage(getContext(), 2131691012,iv);

        // getItemPosition looks the item up in the data list, so the divider is hidden only for
        // the last message.
        if (getItemPosition(item) == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getContent())){
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml2.wrapMathContent(item.getContent()), "text/html", "utf-8", null);
        }else{
            webView.setVisibility(View.GONE);
        }
        
        RecyclerView recyclerView = (RecyclerView)holder.getView(2131365900);
        // A null or empty image list hides the grid. Otherwise a new grid layout manager and a new
        // nested adapter are made on each bind.
        if (item.getImage_uri()==null||item.getImage_uri().size()<=0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            NewOfficalMsgImagesAdapter newOfficalMsgImagesAdapter = new NewOfficalMsgImagesAdapter(getContext(),item.getImage_uri());

            recyclerView.setAdapter(newOfficalMsgImagesAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }
}
