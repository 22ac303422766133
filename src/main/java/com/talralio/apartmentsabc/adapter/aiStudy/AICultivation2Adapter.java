/*
 * Binds cultivation items into BRVAH list cells, each showing a title, an image and a click
 * target. For each item, convert reduces its image name to a bare resource name, adds the suffix
 * _ai, and asks getResource for a matching bundled mipmap. A nonzero id is loaded from resources;
 * otherwise the original image name is loaded as a URL. Clicks are forwarded to the listener set
 * through setOnCultivationItemClickListener, and nothing happens while it is null.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.CultivationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

public class AICultivation2Adapter extends BaseQuickAdapter<CultivationBean, BaseViewHolder> {
    public AICultivation2Adapter(@Nullable List<CultivationBean> data) {
        // The number is the item layout id handed to BaseQuickAdapter; the data list is annotated
        // as nullable.
        super(2131559515, data);
    }

    private OnCultivationItemClickListener mListener;

    public void setOnCultivationItemClickListener(OnCultivationItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, CultivationBean item) {
        // The position is captured once per bind and passed to the listener together with the
        // item.
        final int position = getItemPosition(item);
        helper.setText(R.id.tv_title, item.getTitle());
        String img_name = item.getImg_name();
        if (!TextUtils.isEmpty(img_name) && img_name.contains(".")) {
            // Reduce a path or URL to the bare file name without extension and "@" suffix
            int start = img_name.lastIndexOf("/");
            img_name = img_name.substring(start + 1);
            img_name = img_name.split("\\.")[0];
            img_name = img_name.split("@")[0];
        }
        int aiPicResId = getResource(getContext(), String.format("%s_ai", img_name));
        if (aiPicResId != 0) {
            ImageUtil.loadResourceImage(getContext(), aiPicResId, (ImageView) helper.getView(R.id.image));
        } else {
            // Uses the unmodified image name rather than the stripped one, so the full path or URL
            // reaches the loader.
            ImageUtil.loadUrlImage(getContext(), item.getImg_name(), (ImageView) helper.getView(R.id.image));
        }

        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCultivationItemClick(item, position);
            }
        });
    }

    private int getResource(Context context, String name) {
        // getIdentifier returns 0 when this package has no mipmap of that name, and only then is
        // the generated R.mipmap class searched by reflection. A missing field or failed access is
        // printed and leaves 0, which convert reads as having no local image.
        int p = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (p == 0) {
            try {
                Field field = R.mipmap.class.getField(name);
                int j = field.getInt(name);
                p = j;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return p;
    }
}
