/*
 * Binds activity-feed rows: the user's avatar, name, content, an optional thumbnail and a relative
 * creation time. Avatar taps are forwarded to an `OnPortraitClickListener`. `getType` maps four
 * event type strings to fixed display phrases.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.common.bean.material.MsgDynamics;
import com.baidu.ocr.ui.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;

public class DynamicsListAdapter extends BaseQuickAdapter<MsgDynamics, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    private OnPortraitClickListener mListener;

    /**
     * The caller chooses the layout, which must contain every view ID used in `convert`.
     */
    public DynamicsListAdapter(Context context, int layoutResId, @Nullable List<MsgDynamics> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MsgDynamics item) {

        ImageLoader2.loadImage(context, item.getUser_avatar(), (ImageView) helper.getView(R.id.iv_user_icon));
        helper.setText(R.id.tv_user_name, item.getUser_name());
        item.getEvent_type();
        helper.setText(R.id.tv_action_content, item.getContent());
        //加载缩略图
        if (item.getThumb_uri() != null) {
            // The thumbnail takes priority over the first image. When both are null, no image is
            // requested and the view is cleared.
            ImageLoader2.loadThumbnail(context, item.getThumb_uri(), (ImageView) helper.getView(R.id.iv_content_img));
        } else if (item.getFirst_image() != null) {
            ImageLoader2.loadThumbnail(context, item.getFirst_image(), (ImageView) helper.getView(R.id.iv_content_img));
        } else {
            // Clearing keeps a recycled row from showing the previous item's image.
            Glide.with(context).clear((ImageView) helper.getView(R.id.iv_content_img));
        }

        long timestamp = item.getCreate_time();
        // `create_time` is passed to `formatRelativeDate` without any unit conversion.
        helper.setText(R.id.tv_publish_time, Utils.getInstance().formatRelativeDate(timestamp));

        helper.getView(R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, avatar taps do nothing.
                if (mListener != null) {
                    mListener.onPortraitClick(item);
                }
            }
        });
    }

    /**
     * Returns an empty string for null, empty or unrecognised input. Matching is exact and
     * case-sensitive.
     */
    public String getType(String str) {
        String type = "";
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("favorite")) {
                type = "收藏了你的素材";
            } else if (str.equals("likes")) {
                type = "点赞了你的素材";
            } else if (str.equals("print")) {
                type = "打印了你的素材";
            } else if (str.equals("attention")) {
                type = "关注了您";
            }
        }
        return type;
    }


    public void setOnPortraitClickListener(OnPortraitClickListener listener) {
        mListener = listener;
    }


    /**
     * Receives the whole bound item, not its position.
     */
    public interface OnPortraitClickListener {
        void onPortraitClick(MsgDynamics item);
    }


}
