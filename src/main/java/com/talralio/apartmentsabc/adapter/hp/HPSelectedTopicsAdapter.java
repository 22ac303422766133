/*
 * Binds each featured topic to a grid cell with its name and an icon. It prefers a bundled mipmap
 * whose name comes from the icon_image field and otherwise loads the small_image URL through
 * ImageUtil. getResource resolves the name and returns 0 when no bundled image matches. A tap
 * sends only the item, with no index, to the listener set through
 * setOnSelectedTopicsItemClickListener.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSelectedTopicsItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 精选专题adapter
 */
public class HPSelectedTopicsAdapter extends BaseQuickAdapter<HpPaperIndexBean.Zt_recommendBean, BaseViewHolder> {

    private OnSelectedTopicsItemClickListener mListener;

    public HPSelectedTopicsAdapter(@Nullable List<HpPaperIndexBean.Zt_recommendBean> data) {
        super(R.layout.item_hp_selected_topics_grid_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HpPaperIndexBean.Zt_recommendBean item) {
        helper.setText(R.id.item_hp_text_view, item.getName());

        String url = item.getIcon_image();
        // Only the part before the first dot is kept, and no path or "@" suffix is removed:
        // "topic_math.png" becomes "topic_math". A null or dotless value is passed on unchanged.
        if (!TextUtils.isEmpty(url) && url.contains(".")) {
            url = url.split("\\.")[0];
        }
        int res = getResource(getContext(), url);
        if (res != 0) {
            ImageUtil.loadResourceImage(getContext(), res, helper.getView(R.id.item_tag_image_view));
        } else {
            // The fallback reads a different field from the one parsed above, so a missing local
            // image is replaced by the small image URL.
            ImageUtil.loadUrlImage(getContext(), item.getSmall_image(), helper.getView(R.id.item_tag_image_view));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelectedTopicsItemClick(item);
                }
            }
        });
    }

    /**
     * A null name returns 0 at once, so convert falls back to the URL. Otherwise getIdentifier is
     * tried first, returning 0 when the name is absent, and then reflection on the static R.mipmap
     * fields. A missing or inaccessible field prints its stack trace and leaves 0.
     */
    private int getResource(Context context, String imageName) {
        if (imageName == null) {
            return 0;
        }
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

    public void setOnSelectedTopicsItemClickListener(OnSelectedTopicsItemClickListener listener) {
        mListener = listener;
    }
}
