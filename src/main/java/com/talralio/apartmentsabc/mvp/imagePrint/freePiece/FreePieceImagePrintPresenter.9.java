package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.mvp.view.sticker.NewLabelStrickerView;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.SoftKeyBoardListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.google.gson.Gson;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PrintBitmapCache;
import unnamed.PreferenceStore;
import unnamed.TtfDbManager;

/**
 * Presenter for the free-piece image print screen. It records cleared stickers in the view's redo
 * list, renders pages and routes them to A4 or label printing, sets the label size and downloads
 * fonts.
 */
public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View> implements FreePieceImagePrintContract.Presenter {
    /**
     * Used to copy sticker state by writing it to JSON and parsing it back.
     */
    private Gson gson;

    /**
     * Records the state of every sticker on the view, then removes all of them.
     */
    public void removeAllStickers() {

        List<EventFlowForwardDetailEntity> stickerInfosDTOList = new ArrayList<>();
        boolean needRec = false;
        if (mView != null && mView.getExSticker() != null && mView.getExSticker().getStickers() != null && !mView.getExSticker().getStickers().isEmpty()) {
            Sticker sticker = null;
            for (int i = 0; i < mView.getExSticker().getStickers().size(); i++) {
                sticker = mView.getExSticker().getStickers().get(i);

                EventFlowForwardDetailEntity eventFlowForwardDetailEntity = new EventFlowForwardDetailEntity();

                if (sticker instanceof CodeNewSticker) {
                    CodeNewSticker mCodeNewSticker = (CodeNewSticker) sticker;
                    eventFlowForwardDetailEntity.setId(mCodeNewSticker.getId());
                    eventFlowForwardDetailEntity.setActionType(2);
                    eventFlowForwardDetailEntity.setLock(mCodeNewSticker.isLocked());
                    eventFlowForwardDetailEntity.setWidth(mCodeNewSticker.getWidth());
                    eventFlowForwardDetailEntity.setHeight(mCodeNewSticker.getHeight());
                    CodeNewStickerView dss = mCodeNewSticker.getCodeNewStickerView();
                    TemplateUrl.ControlInfosDTO c = dss.getControlInfosDTO();
                    if (c != null) {
                        // Serializing to JSON and parsing back with Gson gives a separate object,
                        // so later edits on the live sticker view do not change this recorded
                        // snapshot. When the view has no ControlInfosDTO, the older ContentDTO
                        // form is recorded instead.
                        eventFlowForwardDetailEntity.setInfoDTO(gson.fromJson(gson.toJson(c), TemplateUrl.ControlInfosDTO.class));
                    }else {
                        TemplateUrl.DataDTO.ContentDTO conDto = dss.getContentDTO();
                        eventFlowForwardDetailEntity.setOldInfoDTO(gson.fromJson(gson.toJson(conDto), TemplateUrl.DataDTO.ContentDTO.class));
                    }
                    // The 3x3 transform matrix is read as its nine values. The same values start
                    // as both the current and the last matrix.
                    float[] points = new float[9];
                    mCodeNewSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);
                    // The actionViewType tells which sticker class the entry came from: 1 code, 2
                    // drawable, 3 time, 4 shape, 5 text. Every entry built in this method uses
                    // actionType 2.
                    eventFlowForwardDetailEntity.setActionViewType(1);
                    needRec = true;
                } else if (sticker instanceof DrawableSticker) {
                    DrawableSticker mDrawableSticker = (DrawableSticker) sticker;

                    eventFlowForwardDetailEntity.setId(mDrawableSticker.getId());
                    eventFlowForwardDetailEntity.setActionType(2);
                    eventFlowForwardDetailEntity.setLock(mDrawableSticker.isLocked());
                    eventFlowForwardDetailEntity.setWidth(mDrawableSticker.getWidth());
                    eventFlowForwardDetailEntity.setHeight(mDrawableSticker.getHeight());
                    eventFlowForwardDetailEntity.setPath(mDrawableSticker.getPath());
                    eventFlowForwardDetailEntity.setImageUrl(mDrawableSticker.getImageUrl());

                    float[] points = new float[9];
                    mDrawableSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);

                    eventFlowForwardDetailEntity.setActionViewType(2);
                    needRec = true;
                } else if (sticker instanceof TimeNewSticker) {
                    TimeNewSticker mTimeNewSticker = (TimeNewSticker) sticker;
                    eventFlowForwardDetailEntity.setId(mTimeNewSticker.getId());
                    eventFlowForwardDetailEntity.setActionType(2);
                    eventFlowForwardDetailEntity.setLock(mTimeNewSticker.isLocked());
                    eventFlowForwardDetailEntity.setWidth(mTimeNewSticker.getWidth());
                    eventFlowForwardDetailEntity.setHeight(mTimeNewSticker.getHeight());
                    eventFlowForwardDetailEntity.setPath(mTimeNewSticker.getPath());

                    float[] points = new float[9];
                    mTimeNewSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);

                    eventFlowForwardDetailEntity.setTimeInfo(gson.fromJson(gson.toJson(mTimeNewSticker.getTimeStickerView().getInfo()), TimeStickerInfoEntity.class));
                    eventFlowForwardDetailEntity.setLastTimeInfo(gson.fromJson(gson.toJson(mTimeNewSticker.getTimeStickerView().getInfo()), TimeStickerInfoEntity.class));

                    eventFlowForwardDetailEntity.setActionViewType(3);
                    needRec = true;
                } else if (sticker instanceof ShapeSticker) {
                    ShapeSticker mShapeSticker = (ShapeSticker) sticker;

                    eventFlowForwardDetailEntity.setId(mShapeSticker.getId());
                    eventFlowForwardDetailEntity.setActionType(2);
                    eventFlowForwardDetailEntity.setLock(mShapeSticker.isLocked());
                    eventFlowForwardDetailEntity.setWidth(mShapeSticker.getWidth());
                    eventFlowForwardDetailEntity.setHeight(mShapeSticker.getHeight());
                    eventFlowForwardDetailEntity.setPath(mShapeSticker.getPath());

                    float[] points = new float[9];
                    mShapeSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);

                    eventFlowForwardDetailEntity.setShapeInfo(gson.fromJson(gson.toJson(mShapeSticker.getShapeInfoEntity()), ShapeStickerInfoEntity.class));
                    eventFlowForwardDetailEntity.setLastShapeInfo(gson.fromJson(gson.toJson(mShapeSticker.getShapeInfoEntity()), ShapeStickerInfoEntity.class));

                    eventFlowForwardDetailEntity.setActionViewType(4);
                    needRec = true;
                } else if (sticker instanceof TextNewSticker) {
                    TextNewSticker mTextNewSticker = (TextNewSticker) sticker;

                    eventFlowForwardDetailEntity.setId(mTextNewSticker.getId());
                    eventFlowForwardDetailEntity.setActionType(2);
                    eventFlowForwardDetailEntity.setLock(mTextNewSticker.isLocked());
                    eventFlowForwardDetailEntity.setWidth(mTextNewSticker.getWidth());
                    eventFlowForwardDetailEntity.setHeight(mTextNewSticker.getHeight());
                    eventFlowForwardDetailEntity.setPath(mTextNewSticker.getPath());

                    float[] points = new float[9];
                    mTextNewSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);

                    eventFlowForwardDetailEntity.setTextInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextInfoDTO()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class));
                    if (eventFlowForwardDetailEntity.getTextInfo() != null) {
                        // The current text copy stores the text present at removal time as its
                        // last text string. The "last" copies below do the same.
                        eventFlowForwardDetailEntity.getTextInfo().setLastTextStr(eventFlowForwardDetailEntity.getTextInfo().getText());
                        Logger2.info("最后的文案： viewId=" + mTextNewSticker.getId() + ":" + eventFlowForwardDetailEntity.getTextInfo().getLastTextStr());
                    }

                    eventFlowForwardDetailEntity.setLastTextInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextInfoDTO()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getLastTextInfo() != null){
                        eventFlowForwardDetailEntity.getLastTextInfo().setLastTextStr(eventFlowForwardDetailEntity.getLastTextInfo().getText());
                    }


                    eventFlowForwardDetailEntity.setTextOldInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getTextOldInfo() != null){
                        eventFlowForwardDetailEntity.getTextOldInfo().setLastTextStr(eventFlowForwardDetailEntity.getTextOldInfo().getTextContent());
                    }
                    eventFlowForwardDetailEntity.setLastTextOldInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getLastTextOldInfo() != null){
                        eventFlowForwardDetailEntity.getLastTextOldInfo().setLastTextStr(eventFlowForwardDetailEntity.getLastTextOldInfo().getTextContent());
                    }

                    eventFlowForwardDetailEntity.setActionViewType(5);
                    needRec = true;
                }
                // Every sticker adds an entry, but a sticker of any other class adds only a blank
                // entry and does not set needRec. If no sticker matches a known class, nothing is
                // recorded.
                stickerInfosDTOList.add(eventFlowForwardDetailEntity);
            }

        }
        // All stickers cleared in one call are pushed as a single EventFlowEntity, so the redo
        // list holds them as one step.
        if (needRec) {
            EventFlowEntity baseInfoEntity = new EventFlowEntity();
            baseInfoEntity.setViewEvents(stickerInfosDTOList);

            Logger2.debug("本次添加或删除的操作：" + gson.toJson(baseInfoEntity));
            ((FreePieceImagePrintContract.View) mView).getRedoList().add(baseInfoEntity);
        }

        mView.getExSticker().getStickerView().removeAllStickers();
    }

    /**
     * Returns before the draft is written, because saving runs through ThreadUtils.execute.
     */
    public void saveAsDrafts(final Context context, long draftInfoId, LinearLayout linearLayout, String draftName, OnCustomItemClickListener<Boolean> listener) {
        // 在后台线程中保存草稿
        ThreadUtils.execute(() -> saveAsDraftsInBackground(draftInfoId, draftName, linearLayout, listener));
    }

    public void saveBitmap(Context context, NewLabelStrickerView exSticker, LinearLayout linearLayout) {
        mView.showLoading(false);

        // The sticker stays locked while bitmaps are rendered. It is unlocked in finally, which
        // also closes the loading view, even when rendering or launching throws.
        exSticker.getmSticker().setLocked(true);
        try {
            // 清空待打印照片列表
            PreferenceStore.putString2(context, "KEY_WRONG_PHOTO_LIST", "");
            PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");

            List<Bitmap> cutBitmap = getLabelBitmaps(exSticker, linearLayout, true);

            int currentMachineType = AppHelper.getMachineType(context);
            int machineType = PreferenceStore.getInt(context, "KEY_NAME_A4_DEVICE_TYPE", 3);
            // The A4 path needs both the connected machine type and the stored A4 device type to
            // be 3. An unset stored value counts as 3.
            if (currentMachineType == 3 && machineType == 3) {
                // A4打印机
                File mOriginalFile = TempFileUtils.createPngFileByTime(System.currentTimeMillis());
                // Only the first rendered bitmap goes to the A4 preview. An empty list throws here
                // and is caught below, so no preview is launched.
                boolean result = ImageUtils.saveBitmap(cutBitmap.get(0), mOriginalFile, Bitmap.CompressFormat.PNG);
                if (result) {
                    List<ImageModel> imageList = new ArrayList<>();
                    ImageModel imageModel = new ImageModel();
                    imageModel.setLocal_path(mOriginalFile.getPath());
                    imageList.add(imageModel);

                    PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(imageList));
                    A4PrintCertificatePreviewActivity.launch(context, 73,
                            PrintManager2.getInstance().getPrinterInfo(), 204, 3, "自由拼图", "img", 1,
                            "a4_click_image_piece_print", "首页-图片打印-自由拼图", "a4_printe_image");
                } else {
                    // After a failed save no preview is launched, and the loading view is closed
                    // in finally.
                    Logger2.debug("保存失败了");
                }
            } else {
                // 其他打印机
                PrintBitmapCache.getInstance().setBitmaps(cutBitmap, false);

                Intent intent = new Intent(context, LabelPrintActivity.class);
                intent.putExtra("flyod_type", 4);
                intent.putExtra("type", ImageRomanticActivity.class.getSimpleName());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exSticker.getmSticker().setLocked(false);
            mView.disLoading();
        }
    }

    public void setLabelSize(Context context, double coefficient, NewLabelStrickerView exSticker, LabelSize labelSize, float ddl, float ddt) {
        // A null label size leaves the view and stored settings unchanged.
        if (null !=   labelSize) {
            // 标签尺寸
            if(labelSize.getSize()>0) {
                PreferenceStore.putInt(context, "labelSize", labelSize.getSize());
            }
            if (labelSize.getSize() == 0) {
                labelSize.setSize(15);
            }
            // A zero coefficient applies the size directly. Any other value goes through
            // notifyLabelView with the ddl and ddt offsets.
            if (coefficient == 0) {
                exSticker.setLabelSize(labelSize);
            } else {
                notifyLabelView(context, exSticker, labelSize, ddl, ddt);
            }
        }
    }


    /**
     * 键盘监听
     */
    public void setSoftKeyListener(Activity mActivity) {
        // Passes each keyboard show or hide, with its reported height, on to the view.
        SoftKeyBoardListener.attachListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ((FreePieceImagePrintContract.View) mView).keyBoardShowOrHide(true, height);

            }

            @Override
            public void keyBoardHide(int height) {
                ((FreePieceImagePrintContract.View) mView).keyBoardShowOrHide(false, height);
            }
        });
    }

    /**
     * 下载字体
     *
     */
    public void startDownloadTask(final Context context, final TtfDbEntity ttfDbEntity, int position) {
        if (ttfDbEntity != null) {
            int ttfCode = ttfDbEntity.getTtfId();
            String ttfPath = ttfDbEntity.getFile_ttf();

            final Ttf ttf = new Ttf();
            ttf.setId(ttfCode);
            ttf.setFile_ttf(ttfPath);


            PermissionRequester.getInstance().request(context, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean object) {
                    // The download only starts when the permission callback reports true.
                    if (object) {
                        // The loading view is closed only in the success callback below.
                        mView.showLoading(false);
                        DownloadUtils.downloadTtf(context, ttf, new OnDownloadTTfListener() {
                            @Override
                            public void onDownloadTTfProgress(final long progress, float percent) {
                            }

                            @Override
                            public void onDownloadTTfSuccess(File file) {
                                TtfDbManager.getInstance().saveTtf(ttf, file.getPath());
                                // The downloaded font becomes the stored typeface for
                                // FreePieceImagePrintActivity, keyed by that class's simple name.
                                PreferenceStore.putInt(context, SPKey.TYPE_FACE.getKey(FreePieceImagePrintActivity.class.getSimpleName()), ttfDbEntity.getTtfId());
                                // A sticky post stays available to subscribers that register after
                                // it is sent.
                                EventBus.getDefault().postSticky(new MessageEvent("EVENT_FONT_TTF_DOWNLOAD", ttfDbEntity, true, true));
                                mView.disLoading();
                            }
                        });
                    }
                }
            });

        } else {
            // A null font entry only shows a toast. No permission request or download starts.
            ToastUtils.show("加载失败");
        }
    }
}
