/*
 * Binds each SynTrainBean into a small training tile showing the course name, a background colour,
 * an icon and a click handler. The colour depends on both the item's position and the grade given
 * to the constructor. For the icon, convert reduces the item's icon address to a bare resource
 * name, asks getBitmap for a bundled mipmap of that name, and hands the full address to
 * ImageUtil.loadUrlImage only when no bitmap comes back. Clicks go to the listener set through
 * setOnSynTrainItemClickListener, which is read at click time, so it may be set before or after
 * items are bound.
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
import com.talralio.apartmentsabc.interfaces.OnSynTrainItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.SynTrainBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 首页----同步训练小图标适配器
 */
public class HpSynTrainSmallAdapter extends BaseQuickAdapter<SynTrainBean, BaseViewHolder> {
    private OnSynTrainItemClickListener mListener;
    /**
     * Fixed at construction and read on every bind; grades of 7 and above take the first colour
     * order in convert.
     */
    private int mGradeId;

    public HpSynTrainSmallAdapter(int gradeId, @Nullable List<SynTrainBean> data) {
        super(R.layout.hp_item_syn_train_small, data);
        this.mGradeId = gradeId;
    }

    @Override
    public void convert(BaseViewHolder helper, SynTrainBean item) {
        // The same position value picks the background colour and is passed to the listener on
        // click.
        int itemPosition = getItemPosition(item);
        helper.setText(R.id.tv_train_name, item.getCourse_name());

        int backgroundRes;
        // Both orders give positions 2, 3 and 4 pink, yellow and red, and differ only in blue and
        // green: grade 7 or above gets blue at position 1 and green for every other position (0
        // included), lower grades the reverse. For example, grade 8 at position 0 gets green, and
        // grade 3 at position 0 gets blue.
        if (mGradeId >= 7) {
            if (itemPosition == 1) {
                backgroundRes = R.drawable.hp_item_small_typeface_blue;
            } else if (itemPosition == 2) {
                backgroundRes = R.drawable.hp_item_small_typeface_pink;
            } else if (itemPosition == 3) {
                backgroundRes = R.drawable.hp_item_small_typeface_yellow;
            } else if (itemPosition == 4) {
                backgroundRes = R.drawable.hp_item_small_typeface_red;
            } else {
                backgroundRes = R.drawable.hp_item_small_typeface_green;
            }
        } else {
            if (itemPosition == 1) {
                backgroundRes = R.drawable.hp_item_small_typeface_green;
            } else if (itemPosition == 2) {
                backgroundRes = R.drawable.hp_item_small_typeface_pink;
            } else if (itemPosition == 3) {
                backgroundRes = R.drawable.hp_item_small_typeface_yellow;
            } else if (itemPosition == 4) {
                backgroundRes = R.drawable.hp_item_small_typeface_red;
            } else {
                backgroundRes = R.drawable.hp_item_small_typeface_blue;
            }
        }
        helper.setBackgroundResource(R.id.ll_item_bg, backgroundRes);

        // Kept unchanged because the remote fallback needs the whole address, while iconUri is cut
        // down to a name.
        final String iconUrl = item.getIcon_uri();
        String iconUri = iconUrl;
        if (!TextUtils.isEmpty(iconUri) && iconUri.contains(".")) {
            iconUri = iconUri.substring(iconUri.lastIndexOf("/") + 1);
            iconUri = iconUri.split("\\.")[0];
            iconUri = iconUri.split("@")[0];
        }
        // A bundled mipmap is tried first. Only when none is found does the original address go to
        // ImageUtil.loadUrlImage.
        final Bitmap bitmap = getBitmap(getContext(), iconUri);
        ImageView view = helper.getView(R.id.img_train_icon);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            ImageUtil.loadUrlImage(getContext(), iconUrl, helper.getView(R.id.img_train_icon));
        }

        // The listener field is read when the tile is tapped, so with no listener a tap does
        // nothing.
        helper.getView(R.id.ll_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSynTrainItemClick(item, itemPosition);
                }
            }
        });
    }

    /**
     * 获取内部文件
     */
    private Bitmap getBitmap(Context context, String imageName) {
        // Without this guard Class.getField would throw NullPointerException on a null name, and
        // only the two reflection exceptions are caught below.
        if (imageName == null) {
            return null;
        }
        //通过Resource得到id,应用内部的图片
        int imageResource = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        // getIdentifier returns 0 when no mipmap has this name, so the static field of R.mipmap
        // with the same name is then read by reflection. A failed lookup prints the stack trace
        // and leaves the id at 0.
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
        if (0 != imageResource) {
            // decodeResource can itself return null, in which case convert falls back to the
            // remote load as well.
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
        // Finds the mipmap id the same two ways as getBitmap and returns it, or 0 when neither way
        // finds one; unlike getBitmap it has no null check on the name.
        return imageResource;
    }

    /**
     * Replaces any earlier listener; passing null turns tile clicks off.
     */
    public void setOnSynTrainItemClickListener(final OnSynTrainItemClickListener listener) {
        this.mListener = listener;
    }
}
