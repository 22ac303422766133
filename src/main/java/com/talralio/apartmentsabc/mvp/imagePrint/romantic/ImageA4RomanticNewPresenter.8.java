package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticNewAdapter;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;
import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.ErrorReporter;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;

/**
 * Presenter for the A4 image print screen. It prepares filtered copies of the selected images and
 * routes print requests to a Wi-Fi or Bluetooth printer.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    private CallPhoneDialog mUnauthorizedTipsDialog;

    /**
     * Renders every adapter image with its chosen filter, brightness and contrast on the io
     * thread. It then stores the list and opens the free layout screen. If the adapter is null, it
     * goes straight to the success path with nothing stored.
     */
    public void onFreePieceImageClick(ImageA4RomanticNewActivity activity, ImageA4RomanticNewAdapter a4Adapter) {
        try {
            mView.showLoading(false);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    try {
                        if (null != a4Adapter) {
                            List<ImageModel> data = a4Adapter.getData();
                            // The JSON round trip builds new ImageModel objects, so the edits
                            // below change only pics and never the adapter's list.
                            List<ImageModel> pics = JsonUtils.parseList(new Gson().toJson(data), ImageModel.class);
                            for (int i = 0; i < pics.size(); i++) {
                                ImageModel model = pics.get(i);
                                FilterItem filterItem;
                                if (mView.isPictureSelected()) {
                                    filterItem = model.getModel();
                                } else {
                                    // Document mode copies the doc filter into the model slot, so
                                    // the saved list always carries the active filter under
                                    // getModel.
                                    filterItem = model.getDoc_model();
                                    //给 滤镜赋值
                                    FilterItem copy = new FilterItem();
                                    copy.setId(filterItem.getId());
                                    copy.setImg(filterItem.getImg());
                                    copy.setName(filterItem.getName());
                                    copy.setSharpen(filterItem.getSharpen());
                                    copy.setBrightness(filterItem.getBrightness());
                                    copy.setContrast(filterItem.getContrast());
                                    model.setModel(copy);
                                }
                                FilterGroup filterGroup1 = new FilterGroup();
                                String LocalTempPath = model.getLocalTempPath();
                                //图片去标记的话，使用原始路径，即无标记路径
                                if (model.isClearMark()) {
                                    LocalTempPath = model.getReceveryBitmap();
                                }
                                // An empty working path falls back to the original local_path.
                                if (LocalTempPath.isEmpty()) {
                                    LocalTempPath = model.getLocal_path();
                                }
                                Bitmap bitmap;
                                // A path containing a dot is decoded as a file path. Anything else
                                // goes through ImageUtil.loadBitmap.
                                if (LocalTempPath.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(LocalTempPath);
                                } else {
                                    bitmap = ImageUtil.loadBitmap(LocalTempPath);
                                }
                                // Whiteness is measured on the unfiltered bitmap, before any
                                // OpenCV pass, and the same flag feeds both k0 and the filter
                                // factory.
                                boolean white = ImageUtils.isMostlyWhite(bitmap);
                                int shapId = -1;
                                // An id of -1 means no filter. shapId then stays -1 and is still
                                // passed to the factory.
                                if (null != filterItem && filterItem.getId() != -1) {
                                    shapId = filterItem.getId();
                                    // Only ids 15, 16 and 19 get an OpenCV pass before the GPU
                                    // filters run.
                                    if (shapId == 15) {
                                        bitmap = OpenCVUtils.Z(bitmap);
                                    } else if (shapId == 16) {
                                        bitmap = OpenCVUtils.m(bitmap);
                                    } else if (shapId == 19) {
                                        bitmap = OpenCVUtils.k0(bitmap, ImageA4RomanticNewPresenter.isQualityCheck(ImageA4RomanticNewPresenter.this), white);
                                    }
                                }
                                FilterGroup encode = FilterFactory.getInstance().createFilterGroup(shapId, 1.0f, white);
                                float progress = model.getLightProgress();
                                // A progress of 10 is neutral. For example, 20 gives f1 = 0.5 and
                                // brightness 1.0, and 0 gives -1.0. A result of 0 adds no filter.
                                float f1 = (progress - 10) / 20f;
                                float bright = 2 * f1;
                                if (bright != 0) {
                                    filterGroup1.addFilter(new BrightnessFilter(bright));
                                }
                                progress = model.getContrastProgress();
                                // Contrast is 0.4 per progress step from 10. For example, 5 gives
                                // -2.0, 0 gives -4.0 and 20 gives 4.0.
                                f1 = (progress - 10) / 20f;
                                float contrast = 8 * f1;
                                // 将负的对比度值按区间映射为 0.1 ~ 0.9
                                if (contrast == 0) {
                                    contrast = 1.0f;
                                } else if ((contrast < -0 && contrast > -0.4)) {
                                    contrast = 0.9f;
                                } else if ((contrast < -0 && contrast > -0.8)) {
                                    contrast = 0.8f;
                                } else if ((contrast < -0 && contrast > -1.2)) {
                                    contrast = 0.7f;
                                } else if ((contrast < -0 && contrast > -1.6)) {
                                    contrast = 0.6f;
                                } else if ((contrast < -0 && contrast > -2)) {
                                    contrast = 0.5f;
                                } else if ((contrast < -0 && contrast > -2.4)) {
                                    contrast = 0.4f;
                                } else if ((contrast < -0 && contrast > -2.8)) {
                                    contrast = 0.3f;
                                } else if ((contrast < -0 && contrast > -3.2)) {
                                    contrast = 0.2f;
                                } else if ((contrast < -0 && contrast > -3.6)) {
                                    contrast = 0.1f;
                                } else if (contrast < -0 && contrast == -4) {
                                    contrast = 0.0f;
                                }
                                // 1.0 leaves contrast unchanged, so no filter is added for it.
                                if (contrast != 1.0f) {
                                    filterGroup1.addFilter(new ContrastFilter(contrast));
                                }
                                // Order matters: brightness and contrast are applied before the
                                // factory's filters.
                                if (null != encode) {
                                    List<GPUImageFilter> encodeFilterList = encode.getFilters();
                                    for (GPUImageFilter filter : encodeFilterList) {
                                        filterGroup1.addFilter(filter);
                                    }
                                }

                                // The group is never left empty. A plain GPUImageFilter renders
                                // the bitmap unchanged.
                                if (filterGroup1.getFilters().size() == 0) {
                                    filterGroup1.addFilter(new GPUImageFilter());
                                }
                                GPUImage gpuImage = new GPUImage(activity);
                                gpuImage.setImage(bitmap);
                                gpuImage.setFilter(filterGroup1);
                                Bitmap bitmap1 = gpuImage.getBitmapWithFilterApplied();
                                // The output extension comes from the same path choice as above.
                                // No extension gives png, and webp is also written as png. The
                                // temp file is named after the current milliseconds.
                                String localPath = model.getLocalTempPath();
                                //图片去标记的话，使用原始路径，即无标记路径
                                if (model.isClearMark()) {
                                    localPath = model.getReceveryBitmap();
                                }
                                String localUrl = "";
                                String end = "";
                                if (localPath.isEmpty()) {
                                    localUrl = model.getLocal_path();
                                    File file = new File(localUrl);
                                    String s = file.getName();
                                    String[] split = s.split("\\.");
                                    end = split.length > 1 ? split[1] : "png";
                                    if ("webp".equalsIgnoreCase(end)) {
                                        end = "png";
                                    }
                                    String save = TempFileUtils.getTempFile(String.format("%d.%s", System.currentTimeMillis(), end)).getPath();
                                    localUrl = save;
                                } else {
                                    File file = new File(localPath);
                                    String s = file.getName();
                                    String[] split = s.split("\\.");
                                    end = split.length > 1 ? split[1] : "png";
                                    if ("webp".equalsIgnoreCase(end)) {
                                        end = "png";
                                    }
                                    String save = TempFileUtils.getTempFile(String.format("%d.%s", System.currentTimeMillis(), end)).getPath();
                                    localUrl = save;
                                }
                                //保存处理后的图片，并记录新的图片路径
                                Logger2.d("save = " + ImageUtils.saveBitmap(bitmap1, localUrl, "png".equalsIgnoreCase(end) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG));
                                // Clear-mark images record the result in tempReceveryBitmap, so
                                // the unmarked original in receveryBitmap is kept for later
                                // renders.
                                if (model.isClearMark()) {
                                    model.setTempReceveryBitmap(localUrl);
                                } else {
                                    model.setLocalTempPath(localUrl);
                                }
                            }
                            String json = JsonUtils.toJson(pics);
                            // Only the edited copies are stored. The adapter's models keep their
                            // old paths.
                            PreferenceStore.putString(activity, "KEY_A4_PHOTO_LIST", json);
                        }
                        // Failures inside are caught and emitted as false, so they reach the
                        // "加载失败" branch rather than the error consumer.
                        e.onNext(true);
                    } catch (Exception exception) {
                        ErrorReporter.getInstance().reportException(activity, exception, "点击【自由布局】");
                        e.onNext(false);
                        exception.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            mView.disLoading();
                            if (aBoolean) {
                                int widthInMM;
                                // Device type 3 gets a 297 mm width unless the wrong-machine hint
                                // flag is set. All other cases use 200 mm.
                                if (AppHelper.getDeviceType(activity) == 3 && !PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false).booleanValue()) {
                                    widthInMM = 297;
                                } else {
                                    widthInMM = 200;
                                }
                                PreferenceStore.putString(activity, "KEY_NAME_A4_BEHAVE_PAI_BAN", "自由排版");
                                FreePieceImagePrintActivity.launch(activity, 2, widthInMM, "", 0L);
                            } else {
                                ErrorReporter.getInstance().reportError(activity, "点击【自由布局】后生成数据失败");
                                activity.showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ErrorReporter.getInstance().reportThrowable(activity, throwable, "点击【自由布局】");
                            activity.showToast("加载失败");
                            mView.disLoading();
                        }
                    });

        } catch (Exception e) {
            mView.disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Prints when there is no stored connection record for the current device's serial, or when
     * its status is 1. Otherwise it drops the loading state and shows the tips dialog, but only if
     * the record has a non-empty message.
     */
    public void onPrintCallback() {
        DeviceConnectEntity deviceConnect = (DeviceConnectEntity) PreferenceStore.getObject(mView.getContext(), "deviceConnect" + PrintManager2.getInstance().getCurrentDevice().getSn());
        if (null == deviceConnect || deviceConnect.getDeviceStatus() == 1) {
            mView.showLoading(false);
            mView.doPrint();
        } else {
            mView.disLoading();
            if (!deviceConnect.getDeviceMsg().isEmpty()) {
                // One dialog instance is kept, and it is not shown again while already showing.
                if (mUnauthorizedTipsDialog == null) {
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getContext());
                }
                if (!mUnauthorizedTipsDialog.isShowing()) {
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ImageA4RomanticNewPresenter.setUnauthorizedTipsDialog(ImageA4RomanticNewPresenter.this, null);
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
        }
    }

    /**
     * Wi-Fi is tried before Bluetooth. With neither connected, it starts a device connection
     * instead of printing.
     */
    public void onPrintClick(ImageA4RomanticNewActivity activity) {
        if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            ErrorReporter.getInstance().recordLog(activity, "wifi设备打印准备开始");
            mView.showLoading(false);
            mView.doPrint();
        } else if (PrintManager2.getInstance().isBluetoothConnected()) {
            ErrorReporter.getInstance().recordLog(activity, "蓝牙设备打印准备开始");
            mView.showLoading(false);
            if (!PrintManager2.getInstance().isDeviceSupported()) {
                mView.disLoading();
                // An unsupported Bluetooth device opens a switch-machine popup. Back press and
                // outside touches cannot close it, so the user must answer.
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean type) {
                        if (type) {
                            // The device list opens only after the user confirms and permission
                            // request 9 is granted. Its result comes back under request code
                            // 10001.
                            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean type) {
                                    if (type) {
                                        // 跳转设备连接
                                        Intent intent = new Intent();
                                        intent.setClass(activity, DeviceAll6Activity.class);
                                        intent.putExtra("deviceConnect", -1);
                                        intent.putExtra("show_isalert_pop", true);
                                        activity.startActivityForResult(intent, 10001);
                                    }
                                }
                            });
                        }
                    }
                });
                new Popups.PopupBuilder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(activity)) {
                mView.doPrint();
            } else {
                // The device check failed, so only the loading state is cleared here.
                mView.disLoading();
            }
        } else {
            // No loading is shown on this branch, so there is nothing to dismiss.
            ErrorReporter.getInstance().recordLog(activity, "没有连接到任何设备，现在去连接");
            PrintManager2.getInstance().connectDevice(activity);
        }
    }
}
