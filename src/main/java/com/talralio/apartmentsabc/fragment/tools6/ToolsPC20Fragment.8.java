package com.talralio.apartmentsabc.fragment.tools6;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ActivateDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiPrintSettingPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.bean.pc20.PC20DevicesJoinEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import com.zyp.cardview.YcCardView;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

/**
 * PC20功能主页
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {
    private int mCourseId;
    int tabIndex;
    @BindView(R.id.ll_ble_status)
    LinearLayout mLlBleStatus;
    //列表
    @BindView(R.id.lv_wrong_type)
    LinearLayout lvWrongType;
    private PC20HomeWrongAdapter mAdapter;
    @BindView(R.id.myRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCardViewBanner)
    CardView mCardViewBanner;
    //底部轮播图
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    //跳转购买
    @BindView(R.id.tv_go_to_buy)
    TextView tvGo2Buy;
    /**
     * One-shot flag read and cleared by the logged-in refresh path.
     */
    private boolean isConnected;
    private ServerApi mApi;
    private Pc20Api mPc20Api;
    private DeviceChildInfoBean.BooksBean result;
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.img_battery)
    ImageView mImgBattery;
    @BindView(R.id.ll_specific_functions)
    LinearLayout mLlSpecificFunctions;//更多功能 专属功能
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_picture_print)
    TextView mTvPicPrint;
    @BindView(R.id.tv_label_print)
    TextView mTvLabelPrint;
    @BindView(R.id.tv_graphic_print)
    TextView mTvGraphicPrint;
    @BindView(R.id.ll_wifi_model)
    LinearLayout mLlWifiModel;//设备断开Wifi模式
    @BindView(R.id.ll_common_print)
    LinearLayout mLlCommonPrint;//设备断开Wifi模式-普通打印隐藏后方距离
    @BindView(R.id.card_view)
    YcCardView mYcCardView;
    @BindView(R.id.img_user_avater)
    ImageView mImgUserAvater;//头像
    @BindView(R.id.tv_device_max_num)
    TextView mTvDeviceMaxNum;//最大设备数
    @BindView(R.id.tv_more_print)
    TextView mTvMorePrint;//更多打印放到家庭成员后面
    @BindView(R.id.tv_members_num)
    TextView mTvMembersNum;//家庭成员人数
    @BindView(R.id.img_ble_more)
    ImageView mImgBleMore;//蓝牙右侧更多
    @BindView(R.id.img_ble_status)
    ImageView mImgBleStatus;//蓝牙状态图标
    @BindView(R.id.tv_ble_status)
    TextView mTvBleStatus;//蓝牙状态
    @BindView(R.id.tv_week_collect)
    TextView mTvWeekCollect;//本周收集
    @BindView(R.id.tv_week_wrong)
    TextView mTvWeekWrong;//待整理
    @BindView(R.id.tv_week_review)
    TextView mTvWeekReview;//待复习
    private Main6Activity mActivity;
    private boolean isAutoConnected;
    private boolean isCreatedChild;
    //当前所连接的设备序列号
    private String deviceSn;
    /**
     * Set when Wi-Fi configuration succeeds, and never cleared in this handler.
     */
    private boolean isConfigSuccess;
    private CustomPC20ActivateDevicePopup mActivateDevicePopup;
    private PC20SearchDeviceDialog mSearchDevicePopup;
    private BindConflictDialog mBoundTipsDialog;//该设备已在系统中其他账户下绑定
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;//该设备已在系统中其他账户下绑定
    private CustomConnectSuccessPopup mConnectedSuccessDialog;
    private Fragment mParentFragment;

    /**
     * Runs on the main thread, since nearly every case touches views. Cases that end in return
     * skip the trailing break, which behaves the same at the end of the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // The counts below are formatted from this boxed zero, and each span is found with
        // indexOf("0"). That works because the digit is always there and is a single character.
        // For example, if the digit lands at index 5, the span covers 5 to 6. A multi-digit count,
        // or a template with an earlier '0', would style the wrong characters.
        Integer zero = 0;
        switch (entity.getId()) {
            case "EVENT_APP_ONPAUSE"://离开App 保存高度
                // Only positive heights are saved, one key per tab. mLastHeight starts at 0, so
                // nothing is stored until a real height is recorded.
                if (mLastHeight > 0) {
                    PreferenceStore.saveInt(mActivity, "height_" + tabIndex, mLastHeight);
                    Logger2.log("ToolsPC20Fragment-save--height_" + tabIndex + ":" + mLastHeight);
                }
                break;
            case "EVENT_CONNECT_PC20_DEVICE":
                Logger2.log("========================= ToolsPC20Fragment\uff1aEVENT_CONNECT_PC20_DEVICE =========================");
                // The debounce is keyed by event id, so repeats inside the window are dropped with
                // return rather than queued.
                if (ClickUtils.isFastClick("EVENT_CONNECT_PC20_DEVICE")) {
                    return;
                }
                try {
                    Object data = entity.getData();
                    // A true payload means the request came from the device list and connects
                    // after 500 ms. False means the home page and connects at once. Any
                    // non-Boolean payload, including null, is ignored.
                    if (data instanceof Boolean) {
                        // 从设备列表发起时稍作延迟再连接
                        mTvPicPrint.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToolsPC20Fragment.connectDevice(ToolsPC20Fragment.this,
                                        ((Boolean) data) ? "device list" : "home page");
                            }
                        }, ((Boolean) data) ? 500L : 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_BIND_DEVICE":
                bindDevice("home_device");
                break;
            case "EVENT_REBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    // The flag is only stored when the main activity is on top and neither the
                    // activation nor the search popup is showing. A null or non-Boolean payload
                    // throws, is caught, and leaves the flag unchanged.
                    isCreatedChild = (Boolean) entity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY":
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOOLS_REFRESH_PC20"://<刷新小管家页面UI数据 >
            case "EVENT_ACTION_GUIDE_LEARN":
            case "EVENT_TOP_REFRESH_MAIN": {
                // The APIs are created lazily because a refresh event can arrive before anything
                // else has set them. Cases that skip this step use mPc20Api as it stands.
                if (mPc20Api == null) {
                    mPc20Api = new Pc20Api(mActivity);
                }
                if (mApi == null) {
                    mApi = new ServerApi(mActivity);
                }
                // The banner request runs on every refresh, logged in or not. An empty image URI
                // keeps the current image, and an empty title falls back to the default label.
                mPc20Api.getBanner(new OnPc20CommonListener() {
                    @Override
                    public void onGetAdvDataCallback(PC20AdvBean bean, String msg) {
                        if (bean != null) {
                            ToolsPC20Fragment.setBannerUri(ToolsPC20Fragment.this, bean.getHome_image_uri());
                            ToolsPC20Fragment.setBbgBannerUri(ToolsPC20Fragment.this, bean.getBbk_banner_uri());
                            ToolsPC20Fragment.setBuyUri(ToolsPC20Fragment.this, bean.getBuy_uri());
                            if (!TextUtils.isEmpty(ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this))) {
                                ImageUtil.loadRoundedImage(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.this.mImgBanner, 16);
                            }
                            ToolsPC20Fragment.this.tvGo2Buy.setText(TextUtils.isEmpty(bean.getTitle())
                                    ? "\u53bb\u8d2d\u4e70" : bean.getTitle());
                        }
                    }
                });
                // Logged-in branch: needs both a phone flag and a non-empty user id. Everything
                // after this block handles the logged-out view.
                if (getUsrPhone() && !TextUtils.isEmpty(getUsrId())) {
                    // isConnected is a one-shot flag consumed by the first logged-in refresh. That
                    // refresh only prompts binding when the current device is a PC20 with
                    // user_bind 0. It then skips the children and join requests below.
                    if (isConnected) {
                        isConnected = false;
                        DevInfo info = PrintManager2.getInstance().getCurrentDevInfo();
                        if (info != null && PrintManager2.getInstance().isPc20Model(info) && info.getUser_bind() == 0) {
                            onDealPC20Bind(0);
                        }
                        break;
                    }
                    mPc20Api.getChildrenPC20Device(this);
                    // The -1 default means no child is selected, so the cache key becomes
                    // "KEY_PC20_CURRENT_DEVICE_INFO-1". The same key shape is used wherever the
                    // per-child device info is read, written or removed.
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    // Only accounts with is_manage 1 ask for join counts. Other members keep
                    // whatever the members view already shows.
                    if (info != null && info.getIs_manage() == 1) {
                        mPc20Api.getPC20DevicesJoin(deviceSn, info.getAddress(), new OnPc20CommonListener() {
                            @Override
                            public void onGetPC20DevicesJoinCallback(PC20DevicesJoinEntity joinEntity, String msg) {
                                if (joinEntity != null) {
                                    try {
                                        int pendingNum = joinEntity.getPending_num();
                                        int bindNum = joinEntity.getBind_num();
                                        float dimension = ToolsPC20Fragment.this.getResources()
                                                .getDimension(R.dimen._6dp);
                                        // The icon and background switch on whether any join
                                        // requests are pending. The member count shows bind_num as
                                        // it is.
                                        ViewUtils.setTextDrawable(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), (int) dimension,
                                                pendingNum > 0 ? 2131691998 : 2131691997,
                                                ToolsPC20Fragment.this.mTvDeviceMaxNum);
                                        ToolsPC20Fragment.this.mTvMembersNum.setText(String.format("\u5bb6\u5ead\u6210\u5458(%d)",
                                                Integer.valueOf(bindNum)));
                                        ToolsPC20Fragment.this.mTvMembersNum.setBackgroundResource(pendingNum > 0
                                                ? 2131690020 : 2131690019);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    break;
                }
                mImgUserAvater.setVisibility(View.GONE);
                boolean isPc20 = PrintManager2.getInstance().isPc20Device();
                if (PrintManager2.getInstance().isConnected() && isPc20) {
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (info != null) {
                        mLlBleStatus.setSelected(true);
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        mTvBleStatus.setText("\u5df2\u8fde\u63a5");
                        float dimension = getResources().getDimension(R.dimen._6dp);
                        ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690947, mTvMorePrint);
                        mTvPicPrint.setAlpha(1.0F);
                        mTvLabelPrint.setAlpha(1.0F);
                        mTvGraphicPrint.setAlpha(1.0F);
                        mRecyclerView.setAlpha(1.0F);
                        //打点--小管家的仪表盘页面-设备型号
                        Map<String, Object> map = new HashMap<>();
                        map.put("xinghao",
                                PrintManager2.getInstance().isPC20UltraDevice() ? "4G\u7248"
                                : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi\u7248"
                                : PrintManager2.getInstance().isPc20Device() ? "\u84dd\u7259\u7248" : "\u65e0\u8bbe\u5907");
                        EventTracker.getInstance().onEvent("\u62cd\u5370\u673a_\u9996\u9875", map);
                        // Every connected refresh overwrites this device's chroma with 2 and text
                        // mode with 1, both keyed by serial number. Any other value stored earlier
                        // for this serial is replaced.
                        PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + info.getSn(), 2);
                        PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + info.getSn(), 1);
                        mImgBattery.setVisibility(info.getUser_bind() != 0 ? View.VISIBLE : View.GONE);
                        // Battery icons use strict greater-than steps: above 90, above 70, above
                        // 20, above 5, otherwise the last icon. For example, 90 picks the second
                        // icon, 50 the third and 5 the last.
                        mImgBattery.setImageResource(info.getBattery() > 90 ? 2131691699
                                : info.getBattery() > 70 ? 2131691703
                                : info.getBattery() > 20 ? 2131691702
                                : info.getBattery() > 5 ? 2131691700 : 2131691701);
                        boolean needBind = PreferenceStore.getBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                        // This reduces to "no user id, or no pending bind". A logged-in user who
                        // still needs to bind keeps the collapsed "more" view.
                        if (getUsrId().isEmpty() || !getUsrId().isEmpty() && !needBind) {
                            mTvMorePrint.setSelected(true);
                            setMoreView(true);
                        }
                        String nameTwo = info.getNameTwo();
                        // The name is shortened to 17 characters before being shown and passed on
                        // as the status name.
                        String name = PrinterHelper.getInstance().ellipsizeName(nameTwo, 17);
                        mTvDeviceName.setText(name);
                        setDeviceName7Status(name);
                        deviceSn = info.getSn();
                        // Listeners are told the new serial number before the detail request,
                        // which only runs when both the serial number and the user id are present.
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                            mPc20Api.getDeviceDetail(deviceSn, this);
                        }
                        // Returning here skips the disconnected UI reset below. Falling through
                        // would overwrite the connected state just drawn.
                        return;
                    }
                }
                mLlBleStatus.setSelected(false);
                mImgBleStatus.setImageResource(2131690014);
                mImgBleMore.setVisibility(View.VISIBLE);
                mTvBleStatus.setText("\u672a\u8fde\u63a5");
                float dimension = getResources().getDimension(R.dimen._6dp);
                ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                mTvPicPrint.setAlpha(0.3F);
                mTvLabelPrint.setAlpha(0.3F);
                mTvGraphicPrint.setAlpha(0.3F);
                mRecyclerView.setAlpha(0.3F);
                deviceSn = "";
                //打点--小管家的仪表盘页面-设备型号
                Map<String, Object> map = new HashMap<>();
                map.put("xinghao", "\u65e0\u8bbe\u5907");
                EventTracker.getInstance().onEvent("\u62cd\u5370\u673a_\u9996\u9875", map);
                //展示默认头像
                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));
                //UI控制
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);
                // instanceof already excludes null. Inside ToolsFragment7 the card stays hidden,
                // and elsewhere both card and banner are shown.
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);
                mTvMorePrint.setSelected(false);
                setMoreView(false);
                mAdapter.setList(getItemList());
                mTvDeviceName.setVisibility(View.GONE);
                int sizeDimension = (int) getResources().getDimension(R.dimen._13sp);
                mTvWeekCollect.setText(String.format("\u672c\u5468\u6536\u96c6 %s \u9898", zero));
                SpannableString sbCollect = new SpannableString(mTvWeekCollect.getText().toString());
                int startCollect = mTvWeekCollect.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanCollect = new ForegroundColorSpan(getResources().getColor(2131099770));
                int endCollect = startCollect + 1;
                sbCollect.setSpan(colorSpanCollect, startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The bold span is EXCLUSIVE_INCLUSIVE while the others are EXCLUSIVE_EXCLUSIVE,
                // so text inserted right after the digit would also turn bold. The whole text is
                // replaced on each refresh, so nothing is inserted here.
                sbCollect.setSpan(new StyleSpan(Typeface.BOLD), startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbCollect.setSpan(new AbsoluteSizeSpan(sizeDimension), startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(sbCollect);
                mTvWeekWrong.setText(String.format("\u5f85\u6574\u7406 %s \u9898", zero));
                SpannableString sbWrong = new SpannableString(mTvWeekWrong.getText().toString());
                int startWrong = mTvWeekWrong.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanWrong = new ForegroundColorSpan(getResources().getColor(2131099769));
                int endWrong = startWrong + 1;
                sbWrong.setSpan(colorSpanWrong, startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbWrong.setSpan(new StyleSpan(Typeface.BOLD), startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbWrong.setSpan(new AbsoluteSizeSpan(sizeDimension), startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(sbWrong);
                mTvWeekReview.setText(String.format("\u5f85\u590d\u4e60 %s \u9898", zero));
                SpannableString sbReview = new SpannableString(mTvWeekReview.getText().toString());
                int startReview = mTvWeekReview.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanReview = new ForegroundColorSpan(getResources().getColor(2131100000));
                int endReview = startReview + 1;
                sbReview.setSpan(colorSpanReview, startReview, endReview, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbReview.setSpan(new StyleSpan(Typeface.BOLD), startReview, endReview, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbReview.setSpan(new AbsoluteSizeSpan(sizeDimension), startReview, endReview, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(sbReview);
                lvWrongType.setVisibility(View.GONE);
                // An empty serial number is posted so listeners drop the previous device.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                return;
            }
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                try {
                    mLlBleStatus.setSelected(false);
                    mImgBleStatus.setImageResource(2131690014);
                    mImgBleMore.setVisibility(View.VISIBLE);
                    mTvBleStatus.setText("\u672a\u8fde\u63a5");
                    float dimension = getResources().getDimension(R.dimen._6dp);
                    ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                    mTvPicPrint.setAlpha(0.3F);
                    mTvLabelPrint.setAlpha(0.3F);
                    mTvGraphicPrint.setAlpha(0.3F);
                    mRecyclerView.setAlpha(0.3F);
                    // Logged out resets locally. Logged in asks the server for the child's devices
                    // and lets that callback redraw.
                    if (getUsrId().isEmpty()) {
                        mTvDeviceName.setText("\u672a\u8fde\u63a5");
                        setDeviceName7Status("");
                        deviceSn = "";
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        refreshNotDeviceView();
                        break;
                    }
                    mPc20Api.getChildrenPC20Device(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_DEAL_WRONG":
                openFlutterPage("wrongQuestionLearningPage");
                break;
            case "EVENT_CONNECT_RESULT":
                try {
                    // This is set before the result is read, so it is true even when the
                    // connection failed or the payload cast threw.
                    isAutoConnected = true;
                    // The payload must be a ConnectResult. A null or other type throws before
                    // disLoading runs and is swallowed by the catch.
                    ConnectResult connectResult = (ConnectResult) entity.getData();
                    Logger2.log("\u8fde\u63a5\u7ed3\u679c:" + connectResult.isConnectSuccess());
                    disLoading();
                    if (connectResult.isConnectSuccess()) {
                        DevInfo devInfo = connectResult.getDevInfo();
                        // A successful PC20-family connection caches the device info under the
                        // current child and redraws. A success for any other device only resets
                        // the UI when logged out, because this page shows PC20 state only.
                        if (PrintManager2.getInstance().isPc20Family(devInfo)) {
                            if (devInfo != null) {
                                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                PreferenceStore.putObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                                setDeviceInfo2View(devInfo);
                            }
                            break;
                        }
                        if (getUsrId().isEmpty()) {
                            deviceSn = "";
                            mLlBleStatus.setSelected(false);
                            mImgBleStatus.setImageResource(2131690014);
                            mImgBleMore.setVisibility(View.VISIBLE);
                            mTvBleStatus.setText("\u672a\u8fde\u63a5");
                            mTvDeviceName.setText("\u672a\u8fde\u63a5");
                            setDeviceName7Status("");
                            float dimension = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3F);
                            mTvLabelPrint.setAlpha(0.3F);
                            mTvGraphicPrint.setAlpha(0.3F);
                            mRecyclerView.setAlpha(0.3F);
                            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                            refreshNotDeviceView();
                        }
                        break;
                    }
                    // Failure path: the status UI always resets. Serial number and name are only
                    // cleared when logged out, while a logged-in user keeps the last device shown.
                    mLlBleStatus.setSelected(false);
                    mImgBleStatus.setImageResource(2131690014);
                    mImgBleMore.setVisibility(View.VISIBLE);
                    mTvBleStatus.setText("\u672a\u8fde\u63a5");
                    float dimension = getResources().getDimension(R.dimen._6dp);
                    ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                    mTvPicPrint.setAlpha(0.3F);
                    mTvLabelPrint.setAlpha(0.3F);
                    mTvGraphicPrint.setAlpha(0.3F);
                    mRecyclerView.setAlpha(0.3F);
                    if (getUsrId().isEmpty()) {
                        deviceSn = "";
                        mTvDeviceName.setText("\u672a\u8fde\u63a5");
                        setDeviceName7Status("");
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        refreshNotDeviceView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_FLUTTER_ADD_QUESTION":
                didAddWrong();
                break;
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = entity.getData();
                    if (data instanceof Boolean) {
                        boolean visible = (Boolean) data;
                        mYcCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_UNBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    // isCreatedChild is consumed once here. A later unbind event does nothing
                    // until a rebind event sets it again.
                    if (isCreatedChild) {
                        isCreatedChild = false;
                        onDealPC20Bind(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_PC20_DEVICE_CONNECTED":
                if (ClickUtils.isFastClick("EVENT_ACTION_PC20_DEVICE_CONNECTED")) {
                    return;
                }
                onPC20DeviceConnected();
                break;
            case "EVENT_COMMONPRINT_FINISH":
                if (mBoundTipsDialog != null && mBoundTipsDialog.isShowing()) {
                    mBoundTipsDialog.dismiss();
                }
                if (mOtherBoundTipsDialog != null && mOtherBoundTipsDialog.isShowing()) {
                    mOtherBoundTipsDialog.dismiss();
                }
                break;
            case "EVENT_TOOLS_SHOW_PC20_PRINT_SETTING": {
                CustomPC20WifiPrintSettingPopup popup = new CustomPC20WifiPrintSettingPopup(mActivity,
                        new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean selected) {
                        long childId = PreferenceStore.getLong(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_NAME_CHILD_ID_NEW",
                                -1L);
                        DevInfo info = (DevInfo) PreferenceStore.getObject(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        if (info != null) {
                            PreferenceStore.putInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + info.getSn(),
                                    2);
                        }
                    }
                });
                PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).enableDrag(false);
                Boolean no = Boolean.FALSE;
                // Back press and outside touch cannot close this popup, so it only closes through
                // its own controls.
                builder.dismissOnTouchOutside(no).dismissOnBackPressed(no).asCustom(popup).show();
                break;
            }
            case "EVENT_PC20_BIND_SUCCESSED":
                try {
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        mSearchDevicePopup.dismiss();
                    }
                    // The payload must be an Integer bind result, with the permanent-member value
                    // carried separately in the int field. A mismatch is caught and no success
                    // dialog appears.
                    int bindResult = (Integer) entity.getData();
                    int isPermanentMember = entity.getIntValue();
                    Logger2.log("ToolsPC20Fragment-isPermanentMember" + isPermanentMember);
                    onShowPc20BindSuccessDialog(false, null, bindResult, -1, isPermanentMember);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_SEARCH_DIALOG_BIND_PC20":
                try {
                    long childId = (Long) entity.getData();
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    // The popup is only built when none is held, so a held popup is shown again
                    // with the device and child it was created with. The dismiss callback clears
                    // it so the next event builds a fresh one.
                    if (mActivateDevicePopup == null) {
                        mActivateDevicePopup = new CustomPC20ActivateDevicePopup(mActivity, info, childId);
                    }
                    PopupHelper.showPopupWithCallback(mActivity, mActivateDevicePopup, new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            ToolsPC20Fragment.setActivateDevicePopup(ToolsPC20Fragment.this, null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_BIND_DEVICE_INFO":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (info != null && PrintManager2.getInstance().isPc20Family(info)
                            && PrintManager2.getInstance().isDeviceConnected(info) && info.getUser_bind() == 0) {
                        onDealPC20Bind(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_DEVICE_CHILD_INFO": {
                // A null book resets the course id to 0, and result is cleared along with it.
                DeviceChildInfoBean.BooksBean books = (DeviceChildInfoBean.BooksBean) entity.getData();
                result = books;
                if (books != null) {
                    mCourseId = books.getCourse_id();
                    break;
                }
                mCourseId = 0;
                break;
            }
            case "EVENT_LOGOUT":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    // The cached device and child info are removed before the refresh event is
                    // posted, so that refresh finds no cached device for this child.
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                    boolean isPc20 = PrintManager2.getInstance().isPc20Device();
                    deviceSn = "";
                    // Only a connected PC20 is disconnected. Printers of other families stay
                    // connected across logout.
                    if (PrintManager2.getInstance().isConnected() && isPc20) {
                        PrintManager2.getInstance().disconnect();
                    }
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS":
                isConfigSuccess = true;
                break;
            case "EVENT_SHOW_PC20_MORE_TIPS":
                showMore();
                break;
            case "EVENT_PC20_CONNECTED_SUCCESSED":
                if (ClickUtils.isFastClick("EVENT_PC20_CONNECTED_SUCCESSED")) {
                    return;
                }
                try {
                    // The success popup is created once and cleared on dismiss. The isShow check
                    // stops a second copy from stacking, and delayDismiss closes it after 2000 ms.
                    if (mConnectedSuccessDialog == null) {
                        mConnectedSuccessDialog = new CustomConnectSuccessPopup(mActivity);
                        mConnectedSuccessDialog.setHintContentStatus(false);
                    }
                    if (!mConnectedSuccessDialog.isShow()) {
                        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                ToolsPC20Fragment.setConnectedSuccessDialog(ToolsPC20Fragment.this, null);
                            }
                        });
                        Boolean no = Boolean.FALSE;
                        builder.dismissOnBackPressed(no).dismissOnTouchOutside(no).asCustom(mConnectedSuccessDialog).show().delayDismiss(2000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_DELETE_DEVICE":
                // instanceof is already false for null, so only DevInfo payloads reach the
                // PC20-family check. Other device families leave this page alone.
                if (entity.getData() != null && entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo devInfo = (DevInfo) entity.getData();
                        if (PrintManager2.getInstance().isPc20Family(devInfo)) {
                            mLlBleStatus.setSelected(false);
                            mImgBleStatus.setImageResource(2131690014);
                            mImgBleMore.setVisibility(View.VISIBLE);
                            mTvBleStatus.setText("\u672a\u8fde\u63a5");
                            float dimension = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3F);
                            mTvLabelPrint.setAlpha(0.3F);
                            mTvGraphicPrint.setAlpha(0.3F);
                            mRecyclerView.setAlpha(0.3F);
                            if (getUsrId().isEmpty()) {
                                deviceSn = "";
                                mTvDeviceName.setText("\u672a\u8fde\u63a5");
                                setDeviceName7Status("");
                                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                                refreshNotDeviceView();
                                // This break leaves the switch from inside the try, so the server
                                // request below only runs for logged-in users.
                                break;
                            }
                            mPc20Api.getChildrenPC20Device(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    // The same one-shot flag gates this event. A missing "action" key, or "back"
                    // in any letter case, clears the flag without connecting.
                    if (isCreatedChild) {
                        isCreatedChild = false;
                        Map<?, ?> actionData = (Map<?, ?>) entity.getData();
                        if (actionData.containsKey("action") && !"back".equalsIgnoreCase((String) actionData.get("action"))) {
                            // childId must arrive as an Integer. It is widened to long for storage
                            // under the key that the other cases read.
                            int childId = (Integer) actionData.get("childId");
                            PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
                            onPC20DeviceConnected();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_DEVICE_PC20_INFO":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (info != null) {
                        DevPC20InfoActivity.start(mActivity, info.getSn(), info.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stays 0 until a height is recorded, which keeps the pause handler from saving anything.
     */
    private int mLastHeight = 0;
}
