package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.talralio.apartmentsabc.eventbus.MessageEvent;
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
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils;
import unnamed.ThreadUtils;
import unnamed.Logger2;

/**
 * FreePieceImagePrintPresenter
 * 自由拼图模板
 */

public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {

    private Gson gson;

    /**
     * Rebuilds the stickers of a saved draft from its control list, one sticker per control, by
     * type. Text goes through drawText. Barcodes, QR codes, images, times and shapes are placed by
     * a matrix built from their location. A failure in one control is caught and logged, so the
     * other controls still load. The finally block always schedules the wrap-up, even after an
     * exception or an early return.
     */
    public void loadFormDraft(final Context mContext, final float ppi, final TemplateUrl mTemplateUrlEntity, final NewExNoScrollSticker exSticker) {
        List<TemplateUrl.ControlInfosDTO> controlInfos = mTemplateUrlEntity.getControlInfos();
        try {
            int mPrintDirection = mTemplateUrlEntity.getPrintDirection();
            // A null control list throws here and is caught by the outer handler, so nothing is
            // added but the wrap-up still runs.
            if (controlInfos.size() > 0) {
                for (int i = 0; i < controlInfos.size(); i++) {
                    TemplateUrl.ControlInfosDTO item = controlInfos.get(i);
                    String type = item.getType();//文字：text_location        时间：time_location
                    TemplateUrl.ControlInfosDTO.LocationDTO itemLocation = item.getLocation();//x、y、width、height、rotateAngle等
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = item.getTextInfo();//字体信息
                    /**本地添加文字**/
                    if ("text_location".equalsIgnoreCase(type)) {
                        // Text controls skip the shared font-size and matrix handling below.
                        drawText(mContext, ppi, exSticker, mPrintDirection, item, true);
                        continue;
                    }
                    // Falls back to 16 if textInfo is null or a lookup throws. The mapped value
                    // from getFontSize replaces getFontIntSize whenever the mapping succeeds, so
                    // getFontIntSize is used only if the mapping throws. The result is written
                    // back into textInfo.
                    int textSize = 16;
                    try {
                        textSize = textInfo.getFontIntSize();
                        textSize = CommonUtils.getInstance().getFontSizeValue(textInfo.getFontSize());
                        textInfo.setFontIntSize(textSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int rotateAngle = itemLocation.getRotateAngle();
                    float zoomRatio = itemLocation.getRatio();
                    /**本地添加二维码、条形码**/
                    if ("barCode_location".equalsIgnoreCase(type) || "qrCode_location".equalsIgnoreCase(type)) {
                        try {
                            float height = itemLocation.getHeight();
                            float textX = itemLocation.getX();
                            float textY = itemLocation.getY();
                            final Matrix matrix = new Matrix();
                            float[] values = new float[9];
                            // values is a row-major 3x3 affine matrix: scale/rotate in
                            // [0],[1],[3],[4], translation in [2],[5]. Only 90, 180 and 270
                            // rotate; any other angle, including 0, is treated as unrotated. For
                            // example, ratio 2, angle 90, x 10, y 20 gives {0,-2,10, 2,0,20,
                            // 0,0,1}, which maps local point (1,0) to (10,22).
                            if (rotateAngle == 90){
                                final float scale = zoomRatio;
                                values[0] = 0;
                                values[1] = -1 * scale;
                                values[3] = scale;
                                values[4] = 0;
                            }
                            else if (rotateAngle == 180){
                                // At 180 the negated ratio on both diagonal cells flips both axes,
                                // which is a half turn scaled by the ratio.
                                final float scale = -1 * zoomRatio;
                                values[0] = scale;
                                values[1] = -0f;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            else if (rotateAngle == 270){
                                final float scale = zoomRatio;
                                values[0] = -0f;
                                values[1] = scale;
                                values[3] = -1 * scale;
                                values[4] = -0f;
                            }
                            else {
                                final float scale = zoomRatio;
                                values[0] = scale;
                                values[1] = 0;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            values[2] = textX;
                            values[5] = textY;
                            values[6] = 0;
                            values[7] = 0;
                            values[8] = 1;
                            matrix.setValues(values);
                            exSticker.addCodeNewSticker(mContext, item, height, textX, textY, mView.getViewId(), false, matrix, true ,false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    /**本地添加图片**/
                    else if ("drawable_location".equalsIgnoreCase(type)) {
                        try {
                            float width = itemLocation.getWidth();
                            float height = itemLocation.getHeight();
                            String text = textInfo.getText();
                            String lastTextStr = textInfo.getLastTextStr();
                            final Matrix matrix = new Matrix();
                            float textX = itemLocation.getX();
                            float textY = itemLocation.getY();
                            float[] values = new float[9];
                            if (rotateAngle == 90){
                                final float scale = zoomRatio;
                                values[0] = 0;
                                values[1] = -1 * scale;
                                values[3] = scale;
                                values[4] = 0;
                            }
                            else if (rotateAngle == 180){
                                final float scale = -1 * zoomRatio;
                                values[0] = scale;
                                values[1] = -0f;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            else if (rotateAngle == 270){
                                final float scale = zoomRatio;
                                values[0] = -0f;
                                values[1] = scale;
                                values[3] = -1 * scale;
                                values[4] = -0f;
                            }
                            else {
                                final float scale = zoomRatio;
                                values[0] = scale;
                                values[1] = 0;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            values[2] = textX;
                            values[5] = textY;
                            values[6] = 0;
                            values[7] = 0;
                            values[8] = 1;
                            matrix.setValues(values);
                            // text holds the local file path and lastTextStr the remote URL of the
                            // image.
                            File file = new File(text);
                            if (file.exists()) {
                                DrawableSticker drawableSticker = new DrawableSticker(mContext, height, lastTextStr, text, mView.getViewId(), matrix);
                                exSticker.addStickerWithHeight(drawableSticker, height, true);
                            } else {
                                // the local image is missing: fetch it, save it to the path, then add the sticker
                                final String path = text;
                                final float stickerHeight = height;
                                final String url = lastTextStr;
                                // The download is asynchronous, so this sticker is added only when
                                // the callback runs, possibly after the other controls and after
                                // the wrap-up. It is added only if the bitmap was saved to the
                                // path as PNG. If the save fails, the image is silently left out.
                                ImageUtil.fetchUrlBitmap(mContext, lastTextStr, new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
                                        // The saved file lets the next load of this draft take the
                                        // file.exists() branch instead of downloading again.
                                        if (ImageUtils.saveBitmapToPathRecycling(bitmap, path, Bitmap.CompressFormat.PNG, false)){
                                            int viewId = mView.getViewId();
                                            DrawableSticker drawableSticker = new DrawableSticker(mContext, stickerHeight, url, path, viewId, matrix);
                                            exSticker.addStickerWithHeight(drawableSticker, stickerHeight, true);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    /**
                     * 本地添加时间、日期：
                     * 文本格式为 yyyy-MM-dd HH:mm:ss
                     **/
                    else if ("time_location".equalsIgnoreCase(type)) {
                        try {
                            String dateFormat = textInfo.getDateFormat();
                            String timeFormat = textInfo.getTimeFormat();

                            String text = textInfo.getText();
                            Logger2.d("time_location：text = " + text);

                            // Expects "yyyy-MM-dd HH:mm:ss". A text with no space, fewer than
                            // three date or time parts, or non-numeric parts throws and is caught
                            // at the end of this branch, so only this control is skipped.
                            String[] textInfoReality = text.split(" ");
                            String[] dateSegment = textInfoReality[0].split("-");
                            // split yields an empty array only when the text is made up of
                            // separators, such as "--". In that case this returns from the whole
                            // method, skipping every remaining control; the finally block still
                            // runs.
                            if (dateSegment.length == 0) return;
                            String[] timeSegment = textInfoReality[1].split(":");
                            if (timeSegment.length == 0) return;

                            int timeType = textInfo.getTimeType();
                            TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeType,
                                    Integer.valueOf(dateSegment[0]), Integer.valueOf(dateSegment[1]), Integer.valueOf(dateSegment[2]),
                                    Integer.valueOf(timeSegment[0]), Integer.valueOf(timeSegment[1]), Integer.valueOf(timeSegment[2]),
                                    dateFormat, timeFormat);

                            List<TtfDbEntity> mTtfList = getTtfData();
                            // A non-numeric font ID throws here and skips this time control.
                            int textTypefaceId = Integer.parseInt(textInfo.getFontID());
                            int aligment = textInfo.getAligment();
                            boolean bold = textInfo.getBold();
                            boolean italic = textInfo.getItalic();
                            boolean underline = textInfo.getUnderline();
                            boolean strikethrough = textInfo.getStrikethrough();
                            float kerning = textInfo.getKerning();
                            float lineSpace = textInfo.getLineSpace();
                            float italicSize = 0f;//斜体
                            // Italic is applied as a fixed text skew of -0.5; non-italic text uses
                            // 0.
                            if (italic) italicSize = -0.5f;

                            timeStickerInfoEntity.setTextSize(textSize);
                            timeStickerInfoEntity.setTextBold(bold);
                            timeStickerInfoEntity.setTextLetterSpace(kerning);
                            timeStickerInfoEntity.setTextLineSpace(lineSpace);
                            timeStickerInfoEntity.setTextItalic(italicSize);
                            timeStickerInfoEntity.setTextUnderline(underline);
                            timeStickerInfoEntity.setStrikeThruText(strikethrough);

                            timeStickerInfoEntity.setTextGravity(aligment);
                            // The first font whose ID matches supplies the typeface path, URL and
                            // ID. If none matches, the typeface fields are left unset.
                            for (int t = 0; t < mTtfList.size(); t++) {
                                TtfDbEntity ttfItem = mTtfList.get(t);
                                if (textTypefaceId == ttfItem.getTtfId()) {
                                    try {
                                        timeStickerInfoEntity.setTextTypefacePath(ttfItem.getLocalFile_ttf());
                                        timeStickerInfoEntity.setTextTypefaceUrl(ttfItem.getFile_ttf());
                                        timeStickerInfoEntity.setTextTypefaceId(String.format("%d", ttfItem.getTtfId()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                            try {
                                float height = itemLocation.getHeight();
                                float textX = itemLocation.getX();
                                float textY = itemLocation.getY();
                                final Matrix matrix = new Matrix();
                                float[] values = new float[9];

                                if (rotateAngle == 90){
                                    final float scale = zoomRatio;
                                    values[0] = 0;
                                    values[1] = -1 * scale;
                                    values[3] = scale;
                                    values[4] = 0;
                                }
                                else if (rotateAngle == 180){
                                    final float scale = -1 * zoomRatio;
                                    values[0] = scale;
                                    values[1] = -0f;
                                    values[3] = 0;
                                    values[4] = scale;
                                }
                                else if (rotateAngle == 270){
                                    final float scale = zoomRatio;
                                    values[0] = -0f;
                                    values[1] = scale;
                                    values[3] = -1 * scale;
                                    values[4] = -0f;
                                }
                                else {
                                    final float scale = zoomRatio;
                                    values[0] = scale;
                                    values[1] = 0;
                                    values[3] = 0;
                                    values[4] = scale;
                                }
                                values[2] = textX;
                                values[5] = textY;
                                values[6] = 0;
                                values[7] = 0;
                                values[8] = 1;
                                matrix.setValues(values);
                                // Same matrix layout as for the code stickers above.
                                exSticker.addTimeSticker(null, timeStickerInfoEntity, height, textX, textY, mView.getViewId(), false, matrix, true ,false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    /**本地添加图形**/
                    else if ("shape_location".equalsIgnoreCase(type)) {
                        try {
                            ShapeStickerInfoEntity shapeInfo = item.getShapeInfo();
                            float height = itemLocation.getHeight();
                            float textX = itemLocation.getX();
                            float textY = itemLocation.getY();
                            final Matrix matrix = new Matrix();
                            float[] values = new float[9];

                            if (rotateAngle == 90){
                                final float scale = zoomRatio;
                                values[0] = 0;
                                values[1] = -1 * scale;
                                values[3] = scale;
                                values[4] = 0;
                            }
                            else if (rotateAngle == 180){
                                final float scale = -1 * zoomRatio;
                                values[0] = scale;
                                values[1] = -0f;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            else if (rotateAngle == 270){
                                final float scale = zoomRatio;
                                values[0] = -0f;
                                values[1] = scale;
                                values[3] = -1 * scale;
                                values[4] = -0f;
                            }
                            else {
                                final float scale = zoomRatio;
                                values[0] = scale;
                                values[1] = 0;
                                values[3] = 0;
                                values[4] = scale;
                            }
                            values[2] = textX;
                            values[5] = textY;
                            values[6] = 0;
                            values[7] = 0;
                            values[8] = 1;
                            matrix.setValues(values);
                            exSticker.addShapeSticker(null, shapeInfo, height, textX, textY, mView.getViewId(), false, matrix, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // After 500 ms, this posts the menu event with -1, clears the draft and mould flags on
            // the view, and dismisses the loading indicator. It runs once per call, whatever
            // happened in the loop.
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                    mView.setShowDraft(false);
                    mView.setShowMould(false);
                    mView.disLoading();
                }
            }, 500);
        }
    }

    /**
     * Records a barcode/QR-code sticker change as a single-event entry appended to the view's redo
     * list. The entry holds the sticker's ID, lock state, size, the given modifyType and a copy of
     * its control data.
     */
    public void modifyCode(CodeNewSticker CodeNewSticker, int modifyType) {
        EventFlowForwardDetailEntity temp = new EventFlowForwardDetailEntity();
        temp.setId(CodeNewSticker.getId());
        temp.setLock(CodeNewSticker.isLocked());
        temp.setActionType(modifyType);
        temp.setWidth(CodeNewSticker.getWidth());
        temp.setHeight(CodeNewSticker.getHeight());
        CodeNewStickerView codeNewStickerView = CodeNewSticker.getCodeNewStickerView();
        TemplateUrl.ControlInfosDTO controlInfosDTO = codeNewStickerView.getControlInfosDTO();
        if (controlInfosDTO != null) {
            // The Gson round trip stores a separate copy, so later edits to the sticker's live DTO
            // do not change the recorded snapshot.
            temp.setInfoDTO(gson.fromJson(gson.toJson(controlInfosDTO), TemplateUrl.ControlInfosDTO.class));
        } else {
            // Stickers without a ControlInfosDTO have their ContentDTO recorded as the old info
            // instead.
            TemplateUrl.DataDTO.ContentDTO contentDTO = codeNewStickerView.getContentDTO();
            temp.setOldInfoDTO(gson.fromJson(gson.toJson(contentDTO), TemplateUrl.DataDTO.ContentDTO.class));
        }
        float[] values = new float[9];
        CodeNewSticker.getMatrix().getValues(values);
        temp.setActionViewType(1);
        List<EventFlowForwardDetailEntity> viewEvents = new ArrayList<>();
        viewEvents.add(temp);
        EventFlowEntity eventFlowEntity = new EventFlowEntity();
        eventFlowEntity.setViewEvents(viewEvents);
        mView.getRedoList().add(eventFlowEntity);
        Logger2.d("本次修改二维码/条形码的操作：" + gson.toJson(eventFlowEntity));
    }
}
