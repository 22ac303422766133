/*
 * Shows an AR share image, loaded into ARShareView after the first layout pass, and lets the user
 * share it to social platforms, save it to the gallery, turn it into a sticker, edit its share
 * text or print it. Sharing captures the view to a file, uploads that file once and caches the
 * returned info, so later shares reuse the same URI. Printing branches on machine type: box
 * devices and supported models without the hint flag send the image URL through photoXerox,
 * fetching a token first when no bound user is stored, and continue in onPhotoXeroxCallback. Other
 * models render the print bitmap locally in onDealPrint. The bitmap field is shared by the save,
 * sticker and print paths and is recycled before each replacement.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.dialog.ARShareEditDialog;
import com.talralio.apartmentsabc.ar.view.ARShareView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;

/**
 * Implements IYinJiYunApi so that the token, photoXerox and error callbacks, and the platform
 * share results from ShareUtil (which receives this), all arrive here.
 */
public class ARShareActivity extends MyActivity implements View.OnClickListener, IYinJiYunApi{
	private ImageView ivDownload,ivInsertSticker;
	private LinearLayout llShare,llQQ,llWechatMoments,llWeChat,llBlog;
	private TextView tvDivider,tvShare;
	private ARShareView shareView;
	private ServerApi api;
	private String imgUrl;
	private int ar_id;
	/**
	 * Stays null until the first successful upload; once set, share() skips capturing and
	 * uploading and shares this URI directly.
	 */
	private UploadFileInfo shareImfInfo;
	private ARShareEditDialog shareEditDialog;
	/**
	 * Holds the most recent captured bitmap; savePic, the sticker branch and onDealPrint each
	 * recycle the previous one before overwriting it.
	 */
	private Bitmap bitmap;

	@Override
	public void onCancel(Platform platform, int i) {
		showToast("取消分享");
	}
	@Override
	public void onErrorCallback(String errorMsg) {
		showToast(errorMsg);
		disLoading();
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_ar_share;
	}

	@Override
	public void initView() {
		tvDivider = findViewById(R.id.tv_divider);
		llShare = findViewById(R.id.ll_share);
		ivDownload = findViewById(R.id.iv_download);
		llQQ = findViewById(R.id.ll_qq);
		llWechatMoments = findViewById(R.id.ll_wechat_moments);
		llWeChat = findViewById(R.id.ll_we_chat_);
		llBlog = findViewById(R.id.ll_blog);
		tvShare = findViewById(R.id.tv_share);
		shareView = findViewById(R.id.share_view);
		ivInsertSticker = findViewById(R.id.iv_insert_sticker);
	}

	@Override
	public void initData() {
		// Machine types 1 and 2 hide the sticker button; type 2 is the box branch in onClick.
		int machineType = AppHelper.getMachineType(this);
		if (machineType == 2 || machineType == 1) {
			ivInsertSticker.setVisibility(View.GONE);
		}
		Intent intent = getIntent();
		imgUrl = intent.getStringExtra("img_url");
		// Falls back to ar_id 1 and display 2 when the launching intent omits these extras.
		ar_id = intent.getIntExtra("ar_img_id",1);
		int display = intent.getIntExtra("video_display",2);
		// Loading waits for the first global layout so the view has a measured size; the listener
		// removes itself, so the load runs only once.
		shareView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				shareView.loadShareSource(imgUrl,ar_id,display);
				shareView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@Override
	public void initListener() {
		api = new ServerApi(this);
		llQQ.setOnClickListener(this);
		llBlog.setOnClickListener(this);
		llWeChat.setOnClickListener(this);
		llWechatMoments.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		ivInsertSticker.setOnClickListener(this);
		findViewById(R.id.rl_print).setOnClickListener(this);
		findViewById(R.id.tv_save_pic).setOnClickListener(this);
		shareView.setOnClickListener(this);
		ivDownload.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful result for request code 10001 and repeats the non-box print
		// decision from onClick, without the checkPrintReady and L1 checks.
		if (requestCode == 10001 && resultCode == RESULT_OK){
			if (PrinterHelper.getInstance().isPrintAllowed(this)) {
				int machineModel = PrinterHelper.getInstance().getMachineType(this);
				int type;
				// The popup type is 100 only when both helpers report machine type 3; for example,
				// a printer model 3 with an app machine type of 2 gives 103.
				if (machineModel == 3 && AppHelper.getMachineType(this) == 3){
					type = 100;
				}else {
					type = 103;
				}
				CustomSwitchMachinePopup contentView = new CustomSwitchMachinePopup(this,type);
				new PopupBuilder.Builder(this)
						.dismissOnTouchOutside(Boolean.FALSE)
						.asCustom(contentView)
						.show();
			} else {
				// Stops silently when the device check fails; no loading indicator is shown.
				if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
					return;
				}
				if (PrintManager2.getInstance().isCurrentModelSupported()){
					// When this stored hint flag is true, the upload path is skipped and the image
					// is printed locally.
					boolean boolean2 = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
					if(boolean2){
						onDealPrint();
						return;
					}
					BindUserEntity userinfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
					// With no stored bound user, a token is fetched first; onGetTokenCallback then
					// sends the same photoXerox request.
					if (userinfo==null){//登录
						showLoading(false);
						new YinJiYunApiClient(ARShareActivity.this).fetchToken(this);
						return;
					}
					showLoading(false);
					List<String> stringList = new ArrayList<>();
					stringList.add(imgUrl);
					PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
					dataBean.setPicUrlList(stringList);
					dataBean.setUserId(userinfo.getEngi_uuid());
					// The request carries the single image URL with file type 213 and source 1,
					// matching the other photoXerox calls.
					dataBean.setFileTypeNo(213);
					dataBean.setSource(1);

					new YinJiYunApiClient(ARShareActivity.this).photoXerox(dataBean,this);
				}else {
					onDealPrint();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_wechat_moments) {//朋友圈
			share(WechatMoments.NAME);

		}else if (id == R.id.ll_we_chat_) {//微信
			share(Wechat.NAME);

		}else if (id == R.id.ll_qq) {//QQ
			share(QQ.NAME);

		}else if (id == R.id.ll_blog) {//新浪微博
			share(SinaWeibo.NAME);

		}else if (id == R.id.rl_print) {//打印
			// Type 2 needs a stored bound user; without one the login popup is shown and nothing
			// is sent.
			if (AppHelper.getMachineType(this) == 2){//盒子
				BindUserEntity userInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
				if (userInfo==null){
					loginPopup();
				}else {
					showLoading(false);
					List<String> stringList = new ArrayList<>();
					stringList.add(imgUrl);
					PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
					dataBean.setPicUrlList(stringList);
					dataBean.setUserId(userInfo.getEngi_uuid());
					dataBean.setFileTypeNo(213);
					dataBean.setSource(1);

					new YinJiYunApiClient(ARShareActivity.this).photoXerox(dataBean,this);
				}
			}else {
				boolean checkPrintReady = PrintManager2.getInstance().checkPrintReady(this);
				// If the printer is not ready, nothing happens here.
				if (!checkPrintReady) return;
				// L1 devices only get popup type 102; no print job is started.
				if (PrintManager2.getInstance().isL1Device()){//L1
					CustomSwitchMachinePopup contentView = new CustomSwitchMachinePopup(this, 102);
					new PopupBuilder.Builder(this)
							.dismissOnTouchOutside(Boolean.FALSE)
							.asCustom(contentView)
							.show();
				}else {
					if (PrinterHelper.getInstance().isPrintAllowed(this)) {
						int machineModel = PrinterHelper.getInstance().getMachineType(this);
						int type;
						if (machineModel == 3 && AppHelper.getMachineType(this) == 3){
							type = 100;
						}else {
							type = 103;
						}
						CustomSwitchMachinePopup contentView = new CustomSwitchMachinePopup(this,type);
						new PopupBuilder.Builder(this)
								.dismissOnTouchOutside(Boolean.FALSE)
								.asCustom(contentView)
								.show();
					} else if (PrintManager2.getInstance().isCurrentModelSupported()){
						boolean boolean2 = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
						if (boolean2 ) {//不是预期机型能不能打印提示不需要弹窗
							onDealPrint();
							return;
						}
						BindUserEntity userinfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
						if (userinfo==null){//登录
							showLoading(false);
							new YinJiYunApiClient(ARShareActivity.this).fetchToken(this);
							return;
						}
						showLoading(false);
						List<String> stringList = new ArrayList<>();
						stringList.add(imgUrl);
						PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
						dataBean.setPicUrlList(stringList);
						dataBean.setUserId(userinfo.getEngi_uuid());
						dataBean.setFileTypeNo(213);
						dataBean.setSource(1);

						new YinJiYunApiClient(ARShareActivity.this).photoXerox(dataBean,this);
					}else {
						onDealPrint();
					}
				}
			}
		}else if (id == R.id.iv_insert_sticker) {//插入贴纸
			// Renders the print bitmap, adds a watermark with empty text and writes it as JPEG to
			// the material file. StickerActivity opens only if that write succeeded.
			if (bitmap!=null&&!bitmap.isRecycled()){
				bitmap.recycle();
			}
			bitmap = shareView.getPrintBitmap();
			File stickerFile = FileUtils3.materialFile();
			boolean boo = ImageUtils.saveBitmapToFile(ImageUtils.addTextWatermark(bitmap, "", 34, Color.BLACK, 10.0F, 10.0F), stickerFile, Bitmap.CompressFormat.JPEG, true);
			if (boo){
				Intent intent = new Intent(this, StickerActivity.class);
				intent.putExtra("sticker_input_image",stickerFile.getPath());
				startActivity(intent);
			}
		}else if (id == R.id.iv_back){
			Intent help = new Intent(this, ARHelpActivity.class);
			startActivity(help);
		}else if (id == R.id.iv_download){
			savePic();
		}else if (id == R.id.tv_save_pic){
			savePic();
		}else if (id == R.id.share_view){
			// Opens the edit dialog only when the view reports non-null share text.
			String shareText = shareView.getShareText();
			if (shareText==null) return;
			showShare(shareText);
		}
	}

	/**
	 * Captures the visible view, writes it with PNG compression, inserts a decoded copy into
	 * MediaStore and broadcasts a scan for the file. The file itself is deleted 200 ms later, so
	 * the image that stays is the one inserted through MediaStore.
	 */
	private void savePic() {
		if (bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = ImageUtils.captureView(shareView);
		File file = FileUtils3.getDownloadedFile(System.currentTimeMillis()+"_ar.jpeg");
		boolean boo = ImageUtils.saveBitmapToFile(bitmap,file, Bitmap.CompressFormat.PNG, true);
		if (boo){
			MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);
			showToast("已保存");
			try {
				ThreadUtils.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (file.exists()){
							file.delete();
						}
					}
				}, 200L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests storage permission first; nothing happens unless it is granted. The view is
	 * captured into the per-ar_id file only when that file does not exist yet, then uploaded under
	 * "wechat_memory". The loading indicator is hidden in the upload callback.
	 */
	private void share(String platName) {
		PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
			@Override
			public void onCustomItemClick(Boolean info) {
				if (info){
					showLoading(true);
					if (shareImfInfo!=null){
						ShareUtil.shareImageUrl(platName,shareImfInfo.getUri(),ARShareActivity.this);
						disLoading();
					}else {
						boolean boo = false;
						File file = FileUtils3.arImageFile(ar_id);
						if (!file.exists()){
							Bitmap bitmap = ImageUtils.captureView(shareView);
							boo = ImageUtils.saveBitmapToFile(bitmap,file, Bitmap.CompressFormat.JPEG, true);
						}else boo = true;
						if (boo) api.uploadFile("wechat_memory", file.getPath(), new OnUploadFileListener() {
							@Override
							public void onUploadProgress(long total, long curSize) {
								// Logs progress only while curSize does not exceed total; for
								// example, 512 of 2048 bytes logs 25 percent.
								if (total>=curSize){
									Logger2.log("上传进度：total："+total+" curSize："+curSize+" percent："+(int) ((float) curSize / (float) total * 100));
								}
							}

							@Override
							public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
								// Caches the result only on success with a non-null URI, so a
								// failed upload leaves shareImfInfo null and the next tap uploads
								// again.
								if (isSuccess && uploadFileInfo!=null && uploadFileInfo.getUri()!=null){
									shareImfInfo = uploadFileInfo;
									ShareUtil.shareImageUrl(platName,uploadFileInfo.getUri(),ARShareActivity.this);
								}
								disLoading();
							}
						});
					}
				}
			}
		},PermissionConstants.STORAGE);
	}

	private void showShare(String content) {
		// The first call creates the dialog with empty content; later calls preload the view's
		// current share text.
		if (shareEditDialog==null){
			shareEditDialog = new ARShareEditDialog(this);
			shareEditDialog.setContent("");
		}else {
			shareEditDialog.setContent(content);
		}
		shareEditDialog.setOnARShareDialogClickListener(new ARShareEditDialog.OnARShareDialogClickListener() {
			@Override
			public boolean onShareSureClick(String content) {
				// Empty input puts the hint string back in the label but still stores the empty
				// text in the view.
				if (TextUtils.isEmpty(content)){
					tvShare.setText(R.string.hint_enter_share_content);
					shareView.setShareText(content);
				}else {
					tvShare.setText(content);
					shareView.setShareText(content);
				}
				return true;
			}
		});
		// Guards against calling show on a dialog that is already visible.
		if (!shareEditDialog.isShowing()) {
			shareEditDialog.show();
		}
	}
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		showToast("分享失败");
	}
	@Override
	public void onPhotoXeroxCallback(PhotoXeroxEntity data) {
		// A null result only hides the loading indicator. Machine type 3 opens the A4 preview with
		// both the original imgUrl and the returned URL; other types open box print settings with
		// the returned file ids.
		if (data!=null){
			if (AppHelper.getMachineType(this) == 3) {
				A4PrintPreviewActivity.launch(this,5,3,"AR相册","img",imgUrl,1,data.getUrl(),"a4_click_photo_print","AR-素材-打印",false);
			}else {
				BoxPrintSettingActivity.launch(this, "素材打印", 1, 210, 3, data.getFileIds(), data.getUrl(),"","");
			}
		}
		disLoading();
	}

	@Override
	public void onGetTokenCallback(CredentialsEntity credentialsEntity) {
		disLoading();
		// Reads the stored user again after the token call; if it is still absent, user id 0 is
		// sent.
		BindUserEntity userinfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
		// The indicator hidden just above is shown again to cover the photoXerox request.
		showLoading(false);
		List<String> stringList = new ArrayList<>();
		stringList.add(imgUrl);
		PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
		dataBean.setPicUrlList(stringList);
		dataBean.setUserId(userinfo!=null?userinfo.getEngi_uuid():0);
		dataBean.setFileTypeNo(213);
		dataBean.setSource(1);

		new YinJiYunApiClient(ARShareActivity.this).photoXerox(dataBean,this);
	}

	/**
	 * Builds the watermarked print bitmap and hands it to PrintBitmapManager. The source gets a
	 * mutable copy and the print slot gets the watermarked bitmap itself, so the two are separate
	 * objects. Returns without opening PrintActivity if watermarking yields null.
	 */
	private void onDealPrint() {
		if (bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = shareView.getPrintBitmap();
		Bitmap copy = ImageUtils.addTextWatermark(bitmap, "", 34, Color.BLACK, 10.0F, 10.0F);
		if (copy==null) return;
		PrintBitmapManager.getInstance().setSourceBitmap(copy.copy(copy.getConfig(),true),false);
		PrintBitmapManager.getInstance().setPrintBitmap(copy,true);
		Intent intent = new Intent(this, PrintActivity.class);
		intent.putExtra("flyod_type",1);
		intent.putExtra("threshold_type",4);
		intent.putExtra("editModel",5);
		startActivity(intent);
	}
}
