package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.Emoji;
import com.talralio.apartmentsabc.model.freePieceImage.BusinessLabelCheekEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.google.gson.Gson;
import com.xiaopo.flying.BitmapStickerIcon;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DeleteIconEvent;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.FlipHorizontallyEvent;
import com.xiaopo.flying.RotateIconEvent;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.ZoomIconEvent;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BarcodeFormatHelper;
import unnamed.PreferenceStore;
import unnamed.Logger2;
import unnamed.TempFileUtils;

/**
 * Presenter for the free-piece print screen. It builds text, label, emoji, code and time stickers
 * on the sticker view and appends add, copy and delete records to the view's redo list.
 */
public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {

    /**
     * Used for JSON deep copies of sticker info and for logging redo entries.
     */
    private Gson gson;


    /**
     * 旋转坐标
     *
     * @param arc 旋转角度值
     * @param px  坐标点
     * @param py  坐标点
     * @param ox  旋转点x方向坐标
     * @param oy  旋转点y方法坐标
     * @return 返回指定点
     */
    private PointF rotatePoint(float arc, float px, float py, float ox, float oy) {
        PointF point = new PointF();
        // The angle is scaled by PI / 90 before cos and sin; it is only used in the rotation
        // below, not in the multiple-of-360 check.
        float arcAngle = (float) (arc * Math.PI / 90);
        // A multiple of 360 (0 included) returns the input point as is and skips cos/sin, so
        // rounding error cannot shift it.
        if (arc % 360 == 0) {
            point.x = px;
            point.y = py;
            return point;
        } else {
            // Rotates (px, py) about the pivot (ox, oy): translate to the pivot, rotate, translate
            // back. For example, with cos 0 and sin 1, the point (ox + 10, oy) maps to (ox, oy +
            // 10).
            point.x = (float) ((px - ox) * Math.cos(arcAngle) - (py - oy) * Math.sin(arcAngle) + ox);
            point.y = (float) ((px - ox) * Math.sin(arcAngle) + (py - oy) * Math.cos(arcAngle) + oy);
            return point;
        }
    }


    /**
     * 设置贴图半径大小
     */
    private void setRadius(Context context, NewExNoScrollSticker exSticker) {

        //半径1
        Drawable drawable1 = ContextCompat.getDrawable(context, R.mipmap.close_new_sticker);
        // Each icon gets a distinct index from 0 to 3 plus the event it fires. The list order
        // passed to setIcons is delete, zoom, rotate, flip.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable1, 0);
        //设置顶点坐标
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable drawable2 = ContextCompat.getDrawable(context, R.mipmap.zoom_new_sticker);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(drawable2, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        //半径2
        Drawable drawable5 = ContextCompat.getDrawable(context, R.mipmap.rotate_new_sticker);
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(drawable5, 1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        Drawable drawable3 = ContextCompat.getDrawable(context, R.mipmap.flip_new_sticker);
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(drawable3, 2);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        exSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, flipIcon));
    }


    /**
     * 添加文本贴图
     */
    @Override
    public void addBubble(Context context, String text, NewExNoScrollSticker exSticker) {

        //贴图默认高度 视图的二分之一
        int defaultSicker = exSticker.getHeight() / 2;

        //字体相关质
        int typeface = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE11", -1);
        int fontSize = PreferenceStore.getInt(context, "font_size11", 22);
        boolean isBold = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_BOLD11", false);
        boolean isItalic = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_ITALIC11", false);
        boolean hasUnderline = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_UNDERLINE11", false);
        boolean hasStrikethru = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_STRIKETHRU11", false);
        int textGravity = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.CENTER);

        float letterSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LETTER_SPACE11", 0.0f);
        float lineSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LINE_SPACE11", 0.0f);

        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
        textInfoDTO.setText(text);
        textInfoDTO.setFontSize(String.valueOf(fontSize));
        textInfoDTO.setFontIntSize(fontSize);
        textInfoDTO.setFontID(String.valueOf(typeface));
        textInfoDTO.setBold(isBold);
        textInfoDTO.setItalic(isItalic);
        textInfoDTO.setUnderline(hasUnderline);
        textInfoDTO.setStrikethrough(hasStrikethru);
        textInfoDTO.setAligment(textGravity);
        textInfoDTO.setLineSpace(lineSpace);
        textInfoDTO.setKerning(letterSpace);

        // The style values are copied into a fresh TextInfoDTO, so the new sticker carries its own
        // settings.
        exSticker.addTextNewSticker(textInfoDTO, defaultSicker, mView.getViewId(), false, null, false, false);
    }


    /**
     * 添加业务标签贴图
     */
    @Override
    public void addCheekDrawable(Context context, @NonNull BusinessLabelCheekEntity cheekEntity, NewExNoScrollSticker exSticker) {
        String picUrl = cheekEntity.getThumbUrl();
        ImageUtil.fetchUrlBitmap(context, picUrl, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {

                // The downloaded bitmap is written to a cache PNG first, because the sticker is
                // built from the local file path. If the save fails, nothing is added and no event
                // is posted.
                File file = TempFileUtils.createCacheFile();
                boolean fileSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
                if (fileSave) {
                    // Label stickers take the full view height; emoji stickers below take half.
                    int defaultSicker = exSticker.getHeight();
                    // Both the remote URL and the local path are passed, and addDelRedo later
                    // records them as imageUrl and path.
                    DrawableSticker drawableSticker = new DrawableSticker(context, defaultSicker, picUrl, file.getPath(), mView.getViewId(), null);
                    exSticker.addStickerWithHeight(drawableSticker, defaultSicker);

                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
                }
            }
        });
    }

    /**
     * 添加emoji图片表情贴图
     */
    @Override
    public void addEmojiDrawable(Context context, Emoji emoji, NewExNoScrollSticker exSticker) {

        String emojiPic = emoji.getImage();
        ImageUtil.fetchUrlBitmap(context, emojiPic, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                File file = TempFileUtils.createCacheFile();
                boolean fileSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
                if (fileSave) {
                    // Half the view height, so an 800 px tall view gives a 400 px emoji sticker.
                    int defaultSicker = exSticker.getHeight() / 2;
                    DrawableSticker drawableSticker = new DrawableSticker(context, defaultSicker, emojiPic, file.getPath(), mView.getViewId(), null);
                    exSticker.addStickerWithHeight(drawableSticker, defaultSicker);

                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
                }
            }
        });
    }

    /**
     * Adds a QR code or a barcode sticker whose content and format come from saved preferences.
     */
    @Override
    public void addCode(Context context, boolean isQrCode, NewExNoScrollSticker exSticker) {

        // Both code types take their content from the saved scan text, which defaults to empty.
        String scanCallback = PreferenceStore.getStringWithDefault(context, "KEY_NAME_LABEL_SCAN_CALLBACK_TXT", "");

        int codeWidth;

        TemplateUrl.ControlInfosDTO infosDTO = new TemplateUrl.ControlInfosDTO();
        TemplateUrl.ControlInfosDTO.LocationDTO locationDTO = new TemplateUrl.ControlInfosDTO.LocationDTO();

        if (isQrCode) {
            infosDTO.setType("qrcode");

            // The saved format code (default 11) is turned into a format name by
            // BarcodeFormatHelper before it is stored.
            int QRCodeBarcodeFormat = PreferenceStore.getInt(context, "KEY_NAME_LABEL_QRCODE_FORMAT", 11);

            TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = new TemplateUrl.ControlInfosDTO.QRCodeInfo();
            qrCodeInfo.setText(scanCallback);
            qrCodeInfo.setQRCodeType(BarcodeFormatHelper.getInstance().barcodeFormatName(QRCodeBarcodeFormat));

            //设置属性拖入二维码控件
            infosDTO.setQRCodeInfo(qrCodeInfo);
            // QR codes are square, with a side of half the sticker view width. A 600 px wide view
            // gives 300 × 300.
            codeWidth = exSticker.getWidth() / 2;
            locationDTO.setWidth(codeWidth);
            locationDTO.setHeight(codeWidth);
        } else {
            infosDTO.setType("barcode");
            // The barcode format defaults to code 4 when none is saved.
            int CodeBarcodeFormat = PreferenceStore.getInt(context, "KEY_NAME_LABEL_BARCODE_FORMAT", 4);

            TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = new TemplateUrl.ControlInfosDTO.BarCodeInfoDTO();
            barCodeInfoDTO.setBarcodeType(BarcodeFormatHelper.getInstance().barcodeFormatName(CodeBarcodeFormat));
            infosDTO.setBarCodeInfo(barCodeInfoDTO);

            // 文字的属性
            TemplateUrl.ControlInfosDTO.TextInfoDTO infoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
            infoDTO.setText(scanCallback);
            // The human-readable line under the barcode is fixed at font size 7.
            infoDTO.setFontSize(String.valueOf(7));
            infoDTO.setFontIntSize(7);
            infosDTO.setTextInfo(infoDTO);

            // Barcodes get a fixed 365 × 70 size whatever the view width, and that width is also
            // passed to addCodeNewSticker.
            codeWidth = 365;
            locationDTO.setWidth(codeWidth);
            locationDTO.setHeight(70);
        }

        infosDTO.setLocation(locationDTO);

        exSticker.addCodeNewSticker(context, infosDTO, codeWidth, 0f, 0f, mView.getViewId(), false, null, false, false);
    }

    /**
     * 添加时间贴图
     */
    @Override
    public void addTime(Context context, MessageEvent event, NewExNoScrollSticker exSticker) {
        Sticker currentSticker = exSticker.getCurrentSticker();

        String timeStamp = (String) event.getObject();
        if (TextUtils.isEmpty(timeStamp)) {
            return;
        }
        // The event carries the format in message, the timestamp in object, and prefix and suffix
        // in object2 and object3.
        int timeFormat = (int) event.getMessage();
        String textPrefix = (String) event.getObject2();
        String textSuffix = (String) event.getObject3();

        // The timestamp is read as a date part with '-' separators, a space, then a time part with
        // ':' separators. Each part needs three numeric fields, read in order as year, month, day
        // and hour, minute, second.
        String[] split = timeStamp.split(" ");
        String[] date = split[0].split("-");
        if (date.length == 0) {
            return;
        }
        String[] time = split[1].split(":");
        if (time.length == 0) {
            return;
        }

        TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeFormat, Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), Integer.valueOf(time[0]), Integer.valueOf(time[1]), Integer.valueOf(time[2]), textPrefix, textSuffix);

        //添加时间贴图
        List<TtfDbEntity> localTtfData = getTtfData();

        // Time stickers read the "10" preference keys, kept apart from the "11" keys used for text
        // bubbles. The font size default is 16 here and 22 for bubbles.
        int typefaceId = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE10", -1);
        int gravity = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.CENTER);
        boolean bold = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_BOLD10", false);
        boolean italic = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_ITALIC10", false);
        boolean hasUnderline = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_UNDERLINE10", false);
        boolean hasStrikethru = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_STRIKETHRU10", false);

        int textTextSize = PreferenceStore.getInt(context, "font_size10", 16);
        float letterSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LETTER_SPACE10", 0.0f);
        float lineSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LINE_SPACE10", 0.0f);

        timeStickerInfoEntity.setTextSize(textTextSize);
        timeStickerInfoEntity.setTextBold(bold);
        timeStickerInfoEntity.setTextLetterSpace(letterSpace);
        timeStickerInfoEntity.setTextLineSpace(lineSpace);
        // Italic is stored as a skew value: -0.5 when on, 0 when off.
        timeStickerInfoEntity.setTextItalic(italic ? -0.50f : 0.0f);
        timeStickerInfoEntity.setTextUnderline(hasUnderline);
        timeStickerInfoEntity.setStrikeThruText(hasStrikethru);
        timeStickerInfoEntity.setTextGravity(gravity);

        // The first font entry whose id matches the saved typeface id sets path, URL and id. With
        // no match, for example the default -1, these fields stay unset.
        for (int i = 0; i < localTtfData.size(); i++) {
            TtfDbEntity ttfDbEntity = localTtfData.get(i);
            if (typefaceId == ttfDbEntity.getTtfId()) {
                try {
                    timeStickerInfoEntity.setTextTypefacePath(ttfDbEntity.getLocalFile_ttf());
                    timeStickerInfoEntity.setTextTypefaceUrl(ttfDbEntity.getFile_ttf());
                    timeStickerInfoEntity.setTextTypefaceId(String.format("%d", ttfDbEntity.getTtfId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }


        // If a time sticker is selected, it is restyled and retimed in place instead of a new one
        // being added.
        if (currentSticker != null && currentSticker instanceof TimeNewSticker) {
            TimeNewSticker timeNewSticker = (TimeNewSticker) currentSticker;
            TimeNewStickerView stickerView = timeNewSticker.getTimeStickerView();

            stickerView.setTextTypefacePath(timeStickerInfoEntity.getTextTypefacePath());
            stickerView.setTextTypefaceUrl(timeStickerInfoEntity.getTextTypefaceUrl());
            stickerView.setTextTypefaceId(timeStickerInfoEntity.getTextTypefaceId());
            stickerView.setTimeType(timeStickerInfoEntity.getTimeType());
            stickerView.setDateFormat(timeStickerInfoEntity.getDateFormat());
            stickerView.setTimeFormat(timeStickerInfoEntity.getTimeFormat());
            stickerView.setTextSize(textTextSize);
            stickerView.setTextBold(bold);
            stickerView.setTextLetterSpace(letterSpace);
            stickerView.setTextLineSpace(lineSpace);
            stickerView.setTextItalic(italic ? -0.50f : 0.0f);
            stickerView.setTextUnderline(hasUnderline);
            stickerView.setStrikeThruText(hasStrikethru);
            stickerView.setTextGravity(gravity);

            // The info is read before changeTime runs and is passed to modifyTime along with the
            // sticker.
            TimeStickerInfoEntity oldEntity = timeNewSticker.getTimeStickerView().getInfo();

            stickerView.changeTime(timeStickerInfoEntity.getYear(), timeStickerInfoEntity.getMonth(), timeStickerInfoEntity.getDay(), timeStickerInfoEntity.getHour(), timeStickerInfoEntity.getMin(), timeStickerInfoEntity.getSecond());

            modifyTime(timeNewSticker, 5, oldEntity);
        } else {
            // A new time sticker defaults to half the view height.
            int defaultSicker = exSticker.getHeight() / 2;
            exSticker.addTimeSticker(null, timeStickerInfoEntity, defaultSicker, mView.getViewId(), false, null, false, false);
        }

        // The refresh and the menu event run in both branches, after the sticker is edited or
        // added.
        exSticker.refresh();

        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
    }


    /**
     * 检测数据是否符合打印条件
     */
    @Override
    public boolean canPrint(Context context, NewExNoScrollSticker exSticker) {

        return exSticker.canPrint(context);
    }


    /**
     * 添加或删除时，记录贴图操作流水
     * actionType 1 添加
     * actionType 6 copy
     */
    @Override
    public void addDelRedo(Sticker sticker, int actionType) {
        // One detail entity is built per call and wrapped in a one-element event flow before it is
        // appended to the view's redo list.
        EventFlowForwardDetailEntity flowForwardDetailEntity = new EventFlowForwardDetailEntity();
        boolean isSticker = false;
        if (sticker instanceof CodeNewSticker) {
            isSticker = true;
            CodeNewSticker newSticker = ((CodeNewSticker) sticker);
            flowForwardDetailEntity.setId(newSticker.getId());
            flowForwardDetailEntity.setActionType(actionType);
            flowForwardDetailEntity.setLock(newSticker.isLocked());
            flowForwardDetailEntity.setActionViewType(1);
            flowForwardDetailEntity.setWidth(newSticker.getWidth());
            flowForwardDetailEntity.setHeight(newSticker.getHeight());
            CodeNewStickerView codeNewStickerView = newSticker.getCodeNewStickerView();
            TemplateUrl.ControlInfosDTO controlInfosDTO = codeNewStickerView.getControlInfosDTO();
            if (controlInfosDTO != null) {
                // The Gson round trip gives the redo entry its own copy of the control info, so
                // later edits to the live sticker don't change the recorded state.
                TemplateUrl.ControlInfosDTO copyInfo = gson.fromJson(gson.toJson(controlInfosDTO), TemplateUrl.ControlInfosDTO.class);
                flowForwardDetailEntity.setInfoDTO(copyInfo);
            } else {
                // Stickers built without a ControlInfosDTO carry a ContentDTO instead; only one of
                // infoDTO / oldInfoDTO is filled per entry.
                TemplateUrl.DataDTO.ContentDTO contentDTO = codeNewStickerView.getContentDTO();
                TemplateUrl.DataDTO.ContentDTO contentDTOCopy = gson.fromJson(gson.toJson(contentDTO), TemplateUrl.DataDTO.ContentDTO.class);
                flowForwardDetailEntity.setOldInfoDTO(contentDTOCopy);
            }
            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            // Add (1) and copy (6) record the matrix as the new state; every other action type
            // records it as the last state, for the sticker before it goes.
            if (actionType == 1 || actionType == 6) {
                flowForwardDetailEntity.setMatrixValue(values);
            } else {
                flowForwardDetailEntity.setLastMatrixValue(values);
            }
        } else if (sticker instanceof DrawableSticker) {
            isSticker = true;
            DrawableSticker newSticker = ((DrawableSticker) sticker);
            flowForwardDetailEntity.setId(newSticker.getId());
            flowForwardDetailEntity.setActionType(actionType);
            flowForwardDetailEntity.setLock(newSticker.isLocked());
            flowForwardDetailEntity.setActionViewType(2);
            flowForwardDetailEntity.setWidth(newSticker.getWidth());
            flowForwardDetailEntity.setHeight(newSticker.getHeight());
            flowForwardDetailEntity.setPath(newSticker.getPath());
            flowForwardDetailEntity.setImageUrl(newSticker.getImageUrl());

            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            if (actionType == 1 || actionType == 6) {
                flowForwardDetailEntity.setMatrixValue(values);
            } else {
                flowForwardDetailEntity.setLastMatrixValue(values);
            }
        } else if (sticker instanceof TimeNewSticker) {
            isSticker = true;
            TimeNewSticker newSticker = ((TimeNewSticker) sticker);
            flowForwardDetailEntity.setId(newSticker.getId());
            flowForwardDetailEntity.setActionType(actionType);
            flowForwardDetailEntity.setLock(newSticker.isLocked());
            flowForwardDetailEntity.setActionViewType(3);
            flowForwardDetailEntity.setWidth(newSticker.getWidth());
            flowForwardDetailEntity.setHeight(newSticker.getHeight());
            flowForwardDetailEntity.setPath(newSticker.getPath());
            TimeStickerInfoEntity info = newSticker.getTimeStickerView().getInfo();
            TimeStickerInfoEntity infoTemp = gson.fromJson(gson.toJson(info), TimeStickerInfoEntity.class);
            flowForwardDetailEntity.setTimeInfo(infoTemp);

            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            if (actionType == 1 || actionType == 6) {
                flowForwardDetailEntity.setMatrixValue(values);
            } else {
                flowForwardDetailEntity.setLastMatrixValue(values);
            }
        } else if (sticker instanceof ShapeSticker) {
            isSticker = true;
            ShapeSticker newSticker = ((ShapeSticker) sticker);
            flowForwardDetailEntity.setId(newSticker.getId());
            flowForwardDetailEntity.setActionType(actionType);
            flowForwardDetailEntity.setLock(newSticker.isLocked());
            flowForwardDetailEntity.setActionViewType(4);
            flowForwardDetailEntity.setWidth(newSticker.getWidth());
            flowForwardDetailEntity.setHeight(newSticker.getHeight());
            flowForwardDetailEntity.setPath(newSticker.getPath());
            ShapeStickerInfoEntity info = newSticker.getShapeInfoEntity();
            ShapeStickerInfoEntity infoTemp = gson.fromJson(gson.toJson(info), ShapeStickerInfoEntity.class);
            flowForwardDetailEntity.setShapeInfo(infoTemp);

            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            if (actionType == 1 || actionType == 6) {
                flowForwardDetailEntity.setMatrixValue(values);
            } else {
                flowForwardDetailEntity.setLastMatrixValue(values);
            }
        } else if (sticker instanceof TextNewSticker) {
            isSticker = true;
            TextNewSticker newSticker = ((TextNewSticker) sticker);
            flowForwardDetailEntity.setId(newSticker.getId());
            flowForwardDetailEntity.setActionType(actionType);
            flowForwardDetailEntity.setLock(newSticker.isLocked());
            flowForwardDetailEntity.setActionViewType(5);
            flowForwardDetailEntity.setWidth(newSticker.getWidth());
            flowForwardDetailEntity.setHeight(newSticker.getHeight());
            flowForwardDetailEntity.setPath(newSticker.getPath());
            TemplateUrl.ControlInfosDTO.TextInfoDTO info = newSticker.getTextNewStickerView().getTextInfoDTO();
            TemplateUrl.ControlInfosDTO.TextInfoDTO infoTemp = gson.fromJson(gson.toJson(info), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
            flowForwardDetailEntity.setTextInfo(infoTemp);
            // textInfo and lastTextInfo are deserialized separately, so they are two distinct
            // objects and changing one leaves the other intact.
            TemplateUrl.ControlInfosDTO.TextInfoDTO lastInfoTemp = gson.fromJson(gson.toJson(info), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
            flowForwardDetailEntity.setLastTextInfo(lastInfoTemp);

            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoTextInfoDTO = newSticker.getTextNewStickerView().getTextOldInfoDTO();
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoTextInfoDTOTemp = gson.fromJson(gson.toJson(infoTextInfoDTO), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
            flowForwardDetailEntity.setTextOldInfo(infoTextInfoDTOTemp);
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO lastInfoTextInfoDTOTemp = gson.fromJson(gson.toJson(infoTextInfoDTO), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
            flowForwardDetailEntity.setLastTextOldInfo(lastInfoTextInfoDTOTemp);

            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            if (actionType == 1 || actionType == 6) {
                flowForwardDetailEntity.setMatrixValue(values);
            } else {
                flowForwardDetailEntity.setLastMatrixValue(values);
            }
        }

        // A sticker of any type not matched above records nothing and posts no event.
        if (isSticker) {
            List<EventFlowForwardDetailEntity> detailEntityList = new ArrayList<>();
            detailEntityList.add(flowForwardDetailEntity);

            EventFlowEntity eventFlowEntity = new EventFlowEntity();
            eventFlowEntity.setViewEvents(detailEntityList);

            // Any action type other than 1 or 6 is logged as a delete.
            String actionTypeStr = "删除";
            if (actionType == 1) {
                actionTypeStr = "添加";
            } else if (actionType == 6) {
                actionTypeStr = "复制";
            }
            Logger2.log("本次" + actionTypeStr + "数据：" + gson.toJson(eventFlowEntity));

            mView.getRedoList().add(eventFlowEntity);

            // Only action type 2 posts the menu refresh event; add and copy do not.
            if (actionType == 2) {
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
            }
        }
    }


    /**
     * 复制文本贴图
     */
    @Override
    public void copyBubble(Context context, NewExNoScrollSticker exSticker) {
        // The current sticker must be a TextNewSticker; any other type fails this cast, and no
        // current sticker fails at the first use.
        TextNewSticker sticker = (TextNewSticker) exSticker.getCurrentSticker();

        // 属性复制
        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = gson.fromJson(gson.toJson(sticker.getTextNewStickerView().getTextInfoDTO()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);

        // 贴图的 size 代替高度
        int defaultSize = sticker.getHeight();

        // 获取贴图的位置和角度等
        Matrix matrix = sticker.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);

        // The copy gets its own Matrix holding the same nine values, so it starts at the source's
        // position and angle without sharing a Matrix with it.
        float[] matrixValue = new float[9];
        Matrix newMatrix = new Matrix();
        System.arraycopy(values, 0, matrixValue, 0, values.length);
        newMatrix.setValues(matrixValue);

        // Gson turns a null DTO into "null" and back into null, so a sticker without new-style
        // text info falls through to the old-style DTO.
        if (textInfoDTO != null) {  // 正常流程
            exSticker.copyTextNewSticker(textInfoDTO, defaultSize, mView.getViewId(), newMatrix);
        } else {    //回退的历史记录
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfoDTOOld = gson.fromJson(gson.toJson(sticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
            exSticker.copyTextNewSticker(textInfoDTOOld, defaultSize, mView.getViewId(), newMatrix);
        }
    }


}
