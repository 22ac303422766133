/*
 * Binds stage-training items into BRVAH cells with a title and an image. Clicks go to an optional
 * listener, with no fast-click guard. The image comes from the item's tag1: the part before its
 * first dot, plus _ai, names a bundled mipmap that getResource looks up. If none exists, the full
 * tag1 is loaded as a URL. view_center is hidden on the last cell only.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.content.Context;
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
 * 分段训练
 */
public class AiStageTrainingBigAdapter extends BaseQuickAdapter<StageTrainingBean, BaseViewHolder> {
    public AiStageTrainingBigAdapter(@Nullable List<StageTrainingBean> data) {
        super(2131559522, data);
    }

    private OnStageTrainingItemClickListener mListener;

    public void setOnStageTrainingItemClickListener(OnStageTrainingItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, StageTrainingBean item) {
        final int position = getItemPosition(item);

        // Hidden only for the last item; with four items, only position 3 hides it.
        helper.setGone(R.id.view_center, position == getData().size() - 1);

        helper.setText(R.id.tv_title, item.getType_name());
        String tag1 = item.getTag1();
        if (!TextUtils.isEmpty(tag1) && tag1.contains(".")) {
            // Only the dot is split on, with no slash or @ stripping: math.png gives math_ai,
            // while a/b.png gives a/b_ai.
            tag1 = tag1.split("\\.")[0];
        }

        int aiPicResId = getResource(getContext(), String.format("%s_ai", tag1));
        if (aiPicResId != 0) {
            ImageUtil.loadResourceImage(getContext(), aiPicResId, (ImageView) helper.getView(R.id.image));
        } else {
            // The fallback passes the unmodified tag1, so a full path or URL reaches the loader.
            ImageUtil.loadUrlImage(getContext(), item.getTag1(), (ImageView) helper.getView(R.id.image));
        }
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the listener is null; the item and the position captured
                // at bind time are passed on.
                if (mListener != null)
                    mListener.onStageTrainingItemClick(item, position);
            }
        });
    }

    private int getResource(Context context, String name) {
        // getIdentifier yields 0 when no mipmap of that name exists in the package, and only then
        // is the generated R.mipmap class searched reflectively. A missing field or failed access
        // is printed and leaves 0, which convert treats as having no local image.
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
