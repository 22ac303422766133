/*
 * Hosts the free-layout label editor for image printing. It sizes a ruler-framed canvas from a
 * grid of units and places one NewLabelStrickerView, whose sticker surface holds text, time,
 * image, code and shape stickers, and it routes edits to FreePieceImagePrintPresenter. Menu
 * fragments and popups talk to it over EventBus, and onEvent dispatches on the event code string,
 * usually acting on the current sticker of mExSticker and giving the presenter the earlier state
 * for undo and redo. Saving goes through draft popups, printing through saveBitmap after device
 * checks, and exits end at finish or a return to Main6Activity.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.Emoji;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.model.freePieceImage.BusinessLabelCheekEntity;
import com.talralio.apartmentsabc.model.freePieceImage.BusinessLabelIconEntity;
import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.model.freePieceImage.ShapeStickerInfoEntity;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.model.freePieceImage.TimeStickerInfoEntity;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.view.rulerview.HorizontalRuleView;
import com.talralio.apartmentsabc.mvp.view.rulerview.VerticalRuleView;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.apartmentsabc.mvp.view.sticker.NewLabelStrickerView;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.ContentViewPager;
import com.talralio.apartmentsabc.views.dialog.CustomDraftNamePopup;
import com.talralio.apartmentsabc.views.dialog.CustomFreeInputPopup;
import com.talralio.apartmentsabc.views.dialog.CustomLabelSaveTypePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.TtfDbEntity;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.util.KeyboardUtils;
import com.xiaopo.flying.CodeNewSticker;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.ShapeSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.StickerView;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;
import com.xiaopo.flying.TimeSticker;
import com.xiaopo.flying.stickerview.CodeNewStickerView;
import com.xiaopo.flying.stickerview.ShapeStickerView;
import com.xiaopo.flying.stickerview.TextNewStickerView;
import com.xiaopo.flying.stickerview.TimeNewStickerView;
import com.yc.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.DraftRepository;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDialogs;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.ClickUtils;

/**
 * *标签*自由布局*
 */
public class FreePieceImagePrintActivity extends MVPBaseActivity<FreePieceImagePrintContract.View, FreePieceImagePrintPresenter> implements FreePieceImagePrintContract.View, NewLabelStrickerView.OnLabelStrickeViewListener
{

    /**
     * ButterKnife fills these view fields in initView; they are null before that call, and the
     * Unbinder releases them in onDestroy.
     */
    @BindView(R.id.verticalRuleView)
    VerticalRuleView mVerticalRuleView;
    @BindView(R.id.horizontalRuleView)
    HorizontalRuleView mHorizontalRuleView;
    @BindView(R.id.fv_edit_content)
    FrameLayout fvEditContent;
    @BindView(R.id.rv_edit_content)
    RelativeLayout rvEditContent;
    @BindView(R.id.view_page)
    ContentViewPager mViewPager;
    @BindView(R.id.et_inputContent)
    EditText mEtInputContent;
    @BindView(R.id.ll_inputView)
    LinearLayout mLlInputView;
    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.imgChgSize)
    ImageView mImgChgSize;
    @BindView(R.id.rl_Actionbar)
    View mRootActionbar;
    @BindView(R.id.ll_edit_content_bg)
    LinearLayout mLlEditContentBg;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Every label view the editor has placed, filled by initStickerView. The lock, refresh and
     * unlock loops walk this list, so a save, print or menu change reaches every label.
     */
    private List<NewLabelStrickerView> itemViewsList = new ArrayList<>();
    private double lastx, lastY;/*用来存储上一次触摸事件的坐标*/
    /**
     * Label width in pixels last reported through onGlobalLayout. It stays 0 until that callback
     * runs, and initStickerView passes whatever value it holds to setLabelSize.
     */
    private double width = 0;
    private LabelSize labelSize;
    /**
     * Printable width in grid units. initUI compares it with maxHorizontalNum: when the grid is
     * wider, contentWidth is capped at this many units and the spare units become equal margins on
     * both sides.
     */
    private float printWidthNum = 46;
    /**
     * Both lists are only handed out through getRedoList and getUndoList; nothing in this class
     * adds to them or clears them directly.
     */
    private List<EventFlowEntity> redoList = new ArrayList<>();
    private List<EventFlowEntity> undoList = new ArrayList<>();
    private CustomFreeInputPopup mFreeInputPopup;
    /**
     * Sticker surface of the label being edited. initStickerView takes it from mNewLabelView and
     * onStickerClick replaces it with the tapped label's surface. Almost every onEvent branch acts
     * on its current sticker.
     */
    private NewExNoScrollSticker mExSticker;
    private float contentHeight, contentWidth;
    private float minScrollLeft, maxScrollRight;
    /**
     * Set from the a4_print_length extra only when the machine-type-3 branch in onCreate does not
     * apply; -2 remains when the extra is absent.
     */
    private int mCustomLength = -2;
    /**
     * Grid size as settled in onCreate. The size toggle in onViewClick shrinks from these base
     * values and returns to them, so they must not be overwritten by the toggle itself.
     */
    private int mTempMaxHorizontalNum = 60;
    private int mTempMaxVerticalNum = 40;
    /**
     * Working grid size the rulers and canvas are laid out with. initUI reads it, and onCreate,
     * loadFormDraft and the size toggle rewrite it before calling initUI.
     */
    private int maxHorizontalNum = 60;/*标签默认60宽度*/
    private int maxVerticalNum = 40;/*标签默认40高度;*/
    /**
     * Screen width less 32dp, in pixels, set by initUI. Both the ruler background and the edit
     * area are given this width so they line up.
     */
    private int ruleWidth;
    private Unbinder mUnbinder;
    private NewLabelStrickerView mNewLabelView;
    /**
     * Label view the last bubble or sticker click came from. Save and print render from this view.
     */
    private NewLabelStrickerView mCurrentLabelView;
    private String mFreePieceName;
    private long mDraftsId;
    /**
     * Set while a draft or a background template is shown. onStickerClick ignores taps while
     * either flag is true, until setShowDraft or setShowMould clears it.
     */
    private boolean isShowDraft, isMould;
    /**
     * Background of a loaded template. A non-empty value also turns isMould on in loadFormDraft.
     */
    private String mBackgroundImageUrl = "";
    /**
     * Picks the printer paper settings: 1 maps to paper mode 0 with fold paper on, and any other
     * value to mode 2 with fold paper off.
     */
    private int mLabelPaperType;
    /**
     * Counter behind getViewId; the first id handed out is 1 because the value is incremented
     * before it is returned.
     */
    private int viewId = 0;
    /**
     * Pixels per grid unit, ruleWidth divided by maxHorizontalNum. The presenter reads it through
     * getKeduWidth, and loadFormDraft passes it on when placing draft stickers.
     */
    private float keduWidth;
    private boolean isNeedCloseBoard;
    /**
     * tempLastTextStr holds the text sticker's content captured when the keyboard opens.
     * lastTextStr receives it when the keyboard closes, so the presenter gets the text from before
     * the edit.
     */
    private String tempLastTextStr = "", lastTextStr = "";
    private long mLastTime;
    /**
     * Matrix values of the sticker at the start of a drag, captured on ACTION_DOWN and handed to
     * editSticker on ACTION_UP.
     */
    private float[] lastValues = new float[9];
    private int[] parentPos = new int[2];

    /**
     * Menu fragments built by the presenter in onCreate. The print path and onCloseClick cast
     * index 0 to FreePieceMenuHomeFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();/*自由布局*/
    private long mCurTime;
    private int[] selfPos = new int[2];

    /** 滤镜ID */
    private int mFilterId = 16;


    @Override
    public int setLayoutId() {
        return 2131558617;
    }

    @Override
    public void initView() {
        // Registers the @Subscribe onEvent handler; ButterKnife binding follows so the annotated
        // view fields become usable. onDestroy undoes both.
        IEventBus.register(this);
        mUnbinder = ButterKnife.bind(this);
        // ImmersionBar keeps the action bar clear of the status bar and switches the status bar
        // icons to dark.
        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();

        // The name starts from the LABELNAME extra. An empty name later sends saving to the name
        // popup instead of the save-type popup.
        mFreePieceName = getIntent().getStringExtra("LABELNAME");
        EventTracker.getInstance().trackEvent("A4_图片打印_自由布局");
    }

    @Override
    public void initListener() {
        /*输入文字*/
        mEtInputContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change posts the whole current text as a modify-text event. onEvent writes
                // it straight into the current text sticker without an undo record, so the sticker
                // updates as the user types.
                String edText = mEtInputContent.getText().toString();
                String newEdText = edText;
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", newEdText));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideVpTool() {

    }

    /**
     * Keeps the inline input bar and text undo in step with the soft keyboard. Showing the
     * keyboard records the current text; hiding it collapses the bar and reports the edit to the
     * presenter together with the earlier text.
     */
    @Override
    public void keyBoardShowOrHide(boolean show, int height) {

        Sticker currentSticker = mExSticker.getCurrentSticker();/*获取当前贴纸*/
        // The whole method does nothing while the inline input bar is hidden, so keyboard changes
        // made elsewhere do not touch stickers. Only a TextNewSticker gets the text bookkeeping.
        if (mLlInputView.isShown()) {
            Logger2.d("================ isShow = " + show + "，height = " + height);
            // On hide the field stops taking focus and the bar collapses with its bottom margin
            // reset to 0, so it reopens from a clean state.
            if (!show) {/*键盘消失*/
                mEtInputContent.setFocusable(false);/*限制焦点*/
                mEtInputContent.setFocusableInTouchMode(false);
                mEtInputContent.setCursorVisible(false);
                mLlInputView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlInputView.getLayoutParams();
                layoutParams.bottomMargin = (int) 0;
                mLlInputView.setLayoutParams(layoutParams);

                /*文字*/
                if (currentSticker != null && currentSticker instanceof TextNewSticker) {
                    // The text captured when the keyboard opened becomes the before-edit text. It
                    // is stored on the sticker's info object, and the presenter gets code 5, the
                    // same code the font and spacing handlers in onEvent pass for text changes.
                    lastTextStr = tempLastTextStr;/*修改前的文字*/
                    TextNewSticker textSticker = (TextNewSticker) currentSticker;
                    TextNewStickerView textView = textSticker.getTextNewStickerView();

                    /*新模板*/
                    if (textView.getTextInfoDTO() != null) {
                        TemplateUrl.ControlInfosDTO.TextInfoDTO info = textView.getTextInfoDTO();
                        info.setLastTextStr(lastTextStr);
                        mPresenter.modifyTextNew(textSticker, 5, info, null);

                        /*老模板*/
                    } else {
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO newInfoDTO = textView.getTextOldInfoDTO();
                        newInfoDTO.setLastTextStr(lastTextStr);
                        mPresenter.modifyTextNew(textSticker, 5, null, newInfoDTO);
                    }
                }

            } else {
                /*获取修改前的文本*/
                if (currentSticker != null && currentSticker instanceof TextNewSticker) {
                    // Reset first, so a sticker whose info objects are both null leaves an empty
                    // before-edit text rather than one left over from an earlier sticker.
                    tempLastTextStr = "";
                    TextNewSticker textSticker = (TextNewSticker) currentSticker;
                    TextNewStickerView textView = textSticker.getTextNewStickerView();
                    TemplateUrl.ControlInfosDTO.TextInfoDTO info = textView.getTextInfoDTO();
                    if (info != null) {
                        tempLastTextStr = info.getText();
                    } else {/*老模板*/
                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfo = textView.getTextOldInfoDTO();
                        if (oldInfo != null) {
                            tempLastTextStr = oldInfo.getTextContent();
                        }
                    }
                }

                // On show, the free-input popup opens empty if it is not already up. It posts its
                // result back as a modify-text event.
                if (mFreeInputPopup != null && !mFreeInputPopup.isShow()) {
                    mFreeInputPopup.setInputContent("");
                    mFreeInputPopup.show();
                }
            }
        }
    }

    /**
     * Starts the editor with paper type, print length, label name and draft id. No LABELX or
     * LABELY extra is set, so onCreate falls back to a 60 by 40 grid unless its machine-type-3
     * branch applies. A draftId other than 0 makes onCreate load that draft.
     */
    public static void launch(Context context, int labelPaperType, int a4PrintLength, String title, long draftId) {
        Intent intent = new Intent(context, FreePieceImagePrintActivity.class);
        intent.putExtra("LABEPAPERTYPE", labelPaperType);
        intent.putExtra("a4_print_length", a4PrintLength);
        intent.putExtra("LABELNAME", title);
        intent.putExtra("LABELDRAFTSID", draftId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the OK result for request code 10001. It refreshes the printer settings, then
        // retries the print if the device check and canPrint both pass.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
            boolean isBle = PrintManager2.getInstance().isBluetoothPrint();
            if (isBle && devInfo != null) {
                // Chroma is read from the preference keyed CHROMA plus 47, with default 2 and
                // PrintManager2's paper type option and restriction flags. It is written to both
                // the device info and the print manager before the paper mode is set.
                int cm = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 2, PrintManager2.getInstance().getLabelPaperTypeOption(), PrintManager2.getInstance().isLabelPaperTypeRestricted() || PrintManager2.getInstance().isLabelPaperTypeLocked());
                devInfo.setA9576(cm);
                PrintManager2.getInstance().setLabelChroma(cm);
                PrintManager2.getInstance().setLabelPaperMode((mLabelPaperType == 1) ? 0 : 2);
            }
            // Fold paper is set whether or not the connection is Bluetooth, and is true only for
            // paper type 1.
            PrintManager2.getInstance().setFoldPaper(mLabelPaperType == 1);
            // Stops here when PrinterHelper finds no usable device. Otherwise canPrint gates
            // rendering the label from mCurrentLabelView and mLlContent.
            if (!PrinterHelper.getInstance().checkDeviceAvailable(FreePieceImagePrintActivity.this))
                return;
            if (mPresenter.canPrint(this, mExSticker)) {
                mPresenter.saveBitmap(this, mCurrentLabelView, mLlContent);
            }
        }
    }

    /**
     * Derives every canvas size from the grid. Example with a 1080 px screen at 3x density:
     * ruleWidth is 1080 - 96 = 984, and a 60 by 40 grid gives keduWidth 16.4. contentHeight is
     * 16.4 * 40 + 4dp (12 px) = 668, and printWidthNum 46 caps contentWidth at 754.4. The 14 spare
     * units give a side margin of 114.8, so minScrollLeft is 60 + 114.8 = 174.8 and maxScrollRight
     * is 754.4 + 174.8 = 929.2. It must rerun whenever the grid fields change.
     */
    private void initUI() {
        mHorizontalRuleView.setMaxHorizontalNum(maxHorizontalNum);
        ruleWidth = getResources().getDisplayMetrics().widthPixels - AppHelper.dpToPxSystem(this, 32);
        keduWidth = (float) ruleWidth / maxHorizontalNum;
        Logger2.d("一个小刻度长度:" + keduWidth + "，30dp的像素:" + AppHelper.dpToPxSystem(this, 30)
                + "，20dp的像素:" + AppHelper.dpToPxSystem(this, 20));
        contentHeight = keduWidth * maxVerticalNum + AppHelper.dpToPxSystem(this, 4);
        // A grid narrower than printWidthNum uses its full width and gets no side margin in the
        // next two lines.
        contentWidth = (printWidthNum >= maxHorizontalNum ? maxHorizontalNum : printWidthNum) * keduWidth;
        minScrollLeft = AppHelper.dpToPxSystem(this, 20) + (maxHorizontalNum > printWidthNum ? (maxHorizontalNum - printWidthNum) / 2.0f * keduWidth : 0);
        maxScrollRight = contentWidth + AppHelper.dpToPxSystem(this, 20) + (maxHorizontalNum > printWidthNum ? (maxHorizontalNum - printWidthNum) / 2.0f * keduWidth : 0);

        // The edit frame takes the computed height and both background containers take ruleWidth,
        // so the canvas sits exactly under the horizontal ruler.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fvEditContent.getLayoutParams();
        layoutParams.height = (int) contentHeight;
        fvEditContent.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlEditContentBg.getLayoutParams();
        layoutParams1.width = ruleWidth;
        mLlEditContentBg.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rvEditContent.getLayoutParams();
        layoutParams2.width = ruleWidth;
        rvEditContent.setLayoutParams(layoutParams2);

        // The vertical ruler receives both counts so its marks follow the same grid as the
        // horizontal ruler.
        mVerticalRuleView.setXYNum(maxHorizontalNum, maxVerticalNum);
    }

    /**
     * Binds the editor to mNewLabelView: its sticker surface becomes mExSticker and it becomes the
     * current label. The view is attached to mLlContent only after mLlContent has been laid out,
     * so setLabelSize sees real sizes. A photo list left in preferences is turned into image
     * stickers once the surface has its own size.
     */
    private void initStickerView() {
        mExSticker = mNewLabelView.getmSticker();
        mCurrentLabelView = mNewLabelView;
        // Toggling visibility requests a fresh layout pass, so the global layout listener below is
        // sure to fire.
        mLlContent.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        mLlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so this block runs once, even though global
                // layout fires on every later layout change.
                mLlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Any earlier child is dropped, so mLlContent holds only the current label view,
                // filling it in both directions.
                mLlContent.removeAllViews();
                mLlContent.addView(mNewLabelView, layoutParams);
                itemViewsList.add(mNewLabelView);
                // width is whatever onGlobalLayout last stored, 0 if the label has not reported
                // yet. labelSize was set at the end of initStickerView, which has returned by the
                // time this listener runs.
                mPresenter.setLabelSize(FreePieceImagePrintActivity.this,
                        width, mCurrentLabelView, labelSize, ruleWidth, contentHeight);

                // An empty string means no photos are pending. Otherwise the JSON list is loaded
                // after mExSticker gets its own layout, because the default sticker width depends
                // on the surface's width and height.
                String localTmpList = PreferenceStore.getStringWithDefault(FreePieceImagePrintActivity.this, "KEY_A4_PHOTO_LIST", "");
                if (!TextUtils.isEmpty(localTmpList)) {
                    mExSticker.setVisibility(View.GONE);
                    mExSticker.setVisibility(View.VISIBLE);
                    mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout() {
                            mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            try {
                                showLoading(false);
                                List<ImageModel> modelList = JsonUtils.a(localTmpList, ImageModel.class);
                                for (ImageModel model : modelList) {
                                    FilterItem filterItem = model.getModel();
                                    // The temp path is used only when the model has a filter whose
                                    // id is none of -1, 15, 16 and 17; a null filter or one of
                                    // those ids loads the original local path. For example, filter
                                    // id 3 loads getLocalTempPath and filter id 16 loads
                                    // getLocal_path.
                                    String loadTargetPath = filterItem != null
                                            && filterItem.getId() != -1
                                            && filterItem.getId() != 17
                                            && filterItem.getId() != 15
                                            && filterItem.getId() != 16
                                            ? model.getLocalTempPath() : model.getLocal_path();
                                    // This check runs after the filter choice, so it overrides
                                    // that choice whatever the filter id.
                                    if (model.isClearMark()) {/*去掉了标记,则使用缓存的去标记的*/
                                        loadTargetPath = model.getTempReceveryBitmap();
                                    }
                                    // Width is the smaller side of the surface divided by 0.6667
                                    // and truncated to an int. A 600 by 900 surface gives 600 /
                                    // 0.6667 = 899.95, stored as 899.
                                    float mDefaultWidth = (int) (Math.min(mExSticker.getWidth(), mExSticker.getHeight()) / 0.6667f);
                                    DrawableSticker textSticker = new DrawableSticker(FreePieceImagePrintActivity.this, mDefaultWidth, loadTargetPath, getViewId(), null);
                                    mExSticker.addStickerWithHeight(textSticker, mDefaultWidth);
                                }

                                // The preference is emptied only after every sticker is added, so
                                // the same photos are not added on the next start. An exception
                                // skips this clear but still dismisses the loading dialog.
                                PreferenceStore.putString2(FreePieceImagePrintActivity.this, "KEY_A4_PHOTO_LIST", "");
                                disLoading();
                            } catch (Exception e) {
                                disLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // The listener and labelSize are set right away, before either layout callback above has
        // run.
        mNewLabelView.setOnLabelStrickeViewListener(this);
        labelSize = mPresenter.getLabelSize(this);
    }

    /**
     * Handles toolbar and bottom-bar taps; a tap that ClickUtils.a flags is dropped before
     * anything changes. mImgHome is cleared on every accepted tap, so its selected state
     * afterwards tells the exit paths whether the home button started the close.
     */
    @OnClick({R.id.tv_first, R.id.imgHome, R.id.imgChgSize, R.id.tv_second, R.id.tv_third, R.id.ll_inputView, R.id.tv_fourth})
    public void onViewClick(View view) {
        if (ClickUtils.a(view))
            return;
        mImgHome.setSelected(false);
        switch (view.getId()) {
            // There is no break here: the home button marks itself selected and falls through to
            // the same close path as tv_first. The exit helpers then return to Main6Activity
            // instead of calling finish.
            case R.id.imgHome:
                mImgHome.setSelected(true);
            case R.id.tv_first:
                onCloseClick();/*点击返回*/
                break;
            case R.id.imgChgSize:
                // Toggles between a shrunk grid and full size. Selected divides the base grid by
                // 10 and truncates, so 60 by 40 becomes 6 by 4 and 210 by 297 becomes 21 by 29.
                // Unselected restores 210 by 297 on machine type 3 without the wrong-machine flag,
                // and the base grid otherwise; initUI then resizes the canvas.
                mImgChgSize.setSelected(!mImgChgSize.isSelected());
                mImgChgSize.setImageResource(mImgChgSize.isSelected() ? 2131691202 : 2131691203);

                if (mImgChgSize.isSelected()) {
                    maxHorizontalNum = (int) (mTempMaxHorizontalNum / 10f);
                    maxVerticalNum = (int) (mTempMaxVerticalNum / 10f);
                } else {
                    int machineType = AppHelper.getMachineType(this);
                    boolean isWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    /*A4 缩小后，重新设置为A4大小*/
                    if (machineType == 3 && !isWrongMachine) {
                        maxHorizontalNum = 210;
                        maxVerticalNum = 297;
                    } else {
                        maxHorizontalNum = mTempMaxHorizontalNum;
                        maxVerticalNum = mTempMaxVerticalNum;
                    }
                }

                initUI();
                break;
            case R.id.tv_second:/*草稿箱*/
                // Opens the draft box page through FlutterBoost, passing the request params plus
                // the LitePal database path and version and menuIndex 1.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(FreePieceImagePrintActivity.this, PrinterHelper.getInstance().getMachineType(FreePieceImagePrintActivity.this));
                String dbPath = LitePal.getDatabase().getPath();
                int dbVersion = LitePal.getDatabase().getVersion();
                Logger2.debug("数据库路径: " + dbPath);
                Logger2.debug("数据库版本号: " + dbVersion);
                params.put("dbPath", dbPath);
                params.put("dbVersion", dbVersion);
                params.put("menuIndex", 1);
                FlutterBoost.instance().open("a4DraftBoxPage", params);
                break;
            case R.id.ll_inputView:
            case R.id.tv_third:
            case R.id.tv_fourth:
                // Tapping the input bar or either of these tabs only hides the soft keyboard.
                KeyboardUtils.hideSoftInput(mEtInputContent);
                break;
            default:
                break;
        }
    }


    /**
     * Reopens editing for a tapped text or code sticker and records the tapped label as current.
     * Text stickers prefill the free-input popup with their current text; code stickers have their
     * settings gathered and passed to onModifyCodeClick. Other sticker types are ignored, and
     * exceptions in either branch are caught and printed.
     */
    @Override
    public void onBubbleClick(NewLabelStrickerView lastView, Sticker lastEditSticker) {
        mCurrentLabelView = lastView;
        if (lastEditSticker instanceof TextNewSticker) {
            Logger2.d("================ onBubbleClick");
            try {
                TextNewSticker textSticker = (TextNewSticker) lastEditSticker;
                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textSticker.getTextNewStickerView().getTextInfoDTO();
                // The new-template text is used when that info exists; otherwise the old-template
                // text content is used.
                String lastTxt = textInfoDTO != null ? textInfoDTO.getText() : textSticker.getTextNewStickerView().getTextOldInfoDTO().getTextContent();
                if (mFreeInputPopup != null && !mFreeInputPopup.isShow()) {
                    mFreeInputPopup.setInputContent(lastTxt);
                    mFreeInputPopup.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (lastEditSticker instanceof CodeNewSticker) {
            try {
                CodeNewSticker stickerTxt = (CodeNewSticker) lastEditSticker;
                CodeNewStickerView codeView = stickerTxt.getCodeNewStickerView();
                TemplateUrl.ControlInfosDTO controlInfosDTO = codeView.getControlInfosDTO();

                // Defaults are barcode type code 4, font size 25 and the sticker's own width and
                // height. They are kept when the info lacks a value or a lookup throws.
                boolean isQr = false;
                String codeStr;
                int codeType = 4;
                int height = stickerTxt.getHeight();
                int width = stickerTxt.getWidth();
                int fontSize = 25;
                if (controlInfosDTO != null) {
                    // Types qrcode and qrcode_location, compared case-insensitively, count as QR.
                    // In the new template a QR code gets type code 11 and keeps font size 25.
                    isQr = "qrcode".equalsIgnoreCase(controlInfosDTO.getType()) || "qrcode_location".equalsIgnoreCase(controlInfosDTO.getType());
                    if (isQr) {
                        codeStr = controlInfosDTO.getQRCodeInfo().getText();
                        codeType = 11;
                    } else {
                        TemplateUrl.ControlInfosDTO.BarCodeInfoDTO barCodeInfoDTO = controlInfosDTO.getBarCodeInfo();
                        try {
                            // The barcode type string is mapped to a numeric code. A failed
                            // mapping leaves 4, and the code text is still read.
                            codeType = CommonUtils.getInstance().barcodeTypeCode(barCodeInfoDTO.getBarcodeType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = controlInfosDTO.getTextInfo();
                        codeStr = textInfoDTO.getText();
                        try {
                            // The font size string is mapped to an int and written back to the
                            // info, so later readers see the numeric size as well.
                            fontSize = CommonUtils.getInstance().getFontSizeValue(textInfoDTO.getFontSize());
                            textInfoDTO.setFontIntSize(fontSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Old-template stickers have no separate QR branch: the type code always comes
                    // from getQrCodeType, and the font size stays 25.
                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaDataDTO = codeView.getContentDTO().getMetaData();
                    isQr = "qrcode".equalsIgnoreCase(metaDataDTO.getType()) || "qrcode_location".equalsIgnoreCase(metaDataDTO.getType());
                    codeStr = metaDataDTO.getQrcodeInfo();
                    try {
                        codeType = CommonUtils.getInstance().barcodeTypeCode(metaDataDTO.getQrCodeType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mPresenter.onModifyCodeClick(FreePieceImagePrintActivity.this,
                        isQr, codeType, width, height, fontSize, codeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBubbleCancel(NewLabelStrickerView lastView) {
        Logger2.d("================ onBubbleCancel");
        // Posting menu value -1 makes onEvent lock every label and redraw it with the cursor
        // hidden, then unlock the labels 200 ms later.
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
    }

    /**
     * Opens the child menu that fits the tapped sticker: TimeSticker gets 5, TextNewSticker 0,
     * DrawableSticker and CodeNewSticker -6, and ShapeSticker 3 for shape type 0 and 4 otherwise.
     * The tapped label and its surface become current first, and the click-form flag is cleared.
     * Taps are ignored while a draft or template is shown.
     */
    @Override
    public void onStickerClick(NewLabelStrickerView lastView) {
        try {
            if (isShowDraft || isMould) {
                Logger2.d("================ isShowDraft");
                return;
            }
            Logger2.d("================ onStickerClick");
            mCurrentLabelView = lastView;
            mExSticker = lastView.getmSticker();
            if (mExSticker != null) {
                Sticker curSticker = mExSticker.getCurrentSticker();
                mExSticker.getStickerView().setClickForm(false);
                if (curSticker != null) {
                    if (curSticker instanceof TimeSticker) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 5, curSticker));/*日期*/
                    } else if (curSticker instanceof TextNewSticker) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 0, curSticker));/*文字*/
                    } else if (curSticker instanceof DrawableSticker) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6, curSticker));/*图片*/
                    } else if (curSticker instanceof CodeNewSticker) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6, curSticker));
                    } else if (curSticker instanceof ShapeSticker) {
                        /*按图形类型区分菜单*/
                        ShapeSticker shapeSticker = (ShapeSticker) curSticker;
                        if (shapeSticker.getShapeInfoEntity().getType() == 0) {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 3, curSticker));
                        } else {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", 4, curSticker));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLabelClick(NewLabelStrickerView lastView) {
        Logger2.d("================ onLabelClick");
    }

    /**
     * Because of the pre-increment, each call returns one more than the last, starting at 1.
     */
    @Override
    public int getViewId() {
        return ++viewId;
    }

    /**
     * Returns the surface of the current label, which changes whenever onStickerClick selects
     * another label.
     */
    @Override
    public NewExNoScrollSticker getExSticker() {
        return mExSticker;
    }

    @Override
    public int getLabelPaperType() {
        return mLabelPaperType;
    }

    @Override
    public void onTouch(NewLabelStrickerView label) {
        Logger2.d("================ NewLabelStrickerView onTouch");
    }

    /*背景*/
    @Override
    public String getBackgroundImageUrl() {
        return mBackgroundImageUrl;
    }

    /*末尾操作*/
    @Override
    public List<EventFlowEntity> getRedoList() {
        return redoList;
    }

    /*最前操作*/
    @Override
    public List<EventFlowEntity> getUndoList() {
        return undoList;
    }

    @Override
    public void onStickerTextChange(NewLabelStrickerView label, String text) {
    }

    /**
     * Records the removed sticker with code 2, the code the other delete paths also use. It then
     * posts the remaining sticker count and closes the menu through value -1.
     */
    @Override
    public void onStickerDelete(NewLabelStrickerView lastView, Sticker sticker) {
        Logger2.d("================ onStickerDelete");
        try {
            KeyboardUtils.hideSoftInput(mEtInputContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPresenter.addDelRedo(sticker, 2);
        int stickerSize = mExSticker.getStickerView().getStickers().size();
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_STICKER_SIZE", stickerSize));
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
    }

    @Override
    public void onStickerAdd(Sticker sticker) {
        // Records the sticker with code 1 and posts the new count. Copies and image replacements
        // in onEvent also record code 1 for the stickers they create.
        Logger2.d("================ onStickerAdd");
        mPresenter.addDelRedo(sticker, 1);
        int stickerSize = mExSticker.getStickerView().getStickers().size();
        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_STICKER_SIZE", stickerSize));
    }

    @Override
    public void onStickerTouchUp() {
        Logger2.d("================ onStickerTouchUp");
        // Touch up hands scrolling back to the NestedScrollView, which onStickerScale and
        // onStickerDrag told not to intercept, so a pinch or drag on a sticker is not taken over
        // by scrolling.
        mScrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onStickerScale() {
        // While a sticker scales, the scroll view may not intercept touches until onStickerTouchUp
        // releases it.
        mScrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        NewLabelStrickerView.OnLabelStrickeViewListener.super.onStickerFlipped(sticker);
    }

    @Override
    public void onLabelDeleteClick(NewLabelStrickerView currentView) {
        Logger2.d("================ onLabelDeleteClick");
    }

    /**
     * Brackets a drag for undo. ACTION_DOWN snapshots the current sticker's matrix, ACTION_UP
     * passes that snapshot to editSticker with code 4, and ACTION_MOVE only keeps the scroll view
     * from intercepting.
     */
    @Override
    public void onStickerDrag(@NonNull StickerView stickerView, @NonNull MotionEvent event, @NonNull List<Integer> limit) {
        Logger2.d("onStickerDrag:我正在移动event=" + event.getAction());
        mScrollView.requestDisallowInterceptTouchEvent(true);
        double centerX = event.getRawX();
        double centerY = event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastx = centerX;
            lastY = centerY;
            try {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    if (currentSticker instanceof CodeNewSticker) {
                        // A new array for each drag keeps an array already passed to editSticker
                        // from being overwritten. A sticker of any other type leaves the previous
                        // snapshot in place.
                        lastValues = new float[9];
                        ((CodeNewSticker) currentSticker).getMatrix().getValues(lastValues);
                    } else if (currentSticker instanceof DrawableSticker) {
                        lastValues = new float[9];
                        ((DrawableSticker) currentSticker).getMatrix().getValues(lastValues);
                    } else if (currentSticker instanceof TimeNewSticker) {
                        lastValues = new float[9];
                        ((TimeNewSticker) currentSticker).getMatrix().getValues(lastValues);
                    } else if (currentSticker instanceof ShapeSticker) {
                        lastValues = new float[9];
                        ((ShapeSticker) currentSticker).getMatrix().getValues(lastValues);
                    } else if (currentSticker instanceof TextNewSticker) {
                        lastValues = new float[9];
                        ((TextNewSticker) currentSticker).getMatrix().getValues(lastValues);
                    }
                    Logger2.d("我是测试" + JsonUtils.toJson(lastValues));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null) {
                    // The ACTION_DOWN snapshot is the before state; the sticker's matrix after the
                    // drag is its current one.
                    mPresenter.editSticker(currentSticker, 4, lastValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mScrollView.requestDisallowInterceptTouchEvent(true);
            Logger2.debug("v.getWidth() = " + stickerView.getWidth());
            Logger2.debug("v.getTranslationX() = " + stickerView.getTranslationX());
            lastx = centerX;//把上一次的x坐标值重新赋值
            lastY = centerY;//把上一次的y坐标值重新赋值
        }
    }

    /**
     * Receives the label's laid-out width and stores it for setLabelSize and the scale margin. It
     * then has the presenter fit the label against ruleWidth and contentHeight. Exceptions are
     * printed and swallowed.
     */
    @Override
    public void onGlobalLayout(NewLabelStrickerView mLabel, int width, LabelSize labelSize) {
        try {
            this.width = width;

            // Label width reported by layout, divided by PrintManager2's getLabelScaleBase and multiplied by 8.
            // width is a double, so this is floating-point division.
            mScaleMargin = this.width / PrintManager2.getInstance().getLabelScaleBase() * 8;

            mPresenter.notifyLabelView(this, mLabel, labelSize, ruleWidth, contentHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through onCloseClick, so it closes open editors or offers to
        // save before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClick();/*点击返回*/
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public float getKeduWidth() {
        return keduWidth;
    }

    private double mScaleMargin;

    @Override
    public int getMaxHorizontalNum() {
        return maxHorizontalNum;
    }

    @Override
    public int getMaxVerticalNum() {
        return maxVerticalNum;
    }

    @Override
    public void onTtfDataFromServiceCallback() {
        disLoading();
    }

    /**
     * Chooses how to save. Without a name, the name popup opens with position 3. With a name, the
     * save-type popup offers overwrite at position 0 and leaving without saving at position 2; any
     * other position goes to the name popup to save under a new name. isExit says whether the
     * screen closes afterwards.
     */
    private void onSaveClick(boolean isExit) {
        if (TextUtils.isEmpty(mFreePieceName)) {
            onShowDraftNamePopup(3, isExit);
        } else {
            CustomLabelSaveTypePopup saveTypePopup = new CustomLabelSaveTypePopup(FreePieceImagePrintActivity.this, mFreePieceName, isExit, new OnCustomItemClickListener<Integer>()
            {
                @Override
                public void onCustomItemClick(int position) {
                    if (TextUtils.isEmpty(mFreePieceName)) {
                        mFreePieceName = CommonUtils.getInstance().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
                    }
                    if (position == 0) {
                        // Overwriting needs at least one sticker; an empty surface shows a toast
                        // and saves nothing.
                        if (mExSticker.getStickers().size() <= 0) {
                            ToastUtils.show("还没有编辑任何内容");
                            return;
                        }
                        showLoading(false);
                        // All labels are locked and redrawn with cursors hidden while the save
                        // runs; the save callback unlocks them again.
                        for (NewLabelStrickerView mLabel : itemViewsList) {
                            mLabel.getmSticker().setCursorVisible(false);
                            mLabel.getmSticker().refresh();
                            mLabel.getmSticker().setLocked(true);
                        }
                        // Passes the current mDraftsId, unlike the name popup, which always passes
                        // 0.
                        mPresenter.saveAsDrafts(FreePieceImagePrintActivity.this, mDraftsId, mLlContent,
                                mFreePieceName, new OnCustomItemClickListener<Boolean>()
                                {
                                    @Override
                                    public void onCustomItemClick(int id, boolean success) {

                                        // The result is applied on the UI thread because it
                                        // touches views and shows toasts.
                                        ThreadUtils.runOnUiThread(() -> {
                                            if (success) {
                                                ToastUtils.show("保存成功");
                                            }
                                            // The returned id replaces mDraftsId, so the next
                                            // overwrite passes it.
                                            if (mDraftsId != id) {
                                                mDraftsId = id;
                                            }
                                            for (NewLabelStrickerView mLabel : itemViewsList) {
                                                mLabel.getmSticker().setCursorVisible(false);
                                                mLabel.getmSticker().refresh();
                                                mLabel.getmSticker().setLocked(false);
                                            }
                                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                                            disLoading();
                                            if (isExit) {
                                                // Exit target: after the home button, FlutterBoost
                                                // is sent finishAll and the stack unwinds to
                                                // Main6Activity; otherwise only this activity
                                                // finishes. The same choice is made in every exit
                                                // path below.
                                                if (mImgHome.isSelected()) {
                                                    try {
                                                        FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    ActivityStack.getInstance().backTo(Main6Activity.class);
                                                } else
                                                    finish();
                                            }
                                        });
                                    }
                                });
                    } else if (position == 2) {
                        // Position 2 closes without saving, and only when leaving started this
                        // save.
                        if (isExit) {
                            if (mImgHome.isSelected()) {
                                try {
                                    FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ActivityStack.getInstance().backTo(Main6Activity.class);
                            } else
                                finish();
                        }
                    } else {/*保存单个对象*/
                        // Every other position goes to the name popup, which saves with draft id
                        // 0.
                        onShowDraftNamePopup(position, isExit);
                    }
                }
            });
            new PopupDialogs.PopupBuilder(FreePieceImagePrintActivity.this)
                    .enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(saveTypePopup)
                    .show();
        }
    }

    /**
     * Asks for a draft name and saves with draft id 0. With no stickers the popup is not shown:
     * leaving still exits, and otherwise a toast appears. Cancelling the popup exits only when
     * isExit is set.
     */
    private void onShowDraftNamePopup(int position, boolean isExit) {
        if (mExSticker.getStickers().size() > 0) {
            CustomDraftNamePopup namePopup = new CustomDraftNamePopup(FreePieceImagePrintActivity.this, position, mFreePieceName, isExit, new CustomDraftNamePopup.OnDraftNamePopupListener()
            {
                @Override
                public void onCancel() {
                    if (isExit) {
                        if (mImgHome.isSelected()) {
                            try {
                                FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActivityStack.getInstance().backTo(Main6Activity.class);
                        } else
                            finish();
                    }
                }

                @Override
                public void onConfirm(String draftName) {

                    /*未输入名称时使用当前日期*/
                    String finalTempName = TextUtils.isEmpty(draftName) ? CommonUtils.getInstance().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd") : draftName;
                    // Loading shows and the labels lock before saving, as in the overwrite path.
                    showLoading(false);
                    for (NewLabelStrickerView mLabel : itemViewsList) {
                        mLabel.getmSticker().setCursorVisible(false);
                        mLabel.getmSticker().refresh();
                        mLabel.getmSticker().setLocked(true);
                    }
                    // Draft id 0 is passed whatever mDraftsId holds, and the returned id then
                    // replaces mDraftsId.
                    mPresenter.saveAsDrafts(FreePieceImagePrintActivity.this, 0, mLlContent,
                            finalTempName, new OnCustomItemClickListener<Boolean>()
                            {
                                @Override
                                public void onCustomItemClick(int id, boolean success) {
                                    ThreadUtils.runOnUiThread(() -> {
                                        // The chosen name becomes the activity's name, so the next
                                        // save uses the save-type popup instead. A blank entry is
                                        // saved as the current date in yyyy-MM-dd form.
                                        mFreePieceName = finalTempName;
                                        if (success) {
                                            ToastUtils.show("保存成功");
                                        }
                                        if (mDraftsId != id) {
                                            mDraftsId = id;
                                        }
                                        for (NewLabelStrickerView mLabel : itemViewsList) {
                                            mLabel.getmSticker().setCursorVisible(false);
                                            mLabel.getmSticker().refresh();
                                            mLabel.getmSticker().setLocked(false);
                                        }
                                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                                        disLoading();
                                        if (isExit) {
                                            if (mImgHome.isSelected()) {
                                                try {
                                                    FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ActivityStack.getInstance().backTo(Main6Activity.class);
                                            } else
                                                finish();
                                        }
                                    });
                                }
                            });
                }
            });

            // The name popup opens with a dimmed background and the keyboard raised, and back does
            // not close it.
            new PopupDialogs.PopupBuilder(this)
                    .hasShadowBg(true)
                    .autoOpenSoftInput(true)
                    .dismissOnBackPressed(false)
                    .asCustom(namePopup)
                    .show();
        } else {
            if (isExit) {
                if (mImgHome.isSelected()) {
                    try {
                        FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityStack.getInstance().backTo(Main6Activity.class);
                } else
                    finish();
            } else
                ToastUtils.show("还没有编辑任何内容");
        }
    }

    @Override
    public void setShowMould(boolean b) {
        isMould = b;
    }

    @Override
    public void setShowDraft(boolean b) {
        isShowDraft = b;
    }

    /**
     * Rebuilds the editor from a saved template. Grid size, name, paper type and background come
     * from the template, and the printer's paper settings follow the paper type. The canvas is
     * resized and a fresh label view replaces the old one. The presenter places the stickers only
     * after the background is applied, and a null template does nothing.
     */
    private void loadFormDraft(TemplateUrl templateUrl) {
        if (templateUrl == null)
            return;
        showLoading(true);
        // Draft mode is on from here, so sticker taps are ignored until setShowDraft(false) is
        // called.
        isMould = false;
        isShowDraft = true;
        maxHorizontalNum = templateUrl.getLabelWidth();
        maxVerticalNum = templateUrl.getLabelHeight();
        mFreePieceName = templateUrl.getLabelName();
        mLabelPaperType = templateUrl.getPaperType();
        // setLabelPaperMode is sent only when isBluetoothPrint reports true; setFoldPaper is set either way. Paper type 1 maps to setLabelPaperMode(0)
        // and setFoldPaper(true), any other type to setLabelPaperMode(2) and setFoldPaper(false).
        if (PrintManager2.getInstance().isBluetoothPrint())
            PrintManager2.getInstance().setLabelPaperMode((mLabelPaperType == 1) ? 0 : 2);
        PrintManager2.getInstance().setFoldPaper(mLabelPaperType == 1);
        Logger2.d("templateUrl:" + JsonUtils.toJson(templateUrl));
        mBackgroundImageUrl = templateUrl.getBackgroundImageUrl();
        Logger2.d("aaa:getBackgroundImageUrl = " + mBackgroundImageUrl);
        // Template mode follows the background: a non-empty value turns isMould on, and an empty
        // one leaves it off.
        isMould = TextUtils.isEmpty(mBackgroundImageUrl) ? false : true;

        // initUI runs before the new label view is bound, so the view is set up against the
        // template's grid.
        initUI();

        // The old label view's children are removed, and the new view is bound through
        // initStickerView, which also makes this activity its listener.
        mNewLabelView.removeAllViews();
        mNewLabelView = new NewLabelStrickerView(this);
        initStickerView();

        // The presenter places the draft's stickers from inside the background callback, using
        // keduWidth from the template's grid.
        mExSticker.setStickerBackground(mBackgroundImageUrl, new OnCustomItemClickListener<Boolean>()
        {
            @Override
            public void onCustomItemClick(boolean isFull) {
                Logger2.d("aaa:mExSticker1717=" + mExSticker.getHeight() + "；高度:" + keduWidth * maxVerticalNum);
                try {
                    mPresenter.loadFormDraft(FreePieceImagePrintActivity.this, keduWidth, templateUrl, mExSticker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Settles the grid and paper type from the intent and machine type, then builds the
     * presenter's menus and the free-input popup. Finally it either loads a draft or lays out an
     * empty canvas.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int machineType = AppHelper.getMachineType(this);
        boolean isWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // The grid size and draft id come from the intent in every case. Paper type is re-read
        // with default 0, and the print length is read, only when the machine-type-3 branch below
        // does not apply; that branch sets the grid and paper type itself.
        if (intent != null) {
            mTempMaxHorizontalNum = intent.getIntExtra("LABELX", 60);
            mTempMaxVerticalNum = intent.getIntExtra("LABELY", 40);
            mLabelPaperType = intent.getIntExtra("LABEPAPERTYPE", 1);
            mDraftsId = intent.getLongExtra("LABELDRAFTSID", 0L);
            if (machineType != 3 || isWrongMachine) {
                mLabelPaperType = intent.getIntExtra("LABEPAPERTYPE", 0);
                mCustomLength = intent.getIntExtra("a4_print_length", -2);
            }
        }
        /*A4 机型使用A4大小*/
        if (machineType == 3 && !isWrongMachine) {
            // The grid becomes 210 by 297, and the paper type is read from the same CHROMA plus 47
            // preference that onActivityResult reads as chroma.
            mTempMaxHorizontalNum = 210;
            mTempMaxVerticalNum = 297;
            mLabelPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 2, PrintManager2.getInstance().getLabelPaperTypeOption(), PrintManager2.getInstance().isLabelPaperTypeRestricted() || PrintManager2.getInstance().isLabelPaperTypeLocked());
        }
        // The base grid becomes the working grid; the size toggle later derives from the base
        // values.
        maxHorizontalNum = mTempMaxHorizontalNum;
        maxVerticalNum = mTempMaxVerticalNum;
        mPresenter.onGsonBuilderCreate();
        // The list is kept because onCloseClick and the print path cast index 0 to the home menu
        // fragment.
        mFragments = ((FreePieceImagePrintPresenter) mPresenter).initMenuFragments(this, mViewPager);
        mPresenter.setSoftKeyListener(this);
        mNewLabelView = new NewLabelStrickerView(this);
        // The free-input popup is built once. Its result is posted as a modify-text event and
        // handled like typing in the inline field.
        if (mFreeInputPopup == null) {
            mFreeInputPopup = new CustomFreeInputPopup(FreePieceImagePrintActivity.this, "", new OnCustomItemClickListener<String>()
            {
                @Override
                public void onCustomItemClick(String txt) {
                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", txt));
                }
            });
            PopupHelper.buildPopupWithFlag(FreePieceImagePrintActivity.this, mFreeInputPopup, true);
        }

        if (mDraftsId != 0) {
            // A non-zero draft id loads the stored template JSON from DraftRepository.
            // loadFormDraft calls initUI and initStickerView itself, so the else branch only lays
            // out a blank canvas.
            TemplateUrl templateUrl = JsonUtils.fromJson(DraftRepository.getInstance().getById(mDraftsId).getTemplateJsonInfo(), TemplateUrl.class);
            loadFormDraft(templateUrl);
        } else {
            initUI();
            initStickerView();
        }
    }

    /**
     * Single EventBus entry point, run on the main thread, that dispatches on the event code
     * string. Most branches act on the current sticker of mExSticker, give the presenter the
     * earlier state for undo and catch their own exceptions. The child-menu, typeface and shape
     * branches have no outer try block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        String eventCodeStr = msg.getEventCodeStr();
        if ("EVENT_FREE_PIECE_MENU_SOFTKEYLISTENER".equals(eventCodeStr)) {
            isNeedCloseBoard = (boolean) msg.getMessage();
        } else if ("EVENT_FREE_PIECE_SAVE".equals(eventCodeStr)) {
            try {
                // Saving from the menu needs at least one sticker and never closes the screen.
                if (mExSticker.getStickers().size() > 0) {
                    EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_保存");
                    onSaveClick(false);
                } else {
                    ToastUtils.show("还没有编辑任何内容");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_FREE_PIECE_PRINT".equals(eventCodeStr)) {
            try {
                // Printing first hides the keyboard and closes any open editor, then renders the
                // label when a printer path is ready.
                KeyboardUtils.hideSoftInput(mEtInputContent);

                if (mExSticker.getStickers().size() > 0) {
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));

                    // When the home fragment's edit container is open, the inline bar is closed if
                    // shown; otherwise the fragment is reset through setData(true), the same steps
                    // onCloseClick takes.
                    FreePieceMenuHomeFragment fragment = (FreePieceMenuHomeFragment) mFragments.get(0);
                    if (fragment.getEditContainer().isShown()) {
                        if (mLlInputView.isShown()) {
                            mEtInputContent.setFocusable(false);
                            mEtInputContent.setFocusableInTouchMode(false);
                            mEtInputContent.setCursorVisible(false);
                            mLlInputView.setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlInputView.getLayoutParams();
                            layoutParams.bottomMargin = (int) 0;
                            mLlInputView.setLayoutParams(layoutParams);
                        } else {
                            fragment.setData(true);
                        }
                    }


                    // Printer routing: an online Wi-Fi device prints at once. Otherwise
                    // checkPrintReady must pass, after which Bluetooth prints and any other
                    // connection gets the switch-machine popup with code 104 instead of printing.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        if (mPresenter.canPrint(this, mExSticker)) {
                            mPresenter.saveBitmap(this, mCurrentLabelView, mLlContent);
                        }
                    } else if (PrintManager2.getInstance().checkPrintReady(this)) {
                        if (PrintManager2.getInstance().isBluetoothPrint()) {
                            if (mPresenter.canPrint(this, mExSticker)) {
                                mPresenter.saveBitmap(this, mCurrentLabelView, mLlContent);
                            }
                        } else {
                            CustomSwitchMachinePopup powerPopup = new CustomSwitchMachinePopup(FreePieceImagePrintActivity.this, 104);
                            new PopupDialogs.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(powerPopup).show();
                        }
                    }
                } else {
                    ToastUtils.show("还没有编辑任何内容");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_FREE_PIECE_BARCODE_ERROR".equals(eventCodeStr)) {/*二维码无效*/
            try {
                // Waits 500 ms, then removes the current sticker only if it is still a code
                // sticker, closing the menu first.
                ThreadUtils.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        Sticker curSticker = mExSticker.getCurrentSticker();
                        if (curSticker != null && curSticker instanceof CodeNewSticker) {
                            EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                            mExSticker.getStickerView().removeCurrentSticker();
                        }
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TATTOO_BEAUTIFY_SAVE".equals(eventCodeStr)) {/*美化后保存*/
            try {
                // Replaces the current image sticker with the beautified file while keeping its
                // height and transform; anything other than a DrawableSticker is ignored. The
                // filter id from the event object is stored before the path is checked.
                Sticker curSticker = mExSticker.getCurrentSticker();
                if (curSticker instanceof DrawableSticker) {
                    String filePath = (String) msg.getMessage();
                    /*滤镜id*/
                    mFilterId = (Integer) msg.getObject();
                    // An empty path stops here, after mFilterId has already been updated.
                    if (!TextUtils.isEmpty(filePath)) {
                        showLoading(false);
                        DrawableSticker imgSticker = (DrawableSticker) curSticker;

                        int height = imgSticker.getHeight();
                        String loadPath = imgSticker.getPath();
                        String imageUrl = imgSticker.getImageUrl();
                        Matrix currentMatrix = imgSticker.getMatrix();
                        float[] oldValues = new float[9];
                        currentMatrix.getValues(oldValues);
                        float[] copyOldValues = new float[9];
                        // The values are copied into a new Matrix, so the replacement gets its own
                        // instance rather than the object the old sticker returned.
                        Matrix lastMatrix = new Matrix();
                        System.arraycopy(oldValues, 0, copyOldValues, 0, 9);
                        lastMatrix.setValues(copyOldValues);
                        // The old sticker is recorded as deleted before it is removed, and the new
                        // one is recorded as added 300 ms after it is placed. A finally block
                        // dismisses the loading dialog whether or not that step throws.
                        mPresenter.addDelRedo(imgSticker, 2);
                        mExSticker.getStickerView().removeCurrentSticker(imgSticker);

                        DrawableSticker textSticker = new DrawableSticker(FreePieceImagePrintActivity.this, (int) height, loadPath, filePath, getViewId(), lastMatrix);
                        mExSticker.addStickerWithHeight(textSticker, height);
                        ThreadUtils.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                try {
                                    mPresenter.addDelRedo(textSticker, 1);
                                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        disLoading();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 300);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_FREE_PIECE_COPY".equals(eventCodeStr)) {/*复制贴纸*/
            try {
                Sticker sticker = (Sticker) msg.getMessage();
                // Copies made by the presenter are recorded as additions here with code 1.
                mPresenter.addDelRedo(sticker, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LABEL_PRINT_TXT_ADD_2_STICKER".equals(eventCodeStr)) {/*文字*/
            try {
                // A new text bubble starts with empty text on the current surface.
                mPresenter.addBubble(FreePieceImagePrintActivity.this, "", mExSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_LABEL_PRINT_FREE_STYLE_DATE_ADD_2_STICKER".equals(eventCodeStr)) {/*时间*/
            try {
                // The whole event is handed to addTime together with the current surface.
                mPresenter.addTime(FreePieceImagePrintActivity.this, msg, mExSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_LABEL_SCAN_RESULT".equals(eventCodeStr)) {/*扫描结果*/
            try {
                // Scan results are handled by onDealScanOrOcrClick with true.
                mPresenter.onDealScanOrOcrClick(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ADD_EMOJI".equals(eventCodeStr)) {  /*表情*/
            try {
                mPresenter.addEmojiDrawable(FreePieceImagePrintActivity.this, (Emoji) msg.getMessage(), mExSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("PICTURE_LIST".equals(eventCodeStr)) {/*图片桌面返回*/
            try {
                // The picture becomes an image sticker sized like the pending photos in
                // initStickerView, and then the image child-menu value -6 is posted.
                float mDefaultWidth = (int) (Math.min(mExSticker.getWidth(), mExSticker.getHeight()) / 0.6667f);
                String path = (String) msg.getMessage();
                DrawableSticker iconSticker = new DrawableSticker(FreePieceImagePrintActivity.this, mDefaultWidth, path, getViewId(), null);
                mExSticker.addStickerWithHeight(iconSticker, mDefaultWidth);
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_FREE_PIECE_MENU_OPERA".equals(eventCodeStr)) {/*底部菜单操作*/
            // Bottom-menu actions are keyed by the integer message. -2 does nothing, and each
            // other value below acts on the current sticker or on the whole surface.
            int value = (int) msg.getMessage();

            if (value == -2) {
            } else if (value == -1) {
                // Lock, refresh and unlock: every label is locked and redrawn with its cursor
                // hidden, then unlocked after 200 ms. The same cycle runs wherever a menu closes.
                for (NewLabelStrickerView mLabel : itemViewsList) {
                    mLabel.getmSticker().setCursorVisible(false);
                    mLabel.getmSticker().refresh();
                    mLabel.getmSticker().setLocked(true);
                }
                ThreadUtils.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        for (NewLabelStrickerView mLabel : itemViewsList) {
                            mLabel.getmSticker().setCursorVisible(false);
                            mLabel.getmSticker().refresh();
                            mLabel.getmSticker().setLocked(false);
                        }
                    }
                }, 200);
            } else if (value == 0) {/*删除*/
                try {
                    // Delete removes the sticker before recording it with code 2, then posts the
                    // new count and value -1, which this same handler receives next.
                    Sticker deleteSticker = mExSticker.getCurrentSticker();
                    if (deleteSticker != null) {
                        mExSticker.getStickerView().removeCurrentSticker();
                        mPresenter.addDelRedo(deleteSticker, 2);
                        int stickerSize = mExSticker.getStickerView().getStickers().size();
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_STICKER_SIZE", stickerSize));
                        EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 1) {
                try {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    // Values 1 and 2 are forwarded unchanged as a font-change event, for text and
                    // time stickers only.
                    if (currentSticker != null && (currentSticker instanceof TextNewSticker || currentSticker instanceof TimeNewSticker)) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_TXT_CHANGE_FONT_4_STICKER", currentSticker, value));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 2) {
                try {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    if (currentSticker != null && (currentSticker instanceof TextNewSticker || currentSticker instanceof TimeNewSticker)) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_TXT_CHANGE_FONT_4_STICKER", currentSticker, value));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 3) {/*旋转*/
                try {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    if (currentSticker != null) {
                        // The matrix is read before rotate4Menu changes it, so editSticker gets
                        // the pre-rotation state with code 3.
                        float[] oldValues = new float[9];
                        currentSticker.getMatrix().getValues(oldValues);
                        mExSticker.getStickerView().rotate4Menu(currentSticker);
                        mPresenter.editSticker(currentSticker, 3, oldValues);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 5) {  /*撤销*/
                // Undo and redo are left entirely to the presenter.
                mPresenter.doUndo(FreePieceImagePrintActivity.this);
            } else if (value == 6) {  /*重做*/
                mPresenter.doRedo(FreePieceImagePrintActivity.this);
            } else if (value == 8) {/*复制*/
                try {
                    if (mExSticker != null) {
                        Sticker currentSticker = mExSticker.getCurrentSticker();
                        if (currentSticker != null) {
                            // Text, time, code and shape stickers are copied by the presenter. An
                            // image sticker is copied here with the same height, its paths and a
                            // fresh matrix holding the same values, and is recorded as added 300
                            // ms later.
                            if (currentSticker instanceof TextNewSticker) {
                                mPresenter.copyBubble(FreePieceImagePrintActivity.this, mExSticker);
                            } else if (currentSticker instanceof TimeNewSticker) {
                                mPresenter.copyTime(FreePieceImagePrintActivity.this, mExSticker);
                            } else if (currentSticker instanceof DrawableSticker) {
                                DrawableSticker copySticker = (DrawableSticker) currentSticker;

                                int height = copySticker.getHeight();
                                String loadPath = copySticker.getPath();
                                String imageUrl = copySticker.getImageUrl();
                                Matrix currentMatrix = copySticker.getMatrix();
                                float[] oldValues = new float[9];
                                currentMatrix.getValues(oldValues);
                                float[] copyOldValues = new float[9];
                                Matrix lastMatrix = new Matrix();
                                System.arraycopy(oldValues, 0, copyOldValues, 0, 9);
                                lastMatrix.setValues(copyOldValues);

                                DrawableSticker textSticker = new DrawableSticker(FreePieceImagePrintActivity.this, (int) height, imageUrl, loadPath, getViewId(), lastMatrix);
                                mExSticker.copyStickerWithHeight(textSticker, height);
                                ThreadUtils.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        mPresenter.addDelRedo(textSticker, 1);
                                    }
                                }, 300);
                            } else if (currentSticker instanceof CodeNewSticker) {
                                mPresenter.copyCode(FreePieceImagePrintActivity.this, mExSticker);
                            } else if (currentSticker instanceof ShapeSticker) {
                                mPresenter.copyShape(FreePieceImagePrintActivity.this, mExSticker);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 9) {/*锁定*/
                try {
                    if (mExSticker != null) {
                        Sticker currentSticker = mExSticker.getCurrentSticker();
                        if (currentSticker != null) {
                            if (currentSticker instanceof TimeNewSticker) {
                                TimeNewSticker textSticker = (TimeNewSticker) currentSticker;
                                // Lock toggles the current sticker's own locked flag. refresh then
                                // redraws the surface, even when nothing is selected.
                                textSticker.setLocked(!textSticker.isLocked());
                            } else if (currentSticker instanceof TextNewSticker) {
                                TextNewSticker textSticker = (TextNewSticker) currentSticker;
                                textSticker.setLocked(!textSticker.isLocked());
                            } else if (currentSticker instanceof DrawableSticker) {
                                DrawableSticker imgSticker = (DrawableSticker) currentSticker;
                                imgSticker.setLocked(!imgSticker.isLocked());
                            } else if (currentSticker instanceof CodeNewSticker) {
                                CodeNewSticker codeSticker = (CodeNewSticker) currentSticker;
                                codeSticker.setLocked(!codeSticker.isLocked());
                            } else if (currentSticker instanceof ShapeSticker) {
                                ShapeSticker deleteSticker = (ShapeSticker) currentSticker;
                                deleteSticker.setLocked(!deleteSticker.isLocked());
                            }
                        }
                        mExSticker.refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (value == 11) {/*删除所有*/
                try {
                    // Removing every sticker is left to the presenter; value -1 then ends the
                    // editing state.
                    mPresenter.removeAllStickers();
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER".equals(eventCodeStr)) {/*封装的对齐方位*/
            try {
                Logger2.d("mExSticker高度：" + mExSticker.getHeight() + ";刻度尺高度：" + keduWidth * maxVerticalNum);
                // The gravity from the event goes to doAlignSticker. The logs around it compare
                // the surface height with the grid height in pixels.
                int gravity = (int) msg.getMessage();
                mPresenter.doAlignSticker(gravity);
                Logger2.d("mExSticker高度：" + mExSticker.getHeight() + ";刻度尺高度：" + keduWidth * maxVerticalNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LABEL_PRINT_MOVE_STICKER".equals(eventCodeStr)) {
            try {
                int value = (int) msg.getMessage();
                // The move value from the arrow buttons goes to moveByTRBLBtn.
                mPresenter.moveByTRBLBtn(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_FREE_PIECE_CHILD_MENU_OPERA".equals(eventCodeStr)) {/*子菜单开始编辑标签*/
            // Child-menu values other than 0, 8, 9 and 10 hide the inline input bar. Values -1 and
            // 11 to 17 also run the lock, refresh and unlock cycle.
            int value = (int) msg.getMessage();
            if (value != 0 && value != 9 && value != 8 && value != 10)
                mLlInputView.setVisibility(View.GONE);
            if (value == -1 || value == 15 || value == 11 || value == 16 || value == 17
                    || value == 12 || value == 13 || value == 14) {
                for (NewLabelStrickerView mLabel : itemViewsList) {
                    mLabel.getmSticker().setCursorVisible(false);
                    mLabel.getmSticker().refresh();
                    mLabel.getmSticker().setLocked(true);
                }
                ThreadUtils.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        for (NewLabelStrickerView mLabel : itemViewsList) {
                            mLabel.getmSticker().setCursorVisible(false);
                            mLabel.getmSticker().refresh();
                            mLabel.getmSticker().setLocked(false);
                        }
                    }
                }, 200);
            }

            Object objectLabel = msg.getObject();
            // Value 0 without an attached object opens the free-input popup with the current text
            // sticker's text, or with empty text for any other sticker.
            if (value == 0 && objectLabel == null) {
                Sticker currentSticker = mExSticker.getCurrentSticker();
                String lastTxt = "";
                if (currentSticker != null && currentSticker instanceof TextNewSticker) {
                    TextNewSticker textSticker = (TextNewSticker) currentSticker;
                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textSticker.getTextNewStickerView().getTextInfoDTO();
                    lastTxt = textInfoDTO != null ? textInfoDTO.getText() : textSticker.getTextNewStickerView().getTextOldInfoDTO().getTextContent();
                }

                if (!mFreeInputPopup.isShow()) {
                    mFreeInputPopup.setInputContent(lastTxt);
                    mFreeInputPopup.show();
                }
            }
        } else if ("EVENT_LABEL_CHEEK".equals(eventCodeStr)) {
            try {
                Map map = (Map) msg.getMessage();
                String mapData = (String) map.get("data");
                // The message is a Map whose data entry is a JSON string; the parsed entity goes
                // to addCheekDrawable unchanged.
                BusinessLabelCheekEntity labelCheekEntity = JsonUtils.fromJson(mapData, BusinessLabelCheekEntity.class);
                Logger2.d("labelCheekEntity = " + labelCheekEntity);
                mPresenter.addCheekDrawable(FreePieceImagePrintActivity.this, labelCheekEntity, mExSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_LABEL_ICON".equals(eventCodeStr)) {
            try {
                Map map = (Map) msg.getMessage();
                String mapData = (String) map.get("data");
                BusinessLabelIconEntity businessLabelIconEntity = JsonUtils.fromJson(mapData, BusinessLabelIconEntity.class);
                if (businessLabelIconEntity == null)
                    return;
                /*转换为本地表情*/
                Emoji iconEntity = new Emoji();
                // The parsed icon is turned into an Emoji carrying its URL, name and the current
                // time, so it is added through the emoji path. A null parse result ends the
                // handler first.
                iconEntity.setSelect(false);
                iconEntity.setImage(businessLabelIconEntity.getUrl());
                iconEntity.setName(businessLabelIconEntity.getName());
                iconEntity.setCreate_time(System.currentTimeMillis());
                mPresenter.addEmojiDrawable(FreePieceImagePrintActivity.this, iconEntity, mExSticker);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("QR_CODE".equals(eventCodeStr)) {/*二维码*/
            try {
                Object object = msg.getMessage();
                // Any Boolean message, true or false, adds a QR code, followed by the image
                // child-menu value -6. The bar code branch below does the same with false and
                // posts no menu event.
                if (object != null && object instanceof Boolean) {
                    mPresenter.addCode(FreePieceImagePrintActivity.this, true, mExSticker);
                    EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_CHILD_MENU_OPERA", -6));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("BAR_CODE".equals(eventCodeStr)) {/*条形码*/
            try {
                Object object = msg.getMessage();
                if (object != null && object instanceof Boolean) {
                    mPresenter.addCode(FreePieceImagePrintActivity.this, false, mExSticker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_FONT_TTF".equals(eventCodeStr)) {/*常用字体使用本地缓存*/
            try {
                Object object = msg.getMessage();
                // A cached font is applied by id only. Text stickers get the id in whichever
                // template info they carry, time stickers get it as typeface id, and the earlier
                // info goes to the presenter with code 5. Other sticker types only get the
                // refresh.
                if (object instanceof TtfDbEntity) {
                    TtfDbEntity mTtf = (TtfDbEntity) object;
                    if (mExSticker != null) {
                        Sticker currentSticker = mExSticker.getCurrentSticker();
                        if (currentSticker != null) {
                            try {
                                if (currentSticker instanceof TextNewSticker) {
                                    TextNewSticker textSticker = (TextNewSticker) currentSticker;
                                    TextNewStickerView textView = textSticker.getTextNewStickerView();

                                    /*新模板*/
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO info = textView.getTextInfoDTO();
                                    if (info != null) {
                                        TemplateUrl.ControlInfosDTO.TextInfoDTO oldinfo = textSticker.getTextNewStickerView().getTextInfoDTO();
                                        info.setFontID(String.valueOf(mTtf.getTtfId()));
                                        textView.changeText(info);
                                        mPresenter.modifyTextNew(textSticker, 5, oldinfo, null);

                                        /*老模板*/
                                    } else {
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldinfo = textSticker.getTextNewStickerView().getTextOldInfoDTO();
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO newInfoDTO = textView.getTextOldInfoDTO();
                                        newInfoDTO.setFontId(String.valueOf(mTtf.getTtfId()));
                                        textView.changeText(newInfoDTO);
                                        mPresenter.modifyTextNew(textSticker, 5, null, oldinfo);
                                    }
                                } else if (currentSticker instanceof TimeNewSticker) {
                                    TimeNewSticker textViewSticker = (TimeNewSticker) currentSticker;
                                    TimeNewStickerView textNewStickerView = textViewSticker.getTimeStickerView();
                                    TimeStickerInfoEntity oldInfo = textViewSticker.getTimeStickerView().getInfo();
                                    textNewStickerView.setTextTypefaceId(String.valueOf(mTtf.getTtfId()));
                                    textNewStickerView.changeTime();
                                    mPresenter.modifyTimeNew(textViewSticker, 5, oldInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mExSticker.refresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_FONT_TTF_DOWNLOAD".equals(eventCodeStr)) {/*字体下载完成*/
            try {
                Object object = msg.getMessage();
                // After a download, time stickers also get their typeface path cleared and the
                // font file URL set, while text stickers get only the id, as in the cached case.
                if (object instanceof TtfDbEntity) {
                    TtfDbEntity mTtf = (TtfDbEntity) object;
                    if (mExSticker != null) {
                        Sticker currentSticker = mExSticker.getCurrentSticker();
                        if (currentSticker != null) {
                            if (currentSticker instanceof TextNewSticker) {
                                TextNewSticker textSticker = (TextNewSticker) currentSticker;
                                TextNewStickerView textView = textSticker.getTextNewStickerView();

                                /*新模板*/
                                TemplateUrl.ControlInfosDTO.TextInfoDTO info = textView.getTextInfoDTO();
                                if (info != null) {
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO oldinfo = textSticker.getTextNewStickerView().getTextInfoDTO();
                                    info.setFontID(String.valueOf(mTtf.getTtfId()));
                                    textView.changeText(info);
                                    mPresenter.modifyTextNew(textSticker, 5, oldinfo, null);

                                    /*老模板*/
                                } else {
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldinfo = textSticker.getTextNewStickerView().getTextOldInfoDTO();
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO newInfoDTO = textView.getTextOldInfoDTO();
                                    newInfoDTO.setFontId(String.valueOf(mTtf.getTtfId()));
                                    textView.changeText(newInfoDTO);
                                    mPresenter.modifyTextNew(textSticker, 5, null, oldinfo);
                                }
                            } else if (currentSticker instanceof TimeNewSticker) {
                                TimeNewSticker textViewSticker = (TimeNewSticker) currentSticker;
                                TimeNewStickerView textNewStickerView = textViewSticker.getTimeStickerView();
                                TimeStickerInfoEntity oldInfo = textViewSticker.getTimeStickerView().getInfo();
                                textNewStickerView.setTextTypefacePath("");
                                textNewStickerView.setTextTypefaceUrl(mTtf.getFile_ttf());
                                textNewStickerView.setTextTypefaceId(String.valueOf(mTtf.getTtfId()));
                                textNewStickerView.changeTime();
                                mPresenter.modifyTimeNew(textViewSticker, 5, oldInfo);
                            }
                        }
                        mExSticker.refresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("TYPEFACE".equals(eventCodeStr)) {/*系统字体*/
            Object object = msg.getMessage();
            if (object instanceof TtfDbEntity) {
                TtfDbEntity mTtf = (TtfDbEntity) object;
                // Id -1 is written to the sticker like any other id, with the path cleared and the
                // URL set for time stickers, and the loading dialog is dismissed afterwards.
                if (mTtf.getTtfId() == -1) {/*恢复默认*/
                    try {
                        if (mExSticker != null) {
                            Sticker currentSticker = mExSticker.getCurrentSticker();
                            if (currentSticker != null) {
                                if (currentSticker instanceof TextNewSticker) {
                                    TextNewSticker sticker = (TextNewSticker) currentSticker;
                                    TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                                    if (textInfoDTO != null) {
                                        TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();

                                        textInfoDTO.setFontID(String.valueOf(mTtf.getTtfId()));
                                        textNewStickerView.changeText(textInfoDTO);
                                        mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                                    } else {
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                        TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();

                                        infoDTO.setFontId(String.valueOf(mTtf.getTtfId()));
                                        textNewStickerView.changeText(infoDTO);
                                        mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                                    }
                                } else if (currentSticker instanceof TimeNewSticker) {
                                    TimeNewSticker textViewSticker = (TimeNewSticker) currentSticker;
                                    TimeNewStickerView textNewStickerView = textViewSticker.getTimeStickerView();
                                    TimeStickerInfoEntity oldInfo = textViewSticker.getTimeStickerView().getInfo();
                                    textNewStickerView.setTextTypefacePath("");
                                    textNewStickerView.setTextTypefaceUrl(mTtf.getFile_ttf());
                                    textNewStickerView.setTextTypefaceId(String.valueOf(mTtf.getTtfId()));
                                    textNewStickerView.changeTime();
                                    mPresenter.modifyTimeNew(textViewSticker, 5, oldInfo);
                                }
                            }
                            mExSticker.refresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    disLoading();
                } else {
                    // Other ids look for the font file locally. When it is missing, loading shows
                    // and a download starts with code 11 for text or 10 for time stickers, and the
                    // font is not applied here.
                    File ttfFile = FileUtils3.ttfFile(mTtf.getTtfId());
                    String tvTtfPath = ttfFile.getPath();
                    if (mExSticker != null) {
                        Sticker currentSticker = mExSticker.getCurrentSticker();
                        if (currentSticker != null) {
                            if (currentSticker instanceof TextNewSticker) {
                                TextNewSticker sticker = (TextNewSticker) currentSticker;
                                if (!new File(tvTtfPath).exists()) {
                                    showLoading(false);
                                    mPresenter.startDownloadTask(FreePieceImagePrintActivity.this, mTtf, 11);
                                } else {/*本地存在,直接修改字体*/
                                    try {
                                        TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                                        if (textInfoDTO != null) {
                                            TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();

                                            textInfoDTO.setFontID(String.valueOf(mTtf.getTtfId()));
                                            textNewStickerView.changeText(textInfoDTO);
                                            mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                                        } else {
                                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();

                                            infoDTO.setFontId(String.valueOf(mTtf.getTtfId()));
                                            textNewStickerView.changeText(infoDTO);
                                            mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (currentSticker instanceof TimeNewSticker) {
                                TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                                if (!new File(tvTtfPath).exists()) {
                                    showLoading(false);
                                    mPresenter.startDownloadTask(FreePieceImagePrintActivity.this, mTtf, 10);
                                } else {/*本地存在,直接修改字体*/
                                    try {
                                        TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                                        TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                                        // With the file present, time stickers get the local path,
                                        // the URL and the id; text stickers get only the id.
                                        textNewStickerView.setTextTypefacePath(tvTtfPath);
                                        textNewStickerView.setTextTypefaceUrl(mTtf.getFile_ttf());
                                        textNewStickerView.setTextTypefaceId(String.valueOf(mTtf.getTtfId()));
                                        textNewStickerView.changeTime();
                                        mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        mExSticker.refresh();
                    }
                }
            }
        } else if ("CHANGE_FONT".equals(eventCodeStr)) {/*修改字号*/
            try {
                Sticker currentSticker = mExSticker.getCurrentSticker();
                // The size arrives as an int. New-template text keeps it as both int and string,
                // old-template text stores the string plus a value derived through spToPx then
                // mmToPx, and time stickers call setTextSize.
                int fontSize = (int) msg.getMessage();
                if (currentSticker != null) {
                    if (currentSticker instanceof TextNewSticker) {
                        TextNewSticker sticker = (TextNewSticker) currentSticker;
                        TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                        TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                        if (textInfoDTO != null) {
                            TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();

                            textInfoDTO.setFontIntSize(fontSize);
                            textInfoDTO.setFontSize(String.valueOf(fontSize));
                            textNewStickerView.changeText(textInfoDTO);
                            mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                        } else {
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                            TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();

                            infoDTO.setFontSize(String.valueOf(fontSize));
                            infoDTO.setFontSizeMm(String.valueOf(AppHelper.mmToPx(this, AppHelper.spToPx(this, fontSize))));
                            textNewStickerView.changeText(infoDTO);
                            mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                        }
                    } else if (currentSticker instanceof TimeNewSticker) {
                        TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                        TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                        TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                        textNewStickerView.setTextSize(fontSize);
                        textNewStickerView.changeTime();
                        mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                    }
                }
                mExSticker.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_LABEL_PRINT_BUBBLE_MODIFY_LINE_SPACE".equals(eventCodeStr)) {  /*修改行距*/
            try {
                if (mExSticker != null) {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    // Line spacing goes to setLineSpace, setLineSpacing or setTextLineSpace
                    // depending on sticker and template. Each is followed by a redraw and a modify
                    // record with code 5.
                    float lineSpace = (float) msg.getMessage();
                    if (currentSticker != null) {
                        if (currentSticker instanceof TextNewSticker) {
                            TextNewSticker sticker = (TextNewSticker) currentSticker;
                            TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                            if (textInfoDTO != null) {
                                TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();
                                textInfoDTO.setLineSpace(lineSpace);
                                textNewStickerView.changeText(textInfoDTO);
                                mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                            } else {
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();
                                infoDTO.setLineSpacing(lineSpace);
                                textNewStickerView.changeText(infoDTO);
                                mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                            }
                        } else if (currentSticker instanceof TimeNewSticker) {
                            TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                            TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                            TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                            textNewStickerView.setTextLineSpace(lineSpace);
                            textNewStickerView.changeTime();
                            mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                        }
                    }
                    mExSticker.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LABEL_PRINT_BUBBLE_MODIFY_LETTER_SPACE".equals(eventCodeStr)) {  /*修改字距*/
            try {
                if (mExSticker != null) {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    // Letter spacing follows the same pattern: kerning on new-template text, font
                    // spacing on old-template text and letter space on time stickers.
                    float letterSpace = (float) msg.getMessage();
                    if (currentSticker != null) {
                        if (currentSticker instanceof TextNewSticker) {
                            TextNewSticker sticker = (TextNewSticker) currentSticker;
                            TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                            if (textInfoDTO != null) {
                                TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();
                                textInfoDTO.setKerning(letterSpace);
                                textNewStickerView.changeText(textInfoDTO);
                                mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                            } else {
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();
                                infoDTO.setFontSpacing(letterSpace);
                                textNewStickerView.changeText(infoDTO);
                                mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                            }
                        } else if (currentSticker instanceof TimeNewSticker) {
                            TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                            TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                            TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                            textNewStickerView.setTextLetterSpace(letterSpace);
                            textNewStickerView.changeTime();
                            mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                        }
                    }
                    mExSticker.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER".equals(eventCodeStr)) {  /*修改文本*/
            try {
                if (mExSticker != null) {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    Object txtObj = msg.getMessage();
                    if (currentSticker != null) {
                        if (currentSticker instanceof TextNewSticker) {
                            TextNewSticker sticker = (TextNewSticker) currentSticker;
                            TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                            // A String message replaces the text with no undo record. A Boolean
                            // true instead applies the stored style flags and alignment under the
                            // keys ending in 11, and records code 5.
                            if (txtObj instanceof String) {
                                String txt = (String) txtObj;
                                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                                if (textInfoDTO != null) {
                                    textInfoDTO.setText(txt);
                                    textNewStickerView.changeText(textInfoDTO);
                                } else {
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = textNewStickerView.getTextOldInfoDTO();
                                    oldInfoDTO.setTextContent(txt);
                                    textNewStickerView.changeText(oldInfoDTO);
                                }
                            } else if (txtObj instanceof Boolean && ((Boolean) txtObj)) {
                                boolean isBold = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_BOLD11", false);/*是否应用*/
                                boolean isItalic = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_ITALIC11", false);
                                boolean isUnderLine = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_UNDERLINE11", false);
                                boolean isDeleteLine = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_STRIKETHRU11", false);
                                int fontAli = PreferenceStore.getInt(this, "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.CENTER);
                                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                                if (textInfoDTO != null) {
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();
                                    textInfoDTO.setBold(isBold);
                                    textInfoDTO.setItalic(isItalic);
                                    textInfoDTO.setUnderline(isUnderLine);
                                    textInfoDTO.setStrikethrough(isDeleteLine);
                                    textInfoDTO.setAligment(fontAli);
                                    textNewStickerView.changeText(textInfoDTO);
                                    mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                                } else {
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();
                                    infoDTO.setBold(isBold);
                                    infoDTO.setItalic(isItalic);
                                    infoDTO.setUnderLine(isUnderLine);
                                    infoDTO.setDeleteLine(isDeleteLine);
                                    infoDTO.setFontAli(String.valueOf(fontAli));
                                    textNewStickerView.changeText(infoDTO);
                                    mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                                }
                            }
                        } else if (currentSticker instanceof TimeNewSticker) {
                            TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                            TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                            // Time stickers only take the style path, reading the keys ending in
                            // 10. Italic becomes a skew of -0.5, and off is 0.
                            if (txtObj instanceof Boolean && ((Boolean) txtObj)) {
                                TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                                boolean isBold = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_BOLD10", false);/*是否应用*/
                                boolean isItalic = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_ITALIC10", false);
                                boolean isUnderLine = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_UNDERLINE10", false);
                                boolean isDeleteLine = PreferenceStore.getBoolean(this, "KEY_NAME_FONT_STYLE_STRIKETHRU10", false);
                                int fontAli = PreferenceStore.getInt(this, "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.CENTER);
                                textNewStickerView.setTextBold(isBold);
                                textNewStickerView.setTextItalic(isItalic ? -0.5f : 0.0f);
                                textNewStickerView.setTextUnderline(isUnderLine);
                                textNewStickerView.setStrikeThruText(isDeleteLine);
                                textNewStickerView.setTextGravity(fontAli);
                                textNewStickerView.changeTime();
                                mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                            }
                        }
                    }
                    mExSticker.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER".equals(eventCodeStr)) {  /*修改对齐*/
            try {
                if (mExSticker != null) {
                    Sticker currentSticker = mExSticker.getCurrentSticker();
                    Object txtObj = msg.getMessage();
                    if (currentSticker != null) {
                        if (txtObj instanceof Integer) {
                            int txt = (int) txtObj;
                            if (currentSticker instanceof TextNewSticker) {
                                TextNewSticker sticker = (TextNewSticker) currentSticker;
                                TextNewStickerView textNewStickerView = sticker.getTextNewStickerView();
                                // Alignment is also stored under the key ending in 11 or 10, so a
                                // later style apply through the Boolean modify-text event reuses
                                // it.
                                PreferenceStore.putInt(this, "KEY_NAME_FONT_STYLE_GRAVITY11", txt);
                                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO = textNewStickerView.getTextInfoDTO();
                                if (textInfoDTO != null) {
                                    TemplateUrl.ControlInfosDTO.TextInfoDTO oldInfo = sticker.getTextNewStickerView().getTextInfoDTO();
                                    textInfoDTO.setAligment(txt);
                                    textNewStickerView.changeText(textInfoDTO);
                                    mPresenter.modifyTextNew(sticker, 5, oldInfo, null);
                                } else {
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfoDTO = sticker.getTextNewStickerView().getTextOldInfoDTO();
                                    TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO infoDTO = textNewStickerView.getTextOldInfoDTO();
                                    infoDTO.setFontAli(String.valueOf(txt));
                                    textNewStickerView.changeText(infoDTO);
                                    mPresenter.modifyTextNew(sticker, 5, null, oldInfoDTO);
                                }
                            } else if (currentSticker instanceof TimeNewSticker) {
                                TimeNewSticker timeSticker = (TimeNewSticker) currentSticker;
                                PreferenceStore.putInt(this, "KEY_NAME_FONT_STYLE_GRAVITY10", txt);
                                TimeNewStickerView textNewStickerView = timeSticker.getTimeStickerView();
                                TimeStickerInfoEntity oldInfo = timeSticker.getTimeStickerView().getInfo();
                                textNewStickerView.setTextGravity(txt);
                                textNewStickerView.changeTime();
                                mPresenter.modifyTimeNew(timeSticker, 5, oldInfo);
                            }
                            mExSticker.refresh();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LABEL_PRINT_SHAPE_ADD".equals(eventCodeStr)) {  /*图形*/
            /*添加图形*/
            Object temObj = msg.getMessage();
            // When the event object is an existing ShapeSticker, it is changed in place and
            // recorded with code 5. Otherwise a new shape is added with an alignment value of half
            // the surface height, 400 for an 800 px surface.
            if (temObj != null && temObj instanceof ShapeStickerInfoEntity) {
                ShapeStickerInfoEntity infoEntity = (ShapeStickerInfoEntity) temObj;
                Object object = msg.getObject();
                if (object != null && object instanceof ShapeSticker) {
                    ShapeSticker oldShapeSticker = (ShapeSticker) object;
                    ShapeStickerView shapeView = oldShapeSticker.getShapeStickerView();
                    ShapeStickerInfoEntity oldInfoEntity = oldShapeSticker.getShapeInfoEntity();
                    shapeView.changeShape(infoEntity);
                    mPresenter.modifyShape(oldShapeSticker, 5, oldInfoEntity);
                } else {
                    int mAlignment = mExSticker.getHeight() / 2;
                    mExSticker.addShapeSticker(null, infoEntity, mAlignment, getViewId(), false, null, false, false);
                }
            }
        } else if ("EVENT_LABEL_PRINT_SHAPE_MODIFY".equals(eventCodeStr)) {  /*修改图形*/
            Object temObj = msg.getMessage();
            if (temObj != null && temObj instanceof ShapeStickerInfoEntity) {
                ShapeStickerInfoEntity infoEntity = (ShapeStickerInfoEntity) temObj;
                Sticker currentSticker = mExSticker.getCurrentSticker();
                // Only a selected ShapeSticker is changed; the surface is refreshed either way.
                if (currentSticker != null && currentSticker instanceof ShapeSticker) {
                    ShapeSticker oldShapeSticker = (ShapeSticker) currentSticker;
                    ShapeStickerView shapeView = oldShapeSticker.getShapeStickerView();
                    ShapeStickerInfoEntity oldInfoEntity = oldShapeSticker.getShapeInfoEntity();
                    shapeView.changeShape(infoEntity);
                    mPresenter.modifyShape(oldShapeSticker, 5, oldInfoEntity);
                }
                mExSticker.refresh();
            }
        }
    }

    /**
     * Closes in steps. An open edit container is closed first, either by hiding the inline bar or
     * by resetting the home fragment while the labels are locked. With nothing open, unsaved
     * changes go to onSaveClick(true), and otherwise the screen exits.
     */
    private void onCloseClick() {
        KeyboardUtils.hideSoftInput(mEtInputContent);
        FreePieceMenuHomeFragment fragment = (FreePieceMenuHomeFragment) mFragments.get(0);
        if (fragment.getEditContainer().isShown()) {
            if (mLlInputView.isShown()) {
                mEtInputContent.setFocusable(false);
                mEtInputContent.setFocusableInTouchMode(false);
                mEtInputContent.setCursorVisible(false);
                mLlInputView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlInputView.getLayoutParams();
                layoutParams.bottomMargin = (int) 0;
                mLlInputView.setLayoutParams(layoutParams);
            } else {
                // Here the unlock follows straight after setData, instead of after the 200 ms
                // delay used in onEvent.
                for (NewLabelStrickerView mLabel : itemViewsList) {
                    mLabel.getmSticker().setCursorVisible(false);
                    mLabel.getmSticker().refresh();
                    mLabel.getmSticker().setLocked(true);
                }
                fragment.setData(true);
                for (NewLabelStrickerView mLabel : itemViewsList) {
                    mLabel.getmSticker().setCursorVisible(false);
                    mLabel.getmSticker().refresh();
                    mLabel.getmSticker().setLocked(false);
                }
            }
        } else {
            // isNeedSave on the surface decides whether leaving offers to save first.
            if (mExSticker.isNeedSave()) {
                onSaveClick(true);
            } else {
                if (mImgHome.isSelected()) {
                    try {
                        FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityStack.getInstance().backTo(Main6Activity.class);
                } else
                    finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration and the ButterKnife binding made in initView.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
