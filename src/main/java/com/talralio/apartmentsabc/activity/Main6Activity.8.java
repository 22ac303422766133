package com.talralio.apartmentsabc.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import cn.jpush.android.api.JPushInterface;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.AuthResult;
import com.talralio.apartmentsabc.pay.alipay.utils.AlipayHelper;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BlueToothStateManager;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.AdvertiseDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;
import unnamed.EventHub;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.ErrorReporter;
import unnamed.ArchiveFileScanner;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener,
		OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener,
		OnGetScheduleMessageListener, OnC50CommonListener {

	private ServerApi mApi;
	private WikiApi wikiApi;
	private VocabularyCardApi mEWordApi;
	private UserApi mUserApi;
	
	private YinJiYunApiClient mBoxApi;
	private HpApi mHpApi;
	
	private String c50Device;
	
	private FileUploadDialog mDocUploadingDialog;

	private AdvertiseDialog mAdvertiseDialog;
	
	private LoadingDialog2 mLoadingDialog;

	@Override
	public void onAuthSuccess(AuthResult result) {
		Toast.makeText(this, "onAuthSuccess" + result.getResult(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackClick() {
		// Back sends the whole task to the background instead of finishing this activity.
		moveTaskToBack(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventHub.getInstance().register(this);

		try {
            if(mApi == null){
                mApi = new ServerApi(this);
            }

            if(wikiApi == null){
                wikiApi = new WikiApi(this);
            }

			if(mEWordApi == null){
				mEWordApi = new VocabularyCardApi(this);
			}

            if(mUserApi == null){
                mUserApi = new UserApi(this);
            }

            if(mHpApi == null){
            	mHpApi = new HpApi(this);
			}

            if(mBoxApi == null){
            	mBoxApi = new YinJiYunApiClient(this);
			}

			// When this launch only brought an existing task to the front, this instance finishes
			// at once. The finally block below still runs, but the crash-log upload,
			// initFlutterClickEnable and preLogin after it are skipped.
			if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
				finish();
				return;
			}
			checkRoot();
			BlueToothStateManager.getInstance().register(this);

            createNomediaFile();
			Logger2.debug("createOrExistsDir  = " + ArchiveFileScanner.createOrExistsDir(AppStoragePaths.defaultDir + File.separator + ".nomedia"));

            PreferenceStore.putBoolean(this,"KEY_NAME_C50_HELP_TEMP_CLOSE",true);
            // Read the saved device list before line 136 clears it; swapping the two steps would
            // always yield an empty string.
            c50Device = PreferenceStore.getString(this,"KEY_NAME_C50_DEVICES_LIST","");

            ErrorReporter.getInstance().init(this);
            PreferenceStore.putString(this,"KEY_NAME_C50_DEVICES_LIST","");
			PreferenceStore.putBoolean(this,"KEY_NAME_IS_INFO_CONFIG",false);
            PreferenceStore.putBoolean(this,"PrinterStatus",false);
            PreferenceStore.putString(this,"KEY_A4_PHOTO_LIST","");
            UserInfo userInfo;
            PreferenceStore.putString(this,"advId","");
            PreferenceStore.putString(this, "KEY_TEMPLATE_ID","");
			PreferenceStore.putBoolean(this,"KEY_NAME_A4_SMALL2_BIG", false);
			PreferenceStore.putString(this, "KEY_NAME_DOCUMENT_PASSWORD","");
			PreferenceStore.putBoolean(this, "KEY_NAME_DEVICE_2_DIALOG", false);
			PreferenceStore.putBoolean(this, "KEY_NAME_PC20_BIND_PROGRSS", false);
			PreferenceStore.putBoolean(this, "KEY_AI_DEVICE_CONFIG_TIPS", true);
			PreferenceStore.putBoolean(this, "KEY_NAME_PC20_DEVICE_CONNECT_4_BIND", false);

			long childId = PreferenceStore.getLong(this,"KEY_NAME_CHILD_ID_NEW",-1L);
			// The record is keyed by child id, e.g. child 42 reads
			// "KEY_CUP_CURRENT_DEVICE_INFO42"; with no stored child the key ends in "-1". Its
			// connected flag is reset so a fresh start shows no connection.
			DevInfo devInfo = PreferenceStore.getObject(this,"KEY_CUP_CURRENT_DEVICE_INFO"+childId,DevInfo.class);//连接状态标识
			if(devInfo != null){
				devInfo.setCurrentConnectStatus(false);
				PreferenceStore.putObject(this,"KEY_CUP_CURRENT_DEVICE_INFO"+childId,devInfo);
			}

			initTab();

            OCRUtils.init(this);
            UserManager.getInstance().attach(this);
            MyApplication.startupFlag = false;
            AlipayHelper.getInstance().init("YOUR_ALIPAY_APP_ID", "", "", "", "YOUR_RSA2_PRIVATE_KEY", this);
            // Without a Flutter engine mMethodChannel stays null.
            if (MyApplication.flutterEngine != null) {
            	mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
            }

			if(TextUtils.isEmpty(getUsrId())){
                String userInfoJson = PreferenceStore.getString(this, SPKey.USER_INFO.getKey(), "");
                if (TextUtils.isEmpty(userInfoJson)) {
                	userInfo = null;
                } else {
					userInfo = JsonUtils.fromJson(userInfoJson, UserInfo.class);
					if (userInfo != null) {
						UserManager.getInstance().setUserInfo(userInfo);
					}
                }
            } else {
                userInfo = UserManager.getInstance().getUserInfo();
            }
            // A restored user without a phone or with a negative role id is logged out, unless the
            // session is a guest one.
            if (userInfo != null && (TextUtils.isEmpty(userInfo.getPhone()) || userInfo.getRole_id() < 0) && !UserManager.getInstance().isGuest(this)) {
                Logger2.log("USER_INFO Main6Activity userInfo.getRole_id() < 0");
                doLoginOut();
            }

			long managerId = UserManager.getInstance().getManagerId();
			// A manager id of 0 means none is set, so the tools display is not configured.
			if(managerId != 0){
				ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
                config.setType(2);
                config.setId(String.valueOf(managerId));
                config.setEnabled(true);
				ToolsManager.getInstance().setup(getApplicationContext(), 1, config);
			}

			//加载用户配置信息
            if(!TextUtils.isEmpty(getUsrId())){
                mUserApi.getUserConfig(this);
            }

			// The code is requested only while no "aesDecode" value is stored.
			if(TextUtils.isEmpty(PreferenceStore.readString(this, "aesDecode"))){
				mApi.getCode(this);
			}
			// The no-argument Handler posts to the looper of the calling thread, here the main
			// thread; 6 * 1000 gives a 6000 ms delay.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onDelayedStart();
				}
			},6 * 1000);

			if(AppHelper.getMode(this) == 0){
				// Runs off the main thread because it waits on a network time lookup. The
				// accumulated length is reset to 0 when the stored time is first set, when the
				// time cannot be fetched, or when the stored time differs from the fetched one.
				ThreadUtils.execute(new Runnable() {
					@Override
					public void run() {

						String networkTimes = DateUtil2.getNetworkTime("http://www.baidu.com");
						String localTimes = PreferenceStore.readString(Main6Activity.this, SPKey.NOW_TIME.getKey());
						if(TextUtils.isEmpty(localTimes)){
							PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(),networkTimes);
							PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(),0.0F);
						}else {
							if(TextUtils.isEmpty(networkTimes)){
								PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(),"");
								PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(),0.0F);
							}else {
								if(!TextUtils.isEmpty(localTimes) && !localTimes.equals(networkTimes)){
									PreferenceStore.putString(Main6Activity.this, SPKey.NOW_TIME.getKey(), networkTimes);
									PreferenceStore.putFloat(Main6Activity.this, SPKey.NOW_ALL_LENGTH.getKey(), 0.0F);
								}
							}
						}
					}

				});
			}

			onNotifyClick(getIntent());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//显示引导或检查更新
            if(!PreferenceStore.getBoolean(this,SPKey.NEW_GUIDE_7.getKey("6.17.0"), false)){
                showGuide7Dialog();
            }else {
                int createTimes = PreferenceStore.getInt(this,"KEY_CACHE_APP_CREATE_TIME", 0);
                int storeClickTimes = PreferenceStore.getInt(this,"KEY_CACHE_STORE_CLICK_TIME", 0);
                Logger2.debug("createTimes = "+createTimes+",storeClickTimes = "+storeClickTimes);
                mApi.checkAppUpdateByChannel(MyApplication.getDefaultState(),"tencent",this);
                PreferenceStore.putInt(this,"KEY_CACHE_APP_CREATE_TIME", createTimes+1);
            }
		}

		//上报当天的闪退日志
		try{
			// The name carries today's date in yyyyMMdd form, so only a log written today is
			// reported; files from earlier days are left in place.
			File errorFile = new File(getCacheDir(), DateUtil2.formatNow("yyyyMMdd") +"-"+"ileadtek-crash.log");
			if(errorFile.exists()){
				ThreadUtils.execute(new Runnable() {
					@Override
					public void run() {
						String errorMsg = ArchiveFileScanner.readFileToString(errorFile,"utf-8");
						if(!TextUtils.isEmpty(errorMsg)){
							Logger2.debug("检测到闪退日志，上报内容: " + errorMsg);
							if(getApi(Main6Activity.this) == null){
								setApi(Main6Activity.this,new ServerApi(Main6Activity.this));
							}
							getApi(Main6Activity.this).reportErrorLog(errorMsg);
							// The file is deleted only after its non-empty content was reported;
							// an empty file stays.
							ArchiveFileScanner.deleteFile(errorFile);
						}
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		initFlutterClickEnable();
		preLogin();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Closing the activity clears the launcher badge and resets the new-volume flag.
			JPushInterface.setBadgeNumber(this, 0);
			PreferenceStore.putBoolean(this,SPKey.NEW_VOLUME.getKey(),false);
			IEventBus.unRegister(this);
			BlueToothStateManager.getInstance().unregister(this);
		}catch (Exception e){
			e.printStackTrace();
		}
		if(mAdvertiseDialog != null){mAdvertiseDialog.dismiss();};

		try {
			PrintManager2.getInstance().release();
		}catch (Exception e){e.printStackTrace();}
	}

	@Override
	public void onDoTheTask(int code, String msg) {
		Logger2.log("签到状态：" + code);
		try{
			// Messages carrying the network-error text are logged only, not shown.
			if (!TextUtils.isEmpty(msg) && !msg.contains("手机网络异常")) {
				ToastUtils.show(msg);

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private MethodChannel mMethodChannel;

	@Override
	public void onErrorCallback(String message) {
		if(mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
		if(mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) mDocUploadingDialog.dismiss();
		// Both dialogs are dropped so the next request builds new ones. Flutter receives
		// dealExcelResult with an empty map whatever the message.
		mLoadingDialog = null;
		mDocUploadingDialog = null;
		showToast(message);

		HashMap<String,Object> item = new HashMap<>();
		FlutterBoost.instance().sendEventToFlutter("dealExcelResult",item);
	}




}
