/*
 * A bottom sheet that offers export choices: the caller passes which rows to show and a listener
 * that receives a numeric choice. ButterKnife binds the views in onCreate, onShow sets their
 * visibility and wires their clicks, and onDismiss releases them, so onShow relies on onCreate
 * having bound them first. Each row click reports its code to the listener and then closes the
 * popup.
 */
package com.talralio.apartmentsabc.activity.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.BottomPopupView;

public class CommonExportPopup extends BottomPopupView {
    private Unbinder unbinder;

    /**
     * Receives 1 for the PDF row, 2 for the image row and 3 for the system row. It is called
     * without a null check, so callers must supply one.
     */
    OnCustomItemClickListener mListener;

    @BindView(R.id.lv_export_pdf)
    LinearLayout lvExportPdf;
    @BindView(R.id.lv_export_image)
    LinearLayout lvExportImage;
    @BindView(R.id.lv_export_system)
    LinearLayout lvExportSystem;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_pdf_size)
    TextView tvPdfSize;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.v_space)
    Space vSpace;
    /**
     * Fixed at construction and read again each time onShow runs.
     */
    boolean isShowPdf;
    boolean isShowImage;
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    @BindView(R.id.tv_pdf_tip)
    TextView tvPdfTip;
    @BindView(R.id.tv_export_title)
    TextView tvExportTitle;

    public CommonExportPopup(@NonNull Context context, boolean isShowPdf, boolean isShowImage, OnCustomItemClickListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowPdf = isShowPdf;
        this.isShowImage = isShowImage;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popuplayout_export;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the Unbinder so that onDismiss can clear the bound view fields.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The PDF row and its spacer follow isShowPdf. The image row, its spacer and the system
        // row all follow isShowImage, so the system row is never shown without the image flag.
        lvExportPdf.setVisibility(isShowPdf ? View.VISIBLE : View.GONE);
        space.setVisibility(isShowPdf ? View.VISIBLE : View.GONE);
        lvExportImage.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        vSpace.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        lvExportSystem.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // On HarmonyOS with a non-empty Android ID, the PDF tip text changes and the image row and
        // its spacer are hidden whatever isShowImage says, while the system row keeps its
        // flag-based visibility. This block runs after the flag settings, so its changes win.
        if (AppHelper.isHarmonyOs(getContext()) && !TextUtils.isEmpty(AppHelper.getAndroidId(getContext()))) {
            tvPdfTip.setText("保存PDF至本地");
            lvExportImage.setVisibility(View.GONE);
            vSpace.setVisibility(View.GONE);
        }

        lvExportPdf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(1);
                dismiss();
            }
        });
        lvExportImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(2);
                dismiss();
            }
        });
        lvExportSystem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(3);
                dismiss();
            }
        });

    }
}
