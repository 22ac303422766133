package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import unnamed.TempFileUtils;
import unnamed.DraftRepository;
import unnamed.Logger2;

public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {

    private Gson gson;

    /**
     * Serialises the current stickers into template JSON, writes a thumbnail of boundaryLayout,
     * then updates or inserts the draft. The listener gets the draft id and a success flag once.
     */
    private void saveDraftInBackground(final long draftId, final String draftName, final LinearLayout boundaryLayout, final OnCustomItemClickListener listener) {
        // This is the id reported to the listener. After an insert it is replaced by the new
        // record's id.
        long draftIdTemp = draftId;
        try {
            ImageFreePieceTempDbEntity image = null;
            // The creation time is kept from the stored draft only when draftId is positive and
            // the record exists; otherwise it is now, in milliseconds. The lookup also assigns
            // image, which decides between update and insert below.
            long createTime = draftId > 0 ? (image = DraftRepository.getInstance().getById(draftId)) != null ? image.getCreateTime() : System.currentTimeMillis() : System.currentTimeMillis();
            boolean isUpdate = image != null;//草稿是否存在
            if (image == null) {
                image = new ImageFreePieceTempDbEntity();
            }

            // For a new draft this is the passed id, which may be 0 or an id with no stored
            // record.
            image.setId(draftId);
            // An empty or null name gets a default name.
            image.setName(TextUtils.isEmpty(draftName) ? "新建图片" : draftName);
            image.setTemplateJsonVersion(1);
            // The existing template is reused so fields not overwritten below keep their stored
            // values. Missing or unparseable JSON starts from an empty TemplateUrl.
            String templateJson = image.getTemplateJsonInfo();
            TemplateUrl templateUrl;
            if (!TextUtils.isEmpty(templateJson)) {
                try {
                    templateUrl = gson.fromJson(templateJson, TemplateUrl.class);
                } catch (Exception e) {
                    templateUrl = new TemplateUrl();
                    e.printStackTrace();
                }
            } else {
                templateUrl = new TemplateUrl();
            }

            templateUrl.setVersion("1");
            templateUrl.setNewVersion(true);
            templateUrl.setLabelName(image.getName());
            templateUrl.setPaperType(mView.getLabelPaperType());
            templateUrl.setDpi(200);
            templateUrl.setLabelWidth(mView.getMaxHorizontalNum());
            templateUrl.setLabelHeight(mView.getMaxVerticalNum());
            templateUrl.setPrintDirection(0);
            templateUrl.setBackgroundImageUrl(mView.getBackgroundImageUrl());
            templateUrl.setBackgroundImageId("");
            templateUrl.setPreviewImageUrl(mView.getBackgroundImageUrl());
            templateUrl.setPreviewImageId("");
            // This appends to the list carried over from the stored template. The list is not
            // cleared first.
            List<String> adaptDevices = templateUrl.getAdaptDevices();
            adaptDevices.add("A6");
            adaptDevices.add("A9");
            adaptDevices.add("A8");
            adaptDevices.add("A3");
            adaptDevices.add("A2");
            adaptDevices.add("Q7");
            templateUrl.setAdaptDevices(adaptDevices);
            // This is in seconds, not milliseconds. It is used for the save timestamp and for both
            // the create and update times below.
            long timestamp = System.currentTimeMillis() / 1000;
            templateUrl.setSaveTimestamp(timestamp);
            templateUrl.setThermalPrinter(true);
            templateUrl.setLabelDirection(true);
            // The two zero margins are appended to the stored list in the same way, without
            // clearing it.
            List<Integer> pageMargins = templateUrl.getPageMargins();
            pageMargins.add(0);
            pageMargins.add(0);
            templateUrl.setPageMargins(pageMargins);

            List<TemplateUrl.ControlInfosDTO> controlInfos = new ArrayList<>();
            // This list is never filled. Data content is written as an empty list, and every
            // sticker goes into controlInfos.
            ArrayList<TemplateUrl.DataDTO.ContentDTO> contents = new ArrayList<>();
            ArrayList<Sticker> stickers = mView.getExSticker().getStickers();
            TemplateUrl.DataDTO dataDTO = new TemplateUrl.DataDTO();


            // Control order follows sticker order. Stickers of any other type are skipped.
            for (Sticker sticker : stickers) {
                TemplateUrl.ControlInfosDTO controlInfosDTO = new TemplateUrl.ControlInfosDTO();
                if (sticker instanceof TextNewSticker) {
                    TextNewSticker textNewSticker = (TextNewSticker) sticker;
                    controlInfosDTO.setType("text_location");

                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    textNewSticker.getMatrix().getValues(matrixValues);
                    Logger2.debug("matrixValues = " + Arrays.toString(matrixValues));
                    // Translation is truncated to whole pixels.
                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle1 = (int) textNewSticker.getMatrixAngle4NewLabel(textNewSticker.getMatrix());
                    // At a multiple of 180 degrees the scale sits in MSCALE_X (cos times scale),
                    // and at 90 or 270 it sits in MSKEW_X (minus sin times scale), so abs gives
                    // the plain scale at right angles. For example, scale 1.5 turned 90 degrees
                    // gives MSCALE_X near 0 and MSKEW_X -1.5, so the ratio is 1.5. The angle is
                    // truncated to int before the test, so 179.6 counts as 179 and reads MSKEW_X.
                    location.setRatio(Math.abs(angle1 % 180 == 0 ? matrixValues[Matrix.MSCALE_X] : matrixValues[Matrix.MSKEW_X]));
                    float width = textNewSticker.getWidth();
                    float height = textNewSticker.getHeight();

                    location.setWidth(width);
                    location.setHeight(height);
                    location.setRotateAngle(angle1);

                    controlInfosDTO.setLocation(location);
                    //开始处理数据
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
                    TemplateUrl.ControlInfosDTO.TextInfoDTO newTextInfoDto = textNewSticker.getTextNewStickerView().getTextInfoDTO();
                    // A null new-style info means the sticker came from old data. Its fields are
                    // mapped from the old DTO, and options the old DTO lacks are set to zero,
                    // empty or false.
                    if (newTextInfoDto == null) {
                        //针对旧数据
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDto = textNewSticker.getTextNewStickerView().getTextOldInfoDTO();
                        textInfoDTO.setText(oldTextInfoDto.getTextContent());
                        textInfoDTO.setLastTextStr(oldTextInfoDto.getLastTextStr());
                        textInfoDTO.setFontID(oldTextInfoDto.getFontId());
                        textInfoDTO.setFontName("");
                        textInfoDTO.setFontSize(oldTextInfoDto.getFontSize());
                        try {
                            // A non-numeric font size leaves the int size unset but keeps the
                            // string.
                            textInfoDTO.setFontIntSize(Integer.parseInt(oldTextInfoDto.getFontSize()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String fontAli = oldTextInfoDto.getFontAli();
                        try {
                            // A numeric alignment is taken as it is. Otherwise "Left" or "Right",
                            // in any case, map to Gravity. Anything else, null included, falls
                            // back to centre.
                            int parseAlign = Integer.parseInt(fontAli);
                            textInfoDTO.setAligment(parseAlign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if ("Left".equalsIgnoreCase(fontAli)) {
                                textInfoDTO.setAligment(Gravity.LEFT);
                            } else if ("Right".equalsIgnoreCase(fontAli)) {
                                textInfoDTO.setAligment(Gravity.RIGHT);
                            } else {
                                textInfoDTO.setAligment(Gravity.CENTER);
                            }
                        }
                        textInfoDTO.setBold(oldTextInfoDto.getBold());
                        textInfoDTO.setItalic(oldTextInfoDto.getItalic());
                        textInfoDTO.setUnderline(oldTextInfoDto.getUnderLine());
                        textInfoDTO.setStrikethrough(oldTextInfoDto.getDeleteLine());

                        textInfoDTO.setLeading(0);
                        textInfoDTO.setKerning(oldTextInfoDto.getFontSpacing());
                        textInfoDTO.setLineSpace(oldTextInfoDto.getLineSpacing());

                        textInfoDTO.setAutoAddNumber(0);
                        textInfoDTO.setAutoAddCount(0);
                        textInfoDTO.setTimeType(0);
                        textInfoDTO.setDateFormat("");
                        textInfoDTO.setTimeFormat("");
                        textInfoDTO.setBlackBackground(false);
                        textInfoDTO.setbFixedText(false);
                    } else {
                        textInfoDTO = newTextInfoDto;
                    }

                    controlInfosDTO.setTextInfo(textInfoDTO);

                    controlInfos.add(controlInfosDTO);
                } else if (sticker instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    controlInfosDTO.setType("drawable_location");
                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    drawableSticker.getMatrix().getValues(matrixValues);
                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle1 = (int) drawableSticker.getMatrixAngle4NewLabel(drawableSticker.getMatrix());
                    location.setRatio(Math.abs(angle1 % 180 == 0 ? matrixValues[Matrix.MSCALE_X] : matrixValues[Matrix.MSKEW_X]));
                    float width = drawableSticker.getWidth();
                    float height = drawableSticker.getHeight();

                    location.setWidth(width);
                    location.setHeight(height);
                    location.setRotateAngle(angle1);
                    controlInfosDTO.setLocation(location);
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
                    // Drawables reuse the text info: text holds the local path and lastTextStr
                    // holds the image URL.
                    textInfoDTO.setText(drawableSticker.getPath());
                    textInfoDTO.setLastTextStr(drawableSticker.getImageUrl());
                    controlInfosDTO.setTextInfo(textInfoDTO);
                    controlInfos.add(controlInfosDTO);
                } else if (sticker instanceof TimeNewSticker) {
                    TimeNewSticker timeNewSticker = (TimeNewSticker) sticker;
                    controlInfosDTO.setType("time_location");

                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    timeNewSticker.getMatrix().getValues(matrixValues);
                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle1 = (int) timeNewSticker.getMatrixAngle4NewLabel(timeNewSticker.getMatrix());
                    location.setRatio(Math.abs(angle1 % 180 == 0 ? matrixValues[Matrix.MSCALE_X] : matrixValues[Matrix.MSKEW_X]));
                    float width = timeNewSticker.getWidth();
                    float height = timeNewSticker.getHeight();

                    location.setWidth(width);
                    location.setHeight(height);
                    location.setRotateAngle(angle1);

                    controlInfosDTO.setLocation(location);
                    TimeNewStickerView timeStickerView = timeNewSticker.getTimeStickerView();
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
                    textInfoDTO.setText(getTimeDefaultStr(timeStickerView));
                    textInfoDTO.setFontID(timeStickerView.getTextTypefaceId());
                    String fontName = "";
                    textInfoDTO.setFontName(fontName);
                    textInfoDTO.setFontSize(String.valueOf(timeStickerView.getTextSize()));
                    textInfoDTO.setFontIntSize(timeStickerView.getTextSize());
                    textInfoDTO.setAligment(timeStickerView.getTextGravity());
                    textInfoDTO.setBold(timeStickerView.isTextBold());
                    // The view stores italic as an int, and any nonzero value means italic.
                    textInfoDTO.setItalic(timeStickerView.getTextItalic() != 0);
                    textInfoDTO.setUnderline(timeStickerView.isTextUnderline());
                    textInfoDTO.setStrikethrough(timeStickerView.isStrikeThruText());
                    textInfoDTO.setLeading(0);
                    textInfoDTO.setKerning(timeStickerView.getTextLetterSpace());
                    textInfoDTO.setLineSpace(timeStickerView.getTextLineSpace());
                    textInfoDTO.setAutoAddNumber(0);
                    textInfoDTO.setAutoAddCount(0);
                    textInfoDTO.setTimeType(timeStickerView.getTimeType());
                    textInfoDTO.setDateFormat(timeStickerView.getDateFormat());
                    textInfoDTO.setTimeFormat(timeStickerView.getTimeFormat());
                    textInfoDTO.setBlackBackground(false);
                    textInfoDTO.setbFixedText(false);
                    controlInfosDTO.setTextInfo(textInfoDTO);

                    controlInfos.add(controlInfosDTO);
                } else if (sticker instanceof CodeNewSticker) {//如果是二码的话
                    CodeNewSticker newSticker = (CodeNewSticker) sticker;
                    CodeNewStickerView stickerView = newSticker.getCodeNewStickerView();
                    TemplateUrl.ControlInfosDTO newControlInfosDTO = stickerView.getControlInfosDTO();
                    //处理位置信息
                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    newSticker.getMatrix().getValues(matrixValues);
                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle1 = (int) newSticker.getMatrixAngle4NewLabel(newSticker.getMatrix());
                    location.setRatio(Math.abs(angle1 % 180 == 0 ? matrixValues[Matrix.MSCALE_X] : matrixValues[Matrix.MSKEW_X]));
                    location.setRotateAngle(angle1);
                    controlInfosDTO.setLocation(location);

                    if (newControlInfosDTO != null) {//有新的控件信息时直接使用
                        String type = newControlInfosDTO.getType();
                        // Every control type ends in "_location", matching the fixed text,
                        // drawable, time and shape types. A null type throws and the save reports
                        // failure.
                        if (!type.endsWith("_location")) {
                            type = type + "_location";
                        }
                        controlInfosDTO.setType(type);
                        controlInfosDTO.setQRCodeInfo(newControlInfosDTO.getQRCodeInfo());
                        controlInfosDTO.setBarCodeInfo(newControlInfosDTO.getBarCodeInfo());
                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = newControlInfosDTO.getTextInfo();

                        location.setWidth(newSticker.getWidth());
                        // For barcodes, both type spellings are matched. The stored height leaves
                        // out the text band: twice getFontHeight for the text size. For example, a
                        // sticker 120 high with a font height of 14 is stored as 92. A null
                        // textInfo throws here and the save reports failure.
                        if (((type.contains("barCode")) || type.contains("barcode"))) {
                            location.setHeight(newSticker.getHeight() - getFontHeight(textInfo.getFontIntSize()) * 2);
                        } else {
                            location.setHeight(newSticker.getHeight());
                        }
                        controlInfosDTO.setTextInfo(textInfo);

                    } else {//如果新的信息没有就使用旧的
                        // Without new control info only the barcode type, text content and font
                        // size carry over. QR info is not set.
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaDataDTO = stickerView.getContentDTO().getMetaData();
                        String type = metaDataDTO.getType();
                        location.setWidth(newSticker.getWidth());
                        location.setHeight(newSticker.getHeight());
                        if (!type.endsWith("_location")) {
                            type = type + "_location";
                        }
                        controlInfosDTO.setType(type);
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDto = metaDataDTO.getTextInfo();
                        TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = new TemplateUrl.ControlInfosDTO.BarCodeInfoDTO();
                        barCodeInfoDTO.setBarcodeType(metaDataDTO.getQrCodeType());
                        controlInfosDTO.setBarCodeInfo(barCodeInfoDTO);
                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
                        textInfoDTO.setText(oldTextInfoDto.getTextContent());
                        textInfoDTO.setFontSize(oldTextInfoDto.getFontSize());
                        controlInfosDTO.setTextInfo(textInfoDTO);
                    }

                    controlInfos.add(controlInfosDTO);
                } else if (sticker instanceof ShapeSticker) {
                    ShapeSticker shapeSticker = (ShapeSticker) sticker;
                    controlInfosDTO.setType("shape_location");
                    //处理位置信息
                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    shapeSticker.getMatrix().getValues(matrixValues);

                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle = (int) shapeSticker.getMatrixAngle4NewLabel(shapeSticker.getMatrix());
                    location.setRatio(Math.abs(angle % 180 == 0 ? matrixValues[Matrix.MSCALE_X] : matrixValues[Matrix.MSKEW_X]));
                    location.setWidth(shapeSticker.getWidth());
                    location.setHeight(shapeSticker.getHeight());
                    location.setRotateAngle(angle);
                    controlInfosDTO.setLocation(location);

                    controlInfosDTO.setShapeInfo(shapeSticker.getShapeInfoEntity());

                    controlInfos.add(controlInfosDTO);
                }
            }
            dataDTO.setContent(contents);

            templateUrl.setData(dataDTO);
            templateUrl.setControlInfos(controlInfos);

            String newTemplateJson = new GsonBuilder().disableHtmlEscaping().create().toJson(templateUrl);

            image.setTemplateJsonInfo(newTemplateJson);
            // Width and height are stored as strings in the record and as numbers in the template.
            image.setWidth(mView.getMaxHorizontalNum() + "");
            image.setHeight(mView.getMaxVerticalNum() + "");
            image.setPrintDirection(0);
            image.setPaperTypeId(mView.getLabelPaperType());
            image.setAdaptationSns("M8-BK,M110,M8,M210,M3,M120");

            String tempThumbUrl = "";//预览图地址
            image.setThumbUrl(tempThumbUrl);

            image.setCreateTime(timestamp);
            image.setUpdateTime(timestamp);

            Bitmap screenShotBitmap = ImageUtils.captureView(boundaryLayout);
            if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
                // The file name comes from createTime, which is the stored creation time for an
                // existing draft. It is saved as JPEG.
                File file = TempFileUtils.createPngFileByDate(createTime);
                ImageUtils.saveBitmapToFile(screenShotBitmap, file, Bitmap.CompressFormat.JPEG, false);
                // The thumbnail path stays empty unless the capture succeeded and the file was
                // written.
                if (file.exists()) {
                    image.setThumbUrl(file.getPath());
                }
            }

            if (isUpdate) {
                DraftRepository.getInstance().update(image);
            } else {
                DraftRepository.getInstance().save(image);
                // The new record's id is taken as the latest draft after the save. If none is
                // found, the passed id is reported.
                ImageFreePieceTempDbEntity latest = DraftRepository.getInstance().getLatest();
                if (latest != null) {
                    draftIdTemp = latest.getId();
                }
            }

            // The unsaved-changes flag is cleared only after the record was written, since any
            // throw above skips this line.
            mView.getExSticker().setNeedSave(false);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onCustomItemClick((int) draftIdTemp, false);
            return;
        } catch (Throwable t) {
            listener.onCustomItemClick((int) draftIdTemp, false);
            throw t;
        }
        listener.onCustomItemClick((int) draftIdTemp, true);
    }
}
