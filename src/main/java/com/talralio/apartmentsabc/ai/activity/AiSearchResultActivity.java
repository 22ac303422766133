/*
 * Shows the result screen for a question photo. It reads the image path from the intent and, when
 * the file is large, shrinks it in place. It then requests the wiki subject list and stores the
 * answer in a shared store. Ten tabs are kept in step with a ViewPager, whether the user taps a
 * tab or swipes. initData uses wikiApi, which initListener creates, so initListener has to run
 * before initData. The loading indicator turned on in loadData is turned off when the subject list
 * answers.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionLabelActivity;
import com.talralio.apartmentsabc.activity.question.view.ZoomImageView;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.listener.wiki.OnGetWikiSubjectListLitener;
import com.baidu.ocr.ui.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectIdStore;
import unnamed.Logger2;

/**
 * 搜题结果界面
 */
public class AiSearchResultActivity extends MyActivity
        implements View.OnClickListener, OnGetWikiSubjectListLitener {

    /**
     * Both bitmaps are recycled in onDestroy if set and not already recycled.
     */
    private Bitmap srcBitmap;
    private Bitmap rotateBitmap;
    private ViewPager mViewPager;

    private List<LazyLoadFragment> fragments = new ArrayList<>();
    private List<TopicData> datas;
    private QuestionApi api;

    private WikiApi wikiApi;

    private ZoomImageView iv_src;

    /**
     * Comes from the "question_image" extra. loadData may overwrite this file with a smaller copy,
     * and the same path is later sent on to NewQuestionLabelActivity.
     */
    private String imagePath;

    private HorizontalScrollView scrollView;
    /**
     * The array order defines each tab's index, which is also its ViewPager page. Index 0 is
     * tv_tab4, 1 is tv_tab3, 2 to 8 are tv_tab5 to tv_tab11, and 9 is tv_tab_more.
     */
    private TextView[] tvTabs;

    @Override
    public int setLayoutId() {
        return R.layout.ai_activity_search_result;
    }


    @Override
    public void initView() {
        iv_src = (ZoomImageView) findViewById(R.id.iv_src);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        scrollView = (HorizontalScrollView) findViewById(com.yc.video.R.id.scrollView);

        tvTabs = new TextView[]{
                (TextView) findViewById(R.id.tv_tab4),
                (TextView) findViewById(R.id.tv_tab3),
                (TextView) findViewById(R.id.tv_tab5),
                (TextView) findViewById(R.id.tv_tab6),
                (TextView) findViewById(R.id.tv_tab7),
                (TextView) findViewById(R.id.tv_tab8),
                (TextView) findViewById(R.id.tv_tab9),
                (TextView) findViewById(R.id.tv_tab10),
                (TextView) findViewById(R.id.tv_tab11),
                (TextView) findViewById(R.id.tv_tab_more)
        };

    }

    /**
     * Static entry used by the page-change listener. It only forwards to setTabClick.
     */
    public static void selectTab(AiSearchResultActivity activity, int index) {
        activity.setTabClick(index);
    }

    /**
     * Styles the tab at index as selected and every other tab as normal. An index outside 0 to 9
     * leaves all tabs normal and does not scroll.
     */
    private void setTabClick(int index) {
        int colorNor = getResources().getColor(R.color.color_background_text_black);
        int colorPrs = getResources().getColor(R.color.color_primary);
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setTextColor(i == index ? colorPrs : colorNor);
            tvTabs[i].setBackgroundResource(i == index ? R.drawable.shape_solid_primary_radius4 : R.drawable.shape_stroke_normal_radius4);
            if (i == index) {
                // Keeps the selected tab in view. If the strip is scrolled past the tab's left
                // edge, the tab is aligned to the left. If the tab ends beyond the visible part,
                // the strip scrolls to show the tab's right edge. For example, x 900, tab width
                // 120 and strip width 720 scroll to 300.
                if (scrollView.getScrollX() > tvTabs[i].getX()) {
                    scrollView.scrollTo((int) tvTabs[i].getX(),0);
                } else if (tvTabs[i].getX() + tvTabs[i].getWidth() > scrollView.getScrollX() + scrollView.getWidth()) {
                    int x = (int) (tvTabs[i].getX() - scrollView.getWidth() + tvTabs[i].getWidth());
                    scrollView.scrollTo(x,0);
                }
            }
        }
    }

    /**
     * 压缩原图
     */
    private Bitmap compressQuestionImage(Bitmap bitmap) {
        // Measures a first JPEG pass at quality 80. If that is too big, it recompresses at 100,
        // 90, 80 and so on until a pass is small enough, then decodes those bytes into a new
        // bitmap. For example, if 100 gives 250 KB, 90 gives 150 KB and 80 gives 95 KB, the loop
        // stops after the pass at 80. On any exception it returns the bitmap it was given.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int options = 100;
            // With integer division the loop stops once the data is under 103,424 bytes (101 ×
            // 1024), since 102,400 to 103,423 bytes still count as 100.
            while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
            //把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            //把ByteArrayInputStream数据生成图片
            return BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void loadData() {
        if (!TextUtils.isEmpty(imagePath)) {
            Logger2.log("原图大小：" + FileUtils2.getFileSizeAt(imagePath));


            // The loading indicator is dismissed in onGetWikiSubjectList, not here.
            showLoading(false);

            Bitmap decodeBitmap = null;
            getResources().getDimension(R.dimen._352dp);
            File file = new File(imagePath);
            // Files of 150000 bytes or less are never decoded or rewritten.
            if (file.length() > 150000) {  //图片大于150kb，开始压缩
                try {
                    decodeBitmap = ImageUtils.decodeBitmapFromFile(file);
                    if (decodeBitmap != null && !decodeBitmap.isRecycled()) {
                        int w = 0, h = 0;
                        // Both sides are halved when the width is over 1000 or the height is 1000
                        // or more. For example, 3000×4000 becomes 1500×2000. A 900×800 image keeps
                        // w at 0, so it is decoded and freed but the file is left as it was.
                        if (decodeBitmap.getWidth() > 1000 || decodeBitmap.getHeight() >= 1000) {
                            w = (int) (decodeBitmap.getWidth() * 0.5f);
                            h = (int) (decodeBitmap.getHeight() * 0.5f);
                        }
                        if (w > 0) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodeBitmap, w, h, false);
                            Bitmap bitmap = this.compressQuestionImage(scaledBitmap);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // Overwrites the original file at imagePath at JPEG quality 60, so
                                // later uses of imagePath see the smaller image.
                                ImageUtils.saveBitmapWithQuality(bitmap, file, 60, Bitmap.CompressFormat.JPEG, true);
                                Logger2.log("压缩原图大小：" + file.length());
                                if (!scaledBitmap.isRecycled()) {
                                    scaledBitmap.recycle();
                                }
                            }
                        }
                        // The decoded full-size bitmap is freed whether or not a scaled copy was
                        // made.
                        if (!decodeBitmap.isRecycled()) {
                            decodeBitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initData() {
        imagePath = getIntent().getStringExtra("question_image");
        // Decoding and compression run inside this call before the subject request starts.
        loadData();


        // This activity is the listener, so the answer comes back in onGetWikiSubjectList.
        wikiApi.getWikiSubjects(this);
    }

    @Override
    public void initListener() {

        // Both APIs are created here rather than in initData, which is why initData depends on
        // this method having run.
        wikiApi = new WikiApi(this);


        api = new QuestionApi(this);

        findViewById(R.id.fl_back).setOnClickListener(this);
        findViewById(R.id.tv_add_library).setOnClickListener(this);
        // All ten tabs share onClick, which maps each id to its array index.
        tvTabs[0].setOnClickListener(this);
        tvTabs[1].setOnClickListener(this);
        tvTabs[2].setOnClickListener(this);
        tvTabs[3].setOnClickListener(this);
        tvTabs[4].setOnClickListener(this);
        tvTabs[5].setOnClickListener(this);
        tvTabs[6].setOnClickListener(this);
        tvTabs[7].setOnClickListener(this);
        tvTabs[8].setOnClickListener(this);
        tvTabs[9].setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes. When setCurrentItem in
                // onClick changes the page, this fires too, and setTabClick repeats with the same
                // index.
                selectTab(AiSearchResultActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to five pages on each side of the current one alive, so most of the ten pages
        // are not rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:  //顶部返回
                onBackClick();
                break;
            case R.id.tv_add_library:   //加入错题本
                // With no image path the tap does nothing.
                if (!TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(this, NewQuestionLabelActivity.class);
                    intent.putExtra("activity_title", "选择错题本");
                    intent.putExtra("question_image", imagePath);
                    intent.putExtra("question_save", true);
                    startActivity(intent);
                }
                break;
            // Each tab case passes the same index to setTabClick and setCurrentItem, matching the
            // tab's position in tvTabs.
            case R.id.tv_tab4:
                setTabClick(0);
                this.mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab3:
                setTabClick(1);
                this.mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab5:
                setTabClick(2);
                this.mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab6:
                setTabClick(3);
                this.mViewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab7:
                setTabClick(4);
                this.mViewPager.setCurrentItem(4);
                break;
            case R.id.tv_tab8:
                setTabClick(5);
                this.mViewPager.setCurrentItem(5);
                break;
            case R.id.tv_tab9:
                setTabClick(6);
                this.mViewPager.setCurrentItem(6);
                break;
            case R.id.tv_tab10:
                setTabClick(7);
                this.mViewPager.setCurrentItem(7);
                break;
            case R.id.tv_tab11:
                setTabClick(8);
                this.mViewPager.setCurrentItem(8);
                break;
            case R.id.tv_tab_more:
                setTabClick(9);
                this.mViewPager.setCurrentItem(9);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so a bitmap that was never set, or was already recycled, is skipped.
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
        if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
            rotateBitmap.recycle();
        }
    }

    @Override
    public void onGetWikiSubjectList(List<WikiSubject> subjects) {
        // The subject request answers here on success and on failure, so the loading shown in
        // loadData ends here.
        disLoading();
        // A null list leaves the previously stored subjects unchanged.
        if (subjects != null) {
            CollectIdStore.getInstance().setWikiSubjects(subjects);
        }
    }


}
