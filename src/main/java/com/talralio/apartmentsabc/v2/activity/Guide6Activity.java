/*
 * Full-screen guide page shown before the main screen. initView fits a guide image to the display.
 * Half a second after initData, the page shows a first-entry agreement popup if the versioned
 * SERVICE_AGREE flag asks for it, then reveals the skip button. Any answer in the popup starts a
 * 3.3 s countdown that updates the timer label and calls goHome when it ends. Tapping skip or the
 * timer label cancels the countdown and calls goHome at once, and the back key is swallowed.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.dialog.CustomFirstEntryPopup;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.Date;

import unnamed.ClickUtils;
import unnamed.DensityUtils2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class Guide6Activity extends BaseActivity {

    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.ll_final_view)
    LinearLayout mLlFinalView;
    @BindView(R.id.image_view6)
    ImageView mImageView6;
    @BindView(R.id.tv_countDownTimer)
    TextView tvCountDownTimer;

    private Unbinder unbinder;
    private CountDownTimer countDownTimer;

    @Override
    public int setLayoutId() {
        return R.layout.activity_guide6;
    }

    @Override
    public void initData() {

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 500 ms later; by then onDestroy may have unbound the views,
                // which nulls mTvJump, so it stops.
                if (mTvJump == null) {
                    return;
                }
                // Defaults to true, so a missing key shows the popup; the key is built from the
                // app's version name, so each version asks again.
                Boolean showService = PreferenceStore.getBoolean(Guide6Activity.this, SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(Guide6Activity.this)), true);
                Logger2.d("SampleCo-App", "GuideActivity：showService = " + showService);
                if (showService) {
                    showDialog();
                }
                mTvJump.setVisibility(View.VISIBLE);

            }
        }, 500);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(Guide6Activity.this).
                titleBar(mLlFinalView)
                .statusBarDarkFont(false).
                statusBarColor(R.color.qmui_config_color_transparent).
                fitsSystemWindows(false)
                .init();
        int top = ScreenUtils.getStatusBarHeight(this);
        mLlFinalView.setPadding(0, top, 0, 0);

        int screenHeight = ScreenUtils.getScreenSize(this, true)[1];
        int bottom = DensityUtils2.dp2px(72f);
        // Targets four fifths of the screen height minus 72dp, e.g. a 2000 px screen where 72dp is
        // 216 px gives 1600 - 216 = 1384 px.
        int height = (screenHeight * 4 / 5) - bottom;
        Logger2.d("height = " + height);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guide6);
        // Falls back to the _400dp dimension when the computed height is zero or negative.
        if (height <= 0) {
            height = (int) getResources().getDimension(R.dimen._400dp);
        }
        if (bitmap != null) {
            // The width keeps the bitmap's aspect ratio: a 1080x1920 bitmap at height 1384 gets
            // 1080*1384/1920 = 778 px after integer division.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (bitmap.getWidth() * height) / bitmap.getHeight(), height);
            mImageView6.setLayoutParams(layoutParams);
            mImageView6.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the delayed runnable checks before using them.
        unbinder.unbind();

        // Cancelling here keeps onFinish from calling goHome after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 处理回退事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the page is left only through skip, the timer label or the
        // countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_jump, R.id.tv_countDownTimer})
    public void onViewClick() {
        // Taps on either view are checked against the tv_jump id.
        if (ClickUtils.isFastClick(R.id.tv_jump)) {
            return;
        }
        // Stopping the timer first keeps its onFinish from calling goHome a second time.
        stopTimer();
        goHome();
    }

    private void goHome() {
        Logger2.d("进入app");
        Date date = new Date(System.currentTimeMillis());
        final String versionName = AppHelper.getVersionName(Guide6Activity.this);
        // Marks the first launch for this version as done before leaving for Main6Activity.
        PreferenceStore.putBoolean(this, SPKey.FIRST_LOGIN.getKey(versionName), false);
        Intent intent = new Intent(Guide6Activity.this, Main6Activity.class);
        startActivity(intent);
        // Logs how long storing the flag and starting the activity took.
        long time = new Date(System.currentTimeMillis()).getTime() - date.getTime();
        Logger2.d("initThirdSdk1", "时间差" + time + "ms");
        finish();
    }

    private void showDialog() {
        CustomFirstEntryPopup firstEntryPopup = new CustomFirstEntryPopup(this, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean item) {
                if (item) {
                    MobSDK.submitPolicyGrantResult(true);
                }
                // Starts whatever the answer; the label shows whole seconds left, e.g. 3300 ms
                // remaining shows 3s, and onFinish goes home.
                countDownTimer = new CountDownTimer(3300, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvCountDownTimer.setText("跳过" + (millisUntilFinished / 1000) + "s");
                    }

                    @Override
                    public void onFinish() {
                        goHome();
                        cancel();
                    }
                };
                countDownTimer.start();
            }
        });
        // The popup can't be dragged, dismissed with back or dismissed by touching outside, so it
        // stays until the user answers.
        new PopupBuilder.Builder(this)
                .enableDrag(false)
                .interceptTouch(true)
                .autoFocus(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(firstEntryPopup)
                .show();
    }

    /**
     * Nulls the reference so onDestroy doesn't cancel the same timer again.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
