/*
 * Holds one process-wide session object that screens reach through getInstance and that lazily
 * reads the signed-in user, the AR config and the app config from PreferenceStore on first use. It
 * caches each value in a field until refresh, init or clearUserData drops it. The token and user
 * id resolve through a fallback chain: an explicitly set value wins, then the stored user, then a
 * per-user preference key. Most setters only record plain session fields that getters hand back.
 * The many record/report/track methods all funnel into one private track call that stamps the user
 * id before handing the event to EventTracker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.AppConfigBean;
import com.talralio.common.bean.ar.ARConfig;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetNavIconListener;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user and the session state the screens share: the user info and token (read back
 * from the store the API classes write, SPKey.USER_INFO / SPKey.TOKEN), device and print-source
 * state, and the function/print records, which go to EventTracker.
 */
public class UserManager {
    /**
     * Created eagerly when the class loads, so every caller shares these fields; nothing here
     * synchronizes access, so they are meant to be touched from one thread.
     */
    private static final UserManager INSTANCE = new UserManager();

    /**
     * Application context set by init or attach; context() falls back to the application instance
     * when neither has run, so the store reads still work early.
     */
    private Context context;
    /**
     * Cached parsed user; null means "not loaded yet", and the next userInfo() call rereads the
     * store.
     */
    private UserInfo userInfo;
    /**
     * Explicit token override; when empty, token() derives one from the user or the store instead.
     */
    private String token;
    /**
     * Explicit id override, consulted before the stored user's id.
     */
    private String userId;
    private String bsn = "";
    private int deviceId;
    private int lastLogin;
    private int printStatus;
    private int deviceState;
    private int bindStatus;
    private int deviceType;
    private int requestState;
    private boolean followedAccount;
    private boolean wechatBound;
    private boolean wechatPrintOpen;
    private boolean hasNewVersion;
    private String printSource = "";
    private String printEvent = "";
    private String currentFunction = "";
    private String currentPage = "";
    private String printTitle = "";
    private String identity = "";
    private String currentChild = "";
    private String subject = "";
    private String deviceSn = "";
    private String deviceImei = "";
    private String clientId = "";
    private String deviceCode = "";
    private String phoneDevId = "";
    private String avatar = "";
    private String qqGroup = "";
    private String deviceName = "";
    private int gradeStatus;
    private int gradeState;
    private int gradeId;
    private int hasChild;
    private int childMode;
    private int superIndexStatus;
    private int initStatus;
    private int status;
    private int roleId;
    private int currentTab;
    private int arCategoryId;
    private int propertyId;
    private int pp;
    private long managerId;
    private com.talralio.common.bean.system.UpdateBean updateInfo;
    private Object cachedInfo;
    private Object userInfoBean;
    private AppConfigBean appConfig;
    private ARConfig arConfig;
    /**
     * Returned by getUserList only when no user is loaded; clearUserData empties it.
     */
    private final List<Object> loggedUsers = new ArrayList<>();
    /** The devices the app has connected and not yet lost (PrintManager2's connect and disconnect). */
    private final List<Object> connectedDevices = new ArrayList<>();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every store access goes through here, so a null from both sources makes the lazy loaders
     * return their current field unchanged.
     */
    private Context context() {
        return context != null ? context : MyApplication.getAppInstance();
    }

    /**
     * Takes the application context so no activity is held by this singleton, drops the cached
     * user and token, then loads the user at once; userId is not reset here.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        userInfo = null;
        token = null;
        userInfo();
    }

    /**
     * Only fills a missing context, so an earlier init keeps priority.
     */
    public void attach(Activity activity) {
        if (context == null && activity != null) context = activity.getApplicationContext();
    }

    /**
     * Parses the stored user JSON once and keeps it; a parse failure leaves null, so each later
     * call tries the store again.
     */
    private UserInfo userInfo() {
        if (userInfo == null && context() != null) {
            try {
                userInfo = JsonUtils.fromJson(PreferenceStore.getString(context(), SPKey.USER_INFO.getKey(), ""), UserInfo.class);
            } catch (Exception ignored) {
                userInfo = null;
            }
        }
        return userInfo;
    }

    /**
     * Falls back to the stored user's id and yields "" rather than null, which track and
     * getUserIdLong rely on.
     */
    private String userId() {
        if (!TextUtils.isEmpty(userId)) return userId;
        UserInfo info = userInfo();
        return info == null || info.getId() == null ? "" : info.getId();
    }

    /**
     * Resolution order matters: an in-memory token, then the user's own token, then SPKey.TOKEN
     * keyed by the user id, so with id "42" the per-user key built from "42" is read.
     */
    private String token() {
        if (!TextUtils.isEmpty(token)) return token;
        UserInfo info = userInfo();
        if (info != null && !TextUtils.isEmpty(info.getToken())) return info.getToken();
        if (context() != null) return PreferenceStore.getString(context(), SPKey.TOKEN.getKey(userId()), "");
        return "";
    }

    /**
     * Lazy load like userInfo(): a failed read stays null and is retried next time.
     */
    private ARConfig arConfig() {
        if (arConfig == null && context() != null) {
            try {
                arConfig = PreferenceStore.getObject(context(), SPKey.AR_CONFIG.getKey(), ARConfig.class);
            } catch (Exception ignored) {
                arConfig = null;
            }
        }
        return arConfig;
    }

    /**
     * Unlike arConfig(), a failing read here is not caught and reaches the caller.
     */
    private AppConfigBean appConfig() {
        if (appConfig == null && context() != null) {
            appConfig = PreferenceStore.getObject(context(), SPKey.APP_CONFIG_CACHE.getKey(), AppConfigBean.class);
        }
        return appConfig;
    }

    /**
     * Writes into the caller's map when one is given, so "name" and "user_id" overwrite any
     * same-named keys it held.
     */
    private void track(String key, String name, Map<String, Object> extra) {
        Map<String, Object> params = extra == null ? new HashMap<>() : extra;
        params.put("name", name);
        params.put("user_id", userId());
        EventTracker.getInstance().track(key, params);
    }

    /**
     * A null user removes the stored entry; a user without a token keeps the previous token, so
     * setting a partial user does not sign anyone out.
     */
    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
        if (info != null && !TextUtils.isEmpty(info.getToken())) token = info.getToken();
        if (context() != null) {
            if (info == null) {
                PreferenceStore.remove(context(), SPKey.USER_INFO.getKey());
            } else {
                PreferenceStore.putString2(context(), SPKey.USER_INFO.getKey(), JsonUtils.toJson(info));
            }
        }
    }

    public void saveUserInfo(UserInfo info) {
        setUserInfo(info);
    }

    public void saveUserBaseInfo(Object bean) {
        this.userInfoBean = bean;
    }

    public void setUserInfoBean(Object bean) {
        this.userInfoBean = bean;
    }

    public void setCachedInfo(Object info) {
        this.cachedInfo = info;
    }

    /** The app config (v2/basic/index) as fetched; kept for the next start, whose screens read it before the fetch answers. */
    public void setAppConfig(AppConfigBean config) {
        // Cached in memory first so getAppConfig answers at once, then saved so appConfig() finds
        // it after a restart.
        this.appConfig = config;
        if (context() != null) PreferenceStore.saveObject(context(), SPKey.APP_CONFIG_CACHE.getKey(), config);
    }

    public void setArConfig(ARConfig config) {
        this.arConfig = config;
        if (context() != null) PreferenceStore.saveObject(context(), SPKey.AR_CONFIG.getKey(), config);
    }

    public void saveARConfig(ARConfig config) {
        setArConfig(config);
    }

    /** Reports the wrong-question options of the app config (none until the config is known). */
    public void getWrongConfig(OnCommonListener listener) {
        // appConfig() is called first because it fills the field that the next line reads
        // directly; without a config the listener only gets onDisLoading.
        if (listener == null) return;
        if (appConfig() != null && appConfig.getException_base() != null) {
            listener.onGetWrongConfig(appConfig.getException_base());
        } else {
            listener.onDisLoading();
        }
    }

    public void getNavIconIndex(OnGetNavIconListener listener) {
        if (listener == null) return;
        // One callback covers both cases: known is false with null icons and a short message when
        // no config or no nav icons are present.
        boolean known = appConfig() != null && appConfig.getNav_icon() != null;
        listener.onGetNavIconCallback(known, known ? appConfig.getNav_icon() : null, known ? "" : "no app config");
    }

    public String buildShareUrl(int state, int qrType, int qrLevel) {
        // Values are appended as given; with code "abc", state 1, type 2, level 3 the result is
        // "?code=abc&state=1&type=2&level=3".
        return "?code=" + getCode() + "&state=" + state + "&type=" + qrType + "&level=" + qrLevel;
    }

    // ---- refresh / reset ----
    public void refresh() { userInfo = null; userInfo(); }
    /**
     * All these refresh aliases only reload the user from the store; the token and other fields
     * stay as they are.
     */
    public void refreshUserInfo() { refresh(); }
    public void refreshLoginState() { refresh(); }
    public void refreshStatus() { refresh(); }
    public void refreshState() { refresh(); }
    public void checkLoginState() { refresh(); }
    public void onToolClick() { track("tool_click", currentFunction, null); }
    public void markStudyItemClick() { track("study_item_click", currentFunction, null); }
    public void dismissPopup() { }

    /**
     * Clears only the print source, event, function and page; title, subject and device fields
     * survive.
     */
    public void resetState() {
        printSource = "";
        printEvent = "";
        currentFunction = "";
        currentPage = "";
    }

    public void reset() { resetState(); }

    /**
     * Works on memory only; removing the stored user is done through setUserInfo(null).
     */
    public void clearUserData() {
        userInfo = null;
        token = null;
        userId = null;
        loggedUsers.clear();
        resetState();
    }

    public void setPrintSource(String event, String source) {
        this.printEvent = event;
        this.printSource = source;
    }

    /**
     * Remembers the function for onToolClick and markStudyItemClick, which track under it later,
     * and tracks the change itself under the key "function".
     */
    public void setCurrentFunction(String name) {
        this.currentFunction = name;
        track("function", name, null);
    }

    public String getToken() { return token(); }
    public String getLoginToken() { return token(); }
    public String getUserToken() { return token(); }
    public String getAuthorization() { return token(); }
    public void setToken(String value) { this.token = value; }
    public void setLoginToken(String value) { this.token = value; }
    public UserInfo getUserInfo() { return userInfo(); }
    public UserInfo getCurrentUser() { return userInfo(); }
    public UserInfo getLoginUser() { return userInfo(); }
    public UserInfo getClassInfo() { return userInfo(); }
    public String getUserId() { return userId(); }
    /** The user id as a number, for the callers that compare or send it as one; 0 when there is none. */
    public long getUserIdLong() {
        // An empty or non-numeric id throws here, so "123" gives 123 and "" gives 0.
        try {
            return Long.parseLong(userId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
    public String getUsrId() { return userId(); }
    public String getId() { return userId(); }
    public String getAccount() { return userId(); }
    public String getUserKey() { return userId(); }
    public String getPlanKeySuffix() { return userId(); }
    public void setUserId(String value) { this.userId = value; }
    public String getBsn() { return bsn; }
    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int value) { this.deviceId = value; }
    public void bindDevice(int value) { this.deviceId = value; }
    /**
     * only_tag is the code buildShareUrl sends; the three getters that read it return "" when
     * there is no user or tag.
     */
    public String getCode() { return userInfo() == null || userInfo().getOnly_tag() == null ? "" : userInfo().getOnly_tag(); }
    public String getUserCode() { return userInfo() == null || userInfo().getOnly_tag() == null ? "" : userInfo().getOnly_tag(); }
    public String getInviteCode() { return userInfo() == null || userInfo().getOnly_tag() == null ? "" : userInfo().getOnly_tag(); }
    public String getUserLabel() { return ""; }
    public String getUserTag() { return ""; }
    public String getEventSuffix() { return ""; }
    public String getReportSuffix() { return ""; }
    public String getStatSuffix() { return ""; }
    public String getLabelSuffix() { return ""; }
    public String getTrackingSuffix() { return ""; }
    public String getTrackSuffix() { return ""; }
    /**
     * Reads the role from the stored user, not from the roleId field, which is why setRoleId
     * writes it through.
     */
    public int getUserType() { return userInfo() == null ? 0 : userInfo().getRole_id(); }
    /** The user's note number (0 when there is none). */
    public long getNoteNum() {
        // A missing note number makes parseLong throw NumberFormatException as well, so null and
        // non-numeric values both give 0.
        try {
            return userInfo() == null ? 0L : Long.parseLong(userInfo().getNote_num());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
    public String getUserName() { return userInfo() == null ? "" : userInfo().getScreen_name(); }
    public String getScreenName() { return userInfo() == null ? "" : userInfo().getScreen_name(); }
    public int getGroupId() { return userInfo() == null ? 0 : userInfo().getGroup_id(); }
    public int getLastLogin() { return lastLogin; }
    public void setLastLogin(int value) { this.lastLogin = value; }
    public int getPrintStatus() { return printStatus; }
    public int getDeviceState() { return deviceState; }
    public int getDeviceStatus() { return deviceState; }
    public int getBindStatus() { return bindStatus; }
    public int getDeviceType() { return deviceType; }
    public void setRequestState(int value) { this.requestState = value; }
    /**
     * These five getters and three setters all share the followedAccount flag.
     */
    public boolean isAccount() { return followedAccount; }
    public boolean isFollowedAccount() { return followedAccount; }
    public boolean isOfficialAccountFollowed() { return followedAccount; }
    public boolean isFollowedWechat() { return followedAccount; }
    public boolean isWechatFollowed() { return followedAccount; }
    public void setAccount(boolean value) { this.followedAccount = value; }
    public void setFollowedAccount(boolean value) { this.followedAccount = value; }
    public void setFollowWechat(boolean value) { this.followedAccount = value; }
    /**
     * All bind aliases share the wechatBound flag.
     */
    public boolean isBinded() { return wechatBound; }
    public boolean isWechatBinded() { return wechatBound; }
    public boolean isBound() { return wechatBound; }
    public void setBinded(boolean value) { this.wechatBound = value; }
    public void setWechatBinded(boolean value) { this.wechatBound = value; }
    public void setBindWechat(boolean value) { this.wechatBound = value; }
    public void setWechatPrintOpen(boolean value) { this.wechatPrintOpen = value; }
    /**
     * getSource and getSourceType both return the source, and the event is kept beside it by
     * setPrintSource(event, source).
     */
    public String getSource() { return printSource; }
    public String getPrintSource() { return printSource; }
    public void setPrintSource(String value) { this.printSource = value; }
    public void setA4PrintSource(String value) { this.printSource = value; }
    public void setBoxPrintSource(String value) { this.printSource = value; }
    public String getPrintEvent() { return printEvent; }
    public String getSourceEvent() { return printEvent; }
    public String getSourceType() { return printSource; }
    public String getCurrentFunction() { return currentFunction; }
    public String getFeatureName() { return currentFunction; }
    public void setCurrentPage(String value) { this.currentPage = value; }
    public void setSourcePage(String value) { this.currentPage = value; }
    public void setPrintTitle(String value) { this.printTitle = value; }
    public void setPrintScene(String value) { this.printTitle = value; }
    public void setIdentity(String value) { this.identity = value; }
    public void setCurrentChild(String value) { this.currentChild = value; }
    public void setSubject(String value) { this.subject = value; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String value) { this.deviceSn = value; }
    public void setVocabularyDeviceSn(String value) { this.deviceSn = value; }
    public void setCurrentSn(String value) { this.deviceSn = value; }
    public void setSn(String value) { this.deviceSn = value; }
    public void setDeviceImei(String value) { this.deviceImei = value; }
    public String getClientId() { return clientId; }
    public void setClientId(String value) { this.clientId = value; }
    public String getDeviceCode() { return deviceCode; }
    public void setDeviceCode(String value) { this.deviceCode = value; }
    public String getPhoneDevId() { return phoneDevId; }
    public void setPhoneDevId(String value) { this.phoneDevId = value; }
    public void setUserIcon(String value) { this.avatar = value; }
    public void setAvatar(String value) { this.avatar = value; }
    public void setLoginAvatar(String value) { this.avatar = value; }
    public String getQqGroup() { return qqGroup; }
    public String getDeviceName() { return deviceName; }
    public void setGradeStatus(int value) { this.gradeStatus = value; }
    public void setGradeState(int value) { this.gradeState = value; }
    /**
     * Writes through to the user and persists it via setUserInfo so the grade survives a reload;
     * without a user only the field changes.
     */
    public void setGradeId(int value) {
        this.gradeId = value;
        if (userInfo() != null) {
            userInfo.setGrade_id(value);
            setUserInfo(userInfo);
        }
    }
    public void setHasChild(int value) { this.hasChild = value; }
    public void setChildMode(int value) { this.childMode = value; }
    public void setSuperIndexStatus(int value) { this.superIndexStatus = value; }
    public void setInitStatus(int value) { this.initStatus = value; }
    public void setStatus(int value) { this.status = value; }
    /** The role the backend accepted, kept on the signed-in user (getUserType reads it there). */
    public void setRoleId(int value) {
        // Same write-through as setGradeId, so getUserType reports the new role and the store
        // keeps it.
        this.roleId = value;
        if (userInfo() != null) {
            userInfo.setRole_id(value);
            setUserInfo(userInfo);
        }
    }
    public void setRole(int value) { setRoleId(value); }
    public void setRoleType(int value) { setRoleId(value); }
    public void setCurrentTab(int value) { this.currentTab = value; }
    public void setCurrentIndex(int value) { this.currentTab = value; }
    public void setArCategoryId(int value) { this.arCategoryId = value; }
    public int getCurrentTabIndex() { return currentTab; }
    public int getPropertyId() { return propertyId; }
    public int getPp() { return pp; }
    public int getPpId() { return pp; }
    public long getManagerId() { return managerId; }
    public boolean hasNewVersion() { return hasNewVersion; }
    public boolean isToggleOpen() { return true; }
    public boolean isMsgNotifyOpen() { return true; }
    /**
     * Counts as complete only with a phone and a grade above zero; grade 0 means not chosen.
     */
    public boolean isInfoPerfected() { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()) && userInfo().getGrade_id() > 0; }
    /** The signed-in accounts (the callers ask whether anyone is signed in): the current user, if any. */
    public List<Object> getUserList() { return userInfo() != null ? java.util.Collections.singletonList(userInfo()) : loggedUsers; }
    /**
     * When a user is loaded this is an immutable single-element list, so callers must not add to
     * it.
     */
    public List<Object> getLoginList() { return getUserList(); }
    public List<Object> getConnectedDevices() { return connectedDevices; }
    public com.talralio.common.bean.system.UpdateBean getUpdateInfo() { return updateInfo; }
    public AppConfigBean getAppConfig() { return appConfig(); }
    public ARConfig getArConfig() { return arConfig(); }
    public ARConfig getARConfig() { return arConfig(); }
    /**
     * The context argument is unused; sign-in is judged only by token() finding a non-empty token
     * anywhere in its chain.
     */
    public boolean isLoggedIn(Context context) { return !TextUtils.isEmpty(token()); }
    public boolean isLogin(Context context) { return !TextUtils.isEmpty(token()); }
    public boolean checkLoginStatus(Context context) { return !TextUtils.isEmpty(token()); }
    /**
     * No token (nothing signed in to sign out), or a C6 device, where no sign-in asks for a phone (Main6Activity.authPhone);
     * MineWrongMechineFragment counts a C6's phone as bound by the same rule.
     */
    public boolean isGuest(Context context) { return TextUtils.isEmpty(token()) || "C6".equals(Build.MODEL) && !TextUtils.isEmpty(AppHelper.getAndroidIdsSetting(context)); }
    /**
     * All five phone checks share one rule: a loaded user with a non-empty phone.
     */
    public boolean isPhoneBound(Context context) { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()); }
    public boolean hasPhoneBound(Context context) { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()); }
    public boolean checkBindPhone(Context context) { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()); }
    public boolean checkPhoneBind(Context context) { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()); }
    public boolean canProceedWithoutPhone(Context context) { return userInfo() != null && !TextUtils.isEmpty(userInfo().getPhone()); }
    public boolean isWebPrintHidden(Context context) { return false; }
    public boolean isRestricted(Context context) { return false; }
    public boolean shouldHideTips(Context context) { return false; }
    public boolean shouldHideGuardianTips(Context context) { return false; }
    /** The AI school's agency of the student's roll, as AiOpenedMainActivity stores it ("0": none). */
    public String getAgencyId(Context context) { return String.valueOf(PreferenceStore.getInt(context, "AiAgencyId", 0)); }
    /** The campus of the student's roll, stored beside the agency ("0": none). */
    public String getCampusId(Context context) { return String.valueOf(PreferenceStore.getInt(context, "AiCampusId", 0)); }
    /**
     * These pass the caller's key straight to track with the name as the event name.
     */
    public void recordPrintEventWithKey(String key, String name) { track(key, name, null); }
    public void setPrintFunctionWithLevel(String key, String name) { track(key, name, null); }
    public void reportEvent(String key, String name) { track(key, name, null); }
    public void logEvent(String key, String name) { track(key, name, null); }
    public void reportMode(String key, String name) { track(key, name, null); }
    public void reportPrintEvent(String key, String name) { track(key, name, null); }
    public void recordDeviceFunctionClick(String key, String name) { track(key, name, null); }
    public void trackFunctionEvent(String key, String name) { track(key, name, null); }
    public void recordEvent(String key, String name) { track(key, name, null); }
    public void recordPrintEntrance(String key, String name) { track(key, name, null); }
    public void recordPrint(String key, String name) { track(key, name, null); }
    /**
     * These use their own method name as the event key, so renaming a method changes the key
     * EventTracker receives.
     */
    public void recordEvent(String name) { track("recordEvent", name, null); }
    public void setPrintFunction(String name) { track("setPrintFunction", name, null); }
    public void recordFunctionUse(String name) { track("recordFunctionUse", name, null); }
    public void recordA4Print(String name) { track("recordA4Print", name, null); }
    public void recordPrintEvent(String name) { track("recordPrintEvent", name, null); }
    public void recordFunctionClick(String name) { track("recordFunctionClick", name, null); }
    public void trackFunction(String name) { track("trackFunction", name, null); }
    public void reportA4Feature(String name) { track("reportA4Feature", name, null); }
    public void recordModuleEnter(String name) { track("recordModuleEnter", name, null); }
    public void recordModuleExit(String name) { track("recordModuleExit", name, null); }
    public void endEvent(String name) { track("endEvent", name, null); }
    public void trackEvent(String name) { track("trackEvent", name, null); }
    public void recordEditModel(String name) { track("recordEditModel", name, null); }
    public void recordUsage(String name) { track("recordUsage", name, null); }
    public void trackPage(String name) { track("trackPage", name, null); }
    public void clearCurrentPage(String name) { track("clearCurrentPage", name, null); }
    public void recordFeature(String name) { track("recordFeature", name, null); }
    public void setCurrentCopyFeature(String name) { track("setCurrentCopyFeature", name, null); }
    public void recordEntry(String name) { track("recordEntry", name, null); }
    public void reportFeature(String name) { track("reportFeature", name, null); }
    public void showWrongMachineHint(String name) { track("showWrongMachineHint", name, null); }
    public void recordPrintEventSingle(String name) { track("recordPrintEventSingle", name, null); }
    public void reportA4(String name) { track("reportA4", name, null); }
    public void reportBox(String name) { track("reportBox", name, null); }
    public void setCurrentVipFunction(String name) { track("setCurrentVipFunction", name, null); }
    public void setCurrentFeature(String name) { track("setCurrentFeature", name, null); }
    public void recordOperation(String name) { track("recordOperation", name, null); }
}
