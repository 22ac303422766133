/*
 * Hosts two text-editing fragments, one per tab, in the container R.id.fl_fragment and switches
 * between them by hiding one and showing or creating the other. initData reads the launch extras
 * (draft, file path, OCR text, edit type, starting tab) and opens the requested tab; from then on
 * the tab field decides which fragment receives the back, save, print and draft actions. On a
 * switch, the text of the fragment being left is copied into the one being shown, at most once per
 * fragment, after an 800 ms delay. The static accessors let the anonymous Runnable and permission
 * callback reach the private fields.
 */
package com.talralio.apartmentsabc.activity.text;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;

import unnamed.ActivityStack;
import unnamed.ThreadUtils;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class TextHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These two values are the only ones tab takes once changeTab has run; before that tab is 0,
     * so the first changeTab call never returns early.
     */
    public static final int TAB_FIXED_LENGTH = 1;//定长
    public static final int TAB_HORIZONTAL = 2;//排版

    private TextView tvTabFixedLength, tvTabHorizonal;
    private ImageView mImgBackHome;
    private ImageView iv_back, iv_save, iv_draft;
    private int tab;
    private TextEditFragment textEditFragment;
    private HorizontalFragment horizontalFragment;
    /**
     * Each flag becomes true after text has been carried into that fragment, which stops any later
     * tab switch from overwriting what was edited there.
     */
    private boolean isFixedLengthInit;//定长初始化数据标志
    private boolean isHorizonalInit;//排版初始化数据标志
    private StickerDraft draft;

    private String filePath;
    private String ocr_text;
    private boolean text_edit_type;

    /**
     * Static accessors give the delayed Runnable and permission callback access to the activity's
     * private fields through an explicit activity reference.
     */
    public static TextEditFragment getTextEditFragment(TextHomeActivity activity) {
        return activity.textEditFragment;
    }
    public static void setFixedLengthInit(TextHomeActivity activity, boolean fixedLengthInit) {
        activity.isFixedLengthInit = fixedLengthInit;
    }
    public static void setHorizonalInit(TextHomeActivity activity, boolean horizonalInit) {
        activity.isHorizonalInit = horizonalInit;
    }

    @SuppressLint("WrongConstant")
    private void changeTab(int tab) {
        // Selecting the tab already shown does nothing, so no transaction is started and no text
        // is copied.
        if (this.tab == tab) {
            return;
        }
        tvTabFixedLength.setSelected(tab == TAB_FIXED_LENGTH);
        tvTabHorizonal.setSelected(tab == TAB_HORIZONTAL);
        //如果 Fragment 已经被添加显示，其他fragment就是隐藏的
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Looks fragments up by their class-name tag when the fields are null, so fragments the
        // FragmentManager already holds are reused rather than added twice.
        if (textEditFragment == null) {
            textEditFragment = (TextEditFragment) getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        }
        if (horizontalFragment == null) {
            horizontalFragment = (HorizontalFragment) getSupportFragmentManager().findFragmentByTag(HorizontalFragment.class.getName());
        }
        // tab is updated before the transaction commits, so the delayed Runnables and click
        // handlers see the new tab immediately.
        this.tab = tab;
        String originContent = "";


        if (tab == TAB_FIXED_LENGTH) {

            // When horizontalFragment has never been created this call throws, the catch absorbs
            // it and originContent stays empty, so no text is copied.
            try {
                originContent = horizontalFragment.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (horizontalFragment != null) {
                fragmentTransaction.hide(horizontalFragment);
            }
            if (textEditFragment != null) {
                fragmentTransaction.show(textEditFragment);
            } else {
                // Created lazily with all launch extras on first use of this tab; the class-name
                // tag is what the lookup above finds later.
                textEditFragment = new TextEditFragment().newInstance(draft, filePath, ocr_text, text_edit_type);
                fragmentTransaction.add(R.id.fl_fragment, textEditFragment, TextEditFragment.class.getName());
            }

            // Copies only non-empty text and only on the first carry into this fragment. For
            // example: start on fixed length, switch to horizontal (text copied, isHorizonalInit
            // true), switch back (text copied, isFixedLengthInit true); later switches copy
            // nothing.
            if (!TextUtils.isEmpty(originContent) && !isFixedLengthInit) {
                String finalOriginContent = originContent;
                // The delay gives the fragment added in this transaction, which commits
                // asynchronously, time to be ready before setContent is called on it.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTextEditFragment(TextHomeActivity.this).setContent(finalOriginContent);
                        setFixedLengthInit(TextHomeActivity.this, true);
                    }
                }, 800);
            }


        } else if (tab == TAB_HORIZONTAL) {
            try {
                // Throws and is caught when textEditFragment is null, leaving originContent empty.
                originContent = textEditFragment.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (textEditFragment != null) {
                fragmentTransaction.hide(textEditFragment);
            }
            if (horizontalFragment != null) {

                fragmentTransaction.show(horizontalFragment);
            } else {
                // Unlike the fixed-length fragment, this one is built from the draft alone.
                horizontalFragment = new HorizontalFragment().newInstance(draft);
                fragmentTransaction.add(R.id.fl_fragment, horizontalFragment, HorizontalFragment.class.getName());
            }
            if (!TextUtils.isEmpty(originContent) && !isHorizonalInit) {
                String finalOriginContent = originContent;
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHorizontalFragment(TextHomeActivity.this).setContent(finalOriginContent);
                        setHorizonalInit(TextHomeActivity.this, true);
                    }
                }, 800);
            }
        }
        // A single commit applies the hide and the show or add together.
        fragmentTransaction.commit();
    }

    public static HorizontalFragment getHorizontalFragment(TextHomeActivity activity) {
        return activity.horizontalFragment;
    }

    public static int getTab(TextHomeActivity activity) {
        return activity.tab;
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_text_home;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Opens the fixed-length tab when no fragment_tab extra is given; changeTab uses the
            // tab views, so initView must already have bound them.
            int fragmentIndex = intent.getIntExtra("fragment_tab", TAB_FIXED_LENGTH);
            filePath = intent.getStringExtra("filePath");
            ocr_text = intent.getStringExtra("ocr_text");
            text_edit_type = intent.getBooleanExtra("office_text_edit_type", false);
            draft = (StickerDraft) intent.getSerializableExtra("draft_info");
            changeTab(fragmentIndex);
        }
        //统计进入编辑页面
        AnalyticsTracker.getInstance().trackEvent(this, "wbdy", "工具-文本编辑" + UserManager.getInstance().getUserLabel());
    }

    @Override
    public void initListener() {
        mImgBackHome.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_draft.setOnClickListener(this);
        tvTabFixedLength.setOnClickListener(this);
        tvTabHorizonal.setOnClickListener(this);
        findViewById(R.id.iv_open_machine).setOnClickListener(this);
        // Marks the fixed-length tab selected before any tab is chosen; changeTab then sets both
        // tabs' selected state explicitly.
        tvTabFixedLength.setSelected(true);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mImgBackHome = (ImageView) findViewById(R.id.imgBackHome);//返回首页
        tvTabFixedLength = (TextView) findViewById(R.id.fragment_tab_fixed_length);
        tvTabHorizonal = (TextView) findViewById(R.id.fragment_tab_horizontal);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_draft = ((ImageView) findViewById(R.id.iv_draft));

        //首页草稿箱入口处理
        boolean isHomeStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
        // The draft-box button is hidden while the study-mode preference, keyed by the app version
        // name, is true.
        iv_draft.setVisibility(isHomeStudyMode ? View.GONE : View.VISIBLE);

        //返回首页按钮
        boolean showBackHome = getIntent().getBooleanExtra("SHOW_BACK_HOME", false);
        // The back-to-home button appears only when the launching intent sets SHOW_BACK_HOME to
        // true.
        mImgBackHome.setVisibility(showBackHome ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a RESULT_OK for request 10001, printing continues on the current tab's fragment, but
        // only if checkDeviceAvailable passes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            //打印机打开了，实现打印
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            if (tab == TAB_FIXED_LENGTH) {
                if (textEditFragment != null) {
                    textEditFragment.printClick();
                    return;
                }
            }
            if (tab == TAB_HORIZONTAL) {
                if (horizontalFragment != null) {
                    horizontalFragment.printClick();
                    return;
                }
            }
        }
    }

    //fragment监听OnKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the keyboard, then returns the current fragment's onBackClick result, so the
        // fragment decides whether the key is consumed; with no fragment for the tab, the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppHelper.hideKeyboardForActivity(this);
            if (tab == TAB_FIXED_LENGTH) {
                if (textEditFragment != null) {
                    return textEditFragment.onBackClick();
                }
            }
            if (tab == TAB_HORIZONTAL) {
                if (horizontalFragment != null) {
                    return horizontalFragment.onBackClick();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickUtils.isFastClick are dropped before any action runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            // Same routing as the back key, except the fragment's return value is ignored and
            // nothing more happens when the fragment is null.
            case R.id.iv_back:
                AppHelper.hideKeyboardForActivity(this);
                if (tab == TAB_FIXED_LENGTH) {
                    if (textEditFragment != null) {
                        textEditFragment.onBackClick();
                        return;
                    }
                }
                if (tab == TAB_HORIZONTAL) {
                    if (horizontalFragment != null) {
                        horizontalFragment.onBackClick();
                        return;
                    }
                }
                break;
            case R.id.iv_save:
                // Saving waits for the permission request; the callback saves the current tab's
                // fragment with save(false) only when it receives true.
                PermissionRequester.getInstance().request(TextHomeActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isGosetting) {
                        if (isGosetting) {
                            if (TextHomeActivity.getTab(TextHomeActivity.this) == TextHomeActivity.TAB_FIXED_LENGTH
                                    && TextHomeActivity.getTextEditFragment(TextHomeActivity.this) != null) {
                                TextHomeActivity.getTextEditFragment(TextHomeActivity.this).save(false);
                            } else if (TextHomeActivity.getTab(TextHomeActivity.this) == TextHomeActivity.TAB_HORIZONTAL
                                    && TextHomeActivity.getHorizontalFragment(TextHomeActivity.this) != null) {
                                TextHomeActivity.getHorizontalFragment(TextHomeActivity.this).save(false);
                            }
                        }
                    }
                });
                break;
            case R.id.iv_draft:
                intent = new Intent(this, HomeDraftActivity.class);
                // Draft list index 1 is passed only when the fixed-length tab is active and its
                // fragment exists; every other case passes 2.
                if (tab == TAB_FIXED_LENGTH && textEditFragment != null) {
                    intent.putExtra("showDraftsIndex", 1);
                } else {
                    intent.putExtra("showDraftsIndex", 2);
                }
                startActivity(intent);
                break;
            case R.id.fragment_tab_fixed_length:
                changeTab(TAB_FIXED_LENGTH);
                break;
            case R.id.fragment_tab_horizontal:
                changeTab(TAB_HORIZONTAL);
                break;
            case R.id.iv_open_machine:
                //第三方打印机的检查，当前选中的是哪种打印机，就检查是否连接上当前选择的打印机；
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    // Runs only after PrintManager2.checkPrintReady passes; isPrintAllowed then
                    // chooses between showing the machine-switch popup and printing directly from
                    // the current fragment.
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        //获取当前选中的机型
                        int oldMachineType = PrinterHelper.getInstance().getMachineType(this);
                        int machineTipsMsgType;
                        //是否处于教育版
                        boolean isHomeStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
                        // The popup type is 102 when the study-mode preference is set and 103
                        // otherwise.
                        if (isHomeStudyMode) {
                            machineTipsMsgType = 102;
                        } else {
                            machineTipsMsgType = 103;
                        }
                        // Both machine-type lookups returning 3 overrides the type to 100,
                        // whatever the study mode.
                        if (oldMachineType == 3 && AppHelper.getMachineType(this) == 3) {
                            //当前选中了大贴机
                            machineTipsMsgType = 100;
                        }
                        //展示dialog
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, machineTipsMsgType);
                        // Built with setCancelable(false), so the popup cannot be dismissed by
                        // cancelling.
                        new PopupFactory.PopupBuilder(this).setCancelable(Boolean.FALSE).setContentPopup(customSwitchMachinePopup).show();
                    } else {
                        // Printing goes to whichever fragment matches the current tab; if that
                        // fragment is null, nothing prints.
                        if (tab == TAB_FIXED_LENGTH) {
                            if (textEditFragment != null) {
                                textEditFragment.printClick();
                                return;
                            }
                        }
                        if (tab == TAB_HORIZONTAL) {
                            if (horizontalFragment != null) {
                                horizontalFragment.printClick();
                                return;
                            }
                        }
                    }
                }
                break;
            // Returns to Main6Activity through ActivityStack.backTo.
            case R.id.imgBackHome:
                //返回首页的按钮
                ActivityStack.getInstance().backTo(Main6Activity.class);
                break;
            default:
                break;
        }
    }

}
