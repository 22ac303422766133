/*
 * Combines a background image, a StickerView canvas, a free text field and a graffiti drawing
 * layer into one label-editing surface, all inflated by init. Each sticker adder builds a host
 * view (text, barcode or QR code, shape, time) from template or draft data and adds it to
 * rl_widget. It then waits for that view's first global layout pass before wrapping it in a
 * Sticker and handing it to mStickerView. The hand-off goes through the draft, copy, redo,
 * positioned or default add path; copies without draft data also post an EVENT_FREE_PIECE_COPY bus
 * event 300 ms later. Touch, text and sticker-operation callbacks from the child views are relayed
 * to whichever listeners are registered. mFlCanvas can be rendered to a bitmap for saving as PNG
 * or for passing to a print-bitmap listener.
 */
package com.talralio.apartmentsabc.mvp.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.ShapeDraftEntity;
import com.talralio.apartmentsabc.model.TimeDraft;
import com.talralio.apartmentsabc.model.freePieceImage.LabelTempRightEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.BarcodeUtils;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.label.PasteEditText;
import com.talralio.apartmentsabc.views.orc.OnStickerTextChangeListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.google.zxing.BarcodeFormat;
import com.xiaopo.flying.BitmapStickerIcon;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.ExSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.StickerView;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.TimeSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.ShapeStickerView;
import com.xiaopo.flying.stickerview.TextNewStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BarcodeTypeHelper;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Keeps no sticker list of its own: selection, lock state and stacking order are read from and
 * written to mStickerView. moveUpSticker and moveDownSticker reorder the list returned by
 * getStickers in place and then invalidate, so they depend on that list being the one StickerView
 * draws from.
 */
public class NewExNoScrollSticker extends FrameLayout {


    /**
     * Recorded by setViewHeight, which also pushes the value into the layout params of mFlCanvas.
     */
    private int viewHeight;
    /**
     * Recorded by setViewWidth, which also pushes the value into the layout params of mFlCanvas.
     */
    private int viewWidth;
    /**
     * Kept from init and passed to ImageUtil when a background image is fetched.
     */
    private Context mContext;
    /**
     * Parent for every sticker host view, so each one is measured and laid out before its
     * global-layout callback wraps it in a Sticker.
     */
    private RelativeLayout rl_widget;
    /**
     * changeNoTheme zeroes its margins.
     */
    private FrameLayout mFlSticker;
    /**
     * getStickerBitmap sets its background to the transparent_bg colour in both of its branches.
     */
    private FrameLayout mFlStickerBackground;
    /**
     * Shows the bitmap loaded by setStickerBackground; its current width and height are the size
     * requested for that load, and getStickerBitmap(false) hides it.
     */
    private ImageView mIvStickerBackground;
    /**
     * Owns the stickers themselves; most public methods here forward to it.
     */
    private StickerView mStickerView;
    /**
     * The view that both save methods render to a bitmap; setViewWidth and setViewHeight size it.
     */
    private FrameLayout mFlCanvas;
    /**
     * Free text input; the font setters change its Paint directly, and its touch listener also
     * feeds the graffiti layer.
     */
    private PasteEditText mEtContent;
    /**
     * Drawing layer; while it reports graffitiable, touch events arriving at the text field are
     * forwarded to it as well.
     */
    private GraffitiView mGraffitiView;

    private String themePath;
    /**
     * The typeface path, id and url are plain values held for callers; setTypeface applies a
     * Typeface object on its own, and none of these strings is read inside this class.
     */
    private String typefacePath;
    private String typefaceId;
    private String typefaceUrl;
    /**
     * Public; changeNoTheme resets it to 0 together with the sticker margins.
     */
    public int tailDp;
    /**
     * May be null; both callbacks that reach it check for null first.
     */
    private OnBubbleClickListener onBubbleClickListener;
    /**
     * May be null; each callback forwarded from init checks for null before calling it.
     */
    private OnStickerClickListener onStickerClickListener;

    /**
     * Every add and copy method takes its own scrollHeight parameter, which shadows this field
     * inside those methods.
     */
    private int scrollHeight;


    public interface OnGetPrintBitmapListener {
        void onGetPrintBitmap(Bitmap bitmap);
    }


    /**
     * onStickerAdd, onStickerDelete, onStickerClick, onTouch and onClick must be implemented; the
     * drag, flip, touch-up and scale hooks default to doing nothing.
     */
    public interface OnStickerClickListener {
        /**
         * Called from onStickerAdded, and immediately followed there by onStickerClick for the
         * same add.
         */
        void onStickerAdd(Sticker sticker);

        void onStickerDelete(Sticker sticker);

        /**
         * Reached after a sticker is added, clicked or double-tapped, with no argument, so the
         * receiver has to ask getCurrentSticker for the sticker involved.
         */
        void onStickerClick();

        /**
         * Fired for every touch event the text field receives, not only for taps.
         */
        void onTouch();

        void onClick();

        default void onStickerFlipped(Sticker sticker) {
        }

        /**
         * Receives the view, the raw MotionEvent and the integer list that StickerView passes as
         * its cross argument, unchanged.
         */
        default void onStickerDrag(@NonNull StickerView stickerView,
                                   @NonNull MotionEvent e,
                                   @NonNull List<Integer> locations) {
        }

        default void onStickerTouchUp() {

        }

        default void onStickerScale() {

        }
    }


    /**
     * onBubbleClick fires only on a double tap of a text, time or shape sticker; onBubbleCancel
     * fires when StickerView reports a cancel.
     */
    public interface OnBubbleClickListener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    /**
     * These static accessors hand the anonymous listeners created in init the fields of the
     * instance they belong to.
     */
    public static PasteEditText editTextOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.mEtContent;
    }

    public static GraffitiView graffitiViewOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.mGraffitiView;
    }

    public static ImageView backgroundImageOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.mIvStickerBackground;
    }

    public static OnStickerTextChangeListener textChangeListenerOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.mListener;
    }

    public static OnBubbleClickListener bubbleClickListenerOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.onBubbleClickListener;
    }

    public static OnStickerClickListener stickerClickListenerOf(NewExNoScrollSticker extendStateView) {
        return extendStateView.onStickerClickListener;
    }

    /**
     * Static entry point used by the touch listener in init; the answer comes from
     * canVerticalScroll on the given layout.
     */
    public static boolean isTextVerticallyScrollable(NewExNoScrollSticker MyRelativeLayout, PasteEditText editText) {
        return MyRelativeLayout.canVerticalScroll(editText);
    }

    /**
     * Relies on the edit text already having a Layout. Example: a layout 300 px tall in a view 220
     * px tall with 10 px top and bottom padding gives an extent of 200 and a difference of 100, so
     * any scrollY from 0 up counts as scrollable. Content shorter than the view gives a negative
     * difference, and at scrollY 0 both tests fail, so it is not scrollable.
     */
    private boolean canVerticalScroll(final PasteEditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        final int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the visible height cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }

        // True once scrolled down at all, or while there is room left below. With a difference of
        // 1 and scrollY 0, both sides are false (0 < 0), so a single-pixel overflow is treated as
        // not scrollable.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    public NewExNoScrollSticker(Context context) {
        this(context, null);
    }

    public NewExNoScrollSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both chain here, so init runs after the FrameLayout
     * is built and every child field is set before any other method can be called.
     */
    public NewExNoScrollSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }



    /**
     * Public entry for template text: copy is off and both positions are -1, so the sticker is
     * placed by the redo path when isRedo is set and by the default add otherwise.
     */
    public void addTextNewSticker(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO,
                                  float scrollHeight,
                                  int stickerId,
                                  boolean isRedo,
                                  Matrix matrix,
                                  boolean isFromDraft,
                                  boolean isLock) {
        addTextNewSticker(textInfoDTO, scrollHeight, false, -1, -1, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Worker shared by the public text add and the copy for this DTO. The host view is created and
     * attached now, but the Sticker itself only reaches mStickerView inside the later layout
     * callback, so callers cannot find it right after this returns.
     */
    private void addTextNewSticker(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo,
                                   float scrollHeight,
                                   boolean isCopy,
                                   float transformX,
                                   float transformY,
                                   int stickerId,
                                   boolean isRedo,
                                   Matrix matrix,
                                   boolean isFromDraft,
                                   boolean isLock) {

        final TextNewStickerView textStickerView = new TextNewStickerView(getContext(), textInfo);
        // The view must be attached to a parent and laid out before it has a size, and the Sticker
        // built below is created only once that layout has happened.
        rl_widget.addView(textStickerView);
        textStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so that it runs once; without this, every later layout pass
                // of the view would create and add another sticker.
                textStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final TextNewSticker textNewSticker = new TextNewSticker();
                textNewSticker.setLocked(isLock);
                textNewSticker
                        .setTextNewStickerView(textStickerView);
                textNewSticker.setId(stickerId);
                // A supplied matrix replaces the new sticker's transform; with null it keeps its
                // own.
                if (matrix != null) {
                    textNewSticker.setMatrix(matrix);
                }
                // The copy branch ignores isRedo and the position values; the copy event below is
                // posted 300 ms after copyStickerWithHeight, with the new sticker as its payload.
                if (isCopy) {
                    copyStickerWithHeight(textNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", textNewSticker));
                        }
                    }, 300);
                } else {
                    // isRedo takes precedence over positioning. -1 is the "no position" marker, so
                    // both coordinates must differ from it: transformX 120 with transformY -1
                    // falls through to the default add, and so does any real coordinate of exactly
                    // -1.
                    if (isRedo) {
                        redoStickerWithHeight(textNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(textNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(textNewSticker, scrollHeight, isFromDraft);
                        // Among the text adders, only this one posts
                        // EVENT_FREE_PIECE_CHILD_MENU_OPERA with 0, and only when the text is
                        // non-empty and the sticker was added on the default path rather than by
                        // redo or with a position.
                        if (!textInfo.getText().isEmpty())
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 0, textNewSticker));
                    }
                }
            }
        });
    }

    /**
     * QR codes (type matched case-insensitively, so "qrcode" also counts) are added directly. Any
     * other type is first rendered as a barcode and added only if that succeeds. Exceptions from
     * the DTO getters or the encoder are caught and printed, so a failure adds nothing and reports
     * nothing to the caller.
     */
    public void addCodeNewSticker(Context context, TemplateUrl.DataDTO.ContentDTO contentDTO, float scrollHeight,
                                  float transformX, float transformY, int stickerId, boolean isRedo, Matrix matrix, boolean isFromDraft, boolean isLock) {
        try {
            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaDataDTO = contentDTO.getMetaData();
            String codeType = metaDataDTO.getType();
            if ("QRCode".equalsIgnoreCase(codeType)) {
                addCodeNewSticker(context, contentDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
            }
            else {
                TemplateUrl.DataDTO.ContentDTO.LocationDTO locationDTO = contentDTO.getLocation();
                float width = locationDTO.getWidth();
                float height = locationDTO.getHeight();
                // The metadata's qrCodeType is mapped to a code by BarcodeTypeHelper and then to a
                // zxing BarcodeFormat by BarcodeUtils.
                BarcodeFormat codeFormat = BarcodeUtils.getBarcodeFormat(BarcodeTypeHelper.getInstance().barcodeTypeCode(metaDataDTO.getQrCodeType()));
                // The bitmap only serves as a test that the content can be encoded at the given
                // width and height; the sticker view is built from contentDTO, not from this
                // bitmap.
                Bitmap bitmap = BarcodeUtils.createBarcodeBitmap(metaDataDTO.getQrcodeInfo(), codeFormat, width, height, true, 7);
                // only barcodes that can be rendered are added
                if (bitmap != null) {
                    addCodeNewSticker(context, contentDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker for ContentDTO codes, following the same layout-then-wrap steps as the text adders;
     * it posts no menu event on the default add path.
     */
    private void addCodeNewSticker(Context context, TemplateUrl.DataDTO.ContentDTO contentDTO, float scrollHeight,
                                   boolean isCopy, float transformX, float transformY, int stickerId, boolean isRedo, Matrix matrix, boolean isFromDraft, boolean isLock) {
        final CodeNewStickerView codeNewStickerView = new CodeNewStickerView(getContext(), contentDTO);
        rl_widget.addView(codeNewStickerView);
        codeNewStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                codeNewStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final CodeNewSticker codeNewSticker = new CodeNewSticker();
                codeNewSticker
                        .setCodeNewStickerView(codeNewStickerView);
                codeNewSticker.setId(stickerId);
                codeNewSticker.setLocked(isLock);
                if (matrix != null) {
                    codeNewSticker.setMatrix(matrix);
                }
                if (isCopy) {
                    copyStickerWithHeight(codeNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", codeNewSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(codeNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(codeNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(codeNewSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    /**
     * Accepts both "QRCode" and "QRCode_location" as QR types. Unlike the ContentDTO overload, it
     * reports the barcode outcome on the bus. Exceptions are printed and swallowed here too.
     */
    public void addCodeNewSticker(Context context, TemplateUrl.ControlInfosDTO controlInfosDTO, float scrollHeight,
                                  float transformX, float transformY, int stickerId, boolean isRedo, Matrix matrix, boolean isFromDraft, boolean isLock) {

        try {
            boolean isCodeType = "QRCode".equalsIgnoreCase(controlInfosDTO.getType()) || "QRCode_location".equalsIgnoreCase(controlInfosDTO.getType());
            if (isCodeType) {
                addCodeNewSticker(context, controlInfosDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
            }
            else {

                // The barcode format comes from the barcode info's type, while the encoded content
                // is taken from the text info rather than the barcode info.
                BarcodeFormat codeFormat = BarcodeUtils.getBarcodeFormat(BarcodeTypeHelper.getInstance().barcodeTypeCode(controlInfosDTO.getBarCodeInfo().getBarcodeType()));
                String content = controlInfosDTO.getTextInfo().getText();
                TemplateUrl.ControlInfosDTO.LocationDTO locationDTO = controlInfosDTO.getLocation();
                float width = locationDTO.getWidth();
                float height = locationDTO.getHeight();
                Bitmap bitmap = BarcodeUtils.createBarcodeBitmap(content, codeFormat, width, height, true, 7);
                // A barcode that cannot be rendered posts EVENT_FREE_PIECE_MENU_OPERA with -1
                // instead of adding anything.
                if (bitmap == null) {
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                } else {
                    addCodeNewSticker(context, controlInfosDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
                    // Posted as soon as the add is scheduled, while the sticker itself only
                    // reaches mStickerView on the later layout pass, so a receiver of -6 may run
                    // before the sticker is in the list.
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker for ControlInfosDTO codes; the redo, positioned and default paths match the
     * ContentDTO worker.
     */
    private void addCodeNewSticker(Context context, TemplateUrl.ControlInfosDTO controlInfosDTO, float scrollHeight,
                                   boolean isCopy, float transformX, float transformY, int stickerId, boolean isRedo, Matrix matrix, boolean isFromDraft, boolean isLock) {

        final CodeNewStickerView codeNewStickerView = new CodeNewStickerView(getContext(), controlInfosDTO);
        rl_widget.addView(codeNewStickerView);
        codeNewStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                codeNewStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final CodeNewSticker codeNewSticker = new CodeNewSticker();
                codeNewSticker
                        .setCodeNewStickerView(codeNewStickerView);
                codeNewSticker.setId(stickerId);
                codeNewSticker.setLocked(isLock);
                if (matrix != null) {
                    codeNewSticker.setMatrix(matrix);
                }
                if (isCopy) {
                    copyStickerWithHeight(codeNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", codeNewSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(codeNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(codeNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(codeNewSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    @NonNull
    public void addSticker(@NonNull Sticker sticker) {
        // Each sticker goes to StickerView with the fixed second argument 2.
        mStickerView.addSticker(sticker, 2);
    }

    /**
     * Copies pass isCopy true, no position, no redo, not from draft and unlocked, so a copy starts
     * unlocked whatever the source's lock state.
     */
    public void copyTextNewSticker(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo,
                                   float scrollHeight,
                                   int stickerId,
                                   Matrix matrix) {
        addTextNewSticker(textInfo, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }

    public void copyTextNewSticker(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfo,
                                   float scrollHeight,
                                   int stickerId,
                                   Matrix matrix) {
        addTextNewSticker(textInfo, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }

    /**
     * Goes straight to the worker, so unlike addCodeNewSticker there is no trial barcode render
     * and no menu event.
     */
    public void copyCodeNewSticker(Context context,
                                   TemplateUrl.ControlInfosDTO controlInfosDTO,
                                   float scrollHeight,
                                   int stickerId,
                                   Matrix matrix) {
        addCodeNewSticker(context, controlInfosDTO, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }

    public void copyCodeNewSticker(Context context,
                                   TemplateUrl.DataDTO.ContentDTO dataDTO,
                                   float scrollHeight,
                                   int stickerId,
                                   Matrix matrix) {
        addCodeNewSticker(context, dataDTO, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }

    public void addShapeSticker(ShapeDraftEntity shapeEntity, ShapeStickerInfoEntity shapeStickerInfoEntity,
                                float scrollHeight,
                                int stickerId,
                                boolean isRedo,
                                Matrix matrix,
                                boolean isFromDraft,
                                boolean isLock) {
        addShapeSticker(shapeEntity, shapeStickerInfoEntity, scrollHeight, false, -1, -1, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Draft data takes precedence over copy, redo and positioning. In that case, the draft's
     * matrix values replace any supplied matrix, and addDraftSticker is used, so scrollHeight and
     * the position values play no part.
     */
    private void addShapeSticker(ShapeDraftEntity shapeEntity, ShapeStickerInfoEntity shapeStickerInfoEntity,
                                 float scrollHeight, boolean isCopy,
                                 float transformX,
                                 float transformY,
                                 int stickerId,
                                 boolean isRedo,
                                 Matrix matrix,
                                 boolean isFromDraft,
                                 boolean isLock) {
        final ShapeStickerView shapeStickerView = new ShapeStickerView(getContext(), shapeStickerInfoEntity);
        rl_widget.addView(shapeStickerView);
        shapeStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shapeStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final ShapeSticker shapeSticker = new ShapeSticker();
                shapeSticker.setShapeStickerView(shapeStickerView);
                shapeSticker.setId(stickerId);
                shapeSticker.setLocked(isLock);
                if (matrix != null) {
                    shapeSticker.setMatrix(matrix);
                }
                if (shapeEntity != null) {
                    // setValues overwrites the matrix that may have been set just above with the
                    // draft's stored values.
                    shapeSticker.getMatrix().setValues(shapeEntity.getMartixValues());
                    addDraftSticker(shapeSticker);
                } else if (isCopy) {
                    copyStickerWithHeight(shapeSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", shapeSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(shapeSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(shapeSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(shapeSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    /**
     * isCopy is true, but a non-null shapeEntity still sends the sticker down the draft branch,
     * and then no copy event is posted.
     */
    public void copyShapeSticker(ShapeDraftEntity shapeEntity, ShapeStickerInfoEntity shapeStickerInfoEntity, float scrollHeight,
                                 int stickerId,
                                 Matrix matrix) {
        addShapeSticker(shapeEntity, shapeStickerInfoEntity, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }

    public void addTimeSticker(TimeDraft timeDraft,
                               TimeStickerInfoEntity timeStickerInfoEntity,
                               float scrollHeight,
                               int stickerId,
                               boolean isRedo,
                               Matrix matrix,
                               boolean isFromDraft,
                               boolean isLock) {
        addTimeSticker(timeDraft, timeStickerInfoEntity, scrollHeight, false, -1, -1, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Unlike the other workers, this one configures the host view's typeface, text style and time
     * before attaching it, so its first layout already uses them. With null info the view keeps
     * whatever TimeNewStickerView builds from null.
     */
    private void addTimeSticker(TimeDraft timeDraft, TimeStickerInfoEntity timeStickerInfoEntity,
                                float scrollHeight, boolean isCopy,
                                float transformX,
                                float transformY,
                                int stickerId,
                                boolean isRedo,
                                Matrix matrix,
                                boolean isFromDraft,
                                boolean isLock) {
        final TimeNewStickerView timeStickerView = new TimeNewStickerView(getContext(), timeStickerInfoEntity);
        if (timeStickerInfoEntity != null) {
            timeStickerView.setTextTypefacePath(timeStickerInfoEntity.getTextTypefacePath());
            timeStickerView.setTextTypefaceUrl(timeStickerInfoEntity.getTextTypefaceUrl());
            timeStickerView.setTextTypefaceId(timeStickerInfoEntity.getTextTypefaceId());
            timeStickerView.setTextSize(timeStickerInfoEntity.getTextSize());
            timeStickerView.setTextBold(timeStickerInfoEntity.isTextBold());
            timeStickerView.setTextLetterSpace(timeStickerInfoEntity.getTextLetterSpace());
            timeStickerView.setTextLineSpace(timeStickerInfoEntity.getTextLineSpace());
            timeStickerView.setTextItalic(timeStickerInfoEntity.getTextItalic());
            timeStickerView.setTextUnderline(timeStickerInfoEntity.isTextUnderline());
            timeStickerView.setStrikeThruText(timeStickerInfoEntity.isStrikeThruText());
            timeStickerView.setTextGravity(timeStickerInfoEntity.getTextGravity());
            int timeType = timeStickerInfoEntity.getTimeType();
            // Only time types 1000, 1001 and 1002 store the type, date format and time format and
            // pass seconds. Every other value sets none of these and calls the five-argument
            // changeTime without seconds.
            if (timeType == 1000 ||
                    timeType == 1001 ||
                    timeType == 1002) {
                timeStickerView.setTimeType(timeType);
                timeStickerView.setDateFormat(timeStickerInfoEntity.getDateFormat());
                timeStickerView.setTimeFormat(timeStickerInfoEntity.getTimeFormat());
                timeStickerView.changeTime(
                        timeStickerInfoEntity.getYear(),
                        timeStickerInfoEntity.getMonth(),
                        timeStickerInfoEntity.getDay(),
                        timeStickerInfoEntity.getHour(),
                        timeStickerInfoEntity.getMin(),
                        timeStickerInfoEntity.getSecond());
            } else {
                timeStickerView.changeTime(
                        timeStickerInfoEntity.getYear(),
                        timeStickerInfoEntity.getMonth(),
                        timeStickerInfoEntity.getDay(),
                        timeStickerInfoEntity.getHour(),
                        timeStickerInfoEntity.getMin());
            }
        }
        rl_widget.addView(timeStickerView);
        timeStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                timeStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final TimeNewSticker timeSticker = new TimeNewSticker();
                timeSticker.setId(stickerId);
                timeSticker.setLocked(isLock);
                timeSticker
                        .setTimeStickerView(timeStickerView);
                if (matrix != null) {
                    timeSticker.setMatrix(matrix);
                }
                // Same precedence as shapes: draft matrix values win over the supplied matrix, and
                // the draft add skips the scroll-height placement.
                if (timeDraft != null) {
                    timeSticker.getMatrix().setValues(timeDraft.getMartixValues());
                    addDraftSticker(timeSticker);
                } else if (isCopy) {
                    copyStickerWithHeight(timeSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", timeSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(timeSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(timeSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(timeSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    /**
     * As with copyShapeSticker, a non-null timeDraft takes the draft branch, so no copy event is
     * posted.
     */
    public void copyTimeSticker(TimeDraft timeDraft, TimeStickerInfoEntity timeStickerInfoEntity,
                                float scrollHeight,
                                int stickerId,
                                Matrix matrix) {
        addTimeSticker(timeDraft, timeStickerInfoEntity, scrollHeight, true, -1, -1, stickerId, false, matrix, false, false);
    }


    public void addStickerWithHeight(@NonNull Sticker sticker, float scrollHeight) {
        // Same as the three-argument form with isFromDraft false.
        addStickerWithHeight(sticker, scrollHeight, false);
    }

    public void addDraftSticker(Sticker sticker) {
        // The draft add takes no scroll height; the sticker is expected to carry its position in
        // its matrix already.
        mStickerView.addDraftSticker(sticker);
    }

    public void addStickerWithHeight(@NonNull Sticker sticker, float scrollHeight, boolean isFromDraft) {
        mStickerView.addStickerWithHeight(sticker, scrollHeight, isFromDraft);
    }

    public void addStickerWithHeight(@NonNull Sticker sticker, float scrollHeight, float transformX, float transformY, boolean isFromDraft) {
        // Places the sticker at the given position; the adders above call this only when neither
        // coordinate is the -1 marker.
        mStickerView.addStickerWithHeight(sticker, scrollHeight, transformX, transformY, isFromDraft);
    }

    public void copyStickerWithHeight(@NonNull Sticker sticker, float scrollHeight) {
        // The copy paths of every adder end here, before the delayed EVENT_FREE_PIECE_COPY post.
        mStickerView.copyStickerWithHeight(sticker, scrollHeight);
    }

    public void addStickers(ArrayList<Sticker> stickers) {
        // A null or empty list is ignored; each sticker is added in list order with the same fixed
        // argument as addSticker.
        if (stickers != null && stickers.size() > 0) {
            for (Sticker sticker : stickers) {
                addSticker(sticker);
            }
        }
    }

    public void redoStickerWithHeight(@NonNull Sticker sticker, float scrollHeight) {
        // Used instead of the add paths whenever an adder is called with isRedo true.
        mStickerView.redoStickerWithHeight(sticker, scrollHeight);
    }

    public Sticker getCurrentSticker() {
        // May return null when nothing is current; the move and reorder methods below check for
        // that.
        return mStickerView.getCurrentSticker();
    }

    public StickerView getStickerView() {
        return mStickerView;
    }

    public ArrayList<Sticker> getStickers() {
        return mStickerView.getStickers();
    }

    public void update() {
        // Only invalidates; refresh does the same.
        mStickerView.invalidate();
    }

    public void setSelect(boolean todo) {
        mStickerView.setSelect(todo);
    }

    @NonNull
    public StickerView setLocked(boolean todo) {
        setCursorVisible(false);
        return mStickerView.setLocked(todo);
    }

    public boolean isLocked() {
        return mStickerView.isLocked();
    }

    public void setNeedSave(boolean todo) {
        mStickerView.setNeedSave(todo);
    }

    public boolean isNeedSave() {
        return mStickerView.isNeedSave();
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        mStickerView.setIcons(icons);
    }

    public void refresh() {
        mStickerView.invalidate();
    }

    public void setGraffitiable(boolean todo) {
        mGraffitiView.setGraffitiable(todo);
    }

    public void graffitiDo() {
        // graffitiDo forwards to GraffitiView.reundo and graffitiUndo to undo.
        mGraffitiView.reundo();
    }

    public void graffitiUndo() {
        mGraffitiView.undo();
    }

    /**
     * This and the eraser, width and colour setters below each turn drawing on and lock the
     * StickerView, so picking any brush setting leaves the stickers locked until setLocked(false)
     * is called.
     */
    public void graffitiNoEraser() {
        mGraffitiView.noEraser();
        mGraffitiView.setGraffitiable(true);
        mStickerView.setLocked(true);
    }

    public void graffitiEraser(int width) {
        mGraffitiView.eraser(width);
        mGraffitiView.setGraffitiable(true);
        mStickerView.setLocked(true);
    }

    public void setPaintWidth(int paintWidth) {
        mGraffitiView.setPaintWidth(paintWidth);
        mGraffitiView.setGraffitiable(true);
        mStickerView.setLocked(true);
    }

    public void setPaintColor(int paintColor) {
        mGraffitiView.setPaintColor(paintColor);
        mGraffitiView.setGraffitiable(true);
        mStickerView.setLocked(true);
    }

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        this.onStickerClickListener = onStickerClickListener;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    /**
     * Produces no bitmap itself; it only sets visibility before a capture. true shows the
     * background image, false removes it with GONE, and both keep rl_widget visible and clear the
     * background to transparent_bg.
     */
    public void getStickerBitmap(boolean withEdit) {
        if (withEdit) {
            mIvStickerBackground.setVisibility(VISIBLE);
            rl_widget.setVisibility(VISIBLE);
            mFlStickerBackground.setBackgroundColor(getResources().getColor(R.color.transparent_bg));
            return;
        }
        mIvStickerBackground.setVisibility(GONE);
        rl_widget.setVisibility(VISIBLE);
        mFlStickerBackground.setBackgroundColor(getResources().getColor(R.color.transparent_bg));

    }

    /**
     * The cast requires mFlSticker to sit inside a FrameLayout; all four margins drop to 0 and
     * tailDp is reset to match.
     */
    public void changeNoTheme() {
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mFlSticker.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mFlSticker.setLayoutParams(layoutParams);
        tailDp = 0;
    }

    private long mCurTime;
    private long mLastTime;
    /**
     * Receives the full text after every edit of mEtContent, including the programmatic ones from
     * the font setters, getSplit and setEditContent.
     */
    private OnStickerTextChangeListener mListener;

    public void setOnStickerTextChangeListener(OnStickerTextChangeListener listener) {
        mListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        mEtContent.setTypeface(typeface);
    }

    public void setNoTypeface() {
        // A null typeface makes the text fall back to the default.
        mEtContent.setTypeface(null);
    }

    public String getTypefaceId() {
        return typefaceId;
    }

    public void setTypefaceId(String typefaceId) {
        this.typefaceId = typefaceId;
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath;
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;
    }


    /**
     * A null or empty url reports true at once and leaves the current image as it is. listener is
     * called on both branches, so it must not be null. The requested size is the image view's
     * current size, which is 0 before its first layout.
     */
    public void setStickerBackground(final String url, final OnCustomItemClickListener<Boolean> listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onCustomItemClick(true);
        } else {

            int width = mIvStickerBackground.getWidth();
            int height = mIvStickerBackground.getHeight();
            ImageUtil.fetchBitmapSized(mContext, url, width, height, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // A null or already recycled bitmap is reported as false and leaves the
                    // previous image in place; otherwise the image is shown before true is
                    // reported.
                    if (bitmap == null || bitmap.isRecycled()) {
                        listener.onCustomItemClick(false);
                    } else {
                        backgroundImageOf(NewExNoScrollSticker.this).setImageBitmap(bitmap);
                        listener.onCustomItemClick(true);
                    }
                }
            });
        }
    }

    /**
     * Changing the Paint does not rebuild the text layout, so the same text is set back to make
     * the change show. setText resets the cursor, so it is moved to the end again; the same three
     * steps repeat in the strike-through, bold and italic setters.
     */
    public void setFontUnderline(boolean isUnderline) {
        mEtContent.getPaint().setUnderlineText(isUnderline);
        mEtContent.setText(mEtContent.getText());
        mEtContent.setSelection(mEtContent.getText().length());
    }

    public void setFontGravity(int gravity) {
        // CENTER_VERTICAL is always OR'd in, so Gravity.LEFT becomes LEFT|CENTER_VERTICAL, and
        // getFontGravity returns the combined value.
        mEtContent.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setFontStrikeThru(boolean isStrikeThru) {
        mEtContent.getPaint().setStrikeThruText(isStrikeThru);
        mEtContent.setText(mEtContent.getText());
        mEtContent.setSelection(mEtContent.getText().length());
    }

    public void setFontBold(boolean isBold) {
        mEtContent.getPaint().setFakeBoldText(isBold);
        mEtContent.setText(mEtContent.getText());
        mEtContent.setSelection(mEtContent.getText().length());
    }

    public void setFontItalic(boolean isItalic) {
        // Italic is imitated by a horizontal skew of -0.5; 0 removes it.
        mEtContent.getPaint().setTextSkewX(isItalic ? -0.5f : 0);//设置倾斜度  
        mEtContent.setText(mEtContent.getText());
        mEtContent.setSelection(mEtContent.getText().length());
    }

    public void setFontSize(int size) {
        // The single-argument TextView setTextSize treats the value as scaled pixels.
        mEtContent.setTextSize(size);
    }

    public String getEditContent() {
        return mEtContent.getText().toString();
    }

    /**
     * Renders mFlCanvas and hands the bitmap to mBitmapListener; without a listener the bitmap is
     * dropped. Exceptions from the render propagate to the caller, unlike in the one-argument
     * save.
     */
    public void save(@NonNull File absolutePath, String newPath) {
        Bitmap finalBitmap = BitmapUtil.createBitmap(mFlCanvas);
        if (mBitmapListener != null) {
            mBitmapListener.onGetPrintBitmap(finalBitmap);
        }
    }

    /**
     * Writes mFlCanvas as PNG to absolutePath. A failed render returns before anything is written,
     * and a failed write is printed and swallowed, so the caller is not told about either.
     */
    public void save(File absolutePath) {
        Bitmap finalBitmap;
        try {
            finalBitmap = BitmapUtil.createBitmap(mFlCanvas);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            ImageUtils.saveBitmapToFile(finalBitmap, absolutePath, Bitmap.CompressFormat.PNG, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for metadata text info; the only place this public method differs from the
     * ControlInfosDTO one is the DTO type, and it posts no menu event.
     */
    public void addTextNewSticker(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfo,
                                  float scrollHeight,
                                  int stickerId,
                                  boolean isRedo,
                                  Matrix matrix,
                                  boolean isFromDraft,
                                  boolean isLock) {
        addTextNewSticker(textInfo, scrollHeight, false, -1, -1, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    private void addTextNewSticker(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textInfo,
                                   float scrollHeight,
                                   boolean isCopy,
                                   float transformX,
                                   float transformY,
                                   int stickerId,
                                   boolean isRedo,
                                   Matrix matrix,
                                   boolean isFromDraft,
                                   boolean isLock) {

        final TextNewStickerView textStickerView = new TextNewStickerView(getContext(), textInfo);
        rl_widget.addView(textStickerView);
        textStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final TextNewSticker textNewSticker = new TextNewSticker();
                textNewSticker.setId(stickerId);
                textNewSticker.setLocked(isLock);
                textNewSticker
                        .setTextNewStickerView(textStickerView);
                if (matrix != null) {
                    textNewSticker.setMatrix(matrix);
                }
                if (isCopy) {
                    copyStickerWithHeight(textNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", textNewSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(textNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(textNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(textNewSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    /**
     * Reads the text info through getMetaData before attaching anything, so a ContentDTO without
     * meta data throws here, synchronously, rather than in the layout callback.
     */
    private void addTextNewSticker(TemplateUrl.DataDTO.ContentDTO contentDTO, float scrollHeight,
                                   boolean isCopy,
                                   float transformX,
                                   float transformY,
                                   int stickerId,
                                   boolean isRedo,
                                   Matrix matrix,
                                   boolean isFromDraft,
                                   boolean isLock) {

        final TextNewStickerView textStickerView = new TextNewStickerView(getContext(), contentDTO.getMetaData().getTextInfo());
        rl_widget.addView(textStickerView);
        textStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final TextNewSticker textNewSticker = new TextNewSticker();
                textNewSticker
                        .setTextNewStickerView(textStickerView);
                textNewSticker.setId(stickerId);
                textNewSticker.setLocked(isLock);
                if (matrix != null) {
                    textNewSticker.setMatrix(matrix);
                }
                if (isCopy) {
                    copyStickerWithHeight(textNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", textNewSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(textNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(textNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(textNewSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }

    public void alignSticker(int alignMode) {
        // The mode value is passed to StickerView unchanged.
        mStickerView.alignSticker(alignMode);
    }

    /**
     * Moves the current sticker one step toward the end of the list. Example: [A, B, C] with B
     * current: B is removed to give [A, C] and inserted at 2 to give [A, C, B]; a sticker already
     * last is left alone and nothing is redrawn.
     */
    public void moveUpSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int index = stickers.indexOf(currentSticker);
            if (index != stickers.size() - 1) {
                stickers.remove(currentSticker);
                stickers.add(index + 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }

    /**
     * Mirror of moveUpSticker. Example: [A, B, C] with C current: removal gives [A, B], and
     * insertion at 1 gives [A, C, B]; the first sticker stays put.
     */
    public void moveDownSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int index = stickers.indexOf(currentSticker);
            if (index != 0) {
                stickers.remove(currentSticker);
                stickers.add(index - 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }

    /**
     * False unless StickerView is in select mode and has a current sticker; with three stickers
     * and the current one at index 1, 1 < 2 gives true.
     */
    public boolean canMoveUp() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int index = stickers.indexOf(currentSticker);
            return index < stickers.size() - 1;
        }
        return false;
    }

    /**
     * Same preconditions as canMoveUp; only the first position (index 0) reports false.
     */
    public boolean canMoveDown() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int index = stickers.indexOf(currentSticker);
            return index > 0;
        }
        return false;
    }

    /**
     * Moves the current sticker by 10px: 0 left, 1 up, 2 right, 3 down.
     */
    public void moveSticker(int direction) {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            Matrix stickerMatrix = currentSticker.getMatrix();
            float dx = 0, dy = 0;
            // Horizontal and vertical are tested separately, so direction 3 gives dx 0 and dy 10.
            // A value outside 0 to 3 moves nothing but still invalidates.
            if (direction == 0) {
                dx = -10;
            } else if (direction == 2) {
                dx = 10;
            }
            if (direction == 1) {
                dy = -10;
            } else if (direction == 3) {
                dy = 10;
            }
            // postTranslate applies after the existing transform, so the step is in view pixels
            // whatever the sticker's scale or rotation.
            stickerMatrix.postTranslate(dx, dy);
            mStickerView.invalidate();
        }
    }

    /**
     * Applies arbitrary offsets in view pixels with no bounds check; a null current sticker makes
     * this a no-op.
     */
    public void moveSticker(float dx, float dy) {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            Matrix stickerMatrix = currentSticker.getMatrix();
            stickerMatrix.postTranslate(dx, dy);
            mStickerView.invalidate();
        }
    }

    public void setOnGetPrintBitmapListener(ExSticker.OnGetPrintBitmapListener onGetPrintBitmapListener) {
        this.mBitmapListener = onGetPrintBitmapListener;
    }

    /**
     * Read only by save(File, String).
     */
    private ExSticker.OnGetPrintBitmapListener mBitmapListener;

    /**
     * Splits the text at the cursor: the part before stays in the field and the rest is returned.
     * "hello world" with the cursor at 5 leaves "hello" and returns " world". Empty text, a cursor
     * at the end, or any exception (such as a selection start of -1 reaching substring) returns ""
     * and leaves the field untouched.
     */
    public String getSplit() {
        try {
            String editContent = getEditContent();
            if (!TextUtils.isEmpty(editContent)) {
                int selectionStart = mEtContent.getSelectionStart();
                String substring0 = editContent.substring(0, selectionStart);
                String substring1 = editContent.substring(selectionStart, editContent.length());
                if (!TextUtils.isEmpty(substring1)) {
                    // This setText also fires the text watcher, so the text-change listener
                    // receives the shortened text.
                    mEtContent.setText(substring0);
                    mEtContent.setSelection(substring0.length());
                    return substring1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Splits on the newline regex: "a\nb" gives ["a", "b"], and trailing empty pieces are dropped,
     * so "a\n\n" gives ["a"]. Null or empty input returns null, not an empty array.
     */
    public String[] getSplitByLineFeed(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                return content.split("\\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With null, setText clears the field, and the following length() call throws; the exception
     * is printed, so the field ends up empty.
     */
    public void setEditContent(String editContent) {
        try {
            mEtContent.setText(editContent);
            mEtContent.setSelection(editContent.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getFontGravity() {
        return mEtContent.getGravity();
    }

    /**
     * Focus is requested only when enabling; passing false just removes both kinds of
     * focusability.
     */
    public void setRequestFocus(boolean focus) {
        mEtContent.setFocusable(focus);
        mEtContent.setFocusableInTouchMode(focus);
        if (focus) {
            mEtContent.requestFocus();
        }
    }

    public void setCursorVisible(boolean visible) {
        mEtContent.setCursorVisible(visible);
    }

    public PasteEditText getEditText() {
        return mEtContent;
    }

    public void init(Context context) {
        mContext = context;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById lookups below depend on the ids in
        // sticker_layout_no_text.
        LayoutInflater.from(context).inflate(R.layout.sticker_layout_no_text, this, true);
        rl_widget = findViewById(R.id.rl_widget);
        mFlStickerBackground = findViewById(R.id.fl_sticker_background);
        mIvStickerBackground = findViewById(R.id.iv_sticker_background);
        mStickerView = findViewById(R.id.sticker_view);
        mFlCanvas = findViewById(R.id.fl_canvas);
        mEtContent = findViewById(R.id.et_content);
        mGraffitiView = findViewById(R.id.graffiti_view);
        mFlSticker = findViewById(R.id.fl_sticker);
        // Only afterTextChanged does work, passing the whole current text, read fresh on each
        // change, to the text-change listener.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListenerOf(NewExNoScrollSticker.this) != null) {
                    textChangeListenerOf(NewExNoScrollSticker.this).onStickerTextChange(s.toString());
                }

            }
        });
        // Runs on every touch event of the text field and returns false, so the EditText still
        // handles the event itself after this.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    // While the text can scroll vertically, the parent is asked not to intercept,
                    // so a drag scrolls the text; the request is lifted on ACTION_UP.
                    if (isTextVerticallyScrollable(NewExNoScrollSticker.this, editTextOf(NewExNoScrollSticker.this))) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // While drawing is on, the same events also go to the graffiti layer.
                if (graffitiViewOf(NewExNoScrollSticker.this).isGraffitiable()) {
                    graffitiViewOf(NewExNoScrollSticker.this).onTouchEvent(event);
                }
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onTouch();
                }
                // Every touch re-enables focus and the cursor and moves the cursor to the end of
                // the text before the EditText processes the event.
                editTextOf(NewExNoScrollSticker.this).setFocusable(true);
                editTextOf(NewExNoScrollSticker.this).setFocusableInTouchMode(true);
                editTextOf(NewExNoScrollSticker.this).setCursorVisible(true);
                editTextOf(NewExNoScrollSticker.this).setSelection(editTextOf(NewExNoScrollSticker.this).getText().length());
                return false;
            }
        });
        mStickerView.setConstrained(false);
        // Maps StickerView operations onto the two listeners; each forward checks for a null
        // listener first, and the empty callbacks are not forwarded.
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void update() {

            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    // An add is reported twice: first as onStickerAdd with the sticker, then as
                    // onStickerClick.
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerAdd(sticker);
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerClick();
                }

            }

            @Override
            public void onStickerCancel() {
                if (bubbleClickListenerOf(NewExNoScrollSticker.this) != null) {
                    bubbleClickListenerOf(NewExNoScrollSticker.this).onBubbleCancel();
                }
            }

            @Override
            public void onStickerClicked(boolean selected, @NonNull Sticker sticker) {
                // onStickerClick fires whether the click selected or deselected the sticker.
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerClick();
                }

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerFlipped(sticker);
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchUp() {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerTouchUp();
                }
            }

            @Override
            public void onStickerScale() {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerScale();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerDelete(sticker);
                }
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDrag(@NonNull StickerView view, @NonNull MotionEvent event, @NonNull List<Integer> cross) {
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerDrag(view, event, cross);
                }
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Only text, time and shape stickers open the bubble; code stickers and any other
                // type skip it, but every double tap still reports onStickerClick.
                if (sticker instanceof TextNewSticker || sticker instanceof TimeSticker || sticker instanceof TimeNewSticker || sticker instanceof ShapeSticker) {
                    if (bubbleClickListenerOf(NewExNoScrollSticker.this) != null) {
                        bubbleClickListenerOf(NewExNoScrollSticker.this).onBubbleClick(sticker);
                    }
                }
                if (stickerClickListenerOf(NewExNoScrollSticker.this) != null) {
                    stickerClickListenerOf(NewExNoScrollSticker.this).onStickerClick();
                }
            }
        });
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        // The cast requires mFlCanvas to sit in a FrameLayout; the new width also sets the area
        // that the save methods render.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFlCanvas.getLayoutParams();
        lp.width = viewWidth;
        mFlCanvas.setLayoutParams(lp);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // As with setViewWidth, the new height changes the size of the area that the save methods
        // render.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFlCanvas.getLayoutParams();
        lp.height = viewHeight;
        mFlCanvas.setLayoutParams(lp);
    }

    /**
     * Printable when there is at least one sticker, any edit text, or an object stored under
     * "LABE_TEMP_ENTITY"; that preference is read again on every call.
     */
    public boolean canPrint(Context context) {
        LabelTempRightEntity entity = PreferenceStore.getObjectAs(context, "LABE_TEMP_ENTITY", LabelTempRightEntity.class);
        return getStickers().size() > 0 || !TextUtils.isEmpty(getEditContent()) || entity!=null;
    }

    /**
     * Public shape add with an explicit position; the -1 marker and draft precedence of the worker
     * still apply.
     */
    public void addShapeSticker(ShapeDraftEntity shapeEntity, ShapeStickerInfoEntity shapeStickerInfoEntity, float scrollHeight, float transformX, float transformY,
                                int stickerId,
                                boolean isRedo,
                                Matrix matrix,
                                boolean isFromDraft,
                                boolean isLock) {
        addShapeSticker(shapeEntity, shapeStickerInfoEntity, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Public time add with an explicit position; a non-null timeDraft still takes the draft
     * branch.
     */
    public void addTimeSticker(TimeDraft timeDraft,
                               TimeStickerInfoEntity timeStickerInfoEntity, float scrollHeight, float transformX, float transformY, int stickerId,
                               boolean isRedo,
                               Matrix matrix,
                               boolean isFromDraft,
                               boolean isLock) {
        addTimeSticker(timeDraft, timeStickerInfoEntity, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Public text add from a ContentDTO with an explicit position; passing -1 for either
     * coordinate gives the default add.
     */
    public void addTextNewSticker(TemplateUrl.DataDTO.ContentDTO dataDTO, float scrollHeight,
                                  float transformX,
                                  float transformY, int stickerId,
                                  boolean isRedo,
                                  Matrix matrix,
                                  boolean isFromDraft,
                                  boolean isLock) {
        addTextNewSticker(dataDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    /**
     * Public text add from a ControlInfosDTO with an explicit position; unlike the TextInfoDTO
     * overload, it posts no menu event.
     */
    public void addTextNewSticker(TemplateUrl.ControlInfosDTO controlInfosDTO, float scrollHeight,
                                  float transformX,
                                  float transformY, int stickerId,
                                  boolean isRedo,
                                  Matrix matrix,
                                  boolean isFromDraft,
                                  boolean isLock) {
        addTextNewSticker(controlInfosDTO, scrollHeight, false, transformX, transformY, stickerId, isRedo, matrix, isFromDraft, isLock);
    }

    private void addTextNewSticker(TemplateUrl.ControlInfosDTO controlInfosDTO, float scrollHeight,
                                   boolean isCopy, float transformX, float transformY, int stickerId,
                                   boolean isRedo,
                                   Matrix matrix,
                                   boolean isFromDraft,
                                   boolean isLock) {
        // getTextInfo is called before anything is attached, so a ControlInfosDTO without text
        // info fails here rather than in the layout callback.
        final TextNewStickerView textStickerView = new TextNewStickerView(getContext(), controlInfosDTO.getTextInfo());
        rl_widget.addView(textStickerView);
        textStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final TextNewSticker textNewSticker = new TextNewSticker();
                textNewSticker
                        .setTextNewStickerView(textStickerView);
                textNewSticker.setId(stickerId);
                textNewSticker.setLocked(isLock);
                if (matrix != null) {
                    textNewSticker.setMatrix(matrix);
                }
                if (isCopy) {
                    copyStickerWithHeight(textNewSticker, scrollHeight);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_COPY", textNewSticker));
                        }
                    }, 300);
                } else {
                    if (isRedo) {
                        redoStickerWithHeight(textNewSticker, scrollHeight);
                    } else if (transformX != -1 && transformY != -1) {
                        addStickerWithHeight(textNewSticker, scrollHeight, transformX, transformY, isFromDraft);
                    } else {
                        addStickerWithHeight(textNewSticker, scrollHeight, isFromDraft);
                    }
                }
            }
        });
    }
}
