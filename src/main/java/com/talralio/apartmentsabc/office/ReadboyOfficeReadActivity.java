/*
 * Opens a PDF whose path arrives in an intent with a specific action, once a permission request
 * succeeds. It flattens the PDF's form fields on an IO thread, opens the result with PdfCore and
 * draws the first page into the pager view after layout. Tapping print checks printer readiness,
 * then shows a page-selection dialog that fills printPages with zero-based page indices, then an
 * A3 or A6 print dialog depending on the connected printer. Pages print one at a time:
 * onDocPrintComplete sends the head of printPages and removes it, and EventBus progress events
 * reporting count 0 at 100% call it again until the queue is empty. On destroy, core is released
 * and the cache directory is deleted.
 */
package com.talralio.apartmentsabc.office;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.pdf.PagerView4ReadBoy;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.office.view.PrintPageDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.artifex.mupdf.fitz.Cookie;
import com.baidu.ocr.ui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PermissionRequester;

public class ReadboyOfficeReadActivity extends BaseActivity {
	private LinearLayout mContainer;
	private PagerView4ReadBoy mPagerView;

	private ImageView ivBack, ivPrint;

	/**
	 * printDialog is used when an A3 printer is connected and a6PrintDialog otherwise; each is
	 * created on first use and then reused.
	 */
	private OfficePrintDialog printDialog;
	private OfficePrintA6Dialog a6PrintDialog;
	private PrintPageDialog dialog;

	/**
	 * Opened in showPdfFile and set to null by destroyReaderView; the print button, showPrintPage
	 * and getPage all return early while it is null.
	 */
	private PdfCore core;

	/* 传进来的路径 */
	private String filePath = "";

	/* 缓存路径 */
	private String savePath = "/mnt/sdcard/talralio/cache/";

	/* 记录checkMap状态 */
	private SparseArray<Boolean> checkMap = new SparseArray<>();

	/* 记录cookie */
	private SparseArray<Cookie> cookies = new SparseArray<>();

	/* 记录宽高 */
	private float pageSizeHeight = 0;
	/**
	 * Both sizes come from core.getPageSize(1) through AppHelper.mmToPx and are handed to both
	 * print dialogs; they stay 0 when the document has no pages.
	 */
	private float pageSizeWidth = 0;

	/**
	 * Only reset to -1 in showPrintPage when it is not below the page count.
	 */
	private int index = -1;

	/**
	 * Queue of zero-based page indices, stored as strings, still to print; cancelling or a render
	 * error empties it, which ends the print loop.
	 */
	private List<String> printPages = new ArrayList<>();

	/* 点击的状态, 0: 打印按钮 */
	private int mClickStatus = -1;

	/**
	 * Set from the mode chosen in the page dialog and passed to PrintManager2.setThickness before
	 * each print run.
	 */
	private int chroma = 1;

	@Override
	public int setLayoutId() {
		return R.layout.activity_office_read_land;
	}

	@Override
	public Activity getCurrentActivity() {
		return ReadboyOfficeReadActivity.this;
	}

	@Override
	public void initView() {
		ivBack = findViewById(R.id.iv_back);
		ivPrint = findViewById(R.id.iv_print);
		mContainer = findViewById(com.yc.video.R.id.content);
		mPagerView = findViewById(R.id.idPageView);
		// The loading indicator stays up until the document loads, fails, or initData finds no
		// path.
		isLoading(true); //初始展示动画，回调中隐藏动画
		// A negative index clears checkMap, so no page counts as selected before a document loads.
		updataPageChanged(-1, 0);
	}

	@Override
	public void initData() {
		// The callback body does nothing when the request reports false.
		PermissionRequester.getInstance().request(ReadboyOfficeReadActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
			@Override
			public void onCustomItemClick(Boolean data) {
				if (data) {
					// From API 29 the cache lives under the app's files directory; older versions
					// use the fixed external path, and onDestroy deletes whatever is at this path.
					ReadboyOfficeReadActivity.this.savePath = Build.VERSION.SDK_INT >= 29 ?
							MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/" :
							"/mnt/sdcard/talralio/cache/";

					// 获取传进来的路径
					Intent intent = getIntent();
					if (intent != null) {
						// Intents with any other action leave filePath empty, which only hides the
						// loading indicator.
						if ("com.readboy.printer.pdf".equals(intent.getAction())) {
							ReadboyOfficeReadActivity.this.filePath = intent.getStringExtra("pdf_path");
						} else {
							ReadboyOfficeReadActivity.this.filePath = "";
						}
					}

					if (!TextUtils.isEmpty(filePath)) {
						Logger2.i(filePath);
						File file = new File(filePath);
						// A missing or zero-length file is reported as not a PDF without
						// attempting to parse it.
						if (file.exists() && file.length() > 0) {
							showPdfFile(filePath);
						} else {
							showError();
						}
					} else {
						isLoading(false);
					}
				}
			}
		});
	}

	@Override
	public void initListener() {
		// 注册eventbus
		IEventBus.register(this);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isDestroyed()) {
					AppHelper.hideKeyboardForActivity(ReadboyOfficeReadActivity.this);
					finish();
				}
			}
		});

		ivPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ServerApi(ReadboyOfficeReadActivity.this).reportClientId();

				if (core == null) {
					return;
				}

				// Remembers that print was tapped, so a later OK result for request 10001 reopens
				// the page dialog.
				mClickStatus = 0;
				if (PrintManager2.getInstance().checkPrintReady(ReadboyOfficeReadActivity.this)) {
					showPrintPage();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int configOrientation = newConfig.orientation;
		Logger2.d("onConfigurationChanged: orientation = "
				+ (configOrientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏" : "竖屏"));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			// The page dialog is not shown when PrinterHelper's Bluetooth check fails.
			if (!PrinterHelper.getInstance().checkBluetooth(ReadboyOfficeReadActivity.this)) {
				return;
			}

			if (mClickStatus == 0) {
				showPrintPage();
			}
		}
	}

	/**
	 * 清除指定文件
	 */
	private void clearCache(File files) {
		// Children are deleted before their directory because File.delete does not remove a
		// non-empty directory.
		if (files.isDirectory()) {
			File[] fileLists = files.listFiles();
			int count = fileLists.length;
			for (int i = 0; i < count; i++) {
				clearCache(fileLists[i]);
			}
			files.delete();
		} else {
			if (files.exists()) {
				files.delete();
			}
		}
	}

	/**
	 * 显示打印界面对话框
	 */
	private void showPrintDialog() {
		// Both branches wire the same logic: cancel empties the queue, and start sets the
		// thickness to chroma, beginning the page loop only if that succeeds.
		if (PrintManager2.getInstance().isA3Connected()) {
			// A3打印
			if (printDialog == null) {
				printDialog = new OfficePrintDialog(this);
			}
			printDialog.setPrintData(printPages.size(), this.pageSizeWidth, this.pageSizeHeight);

			printDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {

				@Override
				public void onCancelPrint() {
					// An empty queue makes onDocPrintComplete dismiss the dialogs instead of
					// sending another page.
					printPages.clear();
				}

				@Override
				public void onStartPrint() {
					// 设置厚度
					PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
						@Override
						public void onSetThickness(boolean isSuccess, int thickness) {
							if (isSuccess) {
								// Sends the first page; later pages are sent from onEvent when
								// progress reports the current one finished.
								onDocPrintComplete();
							} else {
								disLoading();
								if (printDialog != null) {
									printDialog.dismiss();
								}
							}
						}
					});
				}

			});

			// Show is skipped when the dialog is already visible, so repeated confirms don't show
			// it twice.
			if (!printDialog.isShowing()) {
				printDialog.showCancel();
				printDialog.show();
			}
		} else {
			// A6打印
			if (a6PrintDialog == null) {
				a6PrintDialog = new OfficePrintA6Dialog(this);
			}
			a6PrintDialog.setPageLengthFromResource(printPages.size(), this.pageSizeWidth, this.pageSizeHeight);

			a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {

				@Override
				public void onCancelPrint() {
					printPages.clear();
				}

				@Override
				public void onStartPrint() {
					// 设置厚度
					PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
						@Override
						public void onSetThickness(boolean isSuccess, int thickness) {
							if (isSuccess) {
								onDocPrintComplete();
							} else {
								disLoading();
								if (a6PrintDialog != null) {
									a6PrintDialog.dismiss();
								}
							}
						}
					});
				}

			});

			if (!a6PrintDialog.isShowing()) {
				a6PrintDialog.showCancelButton();
				a6PrintDialog.show();
			}
		}
	}

	/**
	 * 打印完成
	 */
	public synchronized void onDocPrintComplete() {
		// 判断还有没有下一页, 要小心死循环
		if (printPages.size() > 0) {
			// Renders the head of the queue off the main thread with getPage and then
			// BitmapProcessor.processForPrint. RxJava 2 delivers a null passed to onNext as an
			// error, so a failed render reaches the error consumer below.
			Observable.create(new ObservableOnSubscribe<Bitmap>() {
				@Override
				public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
					try {
						// 0代表第一页
						int pagerIndex = Integer.valueOf(printPages.get(0));
						Bitmap bmp = getPage(pagerIndex);

						if (printPages != null && printPages.size() > 0) {
							bmp = BitmapProcessor.processForPrint(bmp);

							emitter.onNext(bmp);
						} else {
							emitter.onNext(null);
						}
					} catch (Exception e) {
						emitter.onNext(null);
						e.printStackTrace();
					}
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {

				@Override
				public void accept(Bitmap bitmap) throws Exception {
					if (bitmap != null) {
						// Rechecked because cancelling may have emptied the queue while the page
						// rendered.
						if (printPages != null && printPages.size() > 0) {
							boolean isA3Connected = PrintManager2.getInstance().isA3Connected();
							if (isA3Connected && printDialog != null) {
								// The dialogs are given the remaining count, including the page
								// being sent now.
								printDialog.update(printPages.size());
							} else if (!isA3Connected && a6PrintDialog != null) {
								a6PrintDialog.setCurrentPage(printPages.size());
							}

							// Stays false while a page is in flight; onEvent sets it true after
							// the last page, and EVENT_DEV_STATUS reads it.
							printComplete = false;
							// The second argument is true only when this is the last queued page.
							PrintManager2.getInstance().printBitmapWithMode(true, printPages != null && printPages.size() == 1, bitmap);

							// 打印完删除列表第一元素
							if (printPages != null && printPages.size() > 0) {
								// The head is removed only after sending: with ["0","1"] this call
								// sends page 0 and leaves ["1"], which the next progress-100 event
								// prints.
								printPages.remove(0);
							}
						}
					} else {
						Logger2.d("bitmap is null");
					}
				}

			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					throwable.printStackTrace();
					// Clearing first makes the recursive call take the empty branch and dismiss
					// the dialogs, so it cannot loop.
					printPages.clear();
					disLoading();
					onDocPrintComplete();
				}
			});
		} else {
			if (printDialog != null) {
				printDialog.dismiss();
			}
			if (a6PrintDialog != null) {
				a6PrintDialog.dismiss();
			}
		}
	}

	/**
	 * 加载页数
	 */
	private void showPrintPage() {
		// pdf解析有问题
		if (core == null) {
			return;
		}

		if (dialog == null) {
			dialog = new PrintPageDialog(this);
		}
		// The first argument says whether any page is checked in checkMap; the offered range runs
		// from 1 to the page count.
		dialog.showWithOptions(isCheckedMore(), 1, this.core.countPages(), new PrintPageDialog.OnClickListener() {
			@Override
			public boolean onCancel() {
				return false;
			}

			@Override
			public boolean onConfirm(int modePosition, int pageIndexPosition, int startPage, int endPage) {
				chroma = modePosition;
				Logger2.i(chroma + ", " + pageIndexPosition + ", " + startPage + ", " + endPage);

				// 先清空
				printPages.clear();

				// Position 0 queues every page, 1 queues checked pages, 2 queues the first page
				// only, and 3 queues a custom range. With 5 pages, position 0 gives "0" to "4".
				if (pageIndexPosition == 0) {
					// 所有页
					for (int i = 0; i < ReadboyOfficeReadActivity.this.core.countPages(); i++) {
						printPages.add(String.valueOf(i));
					}
				} else if (pageIndexPosition == 1) {
					// 已选页
					for (int i = 0; i < ReadboyOfficeReadActivity.this.core.countPages(); i++) {
						// Every page was marked true when the document loaded.
						Boolean check = ReadboyOfficeReadActivity.this.checkMap.get(i);

						if (check) {
							printPages.add(String.valueOf(i));
						}
					}
				} else if (pageIndexPosition == 2) {
					printPages.add(String.valueOf(0));
				} else if (pageIndexPosition == 3) {
					// 自定义页
					for (int i = startPage - 1; i < endPage; i++) {
						// startPage and endPage are one-based and inclusive: 3 to 5 queues "2",
						// "3" and "4".
						printPages.add(String.valueOf(i));
					}
				}

				// currentpage无效
				if (index >= ReadboyOfficeReadActivity.this.core.countPages()) {
					index = -1;
				}

				// Shown whatever the queue holds, even when no page was added.
				showPrintDialog();

				return false;
			}
		});
	}

	/**
	 * 注销一些资源
	 */
	private void destroyReaderView() {
		// Shows loading and clears checkMap before releasing the pager bitmap and the document.
		isLoading(true);
		updataPageChanged(-1, 0);

		if (null != mPagerView) {
			mPagerView.setTag(null);
			mPagerView.recycleBitmap();
		}

		if (null != core) {
			core.destroy();
		}
		// Nulled so later print taps and getPage return early.
		core = null;
	}

	/**
	 * 是否是加载中
	 */
	private void isLoading(boolean isLoading) {
		// Posted to the UI thread so callers on any thread can use it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isLoading) {
					showLoading(false);
				} else {
					disLoading();
				}
			}
		});
	}

	/**
	 * 显示错误
	 */
	private void showError() {
		isLoading(false);
		showToast(getResources().getString(R.string.tip_path_not_pdf));
	}

	/**
	 * 显示pdf文件
	 */
	private void showPdfFile(final String filePath) {
		// Form fields are flattened on an IO thread; PdfCore opens the returned path on the main
		// thread.
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) throws Exception {
				String output = ImageUtils.flattenAcroForm(ReadboyOfficeReadActivity.this, filePath);
				emitter.onNext(output);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

			@Override
			public void accept(String output) throws Exception {
				// The result can arrive after the activity is destroyed; nothing is touched in
				// that case.
				if (isDestroyed()) {
					return;
				}
				try {
					// 记录状态
					checkMap.clear();

					// Any exception from here shows the not-a-PDF toast, and the finally block
					// hides loading in every case.
					core = new PdfCore(output);
					// Page size is read only when the document has pages.
					if (core.countPages() > 0) {
						PointF pageSize = core.getPageSize(1);
						pageSizeWidth = AppHelper.mmToPx(ReadboyOfficeReadActivity.this, pageSize.x);
						pageSizeHeight = AppHelper.mmToPx(ReadboyOfficeReadActivity.this, pageSize.y);
					}

					// 布局完成后绘制第一页
					mPagerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Removing the listener first makes the draw run once, on the first
							// layout pass after the document opens.
							mPagerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							mPagerView.setTag(0);

							// One Cookie per page index is kept in cookies and reused for later
							// draws of that page.
							Cookie cookie = cookies.get(0);
							if (null == cookie) {
								cookie = new Cookie();
								cookies.append(0, cookie);
							}

							PointF pageSize = core.getPageSize(0);
							int pageWidth = (int) pageSize.x;
							int pageHeight = (int) pageSize.y;

							float dimen = MyApplication.getAppInstance().getResources().getDimension(R.dimen._345dp);
							int w = (int) dimen;
							// Page 0 is scaled to the _345dp width while keeping its aspect ratio:
							// if that dimension is 690 px and the page is 595 by 842, the bitmap
							// is 690 by 976.
							int h = (int) (pageHeight * (dimen / pageWidth));

							// The pager's existing bitmap is reused instead of allocating a new
							// one.
							Bitmap bitmap = mPagerView.getBitmap();
							if (bitmap == null) {
								bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
							}

							core.drawPage(bitmap, 0, w, h, 0, 0, w, h, cookie);

							mPagerView.setPageBitmap(bitmap, 0);
						}
					});

					// 初始化checkMap
					for (int i = 0; i < core.countPages(); i++) {
						// Every page starts checked, so isCheckedMore is true for any loaded
						// document with pages.
						checkMap.append(i, true);
					}

					// With a page count above zero this leaves checkMap as just filled; zero pages
					// clears it.
					updataPageChanged(0, core.countPages());

					isLoading(false);
				} catch (Exception e) {
					e.printStackTrace();
					showError();
					Logger2.i(e.toString());
				} finally {
					disLoading();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				throwable.printStackTrace();
				if (!isDestroyed()) {
					showError();
				}
			}
		});
	}

	/**
	 * Returns true at the first checked entry and false for an empty map.
	 */
	private boolean isCheckedMore() {
		for (int i = 0; i < checkMap.size(); i++) {
			if (checkMap.valueAt(i)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Uses the same _345dp-width scaling as the preview but allocates a new bitmap per call and
	 * draws without a cookie; the print loop uses it.
	 */
	private Bitmap getPage(int pageIndex) {
		if (core == null) {
			return null;
		}

		PointF pageSize = core.getPageSize(pageIndex);

		float dimen = MyApplication.getAppInstance().getResources().getDimension(R.dimen._345dp);
		float scale = dimen / pageSize.x;

		int w = (int) dimen;
		int h = (int) (pageSize.y * scale);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		core.drawPage(bitmap, pageIndex, w, h, 0, 0, w, h, null);

		return bitmap;
	}

	/**
	 * Renders at a fixed 2500 px width: a 595 by 842 page gives 2500 by 3537.
	 */
	private Bitmap getPage2(int pageIndex) {
		if (core == null) {
			return null;
		}

		PointF pageSize = core.getPageSize(pageIndex);

		float scale = 2500.0f / pageSize.x;

		int w = (int) 2500.0f;
		int h = (int) (pageSize.y * scale);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		core.drawPage(bitmap, pageIndex, w, h, 0, 0, w, h, null);

		return bitmap;
	}

	/**
	 * 页面变化
	 */
	private void updataPageChanged(@IntRange(from = -1) int index, @IntRange(from = 0) int all) {
		// Clears only when index is negative or the page count is zero; otherwise nothing changes.
		if (index < 0 || all == 0) {
			checkMap.clear();
		}
	}

	@Override
	public void onDestroy() {
		// 反注册eventbus
		IEventBus.unRegister(this);

		// Unregistering first keeps print events from arriving while the reader is being torn
		// down.
		destroyReaderView();
		// Deletes the path chosen in initData, which depends on the API level.
		this.clearCache(new File(savePath));
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusEntity eventBusEntity) {
		if (eventBusEntity.getId().equals("EVENT_OFFICE_FINISH_LOADING")) {
			disLoading();
		} else if (eventBusEntity.getId().equals("EVENT_PRINT_PROGRESS")) {
			PrintPorgress data = (PrintPorgress) eventBusEntity.getData();
			if (data == null) {
				return;
			}

			// 判断当前打印机型号
			boolean isA3 = PrintManager2.getInstance().isA3Connected();

			// Count 0 together with progress 100 marks the current page as finished.
			boolean isFinished = data.getCount() == 0;

			if (isA3 && printDialog != null) {
				// The A3 dialog only receives positive counts; the A6 dialog receives progress as
				// a fraction, so 50 becomes 0.5.
				if (data.getCount() > 0) {
					printDialog.update(data.getCount());
				}
			} else if (!isA3 && a6PrintDialog != null) {
				float progress = data.getProgress() / 100.0f;
				a6PrintDialog.logPercent(progress);
			}

			// 如果打印进度为100%
			if (isFinished && data.getProgress() == 100) {
				// Sends the next page while any remain; otherwise it ends the run.
				if (printPages.size() > 0) {
					onDocPrintComplete();
				} else {
					// Once set, an out-of-paper status (2) arriving afterwards sets
					// isDelayOutPaper.
					printComplete = true;

					disLoading();

					if (printDialog != null) {
						printDialog.dismiss();
					}

					if (a6PrintDialog != null) {
						a6PrintDialog.dismiss();
					}

					// The completion popup appears only when all three printer checks hold.
					if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device() && !PrintManager2.getInstance().hasValidSn()) {
						printComplete();
					}
				}
			}
		} else if (eventBusEntity.getId().equals("EVENT_CONNECT_FAILED")) {
			// 取消loading和finish
			disLoading();
			// A failed connection closes the activity.
			finish();
		} else if (eventBusEntity.getId().equals("EVENT_DEV_STATUS")) {
			int status = (int) eventBusEntity.getData();
			// Status 2 counts only after the last page has finished.
			if (status == 2 && printComplete) {
				Logger2.i("打印完成缺纸");

				isDelayOutPaper = true;
			}
		}
	}

	/**
	 * 打印完成
	 */
	private void printComplete() {
		// Any pending out-of-paper status is shown once before the choice is handled: 0 returns to
		// Main6Activity, 1 closes this screen, and 2 opens the common-problem screen.
		showPrintCompletePopup(388, new OnCustomItemClickListener<Integer>() {
			@Override
			public void onCustomItemClick(int position) {
				if (isDelayOutPaper) {
					showStatusDialog(ReadboyOfficeReadActivity.this, 2, AppHelper.getMachineType(ReadboyOfficeReadActivity.this));

					isDelayOutPaper = false;
				}

				if (position == 0) {
					try {
						ActivityStack.getInstance().backTo(Main6Activity.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (position == 1) {
					finish();
				} else if (position == 2) {
					PrintCommonProblemActivity.launch(ReadboyOfficeReadActivity.this, false);
				}
			}
		});
	}
}
