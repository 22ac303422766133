/*
 * Shows the details of one label template. initData reads the template id from the launching
 * intent and asks PlpApi for both the details and a recommendation list, with this activity as the
 * listener for each. onGetPlpTemplateDetails keeps the result in mTemplateDetailsBean and fills
 * the banner, thumbnails, paper info, creator and text fields. onGetPlpTemplateRecommend filters
 * the list into a horizontal adapter, and tapping a recommendation repeats both requests, so this
 * same screen reloads with another template. The share, edit, buy and print actions read
 * mTemplateDetailsBean. Printing shows a machine-switch popup, or, once permission is granted,
 * stores the bean, saves its print image as a temp PNG and opens PlpPrintActivity.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.adapter.plp.PlpTemplateRecommendAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.main.fragment.home.INestedScrollView;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PLpDetailsConner;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PlpShareDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.TemplateDetailsBean;
import com.talralio.common.bean.plp.TemplateRecommendBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.plp.OnGetPlpTemplateDetailsListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateRecommendListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;
import com.yc.video.R;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * PLP 模板详情
 */
public class PlpTemplateDetailsActivity extends BaseActivity implements OnGetPlpTemplateDetailsListener,OnGetPlpTemplateRecommendListener,
        PlpTemplateRecommendAdapter.OnRecommendItemClickListener,PlatformActionListener{
    /**
     * Set by ButterKnife.bind in initView and used in onDestroy to clear every bound view field.
     */
    private Unbinder unbinder;

    /**
     * Handed to ImmersionBar as the title bar, so the action bar is laid out below the status bar.
     */
    @BindView(R.id.root_actionbar)View mRootActionbar;

    @BindView(R.id.img_close)ImageView mImClose;
    @BindView(R.id.img_share)ImageView mImShare;

    /**
     * Scrolled back to the top each time a new details response arrives.
     */
    @BindView(R.id.scrollView)INestedScrollView mScrollView;
    /**
     * Receives one BannerInfo for each effect image URL of the current template.
     */
    @BindView(R.id.plp_details_banner) PLpDetailsConner mBanner;
    @BindView(R.id.img_thumb)ImageView mImgThumb;
    @BindView(R.id.img_theme)ImageView mImgTheme;
    @BindView(R.id.tv_bg_color)TextView mTvBgColor;
    @BindView(R.id.tv_bg_norm)TextView mTvBgNorm;
    @BindView(R.id.tv_label)TextView mTvLabelType;
    @BindView(R.id.img_create_icon)ImageView mImgCreateImg;
    @BindView(R.id.tv_create_name)TextView mTvCreateName;
    @BindView(R.id.tv_create_time)TextView mTvCreateTime;
    @BindView(R.id.tv_title)TextView mTvTitle;
    @BindView(R.id.tv_desc)TextView mTvDesc;
    @BindView(R.id.tv_edit)TextView mTvEdit;

    /**
     * Horizontal strip of recommended templates. Its adapter holds only the first effect image URL
     * of each item that is shown.
     */
    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    private PlpTemplateRecommendAdapter mAdapter;

    /**
     * After filtering it stays index-aligned with the adapter's URL list, so a click position maps
     * back to the matching template id.
     */
    private List<TemplateRecommendBean> mRecommendList;
    /**
     * Last details received. It is null until the first response arrives, and null again after a
     * failed load. The share, edit and buy actions return early while it is null.
     */
    private TemplateDetailsBean mTemplateDetailsBean;

    private PlpApi mPlpApi;

    /**
     * Puts the id under the "plp_templateId" extra. initData reads it back and gets 0 when the
     * extra is absent.
     */
    public static void launch(Context context,int templateId){
        Intent intent = new Intent(context,PlpTemplateDetailsActivity.class);
        intent.putExtra("plp_templateId",templateId);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_plp_template_details;
    }

    @Override
    public void initData() {
        mPlpApi = new PlpApi(this);
        int templateId = getIntent().getIntExtra("plp_templateId",0);

        // The loading indicator is dismissed only in onGetPlpTemplateDetails, never by the
        // recommendation callback.
        showLoading(false);
        // 获取模板详情接口
        mPlpApi.getPlpTemplateDetails(templateId,this);

        // 获取推荐模板接口
        mPlpApi.getPlpTemplateRecommend(0,this);
    }

    @Override
    public void initListener() {
        // mAdapter is created in initView, so this method must run after initView or mAdapter is
        // still null here.
        mAdapter.setOnRecommendItemClickListener(this);
    }

    @Override
    public void initView() {
        // Must run before any bound view field is read, because the binding fills those fields.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.color_main_theme)
                .statusBarDarkFont(false)
                .titleBar(mRootActionbar)
                .fitsSystemWindows(false)
                .init();

        // fitsSystemWindows is false, so the close and share icons would sit under the status bar.
        // Their top margin is set to its height instead. setMargins also sets the left, right and
        // bottom margins to 0.
        int barHeight = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams)mImClose.getLayoutParams();
        closeLayoutParams.setMargins(0,barHeight,0,0);
        mImClose.setLayoutParams(closeLayoutParams);

        RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams)mImShare.getLayoutParams();
        shareLayoutParams.setMargins(0,barHeight,0,0);
        mImShare.setLayoutParams(shareLayoutParams);


        // 推荐模板列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; onGetPlpTemplateRecommend later supplies the URLs through setList.
        mAdapter = new PlpTemplateRecommendAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        // Reacts only to request code 10001 with RESULT_OK. It then runs the same printer flow as
        // the print button, plus a checkDeviceAvailable gate.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // A ready machine leads to the machine-switch popup instead of printing. The popup
                // cannot be dismissed by touching outside it.
                if (PrinterHelper.getInstance().isMachineReady(this)) {
                    CustomSwitchMachinePopup listPopup = new CustomSwitchMachinePopup(PlpTemplateDetailsActivity.this,
                            103);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(PlpTemplateDetailsActivity.this);
                    builder.dismissOnTouchOutside(false);
                    builder.asCustom(listPopup).show();
                } else {
                    if(!PrinterHelper.getInstance().checkDeviceAvailable(this)){
                        return;
                    }
                    if(mTemplateDetailsBean == null){
                        return;
                    }

                    // Nothing happens unless the callback receives true for permission request 2.
                    PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean v) {
                            if(v){
                                // The stored print entity is first written as null and then as the
                                // current bean, both under the same key.
                                PreferenceStore.putObject(PlpTemplateDetailsActivity.this,
                                        SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), null);
                                PreferenceStore.putObject(PlpTemplateDetailsActivity.this,
                                        SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), mTemplateDetailsBean);

                                String printImg = mTemplateDetailsBean.getPrint_image();
                                // The print image path is resolved to a full URL through
                                // ApiUrls.getUploadUrl. PlpPrintActivity opens only inside the
                                // bitmap callback, after the image has been written to a new temp
                                // PNG file.
                                ImageUtil.fetchUrlBitmap(PlpTemplateDetailsActivity.this, ApiUrls.getUploadUrl(printImg), new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        ImageUtils.saveBitmapToFile(bitmap,TempFileUtils.createPlpTempFile(),Bitmap.CompressFormat.PNG,false);

                                        PlpPrintActivity.launch(PlpTemplateDetailsActivity.this,-1L);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    @OnClick({R.id.img_close,R.id.img_share,R.id.tv_edit,R.id.tv_buy_template,R.id.tv_print})
    public void onViewClick(View v) {
        // Repeated taps caught by isFastClick end here, before any action is taken.
        if(ClickUtils.isFastClick(v)){
            return ;
        }

        switch (v.getId()){

            case R.id.img_share: // 分享
            {
                if(mTemplateDetailsBean == null){
                    return;
                }

                PlpShareDialog plpShareDialog = new PlpShareDialog(this, new PlpShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareClick(String platform) {
                        // The URL is read when a platform is tapped, so it always belongs to the
                        // template shown at that moment.
                        String shareUri = mTemplateDetailsBean.getShare_uri();
                        // share_uri arrives with HTML-escaped ampersands, e.g. "a=1&amp;b=2"
                        // becomes "a=1&b=2".
                        shareUri = shareUri.replace("&amp;","&");

                        // Shares the first effect image, or an empty string when the list is null
                        // or empty.
                        List<String> effectUri = mTemplateDetailsBean.getEffect_uri();
                        ShareUtil.shareWebPageWithImageUrl(platform,shareUri,
                                mTemplateDetailsBean.getTitle(),
                                mTemplateDetailsBean.getDesc(),
                                (effectUri != null && !effectUri.isEmpty()) ? effectUri.get(0) : "",
                                PlpTemplateDetailsActivity.this);
                    }
                });

                PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                builder.asCustom(plpShareDialog).show();
            }

            break;

            case R.id.img_close: // 返回
                finish();

            break;

            case R.id.tv_edit: // 编辑
            {
                if(mTemplateDetailsBean == null){
                    return;
                }

                // Opens the editor with 0 and this template's label_id.
                PlpEditorActivity.launch(this,0,mTemplateDetailsBean.getLabel_id());
            }

            break;

            case R.id.tv_buy_template: // 购买纸张
            {
                if(mTemplateDetailsBean == null){
                    return;
                }

                // Buying needs both the details and their paper info. The paper's buy_uri is
                // opened in the shop activity, with an empty string as the second argument.
                TemplateDetailsBean.PaperInfoBean paperInfoBean = mTemplateDetailsBean.getPaper_info();
                if(paperInfoBean == null){
                    return;
                }

                String buyUri = paperInfoBean.getBuy_uri();
                YouZanShopActivity.newInstance(this,buyUri,"");
            }

            break;

            case R.id.tv_print: // 打印
            {
                // The whole print action depends on checkPrintReady; when it returns false, this
                // tap does nothing further.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().isMachineReady(this)) {
                        CustomSwitchMachinePopup listPopup = new CustomSwitchMachinePopup(PlpTemplateDetailsActivity.this,
                                103);
                        PopupBuilder.Builder builder = new PopupBuilder.Builder(PlpTemplateDetailsActivity.this);
                        builder.dismissOnTouchOutside(false);
                        builder.asCustom(listPopup).show();
                    }else {
                        // This null check sits inside the not-ready branch only, so the
                        // machine-switch popup can appear before details have loaded.
                        if (mTemplateDetailsBean == null) {
                            return;
                        }
                        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean v) {
                                if (v) {
                                    // Same store, fetch, save and launch sequence as in
                                    // onActivityResult.
                                    PreferenceStore.putObject(PlpTemplateDetailsActivity.this,
                                            SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), null);
                                    PreferenceStore.putObject(PlpTemplateDetailsActivity.this,
                                            SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), mTemplateDetailsBean);

                                    String printImg = mTemplateDetailsBean.getPrint_image();
                                    ImageUtil.fetchUrlBitmap(PlpTemplateDetailsActivity.this, ApiUrls.getUploadUrl(printImg), new OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap bitmap) {
                                            ImageUtils.saveBitmapToFile(bitmap, TempFileUtils.createPlpTempFile(), Bitmap.CompressFormat.PNG, false);

                                            PlpPrintActivity.launch(PlpTemplateDetailsActivity.this, -1L);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }

            break;
        }
    }

    // 获取模板详情
    @Override
    public void onGetPlpTemplateDetails(TemplateDetailsBean templateDetailsBean) {
        // Assigned before the null check. A failed load therefore also drops the previously shown
        // template, and the actions stay disabled until a later success.
        mTemplateDetailsBean = templateDetailsBean;

        if(mTemplateDetailsBean == null){
            showToast("数据加载失败");
        }else {
            // 重置滚动
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });

            // The recommendation strip is reset to its first item as well.
            mRecyclerView.smoothScrollToPosition(0);

            // 轮播图
            List<String> list = mTemplateDetailsBean.getEffect_uri();
            List<BannerInfo> bannerList = new ArrayList<>();
            // Builds one BannerInfo per URL, in the same order as the list.
            for(String url:list){
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.setImage_uri(url);
                bannerList.add(bannerInfo);
            }
            mBanner.setBannerImages(bannerList);

            // 图标
            float radius = getResources().getDimension(com.baidu.ocr.ui.R.dimen._12dp);

            float height = getResources().getDimension(com.baidu.ocr.ui.R.dimen._36dp);
            final String thumbUri = mTemplateDetailsBean.getThumb_uri();
            if(!TextUtils.isEmpty(thumbUri)){
                // The rounded bitmap is fetched only to learn the image's aspect ratio. The view
                // is then loaded again from the same URL at the computed size.
                ImageUtil.fetchRoundedBitmap(this, thumbUri, (int)radius, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if(bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            // Keeps the aspect ratio at a fixed height, using integer division.
                            // For example, a height of 108 px with a 300x150 bitmap gives
                            // 108*300/150 = 216. The size guard above prevents division by zero.
                            int width = (int)height * bitmap.getWidth() /bitmap.getHeight();
                            ImageUtil.loadRoundedImageSized(PlpTemplateDetailsActivity.this, thumbUri, mImgThumb, width, (int)height, (int)radius);
                        }
                    }
                });
            }

            // 纸张信息
            final TemplateDetailsBean.PaperInfoBean paperInfoBean = mTemplateDetailsBean.getPaper_info();
            if(paperInfoBean != null){
                final String paperThumbUri = paperInfoBean.getImage_uri();
                if(!TextUtils.isEmpty(paperThumbUri)){
                    // Same ratio-preserving load as the template thumbnail, this time for the
                    // paper image in mImgTheme.
                    ImageUtil.fetchRoundedBitmap(this, paperThumbUri, (int)radius, new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            if(bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                int width = (int)height * bitmap.getWidth() /bitmap.getHeight();
                                ImageUtil.loadRoundedImageSized(PlpTemplateDetailsActivity.this, paperThumbUri, mImgTheme, width, (int)height, (int)radius);
                            }
                        }
                    });
                }

                // 背景颜色
                String backName = paperInfoBean.getTitle();
                String backOcr = paperInfoBean.getOcr();
                // Shown as "title / ocr". A null part appears as the text "null", because that is
                // how string concatenation renders it.
                mTvBgColor.setText(backName + " / " + backOcr);

                // 纸张规格
                String paperName = paperInfoBean.getNorm(); // 尺寸
                String paperOcr = paperInfoBean.getCode();
                mTvBgNorm.setText(paperName + " / " + paperOcr);
            }

            // 有创建用户（user_id 非空且非 "0"）时才显示编辑
            String labelUserId = mTemplateDetailsBean.getUser_id();
            // A user_sign of 1 is handled like having no creator, for both the avatar and the
            // name.
            int userSign = mTemplateDetailsBean.getUser_sign();
            boolean currentUser = false;
            if(!TextUtils.isEmpty(labelUserId) && !"0".equals(labelUserId)){
                currentUser = true;
            }

            TemplateDetailsBean.UserInfBean userInfBean = mTemplateDetailsBean.getUser_info();
            String name = "";
            if(userInfBean != null){

                // Uses the default avatar when there is no creator id or user_sign is 1. Otherwise
                // the profile image is loaded as a circle with a placeholder. An empty URL loads
                // nothing, so the view keeps its previous image.
                if(!currentUser || userSign == 1){
                    mImgCreateImg.setImageResource(R.mipmap.ic_default_user_icon);
                }else {
                    final String headImgUrl = userInfBean.getProfile_image_url(); // 头像
                    if (!TextUtils.isEmpty(headImgUrl)) {
                        ImageUtil.loadUrlImageCircleWithPlaceholder(PlpTemplateDetailsActivity.this, headImgUrl, mImgCreateImg, R.mipmap.default_iconbg);
                    }
                }

                name = userInfBean.getScreen_name();
                if(!currentUser || userSign == 1){
                    // The fixed official name replaces the screen name in the same cases that get
                    // the default avatar.
                    name = "星云官方";
                }else {
                    if(TextUtils.isEmpty(name)){
                        name = "";
                    }
                }
            }else {
                // With no user_info at all, the default avatar and official name are used whatever
                // user_id says.
                mImgCreateImg.setImageResource(R.mipmap.ic_default_user_icon);
                name = "星云官方";
            }
            mTvCreateName.setText(name);

            // 时间
            long createTime = mTemplateDetailsBean.getCreate_time();
            // create_time is in seconds and is scaled to milliseconds before formatting. For
            // example, 1,000 becomes 1,000,000.
            String date = AppHelper.formatMillis(createTime * 1000,"yyyy/MM/dd");
            mTvCreateTime.setText(date);

            // 分类、标题、描述
            String labelType = mTemplateDetailsBean.getCate_name();
            // A null or empty category, title or description is turned into an empty string before
            // setText.
            if(TextUtils.isEmpty(labelType)){
                labelType = "";
            }
            mTvLabelType.setText(labelType);

            String title = mTemplateDetailsBean.getTitle();
            if(TextUtils.isEmpty(title)){
                title = "";
            }
            mTvTitle.setText(title);

            String desc = mTemplateDetailsBean.getDesc();
            if(TextUtils.isEmpty(desc)){
                desc = "";
            }
            mTvDesc.setText(desc);

            // Edit visibility depends only on currentUser; user_sign plays no part here.
            mTvEdit.setVisibility(currentUser ? View.VISIBLE : View.GONE);
        }

        // Runs on both the success path and the failure path, so the indicator shown before the
        // request is always dismissed.
        disLoading();
    }

    // 获取推荐模板列表数据
    @Override
    public void onGetPlpTemplateRecommend(List<TemplateRecommendBean> list) {
        // Replaced even when the response is null or empty. In that case the adapter keeps its old
        // items, and clicks are ignored by onRecommendItemClick.
        mRecommendList = list;
        if(mRecommendList != null && mRecommendList.size() > 0){

            List<String> tempList = new ArrayList<>();
            List<TemplateRecommendBean> shownList = new ArrayList<>();

            for(TemplateRecommendBean bean:mRecommendList){
                // 效果图
                List<String> bannerList = bean.getEffect_imgs();
                // Items without effect images are dropped from both lists, which keeps their
                // indexes aligned. For example, A (2 images), B (none), C (1) yields adapter URLs
                // [A's first, C's first] and mRecommendList [A, C].
                if(bannerList != null && bannerList.size() > 0){
                    // 取首张图片
                    tempList.add(bannerList.get(0));
                    shownList.add(bean);
                }
            }

            mRecommendList = shownList;
            mAdapter.setList(tempList);
        }
    }

    @Override
    public void onRecommendItemClick(int position) {
        if(mRecommendList != null && mRecommendList.size() > 0){
            // position indexes the filtered list, which lines up with the adapter rows.
            int templateId = mRecommendList.get(position).getId();

            // Repeats the initData requests. Both responses come back to this same activity, which
            // redraws in place.
            showLoading(false);
            // 获取模板详情接口
            mPlpApi.getPlpTemplateDetails(templateId,this);
            // 获取推荐模板接口
            mPlpApi.getPlpTemplateRecommend(0,this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if initView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * This and the next two overrides are PlatformActionListener callbacks for the activity passed
     * to ShareUtil. Each one only shows a toast.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    /**
     * Returns the current details from any holder of the activity. It may be null before loading
     * finishes or after a failure.
     */
    public static TemplateDetailsBean getTemplateDetails(PlpTemplateDetailsActivity activity) {
        return activity.mTemplateDetailsBean;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
