/*
 * Lists submitted source-material entries with their review status, mapping the nested wechat
 * item's status code to a label, a text color and an icon. A code of 1 means passed, 2 means
 * rejected, and any other value is shown as under review. Each row also shows the submission time,
 * the content prefixed as a refusal reason when it is non-empty, the image count and the first
 * image's thumbnail. Tapping a rejected row only shows a toast; any other row opens
 * MaterialDetailActivity with the wechat item.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.MaterialDetailActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.user.SourceMaterialListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DateUtil2;
import unnamed.ToastUtils;

public class MaterialStatusAdapter extends BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder> {


    private Context context;

    public MaterialStatusAdapter(Context context, @Nullable List<SourceMaterialListBean> infoList) {
        super(R.layout.item_material_status_layout, infoList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final SourceMaterialListBean chat) {

        TextView time_text = helper.getView(R.id.time_text);
        ImageView avatar = helper.getView(R.id.avatar);
        TextView status_text = helper.getView(R.id.status_text);
        TextView reason_text = helper.getView(R.id.reason_text);
        TextView num_text = helper.getView(R.id.num_text);
        ImageView image_img = helper.getView(R.id.image_img);
        ImageView look_img = helper.getView(R.id.look_img);


        // This default covers every status other than 1 and 2; for example, 0 keeps the
        // under-review label, color and icon below.
        String statusDes = "审核中";
        if (chat.getWechat().getStatus() == 1) {
            statusDes = "通过";
        } else if (chat.getWechat().getStatus() == 2) {
            statusDes = "不通过";
        }
        status_text.setText(statusDes);

        // The status is checked three times in the same order (label, color, icon), so adding a
        // new status code means updating all three chains.
        int color = R.color.status_check_color;//待审核
        if (chat.getWechat().getStatus() == 1) {
            color = R.color.status_success_color;
        } else if (chat.getWechat().getStatus() == 2) {
            color = R.color.status_reject_color;
        }
        status_text.setTextColor(getContext().getResources().getColor(color));

        // create_time is in seconds. Multiplying by the long 1000L gives milliseconds in long
        // arithmetic, so large values do not overflow int; for example, 60 becomes 60000.
        String time = DateUtil2.formatMillis(chat.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
        time_text.setText(time);
        ImageUtil.loadResourceImageCircle(getContext(), R.drawable.icon_source_material, avatar);
        // The reason line depends only on whether content is non-empty, not on the status.
        if (!TextUtils.isEmpty(chat.getContent())) {
            reason_text.setText("拒绝原因：" + chat.getContent());
            reason_text.setVisibility(View.VISIBLE);
        } else {
            reason_text.setVisibility(View.GONE);
        }

        // Rows are recycled, so the count text is reset and Glide's earlier image is cleared
        // first; a row without images then shows no leftover thumbnail.
        num_text.setText("");
        Glide.with(getContext()).clear(image_img);
        if (chat.getWechat() != null && chat.getWechat().getImages() != null) {
            // The count is the list size followed by a unit character; for example, 3 images show
            // "3张".
            num_text.setText(chat.getWechat().getImages().size() + "张");
            // Only the first image's thumbnail is used, and only when its thumb_uri is non-empty.
            if (chat.getWechat().getImages().size() > 0 && !TextUtils.isEmpty(chat.getWechat().getImages().get(0).getThumb_uri())) {
                ImageUtil.loadUrlImage(getContext(), chat.getWechat().getImages().get(0).getThumb_uri(), image_img);
            }
        }
        int resId = R.drawable.icon_wechat_checking;
        if (chat.getWechat().getStatus() == 1) {
            resId = R.drawable.icon_wechat_pass;
        } else if (chat.getWechat().getStatus() == 2) {
            resId = R.drawable.icon_wechat_check_fail;
        }
        look_img.setImageResource(resId);
        helper.getView(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejected entries cannot be opened; every other status goes to the detail screen
                // with the flag set to true.
                if (chat.getWechat().getStatus() == 2) {
                    ToastUtils.show("该内容审核未通过，无法查看");
                } else {
                    MaterialInfoV2 info = chat.getWechat();
                    if (info != null) {
                        MaterialDetailActivity.start(context, true, info);

                    }
                }
            }
        });

    }


}
