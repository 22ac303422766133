/*
 * Shows one daily sentence passed in through the launch intent and turns it into share or print
 * images. The date, English and Chinese values are written to three parallel view sets: the
 * on-screen card, the print card over a background image, and the plain print card, so any of them
 * can be captured. Taps are debounced, then handled here or passed to mPresenter, whose answers
 * arrive through onShareClickCallback or onPrintClickCallback. Both callbacks render a view to a
 * Bitmap on an io thread, then continue on the main thread to share, save, preview or print it.
 */
package com.talralio.apartmentsabc.mvp.daily.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.daily.print.DailyPrintActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.listener.web.OnGetDailySentenceNewListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * Acts as the Daily6Contract.View it is parameterized with, so presenter callbacks land on the
 * methods below; mPresenter comes from the base class.
 */
public class Daily6Activity extends MVPBaseActivity<Daily6Contract.View, Daily6Presenter> implements Daily6Contract.View {
	/**
	 * Holds the ButterKnife binding made in initView, which onDestroy releases; the null check
	 * there covers a destroy before binding.
	 */
	private Unbinder mUnbinder;
	@BindView(R.id.img_bg)
	ImageView  mImgBg;

	@BindView(R.id.tv_show_year)
	TextView mTvShowYear;
	@BindView(R.id.tv_show_moth)
	TextView mTvShowMoth;
	@BindView(R.id.tv_show_day)
	TextView mTvShowDay;
	@BindView(R.id.tv_show_english)
	TextView mTvShowEnglish;
	@BindView(R.id.tv_show_chinese)
	TextView mTvShowChinese;

	@BindView(R.id.fl_print)
	FrameLayout mFlPrint;
	@BindView(R.id.fl_share)
	FrameLayout mFlShare;

	@BindView(R.id.fl_print_content)
	FrameLayout mFlPrintContent;
	@BindView(R.id.img_print_bg)
	ImageView mImgPrintBg;
	@BindView(R.id.tv_print_year)
	TextView mTvPrintYear;
	@BindView(R.id.tv_print_moth)
	TextView mTvPrintMoth;
	@BindView(R.id.tv_print_day)
	TextView mTvPrintDay;
	@BindView(R.id.tv_print_english)
	TextView mTvPrintEnglish;
	@BindView(R.id.tv_print_chinese)
	TextView mTvPrintChinese;
	@BindView(R.id.ll_print_content)
	LinearLayout mLlPrintContent;
	@BindView(R.id.ll_print)
	LinearLayout mLlPrint;


	@BindView(R.id.img_close)
	ImageView mImgClose;

	@BindView(R.id.ll_not_bg_print)
	LinearLayout mLlNotBgPrint;
	@BindView(R.id.tv_not_bg_year)
	TextView mTvNotBgYear;
	@BindView(R.id.tv_not_bg_moth)
	TextView mTvNotBgMoth;
	@BindView(R.id.tv_not_bg_day)
	TextView mTvNotBgDay;
	@BindView(R.id.tv_not_bg_english)
	TextView mTvNotBgEnglish;
	@BindView(R.id.tv_not_bg_chinese)
	TextView mTvNotBgChinese;
	@BindView(R.id.ll_not_bg_content)
	LinearLayout mLlNotBgContent;

	@BindView(R.id.ll_content)
	LinearLayout mLlContent;

	@BindView(R.id.ll_qr_code)
	LinearLayout mLlQrCode;
	@BindView(R.id.tv_add_qr_code)
	TextView mTvAddQrCode;

	/**
	 * Position in fenxiang_list of the background now shown; it starts at 0 to match the first
	 * image loaded in onCreate, and wraps back to 0 past the end.
	 */
	private int mBgIndex;
	/**
	 * Read from the intent in onCreate; if the extra is missing it stays null, the views keep
	 * their layout text and the print click hands null to the presenter.
	 */
	private DailySentenceNew mDailySentenceNew;
	private WebApi mWebApi;

	/**
	 * The key "serializableModel" must match the one read in onCreate; the model travels as a
	 * Serializable extra.
	 */
	public static void launch(Context context, DailySentenceNew mDailySentenceNew) {
		Intent intent = new Intent(context,Daily6Activity.class);
		intent.putExtra("serializableModel",mDailySentenceNew);
		context.startActivity(intent);
	}

	@Override
	public int setLayoutId() {
		return R.layout.act_daily_6;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		// Binding has to come first because the following lines already touch mImgBg and
		// mImgClose.
		mUnbinder = ButterKnife.bind(this);
		ImmersionBar.with(this)
				.titleBar(mImgBg)
				.statusBarColor(R.color.white)
				.statusBarDarkFont(false)
				.fitsSystemWindows(false)
				.init();
		mWebApi = new WebApi(this);
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		// With fitsSystemWindows off, content draws under the status bar, so the close button gets
		// a top margin equal to the status bar height. The cast requires the button's parent to
		// use LinearLayout params, or a ClassCastException is thrown.
		ViewGroup.MarginLayoutParams mlp = (LinearLayout.LayoutParams) mImgClose.getLayoutParams();
		mlp.setMargins(0, statusBarHeight, 0, 0);
		mImgClose.setLayoutParams(mlp);


		Map<String, Object> commonParams = AnalyticsTracker.getInstance().getCommonParams(this, "moshi");
		AnalyticsTracker.getInstance().trackEvent(this, "xx_mryj_rk", commonParams);

		//特定机型隐藏打印按钮
		if(AppHelper.getMachineType(this) == 17){
			mLlPrint.setVisibility(View.GONE);
		}else{
			mLlPrint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are filled only after super.onCreate returns, which requires the binding from
		// initView to be in place by then.
		Intent mainIntent = getIntent();
		mDailySentenceNew = (DailySentenceNew) mainIntent.getSerializableExtra("serializableModel");
		if(mDailySentenceNew != null){
			List<String> fenxiang_list = mDailySentenceNew.getFenxiang_list();
			// Only the first share image is loaded at start, into both the visible and the print
			// background, matching mBgIndex 0; a null or empty list leaves both unset.
			if(fenxiang_list != null && fenxiang_list.size() > 0){
				String jsonIamge = fenxiang_list.get(0);
				ImageUtil.loadUrlImageForActivity(this, jsonIamge, mImgBg);
				ImageUtil.loadUrlImageForActivity(this, jsonIamge, mImgPrintBg);
			}
			String dateLine = mDailySentenceNew.getDateline();
			// The dateline is split on "-" into year, month and day, and the month goes through
			// monthNumberToAbbr. With fewer than three parts the index error is caught and the
			// remaining fields keep their layout text; two parts, for example, set year and month
			// but not day.
			if(!dateLine.isEmpty()){
				try {
					String[] split = dateLine.split("-");
					mTvShowYear.setText(split[0]);
					mTvPrintYear.setText(split[0]);
					mTvNotBgYear.setText(split[0]);

					String monthAbbr = AppHelper.monthNumberToAbbr(split[1]);
					mTvShowMoth.setText(monthAbbr);
					mTvPrintMoth.setText(monthAbbr);
					mTvNotBgMoth.setText(monthAbbr);

					mTvShowDay.setText(split[2]);
					mTvPrintDay.setText(split[2]);
					mTvNotBgDay.setText(split[2]);
				}catch (Exception mE){
					mE.printStackTrace();
				}
			}

			// Content and note go to all three view sets so every capturable card shows the same
			// text; onPrintClickCallback later decides which are visible.
			String content = mDailySentenceNew.getContent();
			mTvShowEnglish.setText(content);
			mTvPrintEnglish.setText(content);
			mTvNotBgEnglish.setText(content);

			String note = mDailySentenceNew.getNote();
			mTvShowChinese.setText(note);
			mTvPrintChinese.setText(note);
			mTvNotBgChinese.setText(note);
		}

		// The QR block starts visible with its toggle selected; the toggle's selected state is
		// what the tv_add_qr_code click reads to decide visibility.
		mLlQrCode.setVisibility(View.VISIBLE);
		mTvAddQrCode.setSelected(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mUnbinder != null){
			mUnbinder.unbind();
		}
	}

	/**
	 * One handler for all five clickable views; taps that ClickUtils.isFastClick flags are dropped
	 * before the switch.
	 */
	@OnClick({R.id.img_close,R.id.img_bg_arrow,R.id.ll_print,R.id.ll_share,R.id.tv_add_qr_code})
	public void onViewAntiShakeClick(View mNeedAntiShakeView){
		if(ClickUtils.isFastClick(mNeedAntiShakeView)){
			return;
		}
		switch (mNeedAntiShakeView.getId()){
			case R.id.img_close:{
				finish();
			}break;
			case R.id.img_bg_arrow:{
				if(mDailySentenceNew != null){
					List<String> fenxiang_list = mDailySentenceNew.getFenxiang_list();
					if(fenxiang_list != null && fenxiang_list.size() > 0){
						// Advances and wraps the index, so with three images it goes 0, 1, 2, 0;
						// both backgrounds load the same image so the print capture matches the
						// screen.
						mBgIndex++;
						if(mBgIndex >= fenxiang_list.size()){
							mBgIndex =0;
						}
						String jsonIamge = fenxiang_list.get(mBgIndex);
						ImageUtil.loadUrlImageForActivity(this,jsonIamge, mImgBg);
						ImageUtil.loadUrlImageForActivity(this,jsonIamge, mImgPrintBg);
					}
				}
			}break;
			case R.id.ll_print:{
				mPresenter.onPrintClick(this,mDailySentenceNew);
			}break;
			case R.id.ll_share:{
				mPresenter.onDealShareClick(this);
			}break;
			case R.id.tv_add_qr_code:{
				// Flips the selection first, then derives visibility from the new state: selected
				// shows the QR block, unselected hides it.
				mTvAddQrCode.setSelected(!mTvAddQrCode.isSelected());
				mLlQrCode.setVisibility(!mTvAddQrCode.isSelected() ? View.GONE : View.VISIBLE);
			}break;
		}
	}


	/**
	 * Clears any loading indicator still showing when the screen returns, for example after
	 * leaving for a share app; an exception from disLoading is only printed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			disLoading();
		} catch (Exception mE) {
			mE.printStackTrace();
		}
	}
	/**
	 * index picks the share target: 0 Wechat, 1 WechatMoments, 2 QQ, 3 QZone, 4 Dingding. Any
	 * other value hands the bitmap to the presenter's savePic2Local instead.
	 */
	@Override
	public void onShareClickCallback(int index) {
		showLoading(false);
		// INVISIBLE rather than GONE keeps the close button out of the capture without changing
		// the layout; the finally block shows it again on the main thread whether or not the
		// capture worked.
		mImgClose.setVisibility(View.INVISIBLE);
		// Capture runs on an io thread via subscribeOn; the result is handled on the main thread
		// because it touches views and toasts.
		Observable.create(new ObservableOnSubscribe<Bitmap>() {
			@Override
			public void subscribe(ObservableEmitter<Bitmap> mEmitter) throws Exception {
				try {
					Bitmap bitmap = ImageUtils.captureView(mFlShare);
					mEmitter.onNext(bitmap);
				} catch (Exception mE) {
					mEmitter.onNext(null);
					mE.printStackTrace();
				}finally {
					try {
						ThreadUtils.runOnMainThread(new Runnable() {
							@Override
							public void run() {
								mImgClose.setVisibility(View.VISIBLE);
							}
						});
					} catch (Exception mE) {
						mE.printStackTrace();
					}
				}
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Bitmap>() {
					@Override
					public void accept(Bitmap mBitmap) throws Exception {
						if(mBitmap != null){
							String wxType = "";
							if(index == 0){
								wxType = Wechat.NAME;
							}else if(index == 1){
								wxType = WechatMoments.NAME;
							}else if(index == 2){
								wxType = QQ.NAME;
							}else if(index == 3){
								wxType = QZone.NAME;
							}else if(index == 4){
								wxType = Dingding.NAME;
							}
							if(!TextUtils.isEmpty(wxType)){
								// The PNG is written to the daily share temp file, and compression
								// then calls createDailyShareTempFile() again, so both calls must
								// yield the same path. Dingding gets a size target of 10 and every
								// other platform 100; the reference comparison with Dingding.NAME
								// holds because platName was assigned from that same constant.
								if(ImageUtils.saveBitmap(mBitmap, TempFileUtils.createDailyShareTempFile(), Bitmap.CompressFormat.PNG)){
									String platName = wxType;
									LuBanCompressor.compressToSize(Daily6Activity.this, TempFileUtils.createDailyShareTempFile().getPath(), platName == Dingding.NAME ? 10 : 100, new OnLunBanLoadListener() {
										@Override
										public void onLunBanLoad(boolean isSuccess, File file) {
											// Every branch from here on closes the loading
											// indicator opened at the start of this method,
											// including the share listener's complete, error and
											// cancel callbacks.
											if(isSuccess){
												ShareUtil.shareLocalImage(platName, file.getPath(), new PlatformActionListener() {
													@Override
													public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
														disLoading();
														showToast("分享成功");
													}

													@Override
													public void onError(Platform platform, int i, Throwable throwable) {
														throwable.printStackTrace();
														Logger2.log("share daily failed: "+throwable.getMessage());
														disLoading();
														showToast("分享失败");
													}

													@Override
													public void onCancel(Platform platform, int i) {
														disLoading();
														showToast("取消分享");
													}
												});
											}else {
												showToast("获取分享图片失败");
												Logger2.log("压缩失败");
												disLoading();
											}
										}
									});
								}else {
									disLoading();
									showToast("保存分享图失败");
								}
							}else {
								mPresenter.savePic2Local(Daily6Activity.this,mBitmap);
								disLoading();
							}
						}else {
							disLoading();
							showToast("生成分享图失败");
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable mThrowable) throws Exception {
						mThrowable.printStackTrace();
						disLoading();
						showToast("生成分享图异常");
					}
				});
	}

	/**
	 * The presenter's flags set which parts appear on both print cards: English, Chinese and the
	 * three date fields (hadData). hadBg chooses whether the background card or the plain card is
	 * captured. The text container is hidden only when both English and Chinese are off.
	 */
	@Override
	public void onPrintClickCallback(boolean hadEnglish,boolean hadChinese,boolean hadData,boolean hadBg) {
		mTvPrintEnglish.setVisibility(hadEnglish ? View.VISIBLE : View.GONE);
		mTvNotBgEnglish.setVisibility(hadEnglish ? View.VISIBLE : View.GONE);

		mTvPrintChinese.setVisibility(hadChinese ? View.VISIBLE : View.GONE);
		mTvNotBgChinese.setVisibility(hadChinese ? View.VISIBLE : View.GONE);

		mTvPrintYear.setVisibility(hadData ? View.VISIBLE : View.GONE);
		mTvNotBgYear.setVisibility(hadData ? View.VISIBLE : View.GONE);
		mTvPrintMoth.setVisibility(hadData ? View.VISIBLE : View.GONE);
		mTvNotBgMoth.setVisibility(hadData ? View.VISIBLE : View.GONE);
		mTvPrintDay.setVisibility(hadData ? View.VISIBLE : View.GONE);
		mTvNotBgDay.setVisibility(hadData ? View.VISIBLE : View.GONE);

		if(hadEnglish || hadChinese){
			mLlPrintContent.setVisibility(View.VISIBLE);
			mLlNotBgContent.setVisibility(View.VISIBLE);
		}else {
			mLlPrintContent.setVisibility(View.GONE);
			mLlNotBgContent.setVisibility(View.GONE);
		}

		// Capture goes ahead only when the storage permission request reports isAllow true; a
		// false result ends the flow here.
		PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
			@Override
			public void onCustomItemClick(Boolean isAllow) {
				if(isAllow){
					// Toggling GONE then VISIBLE forces a fresh layout of the print card, so the
					// visibility changes above are measured before capture. The listener removes
					// itself on its first call, so the capture runs once.
					mFlPrintContent.setVisibility(View.GONE);
					mFlPrintContent.setVisibility(View.VISIBLE);
					mFlPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							mFlPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							Observable.create(new ObservableOnSubscribe<Bitmap>() {
								@Override
								public void subscribe(ObservableEmitter<Bitmap> mEmitter) throws Exception {
									try {
										Bitmap bitmap = hadBg ? ImageUtils.captureView(mFlPrint) : ImageUtils.captureView(mLlNotBgPrint);
										mEmitter.onNext(bitmap);
									} catch (Exception mE) {
										mEmitter.onNext(null);
										mE.printStackTrace();
									}
								}
							}).subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(new Consumer<Bitmap>() {
										@Override
										public void accept(Bitmap mBitmap) throws Exception {
											if(mBitmap != null){
												// On machine type 8 the image is saved as a JPEG to
												// a new photo file. Its path, wrapped in a
												// one-element JSON array, opens in the Flutter image
												// preview with the stored device's address, or an
												// empty string when no device info is saved.
												if(AppHelper.getMachineType(Daily6Activity.this) == 8){
													File file = FileUtils3.newPhotoFile();
													boolean result = ImageUtils.saveBitmap(mBitmap, file, Bitmap.CompressFormat.JPEG);
													if(result){
														JSONArray array = new JSONArray();
														array.put(file.getPath());
														String jsonString = array.toString();
														DevInfo mDevInfo = PreferenceStore.getObjectAs(Daily6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
														String mac = mDevInfo != null ? mDevInfo.getAddress() : "";
														FlutterBoostRouter.openImagePreview(Daily6Activity.this, jsonString, 1, mac, "多题编辑");
													}
												}else {
													// On other machines the source slot gets a mutable
													// copy and the print slot the captured bitmap
													// itself, so the two are separate objects;
													// DailyPrintActivity then opens with hadBg.
													PrintBitmapManager.getInstance().setSourceBitmap(mBitmap.copy(mBitmap.getConfig(),true),false);
													PrintBitmapManager.getInstance().setPrintBitmap(mBitmap,true);
													DailyPrintActivity.launch(Daily6Activity.this,hadBg);
												}
											}else {
												mImgClose.setVisibility(View.VISIBLE);
												disLoading();
												showToast("生成打印图失败");
											}
										}
									}, new Consumer<Throwable>() {
										@Override
										public void accept(Throwable mThrowable) throws Exception {
											mThrowable.printStackTrace();
											mImgClose.setVisibility(View.VISIBLE);
											disLoading();
											showToast("生成打印图异常");
										}
									});
						}
					});
				}
			}
		},PermissionConstants.STORAGE_PERMISSIONS);
	}

	/**
	 * With a network connection, this fetches the sentences for the given range and records a
	 * "每日一句" entry. It renders them into one HTML page and opens the A4 print preview with that
	 * page and fixed options: title-only printing, edit model 48 and size display.
	 */
	@Override
	public void onPrintClickCallback(String mStartDate, String mEndDate) {
			if(NetworkUtils.isNetworkAvailable(getContext())){
				showLoading(true);
				mWebApi.getDailySentenceRange(mStartDate, mEndDate, new OnGetDailySentenceNewListener() {
					@Override
					public void onGetDailySentenceNew(List<DailySentenceNew> mList) {
						disLoading();
						//获得一些每日一句信息
						UserManager.getInstance().recordEntry("每日一句");
						String html = QuestionHtml.buildDailySentencePage(mList);
						Intent intent = new Intent();
						intent.setClass(Daily6Activity.this, A4SearchPrintPreviewActivity.class);
						intent.putExtra("question_result_info", html);
						intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
						intent.putExtra("editModel", 48);
						intent.putExtra("EDIT_SHOW_SIZE",true );
						startActivity(intent);
					}
				});
		}
	}
}
