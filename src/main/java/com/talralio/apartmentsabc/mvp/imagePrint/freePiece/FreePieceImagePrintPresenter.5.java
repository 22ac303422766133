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
import com.google.gson.Gson;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.ShapeStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;

import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;

/**
 * Presenter for the free-piece print screen. It replays recorded event flows onto the view's
 * stickers to undo edits.
 */
public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {

    /**
     * Used both to log entries and to copy stored snapshots through a JSON round trip.
     */
    private Gson gson;

    /**
     * Undoes one step. The newest entry is taken from the end of the redo list, moved to the undo
     * list, and each of its view events is replayed onto the view's sticker container in recorded
     * order.
     */
    public void doUndo(Context context) {
        try {
            // An empty list only shows a toast; the finally block still posts the menu event.
            if (mView.getRedoList().isEmpty()) {
                ToastUtils.show("没有更多撤回数据");
                return;
            }
            //获取最后一次恢复的数据
            EventFlowEntity eventFlowEntity = mView.getRedoList().remove(mView.getRedoList().size() - 1);
            //添加到撤销列表中
            mView.getUndoList().add(eventFlowEntity);
            // The entry is moved to the undo list before any of its events are replayed, so if a
            // later step throws, the entry stays there with only some of its events applied.
            Logger2.d("剩余撤销操作的数据：" + mView.getRedoList().size() + "，本次撤销操作的数据：" + gson.toJson(eventFlowEntity));
            //进行数据的撤回
            for (int j = 0; j < eventFlowEntity.getViewEvents().size(); j++) {
                EventFlowForwardDetailEntity eventFlowForwardDetailEntity = eventFlowEntity.getViewEvents().get(j);
                // Action type 1 rebuilds a sticker from the stored snapshot and places it with the
                // recorded matrix. Every other type (2 delete, 3 scale, 4 rotate, 5 data) acts on
                // an existing sticker found by id, and does nothing if no sticker has that id.
                if (eventFlowForwardDetailEntity.getUnDoActionType() == 1) {
                    Matrix undoMatrix = new Matrix();
                    // Unlike the scale and rotate path below, there is no fallback here. setValues
                    // reads nine floats, so a null or shorter array throws, and the catch below
                    // then drops the rest of this entry.
                    undoMatrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                    if (eventFlowForwardDetailEntity.getActionViewType() == 1) {
                        // The JSON round trip builds a fresh object, so the edits below never
                        // touch the snapshot held in the history entry. Gson turns a null infoDTO
                        // into "null" and back into null, which selects the old content form
                        // below.
                        TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                        if (controlInfosDTO != null) {
                            //控件
                            if ("qrcode".equalsIgnoreCase(controlInfosDTO.getType())) {
                                TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = controlInfosDTO.getQRCodeInfo();
                                // An empty "last" value keeps the current one; otherwise the
                                // previous text and type are restored.
                                qrCodeInfo.setText(qrCodeInfo.getLastText().isEmpty() ? qrCodeInfo.getText() : qrCodeInfo.getLastText());
                                qrCodeInfo.setQRCodeType(qrCodeInfo.getLastQRCodeType().isEmpty() ? qrCodeInfo.getQRCodeType() : qrCodeInfo.getLastQRCodeType());
                            } else {
                                // Any type other than "qrcode", in any letter case, is treated as
                                // a barcode.
                                TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfo = controlInfosDTO.getBarCodeInfo();
                                barCodeInfo.setBarcodeType(barCodeInfo.getLastBarcodeType().isEmpty() ? barCodeInfo.getBarcodeType() : barCodeInfo.getLastBarcodeType());
                            }
                            mView.getExSticker().addCodeNewSticker(context, controlInfosDTO, eventFlowForwardDetailEntity.getHeight(), 0, 0, eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        } else {
                            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData = contentDTO.getMetaData();
                            metaData.setQrCodeType(metaData.getLastQrCodeType().isEmpty() ? metaData.getQrCodeType() : metaData.getLastQrCodeType());
                            metaData.setQrcodeInfo(metaData.getLastQrcodeInfo().isEmpty() ? metaData.getQrcodeInfo() : metaData.getLastQrcodeInfo());
                            mView.getExSticker().addCodeNewSticker(context, contentDTO, eventFlowForwardDetailEntity.getHeight(), 0, 0, eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        }
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 2) {
                        // Image stickers are rebuilt from the stored image url, path and matrix,
                        // and their width is passed separately when they are re-added.
                        DrawableSticker drawableSticker = new DrawableSticker(context, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getImageUrl(), eventFlowForwardDetailEntity.getPath(), eventFlowForwardDetailEntity.getId(), undoMatrix);
                        mView.getExSticker().redoStickerWithHeight(drawableSticker, eventFlowForwardDetailEntity.getWidth());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 3) {
                        // Time and shape stickers are rebuilt from copies of the stored info, so
                        // later edits do not reach the history entry.
                        mView.getExSticker().addTimeSticker(null, gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getTimeInfo()), TimeStickerInfoEntity.class), eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 4) {
                        mView.getExSticker().addShapeSticker(null, gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getShapeInfo()), ShapeStickerInfoEntity.class), eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 5) {
                        if (eventFlowForwardDetailEntity.getTextInfo() != null) {
                            // The last text info, when present, takes priority over the current
                            // one.
                            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTextInfo() == null ? eventFlowForwardDetailEntity.getTextInfo() : eventFlowForwardDetailEntity.getLastTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
                            textInfo.setText(textInfo.getLastTextStr().isEmpty() ? textInfo.getText() : textInfo.getLastTextStr());
                            mView.getExSticker().addTextNewSticker(textInfo, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        } else {
                            // Both branches are cast to Object so the conditional can pick between
                            // two unrelated types. Gson then serializes by the runtime class. The
                            // fallback is the last text info, not the text info, which is null on
                            // this path.
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastOldInfoDTO() == null ? (Object) eventFlowForwardDetailEntity.getLastTextInfo() : (Object) eventFlowForwardDetailEntity.getLastOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
                            textInfo.setTextContent(textInfo.getLastTextStr().isEmpty() ? textInfo.getTextContent() : textInfo.getLastTextStr());
                            mView.getExSticker().addTextNewSticker(textInfo, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        }
                    }
                } else {
                    // This uses continue rather than return, so an empty sticker list skips only
                    // this event. Later events in the same entry still run, including type 1
                    // events that recreate stickers.
                    if (mView == null || mView.getExSticker() == null || mView.getExSticker().getStickers() == null || mView.getExSticker().getStickers().isEmpty()) {
                        continue;
                    }
                    // Removing a sticker inside this loop shifts the later ones down by one, and
                    // the index still advances, so the sticker right after a removed one is not
                    // checked against this event.
                    for (int i = 0; i < mView.getExSticker().getStickers().size(); i++) {
                        Sticker sticker = mView.getExSticker().getStickers().get(i);
                        // Selection is cleared before any sticker is changed.
                        mView.getExSticker().setSelect(false);
                        if (sticker instanceof CodeNewSticker) {
                            CodeNewSticker codeNewSticker = (CodeNewSticker) sticker;
                            if (eventFlowForwardDetailEntity.getId() == codeNewSticker.getId()) {
                                //2删除；3缩放；4旋转;5修改数据；
                                if (eventFlowForwardDetailEntity.getUnDoActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(sticker);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 3 || eventFlowForwardDetailEntity.getUnDoActionType() == 4) {
                                    //处理控件缩放，旋转的撤销
                                    Matrix matrix = new Matrix();
                                    // A missing value, or one not exactly nine long, leaves the
                                    // matrix at identity, so the sticker loses its scale, rotation
                                    // and offset instead of keeping its current ones.
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    codeNewSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    //处理控件修改数据
                                    CodeNewStickerView codeNewStickerView = codeNewSticker.getCodeNewStickerView();
                                    // Type 5 on a code sticker restores from the event's stored
                                    // info, not from a "last" copy. A null infoDTO falls back to
                                    // the old content form.
                                    TemplateUrl.ControlInfosDTO codeControl = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                                    if (codeControl != null) {
                                        //控件
                                        if ("qrcode".equalsIgnoreCase(codeControl.getType())) {
                                            TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = codeControl.getQRCodeInfo();
                                            qrCodeInfo.setText(qrCodeInfo.getText());
                                            qrCodeInfo.setQRCodeType(qrCodeInfo.getQRCodeType());
                                        } else {
                                            TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfo = codeControl.getBarCodeInfo();
                                            barCodeInfo.setBarcodeType(barCodeInfo.getBarcodeType());
                                        }
                                        codeNewStickerView.setControlInfosDTO(codeControl);
                                    } else {
                                        TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData = contentDTO.getMetaData();
                                        metaData.setQrCodeType(metaData.getQrCodeType());
                                        metaData.setQrcodeInfo(metaData.getQrcodeInfo());
                                        codeNewStickerView.setContentDTO(contentDTO);
                                    }
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (sticker instanceof DrawableSticker) {
                            DrawableSticker drawableSticker = (DrawableSticker) sticker;
                            if (eventFlowForwardDetailEntity.getId() == drawableSticker.getId()) {
                                if (eventFlowForwardDetailEntity.getUnDoActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(drawableSticker);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 3 || eventFlowForwardDetailEntity.getUnDoActionType() == 4) {
                                    //2删除；3缩放；4旋转;5修改数据；
                                    Matrix matrix = new Matrix();
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    drawableSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    // For image stickers a data change restores only the path.
                                    drawableSticker.setPath(eventFlowForwardDetailEntity.getPath());
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (sticker instanceof TimeNewSticker) {
                            TimeNewSticker timeNewSticker = (TimeNewSticker) sticker;
                            if (eventFlowForwardDetailEntity.getId() == timeNewSticker.getId()) {
                                if (eventFlowForwardDetailEntity.getUnDoActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(timeNewSticker);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 3 || eventFlowForwardDetailEntity.getUnDoActionType() == 4) {
                                    //2删除；3缩放；4旋转;5修改数据；
                                    Matrix matrix = new Matrix();
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    timeNewSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    // Time stickers restore both the path and the previous time
                                    // settings.
                                    timeNewSticker.setPath(eventFlowForwardDetailEntity.getPath());
                                    TimeNewStickerView timeStickerView = timeNewSticker.getTimeStickerView();
                                    timeStickerView.setInfo(gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTimeInfo()), TimeStickerInfoEntity.class));
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (sticker instanceof ShapeSticker) {
                            ShapeSticker shapeSticker = (ShapeSticker) sticker;
                            if (eventFlowForwardDetailEntity.getId() == shapeSticker.getId()) {
                                //2删除；3缩放；4旋转;5修改数据；
                                if (eventFlowForwardDetailEntity.getUnDoActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(shapeSticker);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 3 || eventFlowForwardDetailEntity.getUnDoActionType() == 4) {
                                    Matrix matrix = new Matrix();
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    shapeSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    // Shape stickers restore both the path and the previous shape
                                    // settings.
                                    shapeSticker.setPath(eventFlowForwardDetailEntity.getPath());
                                    ShapeStickerView shapeStickerView = shapeSticker.getShapeStickerView();
                                    shapeStickerView.setInfo(gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastShapeInfo()), ShapeStickerInfoEntity.class));
                                    mView.getExSticker().refresh();
                                }
                            }
                        } else if (sticker instanceof TextNewSticker) {
                            TextNewSticker textNewSticker = (TextNewSticker) sticker;
                            if (eventFlowForwardDetailEntity.getId() == textNewSticker.getId()) {
                                //2删除；3缩放；4旋转;5修改数据；
                                if (eventFlowForwardDetailEntity.getUnDoActionType() == 2) {
                                    mView.getExSticker().getStickers().remove(textNewSticker);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 3 || eventFlowForwardDetailEntity.getUnDoActionType() == 4) {
                                    Matrix matrix = new Matrix();
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    textNewSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    // A null last text info becomes null after the round trip,
                                    // which selects the old-style text info below.
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
                                    if (textInfo != null) {
                                        // Here the text is always replaced by lastTextStr, even
                                        // when it is empty. The rebuild path above keeps the
                                        // current text in that case.
                                        textInfo.setText(textInfo.getLastTextStr());
                                        textNewSticker.getTextNewStickerView().setTextInfoDTO(textInfo);
                                    } else {
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textOldInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTextOldInfo()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
                                        textOldInfo.setTextContent(textOldInfo.getLastTextStr());
                                        textNewSticker.getTextNewStickerView().setTextOldInfoDTO(textOldInfo);
                                    }
                                    mView.getExSticker().refresh();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed. The entry has already moved to the undo list, and the
            // stickers keep whatever changes ran before the failure.
            e.printStackTrace();
        } finally {
            //延迟通知菜单刷新状态
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs from finally, so the menu is notified 200 ms later even after the
                    // empty-list return or a caught exception.
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -2));
                }
            }, 200);
        }
    }
}
