/*
 * Translates typed text and sends the source, the result or both to a printer. Tapping translate
 * stores the input in query and calls WebApi with the source code in from. The result comes back
 * through one of the listener callbacks, which write both translateStr and tvResult. The language
 * pair is set by the swap button or by TranslateSelectDialog, and the text size for all four text
 * views is saved in PreferenceStore. Printing goes through printer checks and
 * TransPrintSelectDialog to print(), which either captures the views as a bitmap for PrintActivity
 * or builds HTML for the A4 preview. When a device must be connected first, the choice is kept in
 * type and printing resumes in onActivityResult.
 */
package com.talralio.apartmentsabc.activity.foreign;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.foreign.dialog.TransPrintSelectDialog;
import com.talralio.apartmentsabc.activity.foreign.dialog.TranslateSelectDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.GoogleTranslateData;
import com.talralio.common.bean.web.YoudaoFanyiData;
import com.talralio.common.bean.web.YoudaoTranslateData;
import com.talralio.common.listener.web.OnGoogleTranslateListener;
import com.talralio.common.listener.web.OnYoudaoTranslateListener;
import com.talralio.common.listener.web.OnYoudaoTranslateNewListener;
import com.talralio.common.sp.SPKey;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.List;

import org.opencv.OpenCVUtils;

import unnamed.PopupBuilder;
import unnamed.PermissionRequester;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.QuestionHtml;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class TranslateActivity extends MyActivity implements OnYoudaoTranslateListener, OnGoogleTranslateListener, TextWatcher, View.OnClickListener,
		OnYoudaoTranslateNewListener {

	private WebApi api;

	/**
	 * The translate request sends only from; to is used only by the Youdao fallback in
	 * onGoogleTranslate. The swap button exchanges the two values.
	 */
	private String from = "ZH_CN2EN";
	private String to = "EN2ZH_CN";
	private TextView tvLangFrom;
	private TextView tvLangTo;
	private TextView tvTranslate;
	private EditText etSrc;
	private TextView tvResult;
	private ImageView mImgChg;
	private NestedScrollView scrollView;
	private String query;
	/**
	 * froms and tos are parallel 12-entry label tables indexed by the position that
	 * TranslateSelectDialog reports, so index i gives the source and target labels of one pair.
	 * Their order has to match the dialog's entries.
	 */
	private String[] froms = {"中文", "中文", "中文", "中文", "中文", "中文", "英语", "日语", "韩语", "法语", "俄语", "西班牙语"};
	private String[] tos = {"英语", "日语", "韩语", "法语", "俄语", "西班牙语", "中文", "中文", "中文", "中文", "中文", "中文"};
	/**
	 * Current text size in pixels, shared by the input, the result and both titles; it is
	 * persisted on every change.
	 */
	private float textSize;
	private TranslateSelectDialog selectDialog;
	/**
	 * Layout default size in pixels, captured before the saved size is applied; it is the lower
	 * bound for shrinking.
	 */
	private float srcSize;
	private RelativeLayout rlSrc;
	private RelativeLayout rlResult;
	private LinearLayout llAllContent;
	private TextView tvOrignTitle;
	private TextView tvTransTitle;
	private TransPrintSelectDialog mDialog;

	/**
	 * The last print choice (1 source, 2 result, 3 both), kept so onActivityResult can resume
	 * printing after a device connects.
	 */
	private int type;
	/**
	 * The text of the last translation; the print paths use it together with query.
	 */
	private String translateStr;

	@Override
	public int setLayoutId() {
		return R.layout.activity_translate;
	}

	@Override
	public void initView() {

		etSrc = findViewById(R.id.et_src);
		tvResult = findViewById(R.id.tv_result);
		mImgChg = findViewById(R.id.img_chg);
		tvTranslate = findViewById(R.id.tv_translate);
		tvLangFrom = findViewById(R.id.tv_lang_from);
		tvLangTo = findViewById(R.id.tv_lang_to);
		scrollView = findViewById(R.id.scrollView);
		rlSrc = findViewById(R.id.rl_src);
		rlResult = findViewById(R.id.rl_result);
		llAllContent = findViewById(R.id.ll_all_content);
		tvOrignTitle = findViewById(R.id.tv_orign_title);
		tvTransTitle = findViewById(R.id.tv_trans_title);
		// On machine type 4 the size buttons are hidden, so the size stays at whatever was saved
		// before.
		if (AppHelper.getMachineType(TranslateActivity.this) == 4) {
			findViewById(R.id.ll_text_big).setVisibility(View.GONE);
			findViewById(R.id.ll_text_small).setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {

		api = new WebApi(this);
		// srcSize must be read before the saved size is applied, otherwise it would hold the saved
		// value instead of the layout default. When nothing is saved, the current size is the
		// fallback, so the first launch changes nothing.
		srcSize = etSrc.getTextSize();
		textSize = PreferenceStore.getFloat(this, SPKey.TRANSLATE_TEXTSIZE.getKey(), etSrc.getTextSize());
		etSrc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		tvOrignTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvTransTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		AnalyticsTracker.getInstance().onEvent(this, "wzfanyi", "学习-文章翻译" + UserManager.getInstance().getUserLabel());
	}


	@Override
	public void initListener() {

		mImgChg.setOnClickListener(this);
		findViewById(R.id.ll_langs).setOnClickListener(this);
		findViewById(R.id.ll_lang_to).setOnClickListener(this);
		findViewById(R.id.ll_text_big).setOnClickListener(this);
		findViewById(R.id.ll_text_small).setOnClickListener(this);
		findViewById(R.id.ll_print).setOnClickListener(this);
		etSrc.addTextChangedListener(this);
		tvTranslate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The double-tap guard stops two requests running at once for a single tap.
				if (ClickUtils.isFastDoubleClick(v)) {
					return;
				}
				// query is set only here, so the print paths use the text as it was at the last
				// translate, not the text being edited now.
				query = etSrc.getText().toString();
				if (!TextUtils.isEmpty(query)) {
					showLoading(true);
					api.translateByKeyword(query, from, TranslateActivity.this);
				}
				// The keyboard is hidden even when the input is empty and no request was sent.
				AppHelper.hideKeyboardForActivity(TranslateActivity.this);
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Clearing the input also clears the result, so the print checks that test tvResult cannot
		// go ahead with a translation of text that no longer exists.
		if (!TextUtils.isEmpty(s.toString())) {
			tvTranslate.setBackgroundResource(R.drawable.bg_round_blue);
		} else {
			tvTranslate.setBackgroundResource(R.drawable.round_grey);
			tvResult.setText("");
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.img_chg: {
				// Codes and labels are swapped together so the labels keep describing what from
				// and to hold.
				String temp = from;
				from = to;
				to = temp;

				String tempStr = tvLangFrom.getText().toString();
				String tempStrTo = tvLangTo.getText().toString();
				tvLangFrom.setText(tempStrTo);
				tvLangTo.setText(tempStr);
			}
			break;

			case R.id.ll_langs:
			case R.id.ll_lang_to:
				showSelectDialog();
				break;

			case R.id.ll_text_big:
				// The current size is cut to an int before adding 4, for example 45.5 becomes 49.
				// This branch has no upper limit.
				textSize = (int) etSrc.getTextSize() + 4;
				etSrc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

				tvOrignTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				tvTransTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				PreferenceStore.putFloat(this, SPKey.TRANSLATE_TEXTSIZE.getKey(), textSize);
				break;

			case R.id.ll_text_small:
				// Shrinking works only while the size is above the layout default, and only when
				// that default is over 30 px. For example, with srcSize 42 and textSize 50 it goes
				// to 46, then 42, then stops. If srcSize is 30 or less, shrinking never happens.
				if (textSize > srcSize && srcSize > 30) {
					textSize = (int) etSrc.getTextSize() - 4;
					etSrc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					tvResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

					tvOrignTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					tvTransTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					PreferenceStore.putFloat(this, SPKey.TRANSLATE_TEXTSIZE.getKey(), textSize);
				}
				break;

			case R.id.ll_print:

				// The common model is assumed unless the flag is stored as false. It needs both
				// the input and a result, and passes the last query and translateStr to the
				// preview with code 103.
				boolean isCommon = PreferenceStore.getBoolean(TranslateActivity.this, "ILEADTEK_COMMON_MODEL", true);
				if (isCommon) {
					if (TextUtils.isEmpty(etSrc.getText().toString())) {
						ToastUtils.show("请先输入原文");
						return;
					}
					if (TextUtils.isEmpty(tvResult.getText().toString())) {
						ToastUtils.show("请先点击翻译");
						return;
					}
					CommonPrintPreviewActivity.launch(TranslateActivity.this, 103, query, translateStr);
				} else {
					// Machine type 8 gets a popup that can't be dismissed by touch or back, and
					// printing stops there.
					if (AppHelper.getMachineType(TranslateActivity.this) == 8) {
						CustomNotSupportHpPopup popup = new CustomNotSupportHpPopup(TranslateActivity.this);
						new PopupBuilder.Builder(TranslateActivity.this)
								.dismissOnTouchOutside(false)
								.dismissOnBackPressed(false)
								.asCustom(popup)
								.show();
					} else {
						// In the print choice, the first listener opens the Flutter preview with
						// the result text and the second opens the selection dialog.
						if (PrinterHelper.getInstance().checkPrintAvailable(TranslateActivity.this)) {
							PrinterHelper.getInstance().showPrintChoice(this, new OnCustomItemClickListener<Boolean>() {
								@Override
								public void onCustomItemClick(boolean success) {
									if (!TextUtils.isEmpty(tvResult.getText().toString())) {
										FlutterBoostRouter.openPreviewWithPath(TranslateActivity.this, 0, tvResult.getText().toString(), "");
									} else {
										ToastUtils.show("打印内容有误！");
									}
								}
							}, new OnCustomItemClickListener<Boolean>() {
								@Override
								public void onCustomItemClick(boolean success) {
									showPrintDialog();
								}
							});
						}
					}
				}
				break;
		}
	}

	private void showPrintDialog() {
		// The dialog is created once and reused, but its listener is set again on each call.
		if (mDialog == null) {
			mDialog = new TransPrintSelectDialog(this);
		}
		mDialog.setOnTransSelectPrintListener(new TransPrintSelectDialog.OnTransSelectPrintListener() {
			@Override
			public void onWebSelectPrint(int selectType) {
				// type is stored before any branch, so a print that resumes after connecting uses
				// this choice.
				type = selectType;
				int deviceType = AppHelper.getMachineType(TranslateActivity.this);
				//打印
				if (deviceType == 4) {
					print(selectType);
				} else {
					if (PrinterHelper.getInstance().needConnectDevice(TranslateActivity.this)) {
						// Types 1 and 2 only get a popup saying the device is not supported. Other
						// types get a connect tip whose button asks for permission group 9 and
						// then opens the device screen for request 10001.
						if (deviceType == 1 || deviceType == 2) {
							CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(TranslateActivity.this);
							new PopupBuilder.Builder(TranslateActivity.this)
									.dismissOnTouchOutside(false)
									.asCustom(popup)
									.show();
						} else {
							CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(TranslateActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
								@Override
								public void onConnect() {
									PermissionRequester.getInstance().requestPermission(TranslateActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
										@Override
										public void onCustomItemClick(boolean granted) {
											if (granted) {
												Intent intent = new Intent();
												intent.setClass(TranslateActivity.this, DeviceAll6Activity.class);
												intent.putExtra("deviceConnect", 1);
												intent.putExtra("show_isalert_pop", true);
												startActivityForResult(intent, 10001);
											}
										}
									});
								}
							});
							new PopupBuilder.Builder(TranslateActivity.this)
									.dismissOnTouchOutside(false)
									.asCustom(popup)
									.show();
						}
					} else {

						//需要输入内容才可以打印
						if (selectType == 1 && TextUtils.isEmpty(etSrc.getText().toString())) {
							ToastUtils.show("请先输入原文");
							return;
						} else if (selectType == 2 && TextUtils.isEmpty(tvResult.getText().toString())) {
							ToastUtils.show("请先点击翻译");
							return;
						} else if (selectType == 3 && (TextUtils.isEmpty(etSrc.getText().toString())
								|| TextUtils.isEmpty(tvResult.getText().toString()))) {
							ToastUtils.show("请先输入原文并翻译");
							return;
						} else {
							if (PrintManager2.getInstance().checkPrintReady(TranslateActivity.this)) {

								//如果当前机型和目标机型不一致
								if (PrinterHelper.getInstance().isMachineMismatch(TranslateActivity.this, 103)) {
									// On a machine mismatch a switch popup is shown instead of
									// printing; the target is 100 when the machine type is 3 and
									// 102 otherwise.
									int machineType = PrinterHelper.getInstance().getMachineType(TranslateActivity.this);
									int target = machineType == 3 ? 100 : 102;
									CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(TranslateActivity.this, target);
									new PopupBuilder.Builder(TranslateActivity.this)
											.dismissOnTouchOutside(false)
											.asCustom(popup)
											.show();
								} else {
									print(selectType);
								}
							}
						}
					}
				}
			}
		});

		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		// show() is skipped when the dialog is already visible, which avoids showing it twice.
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	private void print(int selectType) {
		// Both branches dismiss the loading indicator before returning.
		showLoading(true);

		boolean isWrong = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
		int a4Type = PrinterHelper.getInstance().getMachineType(this);
		// By operator precedence this reads as (not A4 and type not 3) or isWrong. That case takes
		// the bitmap path; otherwise the HTML preview path is used.
		if (!PrintManager2.getInstance().isA4Printer() && a4Type != 3
				|| isWrong) {

			List<Bitmap> bitmapList = new ArrayList<>();
			if (selectType == 1) {
				//原文
				etSrc.setCursorVisible(false);
				etSrc.setBackgroundResource(R.color.white);


				Bitmap temp = ImageUtils.captureView(rlSrc);
				Bitmap copyBitmap = OpenCVUtils.autoGammaBitmap(temp);


				// The raw capture is recycled only when gamma correction returned a bitmap;
				// otherwise nothing is added to the list.
				if (copyBitmap != null) {
					bitmapList.add(copyBitmap);
					temp.recycle();
				}
				etSrc.setCursorVisible(true);
				etSrc.setBackgroundResource(R.drawable.src_et);
			} else if (selectType == 2) {
				//译文
				tvResult.setBackgroundResource(R.color.white);

				Bitmap temp = ImageUtils.captureView(rlResult);
				Bitmap copyBitmap = OpenCVUtils.autoGammaBitmap(temp);
				if (copyBitmap != null) {
					bitmapList.add(copyBitmap);
					temp.recycle();
				}
				tvResult.setBackgroundResource(R.drawable.src_et);
			} else {
				//原文+译文
				etSrc.setCursorVisible(false);
				etSrc.setBackgroundResource(R.color.white);
				tvResult.setBackgroundResource(R.color.white);

				Bitmap temp = ImageUtils.captureView(llAllContent);
				Bitmap copyBitmap = OpenCVUtils.autoGammaBitmap(temp);
				if (copyBitmap != null) {
					bitmapList.add(copyBitmap);
					temp.recycle();
				}
				etSrc.setCursorVisible(true);
				etSrc.setBackgroundResource(R.drawable.src_et);
				tvResult.setBackgroundResource(R.drawable.src_et);
			}

			// If every capture failed the list is empty, so no print screen opens and only the
			// loading indicator goes away.
			if (bitmapList.size() > 0) {
				final Bitmap bitmap1 = ImageUtils.stitchBitmapsVertically(bitmapList, true);
				// The source bitmap is a mutable copy, so it is a separate bitmap from the one set
				// as the print bitmap.
				PrintBitmapManager.getInstance().setSourceBitmap(bitmap1.copy(bitmap1.getConfig(), true), false);
				PrintBitmapManager.getInstance().setPrintBitmap(bitmap1, true);

				Intent intent = new Intent(TranslateActivity.this, PrintActivity.class);
				intent.putExtra("threshold_type", 4);
				intent.putExtra("flyod_type", 1);

				intent.putExtra("editModel", 18);
				startActivity(intent);
			}
			disLoading();
		} else {
			UserManager.getInstance().setPrintTitle("文章翻译");
			String html;
			// The HTML is built from the last query and translateStr with selectType choosing
			// source, result or both.
			html = QuestionHtml.buildDictHtml(query, translateStr, selectType);

			Intent intent = new Intent();
			intent.setClass(this, A4SearchPrintPreviewActivity.class);
			intent.putExtra("question_result_info", html);
			intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);

			intent.putExtra("editModel", 18);
			intent.putExtra("EDIT_SHOW_SIZE", true);
			startActivity(intent);

			disLoading();
		}
	}

	private void showSelectDialog() {
		if (selectDialog == null) {
			selectDialog = new TranslateSelectDialog(this);
		}
		selectDialog.setOnLanguageSelectListener(new TranslateSelectDialog.OnLanguageSelectListener() {
			@Override
			public void onLanguageSelect(int pos, String fronCode, String toCode) {
				// pos indexes froms and tos, so the labels follow the chosen codes.
				from = fronCode;
				to = toCode;
				tvLangFrom.setText(froms[pos]);
				tvLangTo.setText(tos[pos]);
			}
		});

		if (!selectDialog.isShowing()) {
			selectDialog.show();
		}
		// Preselects the entry matching the current source code, once show() has run initView.
		selectDialog.selectByCode(from);
	}

	@Override
	public void onYoudaoTranslate(YoudaoFanyiData data) {

		// Every tgt in every non-empty inner list is joined with no separator. With no usable data
		// the old result stays, but loading is still dismissed.
		if (data != null && data.getTranslateResult() != null && data.getTranslateResult().size() > 0) {
			StringBuilder builder = new StringBuilder();
			List<List<YoudaoFanyiData.TranslateResultBean>> results = data.getTranslateResult();
			for (List<YoudaoFanyiData.TranslateResultBean> resultBeans : results) {
				if (resultBeans == null || resultBeans.size() <= 0) continue;
				for (YoudaoFanyiData.TranslateResultBean resultBean : resultBeans) {
					builder.append(resultBean.getTgt());
				}
			}

			translateStr = builder.toString();
			tvResult.setText(builder.toString());
		}
		disLoading();
	}

	@Override
	public void onGoogleTranslate(GoogleTranslateData data) {

		// Sentence translations are joined in order and the view scrolls toward the result. With
		// no sentences the request is sent again to Youdao with from, to and query, and loading
		// stays on until that callback.
		if (data != null && data.getSentences() != null && data.getSentences().size() > 0) {
			StringBuilder builder = new StringBuilder();
			List<GoogleTranslateData.SentencesBean> results = data.getSentences();
			for (GoogleTranslateData.SentencesBean resultBean : results) {
				builder.append(resultBean.getTrans());
			}

			translateStr = builder.toString();
			tvResult.setText(builder.toString());
			scrollView.scrollTo(0, (int) tvResult.getPivotY());
			disLoading();
		} else {
			api.translateYoudao(from, to, query, this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the device screen returns OK, a mismatch shows the switch popup (target 100 for
		// machine type 3, else 102). Otherwise, if a device is connected, the print choice saved
		// in type is resumed.
		if (requestCode == 10001) {
			if (resultCode == RESULT_OK) {
				if (PrinterHelper.getInstance().isConnectedMachineMismatch(TranslateActivity.this)) {
					int target = PrinterHelper.getInstance().getMachineType(TranslateActivity.this) == 3 ? 100 : 102;
					CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(TranslateActivity.this, target);
					new PopupBuilder.Builder(TranslateActivity.this)
							.dismissOnTouchOutside(false)
							.asCustom(popup)
							.show();
				} else {
					if (PrinterHelper.getInstance().checkConnected(TranslateActivity.this)) {
						print(type);
					}
				}
			}
		}
	}

	/**
	 * 有道通用翻译
	 */
	@Override
	public void onYoudaoTranslateNew(YoudaoTranslateData data) {
		if (data != null) {
			// Tabs are removed first. Runs of CRLF, then CR, then LF are each collapsed in one
			// pass, and one leading CR then LF and one trailing LF then CR are stripped.
			String tip = data.getTip().replace("\t", "");
			if (!TextUtils.isEmpty(tip)) {
				try {
					if (tip.contains("\r\n\r\n\r\n")) {
						tip = tip.replace("\r\n\r\n\r\n", "\n");
					}

					if (tip.contains("\r\n\r\n")) {
						tip = tip.replace("\r\n\r\n", "\n");
					}

					if (tip.contains("\r\n")) {
						tip = tip.replace("\r\n", "\n");
					}

					if (tip.contains("\r\r\r\r")) {
						tip = tip.replace("\r\r\r\r", "\r");
					}

					if (tip.contains("\r\r\r")) {
						tip = tip.replace("\r\r\r", "\r");
					}

					if (tip.contains("\r\r")) {
						tip = tip.replace("\r\r", "\r");
					}

					if (tip.contains("\n\n\n\n")) {
						tip = tip.replace("\n\n\n\n", "\n");
					}

					if (tip.contains("\n\n\n")) {
						tip = tip.replace("\n\n\n", "\n");
					}

					if (tip.contains("\n\n")) {
						tip = tip.replace("\n\n", "\n");
					}

					if (tip.startsWith("\r")) {
						tip = tip.substring(1, tip.length());
					}

					if (tip.startsWith("\n")) {
						tip = tip.substring(1, tip.length());
					}

					if(tip.endsWith("\n")){
                        tip = tip.substring(0,tip.length() - 1);
                    }

					if(tip.endsWith("\r")){
                        tip = tip.substring(0,tip.length() - 1);
                    }

					// All remaining line feeds are dropped, so lines are joined with no separator.
					// For example, "a\r\n\r\nb\n" becomes "a\nb\n", then "a\nb", then "ab".
					tip = tip.replace("\n", "");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// An empty tip still replaces the shown result with an empty string.
			translateStr = tip;
			tvResult.setText(tip);
		} else {
			showToast("翻译失败");
		}
		disLoading();
	}
}
