/*
 * Center popup shown after a scan or a save. It lets the user choose whether the content is used
 * as text, a barcode or a QR code. onCreate shows the content stored in preferences. Each option
 * click makes that option the only selected one and calls onCreateClick, which stores a format
 * preference for the chosen kind, reports a code to the listener and closes the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCodeSelectListener;
import com.google.zxing.BarcodeFormat;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class CustomLabelScanCallbackPopup extends CenterPopupView {
    private Unbinder unbind;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTxt)
    TextView tvTxt;
    @BindView(R.id.tvBarcode)
    TextView tvBarcode;
    @BindView(R.id.tvQrcode)
    TextView tvQrcode;
    @BindView(R.id.tvConnectHint)
    TextView tvConnectHint;

    private boolean isScan;
    private OnCodeSelectListener onSelectListener;

    public CustomLabelScanCallbackPopup(@NonNull Context context, boolean isScanning, OnCodeSelectListener listener) {
        super(context);
        this.isScan = isScanning;
        this.onSelectListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_scan_callback;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbind = ButterKnife.bind(this);
        // The title has a scan-result variant and a save variant, chosen by the constructor flag.
        tvTitle.setText(isScan ? "扫描结果" : "保存生成");
        // The shown content comes from a preference and is empty when never stored; onCreateClick
        // later reads it back from this view.
        String text = PreferenceStore.getStringWithDefault(getContext(), "KEY_NAME_LABEL_SCAN_CALLBACK_TXT", "");
        tvConnectHint.setText(text);
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbind != null)
            unbind.unbind();
    }

    /**
     * Maps the listed int codes to ZXing formats; any unlisted value, such as 3 or 4, keeps the
     * CODE_128 default.
     */
    private com.google.zxing.BarcodeFormat getBarcodeFormat(int val) {
        BarcodeFormat mFormat = BarcodeFormat.CODE_128;
        switch (val) {
            case 0:
                mFormat = BarcodeFormat.CODE_128;
                break;
            case 1:
                mFormat = BarcodeFormat.CODABAR;
                break;
            case 2:
                mFormat = BarcodeFormat.CODE_39;
                break;
            case 6:
                mFormat = BarcodeFormat.EAN_8;
                break;
            case 7:
                mFormat = BarcodeFormat.EAN_13;
                break;
            case 8:
                mFormat = BarcodeFormat.ITF;
                break;
            case 14:
                mFormat = BarcodeFormat.UPC_A;
                break;
        }
        return mFormat;
    }

    @OnClick({R.id.cv_close, R.id.tvTxt, R.id.tvBarcode, R.id.tvQrcode})
    public void onViewClick(View view) {
        int id = view.getId();
        // Fast clicks are filtered per view id, so a quick repeat on the same option is dropped.
        if (ClickUtils.isFastClickById(id))
            return;
        switch (id) {
            case R.id.cv_close:
                dismiss();
                break;
            case R.id.tvTxt:
                // Selection is exclusive: each option case selects itself and clears the other two
                // before onCreateClick reads that state.
                tvTxt.setSelected(true);
                tvBarcode.setSelected(false);
                tvQrcode.setSelected(false);
                onCreateClick();
                break;
            case R.id.tvBarcode:
                tvTxt.setSelected(false);
                tvBarcode.setSelected(true);
                tvQrcode.setSelected(false);
                onCreateClick();
                break;
            case R.id.tvQrcode:
                tvTxt.setSelected(false);
                tvBarcode.setSelected(false);
                tvQrcode.setSelected(true);
                onCreateClick();
                break;
        }
    }

    private void onCreateClick() {
        String connent = tvConnectHint.getText().toString();
        if (tvTxt.isSelected()) {
            if (onSelectListener != null) {
                // The text option reports 3 and stores no format.
                onSelectListener.onSelect(3, null);
            }
        } else {
            if (tvQrcode.isSelected()) {
                boolean isUrl = connent.startsWith("http") || connent.startsWith("HTTP");
                int mQrCodeFormat = isUrl ? 17 : 11;
                PreferenceStore.putInt(getContext(), "KEY_NAME_LABEL_QRCODE_FORMAT", mQrCodeFormat);
            } else if (tvBarcode.isSelected()) {
                // The barcode format saved by the scanner, or 4 if none is stored, is copied to
                // the label barcode preference.
                int mLabelBarcodeValue = PreferenceStore.getInt(getContext(), "KEY_NAME_LABEL_SCAN_BARCODE_FORMAT", 4);
                try {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_LABEL_BARCODE_FORMAT", mLabelBarcodeValue);
                } catch (Exception e) {
                    ToastUtils.show(e.getMessage());
                    e.printStackTrace();
                    // If storing fails, the error is toasted and the method returns, so the
                    // listener is not called and the popup stays open.
                    return;
                }
            }
            if (onSelectListener != null) {
                // Reports 2 for QR and 1 for barcode.
                onSelectListener.onSelect(tvQrcode.isSelected() ? 2 : tvBarcode.isSelected() ? 1 : 0, null);
            }
        }
        dismiss();
    }

}
