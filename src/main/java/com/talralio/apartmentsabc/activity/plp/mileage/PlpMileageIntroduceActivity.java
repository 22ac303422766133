/*
 * Shows one image, whose URL arrives under the img_url extra that newInstance puts on the intent.
 * The screen has a header whose left button closes it. initView binds the views, registers for
 * events and styles the status bar. initData fetches the bitmap and resizes the image view so the
 * picture keeps its aspect ratio at the container's width. onDestroy unregisters from the event
 * bus and releases the bindings.
 */
package com.talralio.apartmentsabc.activity.plp.mileage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlpMileageIntroduceActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    private Unbinder mUnbinder;
    private ServerApi mApi;

    @BindView(2131362860)
    ImageView imageView;

    @BindView(2131362811)
    HomeHeaderView mHeaderView;
    @BindView(2131365835)
    RelativeLayout mRLStickyBg;


    //图片链接
    private String mPath;

    /**
     * Puts the URL under the same key that initData reads back.
     */
    public static void newInstance(Context context,String url) {
        context.startActivity(new Intent(context, PlpMileageIntroduceActivity.class).putExtra("img_url", url));
    }

    @Override
    public int setLayoutId() {
        return 2131558742;
    }

    @Override
    public void initData() {
        mPath = getIntent().getStringExtra("img_url");
        // Skips the fetch when the view is not bound or no URL was passed.
        if (null != imageView && !TextUtils.isEmpty(mPath)) {
            ImageUtil.fetchUrlBitmap(this, mPath, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    //按容器宽度等比计算图片高度
                    int stickyWidth = 0;
                    // Uses the container's measured width once layout has happened, else a fixed
                    // dimension resource.
                    if(mRLStickyBg.getWidth() > 0){
                        stickyWidth = mRLStickyBg.getWidth();
                    }else{
                        stickyWidth = (int) getResources().getDimension(R.dimen._335dp);
                    }
                    if(bitmap!=null&&!bitmap.isRecycled()){
                        // Multiplies before dividing to keep integer precision, e.g. width 670
                        // with a 1000x2000 bitmap gives height 1340.
                        int height = stickyWidth * bitmap.getHeight() / bitmap.getWidth();
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, height);
                        // Width fills the parent while the height is the computed value, so the
                        // image is not distorted.
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        IEventBus.register(this);
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mApi = new ServerApi(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so this activity stops receiving events after
        // destruction.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_QUERY_MILEAGE": {

            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // Header's left button closes the screen.
        finish();
    }
}
