/*
 * Runs a sticker-canvas editor built on an ExSticker view that holds text, bubble, image and time
 * stickers over an optional themed background. A bottom bar of six tabs switches a pager of five
 * tool fragments; those fragments and other screens reply through EventBus events handled in
 * onEvent, which add stickers, restyle text, adjust images or close the screen. Each edit sets
 * needSave, so leaving with changes opens a naming popup and then snapshots the canvas into a
 * StickerDraft on an AsyncTask. Send and print ask ExSticker to render a bitmap, which comes back
 * through onGetPrintBitmap to be compressed and posted as an event. Drafts reopen through an
 * intent extra or a SHOW_DRAFT event, and a shared image or text can seed the canvas.
 */
package com.talralio.apartmentsabc.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.sticker.StickerCropActivity;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.Bubble;
import com.talralio.apartmentsabc.model.DraftSticker;
import com.talralio.apartmentsabc.model.DrawableDraftSticker;
import com.talralio.apartmentsabc.model.NewTimeDraft;
import com.talralio.apartmentsabc.model.NewTimeStickerInfo;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.model.TextDraftSticker;
import com.talralio.apartmentsabc.model.Theme;
import com.talralio.apartmentsabc.model.TimeDraft;
import com.talralio.apartmentsabc.model.TimeStickerInfo;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleParams;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.dialog.TimeStickerDialog;
import com.talralio.apartmentsabc.views.dialog.CustomSavePopup;
import com.talralio.apartmentsabc.views.orc.OnStickerTextChangeListener;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.BitmapStickerIcon;
import com.xiaopo.flying.DeleteIconEvent;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ExSticker;
import com.xiaopo.flying.FlipHorizontallyEvent;
import com.xiaopo.flying.NewTimeSticker;
import com.xiaopo.flying.RotateIconEvent;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextSticker;
import com.xiaopo.flying.TimeSticker;
import com.xiaopo.flying.ZoomIconEvent;
import com.xiaopo.flying.stickerview.NewTimeStickerView;
import com.xiaopo.flying.stickerview.TimeStickerView;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiUrls;
import unnamed.AppStoragePaths;
import unnamed.DraftStore;
import unnamed.ImageAdjuster;
import unnamed.KeyboardHelper;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.TimePickerBuilder;
import unnamed.TtfDbManager;

/**
 * Receives ExSticker callbacks for the rendered print bitmap, text changes, bubble taps and
 * sticker selection, and handles every button click of the layout in one switch.
 */
public class ChatStickerActivity extends BaseActivity implements View.OnClickListener, ExSticker.OnGetPrintBitmapListener, OnStickerTextChangeListener,  ExSticker.OnBubbleClickLisener, ExSticker.OnStickerClickLisener {
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    public static final int PERM_RQST_CODE = 110;

    /**
     * Carries the shared image Uri from handleImage to the canvas after a delay; the handler holds
     * the activity only through a WeakReference.
     */
    private ShareImageHandler handler = new ShareImageHandler(this);

    ExSticker mExSticker;
    LinearLayout mLlText;
    LinearLayout mLlPic;
    LinearLayout mLlEmoji;
    LinearLayout mLlTheme;
    LinearLayout mLlQrCode;
    LinearLayout mLlBubbleSure;
    LinearLayout mLlBottom;
    TextView mTvText;
    TextView mTvPic;
    TextView mTvEmoji;
    TextView mTvTheme;
    TextView mTvQrCode;
    TextView mTvGraffiti;
    ContentViewPager mVpTool;
    LinearLayout mLlGraffiti;
    /**
     * Parallel to mBottomTexts, indexed 0 to 5 in the same order as the tab positions passed to
     * setBottomTextColor.
     */
    private List<LinearLayout> mBottomLinearouts;
    private List<TextView> mBottomTexts;
    /**
     * Holds five pages (0 to 4); the graffiti tab, position 5, has no page, which is why
     * setBottomTextColor leaves the pager alone for that position.
     */
    List<Fragment> mToolsFragment;
    private PagerAdapter mToolsAdapter;
    private TextToolFragment textToolFragment;
    private PicToolFragment picToolFragment;
    private EmojiToolFragment emojiToolFragment;
    private ThemeToolFragment themeToolFragment;
    PlugToolFragment plugToolFragment;
    EditText mEtBubbleContent;
    ImageView mIvMoveUp;
    TextView mTvMoveUp;
    ImageView mIvMoveDown;
    ImageView mIvDelete;
    TextView mTvMoveDown;
    ImageView mIvText;
    ImageView mIvPic;
    ImageView mIvEmoji;
    ImageView mIvBK;
    ImageView mIvQrCode;
    ImageView mIvGraffiti;
    /**
     * Theme currently applied to the canvas, or null for none; it is copied into every saved
     * draft.
     */
    private Theme mTheme;
    private List<StickerDraft> drafts;
    /**
     * Timestamp of the last draft save, or of the draft loaded by showDraft.
     */
    private long saveTime;
    private TimePickerView mTimePicker;
    /**
     * Set by edits and cleared after a successful draft save; the back button opens the save popup
     * only while it is true.
     */
    private boolean needSave = false;
    /**
     * Prefilled into the save popup and replaced by whatever name the user confirms, so a second
     * save offers the previous name.
     */
    private String mDraftsName = "";
    /**
     * Draft currently open or last saved; both save paths copy its UUID into the new snapshot, so
     * a re-save keeps the same identity.
     */
    private StickerDraft mDraft;
    private TimeStickerDialog timeStickerDialog;
    /**
     * Created once, from the first image selected, and reused for every later brightness and
     * saturation change.
     */
    private ImageAdjuster increaseProcess;
    private ImageView ivPrintIcon;
    private RelativeLayout rlWidget;
    private LinearLayout ll_move_down;
    private LinearLayout ll_move_up;
    /**
     * Unadjusted decode of the selected image; each slider event recomputes from this bitmap, so
     * adjustments never compound.
     */
    private Bitmap originBitmap;
    /**
     * Path of the image whose original is held in originBitmap; a change of path triggers a slider
     * reset in onStickerClick.
     */
    private String originPath;


    @Override
    public int setLayoutId() {
        // Keeps the soft keyboard hidden when the window opens, even though the canvas contains an
        // edit field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.activity_chat_capture;
    }

    @Override
    public void initView() {
        // Registration must happen before any tool fragment posts events; onDestroy undoes it.
        IEventBus.register(this);
        mExSticker = findViewById(R.id.view_sticker);
        mLlText = findViewById(R.id.ll_text);
        mLlPic = findViewById(R.id.ll_pic);
        mLlEmoji = findViewById(R.id.ll_emoji);
        mLlTheme = findViewById(R.id.ll_theme);
        mLlQrCode = findViewById(R.id.ll_qr_code);
        mLlGraffiti = findViewById(R.id.ll_graffiti);
        mTvText = findViewById(R.id.tv_text);
        mTvPic = findViewById(R.id.tv_pic);
        mTvEmoji = findViewById(R.id.tv_emoji);
        mTvTheme = findViewById(R.id.tv_theme);
        mTvQrCode = findViewById(R.id.tv_qr_code);
        mTvGraffiti = findViewById(R.id.tv_graffiti);
        mVpTool = findViewById(R.id.vp_tool);
        mLlBubbleSure = findViewById(R.id.ll_bubble_sure);
        mLlBottom = findViewById(R.id.ll_bottom);
        mEtBubbleContent = findViewById(R.id.et_bubble_content);
        mIvMoveUp = findViewById(R.id.iv_move_up);
        mTvMoveUp = findViewById(R.id.tv_move_up);
        mIvMoveDown = findViewById(R.id.iv_move_down);
        mIvDelete = findViewById(R.id.iv_delete);
        mTvMoveDown = findViewById(R.id.tv_move_down);
        mIvText = findViewById(R.id.iv_text);
        mIvPic = findViewById(R.id.iv_pic);
        mIvEmoji = findViewById(R.id.iv_emoji);
        mIvBK = findViewById(R.id.iv_bk);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mIvGraffiti = findViewById(R.id.iv_graffiti);
        rlWidget = findViewById(R.id.rl_widget);
        ll_move_down = findViewById(R.id.ll_move_down);
        ll_move_up = findViewById(R.id.ll_move_up);
        ivPrintIcon = findViewById(R.id.iv_print_icon);
    }

    @Override
    public void initListener() {
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        ll_move_up.setOnClickListener(this);
        ll_move_down.setOnClickListener(this);
        findViewById(R.id.ll_move_directory_scrap_paper).setOnClickListener(this);
        findViewById(R.id.ll_move_directory_send).setOnClickListener(this);
        findViewById(R.id.ll_move_directory_print).setOnClickListener(this);
        findViewById(R.id.ll_text).setOnClickListener(this);
        findViewById(R.id.ll_pic).setOnClickListener(this);
        findViewById(R.id.ll_emoji).setOnClickListener(this);
        findViewById(R.id.ll_theme).setOnClickListener(this);
        findViewById(R.id.ll_qr_code).setOnClickListener(this);
        findViewById(R.id.ll_graffiti).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBottomLinearouts = new ArrayList<>();
        mBottomLinearouts.add(mLlText);
        mBottomLinearouts.add(mLlPic);
        mBottomLinearouts.add(mLlEmoji);
        mBottomLinearouts.add(mLlTheme);
        mBottomLinearouts.add(mLlQrCode);
        mBottomLinearouts.add(mLlGraffiti);
        mBottomTexts = new ArrayList<>();
        mBottomTexts.add(mTvText);
        mBottomTexts.add(mTvPic);
        mBottomTexts.add(mTvEmoji);
        mBottomTexts.add(mTvTheme);
        mBottomTexts.add(mTvQrCode);
        mBottomTexts.add(mTvGraffiti);
        mToolsFragment = new ArrayList<>();
        textToolFragment = new TextToolFragment();
        // Assigned before the fragment is added so that its first init() sees the value.
        textToolFragment.setTypefaceFrom(0);
        mToolsFragment.add(textToolFragment);
        picToolFragment = new PicToolFragment();
        mToolsFragment.add(picToolFragment);
        emojiToolFragment = new EmojiToolFragment();
        mToolsFragment.add(emojiToolFragment);
        themeToolFragment = new ThemeToolFragment();
        mToolsFragment.add(themeToolFragment);
        plugToolFragment = new PlugToolFragment();
        mToolsFragment.add(plugToolFragment);
        // Tapping the canvas text field closes the tool pager so the keyboard and the pager do not
        // compete for space.
        mExSticker.getEdittext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVpTool();
            }
        });
        // Each selected sticker gets four handles: delete, zoom, rotate and a horizontal flip,
        // registered together through setIcons.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_rotate_white_18dp), 1);
        rotateIcon.setIconEvent(new RotateIconEvent());
        BitmapStickerIcon dragIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_horizontally_white_18dp), 2);
        dragIcon.setIconEvent(new FlipHorizontallyEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, dragIcon));
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        // Asks for the required permissions on entry; the callback ignores the result, and the
        // graffiti tab asks again before it opens.
        PermissionRequester.getInstance().request(ChatStickerActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean aBoolean) {
            }
        }, PermissionConstants.REQUIRED_PERMISSIONS);

        // Any touch on the canvas closes the tool pager; returning false leaves the touch
        // unconsumed, so dragging and selecting still work.
        mExSticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideVpTool();
                return false;
            }
        });
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mExSticker.setFontSize(22);
        mExSticker.setOnStickerTextChangeListener(this);
        mExSticker.setOnGetPrintBitmapListener(this);
        // Text passed in by a caller seeds the canvas editor; a later text share in handleImage
        // replaces it.
        String ocrContent = getIntent().getStringExtra("ocr_text");
        mExSticker.setOCRContent(ocrContent);
        try {
            // Restores the typeface saved under this class's key; -1 means none was saved, and a
            // missing font file is skipped silently instead of being downloaded.
            int ttfId = PreferenceStore.getInt(this, SPKey.TYPE_FACE.getKey(ChatStickerActivity.class.getSimpleName()), -1);
            if (ttfId != -1) {
                String ttfFilePath = FileUtils3.ttfFile(ttfId).getPath();
                if (new File(ttfFilePath).exists()) {
                    Typeface typeFont = Typeface.createFromFile(ttfFilePath);
                    mExSticker.setTypefacePath(ttfFilePath);
                    // A restored font comes from a local file, so no download URL is recorded.
                    mExSticker.setTypefaceUrl("");
                    mExSticker.setTypefaceId(String.valueOf(ttfId));
                    mExSticker.setTypeface(typeFont);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores the saved size, 22 by default; setTextFont applies it to the selected text
        // sticker if there is one, otherwise to the canvas editor.
        int fontSize = PreferenceStore.getInt(this, SPKey.FONT_SIZE.getKey(ChatStickerActivity.class.getSimpleName()), 22);
        setTextFont(fontSize);
        handleImage();
    }

    /**
     * Seeds the canvas from the launching intent in three independent steps: a share action, a
     * draft extra, and an image path extra.
     */
    private void handleImage() {
        String type = getIntent().getType();
        String action = getIntent().getAction();
        // Without an action the share handling is skipped, but the draft and image extras are
        // still read.
        if (getIntent().getAction() != null) {
            Logger2.info("分享类型：" + type);
            if (action.equals(Intent.ACTION_SEND)) {
                if (type.equals("image/*") || type.equals("image/jpeg")) {
                    Object objectExtra = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                    if (objectExtra != null) {
                        try {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = objectExtra;
                            // The handler sizes the sticker from the sticker view's width, so the
                            // message is posted 1000 ms later rather than run now, during setup.
                            handler.sendMessageDelayed(msg, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type.startsWith("text")) {
                    // A shared text goes into the canvas editor, not into a sticker.
                    String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    mExSticker.setOCRContent(text);
                }
            }
        }
        StickerDraft draft = (StickerDraft) getIntent().getSerializableExtra("draft_info");
        // Stored so that a later save reuses this draft's UUID.
        mDraft = draft;
        if (draft != null) {
            showDraft(draft);
        }
        final String insertPath = getIntent().getStringExtra("sticker_input_image");
        if (!TextUtils.isEmpty(insertPath)) {
            // The image sticker is sized from the sticker view's width, so it is added only after
            // the container's first layout; the listener removes itself so it runs once.
            rlWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mExSticker.addSticker(new DrawableSticker(insertPath, mExSticker.getStickerView().getWidth()));
                    rlWidget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Resets all six tab icons to their normal image and then highlights the one at position; a
     * position outside 0 to 5 leaves every icon normal.
     */
    private void setImgSrc(int position) {
        mIvText.setImageResource(R.drawable.icon_capture_text);
        mIvPic.setImageResource(R.drawable.icon_capture_pic);
        mIvEmoji.setImageResource(R.drawable.icon_capture_emoji);
        mIvBK.setImageResource(R.drawable.icon_capture_bk);
        mIvQrCode.setImageResource(R.drawable.icon_capture_qr);
        mIvGraffiti.setImageResource(R.drawable.icon_capture_graffiti);
        switch (position) {
            case 0:
                mIvText.setImageResource(R.drawable.icon_capture_text_on);
                break;
            case 1:
                mIvPic.setImageResource(R.drawable.icon_capture_print_pic_on);
                break;
            case 2:
                mIvEmoji.setImageResource(R.drawable.icon_capture_emoji_on);
                break;
            case 3:
                mIvBK.setImageResource(R.drawable.icon_capture_bk_on);
                break;
            case 4:
                mIvQrCode.setImageResource(R.drawable.icon_capture_qr_on);
                break;
            case 5:
                mIvGraffiti.setImageResource(R.drawable.icon_capture_graffiti_on);
                break;
        }
    }

    /**
     * Takes a size in density-independent units. A selected text sticker gets it scaled to pixels,
     * for example 22 at density 3.0 gives a maximum of 66 px, and is re-fitted; otherwise the size
     * goes to the editor, with 302 as the only value that centres the text and any other
     * left-aligning it.
     */
    private void setTextFont(int size) {

        if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
            textSticker.setMaxTextSize(size * getResources().getDisplayMetrics().density);
            textSticker.resizeText();
            mExSticker.refresh();
        } else {
            mExSticker.setFontSize(size);
            if (size == 302) {
                mExSticker.setFontGravity(Gravity.CENTER);
            } else {
                mExSticker.setFontGravity(Gravity.LEFT);
            }

        }
    }

    /**
     * Only TimeSticker is handled; other sticker types are ignored. One dialog is reused across
     * calls, and its listener is replaced each time so the chosen date goes to the sticker just
     * tapped.
     */
    private void showTimeChangeDialog(final Sticker sticker) {
        if (sticker instanceof TimeSticker) {
            final TimeSticker timeSticker = (TimeSticker) sticker;
            if (timeStickerDialog == null) {
                timeStickerDialog = new TimeStickerDialog(this);
            }
            timeStickerDialog.updateDate(timeSticker.getYear(), timeSticker.getMonth(), timeSticker.getDay());
            timeStickerDialog.setOnTimeStickerDialogListener(new TimeStickerDialog.OnTimeStickerDialogListener() {
                @Override
                public void onTimeStickerDialo(int year, int month, int day) {
                    timeSticker.getTimeStickerView().changeTime(year, month, day);
                    // The time view is redrawn off-canvas, so the canvas must be told to update to
                    // show the new date.
                    mExSticker.update();
                }
            });
            // A tap while the dialog is open only retargets it instead of showing it a second
            // time.
            if (!timeStickerDialog.isShowing()) {
                timeStickerDialog.show();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // With unsaved changes, back opens the save popup in closing mode; otherwise the
                // screen closes straight away.
                if (needSave) {
                    save(true);
                } else {
                    finish();
                }
                break;
            case R.id.ll_move_up:
                // After a reorder, onStickerClick(false) recomputes the delete icon and the
                // move-button opacity and hides the image effect panel.
                mExSticker.moveUpSticker();
                onStickerClick(false);
                needSave = true;
                break;
            case R.id.ll_move_down:
                mExSticker.moveDownSticker();
                onStickerClick(false);
                needSave = true;
                break;
            case R.id.ll_move_directory_scrap_paper:
                Intent intent = new Intent(ChatStickerActivity.this, ScrapPaperActivity.class);
                jumpToOtherActivity(intent, false);
                break;
            case R.id.ll_move_directory_send:
                // Send saves a draft and keeps the screen open; like print it does nothing while
                // the canvas reports nothing to print.
                if (mExSticker.canPrint()) {
                    save(false);
                }
                break;
            case R.id.ll_move_directory_print:
                if (mExSticker.canPrint()) {
                    print();
                }
                break;
            case R.id.ll_text:
                // Each tab toggles: tapping the tab whose page is already showing hides the pager,
                // any other tap selects that page and prepares its fragment. The picture tab needs
                // no preparation.
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 0) {
                    hideVpTool();
                } else {
                    setBottomTextColor(0);
                    textToolFragment.init();
                }
                break;
            case R.id.ll_pic:
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 1) {
                    hideVpTool();
                } else {
                    setBottomTextColor(1);
                }
                break;
            case R.id.ll_emoji:

                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 2) {
                    hideVpTool();
                } else {
                    setBottomTextColor(2);
                    emojiToolFragment.init();
                }
                break;
            case R.id.ll_theme:
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 3) {
                    hideVpTool();
                } else {
                    setBottomTextColor(3);
                    themeToolFragment.init();
                }
                break;
            case R.id.ll_qr_code:
                if (mVpTool.getVisibility() == View.VISIBLE && mVpTool.getCurrentItem() == 4) {
                    hideVpTool();
                } else {
                    setBottomTextColor(4);
                    plugToolFragment.onClickQrCode();
                }
                break;
            case R.id.ll_graffiti:

                // Graffiti opens only once permissions are granted; the canvas pager is closed and
                // a doodle screen is started for result with request code 11.
                PermissionRequester.getInstance().request(ChatStickerActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean aBoolean) {
                        if (aBoolean) {
                            hideVpTool();
                            // The eraser icon's Uri goes in as the doodle image path, with black
                            // paint at unit size 20, not full screen and without item scaling.
                            String eraserIcon = AppHelper.resourceIdToUri(ChatStickerActivity.this, R.mipmap.doddle_eraer_ic);
                            AppHelper.resourceIdToUri(ChatStickerActivity.this, R.mipmap.doodle_right_ic);
                            DoodleParams params = new DoodleParams();
                            params.mIsFullScreen = false;
                            params.mPaintColor = Color.BLACK;
                            params.mSupportScaleItem = false;
                            params.mImagePath = eraserIcon;
                            params.mPaintUnitSize = 20;
                            GraffitiActivity.startActivityForResult(ChatStickerActivity.this, params, 11);
                        }
                    }
                }, PermissionConstants.REQUIRED_PERMISSIONS);

                break;
            case R.id.iv_delete:
                // Deleting the selected sticker marks the canvas unsaved and hides the image
                // effect panel, whose sliders no longer have a target.
                mExSticker.getStickerView().removeCurrentSticker();
                needSave = true;
                picToolFragment.setEffectShow(false);
                break;
        }
        setMoveTop();
    }

    @Override
    public void onClick() {
        KeyboardHelper.showKeyboard(this, mExSticker.getEdittext());
    }

    /**
     * 0 文字, 1 图片, 2 表情, 3 背景, 4 二维码, 5 涂鸦
     */
    public void setBottomTextColor(int position) {
        // The adapter is built on the first tab selection. Paging by swipe is turned off, and the
        // offscreen limit equals the page count so all five fragments stay alive and keep their
        // state.
        if (mToolsAdapter == null) {
            mToolsAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return mToolsFragment.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mToolsFragment.get(position);
                }
            };
            mVpTool.setAdapter(mToolsAdapter);
            mVpTool.setNoScroll(true);
            mVpTool.setOffscreenPageLimit(mToolsFragment.size());
        }
        // Styling runs for all six positions, graffiti included, even though only five have pages.
        setImgSrc(position);
        for (int i = 0; i < mBottomTexts.size(); i++) {
            if (i == position) {
                mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.color_text_btn_bg));
                mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_color_eff1f3));
            } else {
                mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.color_text_3_bg));
                mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_color_eaeaeb));
            }
        }
        // Position 5 has no page in the pager, so neither the pager nor graffiti mode is touched
        // for it.
        if (position != 5) {
            mVpTool.setVisibility(View.VISIBLE);
            mVpTool.setCurrentItem(position, false);
            mVpTool.requestLayout();
        }
        if (position != 5) {
            mExSticker.setGraffitiable(false);
        }
    }

    /**
     * Closes the pager and resets every tab to normal colours, and also turns off graffiti mode
     * and unlocks the canvas, so callers use it as a general return to plain editing.
     */
    public void hideVpTool() {
        mVpTool.setVisibility(View.GONE);
        for (int i = 0; i < mBottomTexts.size(); i++) {
            mBottomTexts.get(i).setTextColor(getResources().getColor(R.color.color_text_3_bg));
            mBottomLinearouts.get(i).setBackgroundColor(getResources().getColor(R.color.bg_color_eaeaeb));
        }
        mExSticker.setGraffitiable(false);
        mExSticker.setLocked(false);
    }

    /**
     * Adds the emoji only while the pager is open, sized to half the screen width (540 px on a
     * 1080 px screen); if the pager is already hidden the screen finishes instead. An empty path
     * just closes the pager.
     */
    public void AddEmojiDrawable(String path) {
        if (mVpTool.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(path)) {
                mExSticker.addSticker(new DrawableSticker(AppStoragePaths.stickerEmojiDir + "/" + path, (float) getResources().getDisplayMetrics().widthPixels / 2));
            }
            hideVpTool();
        } else {
            finish();
        }
    }

    /**
     * A bubble with no image URL becomes a plain text sticker with hint text. Otherwise the bubble
     * image is read from the bubble directory under the bubble's id, once as a drawable and once
     * decoded for its size, and the bubble's padding values and a 250 dp width shape the text
     * area.
     */
    public void addBubble(Bubble bubble) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        String themePath = AppStoragePaths.stickerBubbleDir;
        Drawable drawable = Drawable.createFromPath(themePath + "/" + bubble.getId());
        Bitmap b = BitmapFactory.decodeFile(themePath + "/" + bubble.getId());
        if (TextUtils.isEmpty(bubble.getImage_url())) {
            mExSticker.addSticker(new TextSticker(getApplicationContext()).setText(getResources().getString(R.string.hint_tell_mother))
                    .setMaxTextSize(22 * dm.density).init().resizeText());
        } else {
            mExSticker.addSticker(new TextSticker(getApplicationContext()).setBubbleId(bubble.getId() + "").setBubblePath(themePath + "/" + bubble.getId())
                    .setDrawable(drawable).setScreenWidth((int) (dm.density * 250)).setText(getResources().getString(R.string.hint_tell_mother))
                    .setMaxTextSize(22 * dm.density).setSize(b.getWidth(), b.getHeight()).setPadding(bubble.getAdd_x_px(), bubble.getAdd_y_px(),
                            bubble.getReduce_x_px(), bubble.getReduce_y_px()).init().resizeText());
        }
    }

    /**
     * A null theme clears the background. Otherwise the theme image is looked up in the theme
     * directory under its nine name; if it is absent it is downloaded there first, and it is
     * applied only if the screen is still alive when the download succeeds.
     */
    public void changeTheme(Theme theme) {
        if (theme == null) {
            mTheme = null;
            mExSticker.changeNoTheme();
        } else {
            mTheme = theme;
            String path = theme.getNineName();
            final String themePath = AppStoragePaths.stickerThemeDir;
            if (new File(themePath + "/" + path).exists()) {
                mExSticker.changeTheme(themePath + "/" + path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
            } else {
                // The download is tagged with this activity, so it can be cancelled through OkGo
                // by that tag.
                OkGo.<File>get(ApiUrls.getUploadUrl(theme.getAn_image()))
                        .tag(this)
                        .headers("platform", "android")
                        .headers("version", "7.1.6")
                        .execute(new FileCallback(themePath, theme.getNineName()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                if (ChatStickerActivity.this == null) {
                                    return;
                                }
                                if (!ChatStickerActivity.this.isDestroyed() && !ChatStickerActivity.this.isFinishing()) {
                                    mExSticker.changeTheme(themePath + "/" + path, theme.getHead_px(), theme.getMiddle_px(), theme.getTail_px());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Selection handles and the cursor are hidden before rendering so they do not appear in the
     * output; ExSticker.save delivers the rendered bitmap to onGetPrintBitmap.
     */
    public void print() {
        showLoading(false);
        mExSticker.setSelect(false);
        mExSticker.setCursorVisible(false);
        mExSticker.refresh();
        TempFileUtils.createJpegFile();
        mExSticker.save();
    }

    /**
     * Opens the naming popup. Cancel in closing mode finishes the screen and drops it from the
     * ActivityStack; saving in closing mode stores the draft and closes, otherwise it stores the
     * draft, keeps the screen and clears needSave at once.
     */
    public void save(boolean finish) {
        CustomSavePopup customSavePopup = new CustomSavePopup(ChatStickerActivity.this, mDraftsName, new CustomSavePopup.OnDialogSaveListener() {
            @Override
            public void onCancel() {
                if (finish) {
                    finish();
                    ActivityStack.getInstance().remove(ChatStickerActivity.this);
                }
            }

            @Override
            public void onSaveClick(String name) {
                mDraftsName = name;
                if (finish) {
                    saveToDraft(name);
                } else {
                    saveToDraftNoFinish(name);
                    mExSticker.setNeedSave(true);
                    needSave = false;
                }
            }
        });
        new PopupBuilder.Builder(this)
                .dismissOnTouchOutside(true)
                .setDismissListener(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        KeyboardUtils.hideSoftInput(mLlText);
                    }
                })
                .hasShadowBg(false)
                .hasBlurBg(false)
                .asCustom(customSavePopup)
                .show();
    }

    /**
     * Builds a StickerDraft from the canvas without closing. The UI is prepared on the main thread
     * first, the snapshot is built in doInBackground, and the result is stored and announced in
     * onPostExecute.
     */
    public void saveToDraftNoFinish(String name) {
        new AsyncTask<String, String, StickerDraft>() {
            @Override
            protected void onPreExecute() {
                // The cursor and selection are turned off before the snapshot so the saved state
                // carries neither.
                mExSticker.setCursorVisible(false);
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading(true);
            }

            @Override
            protected StickerDraft doInBackground(String... strings) {
                StickerDraft draft = new StickerDraft();
                draft.setName(name);
                List<TimeStickerInfo> drafts = draft.getTimeStickerInfoList();
                List<NewTimeStickerInfo> newDrafts = draft.getNewTimeStickerInfoList();
                // Converts each canvas sticker by its type into a draft record in canvas order; a
                // type outside these four is not saved.
                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker sd = new DrawableDraftSticker(draft, sticker);
                        sd.setCanEdit(sticker.isCanEdit());
                        draft.getDraftStickers().add(sd);
                        try {
                            DrawableSticker drawableSticker = (DrawableSticker) sticker;
                            // A sticker whose brightness or saturation has been changed (either
                            // value not -1) has its current bitmap written over its own path as
                            // PNG, so the draft reloads the adjusted pixels. Any failure here is
                            // printed and the sticker is still kept in the draft.
                            if (drawableSticker.getLight() != -1 || drawableSticker.getSaturation() != -1) {
                                String path = drawableSticker.getPath();
                                ImageUtils.saveBitmapToPathRecycling(((BitmapDrawable) ((DrawableSticker) sticker).getDrawable()).getBitmap(), path, Bitmap.CompressFormat.PNG, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker st = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(st);
                    } else if (sticker instanceof TimeSticker) {
                        try {
                            TimeSticker s = (TimeSticker) sticker;
                            TimeDraft st = new TimeDraft(draft, s);
                            // The date goes both to the draft's single time info and into the info
                            // list.
                            TimeStickerInfo timeStickerInfo = new TimeStickerInfo(s.getYear(), s.getMonth(), s.getDay());
                            draft.setTimeStickerInfo(timeStickerInfo);
                            drafts.add(timeStickerInfo);
                            draft.getDraftStickers().add(st);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sticker instanceof NewTimeSticker) {
                        try {
                            NewTimeSticker s = (NewTimeSticker) sticker;
                            NewTimeDraft st = new NewTimeDraft(draft, s);
                            NewTimeStickerInfo newTimeStickerInfo = new NewTimeStickerInfo(s.getTimeType(), s.getYear(), s.getMonth(), s.getDay(), s.getHour(), s.getMin());
                            newDrafts.add(newTimeStickerInfo);
                            draft.getDraftStickers().add(st);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                draft.setTimeStickerInfoList(drafts);
                draft.setNewTimeStickerInfoList(newDrafts);
                // A fresh UUID identifies a new draft; it is overwritten below when a draft is
                // already open, so a re-save keeps the old identity.
                draft.setUuid(UUID.randomUUID().toString());
                draft.setDraftType(1);
                draft.setEditContent(mExSticker.getEditContent());
                // Stores the editor text size in scaled pixels: 66 px at a scaled density of 3.0
                // is saved as 22, which showDraft hands back to setFontSize.
                draft.setTextSize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                draft.setTextTypefacePath(mExSticker.getTypefacePath());
                draft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
                draft.setTextTypefaceId(mExSticker.getTypefaceId());
                draft.setTextBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                // The skew value stands for italic; showDraft treats any non-zero value as italic.
                draft.setTextItalic(mExSticker.getEdittext().getPaint().getTextSkewX());
                draft.setTextUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                draft.setTextGravity(mExSticker.getEdittext().getGravity());
                if (mTheme != null) {
                    draft.setTheme(mTheme);
                }
                if (mDraft != null) {
                    draft.setUuid(mDraft.getUuid());
                }
                return draft;
            }

            @Override
            protected void onPostExecute(StickerDraft draft) {
                if (ChatStickerActivity.this == null) {
                    return;
                }
                // Results that arrive after the screen has started finishing or is destroyed are
                // dropped, so nothing is stored.
                if (!ChatStickerActivity.this.isDestroyed() && !ChatStickerActivity.this.isFinishing()) {
                    mExSticker.setCursorVisible(true);
                    // The draft time comes from the canvas's save file and is kept in saveTime as
                    // well.
                    long time = mExSticker.getSaveFile();
                    draft.setTime(time);
                    mDraft = draft;
                    DraftStore.addDraft(draft);
                    saveTime = time;
                    disLoading();
                    needSave = false;
                    showPipcTosat(R.drawable.icon_save_gantanhao, "");
                    // Posted sticky, so draft lists that register later still receive the change.
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                }
            }
        }.execute();
    }

    /**
     * This builds the same snapshot as saveToDraftNoFinish, with four differences. No UUID is
     * generated and no draft type is set, so a UUID is present only when an opened draft is
     * re-saved. TimeSticker dates go only to setTimeStickerInfo, not into the info list. saveTime
     * is left unchanged. Once stored, the screen closes.
     */
    public void saveToDraft(String name) {
        new AsyncTask<String, String, StickerDraft>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setCursorVisible(false);
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading(true);
            }

            @Override
            protected StickerDraft doInBackground(String... strings) {
                // Each canvas sticker is converted exactly as in saveToDraftNoFinish, in canvas
                // order.
                StickerDraft draft = new StickerDraft();
                draft.setName(name);
                List<TimeStickerInfo> drafts = draft.getTimeStickerInfoList();
                List<NewTimeStickerInfo> newDrafts = draft.getNewTimeStickerInfoList();
                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker sd = new DrawableDraftSticker(draft, sticker);
                        sd.setCanEdit(sticker.isCanEdit());
                        draft.getDraftStickers().add(sd);
                        try {
                            DrawableSticker drawableSticker = (DrawableSticker) sticker;
                            if (drawableSticker.getLight() != -1 || drawableSticker.getSaturation() != -1) {
                                String path = drawableSticker.getPath();
                                ImageUtils.saveBitmapToPathRecycling(((BitmapDrawable) ((DrawableSticker) sticker).getDrawable()).getBitmap(), path, Bitmap.CompressFormat.PNG, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker st = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(st);
                    } else if (sticker instanceof TimeSticker) {
                        try {
                            TimeSticker s = (TimeSticker) sticker;
                            TimeDraft st = new TimeDraft(draft, s);
                            TimeStickerInfo timeStickerInfo = new TimeStickerInfo(s.getYear(), s.getMonth(), s.getDay());
                            draft.setTimeStickerInfo(timeStickerInfo);
                            draft.getDraftStickers().add(st);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (sticker instanceof NewTimeSticker) {
                        try {
                            NewTimeSticker s = (NewTimeSticker) sticker;
                            NewTimeDraft st = new NewTimeDraft(draft, s);
                            NewTimeStickerInfo newTimeStickerInfo = new NewTimeStickerInfo(s.getTimeType(), s.getYear(), s.getMonth(), s.getDay(), s.getHour(), s.getMin());
                            newDrafts.add(newTimeStickerInfo);
                            draft.getDraftStickers().add(st);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                draft.setTimeStickerInfoList(drafts);
                draft.setNewTimeStickerInfoList(newDrafts);
                draft.setEditContent(mExSticker.getEditContent());
                draft.setTextSize((int) (mExSticker.getEdittext().getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                draft.setTextTypefacePath(mExSticker.getTypefacePath());
                draft.setTextTypefaceUrl(mExSticker.getTypefaceUrl());
                draft.setTextTypefaceId(mExSticker.getTypefaceId());
                draft.setTextBold(mExSticker.getEdittext().getPaint().isFakeBoldText());
                draft.setTextItalic(mExSticker.getEdittext().getPaint().getTextSkewX());
                draft.setTextUnderline(mExSticker.getEdittext().getPaint().isUnderlineText());
                draft.setTextGravity(mExSticker.getEdittext().getGravity());
                if (mTheme != null) {
                    draft.setTheme(mTheme);
                }
                if (mDraft != null) {
                    draft.setUuid(mDraft.getUuid());
                }
                return draft;
            }

            @Override
            protected void onPostExecute(StickerDraft draft) {
                if (ChatStickerActivity.this == null) {
                    return;
                }
                if (!ChatStickerActivity.this.isDestroyed() && !ChatStickerActivity.this.isFinishing()) {
                    mExSticker.setCursorVisible(true);
                    // The time comes from the canvas's save file, as in saveToDraftNoFinish, but
                    // saveTime is left untouched.
                    draft.setTime(mExSticker.getSaveFile());
                    mDraft = draft;
                    DraftStore.addDraft(draft);
                    disLoading();
                    needSave = false;
                    showPipcTosat(R.drawable.icon_save_gantanhao, "");
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
                    // The screen closes only after the draft has been stored and the change event
                    // posted.
                    finish();
                }
            }
        }.execute();
    }

    @Override
    public void onGetPrintBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File fileTem = TempFileUtils.createJpegFile();
        boolean save = ImageUtils.saveBitmapToFile(bitmap, fileTem, Bitmap.CompressFormat.JPEG, true);
        // The cursor hidden by print comes back as soon as the bitmap has been written.
        mExSticker.setCursorVisible(true);
        if (save) {
            LuBanCompressor.compressTo2048(ChatStickerActivity.this, fileTem.getPath(), new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean success, File file) {
                    disLoading();
                    if (file.exists()) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_SEND_LETTER", file));
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onTouch() {
        hideVpTool();
        setMoveTop();
        picToolFragment.setEffectShow(false);
    }

    @Override
    public void onBubbleClick(final Sticker sticker) {
        if (sticker instanceof TextSticker) {
            mEtBubbleContent.setText("");
            mLlBubbleSure.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            TextSticker textSticker = (TextSticker) sticker;
            // A sticker still showing its placeholder leaves the field empty with the hint, so the
            // user does not have to delete the placeholder; otherwise the current text is loaded
            // with the cursor at its end.
            if (textSticker.isFirstText()) {
                mEtBubbleContent.setHint(getResources().getString(R.string.hint_tell_mother));
            } else {
                mEtBubbleContent.setText(textSticker.getText());
                mEtBubbleContent.setSelection(textSticker.getText().length());
            }
            KeyboardHelper.showKeyboard(ChatStickerActivity.this, mEtBubbleContent);
        } else if (sticker instanceof TimeSticker) {
            showTimeChangeDialog(sticker);
        } else if (sticker instanceof NewTimeSticker) {
            NewTimeSticker newTimeSticker = (NewTimeSticker) sticker;
            getTimePickerView(newTimeSticker.getTimeType(), sticker, mExSticker).show();
        }

        hideVpTool();
    }

    @Override
    public void onBubbleCancel() {
        mLlBubbleSure.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the bubble edit field to the selected text sticker. Empty input puts back the
     * placeholder text and marks it as first text, so the next edit shows the hint again. Any
     * exception, such as a selection that is not a text sticker, is printed and leaves both bars
     * as they are.
     */
    public void onBubbleSure() {
        try {
            TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
            if (null != textSticker) {
                if (TextUtils.isEmpty(mEtBubbleContent.getText().toString())) {
                    textSticker.setText(getResources().getString(R.string.hint_tell_mother));
                    textSticker.setFirstText(true);
                } else {
                    textSticker.setText(mEtBubbleContent.getText().toString());
                }
                textSticker.resizeText();
            }
            mExSticker.refresh();
            mLlBubbleSure.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStickerDelete(Sticker sticker) {
        try {
            picToolFragment.setEffectShow(false);
            mIvDelete.setVisibility(View.GONE);
            mLlBubbleSure.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            KeyboardHelper.hideKeyboard(this);
            setMoveTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStickerTextChange(String text) {
        if (!TextUtils.isEmpty(text)) {
            needSave = true;
            ivPrintIcon.setImageResource(R.drawable.icon_print_finsh);
        } else {
            setMoveTop();
        }
    }

    @Override
    public void onStickerClick(boolean fromSelection) {
        if (mExSticker.getStickerView().isSelect()) {
            mIvDelete.setVisibility(View.VISIBLE);
        } else {
            mIvDelete.setVisibility(View.GONE);
        }
        if (mExSticker.canMoveUp()) {
            mIvMoveUp.setAlpha(0.85f);
        } else {
            mIvMoveUp.setAlpha(0.4f);
        }
        if (mExSticker.canMoveDown()) {
            mIvMoveDown.setAlpha(0.85f);
        } else {
            mIvMoveDown.setAlpha(0.4f);
        }
        setMoveTop();
        try {
            if (fromSelection) {
                if (picToolFragment != null) {
                    if (!(mExSticker.getStickerView().getCurrentSticker() instanceof DrawableSticker)) {
                        picToolFragment.setEffectShow(false);
                        setBottomTextColor(1);
                        return;
                    }
                    setBottomTextColor(1);
                    picToolFragment.setEffectShow(true);
                    DrawableSticker drawableSticker = (DrawableSticker) mExSticker.getCurrentSticker();
                    // The previous original is recycled before being replaced, so only one
                    // full-size decode is held at a time.
                    if (originBitmap != null && !originBitmap.isRecycled()) {
                        originBitmap.recycle();
                    }
                    // The sliders are reset to the new sticker's saved light and saturation only
                    // when switching from one image to a different one; the first selection after
                    // opening leaves them as they are.
                    if (!TextUtils.isEmpty(originPath) && !originPath.equals(drawableSticker.getPath())) {
                        picToolFragment.resetProgressBar(drawableSticker.getLight(), drawableSticker.getSaturation());
                    }
                    originPath = drawableSticker.getPath();
                    originBitmap = ImageUtils.decodeBitmapFromPath(originPath);

                    // Only the first selected image creates the adjuster; later images reuse it,
                    // and onEvent passes originBitmap explicitly on each adjustment.
                    if (increaseProcess == null) {
                        increaseProcess = new ImageAdjuster(originBitmap);
                    }

                }
            } else {
                // Any change that is not a new selection hides the effect panel.
                picToolFragment.setEffectShow(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        // The original image copy belongs to this screen and is recycled with it.
        if (originBitmap != null && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // After cropping, the selected image sticker reloads its picture through update.
            case "EVENT_CROP_SUCCESS":
                if (mExSticker.getCurrentSticker() instanceof DrawableSticker) {
                    DrawableSticker drawableSticker = (DrawableSticker) mExSticker.getCurrentSticker();
                    drawableSticker.update();
                }
                break;
            // Saturation is stored both on the adjuster and on the sticker, and the stored value
            // later tells a save to write the adjusted bitmap. The new image is always recomputed
            // from originBitmap.
            case "STRICKER_PIC_CONTRAST":
                try {
                    if (mExSticker.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker drawableSticker = (DrawableSticker) mExSticker.getCurrentSticker();
                        int contrast = (int) event.getData();
                        increaseProcess.setSaturation(contrast);
                        drawableSticker.setSaturation(contrast);
                        Bitmap listenerBitmap = increaseProcess.adjustBitmap(originBitmap, 0);
                        drawableSticker.setDrawable(new BitmapDrawable(listenerBitmap));
                        mExSticker.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Brightness follows the same path as saturation, through adjustBitmap's other mode.
            case "STRICKER_PIC_LIGHTING":
                try {
                    if (mExSticker.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker drawableSticker = (DrawableSticker) mExSticker.getCurrentSticker();
                        int light = (int) event.getData();
                        drawableSticker.setLight(light);
                        increaseProcess.setLight(light);
                        Bitmap listenerBitmap = increaseProcess.adjustBitmap(originBitmap, 2);
                        drawableSticker.setDrawable(new BitmapDrawable(listenerBitmap));
                        mExSticker.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "TAKE_PHOTO":
                String data = (String) event.getData();
                // A taken photo is added full canvas width from its file path, and the pager
                // closes.
                mExSticker.addSticker(new DrawableSticker(data, mExSticker.getStickerView().getWidth()));
                hideVpTool();
                break;
            case "SHOW_DRAFT":
                StickerDraft draft = (StickerDraft) event.getData();
                // Keeps the draft so that saving again reuses its UUID, then rebuilds the canvas
                // from it.
                mDraft = draft;
                showDraft(draft);
                break;
            // A picked picture goes in at canvas width. Portrait images are used as they are; one
            // as wide as it is tall or wider is rotated 90 degrees and written back over the
            // source path as JPEG, so 4000 x 3000 becomes 3000 x 4000. If decoding fails, the
            // sticker loads the path itself.
            case "PICTURE_LIST":
                hideVpTool();
                String path = (String) event.getData();
                if (!TextUtils.isEmpty(path)) {
                    Bitmap originalBitmap = ImageUtils.decodeBitmapFromPath(path);
                    if (originalBitmap != null) {
                        if (originalBitmap.getWidth() < originalBitmap.getHeight()) {
                            Bitmap bitmap = originalBitmap;
                            DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(bitmap), mExSticker.getStickerView().getWidth());
                            drawableSticker.setPath(path);
                            mExSticker.addSticker(drawableSticker);
                        } else {
                            Matrix m = new Matrix();
                            m.postRotate(90);
                            Bitmap bmp = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), m, true);
                            originalBitmap.recycle();
                            Bitmap bitmap = bmp;
                            DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(bitmap), mExSticker.getStickerView().getWidth());
                            ImageUtils.saveBitmapToPathRecycling(bitmap, path, Bitmap.CompressFormat.JPEG, false);
                            drawableSticker.setPath(path);
                            mExSticker.addSticker(drawableSticker);
                        }
                    } else {
                        mExSticker.addSticker(new DrawableSticker(path, mExSticker.getStickerView().getWidth()));
                    }
                    needSave = true;
                }
                break;
            case "MY_MATERIAL":
                Bitmap bitmap = (Bitmap) event.getData();
                mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), mExSticker.getStickerView().getWidth()));
                hideVpTool();
                break;
            case "QR_CODE":
                // A code is added only while the pager is open; null data just closes it, and a
                // code that arrives with the pager hidden finishes the screen instead.
                if (mVpTool.getVisibility() == View.VISIBLE) {
                    if (event.getData() != null) {
                        mExSticker.addSticker(new DrawableSticker(new BitmapDrawable((Bitmap) event.getData())));
                        needSave = true;
                    }
                    hideVpTool();
                    break;
                } else {
                    finish();
                }
                break;
            case "BAR_CODE":
                mExSticker.addSticker(new DrawableSticker(new BitmapDrawable((Bitmap) event.getData())));
                needSave = true;
                hideVpTool();
                break;
            // The graffiti events below pass redo, undo, brush width, eraser and colour straight
            // to the canvas.
            case "DO":
                mExSticker.graffitiDo();
                break;
            case "UNDO":
                mExSticker.graffitiUndo();
                break;
            case "PAINT_WIDTH":
                mExSticker.setPaintWidth((int) event.getData());
                break;
            case "NO_ERASER":
                mExSticker.graffitiNoEraser();
                break;
            case "ERASER":
                mExSticker.graffitiEraser((int) event.getData());
                break;
            case "PAINT_COLOR":
                mExSticker.setPaintColor((int) event.getData());
                break;
            // Ends a loading state and brings the cursor back, as after a render.
            case "c":
                disLoading();
                mExSticker.setCursorVisible(true);
                break;
            case "ADD_GRAFFITI":
                mExSticker.addSticker(new DrawableSticker((String) event.getData()));
                needSave = true;
                hideVpTool();
                break;
            case "ADD_BUBBLE":
                addBubble((Bubble) event.getData());
                needSave = true;
                hideVpTool();
                break;
            case "ADD_EMOJI":
                AddEmojiDrawable((String) event.getData());
                needSave = true;
                break;
            case "CHANGE_THEME":
                changeTheme((Theme) event.getData());
                needSave = true;
                break;
            case "CHANGE_FONT":
                setTextFont((int) event.getData());
                break;
            case "FONT_UNDERLINE":
                // Style toggles apply to the selected text sticker and re-fit it when one is
                // selected, otherwise to the canvas editor's default style.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setFontUnderline((Boolean) event.getData());
                    textSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontUnderline((Boolean) event.getData());
                }
                break;
            case "FONT_ITALIC":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setFontItalic((Boolean) event.getData());
                    textSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontItalic((Boolean) event.getData());
                }
                break;
            case "FONT_BOLD":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setFontBold((Boolean) event.getData());
                    textSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontBold((Boolean) event.getData());
                }
                break;
            case "FONT_GRAVITY":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    int gravity = (int) event.getData();
                    // 3 is the value of Gravity.LEFT; centre and right map to their layout
                    // alignments, and any other value keeps the current alignment but still
                    // re-fits the text.
                    switch (gravity) {
                        case 3:
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            break;
                        case Gravity.CENTER:
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            break;
                        case Gravity.RIGHT:
                            textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            break;
                    }
                    textSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setFontGravity((int) event.getData());
                }
                break;
            case "TYPEFACE":
                // An id of -1 resets only the editor to the default typeface, while still
                // recording the URL and id. Any other id goes to the selected text sticker or,
                // without one, to the editor, using the cached font file if present and otherwise
                // downloading it and recording it through TtfDbManager first.
                Ttf ttf = (Ttf) event.getData();
                if (ttf.getId() == -1) {
                    try {
                        mExSticker.setTypefacePath("");
                        mExSticker.setTypefaceUrl(ttf.getFile_ttf());
                        mExSticker.setTypefaceId(ttf.getId() + "");
                        mExSticker.setTypeface(Typeface.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    disLoading();
                } else {
                    final String ttfFilePath = FileUtils3.ttfFile(ttf.getId()).getPath();
                    if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                        if (new File(ttfFilePath).exists()) {
                            try {
                                Typeface typeFont = Typeface.createFromFile(ttfFilePath);
                                textSticker.setTextTypefacePath(ttfFilePath);
                                textSticker.setTextTypefaceUrl(ttf.getFile_ttf());
                                textSticker.setTextTypefaceId(ttf.getId() + "");
                                textSticker.setTypeface(typeFont);
                                textSticker.resizeText();
                                mExSticker.refresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A loading indicator covers the download, and the success callback
                            // clears it.
                            showLoading(false);
                            DownloadUtils.downloadTtf(this, ttf, new OnDownloadTTfListener() {
                                @Override
                                public void onDownloadTTfProgress(long current, float progress) {
                                }

                                @Override
                                public void onDownloadTTfSuccess(File file) {
                                    try {
                                        TtfDbManager.getInstance().saveTtf(ttf, file.getPath());
                                        Typeface typeFont = Typeface.createFromFile(file);
                                        textSticker.setTextTypefacePath(file.getPath());
                                        textSticker.setTextTypefaceUrl(ttf.getFile_ttf());
                                        textSticker.setTextTypefaceId(ttf.getId() + "");
                                        textSticker.setTypeface(typeFont);
                                        textSticker.resizeText();
                                        mExSticker.refresh();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    disLoading();
                                }
                            });
                        }
                    } else {
                        if (new File(ttfFilePath).exists()) {
                            try {
                                Typeface typeFont = Typeface.createFromFile(ttfFilePath);
                                mExSticker.setTypefacePath(ttfFilePath);
                                mExSticker.setTypefaceUrl(ttf.getFile_ttf());
                                mExSticker.setTypefaceId(ttf.getId() + "");
                                mExSticker.setTypeface(typeFont);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showLoading(false);
                            DownloadUtils.downloadTtf(this, ttf, new OnDownloadTTfListener() {
                                @Override
                                public void onDownloadTTfProgress(long current, float progress) {
                                }

                                @Override
                                public void onDownloadTTfSuccess(File file) {
                                    try {
                                        TtfDbManager.getInstance().saveTtf(ttf, file.getPath());
                                        Typeface typeFont = Typeface.createFromFile(file);
                                        mExSticker.setTypefacePath(file.getPath());
                                        mExSticker.setTypefaceUrl(ttf.getFile_ttf());
                                        mExSticker.setTypefaceId(ttf.getId() + "");
                                        mExSticker.setTypeface(typeFont);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    disLoading();
                                }
                            });
                        }
                    }
                }
                break;
            case "NO_TYPEFACE":
                // Removes the typeface from the selected text sticker, or from the editor when no
                // text sticker is selected.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setTextTypefacePath("");
                    textSticker.setTypeface(null);
                    textSticker.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                    mExSticker.setNoTypeface();
                }
                break;
            case "HIDE_TOOL":
                hideVpTool();
                break;
            case "STICKER_DRAFT":
                disLoading();
                mExSticker.setCursorVisible(true);
                // When the canvas confirms the draft file, the drafts list is written to
                // preferences (if one is held) and a confirmation toast shows.
                File saveFile = (File) event.getData();
                if (saveFile.exists()) {
                    if (drafts != null) {
                        PreferenceStore.commitObject(ChatStickerActivity.this, "SP_STICKER_DRAFTS", drafts);
                    }
                    showPipcTosat(R.drawable.icon_save_gantanhao, "");
                }
                break;
            case "STICKER_DRAFT_FINISH":
                disLoading();
                break;
            // Opens the crop screen on the selected sticker's file; the crop result returns as
            // EVENT_CROP_SUCCESS, which reloads the sticker from that file.
            case "STRICKER_PIC_CUTTING":
                hideVpTool();
                setMoveTop();
                picToolFragment.setEffectShow(false);
                String savePath = mExSticker.getCurrentSticker().getPath();
                Intent i = new Intent(ChatStickerActivity.this, StickerCropActivity.class);
                i.putExtra("crop_file_path", savePath);
                startActivity(i);
                break;
            case "STRICKER_PIC_ROTATE":
                // Rotation is passed to the canvas for the selected sticker.
                mExSticker.rotateSticker(mExSticker.getCurrentSticker());
                break;
        }
        setMoveTop();
    }

    /**
     * The delete icon shows only when there are stickers and one is selected; the print icon is
     * active when that holds or the editor has text; the move buttons need at least two stickers.
     * For example, one selected sticker with empty text shows delete and an active print icon but
     * no move buttons.
     */
    public void setMoveTop() {
        ArrayList<Sticker> stickers = mExSticker.getStickers();
        Sticker sticker = mExSticker.getStickerView().getCurrentSticker();
        if ((stickers.size() > 0 && sticker != null) || !TextUtils.isEmpty(mExSticker.getEditContent())) {
            if (stickers.size() > 0 && sticker != null) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
            ivPrintIcon.setImageResource(R.drawable.icon_print_finsh);
        } else {
            mIvDelete.setVisibility(View.GONE);
            ivPrintIcon.setImageResource(R.drawable.icon_print_finsh_normal);
        }
        if (stickers.size() > 1) {
            ll_move_down.setVisibility(View.VISIBLE);
            ll_move_up.setVisibility(View.VISIBLE);
        } else {
            ll_move_down.setVisibility(View.GONE);
            ll_move_up.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the canvas from a draft: editor text and style first, then the typeface, the theme
     * and finally each saved sticker with its stored matrix. Image stickers whose file no longer
     * exists are dropped without notice.
     */
    public void showDraft(StickerDraft draft) {
        saveTime = draft.getTime();
        mExSticker.setEditContent(draft.getEditContent());
        mExSticker.setFontSize(draft.getTextSize());
        mExSticker.setFontBold(draft.isTextBold());
        // Italic was saved as a skew value, so any non-zero skew restores italic.
        mExSticker.setFontItalic(draft.getTextItalic() != 0);
        mExSticker.setFontUnderline(draft.isTextUnderline());
        mExSticker.setFontGravity(draft.getTextGravity());
        if (!TextUtils.isEmpty(draft.getTextTypefacePath())) {
            if (new File(draft.getTextTypefacePath()).exists()) {
                try {
                    Typeface typeFont = Typeface.createFromFile(draft.getTextTypefacePath());
                    mExSticker.setTypefacePath(draft.getTextTypefacePath());
                    mExSticker.setTypefaceId(draft.getTextTypefaceId());
                    mExSticker.setTypefaceUrl(draft.getTextTypefaceUrl());
                    mExSticker.setTypeface(typeFont);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A missing font file is fetched by URL and id and then loaded from the downloaded
                // file.
                showLoading(false);
                DownloadUtils.downloadTtfFile(this, draft.getTextTypefaceUrl(), draft.getTextTypefaceId(), new OnDownloadTTfListener() {
                    @Override
                    public void onDownloadTTfProgress(long current, float progress) {
                    }

                    @Override
                    public void onDownloadTTfSuccess(File file) {
                        try {
                            Typeface typeFont = Typeface.createFromFile(file);
                            mExSticker.setTypefacePath(file.getPath());
                            mExSticker.setTypefaceId(draft.getTextTypefaceId());
                            mExSticker.setTypefaceUrl(draft.getTextTypefaceUrl());
                            mExSticker.setTypeface(typeFont);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        disLoading();
                    }
                });
            }
        }
        mExSticker.getStickers().clear();
        if (draft.getTheme() != null) {
            // The theme fragment is told the selection too, so its list highlights the restored
            // theme.
            changeTheme(draft.getTheme());
            themeToolFragment.setSelect(draft.getTheme());
        }
        for (DraftSticker sticker : draft.getDraftStickers()) {
            if (sticker instanceof DrawableDraftSticker) {
                if (!TextUtils.isEmpty(sticker.getPath())) {
                    if (new File(sticker.getPath()).exists()) {
                        DrawableSticker s = new DrawableSticker(sticker.getPath());
                        s.setCanEdit(sticker.isCanEdit());
                        s.getMatrix().setValues(sticker.getMartixValues());
                        mExSticker.addDraftSticker(s);
                    }
                }
            } else if (sticker instanceof TextDraftSticker) {
                TextDraftSticker textDraftSticker = (TextDraftSticker) sticker;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                String themePath = AppStoragePaths.stickerBubbleDir;
                Drawable drawable = Drawable.createFromPath(themePath + "/" + textDraftSticker.getBubbleId());
                Bitmap b = BitmapFactory.decodeFile(themePath + "/" + textDraftSticker.getBubbleId());
                Sticker s;
                // A text record without a path becomes a plain text sticker; one with a path is
                // rebuilt inside its bubble image, using the stored padding and the bubble image's
                // measured size.
                if (TextUtils.isEmpty(textDraftSticker.getPath())) {
                    s = new TextSticker(getApplicationContext()).setText(textDraftSticker.getEditContent())
                            .setMaxTextSize(textDraftSticker.getTextSize()).setScreenWidth((int) (dm.density * 250)).resizeText();
                    s.getMatrix().setValues(sticker.getMartixValues());
                } else {
                    s = new TextSticker(getApplicationContext()).setBubbleId(textDraftSticker.getBubbleId())
                            .setBubblePath(themePath + "/" + textDraftSticker.getBubbleId()).setDrawable(drawable)
                            .setText(textDraftSticker.getEditContent()).setMaxTextSize(textDraftSticker.getTextSize())
                            .setScreenWidth((int) (dm.density * 250)).setSize(b.getWidth(), b.getHeight())
                            .setPadding(textDraftSticker.getPaddingLeft(), textDraftSticker.getPaddingTop(), textDraftSticker.getPaddingRight(), textDraftSticker.getPaddingBottom()).resizeText();
                    s.getMatrix().setValues(sticker.getMartixValues());
                }
                mExSticker.addDraftSticker(s);
            } else if (sticker instanceof TimeDraft) {
                TimeDraft st = (TimeDraft) sticker;
                // Time stickers take their values from the draft-level info, not from the
                // per-sticker record, which supplies only the matrix.
                TimeStickerInfo timeStickerInfo = draft.getTimeStickerInfo();
                if (timeStickerInfo != null) {
                    addTimeSticker(st, timeStickerInfo);
                }
            } else if (sticker instanceof NewTimeDraft) {
                NewTimeDraft st = (NewTimeDraft) sticker;
                NewTimeStickerInfo newTimeStickerInfo = draft.getNewTimeStickerInfo();
                if (newTimeStickerInfo != null) {
                    addTimeSticker(st, newTimeStickerInfo);
                }
            }
        }
    }

    /**
     * Builds a time sticker around a view that is first added to the widget container so that it
     * gets measured. Once it has been laid out, the view is wrapped in a sticker: with a draft
     * record it keeps the saved matrix and goes in through addDraftSticker, with a null record it
     * is added as new. The listener removes itself so it runs once.
     */
    private void addTimeSticker(final Object timeDraft, final Object timeStickerInfo) {
        if (timeDraft instanceof TimeDraft && timeStickerInfo instanceof TimeStickerInfo) {
            final TimeDraft draft = (TimeDraft) timeDraft;
            TimeStickerInfo info = (TimeStickerInfo) timeStickerInfo;
            final TimeStickerView timeStickerView = new TimeStickerView(this);
            timeStickerView.changeTime(info.getYear(), info.getMonth(), info.getDay());
            rlWidget.addView(timeStickerView);
            timeStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TimeSticker timeSticker = new TimeSticker();
                    timeSticker.setTimeStickerView(timeStickerView);
                    if (draft != null) {
                        timeSticker.getMatrix().setValues(draft.getMartixValues());
                        mExSticker.addDraftSticker(timeSticker);
                    } else {
                        mExSticker.addSticker(timeSticker);
                    }
                    timeStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    hideVpTool();
                }
            });
        } else if (timeDraft == null || timeDraft instanceof NewTimeDraft) {
            if (timeStickerInfo instanceof NewTimeStickerInfo) {
                NewTimeStickerInfo info = (NewTimeStickerInfo) timeStickerInfo;
                final NewTimeStickerView timeStickerView = new NewTimeStickerView(this, info);
                timeStickerView.changeTime(info.getYear(), info.getMonth(), info.getDay(), info.getHour(), info.getMin());
                rlWidget.addView(timeStickerView);
                timeStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        NewTimeSticker timeSticker = new NewTimeSticker();
                        timeSticker.setTimeStickerView(timeStickerView);
                        if (timeDraft != null) {
                            NewTimeDraft draft = (NewTimeDraft) timeDraft;
                            timeSticker.getMatrix().setValues(draft.getMartixValues());
                            mExSticker.addDraftSticker(timeSticker);
                        } else {
                            mExSticker.addSticker(timeSticker);
                        }
                        timeStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        hideVpTool();
                    }
                });
            }
        }
    }

    /**
     * Chooses which picker columns to show, in the order year, month, day, hour, minute, second.
     * Types 2, 6 and 7 show year to minute, 3 hour and minute, 4 month to minute, and any other
     * type year to day; seconds are never shown.
     */
    TimePickerView getTimePickerView(final int timeType, final Sticker sticker, final ExSticker exSticker) {
        boolean shows1;
        boolean shows2;
        boolean shows3;
        boolean shows4;
        boolean shows5;
        boolean shows6;
        switch (timeType) {
            case 2:
            case 6:
            case 7:
                //年月日时分
                shows1 = true;
                shows2 = true;
                shows3 = true;
                shows4 = true;
                shows5 = true;
                shows6 = false;
                break;
            case 3:
                //时分
                shows1 = false;
                shows2 = false;
                shows3 = false;
                shows4 = true;
                shows5 = true;
                shows6 = false;
                break;
            case 4:
                //月日时分
                shows1 = false;
                shows2 = true;
                shows3 = true;
                shows4 = true;
                shows5 = true;
                shows6 = false;
                break;
            default:
                //年月日
                shows1 = true;
                shows2 = true;
                shows3 = true;
                shows4 = false;
                shows5 = false;
                shows6 = false;
        }
        return initTimePicker(sticker, exSticker, timeType, shows1, shows2, shows3, shows4, shows5, shows6);
    }

    /**
     * Builds a bottom-sheet time picker opened at the current time. With Y as the current year
     * minus one, the range starts on the first of the current month in Y - 100 and ends on today's
     * month and day in Y + 100.
     */
    private TimePickerView initTimePicker(final Sticker sticker, final ExSticker exSticker, final int timeType, boolean shows1, boolean shows2, boolean shows3, boolean shows4, boolean shows5, boolean shows6) {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR) - 1;
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        startDate.set(year - 100, month, 1, hour, minute, second);
        // 可选范围为去年前后各100年
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 100, month, day, hour, minute, second);

        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Parsing expects a date part split by '-' and a time part split by ':', separated
                // by one space; the picked values go to an existing NewTimeSticker or, when
                // sticker is null, into a new one through addTimeSticker.
                String time = AppHelper.formatDateTime(date);
                Logger2.debug("onTimeSelect: time = " + time);
                if (TextUtils.isEmpty(time)) {
                    return;
                }
                String[] tagValue = time.split(" ");

                String dateTime = tagValue[0];
                String[] date1 = dateTime.split("-");

                if (date1.length == 0) {
                    return;
                }

                String t2 = tagValue[1];
                String[] time2 = t2.split(":");

                if (time2.length == 0) {
                    return;
                }

                NewTimeStickerInfo timeStickerInfo = new NewTimeStickerInfo(timeType,
                        Integer.valueOf(date1[0]), Integer.valueOf(date1[1]), Integer.valueOf(date1[2]),
                        Integer.valueOf(time2[0]), Integer.valueOf(time2[1]));
                if (sticker != null) {
                    NewTimeSticker timeSticker = (NewTimeSticker) sticker;
                    timeSticker.getTimeStickerView().changeTime(Integer.valueOf(date1[0]), Integer.valueOf(date1[1]), Integer.valueOf(date1[2]),
                            Integer.valueOf(time2[0]), Integer.valueOf(time2[1]));
                } else {
                    addTimeSticker(null, timeStickerInfo);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                WheelView year = v.findViewById(R.id.year);
                WheelView month = v.findViewById(R.id.month);
                WheelView day = v.findViewById(R.id.day);
                WheelView hour = v.findViewById(R.id.hour);
                WheelView minute = v.findViewById(R.id.minute);

                year.setTypeface(Typeface.DEFAULT);
                month.setTypeface(Typeface.DEFAULT);
                day.setTypeface(Typeface.DEFAULT);
                hour.setTypeface(Typeface.DEFAULT);
                minute.setTypeface(Typeface.DEFAULT);

                // The custom layout's submit button has to call returnData itself to fire
                // onTimeSelect before dismissing.
                v.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                    }
                });
                v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTimePicker.dismiss();
                    }
                });
            }
        }).setDate(calendar).setRangDate(startDate, endDate).setType(new boolean[]{shows1, shows2, shows3, shows4, shows5, shows6})
                .setOutSideCancelable(true)//可否点击任意处消失
                .setItemVisibleCount(5)
                .setLabel(getResources().getString(R.string.year), getResources().getString(R.string.month), getResources().getString(R.string.day), getResources().getString(R.string.hour2), getResources().getString(R.string.min), getResources().getString(R.string.second))
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(true).setDividerColor(getResources().getColor(R.color.colorAccent)).build();
        // The dialog container is stretched to full width and pinned to the bottom with a rising
        // animation and a 0.3 dim.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
            // Dismissal clears mTimePicker, so each call to getTimePickerView builds a new picker.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {//回收Dialog弹窗
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTimePicker = null;
                }
            });
        }
        return mTimePicker;
    }

    @Override
    public void onResume() {
        super.onResume();
        disLoading();
    }

    /**
     * Inner, non-static handler, so it reaches the activity's content resolver and canvas
     * directly; the weak reference is only checked for presence before work starts. Message 1
     * carries a shared Uri, whose stream is closed by try-with-resources after the image sticker
     * is added at canvas width.
     */
    public class ShareImageHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ShareImageHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = ((Activity) this.activityRef.get());
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                try {
                    Uri imageUri = (Uri) msg.obj;
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        Drawable drawable = Drawable.createFromStream(inputStream, null);
                        mExSticker.addSticker(new DrawableSticker(drawable, mExSticker.getStickerView().getWidth()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERM_RQST_CODE && grantResults.length > 0) {
            switch (grantResults[0]) {

                case PackageManager.PERMISSION_GRANTED:
                    break;
            }
        }
    }
}
