/*
 * Binds each group bean to a grid cell showing its title and an icon, and prefers a bundled mipmap
 * image over loading by URL. convert derives a resource name from the file name in the image URI
 * and asks getResource for its id. When that id is 0 it loads the full URI through ImageUtil
 * instead. Taps pass the item and its list index to the listener set through
 * setOnCultivationItemClickListener; when no listener is set, taps do nothing.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.HpPaperEduFileGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 能力培养adapter
 */

public class HPCultivationAdapter extends BaseQuickAdapter<HpPaperEduFileGroupBean, BaseViewHolder> {

    private OnCultivationItemClickListener mListener;

    public HPCultivationAdapter(@Nullable List<HpPaperEduFileGroupBean> data) {
        super(R.layout.item_hp_cultivation_grid_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperEduFileGroupBean item) {
        // The index comes from looking the item up in the adapter's data, and it is captured at
        // bind time, so a click reports the index the row had when it was bound.
        int position = getItemPosition(item);
        helper.setText(R.id.item_hp_text_view, item.getTitle());

        String imageUrl = item.getImg_uri();
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(".")) {
            int startIndex = imageUrl.lastIndexOf("/") + 1;
            imageUrl = imageUrl.substring(startIndex); //ic_szpy_qishi@3x.png
            imageUrl = imageUrl.split("\\.")[0]; //ic_szpy_qishi@3x
            imageUrl = imageUrl.split("@")[0]; //ic_szpy_qishi
        }
        int res = getResource(getContext(), "ic_szpy_" + imageUrl);
        // An id of 0 means neither lookup found the name, so the original, unstripped URI is
        // loaded through ImageUtil instead.
        if (res != 0) {
            ImageUtil.loadResourceImage(getContext(), res, helper.getView(R.id.item_tag_image_view));
        } else {
            ImageUtil.loadUrlImage(getContext(), item.getImg_uri(), helper.getView(R.id.item_tag_image_view));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCultivationItemClick(item, position);
                }
            }
        });
    }

    /**
     * Resolves a mipmap name to its id with Resources.getIdentifier, which returns 0 when the name
     * is absent, then retries by reflection on the generated R.mipmap fields. The argument to
     * getInt is ignored because the field is static. A missing or inaccessible field prints its
     * stack trace and leaves 0.
     */
    private int getResource(Context context, String imageName) {
        Resources resources = context.getResources();
        int drawableId = resources.getIdentifier(imageName, "mipmap", context.getPackageName());
        if (drawableId == 0) {
            try {
                Field field = R.mipmap.class.getField(imageName);
                drawableId = field.getInt(imageName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return drawableId;
    }

    public void setOnCultivationItemClickListener(OnCultivationItemClickListener listener) {
        mListener = listener;
    }
}
