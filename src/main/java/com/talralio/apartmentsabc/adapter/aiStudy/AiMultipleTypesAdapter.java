/*
 * Feeds a banner carousel whose pages take one of three forms, chosen per item by its viewType: an
 * image, a video player or a text title. getItemViewType reads the type for the real data index,
 * onCreateHolder builds the matching holder, and onBindView fills it. Unknown types fall back to
 * an image holder. Image pages alone accept clicks, which reach an optional listener with the
 * banner item after a fast-click guard. The context passed at construction serves image loading
 * and the video thumbnail view.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.adapter.tools7.ImageHolder;
import com.talralio.apartmentsabc.adapter.tools7.TitleHolder;
import com.talralio.apartmentsabc.adapter.tools7.VideoHolder;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.system.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import unnamed.ClickUtils;

/**
 * banner多类型
 */
public class AiMultipleTypesAdapter extends BannerAdapter<BannerInfo, RecyclerView.ViewHolder> {
    private Context context;
    private OnCustomItemClickListener<BannerInfo> mListener;

    public AiMultipleTypesAdapter(Context context, List<BannerInfo> datas) {
        super(datas);
        this.context = context;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<BannerInfo> listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions handed in by the banner can differ from indices into the data, so
        // getRealPosition converts before the item is read.
        BannerInfo data = getData(getRealPosition(position));
        return data.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //新建一个view等同于单界面ViewHolder
        switch (viewType) {
            case 1:
                return new ImageHolder(BannerUtils.getView(parent, 2131558932));
            case 2:
                return new VideoHolder(BannerUtils.getView(parent, 2131558934));
            case 3:
                return new TitleHolder(BannerUtils.getView(parent, 2131558933));
            // An unknown type still gets the image layout, but onBindView has no case for it, so
            // that page receives no data.
            default:
                return new ImageHolder(BannerUtils.getView(parent, 2131558932));
        }
    }

    /**
     * Item回调
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final BannerInfo data, int position, int size) {
        //根据不同类型进行对应的数据加载
        switch (holder.getItemViewType()) {
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                // Any exception from loading or listener setup is printed here rather than
                // propagated out of the bind.
                try {
                    ImageUtil.loadGifOrImageWithPlaceholder(context, data.getImage_uri_new(), imageHolder.imageView, 2131689852);

                    imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick(v)) {
                                return;
                            }
                            // The click reports the banner item bound to this page, and nothing
                            // happens while the listener is null.
                            if (mListener != null)
                                mListener.onCustomItemClick(data);

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                // Video pages play getImage_uri, while image pages use getImage_uri_new.
                videoHolder.player.setUp(data.getImage_uri(), true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE);
                // Each bind creates a new ImageView, scaled with center crop and showing a fixed
                // drawable, to serve as the player thumbnail.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(2131690233);
                videoHolder.player.setThumbImageView(imageView);
                break;

            case 3:
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.title.setText(data.getContent());
                // #0A000000 is black with alpha 0x0A of 0xFF, giving a faint shade behind the
                // title.
                titleHolder.title.setBackgroundColor(Color.parseColor("#0A000000"));

        }
    }
}
