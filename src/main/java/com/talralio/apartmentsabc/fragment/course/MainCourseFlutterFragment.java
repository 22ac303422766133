/*
 * Hosts a FlutterBoost page for course and schedule printing and bridges its print requests to
 * native print flows. Requests arrive as EventBusEntity events, which this fragment receives
 * between onCreateView and onDestroy. onEvent calls PrinterHelper.checkPrintPermission and, based
 * on the reported machine type, opens one of several targets: a Flutter print page, a
 * device-connection screen, a box upload, an A4 PDF preview or the bitmap PrintActivity. The did*
 * methods are reached through the static forward* wrappers; they load the image into the shared
 * PrintBitmapManager before starting PrintActivity. Resume, unhide and visibility changes each
 * send a refresh event with current request parameters back to Flutter.
 */
package com.talralio.apartmentsabc.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.Logger2;
import unnamed.JsonUtils;
import unnamed.PrintBitmapManager;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class MainCourseFlutterFragment extends FlutterBoostFragment {

    private String uniqueId;

    /**
     * Static wrapper that runs the instance's default bitmap print flow; the callbacks in onEvent
     * call it with MainCourseFlutterFragment.this.
     */
    public static void forwardWrongPrintCourse(MainCourseFlutterFragment fragment, String bitmapPath){
        fragment.didWrongPrintCourse(bitmapPath);
    }

    /**
     * Decodes the image file and stores a mutable copy as the source bitmap and the decoded bitmap
     * itself as the print bitmap. It then opens PrintActivity with editModel 50 from
     * FlutterBoost's current activity. bitmapPath must name a decodable image, since the result is
     * copied straight away.
     */
    private void didWrongPrintCourse(String bitmapPath){
        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(new File(bitmapPath));
        // The source and print bitmaps are separate objects, so changes made to one do not show in
        // the other.
        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
        Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("editModel", 50);
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }


    public static void forwardPc20PrintCourse(MainCourseFlutterFragment fragment, String bitmapPath){
        fragment.didPc20PrintCourse(bitmapPath);
    }

    /**
     * Static wrapper that sends a PDF path to the A4 preview flow.
     */
    public static void forwardA4PrintCourse(MainCourseFlutterFragment fragment, String a4PdfPath){
        fragment.didA4PrintCourse(a4PdfPath);
    }

    /**
     * Opens A4PrintPreviewActivity for the PDF at pdfPath from the current activity, passing fixed
     * type codes, labels and a log tag. The path is not checked here; the caller in onEvent checks
     * that it is non-empty first.
     */
    private void didA4PrintCourse(String pdfPath){
        A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(),63,2, "日程表打印","pdf","",1,pdfPath,"A4_document_printing_print","A4-文档打印-打印",true);

    }


    /**
     * Follows the same load-and-print steps as didWrongPrintCourse, with extra setup first. It
     * stores a flag of 1 under a key built from SPKey.TEXTMODE and 76, the same number later sent
     * as editModel. It also calls reset on PrintBitmapManager before setting the new bitmaps and
     * hands the bitmap to OpenCVUtils. PrintActivity is started through the fragment's own context
     * with the eraser hidden, so the fragment must be attached.
     */
    private void didPc20PrintCourse(String bitmapPath){
        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(new File(bitmapPath));
        PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + 76, 1);
        PrintBitmapManager.getInstance().reset();
        OpenCVUtils.setCachedBitmap(bitmap);
        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
        Logger2.info("printBitmap PrintActivity ");
        Intent intent = new Intent(getContext(), PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        intent.putExtra("editModel", 76);
        intent.putExtra("SHOW_ERASER", false);
        startActivity(intent);
    }


    /**
     * Only logs the request code after passing the result to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("onActivityResult requestCode:" + requestCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Registers for EventBusEntity events each time the view is created. The matching unregister
     * is in onDestroy rather than onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        IEventBus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the branches start activities and open Flutter pages.
     * Event ids other than the two handled below fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()){
            case "EVENT_NEW_COURSE_PRINT_IS_CONNECT":
                // Built once and captured by both callbacks. Each branch puts isSmallPaperWidth
                // into this same map before opening schedulePrintPage, so a later put overwrites
                // an earlier value.
                final HashMap paramsAnalogy = AppHelper.buildRequestParams(FlutterBoost.instance().currentActivity(), PrinterHelper.getInstance().getDeviceType(FlutterBoost.instance().currentActivity()));

                // checkPrintPermission reports through two callbacks. The boolean one opens the
                // page with isSmallPaperWidth false when it receives true; the other one receives
                // a machine type.
                PrinterHelper.getInstance().checkPrintPermission(FlutterBoost.instance().currentActivity(), new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean t) {
                        if(t){
                            paramsAnalogy.put("isSmallPaperWidth", false);
                            FlutterBoost.instance().open("schedulePrintPage",paramsAnalogy);
                        }
                    }
                }, new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(int machineType) {
                        // The machine type decides what opens. -1 calls PermissionRequester with 9
                        // and, if granted, opens the device list for result 10001 instead of the
                        // page. 300 and 3 get isSmallPaperWidth false. Every other value, for
                        // example 15, gets true.
                        if(machineType == -1){
                            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean t) {
                                    if (t) {

                                        Intent intent = new Intent();
                                        intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                        intent.putExtra("tempMachineType",400);
                                        intent.putExtra("deviceConnect",1);
                                        intent.putExtra("show_isalert_pop",true);
                                        FlutterBoost.instance().currentActivity().startActivityForResult(intent,10001);
                                    }
                                }
                            });
                        }else if(machineType != 300 && machineType != 3){
                            paramsAnalogy.put("isSmallPaperWidth", true);
                            FlutterBoost.instance().open("schedulePrintPage",paramsAnalogy);
                        }else{
                            paramsAnalogy.put("isSmallPaperWidth", false);
                            FlutterBoost.instance().open("schedulePrintPage",paramsAnalogy);
                        }
                    }
                });
                break;
            case "EVENT_NEW_COURSE_PRINT_IMAGE_LIST":
                // The event data must be a Map whose imageList entry is an ArrayList of image file
                // paths; a missing or empty list only shows a toast. The map's a4PdfPath entry is
                // read later for machine types 300 and 3.
                Map map = (Map) event.getData();
                ArrayList<String> imageList = (ArrayList<String>) map.get("imageList");
                if(imageList != null && imageList.size() > 0){
                    PrinterHelper.getInstance().checkPrintPermission(FlutterBoost.instance().currentActivity(), new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean t) {
                            if(t){
                                // The machine type is read again here from AppHelper. Only types 2
                                // and 8 act in this callback; any other type does nothing here.
                                int type = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
                                if(type == 2){
                                    // Type 2 needs the box user stored under boxUserInfo; without
                                    // it nothing happens. The flow uploads only the first image
                                    // and wraps the returned URL in a one-item photoXerox request
                                    // under that user. It then opens BoxPrintSettingActivity with
                                    // the returned file ids and URL.
                                    BindUserEntity userEntity = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "boxUserInfo", BindUserEntity.class);
                                    if(userEntity != null){
                                        File printImageFile = new File(imageList.get(0));
                                        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(FlutterBoost.instance().currentActivity());
                                        yinJiYunApiClient.uploadPicture(printImageFile, userEntity.getEngi_uuid(), new IYinJiYunApi() {
                                            @Override
                                            public void onUploadPictureCallback(UploadPictureEntity uploadPictureEntity) {
                                                List<String> picUrlList = new ArrayList<>();
                                                picUrlList.add(uploadPictureEntity.getAliyunUrl());
                                                PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                                                dataBean.setPicUrlList(picUrlList);
                                                if(userEntity == null){
                                                    return;
                                                }
                                                dataBean.setUserId(userEntity.getEngi_uuid());
                                                dataBean.setFileTypeNo(213);
                                                dataBean.setSource(1);

                                                yinJiYunApiClient.photoXerox(dataBean, new IYinJiYunApi() {
                                                    @Override
                                                    public void onPhotoXeroxCallback(PhotoXeroxEntity photoXeroxEntity) {
                                                        // A null photoXerox result ends the flow without any
                                                        // message.
                                                        if(photoXeroxEntity != null){
                                                            BoxPrintSettingActivity.launch(FlutterBoost.instance().currentActivity(),"课程表作业打印", 1, 210, 3,photoXeroxEntity.getFileIds(),photoXeroxEntity.getUrl(),"box_course_print","课程表作业打印");
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }else if(type == 8){
                                    // Type 8 needs the device stored under KEY_HP_DEVICE_INFO to
                                    // exist, be online and be currently connected. Otherwise,
                                    // after a permission request with 8, the user is sent to the
                                    // device list, started through the fragment rather than the
                                    // current activity.
                                    final DevInfo connectDev = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    if (connectDev == null || !connectDev.isOnline() || !connectDev.isCurrentConnectStatus()) {
                                        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 8, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean t) {
                                                if (t) {
                                                    Intent intent =  new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect",1);
                                                    intent.putExtra("show_isalert_pop",true);
                                                    startActivity(intent);
                                                }
                                            }
                                        }, PermissionConstants.PERMISSIONS);
                                    } else {
                                        // Unlike the other paths, this one sends the whole image
                                        // list, serialized to JSON, together with the device
                                        // address as ip.
                                        final HashMap paramsAnalogy = AppHelper.buildWebRequestParams(FlutterBoost.instance().currentActivity(), PrinterHelper.getInstance().getDeviceType(FlutterBoost.instance().currentActivity()));
                                        paramsAnalogy.put("images", JsonUtils.toJson(imageList));
                                        paramsAnalogy.put("fileType",1);
                                        paramsAnalogy.put("ip",connectDev.getAddress());
                                        paramsAnalogy.put("dataSource","imagePrint");
                                        FlutterBoost.instance().open("hpPreviewPage", paramsAnalogy);
                                    }
                                }
                            }
                        }
                    }, new OnCustomItemClickListener<Integer>() {
                        @Override
                        public void onCustomItemClick(int machineType) {
                            // Routes by machine type. 15 prints the first image through
                            // didPc20PrintCourse. 300 and 3 print the PDF from a4PdfPath, or show
                            // a toast when it is empty. -1 requests permission 9 and opens the
                            // device list for result 10001. Any other value, for example 7, falls
                            // through to didWrongPrintCourse with the first image. Each handled
                            // branch returns, so only one path runs.
                            if (machineType == 15) {
                                MainCourseFlutterFragment.forwardPc20PrintCourse(MainCourseFlutterFragment.this,imageList.get(0));
                                return;
                            } else if ( machineType == 300 || machineType == 3) {
                                String a4PdfPath = (String) map.get("a4PdfPath");
                                if(!TextUtils.isEmpty(a4PdfPath)) {
                                    MainCourseFlutterFragment.forwardA4PrintCourse(MainCourseFlutterFragment.this, a4PdfPath);
                                }else{
                                    ToastUtils.show("打印PDF异常");
                                }
                                return;
                            }else if (machineType == -1) {
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean t) {
                                        if (t) {
                                            Intent intent =  new Intent();
                                            intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                            intent.putExtra("tempMachineType",400);
                                            intent.putExtra("deviceConnect",1);
                                            intent.putExtra("show_isalert_pop",true);
                                            FlutterBoost.instance().currentActivity().startActivityForResult(intent,10001);
                                        }
                                    }
                                });
                                return;
                            }
                            MainCourseFlutterFragment.forwardWrongPrintCourse(MainCourseFlutterFragment.this,imageList.get(0));
                        }
                    });
                }else{
                    ToastUtils.show("图片异常");
                }

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, the refresh is posted to the view's queue rather than sent at once,
        // so it runs after this call returns. The context check inside drops it if the fragment
        // has been detached by then, and send failures are only printed.
        if(!hidden){
            didFragmentShow();
            if(getView() != null) {
                getView().post(() -> {
                    if(getContext() == null) return;
                    HashMap weakParams = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    try {
                        FlutterBoost.instance().sendEventToFlutter("refresh", weakParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }else{
            didFragmentHide();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skips the refresh until the Flutter engine and its Dart executor exist. Any
            // exception is printed rather than thrown, so resume always completes.
            if(getFlutterEngine() == null || getFlutterEngine().getDartExecutor() == null){
                return;
            }
            // Parameters are rebuilt on every resume from the current device type, so Flutter
            // receives the latest value.
            HashMap weakParams = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
            FlutterBoost.instance().sendEventToFlutter("refresh", weakParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.debug("MainCourseFlutterFragment setUserVisibleHint: " + isVisibleToUser);
        // Acts only when the fragment is both visible to the user and resumed, posting the same
        // refresh as onHiddenChanged. A hint that arrives before resume is only logged; onResume
        // sends the refresh in that case.
        if (isVisibleToUser && isResumed()) {
            if(getView() != null) {
                getView().post(() -> {
                    if(getContext() == null) return;
                    HashMap weakParams = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    try {
                        FlutterBoost.instance().sendEventToFlutter("refresh", weakParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
