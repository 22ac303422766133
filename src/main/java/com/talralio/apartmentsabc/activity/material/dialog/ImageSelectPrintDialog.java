/*
 * Shows a dialog where the caller passes a list of MaterialImage objects, which setImages splits
 * into pages of ImageGridView grids inside a ViewPager, with a PreviewIndicator marking the
 * current page. setImages uses viewPager and indicator, so initView must have run first.
 * Confirming hands the static selectedImage to the OnImgSelectListener and then dismisses, while
 * closing only dismisses. Moving to a page calls that page's grid update.
 */
package com.talralio.apartmentsabc.activity.material.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.activity.material.view.ImageGridView;
import com.talralio.apartmentsabc.views.tab.PreviewIndicator;
import com.talralio.common.bean.MaterialImage;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

/**
 *文件名	    : ImageSelectPrintDialog
 *功能描述	: 选择打印图片dialog
 */

public class ImageSelectPrintDialog extends BaseDialog {

    public OnImgSelectListener imgSelectListener;

    public ViewPager viewPager;
    public PreviewIndicator indicator;
    public List<ImageGridView> gridViews;
    /**
     * Because this is static, every instance of this dialog shares one value, and any code that
     * assigns it changes what confirm reports; setImages resets it to the first image of each new
     * list.
     */
    public static MaterialImage selectedImage;

    public ImageSelectPrintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_select_print;
    }

    @Override
    public void initView() {
        indicator=findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        //关闭
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported when no listener is set or when setImages never ran with two
                // or more images, but the dialog is still dismissed.
                if(imgSelectListener!=null&&selectedImage!=null){
                    imgSelectListener.onImgSelect(selectedImage);
                }
                dismiss();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
                // The size check keeps get from going out of range if the page position and the
                // grid list ever differ.
                if(gridViews.size()>position){
                    gridViews.get(position).update();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据图片张数 转换ViewPager高度
     */
    public final int getGridHeight(int imageCounts) {
        // The starting value is always overwritten below. The mapping by count is 2 to _145dp, 3
        // to _100dp, 4 to _284dp, more than 6 to _284dp, and any other count (0, 1, 5 or 6) to
        // _192dp.
        int height = (int) getContext().getResources()
                .getDimension(R.dimen._284dp);
        if(imageCounts==2){
            height=(int)getContext().getResources()
                    .getDimension(R.dimen._145dp);
        }else
        if (imageCounts == 3) {
            height = (int) getContext().getResources()
                    .getDimension(R.dimen._100dp);
        } else if (imageCounts == 4) {
            height = (int) getContext().getResources()
                    .getDimension(R.dimen._284dp);
        } else if (imageCounts > 6) {
            height = (int) getContext().getResources()
                    .getDimension(R.dimen._284dp);
        } else {
            height = (int) getContext().getResources()
                    .getDimension(R.dimen._192dp);
        }
        return height;
    }

    public void setImages(List<MaterialImage> imageList){
        // With fewer than two images it returns early and leaves selectedImage, the pager height
        // and the adapter unchanged.
        if(imageList==null||imageList.size()<2){
            return;
        }
        selectedImage=imageList.get(0);
        // The cast assumes the ViewPager sits in a LinearLayout; any other layout params type
        // would throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager
                .getLayoutParams();
        params.height = getGridHeight(imageList.size());
        viewPager.setLayoutParams(params);
        gridViews=new ArrayList<>();
        // The indicator is visible only when there are more than nine images, which is when the
        // non-2/4 path builds more than one page.
        indicator.setVisibility(imageList.size() > 9 ? View.VISIBLE : View.GONE);
        // Two or four images go on a single grid page, and this path never sets indicator counts.
        if(imageList.size()==2||imageList.size()==4){
            gridViews.add(new ImageGridView(getContext(),imageList));
        }else {
            // Otherwise each page holds nine images. For 20 images, pagerCount = 2 gives pages 0–8
            // and 9–17, left = 2 adds a third page 18–19, and the indicator gets 3. For 3 images,
            // pagerCount = 0 and left = 3, which gives one page.
            int pagerCount = imageList.size() / 9;
            if (pagerCount > 0) {
                for (int i = 0; i < pagerCount; i++) {
                    // subList returns views backed by imageList, so each grid reads the caller's
                    // list rather than a copy.
                    gridViews.add(new ImageGridView(getContext(), imageList.subList(i * 9, i * 9 + 9)));
                }
            }
            int left = imageList.size() % 9;
            if (left > 0) {
                gridViews.add(new ImageGridView(getContext(), imageList.subList(pagerCount * 9, imageList.size())));
            }
            indicator.setCounts(left > 0 ? pagerCount + 1 : pagerCount);
        }
        // A new adapter on each call replaces the pages from any earlier setImages.
        viewPager.setAdapter(new GridPagerAdapter(gridViews));
    }
    public void setOnImgSelectListener(OnImgSelectListener imgSelectListener) {
        this.imgSelectListener = imgSelectListener;
    }

    /**
     * Serves the prebuilt grid views directly as pager pages. The key object for each page is the
     * view itself, so isViewFromObject compares by identity.
     */
    public class GridPagerAdapter extends PagerAdapter {

        private List<ImageGridView> views;
        public GridPagerAdapter(List<ImageGridView> views) {
            this.views=views;
        }
        @Override
        public int getCount() {
            return views==null?0:views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This only detaches the view. It stays in the list, and instantiateItem adds the same
            // instance back when the page returns.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    }

    /**
     * 图片选择监听
     */
    public interface OnImgSelectListener{
        /**
         * Called once per confirm with the current selection.
         */
        public void onImgSelect(MaterialImage image);
    }

}
