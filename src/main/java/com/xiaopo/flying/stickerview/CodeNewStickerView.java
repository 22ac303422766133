/*
 * Renders a QR code or a barcode bitmap into an inflated layout, from one of two template
 * descriptions, TemplateUrl.ControlInfosDTO or TemplateUrl.DataDTO.ContentDTO. A constructor
 * stores the given description before calling initUI, which inflates the layout, looks up the
 * views and hands whichever description is set to the matching changeText overload. Each
 * changeText picks QR or barcode from the description's type string and sizes the bitmap from its
 * location width and height. It also keeps the text view hidden while still putting the code text
 * in it. The setters reuse that path to redraw, and a rendering failure is only logged, so the
 * previous image stays.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.google.zxing.BarcodeFormat;

import unnamed.BarcodeTextFormatter;
import unnamed.CommonHelper;

public class CodeNewStickerView extends LinearLayout {
    private ImageView imgCode;
    private TextView tvContent;
    private LinearLayout rootView;

    /**
     * Each constructor that takes a description sets only its own field, and initUI checks
     * mInfoDTO first.
     */
    private TemplateUrl.DataDTO.ContentDTO mOldInfoDTO;
    private TemplateUrl.ControlInfosDTO mInfoDTO;

    /**
     * The layout-attribute constructors set neither description, so nothing is drawn until
     * setContentDTO or setControlInfosDTO is called.
     */
    public CodeNewStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public CodeNewStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public CodeNewStickerView(Context context, TemplateUrl.DataDTO.ContentDTO contentDTO) {
        super(context);
        // Assigned before initUI because initUI reads this field to decide what to draw.
        this.mOldInfoDTO = contentDTO;
        initUI(context);
    }

    public CodeNewStickerView(Context context, TemplateUrl.ControlInfosDTO infoDTO) {
        super(context);
        this.mInfoDTO = infoDTO;
        initUI(context);
    }

    /**
     * Both QRCode and QRCode_location, in any case, give a QR code, and every other type gives a
     * barcode built from the text info. The description is stored first, so getControlInfosDTO
     * returns it even when drawing fails.
     */
    public void changeText(TemplateUrl.ControlInfosDTO infoDTO) {
        mInfoDTO = infoDTO;
        TemplateUrl.ControlInfosDTO.LocationDTO locationDTO = infoDTO.getLocation();
        float width = locationDTO.getWidth();
        float height = locationDTO.getHeight();
        if ("QRCode".equalsIgnoreCase(infoDTO.getType()) || "QRCode_location".equalsIgnoreCase(infoDTO.getType())) {
            //二维码
            TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfoDTO = infoDTO.getQRCodeInfo();
            String codeText = qrCodeInfoDTO.getText();
            try {
                // Requested at the location's width and height with no logo. An exception only
                // logs, and imgCode keeps its old bitmap.
                Bitmap bitmap = BarcodeUtils.createQrCodeWithLogo(codeText, width,
                        height, null);
                imgCode.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In both branches the text view stays hidden and only holds the encoded string.
            tvContent.setVisibility(GONE);
            tvContent.setText(codeText);
        } else {
            //条形码
            TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = infoDTO.getBarCodeInfo();

            // CommonHelper turns the type name into an integer code, which selects the
            // BarcodeFormat and also drives the text formatting below.
            int barcodeType = CommonHelper.getInstance().barcodeTypeCode(barCodeInfoDTO.getBarcodeType());
            BarcodeFormat format = BarcodeUtils.getBarcodeFormat(barcodeType);

            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = infoDTO.getTextInfo();
            String barCodeNumber = textInfoDTO.getText();
            try {
                // The parsed size is written back into the description's TextInfoDTO, so anything
                // holding that object sees the integer size. A failed parse is logged and leaves
                // it unchanged.
                int fontIntSize = CommonHelper.getInstance().getFontSizeValue(textInfoDTO.getFontSize());
                textInfoDTO.setFontIntSize(fontIntSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //需要处理数字
                if (barcodeType == 14) {
                    // Code 14 text goes through BarcodeTextFormatter only when it is not exactly
                    // 12 characters long, while codes 6 and 7 are always formatted. Other codes
                    // are encoded as given.
                    if (barCodeNumber.length() != 12) {
                        barCodeNumber = BarcodeTextFormatter.formatText(barCodeNumber, barcodeType);
                    }
                } else if (barcodeType == 6 || barcodeType == 7) {
                    barCodeNumber = BarcodeTextFormatter.formatText(barCodeNumber, barcodeType);
                }
                // The formatted text, not the original, is encoded and later put in the text view.
                // A null text or an encoder error lands in the catch below.
                Bitmap barcodeBitmap = BarcodeUtils.createBarcodeBitmap(barCodeNumber, format, width,
                        height, true, 25);
                imgCode.setImageBitmap(barcodeBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvContent.setVisibility(GONE);
            tvContent.setText(barCodeNumber);
        }
    }

    /**
     * Only the type QRCode, in any case, gives a QR code here, and the barcode type comes from
     * getQrCodeType. Unlike the other overload, the text view ends up with the raw getQrcodeInfo
     * value rather than the formatted text.
     */
    public void changeText(TemplateUrl.DataDTO.ContentDTO contentDTO) {
        mOldInfoDTO = contentDTO;
        TemplateUrl.DataDTO.ContentDTO.LocationDTO locationDTO = contentDTO.getLocation();
        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaDataDTO = contentDTO.getMetaData();
        boolean isQrCode = "QRCode".equalsIgnoreCase(metaDataDTO.getType());
        String content = metaDataDTO.getQrcodeInfo();
        if (isQrCode) {
            try {
                float width = locationDTO.getWidth();
                float height = locationDTO.getHeight();
                Bitmap bitmap = BarcodeUtils.createQrCodeWithLogo(metaDataDTO.getQrcodeInfo(), width,
                        height, null);
                imgCode.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvContent.setVisibility(GONE);
        } else {
            try {
                // A single outer try covers the whole barcode path, so a null code string or an
                // encoder error ends in a log line with the old image kept.
                int barcodeType = CommonHelper.getInstance().barcodeTypeCode(metaDataDTO.getQrCodeType());
                BarcodeFormat format = BarcodeUtils.getBarcodeFormat(barcodeType);
                String codeText = metaDataDTO.getQrcodeInfo();
                try {
                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfoDTO = metaDataDTO.getTextInfo();
                    CommonHelper.getInstance().getFontSizeValue(textInfoDTO.getFontSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float width = locationDTO.getWidth();
                float height = locationDTO.getHeight();

                //需要处理数字
                if (barcodeType == 14) {
                    // Uses the same rule as the other overload: code 14 is formatted unless it has
                    // 12 characters, and codes 6 and 7 always are.
                    if (codeText.length() != 12) {
                        codeText = BarcodeTextFormatter.formatText(codeText, barcodeType);
                    }
                } else if (barcodeType == 6 || barcodeType == 7) {
                    codeText = BarcodeTextFormatter.formatText(codeText, barcodeType);
                }
                Bitmap barcodeBitmap = BarcodeUtils.createBarcodeBitmap(codeText, format, width,
                        height, true, 25);
                imgCode.setImageBitmap(barcodeBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvContent.setVisibility(GONE);
        }
        tvContent.setText(content);
    }

    private void initUI(Context context) {
        // Inflating with this view as root attaches the layout's children directly under it, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_stickview_code, this);
        imgCode = findViewById(R.id.img_code);
        tvContent = findViewById(R.id.tv_content);
        rootView = findViewById(R.id.rootView);


        // This runs only after the views are found, because changeText writes into imgCode and
        // tvContent.
        if (mInfoDTO != null) {
            changeText(mInfoDTO);
        } else if (mOldInfoDTO != null) {
            changeText(mOldInfoDTO);
        }
    }

    private void setViewOldStyle() {
        try {
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfoDTO = mOldInfoDTO.getMetaData().getTextInfo();
            String fontSizeMm = textInfoDTO.getFontSizeMm();
            if (TextUtils.isEmpty(fontSizeMm)) {
                String fontSize = textInfoDTO.getFontSize();
                try {
                    int fontIntSize = CommonHelper.getInstance().getFontSizeValue(fontSize);
                    tvContent.setTextSize(fontIntSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                float fontSize = Math.max(12, CommonHelper.getInstance().spToPx(getContext(), Float.parseFloat(fontSizeMm)));
                textInfoDTO.setFontSize(String.valueOf(fontSize));
                tvContent.setTextSize(fontSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewStyle() {

        try {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = mInfoDTO.getTextInfo();
            int fontSize = 16;
            try {
                fontSize = CommonHelper.getInstance().getFontSizeValue(textInfoDTO.getFontSize());
                textInfoDTO.setFontIntSize(fontSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvContent.setTextSize(fontSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TemplateUrl.DataDTO.ContentDTO getContentDTO() {
        return mOldInfoDTO;
    }

    public TemplateUrl.ControlInfosDTO getControlInfosDTO() {
        return mInfoDTO;
    }

    /**
     * Both setters store the description and redraw at once; neither clears the other description.
     */
    public void setContentDTO(TemplateUrl.DataDTO.ContentDTO contentDTO) {
        this.mOldInfoDTO = contentDTO;
        changeText(contentDTO);
    }

    public void setControlInfosDTO(TemplateUrl.ControlInfosDTO infoDTO) {
        this.mInfoDTO = infoDTO;
        changeText(infoDTO);
    }
}
