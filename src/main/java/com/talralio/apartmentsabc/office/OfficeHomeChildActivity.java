/*
 * Shows a tabbed list of stored documents by kind, and imports a document handed in by another app
 * so it can be converted and sent on to a preview or print screen. initData and onNewIntent first
 * request a permission, then check the intent's action and MIME type against the machine type to
 * pick a URI, and post it with a delay to ActivityHandler. ActivityHandler turns the URI into a
 * local path and calls uploadFile, which opens PDFs directly, asks for a token when no bound user
 * is stored, or uploads the file. The results come back through onGetTokenCallback and
 * onUploadDocCallback, which route to a preview or print-settings screen by machine type, or
 * through onErrorCallback, which shows a toast. Select mode, sort order, search text and source
 * filter are kept in fields and pushed to the fragments; select mode is round-tripped through
 * EventBus so onEvent and refreshView keep the UI in step.
 */
package com.talralio.apartmentsabc.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.adapter.OfficeHomeChildAdapter;
import com.talralio.apartmentsabc.office.fragment.OfficeHomeChildFragment;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomDocFilterPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.view.CustomNoScrollViewPager;
import com.baidu.ocr.ui.R;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.enums.PopupPosition;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UriPathResolver;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * 文档列表页面
 *
 */
public class OfficeHomeChildActivity extends MyActivity implements IYinJiYunApi {
    /**
     * Parallel lists: titles.get(i) is the tab label for fragments.get(i), and mCurrentPosition
     * indexes both, so the two lists must always be appended to together.
     */
    private List<OfficeHomeChildFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0, so before any swipe
     * the first tab is the target of search, sort and manage actions.
     */
    private int mCurrentPosition;
    /**
     * Created in initView; initListener and the help click both use it, so initView has to run
     * before them.
     */
    private ServerApi api;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomNoScrollViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.sv_all_empty)
    View svAllEmpty;
    @BindView(R.id.v_manager)
    View viewManager;
    @BindView(R.id.etv_search)
    EditText etvSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_dialog_search)
    ImageView ivSearch;
    @BindView(R.id.tv_source_type)
    TextView tvSourceType;
    /**
     * Created on the first setup run; later runs pass new lists through update instead of
     * replacing it.
     */
    private OfficeHomeChildAdapter adapter;
    /**
     * Select (manage) mode flag. The manage button flips it, and onEvent then overwrites it with
     * the boolean carried by EVENT_OFFICE_SELECT.
     */
    private boolean isShowSelect;

    /**
     * Set when an incoming intent supplied a URI; onUploadDocCallback closes the screen if it is
     * set and then clears it.
     */
    private boolean isFromAction;
    /**
     * Action and MIME type of the latest incoming intent; ActivityHandler passes both to
     * OfficeReNameActivity and uses mImporType for saveUriWithMime.
     */
    private String mAction;
    private String mImporType;
    /**
     * The file being imported. uploadFile sets it before any token or upload request, and both
     * callbacks later read its path and name from it.
     */
    private File mFile;
    /**
     * Built on the first tap of the source filter and reused after that.
     */
    private CustomDocFilterPopup mDocFilterPopup;
    /**
     * Source filter chosen in the popup. 0 is the starting value, and any value other than 1 to 4
     * shows the all-sources label; it is handed to each fragment.
     */
    private int mCurrentSourceType;

    /**
     * Created lazily in initData or onNewIntent, just before the first URI message is posted.
     */
    private ActivityHandler mHandler;
    /**
     * Path built by ActivityHandler for the current import; uploadFile clears it again once it has
     * read the value.
     */
    private String mUploadPath;

    @Override
    public int setLayoutId() {
        return R.layout.activity_office_home_child;
    }

    @Override
    public void initData() {
        // Permission request 2 gates all setup; when it is not granted, nothing below runs, so no
        // tabs are built and no incoming file is handled.
        PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isGranted) {
                if (isGranted) {
                    Intent extras = getIntent();
                    // 获取打开的类型-是qq文件夹还是微信文件夹
                    int type = extras.getIntExtra("office_show_qq_file", 0);
                    // The machine type and the stored wrong-machine hint flag decide both which
                    // tabs exist and which file types may be imported.
                    int m = AppHelper.getMachineType(OfficeHomeChildActivity.this);
                    boolean isHintWrongMachine = PreferenceStore.getBoolean(OfficeHomeChildActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // Four tabs unless the machine type is 2, or it is 3 with the hint flag unset;
                    // those get six. Example: m = 3 with the flag false skips this branch, and six
                    // tabs are built.
                    if (m != 2 && (m != 3 || isHintWrongMachine)) {
                        titles.add(getString(R.string.star_view));
                        // The first argument to newInstance is the document kind of the tab,
                        // paired with the title just added: 0 star view, 1 word, 4 txt, 3 pdf.
                        fragments.add(OfficeHomeChildFragment.newInstance(0, type, mCurrentSourceType));
                        titles.add("word");
                        fragments.add(OfficeHomeChildFragment.newInstance(1, type, mCurrentSourceType));
                        titles.add("txt");
                        fragments.add(OfficeHomeChildFragment.newInstance(4, type, mCurrentSourceType));
                        titles.add("pdf");
                        fragments.add(OfficeHomeChildFragment.newInstance(3, type, mCurrentSourceType));
                    } else {
                        titles.add(getString(R.string.star_view));
                        fragments.add(OfficeHomeChildFragment.newInstance(0, type, mCurrentSourceType));
                        titles.add("word");
                        fragments.add(OfficeHomeChildFragment.newInstance(1, type, mCurrentSourceType));
                        titles.add("pdf");
                        fragments.add(OfficeHomeChildFragment.newInstance(3, type, mCurrentSourceType));
                        titles.add("excel");
                        // Excel (2) and ppt (5) tabs appear only in this six-tab layout.
                        fragments.add(OfficeHomeChildFragment.newInstance(2, type, mCurrentSourceType));
                        titles.add("ppt");
                        fragments.add(OfficeHomeChildFragment.newInstance(5, type, mCurrentSourceType));
                        titles.add("txt");
                        fragments.add(OfficeHomeChildFragment.newInstance(4, type, mCurrentSourceType));
                    }
                    // The tip view marks the title for machine types 0, 16 and 15, the same set
                    // for which a tap on the title opens the help document.
                    if (m == 0 || m == 16 || m == 15) {
                        int padding = (int) getResources().getDimension(R.dimen._5dp);
                        ViewUtils.showTipView(OfficeHomeChildActivity.this, padding, R.drawable.bg_blue_shape, tv_title);
                    }

                    // A type outside 0 to 2 leaves the title from the layout.
                    switch (type) {
                        case 0:
                            tv_title.setText(R.string.office_doc);
                            break;
                        case 1://QQ文件夹
                            tv_title.setText("QQ文件夹");
                            break;
                        case 2://微信文件夹
                            tv_title.setText("微信文件夹");
                            break;
                    }

                    if (adapter == null) {
                        //设置ViewPager适配器
                        adapter = new OfficeHomeChildAdapter(getSupportFragmentManager(), fragments, titles);
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.update(fragments, titles);
                    }
                    //TabLayout关联ViewPager
                    tabLayout.setupWithViewPager(viewPager);
                    // Uses the page count as the offscreen limit, so every tab's fragment stays
                    // created instead of being rebuilt while swiping.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Each time a tab is selected, the fragment gets the current select
                            // mode and source filter before it reloads, because these may have
                            // changed while it was offscreen.
                            mCurrentPosition = i;
                            fragments.get(mCurrentPosition).setShowSelect(isShowSelect);
                            fragments.get(mCurrentPosition).setCurrentSourceType(mCurrentSourceType);
                            fragments.get(mCurrentPosition).toLoadData();
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                    // The intent's MIME type decides acceptance below; a null type matches none of
                    // the compared strings.
                    mImporType = extras.getType();
                    // Machine type 6 accepts only text/plain. Any other type shows the toast and
                    // returns before mAction is read, so no URI is posted.
                    if (m == 6 && !"text/plain".equals(mImporType)) {
                        showToast("\u8be5\u529f\u80fd\u4ec5\u652f\u6301\u9519\u9898\u673a\u3001A4\u6253\u5370\u673a\u3001AI\u6253\u5370\u673a\u6216\u667a\u80fd\u4e91\u76d2\uff0c\u8bf7\u5207\u6362\u76f8\u5e94\u6a21\u5f0f");
                        return;
                    }
                    mAction = extras.getAction();
                    Uri uri = null;
                    // Three routes accept a file: ACTION_VIEW and the custom view action read the
                    // intent data, and ACTION_SEND reads EXTRA_STREAM. Any other action leaves uri
                    // null.
                    if (Intent.ACTION_VIEW.equals(mAction)) {
                        // Spreadsheets are accepted only on machine types 2 or 8, or on 3 with the
                        // hint flag false. Example: m = 3 with the flag true reaches the toast and
                        // no URI is taken.
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (m != 2 && m != 8 && (isHintWrongMachine || m != 3)) {
                                showToast("当前模式不支持该文件类型");
                            } else {
                                isFromAction = true;
                                uri = extras.getData();
                            }
                        } else {
                            isFromAction = true;
                            uri = extras.getData();
                        }
                    } else if ("android.intent.action.CustomView".equals(extras.getAction())) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (m != 2 && m != 8 && (isHintWrongMachine || m != 3)) {
                                showToast("当前模式不支持该文件类型");
                            } else {
                                isFromAction = true;
                                uri = extras.getData();
                            }
                        } else {
                            isFromAction = true;
                            uri = extras.getData();
                            if (uri == null) {
                                uri = extras.getParcelableExtra("textPath");
                            }
                        }
                    } else if (Intent.ACTION_SEND.equals(extras.getAction())) {
                        // The machine types that accept spreadsheets allow nine MIME types, adding
                        // spreadsheet and presentation formats; others allow only the five PDF,
                        // text, XPS and Word types. An unlisted type leaves uri null without a
                        // toast.
                        if ((m == 2 || m == 8) || (m == 3 && !isHintWrongMachine)) {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType) || "application/vnd.ms-powerpoint".equals(mImporType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                isFromAction = true;
                                uri = extras.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        } else {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType)) {
                                isFromAction = true;
                                uri = extras.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        }
                    }
                    if (mHandler == null) {
                        mHandler = new ActivityHandler(OfficeHomeChildActivity.this);
                    }
                    try {
                        // Only a non-null URI is queued; a rejected or missing file just leaves
                        // the list screen open.
                        if (uri != null) {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = uri;
                            // The URI is handled one second later through mHandler. If the
                            // screen is destroyed by then, onDestroy drops the message.
                            mHandler.sendMessageDelayed(message, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        // EventBus registration is paired with the unregister in onDestroy. Select mode relies on
        // it, because the manage and back actions post EVENT_OFFICE_SELECT and only onEvent
        // applies it.
        IEventBus.register(this);
        // Binding has to come before any use of the annotated views; initData and initListener
        // both touch them.
        ButterKnife.bind(this);
        api = new ServerApi(this);
        // Starts selected, matching the state refreshView(false) sets when select mode is off.
        tv_manage.setSelected(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_help, R.id.tv_sort, R.id.tv_manage, R.id.tv_source_type, R.id.iv_mine, R.id.iv_qq, R.id.iv_ding, R.id.iv_search})
    public void onCiewClick(View view) {
        // Taps that come too quickly after a previous one are dropped before any branch runs.
        if (ClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                // In select mode, back leaves select mode and tells the fragments instead of
                // closing the screen.
                if (isShowSelect) {
                    viewManager.setVisibility(View.GONE);
                    isShowSelect = false;
                    EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", isShowSelect));
                } else {
                    // Returns early when the activity is already destroyed, so the keyboard and
                    // finish calls are skipped.
                    if (isDestroyed())
                        return;
                    AppHelper.hideKeyboardForActivity(this);
                    finish();
                }
                break;
            case R.id.tv_title:
            case R.id.iv_help:// 打印帮助文档
                // The help document is fetched only for machine types 0, 16 and 15; for other
                // types the tap does nothing.
                int machineTypeHelp = AppHelper.getMachineType(this);
                if (machineTypeHelp == 0 || machineTypeHelp == 16 || machineTypeHelp == 15) {
                    showLoading(true);
                    api.getOfficeHelpDoc(OfficeHomeChildActivity.this, new OnGetOfficeHelpDocListener() {
                        @Override
                        public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                            if (doc != null) {
                                Intent intent = new Intent(OfficeHomeChildActivity.this, BaseWebActivity.class);
                                intent.putExtra("activity_title", getResources().getString(R.string.office_doc));
                                intent.putExtra("web_url", doc.getUri());
                                intent.putExtra("web_content", doc.getContent());
                                startActivity(intent);
                            }
                            // Loading is dismissed whether or not a document came back; a null doc
                            // just opens nothing.
                            disLoading();
                        }
                    });
                }
                break;
            case R.id.tv_manage:
                // Acts on the fragment of the selected tab, so the empty-data check reflects only
                // that tab.
                OfficeHomeChildFragment fragment = fragments.get(mCurrentPosition);
                // 非取消状态且无数据时提示
                if (!"取消".equals(tv_manage.getText().toString())) {
                    int size = fragment.getDataListSize(); // 判断是否是有数据
                    if (size <= 0) {
                        showToast("暂无数据可操作~");
                        return;
                    }
                }
                // The flag is flipped here and posted; onEvent receives the same value and calls
                // refreshView, which switches the button text that the check above reads.
                isShowSelect = !isShowSelect;
                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", isShowSelect));
                break;
            case R.id.tv_sort:
                // Sorting is refused when the current tab has no rows. When it is allowed, the
                // selected state means ascending time, and the boolean is broadcast to the
                // fragments.
                if (fragments.get(mCurrentPosition).getDataListSize() > 0) {
                    tvSort.setSelected(!tvSort.isSelected());
                    tvSort.setText(tvSort.isSelected() ? "时间升序" : "时间降序");
                    EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SORT", tvSort.isSelected()));
                } else {
                    showToast("暂无数据可操作~");
                }
                break;
            case R.id.tv_source_type:
                // The popup and its callback are made once. The callback maps 1 to 4 to source
                // labels, and any other value to the all-sources label.
                if (mDocFilterPopup == null) {
                    mDocFilterPopup = new CustomDocFilterPopup(this, new OnCustomItemClickListener<Integer>() {
                        @Override
                        public void onCustomItemClick(Integer type) {
                            mCurrentSourceType = type;
                            String title = "全部来源";
                            if (type == 1) {
                                title = "来自微信";
                            } else if (type == 2) {
                                title = "来自QQ";
                            } else if (type == 3) {
                                title = "来自钉钉";
                            } else if (type == 4) {
                                title = "来自其他应用";
                            }
                            tvSourceType.setText(title);
                            // Every fragment gets the new filter so that tabs loaded later use it,
                            // and only the visible tab reloads at once.
                            for (int index = 0; index < fragments.size(); index++) {
                                fragments.get(index).setCurrentSourceType(mCurrentSourceType);
                            }
                            fragments.get(mCurrentPosition).setCurrentSourceType(mCurrentSourceType);
                            fragments.get(mCurrentPosition).toLoadData();
                        }
                    });
                    new PopupFactory.PopupBuilder(this).dismissOnTouchOutside(true).dismissOnBackPressed(false)
                            .popupPosition(PopupPosition.Bottom)
                            .atView(tvSourceType)
                            .asCustom(mDocFilterPopup);

                } else {
                    // On later opens the popup is re-synced to mCurrentSourceType before it is
                    // shown.
                    mDocFilterPopup.setSelectorView(mCurrentSourceType, false);
                }
                mDocFilterPopup.show();
                break;
            case R.id.iv_mine:
                AppHelper.openAppByType(this, 1);
                break;
            case R.id.iv_qq:
                AppHelper.openAppByType(this, 0);
                break;
            case R.id.iv_ding:
                AppHelper.openAppByType(this, 2);
                break;
            case R.id.iv_search:
                // All spaces are removed before searching. Example: "my doc" is searched as
                // "mydoc".
                String searchName = etvSearch.getText().toString();
                searchName = searchName.replaceAll(" ", "");
                fragments.get(mCurrentPosition).doSearch(searchName);
                break;
            default:
                break;
        }

    }

    @Override
    public void initListener() {
        // Records the module name on the server through api, which initView must already have
        // created.
        api.recordModule("word_print");
        // Tracked only for machine type 0, with the current user id appended to the event label.
        if (AppHelper.getMachineType(this) == 0)
            AnalyticsTracker.getInstance().trackEvent(this, "wendangdayin", "工具-文档打印" + UserManager.getInstance().getUserId());
        etvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // The keyboard action searches the text as typed, without removing spaces, and
                // returns true, so every editor action is consumed here.
                if (v != null) {
                    String searchName = v.getText().toString();
                    fragments.get(mCurrentPosition).doSearch(searchName);
                }
                return true;
            }
        });
        etvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the query in all fragments, so each one holds the latest text,
                // and then searches in the visible tab.
                String searchName = etvSearch.getText().toString();
                for (OfficeHomeChildFragment fragment : fragments) {
                    fragment.setmSearchName(searchName);
                }
                fragments.get(mCurrentPosition).doSearch(searchName);
            }
        });
        AppHelper.hideKeyboardForActivity(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        IEventBus.unRegister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Applies select mode to the UI: the button label, whether search can take focus, the manager
     * bar, and paging.
     */
    private void refreshView(boolean isManager) {
        if (!isManager) {
            tv_manage.setText("管理");
            tv_manage.setTextColor(getResources().getColor(R.color.text_main_color_link));
            etvSearch.setFocusable(true);
            etvSearch.setFocusableInTouchMode(true);
            // Leaving select mode gives focus back to the search field and puts the caret after
            // any existing text.
            etvSearch.requestFocus();
            if (!TextUtils.isEmpty(etvSearch.getText().toString())) {
                etvSearch.setSelection(etvSearch.getText().length());
            }
        } else {
            // The button text "取消" is also what the manage click checks to know that select mode
            // is on.
            tv_manage.setText("取消");
            tv_manage.setTextColor(getResources().getColor(R.color.text_black));
            etvSearch.clearFocus();
            etvSearch.setFocusable(false);
            etvSearch.setFocusableInTouchMode(false);
            // In select mode the search field cannot take focus and the keyboard is hidden.
            PrinterHelper.getInstance().hideKeyboard(OfficeHomeChildActivity.this, etvSearch);
        }
        viewManager.setVisibility(isManager ? View.VISIBLE : View.GONE);
        // Paging is blocked while select mode is on, so the visible tab cannot change under the
        // selection.
        viewPager.setNoScroll(isManager);
        tv_manage.setSelected(!isManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Only EVENT_OFFICE_SELECT is handled here, and its data must be a Boolean.
        if (entity.getId().equals("EVENT_OFFICE_SELECT")) {
            isShowSelect = (boolean) entity.getData();
            refreshView(isShowSelect);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 选择模式下返回键先退出选择
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowSelect) {
            // Posts false instead of changing the field, so onEvent resets isShowSelect and the UI
            // in one place; returning true stops the default back handling.
            EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", false));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开当前页面
     *
     * @param context    context
     * @param officeType officeType,0,1,2
     */
    public static void start(Context context, int officeType) {
        // The extra is read back in initData as the folder type that sets the title and each
        // fragment's type.
        Intent intent = new Intent(context, OfficeHomeChildActivity.class);
        intent.putExtra("office_show_qq_file", officeType);
        context.startActivity(intent);
    }

    public void setAllEmptyVisibility(boolean isEnabled) {
        // Only the first tab with the all-sources filter hides the source button when told the
        // list is empty; in every other case it stays visible.
        if (mCurrentPosition == 0 && mCurrentSourceType == 0)
            tvSourceType.setVisibility(isEnabled ? View.GONE : View.VISIBLE);//全部来源且无数据时隐藏筛选入口
        else
            tvSourceType.setVisibility(View.VISIBLE); //筛选后始终显示
    }

    @Override
    public void onErrorCallback(String tip) {
        // An empty tip falls back to a generic conversion-failure message.
        showToast(TextUtils.isEmpty(tip) ? "文件转换失败" : tip);
        disLoading();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        // Called after fetchToken in uploadFile, that is, when no bound user was stored; mFile has
        // already been set.
        disLoading();
        String startNativePreUrl = "";
        // The extension is taken after the last dot of the full path. Example: "/docs/a.pdf" gives
        // "pdf"; a path whose last character is the dot, or whose only dot is at index 0, leaves
        // fileType null.
        int lastIndex = mFile.getPath().lastIndexOf(".");
        String fileType = null;
        if (lastIndex > 0 && (lastIndex + 1) < mFile.getPath().length()) {
            fileType = mFile.getPath().substring(lastIndex + 1);
        }
        int machineType = AppHelper.getMachineType(this);
        // On machine types 8 and 2, a PDF needs no upload. It opens in the preview at once and the
        // screen closes; type 2 uses the cloud-box preview, and 8 uses the stored device address
        // or an empty string.
        if (machineType == 8 || machineType == 2) {
            DevInfo devInfo = PreferenceStore.getObjectAs(OfficeHomeChildActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            if ("pdf".equals(fileType)) {
                if (machineType == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(this, mFile.getPath(), null, 0, 0, "WDDY", "文档打印");
                } else {
                    FlutterBoostRouter.openFilePreview(this, mFile.getPath(), 0, devInfo != null ? devInfo.getAddress() : startNativePreUrl, "文档打印");
                }
                disLoading();
                finish();
                return;
            }
        } else if (machineType == 3 && !TextUtils.isEmpty(fileType) && fileType.equals("pdf")) {
            A4PrintPreviewActivity.launch(this, 62,
                    true, 2
                    , TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName()
                    , fileType, startNativePreUrl, 1, mFile.getPath(), "A4_document_printing_print", "A4_文档打印_打印", true);
            return;
        }
        showLoading(true);
        // When no bound user is stored, the upload carries user id 0.
        BindUserEntity bindUser = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);// 绑定的账号
        YinJiYunApiClient engine = new YinJiYunApiClient(this);
        UploadDocBean.DataBean bind = new UploadDocBean.DataBean();
        bind.setUserId(bindUser != null ? bindUser.getEngi_uuid() : 0);
        bind.setFileTypeNo(getFileTypeNo(mFile.getPath()));
        bind.setSource(1);
        // For types 8 and 2, spreadsheets upload as non-landscape and presentations with rotate
        // set; every other machine type uploads as landscape.
        if (machineType == 8 || machineType == 2) {
            bind.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
            bind.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
        } else {
            bind.setLandscape(true);
        }
        // The result returns through onUploadDocCallback.
        engine.uploadDocument(mFile, bind, this);

    }

    @Override
    public void onUploadDocCallback(UploadDocEntity document) {
        if (document != null) {
            // A stored non-empty document password means the upload unlocked a protected file, so
            // the user is told.
            String pwd = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(pwd)) {
                showToast("密码正确，已解锁文档");
            }
            PrinterHelper.getInstance().reportDeviceEvent(this, document.getUrl(), TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName());
            int machineType = AppHelper.getMachineType(this);
            if (machineType == 8 || machineType == 2) {
                //下载转换后的PDF
                DownloadUtils.downloadPdf(this, "_temp.pdf", document.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String fileSavePath) {
                        try {
                            if (!TextUtils.isEmpty(fileSavePath)) {
                                // Spreadsheets are detected by the file name suffix. The source
                                // file id is stored first, then the preview opens in mode 2.
                                if (mFile.getName().toUpperCase().endsWith("xls".toUpperCase()) || mFile.getName().toUpperCase().endsWith("xlsx".toUpperCase())) {//展示xls
                                    PreferenceStore.putInt(OfficeHomeChildActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", document.getSourceFileId());
                                    if (machineType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(OfficeHomeChildActivity.this, fileSavePath, document.getFileIds(), 2, 0, "WDDY", "文档打印");
                                    } else {
                                        DevInfo devInfo = PreferenceStore.getObjectAs(OfficeHomeChildActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter.openConvertedPdfPreview(OfficeHomeChildActivity.this, fileSavePath, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                                    }
                                } else {
                                    // Presentations (ppt or pptx) are previewed with type 1 and
                                    // all other files with 0.
                                    int type = 0;
                                    if (mFile.getPath().toUpperCase().endsWith("ppt".toUpperCase()) || mFile.getPath().toUpperCase().endsWith("pptx".toUpperCase())) {
                                        type = 1;
                                    }

                                    if (machineType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(OfficeHomeChildActivity.this, fileSavePath, document.getFileIds(), 2, type, "WDDY", "文档打印");
                                    } else {
                                        DevInfo devInfo = PreferenceStore.getObjectAs(OfficeHomeChildActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter.openPreviewWithPpt(OfficeHomeChildActivity.this, fileSavePath, 0, type, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                                    }
                                }
                            }
                            // The screen closes after the callback even when the download returned
                            // an empty path and no preview opened.
                            disLoading();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (machineType == 3) {
                String startNativePreUrl = "";
                int lastIndex = mFile.getPath().lastIndexOf(".");
                String fileType = null;
                if (lastIndex > 0 && (lastIndex + 1) < mFile.getPath().length()) {
                    fileType = mFile.getPath().substring(lastIndex + 1);
                }
                if ("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)) {
                    // Excel files go to the A4 Excel print screen with the server page count and
                    // URL; an empty extension is passed as "xls".
                    A4ExcelPrintActivity.launch(this, 1, TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName(), TextUtils.isEmpty(fileType) ? "xls" : fileType, startNativePreUrl, document.getTotalPage(), document.getUrl(), "a4_click_document_print", true, true);
                } else {
                    A4PrintPreviewActivity.launch(this, 62,
                            true, 2
                            , TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName()
                            , fileType, startNativePreUrl, document.getTotalPage(), document.getUrl(), "A4_document_printing_print", "A4_文档打印_打印", true);
                }
            } else {//其余机器
                // All other machine types open the box print settings with the server page count,
                // URL and file ids.
                BoxPrintSettingActivity.launch(this,
                        "线上文档打印", document.getTotalPage(), 210, 1, document.getFileIds()
                        , document.getUrl(), "hz_click_online-document_print", "首页-线上文档打印-打印");
            }
            // A file that came in from another app closes this screen once it has been routed; the
            // flag is then reset, so the next import starts clean.
            if (isFromAction) {
                finish();
            }
            isFromAction = false;
        } else {
            showToast("请求失败");
        }
        // Loading is dismissed on both the success and the failure path.
        disLoading();
    }

    // 按文件扩展名返回文档类型编号
    private int getFileTypeNo(String fileName) {
        // Matches the suffix case-insensitively. Example: "Report.DOCX" gives 210, "a.xlsx" 211,
        // "b.pptx" 212, "c.pdf" 213, "d.txt" 214.
        if (fileName.toUpperCase().endsWith("doc".toUpperCase()) || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (fileName.toUpperCase().endsWith("xls".toUpperCase()) || fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase()) || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
           return 212;
        }  else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())){
           return 213;
        }else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        // Any other suffix gives -1, and that value is still sent as the file type number.
        return -1;
    }

    /**
     * Runs the delayed import message on the main thread; it holds the activity weakly and skips
     * the message once the activity has been collected.
     */
    public class ActivityHandler extends Handler {

        public WeakReference<Activity> activityRef;// 持有Activity的弱引用

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {// 如果activity不为空则进行消息处理，否则不处理
                // Only what == 1, the queued incoming URI, is handled.
                switch (msg.what) {
                    case 1:
                        try {
                            Uri uri = (Uri) msg.obj;
                            if (uri != null) {
                                try {
                                    // A URI with no resolvable display name goes to
                                    // OfficeReNameActivity with the saved action and type, and no
                                    // upload starts here.
                                    if (TextUtils.isEmpty(FileUtils3.resolveDisplayName(OfficeHomeChildActivity.this, uri))) {
                                        OfficeReNameActivity.launch(OfficeHomeChildActivity.this, mAction, mImporType, uri);
                                    } else {
                                        mUploadPath = "";
                                        // When saveUriWithMime returns true, the upload path is
                                        // built under the app's external files directory. The
                                        // subfolder is chosen from text found in the URI string,
                                        // and an empty URI string keeps "talralio/documents/". When
                                        // it returns false, the path is resolved from the URI
                                        // directly.
                                        if (FileUtils3.saveUriWithMime(OfficeHomeChildActivity.this, uri, mImporType)) {
                                            String path = uri.getPath();
                                            String uriString = uri.toString();
                                            String subFolder = "talralio/documents/";
                                            if (!TextUtils.isEmpty(uriString)) {
                                                if (uriString.contains("com.tencent.mobileqq")) {
                                                    subFolder = "talralio/documents/mobileqq/";
                                                } else if (uriString.contains("com.tencent.mm")) {
                                                    subFolder = "talralio/documents/wechat/";
                                                } else if (uriString.contains("DingTalk")) {
                                                    subFolder = "talralio/documents/dingTalk/";
                                                } else {
                                                    subFolder = "talralio/documents/other/";
                                                }
                                            }
                                            File externalFilesDir = OfficeHomeChildActivity.this.getExternalFilesDir(subFolder);
                                            // The file name comes from the URI's display name, not
                                            // its path. resolveChildPath keeps only its last
                                            // segment inside the chosen folder.
                                            path = FileUtils3.resolveDisplayName(OfficeHomeChildActivity.this, uri);
                                            // If resolveChildPath throws an IOException, the
                                            // generic catch below swallows it and uploadFile is
                                            // not called.
                                            mUploadPath = resolveChildPath(externalFilesDir, path);
                                            Runnable runnable = new Runnable() {
                                                public void run() {
                                                    // One second later the source button is shown and
                                                    // the list is told to refresh, which gives the saved
                                                    // copy time to appear.
                                                    OfficeHomeChildActivity.this.setAllEmptyVisibility(false);
                                                    EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_REFRESH"));
                                                }
                                            };
                                            ThreadUtils.postDelayed(runnable, 1000L);
                                        } else {
                                            // When the URI was not saved through saveUriWithMime,
                                            // the path is resolved from the URI itself.
                                            mUploadPath = UriPathResolver.resolvePath(OfficeHomeChildActivity.this, uri);
                                        }
                                        uploadFile(mUploadPath);
                                    }
                                } catch (SecurityException e) {
                                    // A SecurityException while reading the URI tells the user to
                                    // import the file through a browser instead.
                                    showToast("无权限读取该文件，请尝试通过浏览器导入");
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Keeps only the last name segment and checks that its canonical path stays under baseDir.
     * Example: "x/report.pdf" becomes baseDir/report.pdf, while ".." resolves outside baseDir and
     * throws IOException.
     */
    private static String resolveChildPath(File baseDir, String name) throws IOException {
        File target = new File(baseDir, new File(name).getName());
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target.getPath();
    }

    /**
     * The path is stored under KEY_NAME_DOCUMENT_PATH for every machine type, but only types 8 and
     * 2 with a non-empty path go on to preview or upload.
     */
    private void uploadFile(String uploadPath) {
        mUploadPath = "";
        PreferenceStore.putString2(OfficeHomeChildActivity.this, "KEY_NAME_DOCUMENT_PATH", uploadPath);
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            if (!TextUtils.isEmpty(uploadPath)) {
                //关闭相关页面
                ActivityStack.getInstance().finishActivity(OfficeReadActivity.class);
                ActivityStack.getInstance().finishActivity(TextHomeActivity.class);
                //上传文件
                mFile = new File(uploadPath);
                // Size limits: TXT files over 50 MB are rejected, and other files over 100 MB are
                // rejected, except PDFs. Example: a 60 MB TXT hits the first toast, and a 120 MB
                // PDF passes both checks.
                if (214 == getFileTypeNo(mFile.getName()) && mFile.length() > 50 * 1024 * 1024) {
                    showToast("导入文件太大了,单个TXT文件不能超过50M");
                } else if (213 != getFileTypeNo(mFile.getName()) && mFile.length() > 100 * 1024 * 1024) {
                    showToast("导入文件太大了,单个文件不能超过100M");
                } else {//校验绑定用户信息,检查缓存内是否有绑定账号
                    BindUserEntity bindUser = PreferenceStore.getObjectAs(OfficeHomeChildActivity.this, "boxUserInfo", BindUserEntity.class);// 绑定的账号
                    // With no bound user stored, a token is fetched first, and onGetTokenCallback
                    // carries on from there.
                    if (bindUser == null) {// 未绑定账号
                        showLoading(false);
                        YinJiYunApiClient engine = new YinJiYunApiClient(OfficeHomeChildActivity.this);
                        engine.fetchToken(this);
                    } else {//已绑定账号
                        int lastIndex = mFile.getPath().lastIndexOf(".");
                        String fileType = null;
                        if (lastIndex > 0 && (lastIndex + 1) < mFile.getPath().length()) {
                            fileType = mFile.getPath().substring(lastIndex + 1);
                        }
                        // With a bound user, a PDF opens directly in the preview and the screen
                        // closes, without any upload.
                        if (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
                            if (machineType == 2) {
                                FlutterBoostRouter.openCloudBoxFilePreview(OfficeHomeChildActivity.this, mFile.getPath(), null,
                                        0, 0, "WDDY", "文档打印");
                            } else {
                                DevInfo devInfo = PreferenceStore.getObjectAs(OfficeHomeChildActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                FlutterBoostRouter.openFilePreview(OfficeHomeChildActivity.this, mFile.getPath(), 0,
                                        devInfo != null ? devInfo.getAddress() : "", "文档打印");
                            }
                            disLoading();
                            finish();
                        } else {
                            // Other types upload under the bound user. Spreadsheets are not
                            // landscape and presentations are rotated; onUploadDocCallback gets
                            // the result.
                            showLoading(false);
                            YinJiYunApiClient engine = new YinJiYunApiClient(OfficeHomeChildActivity.this);
                            UploadDocBean.DataBean bind = new UploadDocBean.DataBean();
                            bind.setUserId(bindUser.getEngi_uuid());
                            bind.setFileTypeNo(getFileTypeNo(uploadPath));
                            bind.setLandscape(!("xls".equalsIgnoreCase(fileType)) && !"xlsx".equalsIgnoreCase(fileType));
                            bind.setSource(1);
                            bind.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
                            engine.uploadDocument(mFile, bind, OfficeHomeChildActivity.this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PermissionRequester.getInstance().requestPermission(OfficeHomeChildActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isGranted) {
                if (isGranted) {
                    int m = AppHelper.getMachineType(OfficeHomeChildActivity.this);
                    boolean isHintWrongMachine = PreferenceStore.getBoolean(OfficeHomeChildActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // The type and action are replaced by those of the new intent before the
                    // checks, so the handler and the callbacks see this intent's values.
                    mImporType = intent.getType();
                    if (m == 6 && !"text/plain".equals(mImporType)) {
                        showToast("\u8be5\u529f\u80fd\u4ec5\u652f\u6301\u9519\u9898\u673a\u3001A4\u6253\u5370\u673a\u3001AI\u6253\u5370\u673a\u6216\u667a\u80fd\u4e91\u76d2\uff0c\u8bf7\u5207\u6362\u76f8\u5e94\u6a21\u5f0f");
                        return;
                    }
                    mAction = intent.getAction();
                    // Created here too, in case initData never got past its permission check.
                    if (mHandler == null) {
                        mHandler = new ActivityHandler(OfficeHomeChildActivity.this);
                    }
                    Uri uri = null;
                    if (Intent.ACTION_VIEW.equals(mAction)) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (m != 2 && m != 8 && (isHintWrongMachine || m != 3)) {
                                showToast("当前模式不支持该文件类型");
                            } else {
                                isFromAction = true;
                                uri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            uri = intent.getData();
                        }
                    } else if ("android.intent.action.CustomView".equals(intent.getAction())) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (m != 2 && m != 8 && (isHintWrongMachine || m != 3)) {
                                showToast("当前模式不支持该文件类型");
                            } else {
                                isFromAction = true;
                                uri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            uri = intent.getData();
                            if (uri == null) {
                                uri = intent.getParcelableExtra("textPath");
                            }
                        }
                    } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
                        if ((m == 2 || m == 8) || (m == 3 && !isHintWrongMachine)) {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType) || "application/vnd.ms-powerpoint".equals(mImporType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                isFromAction = true;
                                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        } else {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType)) {
                                isFromAction = true;
                                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        }
                    }
                    try {
                        // As in initData, only an accepted URI is queued, with the same one-second
                        // delay.
                        if (uri != null) {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = uri;
                            mHandler.sendMessageDelayed(message, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
