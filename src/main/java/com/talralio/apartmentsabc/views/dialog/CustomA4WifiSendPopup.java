/*
 * Shows a full-width popup while one page bitmap is sent to a Wi-Fi A4 printer, and reports the
 * result to the caller. When the popup is shown, the bitmap is compressed to bytes, written to a
 * local file and uploaded with ServerApi. A successful upload then asks A4WifiClient to create a
 * print job for the device saved in preferences, with this popup as the IA4WifiApi callback. A job
 * reply calls the listener with 1 when a response arrives or 0 when it is null, then closes the
 * popup. A failed local write or upload is only logged, and the popup stays open.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapCompressor;
import unnamed.Logger2;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * Description：自定义 a4wifi 发送文件
 */
public class CustomA4WifiSendPopup extends CenterPopupView implements IA4WifiApi {

    /**
     * Compressed bytes of the page bitmap, kept after they are written to mPrintFile.
     */
    private byte[] printBitmap;
    /**
     * Set only after the bytes were written, just before the upload starts; it is the file passed
     * to the listener with the job result.
     */
    private File mPrintFile;
    private Unbinder unbinder;

    @BindView(R.id.img_sending_content)
    ImageView imgSendingContent;
    @BindView(R.id.tv_send_page_hint)
    TextView tvSendPageHint;
    private Bitmap mBitmap;
    /**
     * Receives 1 with mPrintFile when a job reply arrived, or 0 with it when the reply was null.
     */
    private OnCustomItemClickListener<File> mListener;
    /**
     * Collects each non-null job reply; it is created in onCreate, so it exists before any reply
     * can be added.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private int mPrintType;
    private int mPaperType;
    private int mDensityType;
    /**
     * Together with mCurrentPage this only feeds the progress hint, for example current 2 and sum
     * 5 show (2/5).
     */
    private int mSumPage;
    private int mCurrentPage;
    private String mFileName;

    /**
     * Only stores the arguments; the send starts later, from onShow.
     */
    public CustomA4WifiSendPopup(@NonNull Context context, Bitmap bitmap, int printType, int paperType, int densityType,
                                  int sumPage, int currentPage, String fileName, OnCustomItemClickListener<File> listener) {
        super(context);
        this.mBitmap = bitmap;
        this.mPrintType = printType;
        this.mPaperType = paperType;
        this.mDensityType = densityType;
        this.mSumPage = sumPage;
        this.mCurrentPage = currentPage;
        this.mFileName = fileName;
        this.mListener = listener;
    }

    /**
     * Static accessors through which the anonymous upload listener reads the print settings when
     * it builds the job request.
     */
    public static int getDensityType(CustomA4WifiSendPopup popup) {
        return popup.mDensityType;
    }

    public static int getPaperType(CustomA4WifiSendPopup popup) {
        return popup.mPaperType;
    }

    public static int getPrintType(CustomA4WifiSendPopup popup) {
        return popup.mPrintType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_send_file_a4wifi;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the full app width reported by XPopupUtils.
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_close})
    public void onViewClick(View v) {
        // Ignores taps that ClickUtils reports as too fast, in addition to the debouncing listener
        // set by the view binding.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views must be bound before the hint is set, or tvSendPageHint would still be null here.
        unbinder = ButterKnife.bind(this);
        mCreateBusinessNumEntityList = new ArrayList<>();
        // For page 2 of 5 the hint reads 传输打印内容中（2/5）.
        tvSendPageHint.setText("传输打印内容中（" + mCurrentPage + "/" + mSumPage + "）");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // A failure to load the placeholder image is only printed and does not stop the send
            // below.
            GlideImageLoader.displayResourceId(getContext(), R.mipmap.without_wire_transfer_print_content, imgSendingContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the bitmap given to the constructor.
        onUploadOSSAndSendFile(mBitmap);
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity response) {
        try {
            if (response != null) {
                mCreateBusinessNumEntityList.add(response);
                mListener.onCustomItemClick(1, mPrintFile);
            } else {
                mListener.onCustomItemClick(0, mPrintFile);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示 错误提示
     */
    @Override
    public void onA4WifiErrorCallback(String msg) {
        // Errors are posted to the UI thread as a toast; the popup is not dismissed and the
        // listener is not called.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 1、上传到OSS
     * 2、回调的接口 把 任务转给机器
     */
    private void onUploadOSSAndSendFile(Bitmap bitmap) {
        // The device info saved under KEY_A4_WIFI_DEVICE_INFO supplies the printer serial for the
        // job; it is read before any file work.
        DevInfo devInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        // 将 bitmap 转化为 文件
        File printFile = TempFileUtils.createA4WifiTxtFile(mFileName);
        //将bitmap 转字节
        printBitmap = BitmapCompressor.getInstance().toBytes(bitmap);
        //数据写入文件
        boolean writeBytesToFile = TempFileUtils.writeBytesToFile(printFile.getPath(), printBitmap);
        // On a failed write the method logs and returns, so no upload or job request is made and
        // the popup stays open.
        if (writeBytesToFile) {
            mPrintFile = printFile;
        } else {
            Logger2.log("文件写入本地失败");
            return;
        }
        //上传至OSS
        new ServerApi(getContext()).uploadFile("a4_wifi", mPrintFile.getPath(), new OnUploadFileListener() {
            // Runs when the upload ends; a job is requested only for a success that returned data
            // with a non-empty URI, otherwise it just logs.
            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo data) {
                try {
                    if (isSuccess && data != null && !TextUtils.isEmpty(data.getUri())) {
                        CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
                        // The density index becomes an odd concentration value: 0 gives 1, 1 gives
                        // 3, 2 gives 5.
                        createBusinessNumBean.setConcentration(getDensityType(CustomA4WifiSendPopup.this) * 2 + 1);
                        // Each job asks for one copy, and pp carries the current user id as text.
                        createBusinessNumBean.setCopies(1);
                        createBusinessNumBean.setPaperType(getPaperType(CustomA4WifiSendPopup.this));
                        createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getUserId()));
                        // The job refers to the uploaded file by its server name and URI.
                        createBusinessNumBean.setPrintFileName(data.getName());
                        createBusinessNumBean.setPrintMode(getPrintType(CustomA4WifiSendPopup.this));
                        createBusinessNumBean.setSerialNo(devInfo.getSn());
                        createBusinessNumBean.setSrcUrl(data.getUri());
                        //把任务分给对应的打印机器上
                        new A4WifiClient(getContext()).createBusinessNum(createBusinessNumBean, CustomA4WifiSendPopup.this);
                    } else {
                        Logger2.log("上传文件失败");
                    }
                } catch (Exception e) {
                    // Exceptions while building or sending the request are only printed, and the
                    // popup stays open.
                    e.printStackTrace();
                }
            }

            /**
             * 上传进度
             *
             * @param total   总大小
             * @param curSize 当前大小
             */
            @Override
            public void onUploadProgress(long total, long curSize) {
                // Percent is curSize / total × 100: total 2000 and curSize 500 give 25; total and
                // curSize both 0 give NaN, which the int cast logs as 0.
                if (total >= curSize) {
                    //计算百分比
                    float percent = 1.0f * curSize / total * 100;
                    Logger2.log("上传进度：" + "total：" + total + " curSize：" + curSize + " percent：" + (int) percent);
                }
            }
        });
    }

}
