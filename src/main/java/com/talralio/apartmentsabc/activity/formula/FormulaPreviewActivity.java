/*
 * Shows a formula image passed by URL, scaled to a fixed width, and sends the Print button down
 * one of several print paths depending on printer state. start() packs a title and an image URL
 * into the intent, and initData reads them back, sets the title and loads the image
 * asynchronously, sizing the ImageView from the bitmap's aspect ratio. The print click runs a
 * chain of machine-type and connection checks. That chain ends in a popup, the device-connection
 * screen (request 10001) or onDealPrint, and onActivityResult resumes it after a connection.
 * onDealPrint either opens an HTML preview built from imgUrl or captures llContent as a bitmap for
 * PrintActivity or Flutter.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.idlefish.flutterboost.FlutterBoost;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.MaterialImageCache;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.UserManager;

/**
 * @Description:常用公式预览
 */
public class FormulaPreviewActivity extends MyActivity {


    /**
     * Set once in initData from the "image_url" extra, and reused by onDealPrint to build the HTML
     * preview, so it stays null if the extra was absent.
     */
    private String imgUrl;//公式详情图片地址；
    /**
     * Captured as a bitmap in onDealPrint's fallback path, so whatever it shows at print time,
     * including the sized image, is what gets printed.
     */
    private LinearLayout llContent;
    private ImageView iv_subject_img;


    /**
     * The second argument is stored as an image URL, not as text, and initData reads both values
     * back under the same keys.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, FormulaPreviewActivity.class);
        intent.putExtra("activity_title", title);
        intent.putExtra("image_url", content);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558612;
    }

    @Override
    public void initView() {
        llContent = findViewById(R.id.llContent);
        iv_subject_img = findViewById(R.id.iv_subject_img);
    }

    @Override
    public void initData() {
        Intent getIntent = getIntent();
        String title = getIntent.getStringExtra("activity_title");
        imgUrl = getIntent.getStringExtra("image_url");
        // A missing title leaves the layout's own title text unchanged.
        if (title != null) {
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(title);
        }


        // With no URL nothing is loaded and the image view keeps its layout size.
        if (imgUrl != null) {
            ImageUtil.fetchBitmapWithDiskCache(this, imgUrl, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // A null bitmap leaves the view untouched.
                    if (bitmap != null) {
                        // 计算指定的宽度342和图片的宽度比例，以便让高度维持合适的比例, 这样大图才能适配后不变形
                        float w = getResources().getDimension(com.baidu.ocr.ui.R.dimen._342dp);
                        // Height keeps the source aspect ratio at the fixed width w; e.g. a
                        // 1000x500 bitmap with w = 684px gives h = 500 * 684 / 1000 = 342,
                        // truncated to int below.
                        float h = bitmap.getHeight() * w / bitmap.getWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_subject_img.getLayoutParams();
                        params.height = (int) h; // 线性布局，控件在水平方向会自动填满父布局，在高度方向来设置指定的一个高度值
                        // The params are set again so that the new height is applied before the
                        // bitmap is loaded into the view.
                        iv_subject_img.setLayoutParams(params);
                        ImageUtil.loadBitmapIntoView(FormulaPreviewActivity.this, bitmap, iv_subject_img);
                    }
                }
            });

        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.rlUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up goes to Main6Activity through ActivityStack instead of calling finish() on
                // this screen.
                ActivityStack.getInstance().navigateTo(Main6Activity.class);
            }
        });

        findViewById(R.id.btnPrint).setOnClickListener(new View.OnClickListener() {//连接打印机
            @Override
            public void onClick(View v) {

                // Taps in quick succession are ignored, so popups or screens are not opened twice.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // This machine type comes from AppHelper and drives the first checks; the later
                // branches ask PrinterHelper for its own machine type.
                int machineType = AppHelper.getMachineType(FormulaPreviewActivity.this);
                // Type 8 ends the flow with a popup that back and outside touches cannot dismiss.
                if (machineType == 8){
                    CustomNotSupportHpPopup popup = new CustomNotSupportHpPopup(FormulaPreviewActivity.this);
                    new PopupBuilder.Builder(FormulaPreviewActivity.this).dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)//设置外部不能点击
                            .asCustom(popup)
                            .show();
                    return;
                }

                // When a WiFi device is online, types 1 and 2 get a notice popup and stop, while
                // other types are offered a connect tip.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(FormulaPreviewActivity.this)) {//wifi类型
                    if (machineType == 1 || machineType == 2) {
                        CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(FormulaPreviewActivity.this);
                        new PopupBuilder.Builder(FormulaPreviewActivity.this).dismissOnBackPressed(false)
                                .asCustom(popup)
                                .show();
                    } else {
                        CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(FormulaPreviewActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                            @Override
                            public void onConnect() {
                                // Permission request 2 must succeed before the device screen
                                // opens; otherwise nothing further happens.
                                PermissionRequester.getInstance().requestPermission(FormulaPreviewActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean successToConnect) {
                                        if (successToConnect) {
                                            Intent intent = new Intent();
                                            intent.setClass(FormulaPreviewActivity.this, DeviceAll6Activity.class);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            // Request code 10001 is handled in onActivityResult,
                                            // which continues the print flow after a connection.
                                            startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(FormulaPreviewActivity.this).dismissOnBackPressed(false)
                                .asCustom(popup)
                                .show();
                    }
                } else {
                    // The first callback covers the no-default-machine case and goes straight to
                    // onDealPrint; the second covers a default machine and applies further checks
                    // first.
                    PrinterHelper.getInstance().checkPrintDeviceNoDefault(FormulaPreviewActivity.this, new OnCustomItemClickListener<Boolean>() {//没有默认机型-预览打印
                        @Override
                        public void onCustomItemClick(boolean status) {
                            onDealPrint();
                        }
                    }, new OnCustomItemClickListener<Boolean>() {//有默认机型的
                        @Override
                        public void onCustomItemClick(boolean status) {
                            // If the printer is not ready, the tap ends here with no further
                            // action from this class.
                            if (!PrintManager2.getInstance().checkPrintReady(FormulaPreviewActivity.this)) {
                                return;
                            }
                            // When type 100 is allowed, a switch-machine popup is shown instead of
                            // printing: showType stays 100 only for PrinterHelper machine type 3
                            // and becomes 102 otherwise.
                            if (PrinterHelper.getInstance().isPrintAllowedForType(FormulaPreviewActivity.this, 100)) {
                                int showType = 100;
                                if (PrinterHelper.getInstance().getMachineType(FormulaPreviewActivity.this) != 3) {
                                    showType = 102;
                                }

                                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FormulaPreviewActivity.this, showType);
                                new PopupBuilder.Builder(FormulaPreviewActivity.this).dismissOnBackPressed(false)
                                        .asCustom(popup)
                                        .show();
                            } else {
                                onDealPrint();
                            }
                        }
                    });

                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:// 10001：连接界面回调
                // Only a successful return continues; any other result leaves the screen as it
                // was.
                if (resultCode == Activity.RESULT_OK) {
                    // Same switch-machine decision as the button's default-machine branch, but
                    // printing here requires checkDeviceAvailable rather than checkPrintReady.
                    if (PrinterHelper.getInstance().isPrintAllowedForType(this, 100)) {
                        int machineType = 100;
                        if (PrinterHelper.getInstance().getMachineType(FormulaPreviewActivity.this) != 3) {
                            machineType = 102;
                        }

                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, machineType);
                        new PopupBuilder.Builder(this).dismissOnBackPressed(false)
                                .asCustom(popup)
                                .show();
                    } else if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        onDealPrint();
                    }
                }
                break;
            default:
                break;
        }
    }

    //处理打印
    private void onDealPrint() {
        int machine = PrinterHelper.getInstance().getMachineType(this);
        boolean isSkipWrongMachineCheck = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);//本地存储【是否影藏机型错误信息  页面显示】
        // The HTML path needs print support or machine type 3, and the stored hint flag must be
        // false; when the flag is true the bitmap path is always taken.
        if ((PrintManager2.getInstance().isPrintSupported() || machine == 3) && !isSkipWrongMachineCheck) {
            UserManager.getInstance().recordUsage("常用公式");
            // The formula is printed by wrapping imgUrl in HTML for A4SearchPrintPreviewActivity
            // rather than by sending the on-screen bitmap.
            String questionInfo = QuestionHtml.buildImageHtml(imgUrl);
            Intent intent = new Intent();
            // The target component is resolved against FlutterBoost's current activity, while the
            // launch itself goes through this activity.
            intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
            intent.putExtra("question_result_info", questionInfo);
            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
            intent.putExtra("editModel", 23);//当前处理模式-常用公式
            intent.putExtra("EDIT_SHOW_SIZE", true);
            startActivity(intent);
        } else {
            // Captures what llContent currently shows; if capture returns null, no print screen
            // opens.
            Bitmap savedBitmap = ImageUtils.captureView(llContent);
            if (savedBitmap != null) {
                int deviceType = AppHelper.getMachineType(FormulaPreviewActivity.this);
                // Type 4 hands the bitmap to Flutter for preview, and every other type goes
                // through PrintBitmapManager and PrintActivity.
                if (deviceType == 4) {
                    //传递图片二进制流给flutter
                    FlutterBoostRouter.saveAndPreviewBitmap(savedBitmap);
                } else {
                    // The preview gets its own mutable copy, so changes to it do not alter the
                    // bitmap stored for printing.
                    PrintBitmapManager.getInstance().setPreviewBitmap(savedBitmap.copy(savedBitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(savedBitmap, true);
                    Intent intent = new Intent(this, PrintActivity.class);
                    intent.putExtra("flyod_type", 1);
                    intent.putExtra("threshold_type", 4);
                    intent.putExtra("editModel", 23);//当前处理模式-常用公式
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MaterialImageCache.getInstance().setCacheLevel(-1);//恢复默认的缓存策略
    }
}
