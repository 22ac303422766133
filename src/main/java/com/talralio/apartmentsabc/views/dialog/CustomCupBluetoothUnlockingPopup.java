/*
 * Bottom popup that connects to a fingerprint cup over Bluetooth and then unlocks it. onShow shows
 * the searching state and picks the device: either the one passed to the constructor or the one
 * saved under the current child id. After 300 ms it either asks Flutter to unlock or dispatches a
 * connect request. Results come back as EventBus events on the main thread and are handled by
 * action: connect, unbind, disconnect and unlock. A connect success saves the device, sends an
 * unlock request and arms a 20 s timeout. Failures leave a "retry" state that a tap on the status
 * row turns back into a new search. onCreate must run before any event or click, because it binds
 * the views and registers for events; onDismiss cancels the timeout, unregisters and unbinds.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleActionDispatcher;
import unnamed.EventTracker;
import unnamed.LogUtil;
import unnamed.PreferenceUtil;
import unnamed.UserInfoManager;

/**
 * 指纹杯蓝牙连接与解锁弹窗
 */
public class CustomCupBluetoothUnlockingPopup extends BottomPopupView implements OnCustomItemClickListener<DevInfo> {

  /**
   * ButterKnife.bind in onCreate fills these view fields, and unbind in onDismiss sets them back
   * to null, so any code that touches a view must run between those two calls.
   */
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.lottie_discovery)
  LottieAnimationView mLottieDiscovery;
  @BindView(R.id.img_discovery)
  ImageView mImgDiscovery;
  @BindView(R.id.img_head_portrait)
  ImageView mImgHeadPortrait;
  @BindView(R.id.tv_nick_name)
  TextView mTvNickName;
  @BindView(R.id.tv_device_name)
  TextView mTvDeviceName;
  /**
   * The selected state of this row works as the retry flag. Connect failure, disconnect and the
   * unlock timeout set it to true. onViewClick only starts a new search while it is true.
   */
  @BindView(R.id.ll_search_status)
  LinearLayout mLlSearchStatus;
  @BindView(R.id.tv_connect_status_tips)
  TextView mTvConnectStatusTips;
  @BindView(R.id.lottie_discoverys)
  LottieAnimationView mLottieDiscoverys;
  @BindView(R.id.tv_search_status)
  TextView mTvSearchStatus;
  private Unbinder unbinder;
  /**
   * Holds the constructor context cast to the activity, and is used for the loading indicator,
   * toasts, preferences and BLE dispatch.
   */
  private Main6Activity mActivity;

  /**
   * When this is non-null it takes precedence over the device saved under
   * "KEY_CUP_CURRENT_DEVICE_INFO" plus the child id. This applies in onShow, on a retry tap and on
   * connect success.
   */
  private DevInfo curDevInfo;

  /**
   * The timeout is in milliseconds, so 20000 means 20 seconds from a connect success to the unlock
   * result.
   */
  private static final long UNLOCK_TIMEOUT = 20000;
  /**
   * The handler is bound to the main looper so that the runnable can update views and
   * removeCallbacks can cancel it from the event handlers.
   */
  private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
  /**
   * Runs on the main looper, so it may touch views directly. It is armed only after a connect
   * success. An unlock result, a disconnect, a dismiss or a new connect success cancels it. It
   * leaves the popup in the same selected "retry" state as a connect failure, so tapping the
   * status row starts a new search.
   */
  private final Runnable mTimeoutRunnable = () -> {
    // 解锁超时，提示并切换到重新连接状态
    mActivity.disLoading();
    mActivity.showToast("蓝牙解锁超时，请重试");
    mTvConnectStatusTips.setText("解锁超时，请确认设备已开机并靠近手机");
    mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.redFF5454));
    mLlSearchStatus.setSelected(true);
    mLottieDiscovery.cancelAnimation();
    mLottieDiscoverys.cancelAnimation();
    mLottieDiscovery.setVisibility(View.GONE);
    mLottieDiscoverys.setVisibility(View.GONE);
    mImgDiscovery.setVisibility(View.VISIBLE);
    mTvSearchStatus.setText("重新连接");
    mTvSearchStatus.setTextColor(getResources().getColor(R.color.yellowFFD95F));
  };

  /**
   * The context must be a Main6Activity, or the cast throws ClassCastException when the popup is
   * built.
   */
  public CustomCupBluetoothUnlockingPopup(@NonNull Context context, DevInfo curDevInfo) {
    super(context);
    this.mActivity = (Main6Activity) context;
    this.curDevInfo = curDevInfo;
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.popup_cup_bluetooth_unlocking;
  }

  @Override
  public int getMaxHeight() {
    // The height is capped at 85% of the screen; for example, a 2000 px screen gives (int)(2000 *
    // 0.85) = 1700 px.
    return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
  }

  @Override
  public int getMaxWidth() {
    return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The views are bound before registering for events, because every event branch writes to the
    // bound views.
    unbinder = ButterKnife.bind(this);
    IEventBus.register(this);
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
    // The pending timeout is removed first; otherwise it could fire after unbind and dereference
    // the nulled view fields.
    mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    IEventBus.unRegister(this);
    // Cancelling the animations is wrapped in a try block so that a failure there still lets the
    // unbind below run.
    try {
      mLottieDiscovery.cancelAnimation();
      mLottieDiscoverys.cancelAnimation();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // unbinder stays null if onCreate never ran, and then there is nothing to release.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * ThreadMode.MAIN delivers the event on the UI thread, which the view updates below need.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusEntity eventBusBean) {
    // Only the BLE action result id is handled; any other id falls through without effect.
    switch (eventBusBean.getId()) {
      case "EVENT_ACTION_BLE_ACTION_RESULT": {
        try {
          // The loading indicator is cleared for every action before the payload is parsed,
          // including unknown actions.
          mActivity.disLoading();
          // The payload is a raw Map. A wrong type, a missing required key or a null unboxing
          // throws inside this try block, and the whole event is then dropped with only a stack
          // trace.
          Map map = (Map) eventBusBean.getData();
          // 操作类型 (connect)
          String action = (String) map.get("action");

          if ("connect".equalsIgnoreCase(action)) {

            // 设备名称
            String deviceName = (String) map.get("deviceName");
            // 设备地址
            String macAddress = (String) map.get("macAddress");
            boolean isConnected = (boolean) map.get("isConnected");
            // 提示信息
            String msg = map.containsKey("msg") ? (String) map.get("msg") : "";

            if (isConnected) { // 连接成功
              // If no child id is stored, -1 is used, so the device key becomes
              // "KEY_CUP_CURRENT_DEVICE_INFO-1".
              long cId = PreferenceUtil.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
              DevInfo devInfo = null;
              if (curDevInfo == null) {
                devInfo = PreferenceUtil.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId, DevInfo.class);
              } else {
                devInfo = curDevInfo;
              }
              // The device is saved as connected, with the name reported by the event, so that the
              // next onShow starts in the "unlocking" state.
              if (devInfo != null) {
                devInfo.setCurrentConnectStatus(true);
                devInfo.setName(deviceName);
                PreferenceUtil.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId, devInfo);
              }

              tvTitle.setText("蓝牙解锁");
              mTvConnectStatusTips.setText("蓝牙已成功连接");
              mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.green37FF77));
              mLlSearchStatus.setSelected(false);
              mTvSearchStatus.setText("正在解锁中...");
              mTvSearchStatus.setTextColor(getResources().getColor(R.color.whiteF2F9FF));

              // The unlock request goes to Flutter, and its outcome is expected to come back as an
              // "unlock" action event.
              HashMap<String, Object> sendParams = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
              sendParams.put("action", "unlock");
              FlutterBoost.instance().sendEventToFlutter("waterBleResult", sendParams);

              // 启动解锁超时检测，超时后视为解锁失败
              mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
              mTimeoutHandler.postDelayed(mTimeoutRunnable, UNLOCK_TIMEOUT);
            } else { // 连接失败
              mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
              mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.redFF5454));
              mLlSearchStatus.setSelected(true);
              mLottieDiscovery.cancelAnimation();
              mLottieDiscoverys.cancelAnimation();
              mLottieDiscovery.setVisibility(View.GONE);
              mLottieDiscoverys.setVisibility(View.GONE);
              mImgDiscovery.setVisibility(View.VISIBLE);
              mTvSearchStatus.setText("重新连接");
              mTvSearchStatus.setTextColor(getResources().getColor(R.color.yellowFFD95F));

              // Missing keys default to not in OTA mode and a battery level of 100.
              boolean isOTAUpgrade = map.containsKey("isOTAUpgrade") ? (boolean) map.get("isOTAUpgrade") : false;
              int batteryLevel = map.containsKey("batteryLevel") ? (int) map.get("batteryLevel") : 100;
              // 判断是否处于异常OTA模式下
              if (isOTAUpgrade) {
                EventTracker.getInstance().track("保温杯_首页_异常OTA", UserInfoManager.getInstance().getUserInfoMap(mActivity));
                PopupHelper.showPopup(mActivity, new CustomUpdateEquipmentCupPopup(mActivity, true, batteryLevel, deviceName, macAddress));
              } else {
                if (!TextUtils.isEmpty(msg)) {
                  mActivity.showToast(msg);
                }
              }

            }
          } else if ("unbind".equalsIgnoreCase(action)) {
            // An unbind event only acts when the saved device's address equals the event's
            // address; a missing address becomes "" for that comparison.
            String macAddress = map.containsKey("macAddress") ? (String) map.get("macAddress") : "";
            long cId = PreferenceUtil.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
            DevInfo devInfo = PreferenceUtil.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId, DevInfo.class);
            if (devInfo != null && devInfo.getAddress().equals(macAddress)) {
              DevInfo device = PrintManager2.getInstance().getDevInfo();
              // The connect flag is also cleared on PrintManager2's current device, but only when
              // isW40W50Device accepts it.
              if (device != null && PrintManager2.getInstance().isW40W50Device(device)) {
                device.setCurrentConnectStatus(false);
                PrintManager2.getInstance().updateDevInfo(device);
              }
              PreferenceUtil.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId);
              mActivity.showToast("设备已被解绑");

              // dismiss leads to onDismiss, which cancels the timeout and releases the event
              // registration and the bindings.
              dismiss();
            }

          } else if ("disconnect".equalsIgnoreCase(action)) { // 断开连接的回调
            // The timeout is cancelled first, so an unlock that is still pending cannot later
            // report a timeout over this state.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mActivity.disLoading();
            String macAddress = map.containsKey("macAddress") ? (String) map.get("macAddress") : "";
            long cId = PreferenceUtil.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
            DevInfo devInfo = PreferenceUtil.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId, DevInfo.class);
            // The saved status is updated only for a matching address, but the UI below switches
            // to the retry state whatever the address is.
            if (devInfo != null && devInfo.getAddress().equals(macAddress)) {
              devInfo.setCurrentConnectStatus(false);
              PreferenceUtil.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + cId, devInfo);
            }

            mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
            mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.redFF5454));
            mLlSearchStatus.setSelected(true);
            mLottieDiscovery.cancelAnimation();
            mLottieDiscoverys.cancelAnimation();
            mLottieDiscovery.setVisibility(View.GONE);
            mLottieDiscoverys.setVisibility(View.GONE);
            mImgDiscovery.setVisibility(View.VISIBLE);
            mTvSearchStatus.setText("重新连接");
            mTvSearchStatus.setTextColor(getResources().getColor(R.color.yellowFFD95F));
          } else if ("unlock".equalsIgnoreCase(action)) {
            // The timeout is cancelled as soon as any unlock result arrives. A missing "success"
            // key throws, and the popup then stays open.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            boolean isSuccess = (boolean) map.get("success");

            // Tracking sits in its own try block, so a failure there still lets the toast and the
            // dismiss run.
            try {
              HashMap<String, Object> cupParams = getCupTrackMap();
              // The "jieguo" field records the outcome in the tracking map that getCupTrackMap
              // builds.
              cupParams.put("jieguo", isSuccess ? "成功" : "失败");
              EventTracker.getInstance().track("保温杯_首页_蓝牙解锁", cupParams);
            } catch (Exception e) {
              e.printStackTrace();
            }

            mActivity.showToast(isSuccess ? "蓝牙解锁成功" : "蓝牙解锁失败");
            mActivity.disLoading();
            // The popup closes after both success and failure; a retry requires opening it again.
            dismiss();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      break;
    }
  }

  @Override
  public void onShow() {
    // onShow always resets the popup to the searching state: the static icon is hidden, the retry
    // flag is cleared and both animations play.
    super.onShow();
    try {
      mImgDiscovery.setVisibility(View.GONE);
      mLlSearchStatus.setSelected(false);
      mLottieDiscovery.playAnimation();
      mLottieDiscoverys.playAnimation();
      mLottieDiscovery.setVisibility(View.VISIBLE);
      mLottieDiscoverys.setVisibility(View.VISIBLE);


      // The device is chosen the same way as on connect success: the constructor device first,
      // otherwise the one saved for the current child id.
      long cId = PreferenceUtil.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
      DevInfo devInfo = null;
      if (curDevInfo == null) {
        devInfo = (DevInfo) PreferenceUtil.getObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + cId);
      } else {
        devInfo = curDevInfo;
      }
      // With no device, the texts keep their layout values, and the delayed task below returns
      // without sending any request.
      if (devInfo != null) {
        tvTitle.setText(devInfo.isCurrentConnectStatus() ? "蓝牙解锁" : "蓝牙连接指纹杯");
        mTvConnectStatusTips.setText(devInfo.isCurrentConnectStatus() ? "蓝牙已成功连接" : "请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
        mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.green37FF77));
        mLlSearchStatus.setSelected(false);
        mTvSearchStatus.setText(devInfo.isCurrentConnectStatus() ? "正在解锁中..." : "搜索连接中...");
        mTvSearchStatus.setTextColor(getResources().getColor(R.color.whiteF2F9FF));
      }
      // An effectively final copy is made so the anonymous Runnable can capture it.
      DevInfo finalDevInfo = devInfo;
      // The task runs 300 ms later on the UI thread through tvTitle's handler. It fills in the
      // user details and starts connect or unlock.
      tvTitle.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (null == finalDevInfo) {
            return;
          }

          // 用户相关信息
          ToolsHomeCardEntity card = PreferenceUtil.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
          String avatar = finalDevInfo.getDevIcon();
          // For the avatar, the device icon wins. The child card's image is used only when the
          // icon is empty and a card exists, and the placeholder covers a failed or empty load.
          if (card != null && TextUtils.isEmpty(avatar)) {
            avatar = card.getImg_url();
          }
          ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), avatar, mImgHeadPortrait, R.mipmap.cup_head_default);
          // For the nickname, the device's nice name wins. If it is empty, the card name is used,
          // or getNameTwo when there is no card. For example, an empty nice name with a card named
          // "A" shows "A".
          mTvNickName.setText(TextUtils.isEmpty(finalDevInfo.getNiceName()) ? (card != null ? card.getName() : finalDevInfo.getNameTwo()) : finalDevInfo.getNiceName());
          // 设备名称
          mTvDeviceName.setText(finalDevInfo.getNameTwo());

          // An already-connected device skips the connect step and goes straight to unlock. The 20
          // s timeout is armed only on the connect-success path.
          if (finalDevInfo.isCurrentConnectStatus()) {
            HashMap<String, Object> sendParams = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
            sendParams.put("action", "unlock");
            FlutterBoost.instance().sendEventToFlutter("waterBleResult", sendParams);
          } else { // 进入页面自动搜索连接
            LogUtil.log("flutter action connect, devInfo address: " + finalDevInfo.getAddress() + ", name: " + finalDevInfo.getName() + ", serviceUuids: " + finalDevInfo.getServiceUuids());
            BleActionDispatcher.getInstance().dispatch(mActivity, 0, "connect", finalDevInfo);
          }


        }
      }, 300);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick({R.id.img_back, R.id.ll_search_status})
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:
        dismiss();
        break;

      case R.id.ll_search_status:
        // A tap only acts in the retry state; taps made while searching or unlocking are ignored.
        if (mLlSearchStatus.isSelected()) {
          mTvConnectStatusTips.setText("请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
          mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.green37FF77));
          mImgDiscovery.setVisibility(View.GONE);
          mLlSearchStatus.setSelected(false);
          mLottieDiscovery.playAnimation();
          mLottieDiscoverys.playAnimation();
          mLottieDiscovery.setVisibility(View.VISIBLE);
          mLottieDiscoverys.setVisibility(View.VISIBLE);
          mTvSearchStatus.setText("搜索连接中...");
          mTvSearchStatus.setTextColor(getResources().getColor(R.color.whiteF2F9FF));
          long cId = PreferenceUtil.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1);
          DevInfo devInfo = null;
          if (curDevInfo == null) {
            devInfo = (DevInfo) PreferenceUtil.getObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + cId);
          } else {
            devInfo = curDevInfo;
          }

          // If no device is found, the UI shows the searching state but no connect request is
          // dispatched.
          if (devInfo != null) {
            LogUtil.log("flutter action connect, devInfo address: " + devInfo.getAddress() + ", name: " + devInfo.getName() + ", serviceUuids: " + devInfo.getServiceUuids());
            BleActionDispatcher.getInstance().dispatch(mActivity, 0, "connect", devInfo);
          }
        }
        break;
    }
  }

  /**
   * getCupTrackMap builds the tracking fields from the saved child card. A role_id of 2 gives "家长"
   * and "是". Any other value gives "孩子" and "否". Without a card it returns an empty map.
   */
  private HashMap<String, Object> getCupTrackMap() {
    HashMap<String, Object> result = new HashMap<>();
    ToolsHomeCardEntity model = PreferenceUtil.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
    if (model != null) {
      result.put("shenfen", model.getRole_id() == 1 ? "孩子" : model.getRole_id() == 2 ? "家长" : "孩子");
      result.put("guanliyuan", model.getRole_id() == 2 ? "是" : "否");
    }
    return result;
  }

}
