/*
 * Shows one highlighted gameplay item, passed in by launcher as a serialized HighlightBean.
 * onCreate reads the item, fills in the title and description, logs an analytics event, then sets
 * up the video player with custom control overlays and starts playback. Three feedback buttons
 * send a record type (2, 3 or 4) to the server through highlightRecord, and on success the choice
 * is saved in PreferenceStore per item id so it is restored on the next visit. The buy tip goes
 * through goBuy, which branches on the item's type. Player pause and resume follow the activity
 * lifecycle, and onDestroy releases the player before unbinding the views.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AlibcTaokeUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.video.MyCustomBottomView;
import com.talralio.apartmentsabc.views.video.MyCustomCompleteView;
import com.talralio.apartmentsabc.views.video.MyCustomPrepareView;
import com.talralio.apartmentsabc.views.video.MyCustomTitleView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.gyf.barlibrary.ImmersionBar;
import com.yc.video.R;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;
import com.yc.video.ui.view.CustomErrorView;
import com.yc.video.ui.view.CustomGestureView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 游戏玩法详情
 */

public class GamePlayActivity extends MyActivity {

    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.ll_tool_bar)
    LinearLayout mLlToolBar;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_great)
    LinearLayout mLlGreat;
    @BindView(R.id.ll_helpful)
    LinearLayout mLlHelpful;
    @BindView(R.id.ll_un_helpful)
    LinearLayout mLlUnHelpful;
    /**
     * Item shown on this screen; set only in onCreate when the intent extra is a HighlightBean, so
     * it stays null otherwise, which onResume and the buy tip check for.
     */
    private HighlightBean mHighlightBean;

    /**
     * Created in initData; highlightRecord and goBuy make their server calls through it.
     */
    private ServerApi mApi;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    @Override
    public int setLayoutId() {
        return R.layout.activity_game_play;
    }

    @Override
    public void initView() {
        // Binding has to come first because the lines below read mLlToolBar.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(R.id.ll_tool_bar)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false).init();
        // With fitsSystemWindows off, the layout extends under the status bar, so the toolbar is
        // pushed down by the status bar height; a 24px status bar gives a 24px top margin.
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams toolBarParams = (FrameLayout.LayoutParams) mLlToolBar.getLayoutParams();
        toolBarParams.topMargin = statusHeight;
    }

    @Override
    public void initData() {
        mApi = new ServerApi(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_share, R.id.tv_buy_tip, R.id.ll_great,
            R.id.ll_helpful, R.id.ll_un_helpful, R.id.iv_customer_service})
    public void onViewClick(View view) {
        // Ignores a tap that ClickUtils reports as too soon after the previous one.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:

                break;
            case R.id.iv_customer_service:
                PrinterHelper.getInstance().openCustomerService(this);
                break;
            case R.id.tv_buy_tip:
                // Without an item there is nothing to buy; exceptions from goBuy, such as a null
                // uri, are caught so the tap just does nothing.
                if (mHighlightBean != null) {
                    try {
                        goBuy(mHighlightBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Feedback codes 2, 3 and 4 match the selection checks in onCreate and
            // highlightRecord; code 1 is sent only from onCreate when the screen opens.
            case R.id.ll_great:
                highlightRecord(2);
                break;
            case R.id.ll_helpful:
                highlightRecord(3);
                break;
            case R.id.ll_un_helpful:
                highlightRecord(4);
                break;
            default:
                break;
        }
    }

    /**
     * Static accessor that the anonymous callback in highlightRecord uses to read the current
     * item.
     */
    public static HighlightBean getHighlightBean(GamePlayActivity mContext) {
        return mContext.mHighlightBean;
    }

    /**
     * The extra key "serializableBean" must match the one onCreate reads, otherwise the screen
     * finishes at once.
     */
    public static void launcher(Context context, HighlightBean highlightBean) {
        Intent intent = new Intent(context, GamePlayActivity.class);
        intent.putExtra("serializableBean", highlightBean);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Wrapped so that a failure to pause cannot break the lifecycle callback.
            mVideoPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when an item was loaded, because playback is set up only in that case.
        if (mHighlightBean != null) {
            mVideoPlayer.resume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the activity finishes before touching any view; an extra of another type
        // leaves the screen without text or video.
        Intent intent = getIntent();
        Serializable dataObj = intent.getSerializableExtra("serializableBean");
        if (dataObj == null) {
            finish();
            return;
        }
        if (dataObj instanceof HighlightBean) {
            mHighlightBean = (HighlightBean) dataObj;
            // This call and the setText calls below need mApi and the bound views to exist once
            // super.onCreate returns.
            highlightRecord(1);
            String title = mHighlightBean.getTitle();
            mTvTitle.setText(title);

            // Maps the machine type to a label for the analytics event; any value not listed, such
            // as 3, falls through to the last label.
            int type = AppHelper.getMachineType(this);
            Map<String, Object> customParams = new HashMap<>();
            customParams.put("标题", title);
            customParams.put("机型", type == 7 ? "自律手机"
                    : type == 15 ? "拍印机"
                    : type == 0 ? "错题机"
                    : type == 5 ? "全科辅导笔"
                    : type == 1 ? "标签机"
                    : type == 2 ? "智能云盒"
                    : type == 6 ? "背多分"
                    : type == 8 ? "惠普"
                    : type == 4 ? "迷你彩喷机" : "A4打印机");
            EventTracker.getInstance().onEvent("新首页_亮点玩法", customParams);
            mTvDesc.setText(mHighlightBean.getContent());
            String videoUrl = mHighlightBean.getVideo_uri();
            // The default control components are removed so that only the custom overlays remain,
            // and the controller is fully built before it is attached and the URL is set.
            BasisVideoController controller = new BasisVideoController(this);
            controller.removeAllControlComponent();
            addCustomControlComponent(controller, title);
            mVideoPlayer.setController(controller);
            mVideoPlayer.setUrl(videoUrl);
            if (!mVideoPlayer.isPlaying()) {
                mVideoPlayer.start();
            }

            // Restores the saved feedback choice; the key is "KEY_HIGHLIGHT_RECORD_" plus the id,
            // so id 42 gives "KEY_HIGHLIGHT_RECORD_42", and the default 0 selects none of the
            // three buttons.
            int recordIndex = PreferenceStore.getInt(this,
                    String.format("%s_%s", "KEY_HIGHLIGHT_RECORD", mHighlightBean.getId()), 0);
            mLlGreat.setSelected(recordIndex == 2);
            mLlHelpful.setSelected(recordIndex == 3);
            mLlUnHelpful.setSelected(recordIndex == 4);
        }
    }

    /**
     * Sends one record of the given type for the current item while a loading indicator shows;
     * mHighlightBean must be non-null. For type 1 the callback only hides the loading indicator.
     */
    private void highlightRecord(int type) {
        showLoading(false);
        mApi.recordHighlight(mHighlightBean.getId(), type, new OnCommonListener() {
            @Override
            public void onHighlightRecordCallback(boolean isSuccess, String errMsg) {
                try {
                    // On success exactly one of the three buttons is selected and saved, replacing
                    // the earlier choice; on failure the selection stays and the server message is
                    // shown if there is one.
                    if (type == 2 || type == 3 || type == 4) {
                        if (isSuccess) {
                            mLlGreat.setSelected(type == 2);
                            mLlHelpful.setSelected(type == 3);
                            mLlUnHelpful.setSelected(type == 4);
                            PreferenceStore.putInt(GamePlayActivity.this,
                                    String.format("%s_%s", "KEY_HIGHLIGHT_RECORD", GamePlayActivity.getHighlightBean(GamePlayActivity.this).getId()), type);
                        } else if (!TextUtils.isEmpty(errMsg)) {
                            showToast(errMsg);
                        }
                    }

                    // The loading indicator is dismissed on every path, including from the catch
                    // block.
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        disLoading();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Caps the overlay title: a 25-character title becomes its first 20 characters plus "..." (23
     * characters), 20 characters or fewer are kept, and null becomes "".
     */
    private static String abbreviateTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 20) {
            return title.substring(0, 20) + "...";
        }
        return title == null ? "" : title;
    }

    /**
     * 向控制器添加自定义的标题、完成、错误、准备、底部和手势控制组件
     *
     * @param controller 控制器
     */
    private void addCustomControlComponent(BasisVideoController controller, String title) {
        // The title overlay gets the shortened title, while the completion and error overlays
        // start hidden.
        MyCustomTitleView titleView = new MyCustomTitleView(this);
        titleView.setTitle(abbreviateTitle(title));
        controller.addControlComponent(titleView);
        MyCustomCompleteView completeView = new MyCustomCompleteView(this);
        completeView.setVisibility(View.GONE);
        controller.addControlComponent(completeView);
        CustomErrorView errorView = new CustomErrorView(this);
        errorView.setVisibility(View.GONE);
        controller.addControlComponent(errorView);
        MyCustomPrepareView prepareView = new MyCustomPrepareView(this);
        prepareView.bindPlayClick();
        controller.addControlComponent(prepareView);
        MyCustomBottomView bottomView = new MyCustomBottomView(this);
        bottomView.setShowProgressBar(true);
        controller.addControlComponent(bottomView);
        controller.addControlComponent(new CustomGestureView(this));
    }

    //取消视频播放
    private void releasePlayer() {
        try {
            // Listeners are cleared before release, and exceptions are caught so onDestroy still
            // goes on to unbind.
            mVideoPlayer.clearOnStateChangeListeners();
            mVideoPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayer runs before unbind because unbind sets mVideoPlayer to null.
        releasePlayer();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in fullscreen only leaves fullscreen and consumes the key; in every other
        // case the default handling runs.
        final boolean b = keyCode == KeyEvent.KEYCODE_BACK && mVideoPlayer.isFullScreen();
        if (b) {
            mVideoPlayer.stopFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Branches on the item type; any type not listed does nothing.
     */
    private void goBuy(HighlightBean highlightBean) {
        int type = highlightBean.getType();
        String uri = highlightBean.getUri();
        // Decodes HTML entities. Because "&amp;" is replaced first, "&amp;lt;" ends up as "<".
        // "&nbsp;" is removed, not turned into a space.
        uri = uri.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">");
        uri = uri.replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
        // Types 1 and 2 use the decoded uri, types 3, 7 and 12 read getUri() again without
        // decoding, and type 5 uses getUri() when Taobao or Tmall is found, otherwise the decoded
        // uri.
        if (type == 1) {  //网页
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("web_url", uri);
            intent.putExtra("activity_title", "");
            startActivity(intent);
        } else if (type == 2) {
            // Passes the URI to whichever app handles ACTION_VIEW for it.
            Uri uri1 = Uri.parse(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(intent);
        } else if (type == 3) {
            String taoBaoProgramId = highlightBean.getUri();
            boolean isTmall = AppHelper.isPackageInstalled(this, "com.tmall.wireless");
            boolean isTaobao = AppHelper.isAppInstalled(this, "com.taobao.taobao");
            if (isTaobao) {
                taoBaoProgramId = highlightBean.getUri();
            } else if (isTmall) { //淘宝没安装上
                taoBaoProgramId = highlightBean.getUri();
            }
            if (TextUtils.isEmpty(taoBaoProgramId)) {
                taoBaoProgramId = highlightBean.getUri();
            }

            // The same string is passed for all three arguments.
            AlibcTaokeUtils.getInstance().openUrl(this, taoBaoProgramId, taoBaoProgramId, taoBaoProgramId);
        } else if (type == 5) { //淘宝跳转
            String taoBaoProgramId = "";
            boolean isTaobao = AppHelper.isAppInstalled(this, "com.taobao.taobao");
            boolean isTmall = AppHelper.isAppInstalled(this, "com.tmall.wireless");
            if (isTaobao) {
                taoBaoProgramId = highlightBean.getUri();
            } else if (isTmall) { //淘宝没安装上
                taoBaoProgramId = highlightBean.getUri();
            }
            if (!TextUtils.isEmpty(taoBaoProgramId)) {
                uri = taoBaoProgramId;
            }
            AlibcTaokeUtils.getInstance().openUrl(this, uri, uri, uri);
        } else if (type == 7) {
            // Needs a login token; the share code is fetched asynchronously and added to the link
            // as parameter k.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                mApi.getUserCode(new OnGetUserShareCodeListener() {
                    @Override
                    public void OnGetUserShareCodeStatus(ShareCodeBean shareCodeBean) {
                        String uriT = highlightBean.getUri();
                        // Picks the separator: "p?a=1" with k "abc" gives "p?a=1&k=abc", and "p"
                        // gives "p?k=abc".
                        Uri uri = uriT.contains("?") ? Uri.parse(uriT + "&k=" + shareCodeBean.getK()) :
                                Uri.parse(uriT + "?k=" + shareCodeBean.getK());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
            } else {
                showToast("购买标签贴纸，请先登录账号！");
            }
        } else if (type == 12) {
            // An empty link shows a toast instead of opening the shop.
            if (!TextUtils.isEmpty(highlightBean.getUri())) {
                YouZanShopActivity.newInstance(this, highlightBean.getUri(), "");
            } else {
                ToastUtils.show("链接失效啦!");
            }
        }
    }
}
