/*
 * Binds each reply in a private-message list to a row with a time, a sender line, an HTML body
 * shown in a WebView, and a delete button. The owner registers an OnItemsClickListener, and each
 * tap on a row's delete view is forwarded to it with that row's index.
 */
package com.talralio.apartmentsabc.views.friendchat;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

import com.talralio.apartmentsabc.model.ReplyWhisperBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.HtmlContentUtils;
import unnamed.TimeFormatter;

public class ReplyWhisperAdapter extends BaseQuickAdapter<ReplyWhisperBean.DataBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, ReplyWhisperBean.DataBean item) {
        // A zero create_time leaves the time view untouched, so a recycled row keeps the text it
        // showed before.
        if (item.getCreate_time() != 0)
        {
            // create_time is in seconds; the formatter expects milliseconds
            helper.setText(R.id.time, TimeFormatter.formatTime(item.getCreate_time() * 1000L));
        }

        // An empty or null sender name likewise leaves the previous author text in place.
        if (!TextUtils.isEmpty(item.getFriend_name()))
        {
            helper.setText(R.id.notice_author, "FROM：" + item.getFriend_name());
        }

        WebView wview = (WebView) helper.getView(R.id.whisper_web);
        wview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // With a null base URL, relative links in the wrapped HTML have no page to resolve
        // against.
        wview.loadDataWithBaseURL(null, HtmlContentUtils.wrapContent(item.getContent()), "text/html", "utf-8", null);
        wview.getSettings().setJavaScriptEnabled(false);
        wview.getSettings().setBlockNetworkImage(false);

        addChildClickViewIds(R.id.delet);
        helper.getView(R.id.delet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up from the item when the tap happens, not when the row is
                // bound, so it follows any later insertions or removals.
                mListener.onItemsClick(getItemPosition(item));
            }
        });
    }

    public ReplyWhisperAdapter(@Nullable List<ReplyWhisperBean.DataBean> data) {
        super(R.layout.reply_whisper_item_layout, data);
    }


    public interface OnItemsClickListener {
        void onItemsClick(int pos);
    }

    /**
     * Read on every delete tap.
     */
    private OnItemsClickListener mListener;

    public void setOnItemsClickListener(OnItemsClickListener listener)
    {
        mListener = listener;
    }
}
