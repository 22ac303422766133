package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.LinearLayout;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCodeSelectListener;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.apartmentsabc.mvp.view.sticker.NewLabelStrickerView;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomCodePopup;
import com.talralio.apartmentsabc.views.dialog.CustomLabelScanCallbackPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.core.BasePopupView;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CodeHelper;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupKit;
import unnamed.PreferenceStore;

/**
 * Presenter for the free-piece label editor. It records sticker edits into the view's redo list
 * and opens the scan and code popups. The gson field stays null until onGsonBuilderCreate runs,
 * and every modify method depends on it.
 */
public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {
    private Gson gson;

    /**
     * 记录修改形状的操作
     *
     * @param shape     贴纸
     * @param operation 编辑类型
     * @param lastShapeInfo  老的形状对象
     */
    public void modifyShape(ShapeSticker shape, int operation, ShapeStickerInfoEntity lastShapeInfo) {
        // Builds one EventFlowEntity holding a single detail entry and appends it to the redo
        // list. The shape info is copied through a gson toJson/fromJson round trip, so later
        // changes to the live sticker do not alter the recorded entry. A null lastShapeInfo
        // serialises to "null" and comes back as null.
        EventFlowForwardDetailEntity eventOne = new EventFlowForwardDetailEntity();
        eventOne.setId(shape.getId());
        eventOne.setActionType(operation);
        eventOne.setLock(shape.isLocked());
        eventOne.setWidth(shape.getWidth());
        eventOne.setHeight(shape.getHeight());
        eventOne.setPath(shape.getPath());
        float[] map = new float[9];
        shape.getMatrix().getValues(map);
        //记录当前对象
        eventOne.setShapeInfo(gson.fromJson( gson.toJson(shape.getShapeInfoEntity()),ShapeStickerInfoEntity.class));
       //记录修改前的对象
        eventOne.setLastShapeInfo(gson.fromJson( gson.toJson(lastShapeInfo),ShapeStickerInfoEntity.class));
        // Action view types used in this class: 3 for time, 4 for shape, 5 for text.
        eventOne.setActionViewType(4);//形状

        List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntityList = new ArrayList<>();
        eventFlowForwardDetailEntityList.add(eventOne);
        // 记录具体信息
        EventFlowEntity evf = new EventFlowEntity();
        evf.setViewEvents(eventFlowForwardDetailEntityList);
        mView.getRedoList().add(evf);
        String str = gson.toJson(evf);
        Logger2.d("本次修改线条或形状的操作：" + str);
    }
    /**
     * 记录修改文本的操作
     *
     * @param text     贴纸
     * @param operation 编辑类型
     * @param lastTextInfo  老的文本对象
     * @param lastTextOldInfo  老模板的文本对象
     */
    public void modifyTextNew(TextNewSticker text, int operation, TemplateUrl.ControlInfosDTO.TextInfoDTO lastTextInfo
    ,TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO lastTextOldInfo) {
        // Both the new-template text info (ControlInfosDTO) and the old-template text info
        // (MetaData) are stored, each with its current and previous copy. Either template may be
        // null, and a null copy stays null.
        EventFlowForwardDetailEntity eventOne = new EventFlowForwardDetailEntity();
        eventOne.setId(text.getId());
        eventOne.setActionType(operation);
        eventOne.setLock(text.isLocked());
        eventOne.setWidth(text.getWidth());
        eventOne.setHeight(text.getHeight());
        eventOne.setPath(text.getPath());
        float[] map = new float[9];
        text.getMatrix().getValues(map);
        //记录当前对象
        eventOne.setTextInfo(gson.fromJson( gson.toJson(text.getTextNewStickerView().getTextInfoDTO()),TemplateUrl.ControlInfosDTO.TextInfoDTO.class));
       //记录修改前的对象
        eventOne.setLastTextInfo(gson.fromJson( gson.toJson(lastTextInfo),TemplateUrl.ControlInfosDTO.TextInfoDTO.class));
        eventOne.setActionViewType(5);//文本
        //新老模板
        eventOne.setTextOldInfo(gson.fromJson( gson.toJson(text.getTextNewStickerView().getTextOldInfoDTO()),TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
        eventOne.setLastTextOldInfo(gson.fromJson( gson.toJson(lastTextOldInfo),TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
        List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntityList = new ArrayList<>();
        eventFlowForwardDetailEntityList.add(eventOne);
        // 记录具体信息
        EventFlowEntity evf = new EventFlowEntity();
        evf.setViewEvents(eventFlowForwardDetailEntityList);
        mView.getRedoList().add(evf);
        // Only the detail entry is logged here, not the whole EventFlowEntity.
        String str = gson.toJson(eventOne);
        Logger2.d("本次修改文本的操作：" + str);
    }
    /**
     * 记录修改时间的操作
     *
     * @param time     贴纸
     * @param operation 编辑类型
     * @param lastTimeInfo  老的时间对象
     */
    public void modifyTime(TimeNewSticker time, int operation, TimeStickerInfoEntity lastTimeInfo) {
        // The time info and the previous time info are deep-copied through gson, the same way as
        // in modifyShape.
        EventFlowForwardDetailEntity eventOne = new EventFlowForwardDetailEntity();
        eventOne.setId(time.getId());
        eventOne.setActionType(operation);
        eventOne.setLock(time.isLocked());
        eventOne.setWidth(time.getWidth());
        eventOne.setHeight(time.getHeight());
        eventOne.setPath(time.getPath());
        float[] map = new float[9];
        time.getMatrix().getValues(map);
        //记录当前对象
        eventOne.setTimeInfo(gson.fromJson( gson.toJson(time.getTimeStickerView().getInfo()),TimeStickerInfoEntity.class));
        //记录修改前的对象
        eventOne.setLastTimeInfo(gson.fromJson( gson.toJson(lastTimeInfo),TimeStickerInfoEntity.class));
        eventOne.setActionViewType(3);//时间

        List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntityList = new ArrayList<>();
        eventFlowForwardDetailEntityList.add(eventOne);
        // 记录具体信息
        EventFlowEntity evf = new EventFlowEntity();
        evf.setViewEvents(eventFlowForwardDetailEntityList);
        mView.getRedoList().add(evf);
        String str = gson.toJson(evf);
        Logger2.d("本次修改时间的操作：" + str);
    }


    /**
     * 记录修改时间的操作
     *
     * @param time     贴纸
     * @param operation 编辑类型
     * @param lastTimeInfo  老的时间对象
     */

    public void modifyTimeNew(TimeNewSticker time, int operation, TimeStickerInfoEntity lastTimeInfo) {
        // Records the same entry as modifyTime, with action view type 3. The only difference is
        // that the log line shows just the detail entry.
        EventFlowForwardDetailEntity eventOne = new EventFlowForwardDetailEntity();
        eventOne.setId(time.getId());
        eventOne.setActionType(operation);
        eventOne.setLock(time.isLocked());
        eventOne.setWidth(time.getWidth());
        eventOne.setHeight(time.getHeight());
        eventOne.setPath(time.getPath());
        float[] map = new float[9];
        time.getMatrix().getValues(map);
        //记录当前对象
        eventOne.setTimeInfo(gson.fromJson( gson.toJson(time.getTimeStickerView().getInfo()),TimeStickerInfoEntity.class));
        //记录修改前的对象
        eventOne.setLastTimeInfo(gson.fromJson( gson.toJson(lastTimeInfo),TimeStickerInfoEntity.class));
        eventOne.setActionViewType(3);//时间

        List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntityList = new ArrayList<>();
        eventFlowForwardDetailEntityList.add(eventOne);
        // 记录具体信息
        EventFlowEntity evf = new EventFlowEntity();
        evf.setViewEvents(eventFlowForwardDetailEntityList);
        mView.getRedoList().add(evf);
        String str = gson.toJson(eventOne);
        Logger2.d("本次修改时间的操作：" + str);
    }

    /**
     * 方向键移动贴纸
     */
    public void moveByTRBLBtn(int type) {
        // The matrix values are read before moveSticker runs, so editSticker receives the pre-move
        // position. Swapping the two steps would pass values that already include the move. For a
        // sticker type not listed below, originMap stays a fresh zero-filled array.
        Sticker sticker = mView.getExSticker().getCurrentSticker();
        if (sticker != null) {
            Matrix matrix = null;
            float[] originMap = new float[9];
            if(sticker instanceof CodeNewSticker){
                originMap = new float[9];
                matrix = ((CodeNewSticker) sticker).getMatrix();
                matrix.getValues(originMap);
            }else if(sticker instanceof DrawableSticker){
                originMap = new float[9];
                matrix = ((DrawableSticker) sticker).getMatrix();
                matrix.getValues(originMap);
            }else if(sticker instanceof TimeNewSticker){
                originMap = new float[9];
                matrix = ((TimeNewSticker) sticker).getMatrix();
                matrix.getValues(originMap);
            }else if(sticker instanceof ShapeSticker){
                originMap = new float[9];
                matrix = ((ShapeSticker) sticker).getMatrix();
                matrix.getValues(originMap);
            }else if(sticker instanceof TextNewSticker){
                originMap = new float[9];
                matrix = ((TextNewSticker) sticker).getMatrix();
                matrix.getValues(originMap);
            }

            mView.getExSticker().moveSticker(type);
            // Operation 4 marks this edit as a direction-key move.
            editSticker(sticker, 4, originMap);// 编辑贴纸

        }
    }


    public void notifyLabelView(Context mContext, NewLabelStrickerView labelView, LabelSize labelSize, float uiw, float uihh) {
        // A null labelSize leaves the canvas untouched.
        if (labelSize != null) {
            NewExNoScrollSticker exSticker = labelView.getmSticker();
            // 打印机实际宽度
            float paperW = PrintManager2.getInstance().getPaperWidth();
            float paperH = 0;
            int mType = AppHelper.getDeviceType(mContext);
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            // Device type 3 subtracts 7 when a device is known and large margins are on, and 2.5
            // otherwise. Other devices subtract 2.5 only when gap offset is enabled. For example,
            // size 40 gives (40-2.5)/10 = 3.75, or (40-7)/10 = 3.3 with a large margin.
            if(mType==3) {
                if (devInfo != null && PrintManager2.getInstance().useLargeMargin()) {
                    paperH = (float) (labelSize.getSize() - 7) / 10.0f;
                } else {
                    paperH = (float) (labelSize.getSize() - 2.5) / 10.0f;
                }
            }else{

                if(PrintManager2.getInstance().useGapOffset()) {
                    paperH = (float) (labelSize.getSize() - 2.5) / 10.0f;
                }else{
                    paperH = (float) (labelSize.getSize()) / 10.0f;
                }
            }
            float uiW = mContext.getResources().getDimension(R.dimen._345dp);
            float printW = PrintManager2.getInstance().getPrintWidth();
            //UI 与实际打印的宽度比例
            float sratio = uiW / printW;
            //纸宽与 4.8 的比例
            float lratio = paperW / 4.8f;
            // For example, uiW 690, printW 384, paperW 4.8 and paperH 3.75 give sratio 1.797 and
            // lratio 1. Then uiH = 690*3.75/4.8 - 20*1.797 = 539.06 - 35.94 = 503.1.
            float uiH = uiW * paperH / paperW - 20 * sratio * lratio;
            Logger2.d("uiW = " + uiW + "，paperW = " + paperW+"，paperH = " + paperH + "，printW = " + printW + "，scale = " + sratio+ "，scale2 = " + lratio + "，uiH = " + uiH);
            Logger2.d("画布高度：uiH = " + uiH + "，Math.round(uiH) = " + Math.round(uiH));
            // The cast requires exSticker to sit inside a LinearLayout, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) exSticker.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            exSticker.setLayoutParams(layoutParams);
            // The canvas size comes from uihh and uiw, not from uiH. The int cast drops the
            // fraction, so 503.9 becomes 503.
            exSticker.setViewHeight((int) uihh);
            exSticker.setViewWidth((int) uiw);
            setRadius(mContext, exSticker);
        }
    }

    public void onDealScanOrOcrClick(final Context mContext, boolean showCategory) {
        CustomLabelScanCallbackPopup customLabelScanCallbackPopup = new CustomLabelScanCallbackPopup(mContext, showCategory, new OnCodeSelectListener() {
            @Override
            public void onSelect(int which, Bitmap bitmap) {
                // 3 adds the recognised text as a sticker, and it is posted only when the stored
                // text is non-empty. 2 adds a QR code. Any other value adds a bar code.
                if(which == 3){
                    //文字识别并添加
                    String reTxt = PreferenceStore.getStringWithDefault(mContext,"KEY_NAME_LABEL_SCAN_CALLBACK_TXT","");
                    if(!TextUtils.isEmpty(reTxt)){
                        EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_OCR_TXT_ADD_2_STICKER",reTxt));
                    }
                }else if(which == 2){
                    //添加二维码
                    EventBus.getDefault().post(new MessageEvent("QR_CODE",true));
                }else{
                    //一维码添加
                    EventBus.getDefault().post(new MessageEvent("BAR_CODE",true));
                }
            }
        });

        new PopupKit.PopupBuilder(mContext)
                .hasShadowBackground(false)
                .enableDrag(false)
                .asCustom(customLabelScanCallbackPopup)
                .show();
    }

    @Override
    public void onGsonBuilderCreate() {
        // HTML escaping is off, so characters such as < > & = ' stay literal in the deep copies
        // and in the log output.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();//禁止转义html标签
    }

    /**
     * 修改二维码或条形码
     */
    public void onModifyCodeClick(Context mContext, boolean isQRCode, int addType, int levelIndex, int smallDotSize, int color, String code) {
        // The QR branch calls code.startsWith, so code must not be null when isQRCode is true. A
        // code beginning with "http" picks one init value and anything else picks the other. In
        // the bar code branch, addType 1, 2, 4, 14, 6, 7 and 8 are mapped to fixed values. Any
        // other addType reaches CustomCodePopup unchanged.
        int initType = addType;
        if (isQRCode) {
            initType = code.startsWith("http") ? 2131364558 : 2131364513;
        } else {
            switch (initType) {
                case 1:
                    initType = 2131366521;
                    break;
                case 2:
                    initType = 2131366525;
                    break;
                case 4:
                    initType = 2131366523;
                    break;
                case 14:
                    initType = 2131367780;
                    break;
                case 6:
                    initType = 2131366796;
                    break;
                case 7:
                    initType = 2131366794;
                    break;
                case 8:
                    initType = 2131366971;
                    break;
            }
        }

        CustomCodePopup customCodePopup = new CustomCodePopup(mContext, isQRCode, initType, levelIndex, smallDotSize, color, code, new OnCodeSelectListener() {
            @Override
            public void onSelect(int addType, Bitmap bitmap) {
                // This callback ignores its addType and bitmap arguments. The new text always
                // comes from the stored scan result, which defaults to "". Nothing happens unless
                // the current sticker is a CodeNewSticker.
                NewExNoScrollSticker exSticker = mView.getExSticker();
                if (exSticker != null) {
                    Sticker sticker = exSticker.getCurrentSticker();
                    if (sticker != null && sticker instanceof CodeNewSticker) {
                        CodeNewSticker mCurrentSticker = (CodeNewSticker)sticker;


                        String rcv = PreferenceStore.getStringWithDefault(mContext, "KEY_NAME_LABEL_SCAN_CALLBACK_TXT","");
                        //取出对应的值
                        CodeNewStickerView codeNewStickerView = mCurrentSticker.getCodeNewStickerView();
                        TemplateUrl.ControlInfosDTO controlInfosDTO = codeNewStickerView.getControlInfosDTO();
                        TemplateUrl.DataDTO.ContentDTO contentDTO = codeNewStickerView.getContentDTO();
                        // The new template (controlInfosDTO) wins when both DTOs are present. If
                        // both are null, nothing is written, but the edit is still recorded and
                        // the view is still refreshed.
                        if(isQRCode){
                            // The stored QR format defaults to 11 and the bar code format to 4
                            // when nothing is saved.
                            int type = PreferenceStore.getInt(mContext, "KEY_NAME_LABEL_QRCODE_FORMAT",11);
                            if(controlInfosDTO!=null){
                                //新模板
                                TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = controlInfosDTO.getQRCodeInfo();
                                qrCodeInfo.setText(rcv);
                                qrCodeInfo.setQRCodeType(CodeHelper.getInstance().barcodeFormatName(type));
                                controlInfosDTO.setQRCodeInfo(qrCodeInfo);
                                codeNewStickerView.setControlInfosDTO(controlInfosDTO);
                            }else if(contentDTO!=null){
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData = contentDTO.getMetaData();
                                metaData.setQrcodeInfo(rcv);
                                metaData.setQrCodeType(CodeHelper.getInstance().barcodeFormatName(type));
                                contentDTO.setMetaData(metaData);
                                codeNewStickerView.setContentDTO(contentDTO);
                            }

                        }else{
                            int type = PreferenceStore.getInt(mContext, "KEY_NAME_LABEL_BARCODE_FORMAT",4);
                            if(controlInfosDTO!=null){
                                //新模板
                                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = controlInfosDTO.getTextInfo();
                                textInfoDTO.setText(rcv);
                                controlInfosDTO.setTextInfo(textInfoDTO);
                                TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = controlInfosDTO.getBarCodeInfo();
                                barCodeInfoDTO.setBarcodeType(CodeHelper.getInstance().barcodeFormatName(type));
                                controlInfosDTO.setBarCodeInfo(barCodeInfoDTO);
                                codeNewStickerView.setControlInfosDTO(controlInfosDTO);
                            }else if(contentDTO!=null){//老模板
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData = contentDTO.getMetaData();
                                metaData.setQrcodeInfo(rcv);
                                metaData.setQrCodeType(CodeHelper.getInstance().barcodeFormatName(type));
                                contentDTO.setMetaData(metaData);
                                codeNewStickerView.setContentDTO(contentDTO);
                            }
                        }
                        //记录本次修改
                        modifyCode(mCurrentSticker,5);
                        mView.getExSticker().refresh();
                    }
                }
            }
        });

        new PopupKit.PopupBuilder(mContext)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        super.onDismiss(basePopupView);
                        // A failure while hiding the keyboard is caught and printed, so closing
                        // the popup never throws.
                        try {
                            AppHelper.hideKeyboard(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .moveUpToKeyboard(false)
                .hideKeyboardOnTouchOutside(true)
                .asCustom(customCodePopup)
                .show();
    }
}
