/*
 * Three-page image guide that advances every five seconds and wraps from the last page back to the
 * first. initData shows the first-entry agreement popup when the versioned SERVICE_AGREE flag is
 * unset or true. It then fills the ViewPager with one ImageView per drawable and queues the first
 * advance message. Each page change cancels that message and queues a new one, so a swipe restarts
 * the five-second wait. Skipping stores FIRST_LOGIN as false and opens Main6Activity; GuideHandler
 * holds the activity weakly, and onDestroy drops pending messages.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.dialog.AgreementDialog;
import com.talralio.apartmentsabc.v2.dialog.CustomFirstEntryPopup;
import com.talralio.apartmentsabc.views.tab.PreviewIndicator;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class GuideActivity extends BaseActivity {

    private PreviewIndicator indicator;
    private ViewPager view_pager;
    /**
     * Page order runs guide 3, 2, 1; the handler also uses this length to wrap.
     */
    private int[] imgs = new int[]{
            R.drawable.guibianjia_guide_3,
            R.drawable.guibianjia_guide_2,
            R.drawable.guibianjia_guide_1,
    };

    private GuideHandler handler = new GuideHandler(this);

    @Override
    public int setLayoutId() {
        return R.layout.activity_guide;
    }

    private AgreementDialog serviceDialog;
    private boolean isAgree = true;

    @Override
    public void initData() {
        Boolean showService = PreferenceStore.getBoolean(GuideActivity.this, SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(GuideActivity.this)), true);
        Logger2.d("SampleCo-App", "GuideActivity：showService = " + showService);
        if (showService) {//没点同意
            showDialog();
        }

        float padding = getResources().getDimension(R.dimen._16dp);
        List<ImageView> views = new ArrayList<>();
        for (int img : imgs) {
            ImageView iv = new ImageView(this);
            // CENTER_INSIDE keeps each image whole, scaling it down only when it is larger than
            // the page.
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setImageResource(img);
            iv.setPadding(0, 0, 0, 0);
            views.add(iv);
        }
        view_pager.setAdapter(new GuidePagerAdapter(views));
        // First automatic advance after 5000 ms.
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    private void showDialog() {
        CustomFirstEntryPopup firstEntryPopup = new CustomFirstEntryPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    // Only a positive answer is reported to MobSDK; a negative one does nothing
                    // here.
                    MobSDK.submitPolicyGrantResult(true);
                }
            }
        });
        new PopupBuilder.Builder(this)
                .enableDrag(false)
                .interceptTouch(true)
                .autoFocus(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(firstEntryPopup)
                .show();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        View topView = findViewById(R.id.ll_top);
        ImmersionBar.with(this).titleBar(topView)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.qmui_config_color_transparent)
                .fitsSystemWindows(false)
                .init();

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (PreviewIndicator) findViewById(R.id.indicator);
        findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date date = new Date(System.currentTimeMillis());
                final String versionName = AppHelper.getVersionName(GuideActivity.this);
                // Marks the first launch for this version as done so the flag is stored before
                // Main6Activity starts.
                PreferenceStore.putBoolean(GuideActivity.this, SPKey.FIRST_LOGIN.getKey(versionName), false);
                Intent intent = new Intent(GuideActivity.this, Main6Activity.class);
                startActivity(intent);
                finish();
                long time = new Date(System.currentTimeMillis()).getTime() - date.getTime();
                Logger2.d("initThirdSdk1", "时间差" + time + "ms");
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Removing the pending message before queuing a new one keeps a single advance
                // pending; the handler's own setCurrentItem lands here too, which is what keeps
                // the cycle going.
                handler.removeMessages(1);
                indicator.setSelected(i);
                Logger2.log("onPageSelected:" + i);
                handler.sendEmptyMessageDelayed(1, 5 * 1000);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public class GuidePagerAdapter extends PagerAdapter {

        private List<ImageView> views;

        public GuidePagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list means zero pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The ImageViews are built once and reused, so the same view is added and removed as
            // its page enters and leaves.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its view, so an identity check matches them.
            return view == o;
        }
    }

    /**
     * Static with a weak reference, so a queued message doesn't keep a destroyed activity alive;
     * messages arriving after it is collected are dropped.
     */
    public static class GuideHandler extends Handler {
        public final WeakReference<GuideActivity> activityRef;

        public GuideHandler(GuideActivity activityRef) {
            this.activityRef = new WeakReference<GuideActivity>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            GuideActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    int i = activity.view_pager.getCurrentItem();
                    ++i;
                    // Wraps around: on the third of three pages, i becomes 3, which is at least
                    // the length 3, so it resets to 0.
                    if (i >= activity.imgs.length) {
                        i = 0;
                    }
                    activity.view_pager.setCurrentItem(i);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            // Passing null clears every pending message and callback, so no advance fires after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
