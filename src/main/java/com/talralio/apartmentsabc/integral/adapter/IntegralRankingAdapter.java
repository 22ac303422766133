/*
 * Renders ranking rows with load-more support. Each row fetches the user's avatar through a
 * disk-cached bitmap loader, crops it to a circle, and shows the name and coin count. The first
 * three adapter positions show a rank image in place of the rank number. A click listener can be
 * stored through setOnCustomItemClickListener.
 */
package com.talralio.apartmentsabc.integral.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.integral.IntegralRankBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IntegralRankingAdapter extends BaseQuickAdapter<IntegralRankBean.RanksBean, BaseViewHolder> implements LoadMoreModule {
    public IntegralRankingAdapter(List<IntegralRankBean.RanksBean> data) {
        super(2131559683, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralRankBean.RanksBean item) {
        // Holders are not recycled, so the avatar callback, which captured this row's image view,
        // cannot draw onto a view rebound to another item.
        helper.setIsRecyclable(false);
        int mPosition = helper.getAdapterPosition();
        ImageView ivRank = helper.getView(2131363531);
        ImageView mIvHead = helper.getView(2131363436);

        // The callback fires when the fetch completes and ignores a null bitmap, leaving whatever
        // image the view already had.
        ImageUtil.fetchBitmapWithDiskCache(getContext(), item.getUser_avater(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (mIvHead != null && bitmap != null) {
                    mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));
                }
            }
        });
        TextView tvRank = helper.getView(2131367468);
        tvRank.setText(item.getNumber() + "");
        helper.setText(2131367139, item.getScreen_name());

        // Positions 0, 1 and 2 hide the number and pick one of three rank images. From position 3
        // on, the image is hidden and the number shown. The choice uses the adapter position, not
        // item.getNumber, so the images follow list order.
        if (mPosition == 0 || mPosition == 1 || mPosition == 2) {
            tvRank.setVisibility(View.GONE);
            if (mPosition == 0) {
                ivRank.setImageResource(2131692143);
            }
            if (mPosition == 1) {
                ivRank.setImageResource(2131692145);
            }
            if (mPosition == 2) {
                ivRank.setImageResource(2131692144);
            }

        } else {
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
        }
        helper.setText(2131366995, item.getCoin() + "");
    }

    /**
     * Holds the listener passed to setOnCustomItemClickListener; in this class it is only stored.
     */
    private OnCustomItemClickListener<IntegralRankBean.RanksBean> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<IntegralRankBean.RanksBean> listener) {
        mListener = listener;
    }
}
