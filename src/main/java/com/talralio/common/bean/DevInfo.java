/*
 * Holds the state of one print device: scan results, connection and bind flags, firmware versions,
 * paper and battery readings, and the two paper offsets offBackMM and offBack. Most String getters
 * turn null or empty into "" or fall back to a related field, and address getters uppercase their
 * value. Equality and hashing use only the device name. setPaperOffBackMM derives offBack from the
 * name family. A later getOffBack(Context) call on a listed name replaces that value with one from
 * a stored preference. The transient scan fields are dropped when an instance goes through Java
 * serialization.
 */
package com.talralio.common.bean;

import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.talralio.common.sp.SPKey;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PreferenceStore;

/**
 * 设备信息类
 */
public class DevInfo implements Serializable {

  /**
   * Fixed so that serialized instances stay readable while the fields stay compatible; changing it
   * makes stored DevInfo streams fail with InvalidClassException when they are read.
   */
  private static final long serialVersionUID = 1L;

  /**
   * setOffBackMM and setPaperOffBackMM store the raw value. getOffBackMM raises small values when
   * it reads them and writes the raised value back.
   */
  private int offBackMM = 5;
  /**
   * The default 24 equals the fallback formula in setPaperOffBackMM, 8 * (8 - 5), applied to the
   * default offBackMM of 5.
   */
  private int offBack = 24;
  /**
   * 设备名称
   */
  private String name;
  /**
   * 设备地址
   */
  private String address;
  /**
   * macAddress
   */
  private String macAddress;
  /**
   * Read through getNameTwo, which returns getName() when this is null or empty.
   */
  private String nameTwo;
  /**
   * 蓝牙版本
   */
  private String btVersion;
  /**
   * 设备固件版本
   */
  private String version;
  private String sn;
  private String series;
  private String printerModel;
  private int battery;
  private int shut_time = 20;//懒休眠时间
  private int isA9576 = 0;//是不是A9576
  /**
   * Only consulted when version fails the prefix check in isUpdateSuccess().
   */
  private boolean isUpdateSuccess = true;//是否固件升级成功

  private boolean currentConnectStatus;

  /**
   * 是不是CMB5990417新版机型
   */
  private boolean isCMB5990417NewType = false;

  /**
   * 是否显示蓝牙按钮
   */
  private boolean isShowBleButton;

  private String serialNo, deviceId;
  private int productType;
  private boolean online;
  private int consumableType;
  private int autoShutdownMinutes = 20;//自动关机分钟，默认是20分钟
  private int signal;
  private String wifi;
  private String switch_timer;
  /**
   * wifi固件版本
   */
  private String wifiFirmwareVersion;
  private String printFirmwareVersion;
  /**
   * 设备地址
   */
  private String mac;
  /**
   * 电池电量
   */
  private int batteryPower;
  /**
   * 是否低电量
   */
  private boolean lowPower;
  private int voltage;
  private String resolution;
  private String powerLedLightUp;
  private boolean openCover;
  private int paperStatus;
  private int paperType;
  private int printHeadTemperature;
  private boolean overheat;

  private int bind_status; // 绑定状态
  private int user_bind; // 该用户是否绑定
  private int is_manage; // 是否可管理

  /**
   * 是否手动断开
   */
  private boolean isManualDisconnect;
  private int printCancel = 2;//取消打印设置，初始值为2
  private int printerStatus; // 打印状态
  private int randomNumber;//随机码
  private String userKey;//用户key
  private boolean isAuthentication;//是否认证

  private String niceName;
  private String devIcon;
  private int wifi_status;
  private int wifi_mode;
  private int wifi_level;
  private String wifi_name;
  private int card_4g_status;
  private int card_4g_type;
  private int card_4g_mode;
  private int card_4g_level;
  private long card_4g_active_time;
  private String device_type;

  private int isPaired;
  private int is_cancelled;
  private String secretKey;
  private String uuid;

  /**
   * These are distinct codes from 1 to 11. Nothing in this class compares status with them or
   * derives them from openCover, overheat or lowPower.
   */
  public static final int STATUS_OPENCOVER = 1;//设备打开舱盖
  public static final int STATUS_OUT_PAPER = 2;//设备缺纸
  public static final int STATUS_OVER_HEAT = 3;//打印头过热
  public static final int STATUS_LOW_VAL = 4;//设备电量低
  public static final int STATUS_DIS_CONNECT = 5;//设备离线
  public static final int STATUS_CONNECT_SUCCESS = 6;//设备在线
  public static final int STATUS_CLOSE_OVER = 7;//设备关闭盖子
  public static final int STATUS_WIFI_DIS_CONNECT = 8;//wifi已断开连接
  public static final int STATUS_LOW_MILEAGE = 9;//设备剩余打印里程不足
  public static final int STATUS_DIS_CONNECT_CUP = 10;//设备断开连接
  public static final int STATUS_PAPER_LOAD_GUIDE = 11;//进入卡纸引导

  /**
   * Set only through setStatus; no other field changes it.
   */
  private int status;

  private String pairKey;

  /**
   * The transient fields below are skipped by Java serialization, so a deserialized copy has rssi
   * and txPowerLevel at 0, the name, lists and maps null, and connectable false.
   */
  private transient int rssi;
  private transient int txPowerLevel;
  private transient String advName;
  private transient List<String> serviceUuids;
  private transient HashMap<String, List<Integer>> serviceData;
  private transient HashMap<String, List<Integer>> manufacturerData;
  private transient boolean connectable;
  /**
   * Not transient, unlike the scan fields above it, so it survives serialization and can also be
   * written directly as well as through setSearchTime.
   */
  public long searchTime;

  /**
   * A plain holder for one discovered network service: name, type, host and port. It is
   * Serializable, and InetAddress is too. No DevInfo field holds one.
   */
  public static class NsdServiceInfo implements Serializable {

    //扫描到的服务名称
    private String serviceName;
    //服务类型
    private String serviceType;
    //主机地址
    private InetAddress host;
    //端口号
    private int port;

    public InetAddress getHost() {
      return host;
    }

    public int getPort() {
      return port;
    }

    public String getServiceName() {
      return serviceName;
    }

    public String getServiceType() {
      return serviceType;
    }

    public void setHost(InetAddress host) {
      this.host = host;
    }

    public void setPort(int port) {
      this.port = port;
    }

    public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
      this.serviceType = serviceType;
    }

    @Override
    public String toString() {
      return "NsdServiceInfo{" +
          "serviceName='" + serviceName + '\'' +
          ", serviceType='" + serviceType + '\'' +
          ", host=" + host +
          ", port=" + port +
          '}';
    }
  }


  /**
   * Leaves name null. getName() then returns "", and equals() treats this instance as equal to any
   * other instance whose name is null.
   */
  public DevInfo() {
  }

  public int getOffBack() {
    return offBack;
  }

  /**
   * For the listed names it recomputes offBack from a stored preference and keeps the result. This
   * replaces whatever setPaperOffBackMM or setOffBack stored. Other names, and a null or empty
   * name, get the stored offBack unchanged. Exact names use equals or equalsIgnoreCase as written,
   * while the PPG_ families match only by case-sensitive prefix.
   */
  public int getOffBack(Context context) {
    if (!TextUtils.isEmpty(name) && (name.equals("WelveVio_A40")
        || name.equals("SQAI_PP_G40")
        || name.equalsIgnoreCase("WelveVio_Y200")
        || name.equalsIgnoreCase("CMB5990417")
        || name.equalsIgnoreCase("WelveVio_A40Pro")
        || name.equalsIgnoreCase("WelveVio_Y200+")
        || name.equalsIgnoreCase("WelveVio_A40Pro+")
        || name.startsWith("PPG-P800-") || name.startsWith("PPG_P40")
        || name.startsWith("PPG_P4O") || name.startsWith("PPG_A4O_UHD")
        || name.startsWith("PPG_A4O_HD")
        || name.startsWith("PPG_A4O_SD") || name.startsWith("PPG_P4O_HD")
        || name.startsWith("PPG_P4O_SD")
        || name.startsWith("PPG_P80") || name.startsWith("PPG_P81") || name.startsWith("PPG_P82") || name.startsWith("PPG_P83")
        || name.startsWith("PPG_P85") || name.startsWith("PPG_P86")
        || name.startsWith("PPG_P95")
        || name.startsWith("PPG_K40")
        || name.startsWith("PPG_A40"))) {
      // A missing preference reads as 0 and gives 2. Any other stored value, such as 1 or 5, gives
      // 16.
      int shortMode = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "47", 0);
      offBack = (shortMode == 0) ? 2 : 16;
    }

    return offBack;
  }

  /**
   * Only name and address are set. Every other field keeps its declared default, for example
   * offBack 24 and printCancel 2.
   */
  public DevInfo(String name, String address) {
    this.name = name;
    this.address = address;
  }

  /**
   * Same as the two-argument constructor, plus the BLE button flag.
   */
  public DevInfo(String name, String address, boolean isShowBleButton) {
    this.name = name;
    this.address = address;
    this.isShowBleButton = isShowBleButton;
  }

  /**
   * Identity is the raw name field alone. Two scan results with the same name and different
   * addresses are equal, so a HashSet or List.contains treats them as one device.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }
    if (!(obj instanceof DevInfo)) {
      return false;
    }

    DevInfo devInfo = (DevInfo) obj;
    // TextUtils.equals is true for two nulls and false for null against "". Case matters, so a
    // name differing only in case makes a different device.
    return TextUtils.equals(this.name, devInfo.name);
  }

  @Override
  public int hashCode() {
    // Matches equals: equal names give equal hashes, and a null name hashes to 0.
    return name == null ? 0 : name.hashCode();
  }

  public String getAddress() {
    // A non-empty address is returned uppercased. Otherwise it falls back to getMac(), which is
    // itself "" when mac is empty, so the result is never null.
    return TextUtils.isEmpty(address) ? getMac() : address.toUpperCase();
  }

  public String getAdvName() {
    return advName;
  }

  public int getAutoShutdownMinutes() {
    return autoShutdownMinutes;
  }

  public int getBattery() {
    return battery;
  }

  public int getBatteryPower() {
    return batteryPower;
  }

  public int getBind_status() {
    return bind_status;
  }

  /**
   * Like the other String getters that test TextUtils.isEmpty, this turns null into "" so callers
   * can compare without a null check.
   */
  public String getBtVersion() {
    return TextUtils.isEmpty(btVersion) ? "" : btVersion;
  }

  public long getCard_4g_active_time() {
    return card_4g_active_time;
  }

  public int getCard_4g_level() {
    return card_4g_level;
  }

  public int getCard_4g_mode() {
    return card_4g_mode;
  }

  public int getCard_4g_status() {
    return card_4g_status;
  }

  public int getCard_4g_type() {
    return card_4g_type;
  }

  public int getConsumableType() {
    return consumableType;
  }

  public String getDevIcon() {
    return devIcon;
  }

  public String getDeviceId() {
    return TextUtils.isEmpty(deviceId) ? "" : deviceId;
  }

  public String getDevice_type() {
    return device_type;
  }


  /**
   * getName() is never null, so the equals and startsWith calls below cannot throw. An empty name
   * matches nothing and gives "SD".
   */
  public String getDpiHD() {
    String devName = getName();

    // This tier is checked first, so these two exact names return "HD+GS" before the broader
    // prefix list below can match.
    if (devName.equals("WelveVio_A9Pro+")
        || devName.equals("WelveVio_Q9Pro+")) {
      return "HD+GS";
    }

    // Some entries are exact and case-sensitive, others are prefixes. For example,
    // "WelveVio_A9sMAX" and "WelveVio_A9sMax" are both listed because equals does not ignore case.
    if (devName.equals("WelveVio_A9sMAX")
        || devName.equals("WelveVio_A9sMax")
        || devName.equals("WelveVio_Q7Pro")
        || devName.startsWith("WelveVio_A9+")
        || devName.equals("WelveVio_Q10s")
        || devName.equals("WelveVio_A9s")
        || devName.equals("WelveVio_Q9s")
        || devName.equals("WelveVio_H2+")
            || devName.startsWith("PRT1_")
            || devName.startsWith("WelveVio_A8Plus_") || devName.startsWith("WelveVio_A8+")
            || devName.startsWith("PPG_PC20+")|| devName.startsWith("PPG_PC20Pro+")|| devName.startsWith("PPG_PC21+")|| devName.startsWith("PPG_PC21Pro+")
            || devName.startsWith("WelveVio+")) {
      return "HD";
    }

    return "SD";
  }

  public int getIsA9576() {
    return isA9576;
  }

  public int getIsPaired() {
    return isPaired;
  }

  public int getIs_cancelled() {
    return is_cancelled;
  }

  public int getIs_manage() {
    return is_manage;
  }

  /**
   * Returns "" for null or empty and otherwise uppercases, so "ab:cd" reads as "AB:CD".
   * getMacAddress treats its own field the same way.
   */
  public String getMac() {
    return TextUtils.isEmpty(mac) ? "" : mac.toUpperCase();
  }

  public String getMacAddress() {
    return TextUtils.isEmpty(macAddress) ? "" : macAddress.toUpperCase();
  }

  public HashMap<String, List<Integer>> getManufacturerData() {
    return manufacturerData;
  }

  public String getName() {
    return TextUtils.isEmpty(name) ? "" : name;
  }

  public String getNameTwo() {
    // Falls back to getName(), so the result is never null. It is "" only when both nameTwo and
    // name are empty.
    return TextUtils.isEmpty(nameTwo) ? getName() : nameTwo;
  }

  public String getNiceName() {
    return TextUtils.isEmpty(niceName) ? "" : niceName;
  }

  /**
   * The getter also writes the raised value back to offBackMM. A value far below the threshold
   * therefore rises one step per call. For a name outside the PC20+/PC21+ prefixes, -5 reads as
   * -2, then 1, then 4.
   */
  public int getOffBackMM() {

    if (getName().startsWith("PPG_PC20+") ||
        getName().startsWith("PPG_PC21+")) {
      // For the PC20+ and PC21+ prefixes the floor is 2: a stored 0 reads as 2 and a stored 1
      // reads as 3. Values of 2 or more are returned unchanged.
      if (offBackMM < 2) {
        offBackMM += 2;
      }
    } else {
      // For all other names the floor is 3: a stored 0 reads as 3 and a stored 2 reads as 5.
      if (offBackMM < 3) {
        offBackMM += 3;
      }
    }
    return offBackMM;
  }

  public String getPairKey() {
    return pairKey;
  }

  public int getPaperStatus() {
    return paperStatus;
  }

  public String getPowerLedLightUp() {
    return TextUtils.isEmpty(powerLedLightUp) ? "" : powerLedLightUp;
  }

  public int getPrintCancel() {
    return printCancel;
  }

  public String getPrintFirmwareVersion() {
    return TextUtils.isEmpty(printFirmwareVersion) ? "" : printFirmwareVersion;
  }

  public int getPrintHeadTemperature() {
    return printHeadTemperature;
  }

  public String getPrinterModel() {
    return TextUtils.isEmpty(printerModel) ? "" : printerModel;
  }

  public int getPrinterStatus() {
    return printerStatus;
  }

  public int getProductType() {
    return productType;
  }

  public int getRandomNumber() {
    return randomNumber;
  }

  public String getResolution() {
    return TextUtils.isEmpty(resolution) ? "" : resolution;
  }

  public int getRssi() {
    return rssi;
  }

  public long getSearchTime() {
    return searchTime;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public String getSerialNo() {
    return TextUtils.isEmpty(serialNo) ? "" : serialNo;
  }

  public String getSeries() {
    return TextUtils.isEmpty(series) ? "" : series;
  }

  public HashMap<String, List<Integer>> getServiceData() {
    return serviceData;
  }

  public List<String> getServiceUuids() {
    return serviceUuids;
  }

  public int getShut_time() {
    return shut_time;
  }

  public int getSignal() {
    return signal;
  }

  public String getSn() {
    // Falls back to getSerialNo(), which is "" when serialNo is empty, so the result is never
    // null.
    return TextUtils.isEmpty(sn) ? getSerialNo() : sn;
  }

  public int getStatus() {
    return status;
  }

  public String getSwitch_timer() {
    return switch_timer;
  }

  public int getTxPowerLevel() {
    return txPowerLevel;
  }

  public String getUserKey() {
    return userKey;
  }

  public int getUser_bind() {
    return user_bind;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVersion() {
    // An empty version falls back to the print firmware version, which is "" when that is empty
    // too. A non-empty version is returned even if isUpdateSuccess() rejects it.
    if (TextUtils.isEmpty(version)) {
      return getPrintFirmwareVersion();
    }

    return version;
  }

  public int getVoltage() {
    return voltage;
  }

  public String getWifi() {
    // When wifi is empty the Wi-Fi name is used, so this never returns null.
    return TextUtils.isEmpty(wifi) ? getWifi_name() : wifi;
  }

  public String getWifiFirmwareVersion() {
    return TextUtils.isEmpty(wifiFirmwareVersion) ? "" : wifiFirmwareVersion;
  }

  public int getWifi_level() {
    return wifi_level;
  }

  public int getWifi_mode() {
    return wifi_mode;
  }

  public String getWifi_name() {
    return TextUtils.isEmpty(wifi_name) ? "" : wifi_name;
  }

  public int getWifi_status() {
    return wifi_status;
  }

  /**
   * Returns the same field as getIsA9576. setA9576 and setIsA9576 also write that same field.
   */
  public int isA9576() {
    return isA9576;
  }

  public boolean isAuthentication() {
    return isAuthentication;
  }

  public boolean isCMB5990417NewType() {
    return isCMB5990417NewType;
  }

  public boolean isConnectable() {
    return connectable;
  }

  public boolean isCurrentConnectStatus() {
    return currentConnectStatus;
  }

  public boolean isLowPower() {
    return lowPower;
  }

  public boolean isManualDisconnect() {
    return isManualDisconnect;
  }

  public boolean isOnline() {
    return online;
  }

  public boolean isOpenCover() {
    return openCover;
  }

  public boolean isOverheat() {
    return overheat;
  }

  public boolean isShowBleButton() {
    return isShowBleButton;
  }

  public boolean isUpdateSuccess() {
    // A version such as "V1.2" returns true whatever the stored flag says. A version that is
    // empty, lacks a leading uppercase "V", or contains "Error" anywhere defers to the flag, whose
    // default is true.
    if (!TextUtils.isEmpty(version) && !version.contains("Error") && version.startsWith("V")) {
      return true;
    } else {
      return isUpdateSuccess;
    }
  }

  public void setA9576(int a9576) {
    isA9576 = a9576;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAdvName(String advName) {
    this.advName = advName;
  }

  public void setAuthentication(boolean authentication) {
    isAuthentication = authentication;
  }

  public void setAutoShutdownMinutes(int autoShutdownMinutes) {
    this.autoShutdownMinutes = autoShutdownMinutes;
  }

  public void setBattery(int battery) {
    this.battery = battery;
  }

  public void setBatteryPower(int batteryPower) {
    this.batteryPower = batteryPower;
  }

  public void setBind_status(int bind_status) {
    this.bind_status = bind_status;
  }

  public void setBtVersion(String btVersion) {
    this.btVersion = btVersion;
  }

  public void setCMB5990417NewType(boolean CMB5990417NewType) {
    isCMB5990417NewType = CMB5990417NewType;
  }

  public void setCard_4g_active_time(long card_4g_active_time) {
    this.card_4g_active_time = card_4g_active_time;
  }

  public void setCard_4g_level(int card_4g_level) {
    this.card_4g_level = card_4g_level;
  }

  public void setCard_4g_mode(int card_4g_mode) {
    this.card_4g_mode = card_4g_mode;
  }

  public void setCard_4g_status(int card_4g_status) {
    this.card_4g_status = card_4g_status;
  }

  public void setCard_4g_type(int card_4g_type) {
    this.card_4g_type = card_4g_type;
  }

  public void setConnectable(boolean connectable) {
    this.connectable = connectable;
  }

  public void setConsumableType(int consumableType) {
    this.consumableType = consumableType;
  }

  public void setCurrentConnectStatus(boolean currentConnectStatus) {
    this.currentConnectStatus = currentConnectStatus;
  }

  public void setDevIcon(String devIcon) {
    this.devIcon = devIcon;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDevice_type(String device_type) {
    this.device_type = device_type;
  }

  public void setIsA9576(int isA9576) {
    this.isA9576 = isA9576;
  }

  public void setIsPaired(int isPaired) {
    this.isPaired = isPaired;
  }

  public void setIs_cancelled(int is_cancelled) {
    this.is_cancelled = is_cancelled;
  }

  public void setIs_manage(int is_manage) {
    this.is_manage = is_manage;
  }

  public void setLowPower(boolean lowPower) {
    this.lowPower = lowPower;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  public void setManualDisconnect(boolean manualDisconnect) {
    isManualDisconnect = manualDisconnect;
  }

  public void setManufacturerData(HashMap<String, List<Integer>> manufacturerData) {
    this.manufacturerData = manufacturerData;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNameTwo(String nameTwo) {
    this.nameTwo = nameTwo;
  }

  public void setNiceName(String niceName) {
    this.niceName = niceName;
  }

  public void setOffBack(int offBack) {
    this.offBack = offBack;
  }

  public void setOffBackMM(int offBackMM) {
    this.offBackMM = offBackMM;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  public void setOpenCover(boolean openCover) {
    this.openCover = openCover;
  }

  public void setOverheat(boolean overheat) {
    this.overheat = overheat;
  }

  public void setPairKey(String pairKey) {
    this.pairKey = pairKey;
  }

  /**
   * Derives offBack from the paper offset according to the device-name family. The raw argument,
   * not the floored value getOffBackMM would report, goes into the formula. A later
   * getOffBack(Context) on a name listed there overwrites the result.
   */
  public void setPaperOffBackMM(int paperOffBackMM) {
    // The raw value is stored here. getOffBackMM may raise it later on read, but offBack below is
    // already computed from the raw number.
    this.offBackMM = paperOffBackMM;

    // getName() turns null into "", so the isEmpty checks below fail for a missing name and it
    // reaches the final else.
    String name = getName();

    // A9PRO
    if (!TextUtils.isEmpty(name) && (name.equals("WelveVio_A9Pro+")
        || name.startsWith("WelveVio_A9+")
        || name.equals("WelveVio_Q9Pro+")
        || name.equals("WelveVio_Q10s")
        || name.equals("WelveVio_A9s")
        || name.equals("WelveVio_Q9s")
        || name.startsWith("PRT1_")
            || name.startsWith("WelveVio_A8Plus")
            || name.startsWith("WelveVio_A8+")
            || name.startsWith("WelveVio+")
        || name.equals("WelveVio_Q7Pro"))) {
      // Branches are tried in order and the first name match wins, so a name that fits two lists
      // takes the earlier formula. Each branch is factor * (base - paperOffBackMM). For example,
      // WelveVio_A9Pro+ with 3 gives 12 * (8 - 3) = 60. A value above the base gives a negative
      // offBack: 10 here gives -24.
      offBack = 12 * (8 - paperOffBackMM);
    }
    // A3X+
    else if (!TextUtils.isEmpty(name) && (name.equalsIgnoreCase("WelveVio_A3X+") || name.startsWith("PPG_P30+_"))) {
      // With 3, this gives 12 * (9 - 3) = 72. equalsIgnoreCase applies only to the first name
      // here; the PPG_P30+_ prefix is case-sensitive.
      offBack = 12 * (9 - paperOffBackMM);
    }
    //A3X
    else if (!TextUtils.isEmpty(name) && (name.equalsIgnoreCase("WelveVio_A3X") || name.startsWith("PPG_P30_"))) {
      // With 3, this gives 8 * (9 - 3) = 48. This branch is reached only after the "+" variant
      // above has been ruled out.
      offBack = 8 * (9 - paperOffBackMM);
    }
    //PC20+
    else if (!TextUtils.isEmpty(name) && (name.startsWith("PPG_PC20+")
        || name.equalsIgnoreCase("PPG_PC20Pro+")
        || name.startsWith("PPG_PC21+")
        || name.startsWith("PPG_PC21Pro+")
        || name.startsWith("PPG_PC20Ultra+")
        || name.startsWith("PPG_PC20Pro+")
        || name.startsWith("PPG_PC20Plus+"))) {
      // With 3, this gives 12 * (9 - 3) = 72, the same formula as the second branch.
      offBack = 12 * (9 - paperOffBackMM);
    }

    //PC20
    else if (!TextUtils.isEmpty(name) && (name.startsWith("PPG_PC20_")
        || name.startsWith("PPG_PC21_")
        || name.startsWith("PPG_PC20Ultra_")
        || name.startsWith("PPG_PC20Pro_")
        || name.startsWith("PPG_PC20Plus_"))) {
      // These prefixes end in "_". A "+" name was already taken by the branch above, so this
      // branch gets only the underscore forms, and with 3 it gives 48.
      offBack = 8 * (9 - paperOffBackMM);
    }
    // H2+
    else if (!TextUtils.isEmpty(name) && (name.equalsIgnoreCase("WelveVio_H2s") || name.equalsIgnoreCase("WelveVio_H2+"))) {
      // With 3, this gives 12 * (7 - 3) = 48. A paper offset of 8 gives -12.
      offBack = 12 * (7 - paperOffBackMM);
    } else {
      // Every name not matched above, including an empty one, lands here. The default 5 gives 24,
      // the field's initial value.
      offBack = 8 * (8 - paperOffBackMM);
    }
  }

  public void setPaperStatus(int paperStatus) {
    this.paperStatus = paperStatus;
  }

  public void setPaperType(int paperType) {
    this.paperType = paperType;
  }

  public void setPowerLedLightUp(String powerLedLightUp) {
    this.powerLedLightUp = powerLedLightUp;
  }

  public void setPrintCancel(int printCancel) {
    this.printCancel = printCancel;
  }

  public void setPrintFirmwareVersion(String printFirmwareVersion) {
    this.printFirmwareVersion = printFirmwareVersion;
  }

  public void setPrintHeadTemperature(int printHeadTemperature) {
    this.printHeadTemperature = printHeadTemperature;
  }

  public void setPrinterModel(String printerModel) {
    this.printerModel = printerModel;
  }

  public void setPrinterStatus(int printerStatus) {
    this.printerStatus = printerStatus;
  }

  public void setProductType(int productType) {
    this.productType = productType;
  }

  public void setRandomNumber(int randomNumber) {
    this.randomNumber = randomNumber;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public void setSearchTime(long searchTime) {
    this.searchTime = searchTime;
  }

  public void setSecretKey(String secretKey) {
    this.secretKey = secretKey;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public void setSeries(String series) {
    this.series = series;
  }

  public void setServiceData(HashMap<String, List<Integer>> serviceData) {
    this.serviceData = serviceData;
  }

  public void setServiceUuids(List<String> serviceUuids) {
    this.serviceUuids = serviceUuids;
  }

  /**
   * A null list clears serviceUuids to null rather than to an empty list. A non-null list is
   * copied into a new list of UUID strings, so later changes to the caller's list do not reach
   * this object.
   */
  public void setServiceUuidsFromParcelUuids(List<ParcelUuid> parcelUuids) {
    if (parcelUuids == null) {
      this.serviceUuids = null;
      return;
    }

    // An empty input gives an empty list, which callers can tell apart from the null set for a
    // null input.
    List<String> serviceUuids = new ArrayList<>();

    for (ParcelUuid parcelUuid : parcelUuids) {
      serviceUuids.add(parcelUuid.getUuid().toString());
    }

    this.serviceUuids = serviceUuids;
  }

  public void setShowBleButton(boolean showBleButton) {
    isShowBleButton = showBleButton;
  }

  public void setShut_time(int shut_time) {
    this.shut_time = shut_time;
  }

  public void setSignal(int signal) {
    this.signal = signal;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSwitch_timer(String switch_timer) {
    this.switch_timer = switch_timer;
  }

  public void setTxPowerLevel(int txPowerLevel) {
    this.txPowerLevel = txPowerLevel;
  }

  public void setUpdateSuccess(boolean updateSuccess) {
    isUpdateSuccess = updateSuccess;
  }

  public void setUserKey(String userKey) {
    this.userKey = userKey;
  }

  public void setUser_bind(int user_bind) {
    this.user_bind = user_bind;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setVoltage(int voltage) {
    this.voltage = voltage;
  }

  public void setWifi(String wifi) {
    this.wifi = wifi;
  }

  public void setWifiFirmwareVersion(String wifiFirmwareVersion) {
    this.wifiFirmwareVersion = wifiFirmwareVersion;
  }

  public void setWifi_level(int wifi_level) {
    this.wifi_level = wifi_level;
  }

  public void setWifi_mode(int wifi_mode) {
    this.wifi_mode = wifi_mode;
  }

  public void setWifi_name(String wifi_name) {
    this.wifi_name = wifi_name;
  }

  public void setWifi_status(int wifi_status) {
    this.wifi_status = wifi_status;
  }

  @Override
  public String toString() {
    // Prints the raw fields, not the getters, so nulls appear as "null" and addresses are not
    // uppercased. It leaves out the transient scan data, status, the wifi_ and card_4g_ fields,
    // pairKey, secretKey, uuid and several others.
    return "DevInfo{" +
        "offBackMM=" + offBackMM +
        ", offBack=" + offBack +
        ", name='" + name + '\'' +
        ", address='" + address + '\'' +
        ", macAddress='" + macAddress + '\'' +
        ", nameTwo='" + nameTwo + '\'' +
        ", btVersion='" + btVersion + '\'' +
        ", version='" + version + '\'' +
        ", sn='" + sn + '\'' +
        ", series='" + series + '\'' +
        ", printerModel='" + printerModel + '\'' +
        ", battery=" + battery +
        ", shut_time=" + shut_time +
        ", isA9576=" + isA9576 +
        ", isUpdateSuccess=" + isUpdateSuccess +
        ", currentConnectStatus=" + currentConnectStatus +
        ", isCMB5990417NewType=" + isCMB5990417NewType +
        ", isShowBleButton=" + isShowBleButton +
        ", serialNo='" + serialNo + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", productType=" + productType +
        ", online=" + online +
        ", consumableType=" + consumableType +
        ", autoShutdownMinutes=" + autoShutdownMinutes +
        ", wifi='" + wifi + '\'' +
        ", wifiFirmwareVersion='" + wifiFirmwareVersion + '\'' +
        ", printFirmwareVersion='" + printFirmwareVersion + '\'' +
        ", mac='" + mac + '\'' +
        ", batteryPower=" + batteryPower +
        ", lowPower=" + lowPower +
        ", voltage=" + voltage +
        ", resolution='" + resolution + '\'' +
        ", powerLedLightUp='" + powerLedLightUp + '\'' +
        ", openCover=" + openCover +
        ", paperStatus=" + paperStatus +
        ", printHeadTemperature=" + printHeadTemperature +
        ", overheat=" + overheat +
        ", bind_status=" + bind_status +
        ", user_bind=" + user_bind +
        ", is_manage=" + is_manage +
        ", isManualDisconnect=" + isManualDisconnect +
        ", printCancel=" + printCancel +
        ", printerStatus=" + printerStatus +
        ", randomNumber=" + randomNumber +
        ", userKey='" + userKey + '\'' +
        ", isAuthentication=" + isAuthentication +
        '}';
  }
}
