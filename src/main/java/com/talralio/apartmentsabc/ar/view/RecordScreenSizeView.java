/*
 * Masks the screen into one of four recording frame shapes by animating the heights of a top and a
 * bottom panel from an inflated layout. Every constructor calls initView, which finds the panels
 * and caches the real display size and the fixed bottom height. setScreenType turns the chosen
 * shape into two target heights and hands them to animateTopPanel and animateBottomPanel. Each of
 * those runs a ValueAnimator that rewrites the panel's layout height on every frame.
 */
package com.talralio.apartmentsabc.ar.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;

public class RecordScreenSizeView extends LinearLayout {

    // 屏幕高宽
    public int screenHeight;
    public int screenWidth;

    public LinearLayout topPanel;
    public LinearLayout bottomPanel;
    public int bottomPanelHeight;

    /** 四种录屏样式 */
    public final int typeOne = 1;  // 正方形
    public final int typeTwo = 2;  // 3:4矩形
    public final int typeThree = 3;  // 9:16矩形
    public final int typeFour = 4;  // 全屏

    // 当前录屏样式
    public int screenType = typeFour;

    public RecordScreenSizeView(Context context) {
        super(context);
        initView(context);
    }

    public RecordScreenSizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordScreenSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context must be an Activity, because it is cast to reach the window manager; any other
     * Context throws ClassCastException during construction.
     */
    public final void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_screen_size, this);

        bottomPanel = findViewById(R.id.ll_bottom);
        topPanel = findViewById(R.id.ll_top);

        // 获取整个屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // getRealMetrics includes the system bars, so shape heights are computed against the whole
        // display rather than the app window.
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // Read only for the square shape, where it becomes the bottom panel's target height.
        bottomPanelHeight = (int) getResources().getDimension(R.dimen._68dp);
    }

    /**
     * Does nothing when the panel already has the target height; otherwise it animates over 500 ms
     * from the current laid-out height, which is 0 before the first layout.
     */
    public final synchronized void animateTopPanel(int height) {
        // 动画改变预览区域的高度
        int originHeight = topPanel.getHeight();
        if (originHeight != height) {
            ValueAnimator va;
            if (originHeight > 0) {
                va = ValueAnimator.ofInt(originHeight, height);
            }else{
                va = ValueAnimator.ofInt(0, height);
            }
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The cast requires the panel's parent in the inflated layout to be a
                    // RelativeLayout; setLayoutParams requests a new layout so each frame visibly
                    // resizes the panel.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topPanel.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    topPanel.setLayoutParams(params);
                }
            });
            va.setDuration(500);
            va.start();
        }
    }

    /**
     * Works the same as animateTopPanel for the bottom panel, but over 200 ms.
     */
    public final synchronized void animateBottomPanel(int height) {
        // 动画改变预览区域的高度
        int originHeight = bottomPanel.getHeight();
        if (originHeight != height) {
            ValueAnimator va;
            if (originHeight > 0) {
                va = ValueAnimator.ofInt(originHeight, height);
            }else{
                va = ValueAnimator.ofInt(0, height);
            }
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    bottomPanel.setLayoutParams(params);
                }
            });
            va.setDuration(200);
            va.start();
        }
    }

    public int getScreenType(){
        return screenType;
    }

    /**
     * screenType is stored before any work, so it stays changed even when an exception inside is
     * printed and swallowed. Any type other than 1 to 3, typeFour included, keeps both heights at
     * 0.
     */
    public void setScreenType(int type){
        screenType = type;
        try {
            int topPanelHeight = 0;
            int bottomPanelHeight = 0;
            if (type == typeOne) { // 正方形
                bottomPanelHeight = this.bottomPanelHeight;
                // The square is as tall as the screen is wide, so the top panel takes what
                // remains; on 1080x1920 with a 180px bottom panel this is 1920 - 180 - 1080 = 660.
                topPanelHeight = (screenHeight - bottomPanelHeight - screenWidth);
            }else if (type == typeTwo) { // 3:4矩形
                // Multiplying before dividing truncates only once: 1080 * 4 / 3 = 1440, so on
                // 1080x1920 the top panel is 480 and the bottom panel stays 0.
                topPanelHeight = (screenHeight - screenWidth*4/3);
            } else if (type == typeThree) { // 9:16矩形
                // On 1080x1920, 1080 * 16 / 9 = 1920, so the top panel is 0 and only taller
                // screens get a visible top band.
                topPanelHeight = (screenHeight - screenWidth*16/9);
            }
            animateTopPanel(topPanelHeight);
            animateBottomPanel(bottomPanelHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
