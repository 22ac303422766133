/*
 * Binds StageTrainingBean items into small training tiles with the type name, an icon and a click
 * handler. The icon name comes from tag2 with everything from its first dot removed. getBitmap
 * looks that name up as a bundled mipmap, and only when no bitmap comes back is the untouched tag2
 * handed to ImageUtil.loadUrlImage. Taps forward the item and its position to the listener set
 * through setOnStageTrainingItemClickListener.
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
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 首页----各种阶段训练小图标适配器
 */
public class StageTrainingSmallAdapter extends BaseQuickAdapter<StageTrainingBean, BaseViewHolder> {
    private OnStageTrainingItemClickListener mListener;

    public StageTrainingSmallAdapter(@Nullable List<StageTrainingBean> data) {
        super(R.layout.hp_item_stage_training_small, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final StageTrainingBean item) {
        // Sent to the listener unchanged when the tile is tapped.
        final int itemPosition = getItemPosition(item);
        helper.setText(R.id.tv_train_name, item.getType_name());
        //注意：由于drawable、mipmap中无法包含点 . 的图片资源，本地加载图片时请先去除后缀名
        String tag2 = item.getTag2();
        // Only the text before the first dot is kept, so "stage_b.png" becomes "stage_b"; a tag
        // with no dot is used as it is.
        if (!TextUtils.isEmpty(tag2) && tag2.contains(".")) {
            tag2 = tag2.split("\\.")[0];
        }
        final Bitmap bitmap = getBitmap(getContext(), tag2);
        ImageView view = helper.getView(R.id.img_train_icon);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // The fallback reads tag2 again from the item, so it receives the full value,
            // extension included, rather than the shortened name.
            ImageUtil.loadUrlImage(getContext(), item.getTag2(), helper.getView(R.id.img_train_icon));
        }

        // The listener is read at tap time, so it may be set after binding.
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
        // A null tag skips both lookups, because Class.getField would throw NullPointerException,
        // and convert then goes straight to the remote load.
        if (imageName == null) {
            return null;
        }
        //通过Resource得到id,应用内部的图片
        int imageResource = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        // getIdentifier returns 0 when no mipmap has this name, so the static field of R.mipmap
        // with that name is then read by reflection; a failure prints the stack trace and keeps 0.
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
        // A zero id means no bundled image, so null is returned and convert loads from tag2
        // instead.
        if (0 != imageResource) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResource);
            return bitmap;
        }
        return null;
    }

    /**
     * 获取内部文件
     */
    private int getResource(final Context context, final String imageName) {
        //通过Resource得到id,应用内部的图片
        int imageResource = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        // Resolves the id with the same two steps as getBitmap but returns the raw id, or 0 when
        // nothing matches.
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
        return imageResource;
    }

    /**
     * Replaces any earlier listener; with null, taps are ignored.
     */
    public void setOnStageTrainingItemClickListener(final OnStageTrainingItemClickListener listener) {
        this.mListener = listener;
    }
}
