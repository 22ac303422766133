/*
 * Feeds a looping banner with three kinds of page chosen per item: image, video and title.
 * getItemViewType maps the position to a data index with getRealPosition and reads the item's
 * viewType. onCreateHolder inflates the matching holder, and onBindView fills it according to the
 * holder's type. Types other than 2 and 3 are treated as images in both places. Only image pages
 * report taps.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.system.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;

public class MultipleTypesAdapter extends BannerAdapter<BannerInfo, RecyclerView.ViewHolder> {
    private OnCustomItemClickListener<BannerInfo> mListener;
    
    private Context context;

    public MultipleTypesAdapter(Context context, List<BannerInfo> bannerInfoList){
        super(bannerInfoList);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        try{

            // A null item or any exception falls back to type 1, the image page.
            BannerInfo data = getData(getRealPosition(position));
            if(data == null)
            {
                return 1;
            }
            return data.viewType;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //根据不同的ViewType创建不同的ViewHolder
        switch (viewType) {
            case 1:
                ImageHolder imageHolder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                return imageHolder;
            case 2:
                VideoHolder videoHolder = new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
                return videoHolder;
            case 3:
                TitleHolder titleHolder = new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
                return titleHolder;
            // Unknown view types get an image holder, matching the default branch in onBindView
            // that casts to ImageHolder.
            default:
                ImageHolder defaultHolder = new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
                return defaultHolder;
        }



    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerInfo data, int position, int size) {
        if (data == null)
            return;
        // Using the holder's own type rather than data.viewType means each cast matches the holder
        // that onCreateHolder built.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 1:
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                // An empty image URI shows the local default picture. Otherwise the URI is loaded
                // as a possibly animated image, with the same default as its placeholder.
                if (TextUtils.isEmpty(data.getImage_uri()))
                {
                    imageHolder.imageView.setImageResource(R.mipmap.material_default1);
                }
                else
                {
                    Logger2.log("loadImageOrGifOrWebp2"+data.getImage_uri());
                    ImageUtil.loadAnimatedImageWithPlaceholder(context, data.getImage_uri(), imageHolder.imageView, R.mipmap.material_default1);
                }
                // Each bind attaches a new handler, so the captured position and data belong to
                // the page shown. Rapid repeat taps are dropped.
                imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //防双击
                        if (ClickUtils.isFastViewClick(v))
                            return;
                        if (mListener != null) {
                            mListener.onCustomItemClick(position, data);
                        }
                    }
                });
                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                // The video page plays the URI stored in the image field and hides the player's
                // back button.
                videoHolder.player.setUp(data.getImage_uri(), true, null);
                videoHolder.player.getBackButton().setVisibility(View.GONE);


                // A new center-cropped thumbnail view with the default background is created on
                // each bind and handed to the player.
                ImageView thumbImageView = new ImageView(context);
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbImageView.setImageResource(R.mipmap.cricle_default_bg);
                videoHolder.player.setThumbImageView(thumbImageView);

                break;
            case 3:
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.title.setText(data.getContent());
                // #0A000000 is black at alpha 0x0A, 10 of 255 or about 4% opacity, giving a faint
                // tint behind the title.
                titleHolder.title.setBackgroundColor(Color.parseColor("#0A000000"));
                break;

        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<BannerInfo> listener) {
        this.mListener = listener;
    }

    /**
     * Returns BannerAdapter's own list field, so changes made to it change the banner's data.
     */
    public List<BannerInfo> getDatas() {
        return mDatas;
    }
}
