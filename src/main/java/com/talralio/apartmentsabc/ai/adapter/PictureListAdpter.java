/*
 * Binds each PictureListBean into an item_pic row that shows a circular image and an optional
 * colored status label. The image comes from getPicture() or getPictures(); the two are checked
 * separately, so when both are set the getPictures() load is requested last. When neither is set,
 * the Glide request on the view is cleared. A tap on the row reports only the adapter position to
 * the registered listener.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.PictureListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PictureListAdpter extends BaseQuickAdapter<PictureListBean, BaseViewHolder> {
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnCustomItemClickListener<Integer> mListener;

    @Override
    public void convert(@NotNull final BaseViewHolder helper, PictureListBean item) {


        ImageView iv_header = helper.getView(R.id.iv_header);

        if (item.getPicture() != null)
            ImageUtil.loadBitmapCircleWithPlaceholder(getContext(), item.getPicture(), iv_header, 0);

        if (item.getPictures() != null)
            ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), item.getPictures(), iv_header, 0);

        // Rows are recycled, so clearing stops a row with no picture from still showing the
        // previous item's image.
        if (item.getPicture() == null && item.getPictures() == null)
            Glide.with(getContext()).clear(iv_header);


        TextView tvStatus = helper.getView(R.id.tvStatus);
        // A null or empty state hides the label with GONE, so it takes no space; color and text
        // are still applied after this.
        tvStatus.setVisibility(TextUtils.isEmpty(item.getState()) ? View.GONE : View.VISIBLE);

        tvStatus.setTextColor(item.getColor());
        tvStatus.setText(item.getState());


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The position is read at tap time rather than bind time, so it reflects moves
                    // since binding; it can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    mListener.onCustomItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public PictureListAdpter(@Nullable List<PictureListBean> data) {
        super(R.layout.item_pic, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> mListener) {
        this.mListener = mListener;
    }
}
