/*
 * Shows a sectioned list where header entries carry a String title and normal entries carry a
 * GetPrinteListItemsEntity with a title and image. Clicks on normal entries are forwarded to an
 * OnSubItemClickListener. Entries whose object has any other type are left unbound by both convert
 * methods.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.box.GetPrinteListItemsEntity;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.SectionItem;

public class BoxLearnAdapter extends BaseSectionQuickAdapter<SectionItem, BaseViewHolder> {

    public BoxLearnAdapter(List<SectionItem> data) {
        // The layout passed to super is the section header layout; normal rows use the one set
        // below.
        super(2131558939, data);
        // 设置普遍布局
        setNormalLayout(2131558940);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SectionItem item) {
        if (item.getObject() instanceof GetPrinteListItemsEntity) {
            final GetPrinteListItemsEntity subEntity = (GetPrinteListItemsEntity) item.getObject();
            // Excludes adapter headers but counts section headers, since getData() holds both. The
            // view below the row shows only on the final entry of the whole list.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            helper.setText(2131367014, subEntity.getTitle());
            helper.setGone(2131361986, position != getData().size() - 1);

            // 显示圆角图片
            float dimension = getContext().getResources().getDimension(R.dimen._10dp);
            ImageView imageView = helper.getView(2131362975);
            ImageUtil.loadRoundedImage(getContext(), subEntity.getImg_uri(), imageView, (int) dimension);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onSubItemClick(subEntity);
                }
            });
        }
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull SectionItem item) {
        if (item.getObject() instanceof String) {
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            // Hides this view only on the header that sits first after any adapter headers, such
            // as the first section's title.
            helper.setGone(2131366309, position == 0);
            helper.setText(2131367736, (String) item.getObject());
        }
    }

    private OnSubItemClickListener mListener;

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(GetPrinteListItemsEntity subEntity);
    }
}
