/*
 * Shows a swipeable pager of images whose paths arrive in the launching intent, with a
 * "current/total" counter. launch packs the path list and a start position into the intent.
 * initData reads them back, builds one GalleryFragment per path, and opens the pager at that
 * position. The page-change listener keeps the counter in step as the user swipes. viewPager and
 * tvIndex are bound in initView and stay null until it runs.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackImgPreviewActivity extends MyActivity {

    private Unbinder mUnbinder;
    private ArrayList<String> images;
    private int index;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.preview_item_index)
    TextView tvIndex;


    @Override
    public int setLayoutId() {
        return R.layout.activity_my_feedback_preview_img;
    }

    @Override
    public void initData() {

        // A missing "position" extra defaults to 0, the first image.
        index = getIntent().getIntExtra("position", 0);
        images = getIntent().getStringArrayListExtra("bean");

        // With a null or empty list, the method returns before any adapter is set, leaving the
        // pager empty and the counter text unchanged.
        if (images == null)
            return;
        if (images.size() <= 0)
            return;

        List<GalleryFragment> fragmentList = new ArrayList<>();
        for (String imgPath : images) {
            GalleryFragment galleryFragment = new GalleryFragment();
            // The instance created on the line above is replaced by the one newInstance returns.
            galleryFragment = galleryFragment.newInstance(imgPath);
            fragmentList.add(galleryFragment);
        }


        GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so once pages are created none is torn down while
        // swiping. All image fragments stay alive together.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The counter is one-based: index 0 of three images shows "1/3".
        tvIndex.setText(String.format("%s/%s", index + 1, images.size()));
        viewPager.setCurrentItem(index);

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update when the list is null or the position lies outside it.
                if (images != null && images.size() > position) {
                    tvIndex.setText(String.format("%s/%s", position + 1, images.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {

        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar transparent with light icons and offsets the iv_title_icon view so
        // it is not drawn under the bar.
        ImmersionBar
                .with(this)
                .titleBar(R.id.iv_title_icon)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The extra keys "bean" and "position" must match the ones initData reads.
     */
    public static void launch(Context context, int index, ArrayList<String> imgPath) {
        Intent intent = new Intent(context, MyFeedbackImgPreviewActivity.class);
        intent.putStringArrayListExtra("bean", imgPath);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }
}
