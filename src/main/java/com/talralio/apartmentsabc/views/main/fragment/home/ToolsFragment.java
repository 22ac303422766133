/*
 * Builds the tools tab of the home screen: a pull-to-refresh page whose header card is sized from
 * the screen width and whose tiles each open a separate feature screen. initView binds the views
 * and stores the root view, and initListener looks the tiles up in that root view, so initView
 * must run first. initListener also attaches this fragment as the click listener of each tile and
 * as the refresh listener. initData starts a refresh, and each refresh, whether automatic or
 * pulled, fetches banners from the server, fills the banner view and ends the refresh animation.
 * Several tiles first require a logged-in user id or a granted permission.
 */
package com.talralio.apartmentsabc.views.main.fragment.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;

public class ToolsFragment extends MyFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Set by initView; initListener finds every tile inside it, so it is null until initView has
     * run.
     */
    private View mRootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroy releases it, which nulls the bound view
     * fields.
     */
    private Unbinder unbinder;
    private boolean isWhiteFont = true;//顶部是否白色字体
    @BindView(R.id.toolbar)
    LCardView toolbar;
    /**
     * Filled by the onRefresh callback with the banner list returned by the server.
     */
    @BindView(R.id.banner)
    HomeConner banner;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.lv_wx_search)
    LinearLayout lvWxSearch;
    @BindView(R.id.lv_webview_print)
    LinearLayout lvWebViewPrint;

    public static ToolsFragment newInstance() {
        ToolsFragment fragment = new ToolsFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void initData() {
        // Triggers onRefresh and so the first banner load; this depends on the refresh listener
        // from initListener already being registered.
        mRefreshLayout.autoRefresh();

        //将当前版本的首页 studyMode 设置写入应用级存储
        if (getContext() != null){
            // The key is derived from the current version name, and a missing entry reads as
            // false, so on first run false is written back.
            boolean oldSP = PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
            // Writes the same value under the same key through the application context, so after
            // this call the entry always exists for this version.
            PreferenceStore.putBoolean(MyApplication.getAppInstance(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), oldSP);
        }

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; loading more is turned off.
        mRefreshLayout.setEnableLoadMore(false);

        // Each tile routes to onClick, which dispatches on the view id; a tile registered here
        // needs a matching case there, and a case without a registration here never fires.
        mRootView.findViewById(R.id.lv_sticker).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_wx_public).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_card).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_text_ocr).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_fullscreen_print).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_free_crop).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_webview_search).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_ar).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_document).setOnClickListener(this);
        mRootView.findViewById(2131364719).setOnClickListener(this);
        mRootView.findViewById(R.id.lv_search_draft).setOnClickListener(this);
    }

    @Override
    public void initView(View rootView) {
        // Binding fills the @BindView fields that the toolbar sizing below and later refresh
        // callbacks use.
        unbinder = ButterKnife.bind(this, rootView);
        this.mRootView = rootView;

        // Applies the status-bar settings to the toolbar and requests dark status-bar text,
        // without fitting system windows.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).fitsSystemWindows(false).init();

        //根据屏幕宽度按 750:372 计算高度
        int height = (int) (ScreenUtils.getScreenSize(mActivity,true)[0] / 750f * 372f);
        Logger2.d("height = "+height);
        // The height keeps a 750:372 ratio to the screen width; for example, a 1080 px wide screen
        // gives 1080 / 750 * 372 = 535.68, which is truncated to 535 px.
        toolbar.getLayoutParams().height = height;
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickUtils flags the tap as a fast repeat, so a double tap does not
        // open two screens.
        if (ClickUtils.isFastClick(view))return;
        switch (view.getId()) {
            case R.id.lv_sticker://扫描标签贴
                // The sticker screen opens only from this callback and only when the request
                // reports a grant; a denial does nothing.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGranted) {
                        if (isGranted){
                            StickerDraftActivity.launch(mActivity, false);
                        }
                    }
                }, PermissionConstants.DEFAULT);
                break;

            case R.id.lv_wx_public://微信公众号
                jump(WeChatPublicActivity.class, false);
                break;
            case R.id.lv_card://卡片模板
                // Login-gated: an empty or null user id shows the login popup instead of opening
                // the screen.
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(TemplatesHomeActivity.class, false);
                }else {
                    loginPopup();
                }
                break;
            case R.id.lv_text_ocr://文字提取
                Intent intent = new Intent(getContext(), TextHomeActivity.class);
                intent.putExtra("fragment_tab",1);
                jump(intent, false);
                break;
            case R.id.lv_fullscreen_print://全屏打印
                if (!TextUtils.isEmpty(getUsrId())) {
                    OcrActionRouter.getInstance().openRecognitionHome(getContext(),5);
                }else {
                    loginPopup();
                }
                break;

            case R.id.lv_free_crop://随心裁剪
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGranted) {
                        if (isGranted) {
                            // The picker runs only after the permission is granted, and it is
                            // opened from this fragment so that its result comes back to this
                            // callback.
                            PictureSelectorHelper.getInstance()
                                    .openSingleMediaFromFragment(ToolsFragment.this, false, false, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Only the first selected item is used; its real path
                                            // is preferred, with getPath as the fallback when the
                                            // real path is empty.
                                            String picturePath = result.get(0).getRealPath();
                                            if (TextUtils.isEmpty(picturePath)) {
                                                picturePath = result.get(0).getPath();
                                            }
                                            ImageCutActivity.launcher(mActivity, picturePath);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, PermissionConstants.DEFAULT);
                break;
            case R.id.lv_webview_search://微页搜索
                // The tools-tab title is sent as the group extra, and the second resource string
                // is sent as add_group.
                String title = getResources().getString(R.string.tab_tools);
                String group = getResources().getString(R.string.frag_vpnlist);
                intent = new Intent(new Intent(getContext(), WebActivity.class));
                intent.putExtra("group", title);
                intent.putExtra("add_group", group);
                jump(intent, false);
                break;
            case R.id.lv_ar://AR扫描
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(ARActivity.class, false);
                }else {
                    loginPopup();
                }
                break;
            case R.id.lv_search_draft://描草稿箱
                // Unlike the other tiles, this one starts the draft screen directly with
                // startActivity rather than through jump.
                intent = new Intent(getActivity(), HomeDraftActivity.class);
                intent.putExtra("isShowReplaceDialog",false);
                startActivity(intent);
                break;
            case R.id.lv_document://文档转换
                OfficeHomeActivity.start(getContext(), 0);
                break;
            case 2131364719://标签
                jump(LabelActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran; after unbind the view fields are null, which
        // the checks in the onRefresh callback handle.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ServerApi api = new ServerApi(getContext());
        // The callback can arrive after the views were unbound, which is why banner and
        // mRefreshLayout are checked for null before use.
        api.getBannersByMachine(2, new OnGetBannnersListener() {
            @Override
            public void oOnGetBanners(List<BannerInfo> banners) {
                // A null or empty list keeps the current banners, but the refresh is still
                // finished, so the spinner does not stay on.
                if (banner != null && banners != null && banners.size() > 0) {
                    banner.setBannerImages(banners);
                }
                if (null != mRefreshLayout){
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

}
