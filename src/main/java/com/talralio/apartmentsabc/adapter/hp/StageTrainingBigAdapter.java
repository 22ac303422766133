/*
 * Binds StageTrainingBean items into large training tiles with the type name, an icon and a click
 * handler. The icon name comes from tag1 with everything from its first dot removed, and it is
 * looked up only among bundled mipmaps through getBitmap. When no bitmap is found the icon view is
 * hidden rather than loaded from elsewhere. Taps forward the item and its position to the listener
 * set through setOnStageTrainingItemClickListener.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnStageTrainingItemClickListener;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 首页----各种阶段训练大图标适配器
 */
public class StageTrainingBigAdapter extends BaseQuickAdapter<StageTrainingBean, BaseViewHolder> {
    private OnStageTrainingItemClickListener mListener;

    public StageTrainingBigAdapter(@Nullable List<StageTrainingBean> data) {
        super(R.layout.hp_item_stage_training, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final StageTrainingBean item) {
        // Sent to the listener unchanged when the tile is tapped.
        final int itemPosition = getItemPosition(item);
        helper.setText(R.id.tv_train_name, item.getType_name());
        //注意：由于drawable、mipmap中无法包含点 . 的图片资源，本地加载图片时请先去除后缀名
        String tag1 = item.getTag1();
        // Only the text before the first dot is kept, so "stage_a.png" and "stage_a.v2.png" both
        // give "stage_a".
        if (!TextUtils.isEmpty(tag1) && tag1.contains(".")) {
            tag1 = tag1.split("\\.")[0];
        }
        final Bitmap bitmap = getBitmap(getContext(), tag1);
        ImageView view = helper.getView(R.id.img_train_icon);
        // The view is made visible again here because a recycled row may have been hidden by an
        // earlier item without an icon.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            view.setVisibility(View.VISIBLE);
        } else {
            new StringBuilder().append("Failed to load bitmap: ").append(tag1);
            view.setVisibility(View.GONE);
        }

        // The listener is read at tap time, so with none set a tap does nothing.
        helper.getView(R.id.ll_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onStageTrainingItemClick(item, itemPosition);
                }
            }
        });
    }

    /**
     * 获取内部文件
     */
    private Bitmap getBitmap(Context context, String imageName) {
        //通过Resource得到id,应用内部的图片
        int imageResource = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, so the same name is then tried as a static
        // field of R.mipmap by reflection; a failure prints the stack trace and leaves the id at
        // 0.
        if (0 == imageResource) {
            try {
                Class<R.mipmap> resClass = R.mipmap.class;
                Field field;
                field = resClass.getField(imageName);
                imageResource = field.getInt(imageName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // A zero id means neither lookup found a resource, and convert then hides the icon.
        if (0 != imageResource) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResource);
            return bitmap;
        }
        return null;
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnStageTrainingItemClickListener(final OnStageTrainingItemClickListener listener) {
        this.mListener = listener;
    }
}
