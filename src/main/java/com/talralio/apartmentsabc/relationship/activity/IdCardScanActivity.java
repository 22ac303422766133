/*
 * Reads a QR code, either live from the camera or from a gallery image, to start binding a
 * parent-child relationship. Both paths decode the scanned text with Base64Util2.decode, parse
 * JSON holding "note_num" and "time", and check the time with DateUtil2.isLaterMinute. When that
 * check passes and the number is not the logged-in user's own, they request child info from
 * ServerApi. onGetParentsChilds shows a confirm popup whose bind action calls doBindChilds, and
 * onDoBindChilds closes the screen on success. The camera opens in onResume once permission is
 * granted and closes in onPause, and the shared result field holds the latest decoded text.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.relationship.popup.ConfirmbindRelationsPopup;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.relationship.ScanChildInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.relationship.OnDoBindChildsListener;
import com.talralio.common.listener.relationship.OnGetChildsInfoListener;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.autolayout.utils.ScreenUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.util.ScreenUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Util2;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as the scan callback and as both ServerApi listeners, so server answers come back to
 * onGetParentsChilds and onDoBindChilds.
 */
public class IdCardScanActivity extends BaseActivity implements ScanListener, IYinJiYunApi, OnGetChildsInfoListener, OnDoBindChildsListener {

    @BindView(R.id.tv_title)
    RelativeLayout mTitleView;
    @BindView(R.id.img_flash)
    ImageView mImgFlash;
    @BindView(R.id.img_album)
    ImageView mImgAlbum;
    @BindView(R.id.scan_view)
    ScanView mScanView;

    /**
     * Tracks the flashlight state. switchFlash flips it and swaps the icon to match.
     */
    boolean isOpenFlash;
    private ServerApi mApi;
    private List<Integer> scanColors;

    private Unbinder unbinder;


    @Override
    public int setLayoutId() {
        return R.layout.activity_id_scan;
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, IdCardScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mScanView.setScanListener(this);
        mImgFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFlash();
            }
        });

        mImgAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the flashlight off before leaving for the gallery. The picker opens only
                // after PermissionRequester grants request 2.
                if (isOpenFlash){
                    switchFlash();
                }
                PermissionRequester.getInstance().request(IdCardScanActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isPermit) {
                        if (isPermit) {
                            AppHelper.pickImage(IdCardScanActivity.this, GALLERY_REQUEST_CODE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // Moves the title bar down by the status bar height, because the immersion bar setup
        // leaves fitsSystemWindows off.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        mApi = new ServerApi(this);
        initScanView();
    }

    private void initScanView() {
        ScreenUtil.setFullScreen(this);
        mScanView.setScanMode(2);
        mScanView.setBarcodeFormat();
        mScanView.onFlashLightClick();
        scanColors = Arrays.asList(getResources().getColor(R.color.app_color), getResources().getColor(R.color.bg_left_rv_color),getResources().getColor(R.color.scan_color_green));

        final ScanBoxView scanBox = mScanView.getScanBox();

        // The box offset needs the title's measured height, so it is set on the first layout pass.
        // The listener then removes itself so it runs only once. Offset = title height + 100dp.
        mTitleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scanBox.setBoxTopOffset(mTitleView.getLayoutParams().height + AppHelper.dpToPx(IdCardScanActivity.this, 100.0f));
            }
        });
        scanBox.setMaskColor(getResources().getColor(R.color.scan_bg_color));
        scanBox.setBorderColor(getResources().getColor(R.color.white));
        scanBox.setCornerColor(getResources().getColor(R.color.scan_color_green));
        // The scan box is a 275dp square, converted to pixels for this screen.
        scanBox.setBorderSize(AppHelper.dpToPx(this, 275.0f), AppHelper.dpToPx(this, 275.0f));
        scanBox.setScanLineColor(scanColors);
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");
        BarcodeReader.getInstance().enableCVDetect(true);
    }


    @OnClick(R.id.title_back_layout)
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.title_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void switchFlash() {
        if (!isOpenFlash) {
            isOpenFlash = true;
            openFlashlight();
        } else {
            isOpenFlash = false;
            closeFlashlight();
        }
        mImgFlash.setImageResource(isOpenFlash ? R.mipmap.icon_flash_open : R.mipmap.icon_flash_close);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanSuccess(final String results, BarcodeFormats barcodeFormat) {
        vibrate();
        // Stops scanning before handling the text, so the same code does not fire again. The
        // parsing runs through ThreadUtils.execute.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                result = results;
                mScanView.stopScan();
                if (TextUtils.isEmpty(result)) {
                    showToast("未发现二维码");
                } else {
                    // Decoded text without "note_num" gets the invalid-code toast, as does JSON
                    // missing "note_num" or "time" or holding an unparseable time.
                    result = Base64Util2.decode(result);
                    if (!TextUtils.isEmpty(result) && result.contains("note_num")) {
                        String note_num = "";
                        boolean isReuse = false;
                        try {
                            JSONObject json = new JSONObject(result);
                            note_num = json.getString("note_num");
                            String timestr = json.getString("time");
                            // The current time is formatted as "yyyy-MM-dd HH:mm:ss" and turned
                            // into millis before being compared with the code's time. A false
                            // result shows the expired-code toast.
                            isReuse = DateUtil2.isLaterMinute(DateUtil2.dateToMillis(DateUtil2.formatNow("yyyy-MM-dd HH:mm:ss")), timestr);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("无效的二维码");
                            return;
                        } catch (ParseException | NumberFormatException e) {
                            e.printStackTrace();
                            showToast("无效的二维码");
                            return;
                        }


                        if (isReuse) {
                            IdCardScanActivity.this.getChildInfoByNoteNum(note_num);
                        } else {
                            showToast("二维码已失效");
                        }
                    } else {
                        showToast("无效的二维码");
                    }
                }
            }
        });
    }

    /**
     * Written by both the camera path and the gallery path. Each scan overwrites it.
     */
    private String result;
    private void getChildInfoByNoteNum(String noteNum){
        // Without a logged-in user it asks for a fresh login, and a note_num equal to the user's
        // own is refused. Only other numbers reach the server, and the answer arrives in
        // onGetParentsChilds.
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null){
            if (!TextUtils.equals(user.getNote_num(), noteNum)){
                mApi.getScanChildInfo(noteNum,this);
            }else {
                ToastUtils.show("亲子关系不能绑定自己");
            }
        }else {
            ToastUtils.show("角色异常,请返回重新登录!");
        }
    }

    private String getRealPathFromURI(Uri uri) {
        Cursor cursor;
        try {
            // Falls back to the URI's own path when the query throws or returns no cursor.
            // Otherwise it reads the DATA column of the first row.
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
            cursor = null;
        }
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        }
        return path;
    }


    /**
     * Shared by pickImage and the check in onActivityResult.
     */
    private static final int GALLERY_REQUEST_CODE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
                if (requestCode == GALLERY_REQUEST_CODE) {
                    // Returns quietly when there is no URI or cursor, when the row or DATA column
                    // is missing, or when the path is null.
                    Uri uri = data != null ? data.getData() : null;
                    if (uri == null) {
                        return;
                    }

                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                    if (c == null) {
                        return;
                    }
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String picturePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                    c.close();
                    if (picturePath == null) {
                        return;
                    }
                    // The chosen file is decoded to a bitmap and handed to the same barcode reader
                    // as the camera. A null result shows the invalid-code toast.
                    Bitmap image = BitmapUtil.getDecodeAbleBitmap(picturePath);
                    CodeResult code = BarcodeReader.getInstance().read(image);


                    if (code == null) {
                        showToast("无效的二维码");
                        return;
                    }

                    // From here the steps match onScanSuccess, but they run directly in this
                    // callback rather than through ThreadUtils.
                    result = code.getText();
                    code.getText();
                    if (TextUtils.isEmpty(result)) {
                        showToast("未发现二维码");
                    } else {
                        result = Base64Util2.decode(result);
                        if (!TextUtils.isEmpty(result) && result.contains("note_num")) {
                            String note_num = "";
                            boolean isReuse = false;
                            try {
                                JSONObject json = new JSONObject(result);
                                note_num = json.getString("note_num");
                                String timestr = json.getString("time");
                                isReuse = DateUtil2.isLaterMinute(DateUtil2.dateToMillis(DateUtil2.formatNow("yyyy-MM-dd HH:mm:ss")), timestr);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("无效的二维码");
                                return;
                            } catch (ParseException | NumberFormatException e) {
                                e.printStackTrace();
                                showToast("无效的二维码");
                                return;
                            }


                            if (isReuse) {
                                getChildInfoByNoteNum(note_num);
                            } else {
                                showToast("二维码已失效");
                            }
                        } else {
                            showToast("无效的二维码");
                        }
                    }
                }
        }
    }

    @Override
    public void onOpenCameraError() {
        // Only logs the failure, and the screen stays open.
        Logger2.d("onOpenCameraError", "onOpenCameraError");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again on every resume. Camera and scanning start only when request 7 is granted.
        PermissionRequester.getInstance().request(this, 7, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isPermit) {
                if (isPermit) {
                    mScanView.openCamera();
                    mScanView.startScan();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning and the camera are released whenever the screen is not in the foreground, and
        // onResume restarts them.
        mScanView.stopScan();
        mScanView.closeCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the scanner, unregisters from the event bus, then clears the view bindings when
        // they were made.
        mScanView.stopScan();
        mScanView.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void closeFlashlight() {
        if(mScanView != null){
            mScanView.closeFlashlight();
        }
    }

    public void openFlashlight() {
        if(mScanView != null){
            mScanView.openFlashlight();
        }
    }

    @Override
    public void onGetParentsChilds(final ScanChildInfoBean data) {
        // A null response is ignored. Otherwise a confirm popup is shown for the returned child
        // data.
        if (data != null){
            ConfirmbindRelationsPopup relations = new ConfirmbindRelationsPopup(this, data, new ConfirmbindRelationsPopup.OnConfirmListener() {
                @Override
                public void onBind(String chrildraname) {
                    // Binds using the note_num from the server response together with the name
                    // entered in the popup.
                    mApi.doBindChilds(data.getNote_num(), chrildraname, IdCardScanActivity.this);
                }

                @Override
                public void onClose() {
                    // Closing the popup also closes this screen.
                    finish();
                }
            });
            new PopupBuilder.Builder(this).build(relations).show();
        }
    }

    @Override
    public void onDoBindChilds(int success, String msg) {
        // Only a status of 1 counts as success and closes the screen. Any other value shows the
        // server message.
        if (success == 1){
            finish();
        }else {
            ToastUtils.show(msg);
        }
    }
}
