/*
 * Binds whisper entries to rows through BaseQuickAdapter, which calls convert with a view holder
 * for each item it binds. Each row gets an icon chosen from the entry's source, a formatted
 * creation time, its content text and a delete control. Delete taps are passed by row position to
 * the OnCustomItemClickListener set through setOnCustomItemClickListener. The adapter itself
 * removes nothing.
 */
package com.talralio.apartmentsabc.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.WhisperListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.TimeFormatter;

public class WhispersAdapter extends BaseQuickAdapter<WhisperListBean.DataBean, BaseViewHolder> {
    /**
     * Public, and also set through the setter; the delete handler reads it at tap time, so it must
     * be set before any delete is tapped.
     */
    public OnCustomItemClickListener<WhisperListBean.DataBean> onCustomItemClickListener;

    public WhispersAdapter(@LayoutRes int layoutResId, @Nullable List<WhisperListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final WhisperListBean.DataBean whisperListBean) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // Source codes "1", "2" and "3" pick the img, text and scan drawables, and any other value
        // falls back to the file drawable. The background is set on every bind, so a recycled row
        // never keeps an older icon.
        if (whisperListBean.getSource().equals("1")) {
            ivLogo.setBackgroundResource(R.drawable.whisper_type_img);
        } else if (whisperListBean.getSource().equals("2")) {
            ivLogo.setBackgroundResource(R.drawable.whisper_type_text);
        } else if (whisperListBean.getSource().equals("3")) {
            ivLogo.setBackgroundResource(R.drawable.whisper_type_scan);
        } else
            ivLogo.setBackgroundResource(R.drawable.whisper_type_file);
        // A time of zero means none is shown; tv_date is then cleared. The value is in seconds,
        // and multiplying by 1000L gives milliseconds, e.g. 60 becomes 60000. The L suffix keeps
        // the product in long arithmetic, so second counts above about 2,147,483 do not overflow.
        if (whisperListBean.getCreate_time() != 0) {
            helper.setText(R.id.tv_date, TimeFormatter.formatDateTime(whisperListBean.getCreate_time() * 1000L));
        } else {
            helper.setText(R.id.tv_date, "");
        }
        // Null or empty content is written as an empty string, so a recycled row does not keep
        // text from the entry it showed before.
        if (!TextUtils.isEmpty(whisperListBean.getContent())) {
            helper.setText(R.id.tv_content, whisperListBean.getContent());
        } else {
            helper.setText(R.id.tv_content, "");
        }
        helper.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it still matches the row
                // after rows above it are added or removed.
                onCustomItemClickListener.onCustomItemClick(helper.getAdapterPosition());
            }
        });


    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<WhisperListBean.DataBean> onCustomItemClickListener) {

        this.onCustomItemClickListener = onCustomItemClickListener;
    }
}
