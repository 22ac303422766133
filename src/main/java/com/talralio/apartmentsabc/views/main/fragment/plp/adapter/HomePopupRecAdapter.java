/*
 * Binds template rows for a popup list, each able to show an effect image, a title and an
 * edit-or-print button, plus a horizontally scrolling preview whose width follows the image's
 * aspect ratio. Clicks on the button and on two other child views reach onCustomItemClickListener
 * as the view id plus the template. setShowDetails turns the detail views on or off and rebinds
 * every row. The preview is fetched asynchronously and applied only if the row still shows the
 * same URL.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomePopupRecAdapter extends BaseQuickAdapter<TemplateListBean, BaseViewHolder> {

    /** Binds this adapter to the list it shows (the list is then this adapter's getRecyclerView()). */
    public void setRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }
    /**
     * Must be set before any row is clicked, since the click handlers call it without a null
     * check.
     */
    public OnCustomItemClickListener<TemplateListBean> onCustomItemClickListener;
    private boolean isShowDetails = true;//是否展示图片、标题和打印按钮
    /**
     * Preview height in pixels from the _36dp dimension; each preview is scaled to this height,
     * and its width is derived from it.
     */
    private float imgH;

    public HomePopupRecAdapter(@Nullable List<TemplateListBean> data) {
        super(2131559781, data);
        addChildClickViewIds();
        imgH = MyApplication.getAppInstance().getResources().getDimension(R.dimen._36dp);
    }

    @Override
    public void convert(BaseViewHolder holder, TemplateListBean item) {
        ImageView imageThumb = holder.getView(2131363636);
        HorizontalScrollView imageScrollview = holder.getView(2131362838);
        ImageView imgType = holder.getView(2131363195);
        int adapterPosition = holder.getAdapterPosition();
        String url = item.getThumb_uri();
        float radius = getContext().getResources().getDimension(R.dimen._12dp);
        holder.setGone(2131363636, !isShowDetails);
        holder.setGone(2131367736, !isShowDetails);
        holder.setGone(2131366798, !isShowDetails);
        // Hidden on every row but the last: with five templates, only position 4 shows this view.
        holder.setGone(2131361986, adapterPosition != getData().size() - 1);

        // setOnClickListener below replaces any listener already on these views, so their clicks
        // go to onCustomItemClickListener with the view id and the template.
        addChildClickViewIds(2131364425, 2131362674);

        holder.getView(2131364425).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomItemClickListener.onCustomItemClick(2131364425, item);
            }
        });

        holder.getView(2131362674).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomItemClickListener.onCustomItemClick(2131362674, item);
            }
        });

        if (isShowDetails) {
            List<String> images_uri = item.getEffect_imgs();
            // Only the first effect image is shown; with a null or empty list, no image is loaded
            // into imageThumb.
            if (images_uri != null && images_uri.size() > 0) {
                String thumb_uri = images_uri.get(0);
                ImageUtil.loadRoundedImage(getContext(), thumb_uri, imageThumb, (int) radius);
            }

            holder.setText(2131367736, item.getTitle());

            // 有 user_id 时显示“编辑”，否则显示“打印”
            String userId = item.getUser_id();
            TextView bt = holder.getView(2131366798);
            // The tag is stored under the button's own id as key: 2 when user_id is non-empty and
            // not "0", 1 otherwise, matching the label chosen below.
            bt.setTag(2131366798, (!TextUtils.isEmpty(userId) && !"0".equals(userId)) ? 2 : 1);
            holder.setText(2131366798, (!TextUtils.isEmpty(userId) && !"0".equals(userId)) ?
                    "编辑" : "打印");
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCustomItemClickListener.onCustomItemClick(2131366798, item);
                }
            });
            ViewGroup.LayoutParams params = imageScrollview.getLayoutParams();
            // The cast requires the scroll view's parent to be a FrameLayout; any other parent
            // makes this throw ClassCastException.
            FrameLayout.LayoutParams pms = (FrameLayout.LayoutParams) params;
            pms.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imageScrollview.setLayoutParams(pms);
        } else {
            ViewGroup.LayoutParams params = imageScrollview.getLayoutParams();
            FrameLayout.LayoutParams pms = (FrameLayout.LayoutParams) params;
            pms.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            imageScrollview.setLayoutParams(pms);
        }

        // Tagging before the fetch lets the callback compare its URL with the one the row shows
        // when the bitmap arrives.
        imgType.setTag(2131363195, url);
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.fetchRoundedBitmap(getContext(), url, (int) radius, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // The row may have been bound to another template since the fetch started.
                    if (!url.equals(imgType.getTag(2131363195))) {
                        return;
                    }
                    if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        // The cast applies to imgH before the multiply, so the math is integer:
                        // imgH 108 px and a 300x150 bitmap give w = 108 * 300 / 150 = 216.
                        int w = (int) imgH * bitmap.getWidth() / bitmap.getHeight();
                        ImageUtil.loadRoundedImageSized(getContext(), url, imgType, w, (int) imgH, (int) radius);
                    }
                }
            });
        }
    }

    public boolean isShowDetails() {
        return isShowDetails;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<TemplateListBean> onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Every row is rebound because convert is the only place where the detail views' gone state is
     * applied.
     */
    public void setShowDetails(boolean showDetails) {
        isShowDetails = showDetails;
        notifyDataSetChanged();
    }
}
