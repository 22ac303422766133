package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Matrix;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.common.bean.system.TtfDbEntity;
import com.google.gson.Gson;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.ShapeStickerView;
import com.xiaopo.flying.stickerview.TextNewStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Presenter for the free-piece print editor. It duplicates the selected sticker, aligns it, and
 * replays recorded edit events onto the sticker view. Sticker data is always copied by a Gson
 * round trip, so a duplicate or replayed sticker never shares info objects with its source.
 */
public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View>
        implements FreePieceImagePrintContract.Presenter {
    private Gson gson;

    /**
     * The current sticker must be a CodeNewSticker, or the cast throws ClassCastException. The
     * copy keeps the source height and transform and gets the view's id.
     */
    @Override
    public void copyCode(Context context, NewExNoScrollSticker mStickerView) {
        CodeNewSticker codeNewSticker = (CodeNewSticker) mStickerView.getCurrentSticker();
        CodeNewStickerView codeStickerView = codeNewSticker.getCodeNewStickerView();
        int height = codeNewSticker.getHeight();
        //matrix
        Matrix mCopyMatrix = codeNewSticker.getMatrix();
        // The transform is read out as nine floats into a new Matrix. Later moves of either
        // sticker then do not change the other.
        float[] mra = new float[9];
        mCopyMatrix.getValues(mra);
        float[] mrb = new float[9];
        Matrix mTargetMatrix = new Matrix();
        System.arraycopy( mra, 0, mrb, 0, 9 );
        mTargetMatrix.setValues(mrb);
        //copy Qrcode
        if (codeStickerView.getControlInfosDTO() != null) {
            // Serializing and parsing back gives a deep copy. Editing the duplicate leaves the
            // original sticker's data unchanged.
            TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(
                    codeStickerView.getControlInfosDTO()), TemplateUrl.ControlInfosDTO.class);
            mStickerView.copyCodeNewSticker(context, controlInfosDTO, height, mView.getViewId(), mTargetMatrix);
        } else {
            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(
                    codeStickerView.getContentDTO()), TemplateUrl.DataDTO.ContentDTO.class);
            mStickerView.copyCodeNewSticker(context, contentDTO, height, mView.getViewId(), mTargetMatrix);
        }
    }

    /**
     * The current sticker must be a ShapeSticker. The given context is not passed on; null goes to
     * copyShapeSticker instead.
     */
    @Override
    public void copyShape(Context context, NewExNoScrollSticker mSticker) {
        ShapeSticker shapeSticker = ((ShapeSticker) mSticker.getCurrentSticker());
        ShapeStickerInfoEntity stickerInfoEntity = gson.fromJson(gson.toJson(shapeSticker.getShapeInfoEntity()),
                ShapeStickerInfoEntity.class);
        int height = shapeSticker.getHeight();
        //matrix
        Matrix mCopyMatrix = shapeSticker.getMatrix();
        float[] mra = new float[9];
        mCopyMatrix.getValues(mra);
        float[] mrb = new float[9];
        Matrix mTargetMatrix = new Matrix();
        System.arraycopy( mra, 0, mrb, 0, 9 );
        mTargetMatrix.setValues(mrb);
        mSticker.copyShapeSticker(null,stickerInfoEntity,height, mView.getViewId(),mTargetMatrix);
    }

    /**
     * The current sticker must be a TimeNewSticker. Besides adding the copy, this writes the
     * sticker's text style into preferences under the "...10" keys. Copying therefore also
     * overwrites those stored style values.
     */
    @Override
    public void copyTime(Context context, NewExNoScrollSticker mSticker) {
        //copy the sticker
        TimeNewSticker timeNewSticker = (TimeNewSticker) mSticker.getCurrentSticker();
        int timeType = timeNewSticker.getTimeType();
        int year = timeNewSticker.getYear();
        int month = timeNewSticker.getMonth();
        int day = timeNewSticker.getDay();
        int hour = timeNewSticker.getHour();
        int minute = timeNewSticker.getMin();
        int second = timeNewSticker.getSecond();
        String dateFormat = timeNewSticker.getDateFormat();
        String timeFormat = timeNewSticker.getTimeFormat();
        TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeType, year, month, day, hour,
                minute, second, dateFormat, timeFormat);
        List<TtfDbEntity> ttfDbEntityList = getTtfData();
        // parseInt throws NumberFormatException on a non-numeric or null typeface id. Nothing in
        // this method catches it, so the copy is not made.
        int textTypefaceId = Integer.parseInt(timeNewSticker.getTextTypefaceId());
        int textGravity = timeNewSticker.getTextGravity();
        boolean textBold = timeNewSticker.isTextBold();
        // Italic is held as a number on the sticker; any nonzero value counts as italic.
        boolean textItalic = timeNewSticker.getTextItalic() != 0;
        boolean textUnderline = timeNewSticker.isTextUnderline();
        boolean textDeleteline = timeNewSticker.isStrikeThruText();
        int textSize = timeNewSticker.getTextSize();
        float textLetterSpace = timeNewSticker.getTextLetterSpace();
        float textLineSpace = timeNewSticker.getTextLineSpace();
        PreferenceStore.putInt(context, "KEY_NAME_FONT_STYLE10", textTypefaceId);
        PreferenceStore.putInt(context, "KEY_NAME_FONT_STYLE_GRAVITY10", textGravity);
        PreferenceStore.putBoolean(context, "KEY_NAME_FONT_STYLE_BOLD10", textBold);
        PreferenceStore.putBoolean(context, "KEY_NAME_FONT_STYLE_ITALIC10", textItalic);
        PreferenceStore.putBoolean(context, "KEY_NAME_FONT_STYLE_UNDERLINE10", textUnderline);
        PreferenceStore.putBoolean(context, "KEY_NAME_FONT_STYLE_STRIKETHRU10", textDeleteline);
        PreferenceStore.putInt(context, "font_size10", textSize);
        PreferenceStore.putFloat(context, "KEY_NAME_FONT_STYLE_LETTER_SPACE10", textLetterSpace);
        PreferenceStore.putFloat(context, "KEY_NAME_FONT_STYLE_LINE_SPACE10", textLineSpace);
        timeStickerInfoEntity.setTextSize(textSize);
        timeStickerInfoEntity.setTextBold(textBold);
        timeStickerInfoEntity.setTextLetterSpace(textLetterSpace);
        timeStickerInfoEntity.setTextLineSpace(textLineSpace);
        // Italic is written back as a number. True becomes -0.50f and false becomes 0, so a source
        // value such as 1 is not carried over as is.
        timeStickerInfoEntity.setTextItalic(textItalic ?
                -0.50f : 0);
        timeStickerInfoEntity.setTextUnderline(textUnderline);
        timeStickerInfoEntity.setStrikeThruText(textDeleteline);
        timeStickerInfoEntity.setTextGravity(textGravity);
        // The first font whose id matches is used. If none matches, the typeface path, url and id
        // stay unset on the copied entity.
        for (int i = 0; i < ttfDbEntityList.size(); i++) {
            TtfDbEntity ttfDbEntity = ttfDbEntityList.get(i);
            if (textTypefaceId == ttfDbEntity.getTtfId()) {
                try {
                    timeStickerInfoEntity.setTextTypefacePath(ttfDbEntity.getLocalFile_ttf());
                    timeStickerInfoEntity.setTextTypefaceUrl(ttfDbEntity.getFile_ttf());
                    // The id is stored back as a decimal string. For example, id 12 becomes "12".
                    timeStickerInfoEntity.setTextTypefaceId(String.format("%d",ttfDbEntity.getTtfId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        int height = timeNewSticker.getHeight();
        Matrix mCopyMatrix = timeNewSticker.getMatrix();
        float[] mra = new float[9];

        mCopyMatrix.getValues(mra);
        float[] mrb = new float[9];
        Matrix mTargetMatrix = new Matrix();
        System.arraycopy( mra, 0, mrb, 0, 9 );
        mTargetMatrix.setValues(mrb);
        mSticker.copyTimeSticker(null,timeStickerInfoEntity,height,mView.getViewId(),mTargetMatrix);

    }

    /**
     * Does nothing when no sticker is selected. Otherwise the transform is captured before
     * aligning, so editSticker can record the pre-alignment state under edit type 4.
     */
    @Override
    public void doAlignSticker(int alignType) {
        Sticker sticker = mView.getExSticker().getCurrentSticker();
        if (sticker != null) {
            // record the matrix before alignment
            float[] matrixOldValue = new float[9];
            if (sticker instanceof CodeNewSticker) {
                CodeNewSticker codeSticker = (CodeNewSticker) sticker;
                matrixOldValue = new float[9];
                codeSticker.getMatrix().getValues(matrixOldValue);
            } else if (sticker instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                matrixOldValue = new float[9];
                drawableSticker.getMatrix().getValues(matrixOldValue);
            } else if (sticker instanceof TimeNewSticker) {
                TimeNewSticker timeSticker = (TimeNewSticker) sticker;
                matrixOldValue = new float[9];
                timeSticker.getMatrix().getValues(matrixOldValue);
            } else if (sticker instanceof ShapeSticker) {
                ShapeSticker shapeSticker = (ShapeSticker) sticker;
                matrixOldValue = new float[9];
                shapeSticker.getMatrix().getValues(matrixOldValue);
            } else if (sticker instanceof TextNewSticker) {
                TextNewSticker textSticker = (TextNewSticker) sticker;
                matrixOldValue = new float[9];
                textSticker.getMatrix().getValues(matrixOldValue);
            }
            // This must run after the old values are read. Reading them afterwards would record
            // the aligned transform as the old one.
            mView.getExSticker().alignSticker(alignType);
            editSticker(sticker, 4, matrixOldValue);
        }
    }

    /**
     * Takes the last entry of the undo list, moves it to the redo list and applies each of its
     * view events in order. On an empty list it shows a toast and returns. Any exception is
     * printed and swallowed.
     */
    @Override
    public void doRedo(Context context) {
        try {
            if (mView.getUndoList().isEmpty() && mView.getUndoList().isEmpty()) {
                ToastUtils.show("没有更多恢复数据");
                return;
            }
            //take the latest operation from the undo list
            EventFlowEntity eventFlowEntity = mView.getUndoList().remove(mView.getUndoList().size() - 1);
            //move it to the redo list
            mView.getRedoList().add(eventFlowEntity);
            Logger2.d("剩余恢复操作的数据："+mView.getUndoList().size()+"，本次恢复操作的数据："+gson.toJson(eventFlowEntity));
            //Traverse the list of recovery operation data
            for (int i = 0; i < eventFlowEntity.getViewEvents().size(); i++) {
                EventFlowForwardDetailEntity recoverable = eventFlowEntity.getViewEvents().get(i);
                // Action type 1 rebuilds a sticker from the stored data with its stored transform,
                // height, id and lock state. View types 1 to 5 are code, image, time, shape and
                // text stickers.
                if (recoverable.getActionType() == 1) {
                    //恢复删除的贴纸
                    Matrix mTargetMatrix = new Matrix();
                    // getMatrixValue is expected to hold the nine Matrix values.
                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                    if(recoverable.getActionViewType() == 1){//重新添加二维码
                        // Gson serializes a null field as "null" and parses that back to null.
                        // This null check therefore tells whether the event carried new-format
                        // info or only the ContentDTO.
                        TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(recoverable.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                        if(controlInfosDTO != null){
                            mView.getExSticker().addCodeNewSticker(context, controlInfosDTO, recoverable.getHeight(), 0,0, recoverable.getId(), true,mTargetMatrix,false,recoverable.isLock());
                        }else{
                            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(recoverable.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                            mView.getExSticker().addCodeNewSticker(context, contentDTO, recoverable.getHeight(), 0,0, recoverable.getId(), true,mTargetMatrix,false,recoverable.isLock());
                        }
                    }else if(recoverable.getActionViewType() == 2){//添加图片
                        DrawableSticker drawableSticker = new DrawableSticker(context, recoverable.getHeight(), recoverable.getImageUrl(), recoverable.getPath(), recoverable.getId(), mTargetMatrix);
                        mView.getExSticker().redoStickerWithHeight(drawableSticker,recoverable.getWidth());
                    }else if(recoverable.getActionViewType() == 3){//添加时间贴纸
                        mView.getExSticker().addTimeSticker(null,gson.fromJson(gson.toJson(recoverable.getTimeInfo()), TimeStickerInfoEntity.class),
                                recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                    }else if(recoverable.getActionViewType() == 4){//添加图形贴纸
                        mView.getExSticker().addShapeSticker(null,gson.fromJson(gson.toJson(recoverable.getShapeInfo()), ShapeStickerInfoEntity.class),
                                recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                    }else if(recoverable.getActionViewType() == 5){
                        // New-format text info is used when present; otherwise the old-format text
                        // info is replayed.
                        if(recoverable.getTextInfo() != null){
                            mView.getExSticker().addTextNewSticker(gson.fromJson(gson.toJson(recoverable.getTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class),
                                    recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                        }else{
                            mView.getExSticker().addTextNewSticker(gson.fromJson(gson.toJson(recoverable.getTextOldInfo()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class),
                                    recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                        }
                    }
                } else {//不是删除的贴纸
                    // When there are no stickers, only this event is skipped; the remaining events
                    // still run.
                    if (mView == null || mView.getExSticker() == null || mView.getExSticker().getStickers() == null || mView.getExSticker().getStickers().isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < mView.getExSticker().getStickers().size(); j++) {
                        Sticker resStickView = mView.getExSticker().getStickers ().get(j);
                        // Selection is cleared on every pass, so no sticker stays selected after a
                        // replay.
                        mView.getExSticker().setSelect(false);
                        if (resStickView instanceof CodeNewSticker) {
                            CodeNewSticker codeNewSticker = (CodeNewSticker) resStickView;
                            if (recoverable.getId() == codeNewSticker.getId()) {
                                if (recoverable.getActionType() == 2) {
                                    // Removing shifts later stickers down one index. The loop then
                                    // continues at j + 1 and does not visit the sticker that moved
                                    // into slot j.
                                    mView.getExSticker().getStickers().remove(resStickView);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 3 || recoverable.getActionType() == 4){
                                    Matrix mTargetMatrix = new Matrix();
                                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                                    codeNewSticker.setMatrix(mTargetMatrix);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getUnDoActionType() == 5){
                                    CodeNewStickerView codeNewStickerView = codeNewSticker.getCodeNewStickerView();
                                    TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(recoverable.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                                    if (controlInfosDTO != null) {
                                        // Only the type "qrcode", in any letter case, is handled
                                        // as a QR code. Every other type is handled as a barcode
                                        // and reads getBarCodeInfo.
                                        if ("qrcode".equalsIgnoreCase(controlInfosDTO.getType())) {
                                            TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = controlInfosDTO.getQRCodeInfo();
                                            qrCodeInfo.setText(qrCodeInfo.getText());
                                            qrCodeInfo.setQRCodeType(qrCodeInfo.getQRCodeType());
                                        } else {
                                            TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfo = controlInfosDTO.getBarCodeInfo();
                                            barCodeInfo.setBarcodeType(barCodeInfo.getBarcodeType());
                                        }
                                        codeNewStickerView.setControlInfosDTO(controlInfosDTO);
                                    } else {
                                        // Without new-format info, the content is restored from
                                        // the old-format ContentDTO. getMetaData must be non-null,
                                        // or this throws and the remaining events are not applied.
                                        TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(recoverable.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaDataDTO = contentDTO.getMetaData();
                                        metaDataDTO.setQrCodeType(metaDataDTO.getQrCodeType());
                                        metaDataDTO.setQrcodeInfo(metaDataDTO.getQrcodeInfo());
                                        contentDTO.setMetaData(metaDataDTO);
                                        codeNewStickerView.setContentDTO(contentDTO);
                                    }
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (resStickView instanceof DrawableSticker) {
                            DrawableSticker drawableSticker = (DrawableSticker) resStickView;
                            if (recoverable.getId() == drawableSticker.getId()) {
                                if (recoverable.getActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(resStickView);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 3 ||
                                        recoverable.getActionType() == 4){
                                    Matrix mTargetMatrix = new Matrix();
                                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                                    drawableSticker.setMatrix(mTargetMatrix);
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (resStickView instanceof TimeNewSticker) {
                            TimeNewSticker timeSticker = (TimeNewSticker) resStickView;
                            if (recoverable.getId() == timeSticker.getId()) {
                                if (recoverable.getActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(resStickView);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 3 || recoverable.getActionType() == 4){
                                    Matrix mTargetMatrix = new Matrix();
                                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                                    timeSticker.setMatrix(mTargetMatrix);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 5){
                                    TimeNewStickerView timeStickerView = timeSticker.getTimeStickerView();
                                    TimeStickerInfoEntity timeStickerInfo = gson.fromJson(gson.toJson(recoverable.getTimeInfo()), TimeStickerInfoEntity.class);
                                    timeStickerView.setInfo(timeStickerInfo);
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (resStickView instanceof ShapeSticker) {
                            ShapeSticker shapeSticker = (ShapeSticker) resStickView;
                            if (recoverable.getId() == shapeSticker.getId()) {
                                if (recoverable.getActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(resStickView);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 3 || recoverable.getActionType() == 4){
                                    Matrix mTargetMatrix = new Matrix();
                                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                                    shapeSticker.setMatrix(mTargetMatrix);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 5){
                                    ShapeStickerView shapeStickerView = shapeSticker.getShapeStickerView();
                                    ShapeStickerInfoEntity shapeInfo = gson.fromJson(gson.toJson(recoverable.getShapeInfo()), ShapeStickerInfoEntity.class);
                                    shapeStickerView.setInfo(shapeInfo);
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (resStickView instanceof TextNewSticker) {
                            TextNewSticker textSticker = (TextNewSticker) resStickView;
                            if (recoverable.getId() == textSticker.getId()) {
                                if (recoverable.getActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(resStickView);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 3 || recoverable.getActionType() == 4){
                                    Matrix mTargetMatrix = new Matrix();
                                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                                    textSticker.setMatrix(mTargetMatrix);
                                    mView.getExSticker().refresh();
                                }else if(recoverable.getActionType() == 5){
                                    if(recoverable.getTextInfo() != null){
                                        TextNewStickerView textNewStickerView = textSticker.getTextNewStickerView();
                                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = gson.fromJson(gson.toJson(recoverable.getTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
                                        textNewStickerView.setTextInfoDTO(textInfoDTO);
                                    }else{
                                        TextNewStickerView textNewStickerView = textSticker.getTextNewStickerView();
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfoDTO = gson.fromJson(gson.toJson(recoverable.getTextOldInfo()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
                                        textNewStickerView.setTextOldInfoDTO(textInfoDTO);
                                    }
                                    mView.getExSticker().refresh();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is posted in every case, including the empty-list return and after a swallowed
            // exception, because it sits in finally. Listeners always get
            // "EVENT_FREE_PIECE_MENU_OPERA" with -2 once per call.
            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -2));
        }
    }
}
