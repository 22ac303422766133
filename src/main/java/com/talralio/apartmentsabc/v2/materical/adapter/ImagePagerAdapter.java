/*
 * Supplies ViewPager pages, one PreviewImageView per CateImgInfo, each loading its image from the
 * item's URI through ImageUtil. instantiateItem creates a page on demand and returns the view
 * itself as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view. A tap on any page calls the one listener set with
 * setOnDialogImgClickListener, and update swaps in a whole new list.
 */
package com.talralio.apartmentsabc.v2.materical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.widget.view.PreviewImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<CateImgInfo> imgs;

    public ImagePagerAdapter(Context context, List<CateImgInfo> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the current list each time, so after update the page count follows the new list's
        // size.
        return imgs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built on every call and nothing is reused, so a page that scrolls back
        // into range loads its image again.
        PreviewImageView imageView = new PreviewImageView(context);
        ImageUtil.loadUrlImage(context, imgs.get(position).getImage_uri(), imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDialogImgClick();
                }
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void update(List<CateImgInfo> imgs) {
        this.imgs = imgs;
        // getItemPosition returns POSITION_NONE, so pages already built are recreated with the new
        // images.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private OnDialogImgClickListener mListener;

    public interface OnDialogImgClickListener {
        void onDialogImgClick();
    }

    public void setOnDialogImgClickListener(OnDialogImgClickListener listener) {
        this.mListener = listener;
    }
}
