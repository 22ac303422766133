/*
 * Sends print requests from Flutter pages to one of several print paths, using the event id and
 * data map carried by an EventBusEntity. The cloud-box path uploads local images through
 * YinJiYunApiClient, asks the box API to build a print job from the uploaded URLs, and then opens
 * a preview or print-settings screen with the returned file ids. The other paths are a Wi‑Fi or A4
 * image preview, or a bitmap handed to PrintBitmapManager and printed in PrintActivity. Screens
 * open from FlutterBoost's current activity, but the loading and login calls cast the given
 * context to Main6Activity, so callers must pass that activity. printWork only records usage
 * statistics and runs before A4 or bitmap printing starts.
 */
package com.talralio.apartmentsabc.activity.box.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.QuesPrintGuidePopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.opencv.OpenCVUtils;

import unnamed.Popups;
import unnamed.PermissionRequester;
import unnamed.PrintBitmapManager;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.PreferenceStore;

/**
 * 云打印盒子助手类
 */
public class BoxPrintHelper {

    /**
     * Shared instance, created on the first getInstance call; because the field is public it can
     * also be read or replaced directly.
     */
    public static BoxPrintHelper instance;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from each building an instance.
     */
    public static BoxPrintHelper getInstance(){
        if (instance == null) {
            synchronized (BoxPrintHelper.class) {//加强同步安全代码
                if (instance == null) {
                    instance = new BoxPrintHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 显示打印材料准备弹窗，并引导用户进行下一步操作
     */
    public static void showPrintGuide(Context context) {
        // The popup is tied to FlutterBoost's current activity, not to the given context; the
        // context is used only for the shop login request.
        QuesPrintGuidePopup questionDetailMoreActionDrawer = new QuesPrintGuidePopup(FlutterBoost.instance().currentActivity());
        questionDetailMoreActionDrawer.setItemClickListener(new QuesPrintGuidePopup.onItemsClickListener() {
            @Override
            public void onClickBuy() {
                // 买打印材料
                new ServerApi(context).loginShopReq(new OnLoginShopListener() {
                    @Override
                    public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                        Logger2.info("shopLoginBean:" + new Gson().toJson(shopLoginBean));
                        Logger2.info("appTicket:" + shopLoginBean.getTicket_uri());
                        // TextUtils.isEmpty treats both null and "" as empty, so either case shows
                        // the expired-link toast.
                        if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), shopLoginBean.getTicket_uri(), "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                });
            }

            @Override
            public void onClickPrint() {
                // 打印请选择设备
                PermissionRequester.getInstance().requestPermission(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAuthentication) {
                        if (isAuthentication) {
                            Intent intent = new Intent();
                            intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                            // These extras are passed through as they are. The result returns to
                            // the current activity under request code 10001, so that activity must
                            // handle 10001.
                            intent.putExtra("tempMachineType", 400);
                            intent.putExtra("deviceConnect", 1);
                            intent.putExtra("show_isalert_pop", true);

                            FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                        }
                    }
                });
            }
        });
        // The popup is destroyed on dismiss and closes on back press, but a tap outside it does
        // not close it.
        Popups.PopupBuilder popupBuilder = new Popups.PopupBuilder(FlutterBoost.instance().currentActivity()).setDestroyOnDismiss(true);
        popupBuilder
                .setDismissOnBackPressed(true)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(true)
                .asCustom(questionDetailMoreActionDrawer).show();
    }

    /**
     * 打印上报
     */
    public void printWork(String printType, String id, Map<String, Object> data){
        // Only the homework and course-table ids are recorded; any other id records nothing.
        // printType must not be null for these two ids. Example: homework with printType
        // "ctj_dayin" and workName "W" calls recordPrint("ctj_dayin", "W"), while "A4_dayin_A4"
        // calls recordA4Print("W").
        switch (id){
            case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
                // Only homework takes its name from the data map; the course case uses fixed
                // labels.
                String workName = (String) data.get("workName");
                if (printType.equals("A4_dayin_A4")){
                    UserManager.getInstance().recordA4Print(workName);
                }else {
                    UserManager.getInstance().recordPrint(printType, workName);
                }
                break;
            case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                if (printType.equals("A4_dayin_A4")){
                    UserManager.getInstance().recordA4Print("探索素材");
                }else {
                    UserManager.getInstance().recordPrint(printType, "课程表");
                }
                break;
        }
    }

    /**
     * 图文编辑打印，根据当前打印方式选择对应流程
     */
    public void uploadImagesAndPrint(Context context, EventBusEntity eventBusEntity, Semaphore semaphore) {
        // The data map is expected to hold imageUrls (a JSON array of local file paths), imageUrl
        // (the original image), title and orientation.
        Map<String, Object> data = (Map<String, Object>) eventBusEntity.getData();
        String imageUrlsJSON = (String) data.get("imageUrls");
        String orInUrl = (String) data.get("imageUrl");
        String title = (String) data.get("title");
        // The original image path goes to PrinterHelper before any branch runs, so this happens
        // even when imageUrls is empty and nothing is printed.
        PrinterHelper.getInstance().deleteLocalImageLater(context, orInUrl);

        // orientation must be present as an Integer, because unboxing a missing value throws
        // NullPointerException.
        int orientation = (int) data.get("orientation");
        // 提交路径
        if (!TextUtils.isEmpty(imageUrlsJSON)) {
            // Print type 2 selects the cloud box. Otherwise a Wi‑Fi machine is tried first, and
            // then a directly connected machine.
            int printType = AppHelper.getPrintType(context);
            if (printType == 2) { // 通过云打印机打印
                List<String> picUrlList = new ArrayList<>();
                ArrayList<String> imageUrlList = new Gson().fromJson(imageUrlsJSON, new TypeToken<ArrayList<String>>() {}.getType());
                YinJiYunApiClient boxApi = new YinJiYunApiClient(context);
                // The box binding is read from preferences under "boxUserInfo"; without it the
                // login popup opens and nothing is uploaded.
                BindUserEntity bindBoxInfo = PreferenceStore.getObject(context, "boxUserInfo", BindUserEntity.class);
                if (bindBoxInfo == null) {
                    ((Main6Activity)context).loginPopup();
                    return;
                }
                ((Main6Activity)context).showLoading(false);
                // The loop runs off the UI thread because it blocks on the semaphore after each
                // upload.
                ThreadUtils.runOnBackground(() -> {
                    // Uploads run one at a time: after upload i starts, acquire waits until that
                    // upload's callback releases in its finally block. This keeps picUrlList in
                    // input order, but only if the caller's semaphore has no spare permits.
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        // A per-iteration copy of i, so each callback sees its own index.
                        int index = i;
                        boxApi.uploadPicture(new File(imageUrlList.get(index)), bindBoxInfo.getEngi_uuid(), new IYinJiYunApi() {
                            @Override
                            public void onUploadPictureCallback(UploadPictureEntity entity) {
                                try {
                                    // A null upload entity throws here. The catch dismisses
                                    // loading, that URL is left out, and the loop still moves on
                                    // to the next image.
                                    picUrlList.add(entity.getAliyunUrl());
                                    // 循环判断是否为最后一条数据，是就跳转打印流程
                                    if (index == (imageUrlList.size() - 1)) {
                                        PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                                        dataBean.setPicUrlList(picUrlList);
                                        dataBean.setUserId(bindBoxInfo.getEngi_uuid());
                                        // File type 213 and source 1 are passed as they are; the
                                        // user id is the bound box uuid.
                                        dataBean.setFileTypeNo(213);
                                        dataBean.setSource(1);
                                        boxApi.photoXerox(dataBean, new IYinJiYunApi() {
                                            @Override
                                            public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
                                                if (entity != null) {
                                                    // Both outcomes post to the UI thread before
                                                    // touching the loading view or opening a screen.
                                                    ThreadUtils.runOnUiThread(() -> {
                                                        ((Main6Activity)context).disLoading();
                                                        // The returned document URL is stored under
                                                        // "KEY_NAME_DOCUMENT_PATH" before the cloud-box
                                                        // preview opens with the URL, the file ids and the
                                                        // "TWBJ" / "图文编辑" labels.
                                                        PreferenceStore.putString(context, "KEY_NAME_DOCUMENT_PATH", entity.getUrl());
                                                        FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), entity.getUrl(), entity.getFileIds(), 0, 0, "TWBJ", "图文编辑");
                                                    });
                                                } else {
                                                    ThreadUtils.runOnUiThread(() -> {
                                                        ((Main6Activity)context).disLoading();
                                                        ToastUtils.show("打印失败");
                                                    });
                                                }
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Failures inside the callback are only logged, apart from
                                    // dismissing loading; the user gets no toast.
                                    ThreadUtils.runOnUiThread(() -> ((Main6Activity)context).disLoading());
                                } finally {
                                    // The release always runs, so the background loop's acquire
                                    // returns even when handling this upload failed.
                                    semaphore.release();
                                }
                            }
                        });
                        try {
                            semaphore.acquire();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (PrinterHelper.getInstance().isWifiMachine(context)) { // wifi机器打印
                // Usage is recorded before the path list is checked, so it is counted even when no
                // image is found. The A4 branch below records only for a non-empty list.
                UserManager.getInstance().recordA4Print("图文编辑");
                List<ImageModel> images = new ArrayList<>();
                List<String> oldList = new Gson().fromJson(imageUrlsJSON, new TypeToken<ArrayList<String>>() {}.getType());
                if (oldList != null && oldList.size() > 0) {
                    for (int i = 0; i < oldList.size(); i++) {
                        // Paths that no longer exist on disk are dropped silently. If all are
                        // missing, an empty list is still stored and the preview still opens.
                        if (new File(oldList.get(i)).exists()) {
                            ImageModel imageModel = new ImageModel();
                            imageModel.setLocal_path(oldList.get(i));
                            imageModel.setLocalTempPath(oldList.get(i));
                            // Every model keeps the same original image path, orInUrl, whatever
                            // its local path is.
                            imageModel.setOriginalPath(orInUrl);
                            images.add(imageModel);
                        }
                    }
                    String imagesJson = JsonUtils.toJson(images);
                    // The image list is written to preferences as JSON before the preview activity
                    // starts.
                    PreferenceStore.putString(context, "KEY_A4_PHOTO_LIST", imagesJson);
                    // The title falls back to "图文编辑" when it is null or empty; only the local
                    // variable changes.
                    title = !TextUtils.isEmpty(title) ? title : "图文编辑";
                    A4PrintImageListPreviewActivity.launch(context, orientation, 4, title, "img", 1, "", "", 0, 53);
                } else {
                    ToastUtils.show("找不到图片地址");
                }
            } else {
                // A connected-machine check with arguments true and 400 as given; when no machine
                // is found, this method does nothing more.
                boolean isMachine = PrintManager2.getInstance().checkMachineConnected(FlutterBoost.instance().currentActivity(), true, 400);
                // The hint flag defaults to false when it was never saved.
                boolean hasHintReadA4 = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isMachine) {
                    // When the printer is not ready, the method returns and any message is left to
                    // checkPrintReady.
                    if (!PrinterHelper.getInstance().checkPrintReady(FlutterBoost.instance().currentActivity())) {
                        return;
                    }
                    // Checks run in order: the print guide first, then an A4 machine whose hint
                    // flag is unset goes to the A4 preview, and anything else gets the
                    // switch-machine popup. Example: an A4 machine with the flag already true gets
                    // the popup.
                    if (PrintManager2.getInstance().needPrintGuide()) {
                        showPrintGuide(context);
                    } else if (PrintManager2.getInstance().isA4Machine() && !hasHintReadA4) {
                        List<ImageModel> images = new ArrayList<>();
                        List<String> oldList = new Gson().fromJson(imageUrlsJSON, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        if (oldList != null && oldList.size() > 0) {
                            UserManager.getInstance().recordA4Print("图文编辑");
                            for (int i = 0; i < oldList.size(); i++) {
                                if (new File(oldList.get(i)).exists()) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.setLocal_path(oldList.get(i));
                                    imageModel.setLocalTempPath(oldList.get(i));
                                    imageModel.setOriginalPath(orInUrl);
                                    images.add(imageModel);
                                }
                            }
                            String imagesJson = JsonUtils.toJson(images);
                            PreferenceStore.putString(context, "KEY_A4_PHOTO_LIST", imagesJson);
                            title = !TextUtils.isEmpty(title) ? title : "图文编辑";
                            A4PrintImageListPreviewActivity.launch(context, orientation, 4, title, "img", 1, "", "", 0, 53);
                        } else {
                            ToastUtils.show("找不到图片地址");
                        }
                    } else {
                        // Popup type 103 is passed as it is; back press cannot close this popup.
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), 103);
                        new Popups.PopupBuilder(FlutterBoost.instance().currentActivity()).setDismissOnBackPressed(false).asCustom(customSwitchMachinePopup).show();
                    }
                }
            }
        }
    }

    /**
     * 课程表和作业通过云打印盒子打印：上传图片后进入打印设置
     */
    public void printCourseHomework(Context context, EventBusEntity eventBusEntity) {
        // Sends one course-table or homework image to the cloud box and opens box print settings;
        // a box binding is required first.
        String id = eventBusEntity.getId();
        BindUserEntity bindBoxInfo = PreferenceStore.getObject(context, "boxUserInfo", BindUserEntity.class);
        if (bindBoxInfo == null) {
            ((Main6Activity)context).loginPopup();
            return;
        }
        String a4Path = null;
        String title = null;
        Map<String, Object> data = (Map<String, Object>) eventBusEntity.getData();
        // The path and title keys depend on the event id. Any other id leaves both null and ends
        // with the parameter-error toast.
        switch (id) {
            case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                a4Path = (String) data.get("a4Path");
                title = (String) data.get("courseName");
                break;
            case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
                a4Path = (String) data.get("imagePath");
                title = (String) data.get("workName");
                break;
        }
        // Both the path and the title must be non-empty. The file itself is not checked for
        // existence before upload.
        if (!TextUtils.isEmpty(a4Path) && !TextUtils.isEmpty(title)) {
            File file = new File(a4Path);
            YinJiYunApiClient boxApi = new YinJiYunApiClient(context);
            // An effectively final copy of the title for use inside the callback.
            String finalTitle = title;
            boxApi.uploadPicture(file, bindBoxInfo.getEngi_uuid(), new IYinJiYunApi() {
                @Override
                public void onUploadPictureCallback(UploadPictureEntity entity) {
                    // The job holds exactly one uploaded URL, the one from this upload.
                    List<String> picUrlList = new ArrayList<>();
                    picUrlList.add(entity.getAliyunUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(picUrlList);
                    if (bindBoxInfo == null) {
                        ((Main6Activity)context).loginPopup();
                        return;
                    }
                    dataBean.setUserId(bindBoxInfo.getEngi_uuid());
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);

                    ((Main6Activity)context).showLoading(false);
                    boxApi.photoXerox(dataBean, new IYinJiYunApi() {
                        @Override
                        public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
                            if (entity != null) {
                                // A non-null result opens print settings with the title, file ids
                                // and URL; the numeric arguments are passed through unchanged. A
                                // null result shows no message, but loading is still dismissed.
                                BoxPrintSettingActivity.launch(context, finalTitle, 1,
                                        210,
                                        3, entity.getFileIds(), entity.getUrl(),
                                        "box_course_print", "课程表作业打印");
                            }
                            ((Main6Activity)context).disLoading();
                        }
                    });
                }
            });
        } else {
            ToastUtils.show("打印参数错误");
        }
    }

    /**
     * Records an A4 print for the event first, then lets the user choose how to print. The A4 and
     * bitmap paths call printWork again after the choice.
     */
    public void handlePrintEvent(Context context, EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        Map<String, Object> data = (Map<String, Object>) eventBusEntity.getData();
        String imgPath = null;
        String title = null;
        switch (id) {
            case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                imgPath = (String) data.get("a4Path");
                title = (String) data.get("courseName");
                UserManager.getInstance().recordA4Print("课程表");
                break;
            case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
                imgPath = (String) data.get("imagePath");
                title = (String) data.get("workName");
                UserManager.getInstance().recordA4Print(title);
                break;
        }
        String finalImgPath = imgPath;
        String finalTitle = title;
        // The selector result picks the path: -1 asks for permission and opens the device list,
        // 300 or 3 opens the A4 preview, and any other value prints the image as a bitmap.
        PrinterHelper.getInstance().showPrintTypeSelector(FlutterBoost.instance().currentActivity(), null, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int msgId) {
                if (-1 == msgId) { // 申请权限后选择设备
                    PermissionRequester.getInstance().requestPermission(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isAuthentication) {
                            if (isAuthentication) {
                                Intent intent = new Intent();
                                intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                intent.putExtra("tempMachineType", 400);
                                intent.putExtra("deviceConnect", 1);
                                intent.putExtra("show_isalert_pop", true);

                                FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                            }
                        }
                    });
                } else if (msgId == 300 || msgId == 3) {
                    // A4打印
                    String path = finalImgPath;
                    if (id.equals("EVENT_FLUTTER_COURSE_COURSEPRINT")) {
                        path = (String) data.get("a4Path");
                    }
                    // The A4 preview opens only for a non-empty path that exists on disk;
                    // otherwise nothing happens and no message is shown.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        printWork("A4_dayin_A4", id, data);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);
                        // Screen type 54 is used for the course event and 55 for homework, with
                        // the single path wrapped in a list.
                        A4PrintCertificatePreviewActivity.launch(context,
                                266, "EVENT_FLUTTER_COURSE_COURSEPRINT".equals(id) ? 54 : 55, 3, finalTitle, "img", 0, list, "", "", true);
                    }
                } else {
                    // The "wrongPath" key is the default. Homework replaces it with imagePath, the
                    // course event reads wrongPath again, and any other id keeps the default.
                    String wrongPath = (String) data.get("wrongPath");;
                    switch (id) {
                        case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
                            wrongPath = (String) data.get("imagePath");;
                            break;
                        case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                            wrongPath = (String) data.get("wrongPath");
                            break;
                    }
                    if (!TextUtils.isEmpty(wrongPath)) {
                        // A bitmap that fails to decode skips both print modes below, because each
                        // one requires a non-null bitmap.
                        Bitmap bitmap = ImageUtil.decodeBitmapFile(wrongPath);
                        // On a text-mode machine, the preference keyed by TEXTMODE with suffix 76
                        // is set to 1 before the bitmap manager is reset, and the activity then
                        // gets editModel 76.
                        if (PrintManager2.getInstance().isTextModeMachine() && bitmap != null) {
                            PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), SPKey.TEXTMODE.getKey() + 76, 1);
                            PrintBitmapManager.getInstance().reset();
                            OpenCVUtils.setCachedBitmap(bitmap);
                            // Bitmap.copy with mutable true makes a separate, editable bitmap, so
                            // the source kept by the manager is not the same object as the print
                            // bitmap.
                            PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true),false);
                            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);

                            Logger2.debug("printBitmap PrintActivity ");
                            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("editModel", 76);
                            intent.putExtra("SHOW_ERASER",false);
                            FlutterBoost.instance().currentActivity().startActivity(intent);
                        } else {
                            boolean hasHintReadA4 = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // A recycled bitmap is skipped as well, since copying it would fail.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // An A4 machine with the hint flag set gives "A4_dayin_M"; any
                                // other case gives "ctj_dayin". Neither equals "A4_dayin_A4", so
                                // printWork records both through recordPrint.
                                String printTypeId = PrintManager2.getInstance().isA4Machine() && hasHintReadA4 ? "A4_dayin_M" : "ctj_dayin";
                                printWork(printTypeId, id, data);
                                PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true),false);
                                // Unlike the text-mode path, the manager is not reset here and the
                                // print bitmap is set with true. The activity then opens with
                                // editModel 50 and need_mob.
                                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                                intent.putExtra("flyod_type", 1);
                                intent.putExtra("threshold_type", 4);
                                intent.putExtra("editModel", 50);
                                intent.putExtra("need_mob", true);
                                FlutterBoost.instance().currentActivity().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }
}
