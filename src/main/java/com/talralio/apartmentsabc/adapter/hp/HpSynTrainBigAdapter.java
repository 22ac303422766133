/*
 * Binds each synchronous-material course to a tile with the course name, a background chosen by
 * list index, and an icon. convert strips the icon URI down to a bare file name and asks getBitmap
 * to decode a bundled mipmap of that name. When no bitmap comes back, it loads the full URI
 * through ImageUtil instead. Taps on the body layout pass the item and its index to the listener
 * set through setOnSynTrainItemClickListener. getResource performs the same id lookup as getBitmap
 * but returns the id instead of a decoded bitmap.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSynTrainItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.SynTrainBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 同步教辅adapter
 */
public class HpSynTrainBigAdapter extends BaseQuickAdapter<SynTrainBean, BaseViewHolder> {

    private OnSynTrainItemClickListener mListener;

    public HpSynTrainBigAdapter(@Nullable List<SynTrainBean> data) {
        super(R.layout.item_hp_synchronous_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SynTrainBean item) {
        // Found by looking the item up in the adapter data; the same index picks the background
        // below and is reported on click.
        int position = getItemPosition(item);
        helper.setText(R.id.item_hp_text_view, item.getCourse_name());

        // Index 1 gets background_chinese_bi, index 2 gets background_mathematics_bi, and every
        // other index, including 0, gets the default background.
        int bgRes
                = position == 1 ? R.drawable.background_chinese_bi :
                (position == 2 ? R.drawable.background_mathematics_bi : R.drawable.background_default_bi);
        helper.setBackgroundResource(R.id.item_body_layout, bgRes);

        String iconUrl = item.getIcon_uri();
        String imageUrl = iconUrl;
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(".")) {
            int startIndex = imageUrl.lastIndexOf("/") + 1;
            imageUrl = imageUrl.substring(startIndex); //zdjf@3x.png
            imageUrl = imageUrl.split("\\.")[0]; //zdjf@3x
            imageUrl = imageUrl.split("@")[0]; //zdjf
        }
        Bitmap bitmap = getBitmap(getContext(), imageUrl);
        ImageView iconView = helper.getView(R.id.item_tag_image_view);
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
        } else {
            // The fallback loads the original iconUrl, not the stripped name.
            ImageUtil.loadUrlImage(getContext(), iconUrl, helper.getView(R.id.item_tag_image_view));
        }

        helper.getView(R.id.item_body_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSynTrainItemClick(item, position);
                }
            }
        });
    }

    /**
     * Returns null for a null name, or when neither getIdentifier nor reflection on the static
     * R.mipmap fields finds the name. Otherwise it decodes the resource with BitmapFactory on the
     * calling thread, which is the UI thread when called from convert. BitmapFactory also returns
     * null for a resource it cannot decode, and that sends convert to the URL path.
     */
    private Bitmap getBitmap(Context context, String imageName) {
        Bitmap bitmap = null;
        if (imageName == null) {
            return null;
        }
        int drawableId = context.getResources().
                getIdentifier(imageName, "mipmap", context.getPackageName());
        if (drawableId == 0) {
            try {
                Field field = R.mipmap.class.getField(imageName);
                drawableId = field.getInt(imageName);
            } catch (NoSuchFieldException e) {
                // Reset to 0 so that a failed reflective read is treated the same as a name that
                // was not found.
                drawableId = 0;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                drawableId = 0;
                e.printStackTrace();
            }
        }
        if (drawableId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }

        return bitmap;
    }

    /**
     * Uses the same two-step lookup as getBitmap, getIdentifier and then reflection, but returns
     * the id itself, or 0 when the name is not found.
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

    public void setOnSynTrainItemClickListener(OnSynTrainItemClickListener listener) {
        mListener = listener;
    }
}
