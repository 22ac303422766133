/*
 * Turns the free-layout editor's sticker canvas into saved drafts, print bitmaps and undo history,
 * and rebuilds the canvas from stored template JSON. Most methods branch on the concrete sticker
 * class (text, drawable, time, code or shape) and fill an EventFlowForwardDetailEntity whose
 * actionViewType is 1 for code, 2 drawable, 3 time, 4 shape and 5 text. Recording methods append
 * to the view's redo list; doUndo moves the newest entry from there to the undo list, and doRedo
 * moves it back. Deep copies go through the gson field, so onGsonBuilderCreate must run first.
 * Results reach the screen through mView calls and EventBus events.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.apartmentsabc.mvp.view.sticker.NewLabelStrickerView;
import com.google.gson.Gson;
import com.xiaopo.flying.stickerview.TimeNewStickerView;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger2;
import android.text.TextUtils;
import android.view.Gravity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.google.gson.GsonBuilder;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import java.io.File;
import java.util.Arrays;
import unnamed.TempFileUtils;
import unnamed.DraftRepository;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.Emoji;
import com.talralio.apartmentsabc.model.freePieceImage.BusinessLabelCheekEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowForwardDetailEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.xiaopo.flying.BitmapStickerIcon;
import com.xiaopo.flying.DeleteIconEvent;
import com.xiaopo.flying.FlipHorizontallyEvent;
import com.xiaopo.flying.RotateIconEvent;
import com.xiaopo.flying.ZoomIconEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.BarcodeFormatHelper;
import unnamed.PreferenceStore;
import com.xiaopo.flying.stickerview.ShapeStickerView;
import com.xiaopo.flying.stickerview.TextNewStickerView;
import unnamed.ToastUtils;
import unnamed.ThreadUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.talralio.apartmentsabc.adapter.imagePrint.ImageFreePieceMenuViewPagerAdapter;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.talralio.common.sp.SPKey;
import unnamed.Logger;
import unnamed.TtfDbManager;
import unnamed.CommonUtils;
import com.talralio.apartmentsabc.interfaces.OnCodeSelectListener;
import com.talralio.apartmentsabc.views.dialog.CustomCodePopup;
import com.talralio.apartmentsabc.views.dialog.CustomLabelScanCallbackPopup;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.CodeHelper;
import unnamed.PopupDismissListener;
import unnamed.PopupKit;
import android.app.Activity;
import android.content.Intent;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.utils.SoftKeyBoardListener;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.util.DownloadUtils;
import unnamed.JsonUtils;
import unnamed.PermissionRequester;
import unnamed.PrintBitmapCache;

public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View>
        implements FreePieceImagePrintContract.Presenter {
    /**
     * Shared Gson with HTML escaping off, assigned only in onGsonBuilderCreate. Until then it is
     * null, so the deep copies in the history, copy and modify methods would throw
     * NullPointerException. saveDraftInBackground also parses stored template JSON with it, but
     * inside a catch that falls back to an empty template.
     */
    private Gson gson;

    /**
     * Places a text sticker from an old-format content entry. The position comes from
     * getLocationXY, scaled by radio. The matrix is a plain scale by the stored scale plus that
     * translation, and the only rotation it encodes is exactly 180, written as a negative scale on
     * both axes.
     */
    private void drawText(Context context, float radio, NewExNoScrollSticker sticker, TemplateUrl.DataDTO.ContentDTO info) {
        TemplateUrl.DataDTO.ContentDTO.LocationDTO location = info.getLocation();
        int height = (int) location.getHeight();
        Matrix matrix = new Matrix();
        float[] floats = new float[9];
        int rotateAngle = location.getRotate();
        float ratio = location.getScale();
        //旋转后的实际坐标
        PointF tlf = getLocationXY(radio, info);
        float x = tlf.x;
        float y = tlf.y;
        // Example: scale 1.5, rotate 180 and position (80, 120) give the values [-1.5, 0, 80, 0,
        // -1.5, 120, 0, 0, 1], a half-turn scaled by 1.5. A rotate of 90 or 270 leaves both cells
        // at +1.5, and that turn is not represented in this matrix.
        floats[0] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        floats[1] = 0;
        floats[2] = x;
        floats[3] = 0;
        floats[4] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        floats[5] = y;
        floats[6] = 0;
        floats[7] = 0;
        floats[8] = 1;
        matrix.setValues(floats);
        // The integer-truncated location height is handed over as the sticker size. x and y are
        // passed both as arguments and inside the matrix translation cells.
        sticker.addTextNewSticker(info, height, x, y, mView.getViewId(), false, matrix,false,false);
    }

    /**
     * Maps an old-format location to canvas coordinates. Only the stored x and y are multiplied by
     * radio. The rotation centre is half the sum of that scaled origin and the raw width or
     * height, and rotatePoint turns the origin about it. For a non-zero multiple of 180 the result
     * is then pushed right and down by the width and height, both scaled by radio.
     */
    private PointF getLocationXY(float radio, TemplateUrl.DataDTO.ContentDTO info) {
        TemplateUrl.DataDTO.ContentDTO.LocationDTO location = info.getLocation();
        float width = location.getWidth();
        float height = location.getHeight();
        int rotateAngle = location.getRotate();
        float x = location.getX();
        float y = location.getY();
        // Here radio scales the position only; width and height stay in stored units until the
        // 180-degree correction below.
        float dx1 = x * radio;
        float dy1 = y * radio;
        //旋转的中心点
        float centerX = (dx1 + width) / 2;
        float centerY = (dy1 + height) / 2;
        float labelHeight = 0f;
        //旋转后的实际坐标
        PointF tlf = rotatePoint(rotateAngle, dx1, dy1, centerX, centerY);

        float dx = tlf.x;
        float dy = tlf.y;
        //处理贴纸rotate 属性
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            // Runs for any non-zero multiple of 180, such as 180, -180 or 360. Example: x 10, y
            // 20, radio 2, width 30, height 40, rotate 180. The scaled origin is (20, 40) and the
            // centre is (25, 40). rotatePoint turns 180 into 2π radians, so the point stays at
            // about (20, 40). Adding 30·2 and 40·2 gives (80, 120).
            tlf.x = tlf.x + (width * radio);
        }
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            tlf.y = tlf.y + (height * radio);
        }
        // dx and dy still hold the rotated point before the 180-degree shift, so this log shows
        // both stages of the calculation.
        Logger2.d("x = " + x + "，y = " + y + "，dx1 = " + dx1 + "，dy1 = " + dy1
                + "，dx = " + dx + "，dy = " + dy + "，centerX = " + centerX + "，centerY = " + centerY + "，labelHeight = " + labelHeight + "，width = " + width + "，height = " + height + "，rotateAngle = " + rotateAngle);

        return tlf;
    }

    /**
     * Places a text sticker from a new-format control entry. With boo true, the stored x and y are
     * taken as canvas coordinates and the four right-angle cases are written straight into the
     * matrix. With boo false, the position goes through getLocationXY and only a 180 turn is
     * encoded, as a sign flip. The stored ratio is the scale in both paths, and k is only logged.
     */
    private void drawText(Context context, float radio, NewExNoScrollSticker sticker, int k, TemplateUrl.ControlInfosDTO info, boolean boo) {
        Logger2.d("printDirection = " + k);

        TemplateUrl.ControlInfosDTO.LocationDTO location = info.getLocation();
        float height = (float) (location.getHeight());
        int rotateAngle = location.getRotateAngle();

        Matrix matrix = new Matrix();
        float[] floats = new float[9];
        float ratio = location.getRatio();
        float dx, dy;
        // loadFormDraft calls this with boo true. Reloaded text therefore keeps the translation
        // that saveDraftInBackground read from MTRANS_X and MTRANS_Y, with no rescaling and
        // without getLocationXY's line-spacing side effect.
        if (boo) {
            dx = location.getX();
            dy = location.getY();
            // A 90 turn puts the scale into the skew cells. Example: ratio 2 and position (50, 70)
            // give [0, -2, 50, 2, 0, 70, 0, 0, 1], which maps a local point (u, v) to (50 − 2v, 70
            // + 2u).
            if (rotateAngle == 90) {
                floats[0] = 0;
                floats[1] = -1f * ratio;
                floats[2] = dx;
                floats[3] = ratio;
                floats[4] = 0;
            } else if (rotateAngle == 180) {
                // A 180 turn negates both scale cells; 0f * -1 is negative zero, which the matrix
                // treats as zero. Example: ratio 2 maps (u, v) to (dx − 2u, dy − 2v).
                floats[0] = -1f * ratio;
                floats[1] = 0f * -1;
                floats[2] = dx;
                floats[3] = 0;
                floats[4] = -1f * ratio;
            } else if (rotateAngle == 270) {
                // 270 mirrors the 90 case: [0, ratio, dx, -ratio, 0, dy] maps (u, v) to (dx +
                // ratio·v, dy − ratio·u).
                floats[0] = 0f * -1;
                floats[1] = ratio;
                floats[2] = dx;
                floats[3] = -1f * ratio;
                floats[4] = 0f * -1;
            } else {
                // Any other angle, such as 0 or a non-right angle like 45, is stored as a plain
                // scale, so the turn is not carried into the matrix.
                floats[0] = ratio;
                floats[1] = 0;
                floats[2] = dx;
                floats[3] = 0;
                floats[4] = ratio;
            }

        } else {
            //旋转后的实际坐标
            PointF tlf = getLocationXY(radio, info);
            // The position comes from getLocationXY, which also lowers a positive lineSpace in
            // this entry's text style by one.
            dx = tlf.x;
            dy = tlf.y;
            // Same encoding as the old-format overload: only exactly 180 flips both scale cells.
            floats[0] = (rotateAngle == 180 ? -1f : 1f) * ratio;
            floats[1] = 0;
            floats[2] = dx;
            floats[3] = 0;
            floats[4] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        }
        // These cells are shared by both paths: the y translation and the affine bottom row.
        // setValues reads the nine floats in row-major order: scale-x, skew-x, translate-x,
        // skew-y, scale-y, translate-y, then the three perspective cells.
        floats[5] = dy;
        floats[6] = 0;
        floats[7] = 0;
        floats[8] = 1;
        matrix.setValues(floats);
        sticker.addTextNewSticker(info, height, dx, dy, mView.getViewId(), false, matrix, boo,false);
    }

    /**
     * Maps a new-format location to canvas coordinates. x is divided by 8 and y by 8.5 before
     * scaling by radio, and the centre uses width and height scaled by radio. A non-zero multiple
     * of 180 switches to divisors 7 and 6 plus an unscaled width or height offset. rotatePoint
     * then turns the point about the centre.
     */
    private PointF getLocationXY(float radio, TemplateUrl.ControlInfosDTO info) {
        TemplateUrl.ControlInfosDTO.LocationDTO location = info.getLocation();
        float width = (float) (location.getWidth());
        float height = (float) (location.getHeight());
        int rotateAngle = location.getRotateAngle();
        float x = location.getX();
        float y = location.getY();
        float x1, y1;
        // This changes the caller's data: a positive lineSpace is lowered by 1 on each call, so 3
        // becomes 2, then 1 if called again. Zero or negative values stay as they are, and a null
        // text style skips the step.
        if (info.getTextInfo() != null) {
            float lineSpace = info.getTextInfo().getLineSpace();
            info.getTextInfo().setLineSpace(lineSpace > 0 ? lineSpace - 1 : lineSpace);
        }
        // Example at angle 0: x 80, y 85 and radio 1 give (10, 10). With width 100 and height 50
        // the centre is (55, 30), and rotatePoint returns the point unchanged because 0 is a
        // multiple of 360.
        x1 = (x / 8) * radio;
        y1 = (y / 8.5f) * radio;
        //旋转的中心点
        float centerX = (x1 + width * radio) / 2;
        float centerY = (y1 + height * radio) / 2;
        //处理贴纸rotate 属性
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            // Example at angle 180 with the same inputs: x1 = 80/7 + 100 ≈ 111.43 and y1 = 85/6 +
            // 50 ≈ 64.17, and the centre moves to (155, 80). rotatePoint with 180 works in 2π
            // radians, so the result stays near (111.43, 64.17).
            x1 = x / 7f * radio + width;
            centerX = centerX + width;
        }
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            y1 = y / 6f * radio + height;
            centerY = centerY + height;
        }
        //旋转后的实际坐标
        PointF tlf = rotatePoint(rotateAngle, x1, y1, centerX, centerY);
        // tlf is already final here; unlike the old-format overload, no correction follows the
        // rotation.
        Logger2.d("x = " + x + "，y = " + y + "，dx1 = " + x1 + "，dy1 = " + y1
                + "，dx = " + tlf.x + "，dy = " + tlf.y + "，centerX = " + centerX + "，centerY = " + centerY + "，labelHeight = " + 0f + "，width = " + width + "，height = " + height + "，rotateAngle = " + rotateAngle);

        return tlf;
    }

    /**
     * Estimates one text line's height for a size: the size plus the rounded-up span from the
     * font's top to its descent, measured with a fresh Paint and the default typeface. Example
     * with assumed metrics top −7.4 and descent 1.8 at size 7: 7 + ceil(9.2) = 17.
     * saveDraftInBackground subtracts twice this from a barcode sticker's height.
     */
    private int getFontHeight(int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fontSize + Math.ceil(fm.descent - fm.top));
    }

    /**
     * Returns one snapshot of labelLayout when the label sticker view is visible and has a
     * positive height, and an empty list otherwise. Callers that read element 0, such as
     * saveBitmap, must allow for the empty case.
     */
    private List<Bitmap> getLabelBitmaps(NewLabelStrickerView labelStrickerView, LinearLayout labelLayout, boolean hasBk) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (labelStrickerView.getVisibility() == View.VISIBLE) {
            int timeViewHeight = labelStrickerView.getHeight();
            if (timeViewHeight > 0) {
                NewExNoScrollSticker timeNewStickerView = labelStrickerView.getmSticker();
                // Called with false before the capture and true after it. Keep the two calls
                // paired around getStickerBitmap so the inner view ends in the true state; an
                // exception during the capture skips the second call.
                timeNewStickerView.getStickerBitmap(false);
                // The snapshot is of labelLayout, the parent passed in, while the height check
                // above is made on the sticker view.
                Bitmap bitmap = getStickerBitmap(labelLayout, hasBk);
                bitmaps.add(bitmap);
                timeNewStickerView.getStickerBitmap(true);
            }
        }
        return bitmaps;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size, over a white or transparent
     * base, and returns a mutable copy. hasBk true gives an opaque white background for printing;
     * false keeps alpha.
     */
    private Bitmap getStickerBitmap(View view, boolean hasBk) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Width and height must be positive; createBitmap throws IllegalArgumentException for a
        // view that has not been measured yet.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(hasBk ? Color.WHITE : Color.TRANSPARENT);
        // The draw filter turns on anti-aliasing and bitmap filtering for everything view.draw
        // paints onto this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        // The copy keeps the same config and is mutable. The first bitmap is left to the garbage
        // collector; there is no recycle call here.
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Builds the text stored for a time sticker: date and time joined by one space, with fields
     * separated by '-' and ':'. Month, day, hour, minute and second are padded to two digits, so
     * month 3 becomes "03"; the year is not padded. addTime and loadFormDraft split on the same
     * separators.
     */
    @NonNull
    private String getTimeDefaultStr(TimeNewStickerView startTimeStickerView) {
        int year = startTimeStickerView.getYear();
        int month = startTimeStickerView.getMonth();
        int day = startTimeStickerView.getDay();

        int hour = startTimeStickerView.getHour();
        int min = startTimeStickerView.getMin();
        int second = startTimeStickerView.getSecond();
        return String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, second);
    }

    /**
     * Serialises the canvas into a draft row and reports the outcome to listener as the draft id
     * and a success flag. It reuses a stored draft when draftId is positive and found, and
     * otherwise builds a new entity. It then writes label settings from the view, converts each
     * recognised sticker into a ControlInfosDTO, and stores the JSON and a captured thumbnail
     * before updating or inserting. Any exception is reported as failure with the id known so far.
     */
    private void saveDraftInBackground(final long draftId, final String draftName, final LinearLayout boundaryLayout, final OnCustomItemClickListener listener) {
        long draftIdTemp = draftId;
        try {
            ImageFreePieceTempDbEntity image = null;
            // createTime is the stored draft's create time when draftId > 0 and the row exists,
            // and the current time in milliseconds otherwise. It is used only to name the
            // thumbnail file.
            long createTime = draftId > 0 ? (image = DraftRepository.getInstance().getById(draftId)) != null ? image.getCreateTime() : System.currentTimeMillis() : System.currentTimeMillis();
            // isUpdate is true only when the lookup found a row; a positive draftId with no row
            // leads to an insert.
            boolean isUpdate = image != null;//草稿是否存在
            if (image == null) {
                image = new ImageFreePieceTempDbEntity();
            }

            // The id is set to draftId even on the insert path, where it may be 0 or an id that
            // had no row.
            image.setId(draftId);
            image.setName(TextUtils.isEmpty(draftName) ? "新建图片" : draftName);
            image.setTemplateJsonVersion(1);
            // Stored JSON is parsed as the base, so template fields not overwritten below keep
            // their saved values. Unparseable JSON, or a null gson, falls back to an empty
            // TemplateUrl.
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
            // Fixed settings: dpi 200, print direction 0, and empty background and preview ids.
            // Label width and height come from the view's maximum horizontal and vertical counts.
            templateUrl.setDpi(200);
            templateUrl.setLabelWidth(mView.getMaxHorizontalNum());
            templateUrl.setLabelHeight(mView.getMaxVerticalNum());
            templateUrl.setPrintDirection(0);
            templateUrl.setBackgroundImageUrl(mView.getBackgroundImageUrl());
            templateUrl.setBackgroundImageId("");
            templateUrl.setPreviewImageUrl(mView.getBackgroundImageUrl());
            templateUrl.setPreviewImageId("");
            // Six fixed device codes are appended to the list read from the template, then set
            // back on it.
            List<String> adaptDevices = templateUrl.getAdaptDevices();
            adaptDevices.add("A6");
            adaptDevices.add("A9");
            adaptDevices.add("A8");
            adaptDevices.add("A3");
            adaptDevices.add("A2");
            adaptDevices.add("Q7");
            templateUrl.setAdaptDevices(adaptDevices);
            // Seconds since the epoch. It becomes saveTimestamp here and later both createTime and
            // updateTime of the entity, replacing any stored create time on each save.
            long timestamp = System.currentTimeMillis() / 1000;
            templateUrl.setSaveTimestamp(timestamp);
            templateUrl.setThermalPrinter(true);
            templateUrl.setLabelDirection(true);
            List<Integer> pageMargins = templateUrl.getPageMargins();
            pageMargins.add(0);
            pageMargins.add(0);
            templateUrl.setPageMargins(pageMargins);

            // contents stays empty: sticker data goes into controlInfos, and the DataDTO carries
            // an empty content list.
            List<TemplateUrl.ControlInfosDTO> controlInfos = new ArrayList<>();
            ArrayList<TemplateUrl.DataDTO.ContentDTO> contents = new ArrayList<>();
            ArrayList<Sticker> stickers = mView.getExSticker().getStickers();
            TemplateUrl.DataDTO dataDTO = new TemplateUrl.DataDTO();


            // Stickers of a class not matched below are left out of the draft.
            for (Sticker sticker : stickers) {
                TemplateUrl.ControlInfosDTO controlInfosDTO = new TemplateUrl.ControlInfosDTO();
                if (sticker instanceof TextNewSticker) {
                    TextNewSticker textNewSticker = (TextNewSticker) sticker;
                    controlInfosDTO.setType("text_location");

                    TemplateUrl.ControlInfosDTO.LocationDTO location = new TemplateUrl.ControlInfosDTO.LocationDTO();
                    float[] matrixValues = new float[9];
                    textNewSticker.getMatrix().getValues(matrixValues);
                    Logger2.debug("matrixValues = " + Arrays.toString(matrixValues));
                    // x and y are the matrix translation cells, truncated to int.
                    location.setX((int) matrixValues[Matrix.MTRANS_X]);
                    location.setY((int) matrixValues[Matrix.MTRANS_Y]);
                    int angle1 = (int) textNewSticker.getMatrixAngle4NewLabel(textNewSticker.getMatrix());
                    // For angles that are multiples of 180 the scale is read from MSCALE_X;
                    // otherwise it is read from MSKEW_X, where a quarter turn keeps it. Example: a
                    // 90 turn at scale 2 has MSCALE_X 0 and MSKEW_X −2, so ratio is 2. drawText
                    // rebuilds the same cells from it when the draft is reloaded.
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
                    // Old-format text is converted field by field into a new-format TextInfoDTO,
                    // with fixed defaults for the fields the old format lacks.
                    if (newTextInfoDto == null) {
                        //针对旧数据
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDto = textNewSticker.getTextNewStickerView().getTextOldInfoDTO();
                        textInfoDTO.setText(oldTextInfoDto.getTextContent());
                        textInfoDTO.setLastTextStr(oldTextInfoDto.getLastTextStr());
                        textInfoDTO.setFontID(oldTextInfoDto.getFontId());
                        textInfoDTO.setFontName("");
                        textInfoDTO.setFontSize(oldTextInfoDto.getFontSize());
                        try {
                            // A font size that is not an integer string leaves fontIntSize at its
                            // default; the string form is still stored.
                            textInfoDTO.setFontIntSize(Integer.parseInt(oldTextInfoDto.getFontSize()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String fontAli = oldTextInfoDto.getFontAli();
                        try {
                            // Alignment may be stored as a number or a name. A number is used as
                            // is. Otherwise "Left" and "Right", ignoring case, map to Gravity.LEFT
                            // and Gravity.RIGHT, and anything else, null included, becomes
                            // Gravity.CENTER. Example: "right" gives Gravity.RIGHT and "17" gives
                            // 17.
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
                        // The sticker view's own DTO object is stored, not a copy, so
                        // serialisation reads its current state.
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
                    // The local image path goes into text and the source URL into lastTextStr.
                    // loadFormDraft reads them back from the same slots, using the path first and
                    // the URL to download again when the file is absent.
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
                    // The text is the formatted date-time from getTimeDefaultStr, which
                    // loadFormDraft later splits into fields. Italic becomes true for any non-zero
                    // skew value.
                    textInfoDTO.setText(getTimeDefaultStr(timeStickerView));
                    textInfoDTO.setFontID(timeStickerView.getTextTypefaceId());
                    String fontName = "";
                    textInfoDTO.setFontName(fontName);
                    textInfoDTO.setFontSize(String.valueOf(timeStickerView.getTextSize()));
                    textInfoDTO.setFontIntSize(timeStickerView.getTextSize());
                    textInfoDTO.setAligment(timeStickerView.getTextGravity());
                    textInfoDTO.setBold(timeStickerView.isTextBold());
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
                    // A code sticker carries either new-format control info or old-format content;
                    // the new form is used when present.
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
                        // The type gets a "_location" suffix unless it already has one, so
                        // "qrcode" becomes "qrcode_location". loadFormDraft compares types
                        // ignoring case, so that matches "qrCode_location".
                        if (!type.endsWith("_location")) {
                            type = type + "_location";
                        }
                        controlInfosDTO.setType(type);
                        controlInfosDTO.setQRCodeInfo(newControlInfosDTO.getQRCodeInfo());
                        controlInfosDTO.setBarCodeInfo(newControlInfosDTO.getBarCodeInfo());
                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = newControlInfosDTO.getTextInfo();

                        location.setWidth(newSticker.getWidth());
                        // The stored barcode height excludes the text rows: twice getFontHeight of
                        // the stored size is taken off. Example: sticker height 100 and a font
                        // height of 17 store 66. A barcode whose textInfo is null throws here, and
                        // the outer catch reports the save as failed.
                        if (((type.contains("barCode")) || type.contains("barcode"))) {
                            location.setHeight(newSticker.getHeight() - getFontHeight(textInfo.getFontIntSize()) * 2);
                        } else {
                            location.setHeight(newSticker.getHeight());
                        }
                        controlInfosDTO.setTextInfo(textInfo);

                    } else {//如果新的信息没有就使用旧的
                        // Old format: the type comes from the metadata and the barcode type from
                        // its qrCodeType. Only text content and font size are carried into the new
                        // text style.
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

                    // The shape info object is stored by reference.
                    controlInfosDTO.setShapeInfo(shapeSticker.getShapeInfoEntity());

                    controlInfos.add(controlInfosDTO);
                }
            }
            dataDTO.setContent(contents);

            templateUrl.setData(dataDTO);
            templateUrl.setControlInfos(controlInfos);

            String newTemplateJson = new GsonBuilder().disableHtmlEscaping().create().toJson(templateUrl);

            image.setTemplateJsonInfo(newTemplateJson);
            image.setWidth(mView.getMaxHorizontalNum() + "");
            image.setHeight(mView.getMaxVerticalNum() + "");
            image.setPrintDirection(0);
            image.setPaperTypeId(mView.getLabelPaperType());
            image.setAdaptationSns("M8-BK,M110,M8,M210,M3,M120");

            // The thumbnail URL starts empty and is set only if the capture below produces a file.
            String tempThumbUrl = "";//预览图地址
            image.setThumbUrl(tempThumbUrl);

            image.setCreateTime(timestamp);
            image.setUpdateTime(timestamp);

            // The capture is skipped if it returns null or a recycled bitmap. Otherwise it is
            // written with JPEG compression to a file named from createTime, and thumbUrl is set
            // only if that file exists afterward.
            Bitmap screenShotBitmap = ImageUtils.captureView(boundaryLayout);
            if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
                File file = TempFileUtils.createPngFileByDate(createTime);
                ImageUtils.saveBitmapToFile(screenShotBitmap, file, Bitmap.CompressFormat.JPEG, false);
                if (file.exists()) {
                    image.setThumbUrl(file.getPath());
                }
            }

            // Existing rows are updated. New rows are inserted and the reported id is taken from
            // the newest row, so the code relies on that row being the one just saved.
            if (isUpdate) {
                DraftRepository.getInstance().update(image);
            } else {
                DraftRepository.getInstance().save(image);
                ImageFreePieceTempDbEntity latest = DraftRepository.getInstance().getLatest();
                if (latest != null) {
                    draftIdTemp = latest.getId();
                }
            }

            // Cleared only after the row is written, so a failed save leaves the canvas marked as
            // needing a save.
            mView.getExSticker().setNeedSave(false);
        } catch (Exception e) {
            e.printStackTrace();
            // draftIdTemp still holds draftId unless the insert already finished. The cast to int
            // for the listener wraps values beyond int range.
            listener.onCustomItemClick((int) draftIdTemp, false);
            return;
        } catch (Throwable t) {
            // Errors that are not Exceptions are reported as failure, then rethrown to the thread
            // running this method.
            listener.onCustomItemClick((int) draftIdTemp, false);
            throw t;
        }
        // Success is reported only when nothing escaped the try block.
        listener.onCustomItemClick((int) draftIdTemp, true);
    }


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
        // Rotates (px, py) about (ox, oy) with the standard 2D rotation formulas, taking arc·π/90
        // as the angle in radians. Multiples of 360, including 0 and −360, return the point
        // unchanged. Example: arc 90 gives π radians, with cos −1 and sin about 0, so the result
        // is the reflection (2·ox − px, 2·oy − py). Arc 180 gives 2π, which leaves the point about
        // where it was.
        PointF point = new PointF();
        float arcAngle = (float) (arc * Math.PI / 90);
        if (arc % 360 == 0) {
            point.x = px;
            point.y = py;
            return point;
        } else {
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
        // Installs four corner controls on the canvas, each icon paired with the event it fires:
        // delete, zoom, rotate and horizontal flip. The integer passed to each BitmapStickerIcon
        // (0, 3, 1, 2) is interpreted by that class. All four are handed over together in one
        // setIcons call.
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
        // Builds a new text sticker's style from the preference keys ending in 11. The defaults
        // are typeface −1 (the id getTtfData gives the built-in default), size 22 and centre
        // gravity, with no bold, italic, underline, strike-through or extra spacing unless stored.
        // The size goes into both the string and int fields, and the sticker size is half the
        // canvas height. No history record is written here.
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

        // A null matrix leaves placement to addTextNewSticker; the view id from mView tags the
        // sticker.
        exSticker.addTextNewSticker(textInfoDTO, defaultSicker, mView.getViewId(), false, null, false, false);
    }


    /**
     * 添加业务标签贴图
     */
    @Override
    public void addCheekDrawable(Context context, @NonNull BusinessLabelCheekEntity cheekEntity, NewExNoScrollSticker exSticker) {
        // Adds a business-label picture. The thumbnail is fetched asynchronously and saved as PNG
        // to a new cache file. Only if that save succeeds is a DrawableSticker added at the full
        // canvas height, keeping both the URL and the file path. A failed save adds nothing and
        // posts nothing.
        String picUrl = cheekEntity.getThumbUrl();
        ImageUtil.fetchUrlBitmap(context, picUrl, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {

                File file = TempFileUtils.createCacheFile();
                boolean fileSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
                if (fileSave) {
                    // Full canvas height here, against half the height for emoji stickers.
                    int defaultSicker = exSticker.getHeight();
                    DrawableSticker drawableSticker = new DrawableSticker(context, defaultSicker, picUrl, file.getPath(), mView.getViewId(), null);
                    exSticker.addStickerWithHeight(drawableSticker, defaultSicker);

                    // Same event and value −6 as addEmojiDrawable and addTime, sent after the
                    // sticker is on the canvas.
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

        // Same flow as addCheekDrawable for an emoji image URL, but the sticker is half the canvas
        // height.
        String emojiPic = emoji.getImage();
        ImageUtil.fetchUrlBitmap(context, emojiPic, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                File file = TempFileUtils.createCacheFile();
                boolean fileSave = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, false);
                if (fileSave) {
                    int defaultSicker = exSticker.getHeight() / 2;
                    DrawableSticker drawableSticker = new DrawableSticker(context, defaultSicker, emojiPic, file.getPath(), mView.getViewId(), null);
                    exSticker.addStickerWithHeight(drawableSticker, defaultSicker);

                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
                }
            }
        });
    }

    /**
     * Adds a QR code or barcode sticker whose content is the last scan-callback text from
     * preferences, or an empty string if none is stored. The format comes from a preference,
     * default 11 for QR and 4 for barcode, and BarcodeFormatHelper turns it into a name. The
     * sticker is placed at (0, 0) with no matrix.
     */
    @Override
    public void addCode(Context context, boolean isQrCode, NewExNoScrollSticker exSticker) {

        String scanCallback = PreferenceStore.getStringWithDefault(context, "KEY_NAME_LABEL_SCAN_CALLBACK_TXT", "");

        int codeWidth;

        TemplateUrl.ControlInfosDTO infosDTO = new TemplateUrl.ControlInfosDTO();
        TemplateUrl.ControlInfosDTO.LocationDTO locationDTO = new TemplateUrl.ControlInfosDTO.LocationDTO();

        if (isQrCode) {
            infosDTO.setType("qrcode");

            int QRCodeBarcodeFormat = PreferenceStore.getInt(context, "KEY_NAME_LABEL_QRCODE_FORMAT", 11);

            TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = new TemplateUrl.ControlInfosDTO.QRCodeInfo();
            qrCodeInfo.setText(scanCallback);
            qrCodeInfo.setQRCodeType(BarcodeFormatHelper.getInstance().barcodeFormatName(QRCodeBarcodeFormat));

            //设置属性拖入二维码控件
            infosDTO.setQRCodeInfo(qrCodeInfo);
            // The square side is derived from the canvas width by integer division, so a width of
            // 691 gives 345.
            codeWidth = exSticker.getWidth() / 2;
            locationDTO.setWidth(codeWidth);
            locationDTO.setHeight(codeWidth);
        } else {
            infosDTO.setType("barcode");
            int CodeBarcodeFormat = PreferenceStore.getInt(context, "KEY_NAME_LABEL_BARCODE_FORMAT", 4);

            TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = new TemplateUrl.ControlInfosDTO.BarCodeInfoDTO();
            barCodeInfoDTO.setBarcodeType(BarcodeFormatHelper.getInstance().barcodeFormatName(CodeBarcodeFormat));
            infosDTO.setBarCodeInfo(barCodeInfoDTO);

            // 文字的属性
            TemplateUrl.ControlInfosDTO.TextInfoDTO infoDTO = new TemplateUrl.ControlInfosDTO.TextInfoDTO();
            infoDTO.setText(scanCallback);
            infoDTO.setFontSize(String.valueOf(7));
            infoDTO.setFontIntSize(7);
            infosDTO.setTextInfo(infoDTO);

            // The barcode size is fixed at 365 by 70, independent of canvas size, with its text at
            // size 7. codeWidth is also the size passed to addCodeNewSticker below.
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
        // Applies a time chosen in a menu. The event carries the date-time text as object, the
        // format as message, and prefix and suffix as object2 and object3. If a time sticker is
        // selected, it is restyled and retimed in place and recorded with modifyTime. Otherwise a
        // new one is added at half the canvas height. The style comes from preference keys ending
        // in 10.
        Sticker currentSticker = exSticker.getCurrentSticker();

        String timeStamp = (String) event.getObject();
        // An empty or null time text ends the method before any change or event.
        if (TextUtils.isEmpty(timeStamp)) {
            return;
        }
        int timeFormat = (int) event.getMessage();
        String textPrefix = (String) event.getObject2();
        String textSuffix = (String) event.getObject3();

        // The text must follow getTimeDefaultStr's layout, with date and time separated by one
        // space. Without a space, split[1] throws ArrayIndexOutOfBoundsException, and a
        // non-numeric field makes Integer.valueOf throw NumberFormatException. Neither is caught
        // here.
        String[] split = timeStamp.split(" ");
        String[] date = split[0].split("-");
        if (date.length == 0) {
            return;
        }
        String[] time = split[1].split(":");
        if (time.length == 0) {
            return;
        }

        // Constructor order: format type, year, month, day, hour, minute and second, then prefix
        // and suffix.
        TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeFormat, Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), Integer.valueOf(time[0]), Integer.valueOf(time[1]), Integer.valueOf(time[2]), textPrefix, textSuffix);

        //添加时间贴图
        List<TtfDbEntity> localTtfData = getTtfData();

        int typefaceId = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE10", -1);
        int gravity = PreferenceStore.getInt(context, "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.CENTER);
        boolean bold = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_BOLD10", false);
        boolean italic = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_ITALIC10", false);
        boolean hasUnderline = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_UNDERLINE10", false);
        boolean hasStrikethru = PreferenceStore.getBoolean(context, "KEY_NAME_FONT_STYLE_STRIKETHRU10", false);

        // The default size for time text is 16, against 22 for text stickers.
        int textTextSize = PreferenceStore.getInt(context, "font_size10", 16);
        float letterSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LETTER_SPACE10", 0.0f);
        float lineSpace = PreferenceStore.getFloat(context, "KEY_NAME_FONT_STYLE_LINE_SPACE10", 0.0f);

        timeStickerInfoEntity.setTextSize(textTextSize);
        timeStickerInfoEntity.setTextBold(bold);
        timeStickerInfoEntity.setTextLetterSpace(letterSpace);
        timeStickerInfoEntity.setTextLineSpace(lineSpace);
        // Italic is stored as a skew amount: −0.5 when on and 0 when off. copyTime and
        // saveDraftInBackground read any non-zero value back as italic.
        timeStickerInfoEntity.setTextItalic(italic ? -0.50f : 0.0f);
        timeStickerInfoEntity.setTextUnderline(hasUnderline);
        timeStickerInfoEntity.setStrikeThruText(hasStrikethru);
        timeStickerInfoEntity.setTextGravity(gravity);

        // Takes the first font entry whose id matches and copies its local path, URL and id. Id −1
        // matches the default entry that getTtfData adds, whose file fields are not set there. No
        // match leaves the typeface fields as the constructor set them.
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


        // When a time sticker is selected, the style setters and changeTime update it in place, so
        // it keeps its id, matrix and place on the canvas.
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

            // Read before changeTime and passed to modifyTime, which stores a copy of it as
            // lastTimeInfo with action type 5.
            TimeStickerInfoEntity oldEntity = timeNewSticker.getTimeStickerView().getInfo();

            stickerView.changeTime(timeStickerInfoEntity.getYear(), timeStickerInfoEntity.getMonth(), timeStickerInfoEntity.getDay(), timeStickerInfoEntity.getHour(), timeStickerInfoEntity.getMin(), timeStickerInfoEntity.getSecond());

            modifyTime(timeNewSticker, 5, oldEntity);
        } else {
            int defaultSicker = exSticker.getHeight() / 2;
            // A new sticker gets a null first argument and a null matrix, half the canvas height,
            // and the view id as its tag.
            exSticker.addTimeSticker(null, timeStickerInfoEntity, defaultSicker, mView.getViewId(), false, null, false, false);
        }

        // The canvas is redrawn before the event is posted, so listeners see the updated state.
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
        // Records an add, copy or delete of one sticker as a single history entry. Each branch
        // copies id, lock, size and the kind's data through a gson round trip, so later edits to
        // the sticker do not change the record. A sticker of another class records nothing.
        // actionType 1 is add and 6 is copy; other values are logged as deletion.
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
                // Deep copy by serialising and parsing back. A new-format code sticker fills
                // infoDTO and an old-format one fills oldInfoDTO, so only one of the two is
                // filled.
                TemplateUrl.ControlInfosDTO copyInfo = gson.fromJson(gson.toJson(controlInfosDTO), TemplateUrl.ControlInfosDTO.class);
                flowForwardDetailEntity.setInfoDTO(copyInfo);
            } else {
                TemplateUrl.DataDTO.ContentDTO contentDTO = codeNewStickerView.getContentDTO();
                TemplateUrl.DataDTO.ContentDTO contentDTOCopy = gson.fromJson(gson.toJson(contentDTO), TemplateUrl.DataDTO.ContentDTO.class);
                flowForwardDetailEntity.setOldInfoDTO(contentDTOCopy);
            }
            float[] values = new float[9];
            Matrix matrix = newSticker.getMatrix();
            matrix.getValues(values);
            // Add and copy keep the transform in matrixValue; other actions keep it in
            // lastMatrixValue. doRedo rebuilds action-1 records from matrixValue, and doUndo
            // rebuilds stickers from lastMatrixValue.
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
            // Path and URL are enough for doRedo and doUndo to build a new DrawableSticker later.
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
            // Time stickers record a copy of their whole info entity, which doRedo passes back to
            // addTimeSticker.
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
            // Shape stickers record a copy of their info entity, which doRedo passes back to
            // addShapeSticker.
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
            // Two independent copies of the same current style, one as textInfo and one as
            // lastTextInfo, so a change to one field of the record does not leak into the other.
            TemplateUrl.ControlInfosDTO.TextInfoDTO lastInfoTemp = gson.fromJson(gson.toJson(info), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
            flowForwardDetailEntity.setLastTextInfo(lastInfoTemp);

            // The old-format style is copied the same way. If it is null, gson turns it into
            // "null" and parses that back to null.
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

        // Nothing is logged or recorded when no branch matched.
        if (isSticker) {
            List<EventFlowForwardDetailEntity> detailEntityList = new ArrayList<>();
            detailEntityList.add(flowForwardDetailEntity);

            EventFlowEntity eventFlowEntity = new EventFlowEntity();
            eventFlowEntity.setViewEvents(detailEntityList);

            String actionTypeStr = "删除";
            if (actionType == 1) {
                actionTypeStr = "添加";
            } else if (actionType == 6) {
                actionTypeStr = "复制";
            }
            Logger2.log("本次" + actionTypeStr + "数据：" + gson.toJson(eventFlowEntity));

            // Every recorded action goes onto the redo list, the list doUndo reads from.
            mView.getRedoList().add(eventFlowEntity);

            // The menu refresh event goes out only for action type 2.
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
        // Duplicates the selected text sticker with the same size and transform. The current
        // sticker must be a TextNewSticker: anything else throws ClassCastException, and no
        // selection throws NullPointerException at its first use. The style is deep-copied through
        // gson; when the new-format style is null, gson yields null and the old-format style is
        // copied instead.
        TextNewSticker sticker = (TextNewSticker) exSticker.getCurrentSticker();

        // 属性复制
        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = gson.fromJson(gson.toJson(sticker.getTextNewStickerView().getTextInfoDTO()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);

        // 贴图的 size 代替高度
        int defaultSize = sticker.getHeight();

        // 获取贴图的位置和角度等
        Matrix matrix = sticker.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);

        float[] matrixValue = new float[9];
        Matrix newMatrix = new Matrix();
        // The values are copied into a fresh array and matrix, so moving the copy does not move
        // the source sticker.
        System.arraycopy(values, 0, matrixValue, 0, values.length);
        newMatrix.setValues(matrixValue);

        if (textInfoDTO != null) {  // 正常流程
            exSticker.copyTextNewSticker(textInfoDTO, defaultSize, mView.getViewId(), newMatrix);
        } else {    //回退的历史记录
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfoDTOOld = gson.fromJson(gson.toJson(sticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
            exSticker.copyTextNewSticker(textInfoDTOOld, defaultSize, mView.getViewId(), newMatrix);
        }
    }

    /**
     * Duplicates the selected code sticker, which must be a CodeNewSticker. New-format control
     * info is copied when present, otherwise the old-format content; the copy keeps the height and
     * transform.
     */
    @Override
    public void copyCode(Context context, NewExNoScrollSticker mStickerView) {
        CodeNewSticker codeNewSticker = (CodeNewSticker) mStickerView.getCurrentSticker();
        CodeNewStickerView codeStickerView = codeNewSticker.getCodeNewStickerView();
        int height = codeNewSticker.getHeight();
        //matrix
        Matrix mCopyMatrix = codeNewSticker.getMatrix();
        float[] mra = new float[9];
        mCopyMatrix.getValues(mra);
        float[] mrb = new float[9];
        Matrix mTargetMatrix = new Matrix();
        System.arraycopy( mra, 0, mrb, 0, 9 );
        mTargetMatrix.setValues(mrb);
        //copy Qrcode
        if (codeStickerView.getControlInfosDTO() != null) {
            TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(
                    codeStickerView.getControlInfosDTO()), TemplateUrl.ControlInfosDTO.class);
            // The copy takes the source height as its size and gets its own matrix.
            mStickerView.copyCodeNewSticker(context, controlInfosDTO, height, mView.getViewId(), mTargetMatrix);
        } else {
            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(
                    codeStickerView.getContentDTO()), TemplateUrl.DataDTO.ContentDTO.class);
            mStickerView.copyCodeNewSticker(context, contentDTO, height, mView.getViewId(), mTargetMatrix);
        }
    }

    /**
     * Duplicates the selected shape sticker with a deep-copied ShapeStickerInfoEntity, the same
     * height and a separate copy of its matrix.
     */
    @Override
    public void copyShape(Context context, NewExNoScrollSticker mSticker) {
        // A selection that is not a ShapeSticker throws ClassCastException here.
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
     * Duplicates the selected time sticker by rebuilding its info from getters. It also writes the
     * sticker's style into the preference keys ending in 10, so the next addTime starts with this
     * style.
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
        // The date and time format strings go into the last two constructor positions, the ones
        // addTime fills with prefix and suffix.
        TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeType, year, month, day, hour,
                minute, second, dateFormat, timeFormat);
        List<TtfDbEntity> ttfDbEntityList = getTtfData();
        // The typeface id must be an integer string; otherwise parseInt throws
        // NumberFormatException before any preference is written.
        int textTypefaceId = Integer.parseInt(timeNewSticker.getTextTypefaceId());
        int textGravity = timeNewSticker.getTextGravity();
        boolean textBold = timeNewSticker.isTextBold();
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
        timeStickerInfoEntity.setTextItalic(textItalic ?
                -0.50f : 0);
        timeStickerInfoEntity.setTextUnderline(textUnderline);
        timeStickerInfoEntity.setStrikeThruText(textDeleteline);
        timeStickerInfoEntity.setTextGravity(textGravity);
        // Same first-match font lookup as addTime; id −1 matches the default entry.
        for (int i = 0; i < ttfDbEntityList.size(); i++) {
            TtfDbEntity ttfDbEntity = ttfDbEntityList.get(i);
            if (textTypefaceId == ttfDbEntity.getTtfId()) {
                try {
                    timeStickerInfoEntity.setTextTypefacePath(ttfDbEntity.getLocalFile_ttf());
                    timeStickerInfoEntity.setTextTypefaceUrl(ttfDbEntity.getFile_ttf());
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
        // The copy gets the rebuilt info, the source height and a separate matrix.
        mSticker.copyTimeSticker(null,timeStickerInfoEntity,height,mView.getViewId(),mTargetMatrix);

    }

    /**
     * Aligns the selected sticker and records the move so it can be undone; with no selection
     * nothing happens.
     */
    @Override
    public void doAlignSticker(int alignType) {
        Sticker sticker = mView.getExSticker().getCurrentSticker();
        if (sticker != null) {
            // record the matrix before alignment
            float[] matrixOldValue = new float[9];
            // The matrix is read before alignSticker changes it. For a class not listed, the array
            // stays all zeros, and editSticker records nothing for such a sticker.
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
            mView.getExSticker().alignSticker(alignType);
            // Recorded as action type 4, with the pre-alignment values as lastMatrixValue.
            editSticker(sticker, 4, matrixOldValue);
        }
    }

    /**
     * Replays the newest undone entry: it is taken from the undo list and pushed back onto the
     * redo list, then each detail is applied. Type 1 re-creates the sticker with its recorded id,
     * data, matrix and lock. For other types, the live sticker with the same id is removed (2),
     * given matrixValue (3 or 4) or given the recorded data (5). Exceptions are printed and
     * swallowed.
     */
    @Override
    public void doRedo(Context context) {
        try {
            // An empty undo list shows a toast and returns; the finally block still posts the menu
            // event.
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
                // Action 1 means the recorded step added this sticker, so redoing it adds the
                // sticker again at matrixValue.
                if (recoverable.getActionType() == 1) {
                    //恢复删除的贴纸
                    Matrix mTargetMatrix = new Matrix();
                    mTargetMatrix.setValues(recoverable.getMatrixValue());
                    if(recoverable.getActionViewType() == 1){//重新添加二维码
                        TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(recoverable.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                        if(controlInfosDTO != null){
                            // Id, lock state and matrix come from the record, so later records
                            // that refer to this id still find the sticker.
                            mView.getExSticker().addCodeNewSticker(context, controlInfosDTO, recoverable.getHeight(), 0,0, recoverable.getId(), true,mTargetMatrix,false,recoverable.isLock());
                        }else{
                            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(recoverable.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                            mView.getExSticker().addCodeNewSticker(context, contentDTO, recoverable.getHeight(), 0,0, recoverable.getId(), true,mTargetMatrix,false,recoverable.isLock());
                        }
                    }else if(recoverable.getActionViewType() == 2){//添加图片
                        // A new DrawableSticker is built from the recorded path and URL with the
                        // recorded id and matrix.
                        DrawableSticker drawableSticker = new DrawableSticker(context, recoverable.getHeight(), recoverable.getImageUrl(), recoverable.getPath(), recoverable.getId(), mTargetMatrix);
                        // Drawables go through redoStickerWithHeight with the recorded width,
                        // while the other kinds pass their height.
                        mView.getExSticker().redoStickerWithHeight(drawableSticker,recoverable.getWidth());
                    }else if(recoverable.getActionViewType() == 3){//添加时间贴纸
                        mView.getExSticker().addTimeSticker(null,gson.fromJson(gson.toJson(recoverable.getTimeInfo()), TimeStickerInfoEntity.class),
                                recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                    }else if(recoverable.getActionViewType() == 4){//添加图形贴纸
                        mView.getExSticker().addShapeSticker(null,gson.fromJson(gson.toJson(recoverable.getShapeInfo()), ShapeStickerInfoEntity.class),
                                recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                    }else if(recoverable.getActionViewType() == 5){
                        if(recoverable.getTextInfo() != null){
                            mView.getExSticker().addTextNewSticker(gson.fromJson(gson.toJson(recoverable.getTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class),
                                    recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                        }else{
                            mView.getExSticker().addTextNewSticker(gson.fromJson(gson.toJson(recoverable.getTextOldInfo()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class),
                                    recoverable.getHeight(), recoverable.getId(),true,mTargetMatrix,false,recoverable.isLock());
                        }
                    }
                } else {//不是删除的贴纸
                    // With no stickers on the canvas there is nothing to match, so the detail is
                    // skipped.
                    if (mView == null || mView.getExSticker() == null || mView.getExSticker().getStickers() == null || mView.getExSticker().getStickers().isEmpty()) {
                        continue;
                    }
                    // Linear search by id. Each sticker class has its own branch because the
                    // matrix and data setters live on the concrete types; setSelect(false) clears
                    // the selection before each check.
                    for (int j = 0; j < mView.getExSticker().getStickers().size(); j++) {
                        Sticker resStickView = mView.getExSticker().getStickers ().get(j);
                        mView.getExSticker().setSelect(false);
                        if (resStickView instanceof CodeNewSticker) {
                            CodeNewSticker codeNewSticker = (CodeNewSticker) resStickView;
                            if (recoverable.getId() == codeNewSticker.getId()) {
                                // Removal goes straight through the canvas's sticker list,
                                // followed by a redraw.
                                if (recoverable.getActionType() == 2) {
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
                                        // The qrcode check ignores case, and the copied info then
                                        // replaces the view's DTO.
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
                                    // Time data is restored from timeInfo, the state after the
                                    // change.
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
                                    // Shape data is restored from shapeInfo, the state after the
                                    // change.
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
                                    // Text data uses the new-format info when present and the
                                    // old-format info otherwise.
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
            // Runs on every exit, including the early return, so the menu receives event −2 each
            // time.
            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -2));
        }
    }

    /**
     * Reverts the newest recorded entry: it is popped from the redo list, where recording methods
     * append, and pushed onto the undo list for doRedo. Dispatch uses getUnDoActionType from the
     * entity. Type 1 re-creates the sticker at lastMatrixValue, 2 removes it, 3 and 4 restore
     * lastMatrixValue, and 5 restores the pre-change data. Exceptions are printed and swallowed.
     */
    public void doUndo(Context context) {
        try {
            // An empty redo list shows a toast and returns; the delayed menu event in finally
            // still fires.
            if (mView.getRedoList().isEmpty()) {
                ToastUtils.show("没有更多撤回数据");
                return;
            }
            //获取最后一次恢复的数据
            EventFlowEntity eventFlowEntity = mView.getRedoList().remove(mView.getRedoList().size() - 1);
            //添加到撤销列表中
            mView.getUndoList().add(eventFlowEntity);
            Logger2.d("剩余撤销操作的数据：" + mView.getRedoList().size() + "，本次撤销操作的数据：" + gson.toJson(eventFlowEntity));
            //进行数据的撤回
            for (int j = 0; j < eventFlowEntity.getViewEvents().size(); j++) {
                EventFlowForwardDetailEntity eventFlowForwardDetailEntity = eventFlowEntity.getViewEvents().get(j);
                if (eventFlowForwardDetailEntity.getUnDoActionType() == 1) {
                    Matrix undoMatrix = new Matrix();
                    undoMatrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                    if (eventFlowForwardDetailEntity.getActionViewType() == 1) {
                        TemplateUrl.ControlInfosDTO controlInfosDTO = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getInfoDTO()), TemplateUrl.ControlInfosDTO.class);
                        if (controlInfosDTO != null) {
                            //控件
                            if ("qrcode".equalsIgnoreCase(controlInfosDTO.getType())) {
                                TemplateUrl.ControlInfosDTO.QRCodeInfo qrCodeInfo = controlInfosDTO.getQRCodeInfo();
                                // lastText and lastQRCodeType win when non-empty. An empty value
                                // means nothing earlier was stored, so the current one is kept.
                                // Example: lastText "" and text "abc" keep "abc".
                                qrCodeInfo.setText(qrCodeInfo.getLastText().isEmpty() ? qrCodeInfo.getText() : qrCodeInfo.getLastText());
                                qrCodeInfo.setQRCodeType(qrCodeInfo.getLastQRCodeType().isEmpty() ? qrCodeInfo.getQRCodeType() : qrCodeInfo.getLastQRCodeType());
                            } else {
                                TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfo = controlInfosDTO.getBarCodeInfo();
                                // Same rule for the barcode type.
                                barCodeInfo.setBarcodeType(barCodeInfo.getLastBarcodeType().isEmpty() ? barCodeInfo.getBarcodeType() : barCodeInfo.getLastBarcodeType());
                            }
                            // Re-added with the recorded id, height and lock at the previous
                            // matrix.
                            mView.getExSticker().addCodeNewSticker(context, controlInfosDTO, eventFlowForwardDetailEntity.getHeight(), 0, 0, eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        } else {
                            TemplateUrl.DataDTO.ContentDTO contentDTO = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.class);
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData = contentDTO.getMetaData();
                            // Old-format content follows the same rule for its type and payload
                            // fields.
                            metaData.setQrCodeType(metaData.getLastQrCodeType().isEmpty() ? metaData.getQrCodeType() : metaData.getLastQrCodeType());
                            metaData.setQrcodeInfo(metaData.getLastQrcodeInfo().isEmpty() ? metaData.getQrcodeInfo() : metaData.getLastQrcodeInfo());
                            mView.getExSticker().addCodeNewSticker(context, contentDTO, eventFlowForwardDetailEntity.getHeight(), 0, 0, eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        }
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 2) {
                        DrawableSticker drawableSticker = new DrawableSticker(context, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getImageUrl(), eventFlowForwardDetailEntity.getPath(), eventFlowForwardDetailEntity.getId(), undoMatrix);
                        mView.getExSticker().redoStickerWithHeight(drawableSticker, eventFlowForwardDetailEntity.getWidth());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 3) {
                        mView.getExSticker().addTimeSticker(null, gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getTimeInfo()), TimeStickerInfoEntity.class), eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 4) {
                        mView.getExSticker().addShapeSticker(null, gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getShapeInfo()), ShapeStickerInfoEntity.class), eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                    } else if (eventFlowForwardDetailEntity.getActionViewType() == 5) {
                        if (eventFlowForwardDetailEntity.getTextInfo() != null) {
                            // Prefers the lastTextInfo copy and falls back to textInfo; its text
                            // is then replaced by lastTextStr unless that is empty.
                            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTextInfo() == null ? eventFlowForwardDetailEntity.getTextInfo() : eventFlowForwardDetailEntity.getLastTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
                            textInfo.setText(textInfo.getLastTextStr().isEmpty() ? textInfo.getText() : textInfo.getLastTextStr());
                            mView.getExSticker().addTextNewSticker(textInfo, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        } else {
                            // When no old-format previous state exists, the new-format
                            // lastTextInfo is serialised and parsed into the old-format class.
                            // Only JSON fields whose names exist in both classes carry over.
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastOldInfoDTO() == null ? (Object) eventFlowForwardDetailEntity.getLastTextInfo() : (Object) eventFlowForwardDetailEntity.getLastOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class);
                            textInfo.setTextContent(textInfo.getLastTextStr().isEmpty() ? textInfo.getTextContent() : textInfo.getLastTextStr());
                            mView.getExSticker().addTextNewSticker(textInfo, eventFlowForwardDetailEntity.getHeight(), eventFlowForwardDetailEntity.getId(), true, undoMatrix, false,eventFlowForwardDetailEntity.isLock());
                        }
                    }
                } else {
                    if (mView == null || mView.getExSticker() == null || mView.getExSticker().getStickers() == null || mView.getExSticker().getStickers().isEmpty()) {
                        continue;
                    }
                    for (int i = 0; i < mView.getExSticker().getStickers().size(); i++) {
                        Sticker sticker = mView.getExSticker().getStickers().get(i);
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
                                    // A null or wrong-length lastMatrixValue leaves the new Matrix
                                    // as identity, placing the sticker at the origin unscaled.
                                    if (eventFlowForwardDetailEntity.getLastMatrixValue() != null && eventFlowForwardDetailEntity.getLastMatrixValue().length == 9) {
                                        matrix.setValues(eventFlowForwardDetailEntity.getLastMatrixValue());
                                    }
                                    codeNewSticker.setMatrix(matrix);
                                    mView.getExSticker().refresh();
                                } else if (eventFlowForwardDetailEntity.getUnDoActionType() == 5) {
                                    //处理控件修改数据
                                    CodeNewStickerView codeNewStickerView = codeNewSticker.getCodeNewStickerView();
                                    // For a data change, the code sticker receives a copy of the
                                    // recorded control info, or the recorded old-format content
                                    // when that is null.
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
                                    // A drawable's data change is undone by restoring its image
                                    // path.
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
                                    timeNewSticker.setPath(eventFlowForwardDetailEntity.getPath());
                                    TimeNewStickerView timeStickerView = timeNewSticker.getTimeStickerView();
                                    // Time data is restored from lastTimeInfo, the state before
                                    // the change.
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
                                    shapeSticker.setPath(eventFlowForwardDetailEntity.getPath());
                                    ShapeStickerView shapeStickerView = shapeSticker.getShapeStickerView();
                                    // Shape data is restored from lastShapeInfo, the state before
                                    // the change.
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
                                    // After undo, the text shown is lastTextStr of the previous
                                    // style. When the new-format copy is null, the old-format copy
                                    // is used the same way through its textContent.
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = gson.fromJson(gson.toJson(eventFlowForwardDetailEntity.getLastTextInfo()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class);
                                    if (textInfo != null) {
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
            e.printStackTrace();
        } finally {
            //延迟通知菜单刷新状态
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -2));
                }
            }, 200);
        }
    }

    //编辑贴图
    public void editSticker(Sticker sticker, int action_type, float[] lastMatrixValue) {
        // Records a transform change of one sticker: the current matrix as matrixValue and the
        // caller's values as lastMatrixValue, so doUndo can put the sticker back. Code stickers
        // also carry a copy of their data. The entry is appended to the redo list; a sticker of
        // another class records nothing.
        EventFlowForwardDetailEntity eventFlowEntity = new EventFlowForwardDetailEntity();
        boolean isOperation =true;
        if (sticker instanceof CodeNewSticker) {
            CodeNewSticker stickerView = (CodeNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setLock(stickerView.isLocked());
            CodeNewStickerView codeStickerView = stickerView.getCodeNewStickerView();
            TemplateUrl.ControlInfosDTO infosDTO = codeStickerView.getControlInfosDTO();
            if(infosDTO!=null){
                eventFlowEntity.setInfoDTO(gson.fromJson(gson.toJson(infosDTO), TemplateUrl.ControlInfosDTO.class));
            }else{
                TemplateUrl.DataDTO.ContentDTO contentDTO = codeStickerView.getContentDTO();
                eventFlowEntity.setOldInfoDTO(gson.fromJson(gson.toJson(contentDTO), TemplateUrl.DataDTO.ContentDTO.class));
            }
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            // The caller's array is stored as given, not copied; doAlignSticker and moveByTRBLBtn
            // pass a fresh array each time.
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(1);
        }else if(sticker instanceof DrawableSticker) {
            DrawableSticker stickerView = (DrawableSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            eventFlowEntity.setImageUrl(stickerView.getImageUrl());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(2);
        }else if(sticker instanceof TimeNewSticker) {
            TimeNewSticker stickerView = (TimeNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(3);
        }else if(sticker instanceof ShapeSticker) {
            ShapeSticker stickerView = (ShapeSticker) sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(4);
        }else if(sticker instanceof TextNewSticker) {
            TextNewSticker stickerView = (TextNewSticker)sticker;
            eventFlowEntity.setId(stickerView.getId());
            eventFlowEntity.setActionType(action_type);
            eventFlowEntity.setLock(stickerView.isLocked());
            eventFlowEntity.setWidth(stickerView.getWidth());
            eventFlowEntity.setHeight(stickerView.getHeight());
            eventFlowEntity.setPath(stickerView.getPath());
            float[] matrixValues = new float[9];
            stickerView.getMatrix().getValues(matrixValues);
            eventFlowEntity.setMatrixValue(matrixValues);
            eventFlowEntity.setLastMatrixValue(lastMatrixValue);
            eventFlowEntity.setActionViewType(5);
        }else{
            isOperation = false;
        }
        if(isOperation) {
            List<EventFlowForwardDetailEntity> eventFlowForwardDetailEntities = new ArrayList<>();
            eventFlowForwardDetailEntities.add(eventFlowEntity);
            EventFlowEntity eventEntity = new EventFlowEntity();
            eventEntity.setViewEvents(eventFlowForwardDetailEntities);
            Logger.d("本次移动的操作：" + gson.toJson(eventEntity));
            mView.getRedoList().add(eventEntity);
        }
    }

    //获取纸张标签大小
    public LabelSize getLabelSize(Context context) {
        // Picks the label size to show from the stored "labelSize" width and the printer. idIndex
        // decides the list: 0 keeps the 15 entry at the front, while any other value leaves it out
        // and shifts every later index down by one. The string array must have at least seven
        // entries.
        int machineType = AppHelper.getMachineType(context);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        int idIndex = 0;
        if(machineType == 3){
            // For machine type 3, the index comes from a preference read with the printer's chroma
            // mode and support flags, default 2. Other machines use the connected device's isA9576
            // value, or 0 when there is no device or it is disconnected.
            idIndex = PreferenceStore.getIntWithFlags(context, SPKey.CHROMA.getKey() + "47", 2,
                    PrintManager2.getInstance().getChromaMode(), (PrintManager2.getInstance().isChromaSupported() || PrintManager2.getInstance().isChromaFixed()));
        }else{
            idIndex = devInfo != null && !PrintManager2.getInstance().isDisconnected()?(devInfo.isA9576()):0;
        }
        String[] mList = context.getResources().getStringArray(R.array.paper_size);
        List<LabelSize> list = new ArrayList<>();
        int width = PreferenceStore.getInt(context, "labelSize", 15);
        // When 15 is not offered, a stored 15 is rewritten as 25 in preferences so later reads
        // agree.
        if(idIndex==0){
            list.add(new LabelSize(15, mList[0]));
        }else if(width==15) {
            PreferenceStore.putInt(context,"labelSize", 25);
            width = 25;
        }
        list.add(new LabelSize(20, mList[1]));
        list.add(new LabelSize(25, mList[2]));
        list.add(new LabelSize(30, mList[3]));
        list.add(new LabelSize(40, mList[4]));
        list.add(new LabelSize(50, mList[5]));
        list.add(new LabelSize(0, mList[6]));
        // Example: idIndex 0 and stored 30 give list.get(3), the 30 entry. idIndex 1 and stored 30
        // give list.get(2), also the 30 entry, because 15 is absent.
        switch (width) {
            case 15:
                return list.get(0);
            case 20:
                return list.get(idIndex==0?1:0);
            case 25:
                return list.get(idIndex==0?2:1);
            case 30:
                return list.get(idIndex==0?3:2);
            case 40:
                return list.get(idIndex==0?4:3);
            // 50, and any stored width not named above (0 among them), gets the 50 entry.
            case 50:
            default:
                return list.get(idIndex==0?5:4);
        }
    }

    /**
     * Returns the stored fonts framed by two marker entries, id −1 at the front and id −2 at the
     * end, both marked selected. Callers that look fonts up by id find −1 as the default face; the
     * markers have no file fields set here. The list returned by getAll is changed in place.
     */
    public List<TtfDbEntity> getTtfData() {
        List<TtfDbEntity> list = TtfDbManager.getInstance().getAll();
        TtfDbEntity ttfDbEntity = new TtfDbEntity();
        ttfDbEntity.setTtfId(-1);
        ttfDbEntity.setName("默认字体");
        ttfDbEntity.setSelect(true);
        list.add(0, ttfDbEntity);
        TtfDbEntity ttfDbEntity2 = new TtfDbEntity();
        ttfDbEntity2.setTtfId(-2);
        ttfDbEntity2.setName("字体商店");
        ttfDbEntity2.setSelect(true);
        // Index size appends at the end, after every stored font.
        list.add(list.size(), ttfDbEntity2);
        Logger.d("list = "+list);
        return list;
    }

    //获取字体数据
    @Override
    public void getTtfDataFromService(final Context context) {
        // Shows loading and asks the server for the font catalogue. On reply, each font is
        // inserted with the local file path it will have once downloaded, and then the view is
        // notified. startDownloadTask fetches a single file.
        mView.showLoading(false);
        ServerApi serverApi = new ServerApi(context);
        serverApi.getTtfs(MyApplication.getDefaultState(), new OnGetTTFsListener() {
            @Override
            public void onGetTTFs(List<Ttf> data) {
                for (Ttf ttf : data) {
                    File file = FileUtils3.ttfFile(ttf.getId());
                    // Inserting does not download anything; the path points to where the file will
                    // be saved.
                    TtfDbManager.getInstance().insert(ttf,file.getPath());
                }
                mView.onTtfDataFromServiceCallback();
            }
        });
    }

    //菜单
    public ArrayList<Fragment> initMenuFragments(FragmentActivity mActitity, ViewPager vpOther) {
        // Sets up the menu pager with a single home fragment and returns the list given to the
        // adapter. The offscreen limit equals the fragment count so every page stays alive, and
        // the first page is shown without animation.
        ArrayList<Fragment> mFragmentsOther = new ArrayList<>();
        FreePieceMenuHomeFragment menuHomeFragment = FreePieceMenuHomeFragment.newInstance();
        mFragmentsOther.add(menuHomeFragment);
        ImageFreePieceMenuViewPagerAdapter myAdapter = new ImageFreePieceMenuViewPagerAdapter(mActitity.getSupportFragmentManager(), mFragmentsOther);
        vpOther.setAdapter(myAdapter);
        vpOther.setOffscreenPageLimit(mFragmentsOther.size());
        vpOther.setCurrentItem(0, false);
        return mFragmentsOther;
    }

    /**
     * Rebuilds the canvas from a stored template by walking its control list in order and adding
     * one sticker per entry by type: text, barcode or QR code, drawable, time and shape. Each
     * non-text entry is in its own try, so a bad entry is printed and skipped. A delayed task then
     * posts menu event −1 after 500 ms, closes the draft and mould panels, and hides loading.
     */
    public void loadFormDraft(final Context mContext, final float ppi, final TemplateUrl mTemplateUrlEntity, final NewExNoScrollSticker exSticker) {
        List<TemplateUrl.ControlInfosDTO> controlInfos = mTemplateUrlEntity.getControlInfos();
        try {
            int mPrintDirection = mTemplateUrlEntity.getPrintDirection();
            // An empty list adds nothing, and the finally block still runs. A null list throws
            // before the loop and is caught below.
            if (controlInfos.size() > 0) {
                for (int i = 0; i < controlInfos.size(); i++) {
                    TemplateUrl.ControlInfosDTO item = controlInfos.get(i);
                    String type = item.getType();//文字：text_location        时间：time_location
                    TemplateUrl.ControlInfosDTO.LocationDTO itemLocation = item.getLocation();//x、y、width、height、rotateAngle等
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo = item.getTextInfo();//字体信息
                    /**本地添加文字**/
                    if ("text_location".equalsIgnoreCase(type)) {
                        // Text goes through drawText with boo true and skips the font-size step
                        // below.
                        drawText(mContext, ppi, exSticker, mPrintDirection, item, true);
                        continue;
                    }
                    // Font size is 16 by default, then the stored int, then the value CommonUtils
                    // parses from the size string, which is written back into the style. If a step
                    // throws, the last value assigned stays; a null textInfo keeps 16.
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
                            // Example: rotate 90, ratio 1.5 at (40, 60) gives [0, −1.5, 40, 1.5,
                            // 0, 60, 0, 0, 1].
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
                            // The location height is the sticker size; for barcodes it is the
                            // height saved without the text rows.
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
                            // The text slot holds the local path and lastTextStr holds the source
                            // URL, as written by saveDraftInBackground.
                            File file = new File(text);
                            if (file.exists()) {
                                DrawableSticker drawableSticker = new DrawableSticker(mContext, height, lastTextStr, text, mView.getViewId(), matrix);
                                // When the file exists, the sticker is added at once and keeps its
                                // template order.
                                exSticker.addStickerWithHeight(drawableSticker, height, true);
                            } else {
                                // the local image is missing: fetch it, save it to the path, then add the sticker
                                final String path = text;
                                final float stickerHeight = height;
                                final String url = lastTextStr;
                                // When the file is absent, the image is downloaded from the URL
                                // and written to the same path. The sticker is then added in the
                                // callback, which may run after the loading screen closes and
                                // after later entries were added.
                                ImageUtil.fetchUrlBitmap(mContext, lastTextStr, new OnGetBitmapListener() {
                                    @Override
                                    public void onGetBitmap(Bitmap bitmap) {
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

                            // Same "date time" layout as addTime. A text without a space throws
                            // here and is caught by this entry's try, which skips only this
                            // sticker.
                            String[] textInfoReality = text.split(" ");
                            String[] dateSegment = textInfoReality[0].split("-");
                            if (dateSegment.length == 0) return;
                            String[] timeSegment = textInfoReality[1].split(":");
                            if (timeSegment.length == 0) return;

                            int timeType = textInfo.getTimeType();
                            TimeStickerInfoEntity timeStickerInfoEntity = new TimeStickerInfoEntity(timeType,
                                    Integer.valueOf(dateSegment[0]), Integer.valueOf(dateSegment[1]), Integer.valueOf(dateSegment[2]),
                                    Integer.valueOf(timeSegment[0]), Integer.valueOf(timeSegment[1]), Integer.valueOf(timeSegment[2]),
                                    dateFormat, timeFormat);

                            List<TtfDbEntity> mTtfList = getTtfData();
                            // The font id must be an integer string; otherwise this entry is
                            // skipped through the catch.
                            int textTypefaceId = Integer.parseInt(textInfo.getFontID());
                            int aligment = textInfo.getAligment();
                            boolean bold = textInfo.getBold();
                            boolean italic = textInfo.getItalic();
                            boolean underline = textInfo.getUnderline();
                            boolean strikethrough = textInfo.getStrikethrough();
                            float kerning = textInfo.getKerning();
                            float lineSpace = textInfo.getLineSpace();
                            // A skew of −0.5 marks italic, the same encoding addTime uses.
                            float italicSize = 0f;//斜体
                            if (italic) italicSize = -0.5f;

                            timeStickerInfoEntity.setTextSize(textSize);
                            timeStickerInfoEntity.setTextBold(bold);
                            timeStickerInfoEntity.setTextLetterSpace(kerning);
                            timeStickerInfoEntity.setTextLineSpace(lineSpace);
                            timeStickerInfoEntity.setTextItalic(italicSize);
                            timeStickerInfoEntity.setTextUnderline(underline);
                            timeStickerInfoEntity.setStrikeThruText(strikethrough);

                            timeStickerInfoEntity.setTextGravity(aligment);
                            // First-match font lookup, as in addTime.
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
                                // The time sticker uses the prepared info, the location height and
                                // the same right-angle matrix.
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
                            // Shape info is passed as stored in the template, without a copy.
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
                            // Added with the same flags as the other reloaded kinds.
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
            // Runs 500 ms later even after an exception; mView is read when the task runs.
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
     * Records a data change on a code sticker: id, lock, size and a deep copy of whichever of its
     * new- or old-format data is set, tagged as view type 1 with modifyType as the action.
     * onModifyCodeClick calls it with 5 after writing the new values, so the copy holds the state
     * after the change.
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
            temp.setInfoDTO(gson.fromJson(gson.toJson(controlInfosDTO), TemplateUrl.ControlInfosDTO.class));
        } else {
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

    /**
     * 记录修改形状的操作
     *
     * @param shape     贴纸
     * @param operation 编辑类型
     * @param lastShapeInfo  老的形状对象
     */
    public void modifyShape(ShapeSticker shape, int operation, ShapeStickerInfoEntity lastShapeInfo) {
        // Records a shape edit with both states: shapeInfo is a copy of the current entity and
        // lastShapeInfo a copy of the caller's earlier one. doUndo's data branch applies
        // lastShapeInfo, and doRedo's applies shapeInfo.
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
        // Records a text edit with current and previous styles in both formats. A null style stays
        // null through the gson round trip. doUndo uses the old-format pair when the new-format
        // previous style is null.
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
        // Records a time edit with the current info and a copy of the caller's previous info;
        // addTime calls it with type 5. doUndo restores lastTimeInfo and doRedo restores timeInfo.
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
        // Builds the same record as modifyTime; here the log line shows the detail entity instead
        // of the whole event.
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
        // Moves the selected sticker one step with the arrow buttons and records the move as a
        // type-4 edit whose lastMatrixValue is the position before it. With no selection nothing
        // happens.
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
            editSticker(sticker, 4, originMap);// 编辑贴纸

        }
    }


    /**
     * Sizes the label canvas for a chosen label size. It derives a paper height and a display
     * height and logs them, sets the canvas layout height to MATCH_PARENT, passes the given uiw
     * and uihh as view width and height, and installs the control icons. Nothing happens for a
     * null size.
     */
    public void notifyLabelView(Context mContext, NewLabelStrickerView labelView, LabelSize labelSize, float uiw, float uihh) {
        if (labelSize != null) {
            NewExNoScrollSticker exSticker = labelView.getmSticker();
            // 打印机实际宽度
            float paperW = PrintManager2.getInstance().getPaperWidth();
            float paperH = 0;
            int mType = AppHelper.getDeviceType(mContext);
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if(mType==3) {
                if (devInfo != null && PrintManager2.getInstance().useLargeMargin()) {
                    // paperH is the label size in tenths minus a margin. Example: device type 3
                    // with large margin and size 30 gives (30 − 7) / 10 = 2.3; without it, (30 −
                    // 2.5) / 10 = 2.75.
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
            // Example: uiW 690, printW 384, paperW 4.8 and paperH 2.75 give sratio ≈ 1.797 and
            // lratio 1, so uiH ≈ 395.31 − 35.94 ≈ 359.38.
            float uiH = uiW * paperH / paperW - 20 * sratio * lratio;
            Logger2.d("uiW = " + uiW + "，paperW = " + paperW+"，paperH = " + paperH + "，printW = " + printW + "，scale = " + sratio+ "，scale2 = " + lratio + "，uiH = " + uiH);
            Logger2.d("画布高度：uiH = " + uiH + "，Math.round(uiH) = " + Math.round(uiH));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) exSticker.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            exSticker.setLayoutParams(layoutParams);
            // The float sizes are truncated to int, so 359.9 becomes 359.
            exSticker.setViewHeight((int) uihh);
            exSticker.setViewWidth((int) uiw);
            setRadius(mContext, exSticker);
        }
    }

    /**
     * Opens the scan result popup without shadow or drag. Choice 3 posts the saved scan text for
     * OCR insertion when it is not empty, choice 2 asks for a QR code, and any other choice asks
     * for a barcode; subscribers to these events do the adding.
     */
    public void onDealScanOrOcrClick(final Context mContext, boolean showCategory) {
        CustomLabelScanCallbackPopup customLabelScanCallbackPopup = new CustomLabelScanCallbackPopup(mContext, showCategory, new OnCodeSelectListener() {
            @Override
            public void onSelect(int which, Bitmap bitmap) {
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
        // Must run before any method that copies, logs or parses through gson. HTML escaping is
        // off, so characters such as < and & stay literal in logged and copied JSON.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();//禁止转义html标签
    }

    /**
     * 修改二维码或条形码
     */
    public void onModifyCodeClick(Context mContext, boolean isQRCode, int addType, int levelIndex, int smallDotSize, int color, String code) {
        // Opens the code editor for the selected code sticker. For a QR code, the popup's starting
        // type is one of two fixed values, chosen by whether the content starts with "http"; a
        // null code throws at startsWith. Barcode codes 1, 2, 4, 6, 7, 8 and 14 are swapped for
        // fixed values, and other codes pass through.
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
                // The selected sticker must be a CodeNewSticker or nothing changes. The text comes
                // from the scan-callback preference and the format from the matching format
                // preference.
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
                        // New-format data gets the text and format written into its QR or barcode
                        // info. Old-format data gets both written into its metadata fields, for
                        // barcodes as well as QR codes.
                        if(isQRCode){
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

        // Closing the popup, including by an outside touch, hides the keyboard; a failure there is
        // only printed.
        new PopupKit.PopupBuilder(mContext)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        super.onDismiss(basePopupView);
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

    /**
     * Clears the canvas as one undoable step: every sticker is captured as a deletion (action 2)
     * in a single history entry, so one undo brings them all back. The entry is written only if at
     * least one sticker matched a known class. The view's stickers are then removed in any case.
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
                        eventFlowForwardDetailEntity.setInfoDTO(gson.fromJson(gson.toJson(c), TemplateUrl.ControlInfosDTO.class));
                    }else {
                        TemplateUrl.DataDTO.ContentDTO conDto = dss.getContentDTO();
                        eventFlowForwardDetailEntity.setOldInfoDTO(gson.fromJson(gson.toJson(conDto), TemplateUrl.DataDTO.ContentDTO.class));
                    }
                    float[] points = new float[9];
                    mCodeNewSticker.getMatrix().getValues(points);
                    eventFlowForwardDetailEntity.setMatrixValue(points);
                    // matrixValue and lastMatrixValue share one array; both hold the position at
                    // removal time.
                    eventFlowForwardDetailEntity.setLastMatrixValue(points);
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

                    // Time stickers record their info twice, as current and previous; the two are
                    // equal at removal.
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

                    // Shape stickers likewise record two equal copies of their info.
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
                        // lastTextStr is set to the current text in both copies. doUndo prefers
                        // lastTextStr when it is not empty, so it restores the text shown at
                        // removal.
                        eventFlowForwardDetailEntity.getTextInfo().setLastTextStr(eventFlowForwardDetailEntity.getTextInfo().getText());
                        Logger2.info("最后的文案： viewId=" + mTextNewSticker.getId() + ":" + eventFlowForwardDetailEntity.getTextInfo().getLastTextStr());
                    }

                    eventFlowForwardDetailEntity.setLastTextInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextInfoDTO()), TemplateUrl.ControlInfosDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getLastTextInfo() != null){
                        eventFlowForwardDetailEntity.getLastTextInfo().setLastTextStr(eventFlowForwardDetailEntity.getLastTextInfo().getText());
                    }


                    eventFlowForwardDetailEntity.setTextOldInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getTextOldInfo() != null){
                        // Old-format copies get the same treatment, using textContent.
                        eventFlowForwardDetailEntity.getTextOldInfo().setLastTextStr(eventFlowForwardDetailEntity.getTextOldInfo().getTextContent());
                    }
                    eventFlowForwardDetailEntity.setLastTextOldInfo(gson.fromJson(gson.toJson(mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO()), TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO.class));
                    if(eventFlowForwardDetailEntity.getLastTextOldInfo() != null){
                        eventFlowForwardDetailEntity.getLastTextOldInfo().setLastTextStr(eventFlowForwardDetailEntity.getLastTextOldInfo().getTextContent());
                    }

                    eventFlowForwardDetailEntity.setActionViewType(5);
                    needRec = true;
                }
                stickerInfosDTOList.add(eventFlowForwardDetailEntity);
            }

        }
        if (needRec) {
            EventFlowEntity baseInfoEntity = new EventFlowEntity();
            baseInfoEntity.setViewEvents(stickerInfosDTOList);

            Logger2.debug("本次添加或删除的操作：" + gson.toJson(baseInfoEntity));
            ((FreePieceImagePrintContract.View) mView).getRedoList().add(baseInfoEntity);
        }

        // Removal happens after the record is built, so the snapshots above were read from live
        // stickers.
        mView.getExSticker().getStickerView().removeAllStickers();
    }

    /**
     * listener is called from saveDraftInBackground, so it runs on the thread ThreadUtils.execute
     * supplies, not necessarily the caller's.
     */
    public void saveAsDrafts(final Context context, long draftInfoId, LinearLayout linearLayout, String draftName, OnCustomItemClickListener<Boolean> listener) {
        // 在后台线程中保存草稿
        ThreadUtils.execute(() -> saveDraftInBackground(draftInfoId, draftName, linearLayout, listener));
    }

    /**
     * Renders the label and starts printing. The canvas is locked while the bitmap is taken and
     * unlocked in finally, where loading is also hidden. For an A4 printer the image goes to a PNG
     * and a preview screen; otherwise the bitmaps go to PrintBitmapCache and LabelPrintActivity
     * opens.
     */
    public void saveBitmap(Context context, NewLabelStrickerView exSticker, LinearLayout linearLayout) {
        mView.showLoading(false);

        exSticker.getmSticker().setLocked(true);
        try {
            // 清空待打印照片列表
            PreferenceStore.putString2(context, "KEY_WRONG_PHOTO_LIST", "");
            PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", "");

            // A white background makes transparent areas print as paper white.
            List<Bitmap> cutBitmap = getLabelBitmaps(exSticker, linearLayout, true);

            int currentMachineType = AppHelper.getMachineType(context);
            int machineType = PreferenceStore.getInt(context, "KEY_NAME_A4_DEVICE_TYPE", 3);
            // The A4 path needs both the current machine type and the stored A4 device type
            // (default 3) to be 3. An empty bitmap list makes get(0) throw; the catch prints it
            // and no screen opens.
            if (currentMachineType == 3 && machineType == 3) {
                // A4打印机
                File mOriginalFile = TempFileUtils.createPngFileByTime(System.currentTimeMillis());
                boolean result = ImageUtils.saveBitmap(cutBitmap.get(0), mOriginalFile, Bitmap.CompressFormat.PNG);
                if (result) {
                    List<ImageModel> imageList = new ArrayList<>();
                    ImageModel imageModel = new ImageModel();
                    imageModel.setLocal_path(mOriginalFile.getPath());
                    imageList.add(imageModel);

                    // The preview screen reads the image list from this preference as JSON.
                    PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(imageList));
                    A4PrintCertificatePreviewActivity.launch(context, 73,
                            PrintManager2.getInstance().getPrinterInfo(), 204, 3, "自由拼图", "img", 1,
                            "a4_click_image_piece_print", "首页-图片打印-自由拼图", "a4_printe_image");
                } else {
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

    /**
     * Applies a chosen label size. A positive size is stored as "labelSize"; size 0 is changed to
     * 15 on the object only, not stored. coefficient 0 hands the size to the label view, and any
     * other value goes through notifyLabelView with ddl and ddt as width and height.
     */
    public void setLabelSize(Context context, double coefficient, NewLabelStrickerView exSticker, LabelSize labelSize, float ddl, float ddt) {
        if (null !=   labelSize) {
            // 标签尺寸
            if(labelSize.getSize()>0) {
                PreferenceStore.putInt(context, "labelSize", labelSize.getSize());
            }
            if (labelSize.getSize() == 0) {
                labelSize.setSize(15);
            }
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
        // Forwards keyboard show and hide events, with the keyboard height, to the view.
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
        // Downloads one font once permission request 2 is granted. The entry's id and URL are
        // copied into a Ttf. On success the file is saved in the font database, made the typeface
        // under this activity's preference key, and announced with a sticky event, and loading is
        // hidden. A denied request does nothing, and a null entry shows a toast.
        if (ttfDbEntity != null) {
            int ttfCode = ttfDbEntity.getTtfId();
            String ttfPath = ttfDbEntity.getFile_ttf();

            final Ttf ttf = new Ttf();
            ttf.setId(ttfCode);
            ttf.setFile_ttf(ttfPath);


            PermissionRequester.getInstance().request(context, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean object) {
                    if (object) {
                        mView.showLoading(false);
                        DownloadUtils.downloadTtf(context, ttf, new OnDownloadTTfListener() {
                            @Override
                            public void onDownloadTTfProgress(final long progress, float percent) {
                            }

                            @Override
                            public void onDownloadTTfSuccess(File file) {
                                TtfDbManager.getInstance().saveTtf(ttf, file.getPath());
                                PreferenceStore.putInt(context, SPKey.TYPE_FACE.getKey(FreePieceImagePrintActivity.class.getSimpleName()), ttfDbEntity.getTtfId());
                                // Posted as sticky, so a subscriber that registers after the
                                // download finishes still receives it.
                                EventBus.getDefault().postSticky(new MessageEvent("EVENT_FONT_TTF_DOWNLOAD", ttfDbEntity, true, true));
                                mView.disLoading();
                            }
                        });
                    }
                }
            });

        } else {
            ToastUtils.show("加载失败");
        }
    }

}
