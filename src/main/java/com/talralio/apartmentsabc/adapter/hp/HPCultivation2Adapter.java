/*
 * Shows cultivation entries with a title and an image. The image comes from a bundled mipmap when
 * the name taken from the entry's image value matches one; otherwise it is loaded from the raw
 * value as a URL. A row tap sends the entry and its bind-time position to the listener, if one is
 * set.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.CultivationBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HPCultivation2Adapter extends BaseQuickAdapter<CultivationBean, BaseViewHolder> {

    private OnCultivationItemClickListener mListener;

    public HPCultivation2Adapter(@Nullable List<CultivationBean> data) {
        super(R.layout.item_hp_cultivation2, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CultivationBean item) {
        int position = getItemPosition(item);
        helper.setText(R.id.tv_cultivation_title, item.getTitle());

        // The raw value is kept as the URL fallback while imgName is reduced to a resource name.
        String imgUrl = item.getImg_name();
        String imgName = imgUrl;

        if (!TextUtils.isEmpty(imgName) && imgName.contains(".")) {
            //提取.前面的字符,并去掉/之前的字符串
            imgName = imgName.substring(imgName.lastIndexOf("/") + 1).split("\\.")[0];
            imgName=imgName.split("@")[0];
        }
        int imgId = imgName == null ? 0 : getResource(getContext(), imgName);
        if (imgId != 0) {
            // Clearing the view's pending Glide request first stops an earlier URL load on a
            // recycled row from replacing the local image.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_cultivation));
            ImageUtil.loadResourceImageDefault(getContext(), imgId, (ImageView) helper.getView(R.id.iv_cultivation));
        } else {
            ImageUtil.loadUrlImage(getContext(), imgUrl, (ImageView) helper.getView(R.id.iv_cultivation));
        }

        helper.getView(R.id.ll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCultivationItemClick(item, position);
                }
            }
        });
    }

    public void setOnCultivationItemClickListener(OnCultivationItemClickListener listener) {
        mListener = listener;
    }


    ///注意此处传递的文件名
    private int getResource(Context context, String imageName) {
        // Looks the name up as a mipmap identifier first, then falls back to reading the static
        // R.mipmap field of that name by reflection. If both lookups fail the result stays 0,
        // which convert treats as meaning there is no local image.
        int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        if (resId == 0) {
            try {
                // getInt ignores its argument for a static field. A missing name throws
                // NoSuchFieldException, which is printed and leaves resId at 0.
                resId = R.mipmap.class.getField(imageName).getInt(imageName);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return resId;
    }

}
