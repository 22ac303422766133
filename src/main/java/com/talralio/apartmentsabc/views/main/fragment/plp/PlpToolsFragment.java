/*
 * Shows a tools page made of a header banner whose height follows screen width and a grid of tiles
 * that open feature screens. initView binds the views and sizes the header, and initData asks
 * PlpApi for banner data with this fragment as the listener. onGetPlpBanners stores the result and
 * loads its image. A banner tap then acts on the stored info according to its action type, while
 * tile taps log an analytics event and open a screen; some tiles first require a user id and call
 * loginPopup without one. onDestroy releases the bindings made in initView.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.formula.CommonFormulaActivity;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.PlpToolsBannerInfo;
import com.talralio.common.listener.plp.OnGetPlpBannersListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.Logger2;
import unnamed.AnalyticsTracker;

import www.linwg.org.lib.LCardView;

public class PlpToolsFragment extends MyFragment implements OnGetPlpBannersListener {


    /**
     * Bound in initView, which also resizes this card and registers it as the status bar's title
     * bar.
     */
    @BindView(R.id.root_actionbar)
    LCardView mRootActionbar;
    @BindView(R.id.img_tool_bar)
    ImageView mImgToolBar;

    private Unbinder unbinder;
    private PlpApi mPlpApi;
    /**
     * Null until onGetPlpBanners runs, and again if it delivers null; banner taps do nothing while
     * it is null.
     */
    private PlpToolsBannerInfo mBannerInfo;

    public static PlpToolsFragment newInstance() {
        return new PlpToolsFragment();
    }

    @Override
    public void initData() {
        // The banner reply comes back through onGetPlpBanners, because this fragment is passed as
        // the listener.
        mPlpApi = new PlpApi(mActivity);
        mPlpApi.getPlpBanners(this);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Binding must come first, because the following lines use mRootActionbar.
        unbinder = ButterKnife.bind(this, view);
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(mRootActionbar).fitsSystemWindows(false).init();
        // The header keeps a 750:372 width-to-height ratio: on a 1080-pixel-wide screen, 1080 /
        // 750 * 372 = 535.68, truncated to 535.
        int[] size = ScreenUtils.getScreenSize(mActivity, true);
        float width = size[0];
        int height = (int) (width / 750f * 372);
        Logger2.d("height = " + height);
        // Only the layout params are changed, so the new height takes effect at the next layout
        // pass.
        mRootActionbar.getLayoutParams().height = height;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_plp_tools;
    }

    /**
     * The banner and the upper tiles share this handler and are told apart by view id; for tiles
     * behind a login check, getUsrId returning null or empty leads to loginPopup.
     */
    @OnClick({R.id.img_tool_bar, R.id.fl_take_question, R.id.fl_wrong_book, R.id.fl_question, R.id.fl_ar, R.id.fl_ocr})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_tool_bar:
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_banner", "工具-banner图");
                if (mBannerInfo != null) {
                    int action_type = mBannerInfo.getAction_type();
                    // The URI is entity-decoded below in a fixed order; &amp; is replaced first,
                    // so "&amp;lt;" becomes "&lt;" and then "<".
                    String web_url = mBannerInfo.getUri();
                    //替换&lt; &gt;
                    web_url = web_url.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
                    // &nbsp; is removed outright, not turned into a space.
                    web_url = web_url.replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

                    // Type 1 opens the decoded URL in BaseWebActivity with an empty title.
                    if (action_type == 1) {//web
                        Intent intent = new Intent(mActivity, BaseWebActivity.class);
                        intent.putExtra("web_url", web_url);
                        intent.putExtra("activity_title", "");
                        startActivity(intent);
                    } else if (action_type == 2) {

                        // Type 2 hands the URL to whatever app can view it; when none can, the tap
                        // is only logged.
                        Uri uri = Uri.parse(web_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger2.d("no activity for banner uri: " + e.getMessage());
                        }
                    } else if (action_type == 3) {
                        // Type 3 picks a link by which of two packages is installed:
                        // getTaobao2_uri if the first is, else getTmall2_uri if the second is. It
                        // falls back to the decoded web URL when neither package is present or the
                        // chosen link is empty.
                        boolean isTaobaoInstall = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
                        boolean isTmallInstall = AppHelper.isPackageInstalled(mActivity, "com.tmall.wireless");
                        String taobaoUrl = "";
                        if (isTaobaoInstall) {
                            taobaoUrl = mBannerInfo.getTaobao2_uri();
                        } else if (isTmallInstall) {
                            taobaoUrl = mBannerInfo.getTmall2_uri();
                        }
                        if (TextUtils.isEmpty(taobaoUrl)) {
                            taobaoUrl = web_url;
                        }
                        // The getTmall2_uri and getJd_uri links are passed along as well,
                        // whichever primary link was chosen.
                        AlibcTaokeUtils.getInstance().openLink(mActivity, taobaoUrl, mBannerInfo.getTmall2_uri(), mBannerInfo.getJd_uri());
                    } else if (action_type == 5) {
                        boolean isTaobaoInstall = AppHelper.isPackageInstalled(mActivity, "com.taobao.taobao");
                        boolean isTmallInstall = AppHelper.isPackageInstalled(mActivity, "com.tmall.wireless");
                        String tianmaoUrl = "";
                        if (isTaobaoInstall) {
                            tianmaoUrl = mBannerInfo.getTaobao2_uri();
                        } else if (isTmallInstall) {
                            tianmaoUrl = mBannerInfo.getTmall2_uri();
                        }
                        if (TextUtils.isEmpty(tianmaoUrl)) {
                            tianmaoUrl = web_url;
                        }
                        AlibcTaokeUtils.getInstance().openLink(mActivity, tianmaoUrl, mBannerInfo.getTmall2_uri(), mBannerInfo.getJd_uri());
                    }
                }
                break;
            case R.id.fl_take_question://拍照搜题
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_take-and-search", "工具-拍照搜题");
                jump(QuestionCamActivity.class, false);
                break;
            case R.id.fl_wrong_book://云端错题本
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_wrong-book", "工具-云端错题本");
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(NewQuestionActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            case R.id.fl_question://题库百科
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_question-bank", "工具-题库百科");
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(SubWikiActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            case R.id.fl_ar://制作AR图片
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_ar", "工具-制作AR图片");
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(ARActivity.class, false);
                } else {
                    loginPopup();
                }

                break;
            case R.id.fl_ocr://文字识别
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_ocr", "工具-文字识别");
                if (!TextUtils.isEmpty(getUsrId())) {
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(), 5);
                } else {
                    loginPopup();
                }
                break;
        }
    }

    /**
     * Lower tiles: the dictionary, Chinese classics and translation tiles open without a login,
     * while oral practice and formulas require a user id.
     */
    @OnClick({R.id.fl_foreign_dictionary, R.id.fl_translation, R.id.fl_chinese_classics, R.id.fl_oral_practice, R.id.fl_formula_s})
    public void onBottomViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_foreign_dictionary://外语词典
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_foreign-dictionary", "工具-学习-外语词典");
                jump(ForeignStudyActivity.class, false);
                break;
            case R.id.fl_oral_practice://练口算
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_oral-practice", "工具-学习-练口算");
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(OralActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            case R.id.fl_formula_s://常用公式按钮
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_formula", "工具-学习-常用公式按钮");
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(CommonFormulaActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            case R.id.fl_chinese_classics://汉语国学
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_chinese-classics", "工具-学习-汉语国学");
                jump(ChineseStudyActivity.class, false);
                break;
            case R.id.fl_translation://文章翻译
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_translation", "工具-学习-文章翻译");
                jump(TranslateActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if initView never ran, so it is checked before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGetPlpBanners(PlpToolsBannerInfo info) {
        // Stored even when null, so a null reply clears any earlier banner and disables banner
        // taps.
        mBannerInfo = info;
        if (info != null) {
            ImageUtil.loadUrlImageForActivity(mActivity, info.getImage_uri().replaceAll("\\\\", ""), mImgToolBar);
        }
    }
}
