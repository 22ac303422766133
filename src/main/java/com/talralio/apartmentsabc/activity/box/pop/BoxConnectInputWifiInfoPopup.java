/*
 * Bottom popup where the user enters a Wi-Fi name and password for a box device that the phone
 * reaches through the box's own hotspot and a shared TCP client. onCreate builds the hotspot SSID
 * from stored device details. The select-wifi icon makes sure the phone is on that hotspot, then
 * asks the box for its network list over TCP, opening the link first if it is down. The owner
 * reports link changes through setTcpStatus and scan results through setWifiList, and
 * mConnectStatus, mOperaType and isShowWifiList carry state between these callbacks. Confirm
 * passes the trimmed name and password to the listener; close drops both the hotspot and the TCP
 * link.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.utils.SoftKeyBoardListener;
import com.talralio.apartmentsabc.utils.WifiConnectHelper;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.box.ReportWiFiBean;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.baidu.netdisk.R;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PopupBuilder;
import unnamed.DensityUtils2;
import unnamed.HexUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class BoxConnectInputWifiInfoPopup extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_connect_status_tip)
    TextView tvConnectStatusTip;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.et_wifi_SSid)
    EditText etWifiSSid;
    @BindView(R.id.iv_sel_wifi)
    ImageView ivSelWifi;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_check_pwd)
    ImageView ivCheckPwd;
    @BindView(R.id.v_space)
    View vSpace;
    @BindView(R.id.lv_point)
    LinearLayout lvPoint;
    @BindView(R.id.tv_box_title)
    TextView tvBoxTitle;

    /**
     * Holds the ButterKnife binding made in onCreate, which fills the view fields above.
     */
    private Unbinder unbinder;
    private OnWifiCustomItemClickListener mListener;
    /**
     * mSsid is the box hotspot name built in onCreate; mWifiName follows the name field, updated
     * by the text watcher and by picks from the dropdown; mImei goes with every TCP send.
     */
    private String mSsid, mWifiName, mImei;

    /**
     * Values stored in mConnectStatus; getWifiList only opens the link instead of sending while
     * the status is DISCONNECT.
     */
    private static final int TCP_STATUS_DISCONNECT = 0;
    private static final int TCP_STATUS_CONNECT = 1;

    /**
     * Values stored in mOperaType, which tells setTcpStatus which request to send once the link
     * comes up.
     */
    private static final int OPERA_TYPE_WIFI_LIST = 0;
    private static final int OPERA_TYPE_CONFIG = 1;

    private int mConnectStatus;
    private int mOperaType;
    private TCPCommunicator mTcpClient;
    private TextWatcher textWatcher;

    /**
     * Called on confirm with the trimmed name and password; the password may be empty because only
     * the name is checked.
     */
    public interface OnWifiCustomItemClickListener {
        void onCustomItemClick(String name, String pwd);
    }

    /**
     * The TCP client is shared with the caller, which reports its state back through setTcpStatus
     * and setCurrentStatus; imei is forwarded to every sendData call.
     */
    public BoxConnectInputWifiInfoPopup(@NonNull Context context, String imei, @NonNull TCPCommunicator tcpClient, OnWifiCustomItemClickListener customItemClickListener) {
        super(context);
        this.mListener = customItemClickListener;
        this.mTcpClient = tcpClient;
        this.mImei = imei;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_box_connect_input_wifi;
    }

    @Override
    public int getMaxWidth() {
        // Lets the bottom sheet span the full app width instead of the library's default maximum.
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_close, R.id.tv_true, R.id.iv_check_pwd, R.id.iv_sel_wifi})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close://取消
                // The hotspot disconnect is asynchronous and its result is only logged, where
                // status 0 means failure. If either disconnect throws, the exception is printed
                // and dismiss is skipped, so the popup stays open.
                try {
                    WifiConnectHelper.getInstanceForContext(getContext()).disconnectWifi(getContext(), mSsid, new OnDisconnectStatusListener() {
                        @Override
                        public void onDisconnectStatusResult(int status) {
                            Logger2.debug(mSsid + "断开云盒热点" + (status == 0 ? "断开失败" : "断开成功"));
                        }
                    });
                    mTcpClient.disconnect();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_true://确定
                // Only the name is required; a name of spaces counts as empty and shows a toast
                // instead of closing.
                if (!TextUtils.isEmpty(etWifiSSid.getText().toString().trim())) {
                    mListener.onCustomItemClick(etWifiSSid.getText().toString().trim(), etPwd.getText().toString().trim());
                    dismiss();
                } else {
                    ToastUtils.show("请输入WIFI名称");
                }
                break;
            case R.id.iv_check_pwd:
                // Selected state means the password is shown in plain text; each tap flips it and
                // swaps the icon to match.
                ivCheckPwd.setSelected(!ivCheckPwd.isSelected());
                if (ivCheckPwd.isSelected()) {
                    ivCheckPwd.setImageResource(R.mipmap.sign_icon_login_seeow);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivCheckPwd.setImageResource(R.mipmap.sign_icon_login_seeno);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the display mode changes.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.iv_sel_wifi:
                // When the phone is not on a network whose name starts with mSsid, the status is
                // forced to DISCONNECT and the open hotspot is joined; on success getWifiList only
                // opens the TCP link, and the request follows from setTcpStatus. This path leaves
                // isShowWifiList unchanged.
                if (!WifiConnectHelper.getInstance().isConnectedToSsidPrefix(getContext(), mSsid)) {
                    mConnectStatus = TCP_STATUS_DISCONNECT;
                    WifiConnectHelper.getInstanceForContext(getContext()).connectOpenWifi(getContext(), mSsid, new OnConnectStatusListener() {
                        @Override
                        public void onConnectStatusResult(int connectStatus) {
                            Logger2.debug("配网" + (connectStatus == 1 ? "成功" : "失败"));
                            // 1 means the hotspot join succeeded; any other value is treated as
                            // failure.
                            if (connectStatus == 1) {
                                getWifiList(); //重新尝试获取wifi列表
                            } else {
                                ToastUtils.show("尝试重新连接设备失败");
                            }
                        }
                    });
                    ToastUtils.show("尝试重新连接设备......");
                    return;
                }
                // A cached list opens at once; otherwise the flag asks setWifiList to open the
                // dropdown when the box answers.
                if (mBoxWifiInfoBeans != null && mBoxWifiInfoBeans.size() > 0) {
                    showWifiList();
                } else {
                    isShowWifiList = true;
                    getWifiList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Default suffix used when no device details are stored.
        String wifi = "1234";
        boolean isNewBox = false;
        // Device details saved under "boxDeviceInfo" supply the SSID suffix and the device name
        // that picks the hotspot prefix.
        GetDeviceDetailsEntity deviceBean = PreferenceStore.getObjectAs(getContext(), "boxDeviceInfo", GetDeviceDetailsEntity.class);
        if (deviceBean != null) {
            wifi = deviceBean.getWifi_suffix();
            if (deviceBean.getDevices() != null) {
                isNewBox = deviceBean.getDevices().getDevice_name().startsWith("08650590039");
            }
        }

        //新旧云盒的热点名称前缀不同
        mSsid = (isNewBox ? "CMQLINK-590039-" : "WelveVio-PG2-") + wifi;
        // Cleared on each create so a list that arrives before any tap does not open the dropdown.
        isShowWifiList = false;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Clears focus and hides the keyboard so the popup opens without it.
        hideKeyboard(etWifiSSid, etWifiSSid.getWindowToken());
        // One watcher serves both fields, but it reads only the name field, so password edits just
        // rerun the same check.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mWifiName = etWifiSSid.getText().toString();
                boolean isEnable = !etWifiSSid.getText().toString().trim().isEmpty();
                // With an empty trimmed name the confirm button stops responding to taps and
                // switches to the dimmed colour and background.
                tvTrue.setClickable(isEnable);
                tvTrue.setTextColor(getResources().getColor(isEnable ? R.color.white : R.color.black20));
                tvTrue.setBackgroundResource(isEnable ? R.mipmap.bg_btn_blue_corner20 : R.drawable.bg_003761_rou20_shape);
            }
        };
        etWifiSSid.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
        // Password field gets no long-press menu and no selection or insertion handles.
        BoxConnectInputWifiInfoPopup.this.disableCopyAndPaste(etPwd);
        setSoftKeyListener();
    }

    private void setSoftKeyListener() {
        // The context must be an Activity or the cast throws. The spacer is hidden while the
        // keyboard is up so the fields stay in view.
        SoftKeyBoardListener.attachListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                vSpace.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                vSpace.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void disableCopyAndPaste(final EditText editText) {

        if (editText == null) return;
        try {
            // Consuming the long click stops the default selection menu from opening.
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);

            // On every touch down the selection and insertion handles are switched off again;
            // returning false still lets the EditText handle the touch, so focus and cursor work.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });

            // Returning false from onCreateActionMode cancels the cut, copy and paste toolbar
            // before it appears.
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses reflection on TextView's private mEditor and the Editor class to clear its insertion
     * and selection flags; if a field is not found the exception is printed and the field is left
     * as it was.
     */
    private void setInsertionDisabled(EditText editText) {
        try {
            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object editorObject = editor.get(editText);
            Class<?> editorClass = Class.forName("android.widget.Editor");

            // Disable text selection
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);

            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view, IBinder iBinder) {
        //1.隐藏光标
        view.clearFocus();
        // The keyboard is hidden only when a window token exists, which needs the view to be
        // attached to a window.
        if (iBinder != null) {
            //2.隐藏键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void getWifiList() {
        // Recorded first so that, if only a connect happens here, setTcpStatus knows to send the
        // list request afterwards.
        mOperaType = OPERA_TYPE_WIFI_LIST;
        if (mConnectStatus == TCP_STATUS_DISCONNECT) {
            //断开直接连接tcp，再请求指令
            mTcpClient.connect();
            Logger2.d("mTcpClient init 建立连接");
            return;
        }
        try {
            // Fixed request frame, the same bytes that setTcpStatus sends for the list case.
            String sendMeaage = "02010100ff";
            byte[] bytes = HexUtils.hexToBytes(sendMeaage);

            Logger2.d("bytes = " + Arrays.toString(bytes));
            Logger2.d("bytes = " + bytes.toString());
            Logger2.d("bytes = " + JsonUtils.toJson(bytes));
            mTcpClient.sendData(getContext(), false, bytes, mImei);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the bytes as UTF-8 and returns the decoder's backing char array.
     */
    private char[] getChars(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        return cb.array();
    }

    /**
     * Set when the user asked for the list and none was cached; setWifiList reads and clears it.
     */
    private boolean isShowWifiList;

    /**
     * Kept so an open dropdown can be refreshed in place instead of stacking a second one.
     */
    private BoxConnectWifiListPopup boxConnectWifiListPopup;

    /**
     * On connect the request chosen by mOperaType is sent 1500 ms later; on disconnect only the
     * status changes.
     */
    public void setTcpStatus(boolean isConnect) {
        mConnectStatus = isConnect ? TCP_STATUS_CONNECT : TCP_STATUS_DISCONNECT;
        if (isConnect) {
            if (mOperaType == OPERA_TYPE_WIFI_LIST) {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same list request frame that getWifiList sends when the link is
                            // already up.
                            String sendMeaage = "02010100ff";
                            byte[] bytes = HexUtils.hexToBytes(sendMeaage);

                            Logger2.d("bytes = " + Arrays.toString(bytes));
                            Logger2.d("bytes = " + bytes.toString());
                            Logger2.d("bytes = " + JsonUtils.toJson(bytes));
                            mTcpClient.sendData(getContext(), false, bytes, mImei);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);


            } else if (mOperaType == OPERA_TYPE_CONFIG) {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger2.d("mTcpClient init 成功");

                            // The local IP is only logged and is not part of the frame.
                            WifiManager wifiManager = (WifiManager) getContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager.isWifiEnabled()) {
                                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                                int ipAddressInt = wifiInfo.getIpAddress();// 获取IPv4地址
                                String localIP = intToIp(ipAddressInt);

                                Logger2.d("mTcpClient init ip:" + localIP);

                            }

                            // Payload is the Gson JSON of the trimmed name and password with an
                            // empty mac and channel "1".
                            ReportWiFiBean bean = new ReportWiFiBean();
                            bean.setSsid(etWifiSSid.getText().toString().trim());
                            bean.setPsw(etPwd.getText().toString().trim());
                            bean.setMac("");
                            bean.setChannel("1");

                            String toJson = new Gson().toJson(bean);
                            // String.getBytes uses the platform default charset, which is UTF-8 on
                            // Android.
                            byte[] bytes = toJson.getBytes();
                            String hexString = PrinterHelper.getInstance().bytesToHex(bytes);
                            // The frame text is "020101", then the hex of the JSON bytes, then
                            // "ff"; a body whose hex is 7b7d becomes "0201017b7dff" before
                            // conversion back to bytes.
                            String operatorCmd = "02010";

                            operatorCmd += "1" + hexString + "ff";
                            byte[] bytes_1 = HexUtils.hexToBytes(operatorCmd);

                            // Sent with true where the list request passes false.
                            mTcpClient.sendData(getContext(), true, bytes_1, mImei);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);

            }

        }
    }

    private ArrayList<BoxWifiInfoBean> mBoxWifiInfoBeans;

    /**
     * The list is always cached; the dropdown opens only if a tap is waiting, and the flag is
     * cleared first so one result opens it just once.
     */
    public void setWifiList(ArrayList<BoxWifiInfoBean> boxWifiInfoBeans) {
        mBoxWifiInfoBeans = boxWifiInfoBeans;
        if (isShowWifiList) {
            isShowWifiList = false;
            showWifiList();
        }
    }

    /**
     * 显示wifi列表弹窗
     */
    private void showWifiList() {
        // A new dropdown is built when none exists or the last one was closed; an open one just
        // gets the new list.
        if (boxConnectWifiListPopup == null || !boxConnectWifiListPopup.isShow()) {
            boxConnectWifiListPopup = new BoxConnectWifiListPopup(getContext(), mBoxWifiInfoBeans, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position, Object item) {
                    String wifiName = ((BoxWifiInfoBean) item).getWifiName();
                    // The password is cleared only when a different network replaces a non-empty
                    // name; picking the same name or filling an empty field keeps it.
                    if (!TextUtils.isEmpty(mWifiName) && !mWifiName.equals(wifiName)) {
                        etPwd.setText("");
                        etWifiSSid.setText(wifiName);
                        mWifiName = wifiName;
                    } else {
                        etWifiSSid.setText(wifiName);
                        mWifiName = wifiName;
                    }
                }
            });

            // Anchored under lvPoint with its width, no shadow and capped at 160 dp; not
            // requesting focus leaves the input fields as they were.
            new PopupBuilder.Builder(getContext())
                    .atView(lvPoint)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .popupWidth(lvPoint.getWidth())
                    .hasShadowBg(Boolean.FALSE)
                    .isRequestFocus(false)
                    .maxHeight(DensityUtils2.dp2px(160.0F))
                    .asCustom(boxConnectWifiListPopup)
                    .show();
        } else {
            boxConnectWifiListPopup.setBoxWifiInfoBeans(mBoxWifiInfoBeans);
        }
    }


    /**
     * 将整型的IP值转化为字符串形式（低字节在前）
     */
    private String intToIp(int ipInt) {
        return (ipInt & 0xff) + "." + ((ipInt >> 8) & 0xff) + "." + ((ipInt >> 16) & 0xff) + "." + ((ipInt >> 24) & 0xff);

    }

    /**
     * Lets the owner tell a list response apart from a configuration response.
     */
    public boolean isOperaWifiList() { //是否获取wifi列表操作
        return mOperaType == OPERA_TYPE_WIFI_LIST;
    }

    /**
     * Sets the raw status without sending anything; 0 and 1 match the TCP status constants that
     * getWifiList and setTcpStatus test.
     */
    public void setCurrentStatus(int status) {
        this.mConnectStatus = status;
    }
}
