/*
 * Presents the user's documents as tabbed lists, one OfficeHomeFragment per document type, and
 * imports a single file handed in by another app so it can be previewed or printed. The header
 * controls (search, sort, manage, source filter) push their state into the fragments directly or
 * broadcast it on the EventBus, which this activity also receives to redraw its own header. An
 * incoming intent is checked against the MIME rules for the current machine type, and its Uri is
 * posted with a one-second delay to FileHandler. FileHandler turns the Uri into a local path, and
 * uploadFile size-checks it, asks for a password if the file is encrypted, then previews a PDF
 * directly or uploads it through YinJiYunApiClient. The upload results come back through the
 * IYinJiYunApi callbacks, which pick a preview or print screen by machine type. The import steps
 * share state in fields (mFile, mAction, mImporType and the mQFile values), each step reading what
 * the earlier one wrote.
 */
package com.talralio.apartmentsabc.office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.talralio.apartmentsabc.office.adapter.OfficeHomeAdapter;
import com.talralio.apartmentsabc.office.fragment.OfficeHomeFragment;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomDocFilterPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Logger2;
import unnamed.Popups;
import unnamed.UriPathResolver;
import unnamed.ActivityStack;
import unnamed.ViewUtils;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Implementing IYinJiYunApi lets this activity pass itself to YinJiYunApiClient, so requestToken,
 * uploadDoc and their failures return here as onGetTokenCallback, onUploadDocCallback and
 * onErrorCallback.
 */
public class OfficeHomeActivity extends MyActivity implements IYinJiYunApi {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_sourceType)
    TextView tvSourceType;
    @BindView(R.id.etv_search)
    EditText etvSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomNoScrollViewPager viewPager;
    @BindView(R.id.viewManager)
    View viewManager;
    @BindView(R.id.svAllEmpty)
    View svAllEmpty;
    @BindView(R.id.mIvSearch)
    ImageView mIvSearch;

    /**
     * Parallel to titles: index i holds the fragment shown under titles[i], and mCurrentPosition
     * indexes both lists.
     */
    private List<OfficeHomeFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private OfficeHomeAdapter adapter;
    /**
     * Whether the lists are in multi-select (manage) mode; kept in step with the
     * "EVENT_OFFICE_SELECT" events handled in onEvent.
     */
    private boolean isShowSelect;

    /**
     * The file being imported. Only uploadFile assigns it (for machine types 8 and 2), and
     * onDealItemClick, the upload callbacks and onActivityResult all dereference it, so they
     * depend on uploadFile having run first.
     */
    private File mFile;
    private ServerApi api;
    /**
     * mCurrentPosition is the selected tab. mQFileFromType comes from the "FROMTYPE" extra, and a
     * value of 1 makes FileHandler take the path given in the extras instead of the Uri.
     */
    private int mCurrentPosition, mQFileFromType;
    /**
     * From the "FILECOPYSTATUS" extra; when true, doFromMyActivityPathFileDeal schedules a list
     * refresh before uploading.
     */
    private boolean mQFileCopyStatus;
    /**
     * mAction and mImporType are the incoming intent's action and MIME type, kept so FileHandler
     * can forward them to OfficeReNameActivity later. mQFileName and mQFilePath come from the
     * "FILENAME" and "FILEPATH" extras.
     */
    private String mAction, mImporType, mQFileName, mQFilePath;
    /**
     * Created lazily on the first import and then reused by both initData and onNewIntent.
     */
    private FileHandler mHandler;
    /**
     * Also pushed into every fragment, and reflected in the tvSourceType label by the filter popup
     * callback.
     */
    private int mCurrentSourceType;//0、全部，1、微信，2QQ、3钉钉、4其他
    private CustomDocFilterPopup mDocFilterPopup;
    /**
     * Reset to empty by every uploadFile call; onActivityResult previews this path instead of
     * mFile only when it is non-empty.
     */
    private String mUploadPath;
    /**
     * Holds the password the user typed into the encrypted-document popup before onDealItemClick
     * continues.
     */
    private String mDocumentPsw;
    /**
     * Set when the current file arrived through an intent action; onUploadDocCallback then
     * finishes the activity after launching the next screen and clears the flag.
     */
    private boolean isFromAction;

    @Override
    public int setLayoutId() {
        return R.layout.activity_office_home;
    }

    /**
     * Runs before initData and initListener use its results: api is created here and dereferenced
     * by initListener and the help click.
     */
    @Override
    public void initView() {
        // Subscribes onEvent; paired with the unRegister in onDestroy.
        IEventBus.register(this);
        ButterKnife.bind(this);
        api = new ServerApi(this);
        // Starts as selected to match refreshView, which sets selected to the inverse of
        // isShowSelect, and isShowSelect starts false.
        tv_manage.setSelected(true);
    }

    /**
     * The type extra is read back in initData with default 0, and the values 0, 1 and 2 each set a
     * different title; any other value leaves the layout's title.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OfficeHomeActivity.class);
        intent.putExtra("office_show_qq_file", type);
        context.startActivity(intent);
    }

    /**
     * Everything, including building the tabs, waits on permission request code 2. If it is denied
     * the callback does nothing, and the pager and fragment lists stay empty.
     */
    @Override
    public void initData() {
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean value) {
                if (value) {
                    Intent intent = getIntent();
                    int type = intent.getIntExtra("office_show_qq_file", 0);
                    // m is the machine type that controls the tab set, the accepted MIME types and
                    // the routing after upload; is2Hint is a stored flag that narrows the rules
                    // for type 3.
                    int m = AppHelper.getMachineType(OfficeHomeActivity.this);
                    boolean is2Hint = PreferenceStore.getBoolean(OfficeHomeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    mQFileName = intent.getStringExtra("FILENAME");
                    mQFileCopyStatus = intent.getBooleanExtra("FILECOPYSTATUS", false);
                    mQFilePath = intent.getStringExtra("FILEPATH");
                    mQFileFromType = intent.getIntExtra("FROMTYPE", 0);
                    // Picks the tab set. For machine types 2 and 8, or type 3 with is2Hint false,
                    // six tabs are built; otherwise four. Example: m=3 with is2Hint=true gives
                    // four tabs. The first newInstance argument follows the paired title: 0 with
                    // the resource title, 1 word, 3 pdf, 2 excel, 5 ppt, 4 txt.
                    if (!(m == 2 || m == 8 || (m == 3 && !is2Hint))) {
                        titles.add(getString(2131886314));
                        fragments.add(OfficeHomeFragment.newInstance(0, type, mCurrentSourceType));
                        titles.add("word");
                        fragments.add(OfficeHomeFragment.newInstance(1, type, mCurrentSourceType));
                        titles.add("txt");
                        fragments.add(OfficeHomeFragment.newInstance(4, type, mCurrentSourceType));
                        titles.add("pdf");
                        fragments.add(OfficeHomeFragment.newInstance(3, type, mCurrentSourceType));
                    } else {
                        titles.add(getString(2131886314));
                        fragments.add(OfficeHomeFragment.newInstance(0, type, mCurrentSourceType));
                        titles.add("word");
                        fragments.add(OfficeHomeFragment.newInstance(1, type, mCurrentSourceType));
                        titles.add("pdf");
                        fragments.add(OfficeHomeFragment.newInstance(3, type, mCurrentSourceType));
                        titles.add("excel");
                        fragments.add(OfficeHomeFragment.newInstance(2, type, mCurrentSourceType));
                        titles.add("ppt");
                        fragments.add(OfficeHomeFragment.newInstance(5, type, mCurrentSourceType));
                        titles.add("txt");
                        fragments.add(OfficeHomeFragment.newInstance(4, type, mCurrentSourceType));
                    }

                    // Adds a trailing icon to the title only for machine types 0, 16 and 15, the
                    // same types for which tapping the title or the help icon loads the help page.
                    if (m == 0 || m == 16 || m == 15) {
                        ViewUtils.setTextDrawable(OfficeHomeActivity.this, (int) getResources().getDimension(R.dimen._5dp), R.drawable.icon_bottom, tv_title);
                    }

                    switch (type) {
                        case 0:
                            tv_title.setText(R.string.document_print);
                            break;
                        case 1:
                            tv_title.setText("QQ文件夹");
                            break;
                        case 2:
                            tv_title.setText("微信文件夹");
                            break;
                    }

                    // The adapter is created on the first pass; if one already exists it is
                    // refreshed with the current lists instead of being replaced.
                    if (adapter == null) {
                        adapter = new OfficeHomeAdapter(getSupportFragmentManager(), fragments, titles);
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.update(fragments, titles);
                    }
                    tabLayout.setupWithViewPager(viewPager);
                    // With the limit equal to the tab count, the pager keeps every page alive, so
                    // the loops that set the search name or source type on all fragments reach
                    // live instances.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            mCurrentPosition = position;
                            fragments.get(position).setShowSelect(isShowSelect);
                            fragments.get(position).setCurrentSourceType(mCurrentSourceType);
                            fragments.get(position).toLoadData();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                    mImporType = intent.getType();
                    // Machine type 6 accepts only text/plain imports. Any other type shows a toast
                    // and returns before a Uri is read or the handler is created, so nothing is
                    // imported.
                    if (m == 6 && !"text/plain".equals(mImporType)) {
                        showToast("该功能仅支持错题机、A4打印机、AI打印机或智能云盒，请切换相应模式");
                        return;
                    }

                    mAction = intent.getAction();
                    Uri fileUri = null;
                    // For VIEW intents, Excel and PowerPoint types pass only under the six-tab
                    // machine condition and otherwise only toast; every other type takes the
                    // intent's data Uri. fileUri can therefore stay null, and then nothing is
                    // posted.
                    if (Intent.ACTION_VIEW.equals(mAction)) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持excel格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            fileUri = intent.getData();
                        }
                    } else if ("android.intent.action.CustomView".equals(intent.getAction())) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持excel格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            fileUri = intent.getData();
                            if (fileUri == null) {
                                fileUri = intent.getParcelableExtra("textPath");
                            }
                        }
                    } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
                        if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType)) {
                                isFromAction = true;
                                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持ppt格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持ppt格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            } else if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持excel格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            }
                        } else {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType)
                                    || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)
                                    || "application/vnd.ms-powerpoint".equals(mImporType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                isFromAction = true;
                                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        }
                    }
                    if (mHandler == null) {
                        mHandler = new FileHandler(OfficeHomeActivity.this);
                    }
                    // The Uri travels as msg.obj with what = 1, the only code handleMessage acts
                    // on. It is delivered about a second later, and at that point the handler
                    // reads mQFileFromType, mAction and mImporType from the fields, not from the
                    // message.
                    if (fileUri != null) {
                        try {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = fileUri;
                            mHandler.sendMessageDelayed(message, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Uses api, so initView must already have run.
        api.reportFeature("word_print");
        if (AppHelper.getMachineType(this) == 0) {
            AnalyticsTracker.getInstance().onEvent(this, "wendangdayin", "工具-文档打印" + UserManager.getInstance().getUserTag());
        }
        // The IME action copies the keyword into every fragment, so other tabs search with it when
        // selected, and runs the search only on the current tab. Returning true consumes the
        // action.
        etvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v != null) {
                    String keyWord = v.getText().toString();
                    if (!fragments.isEmpty()) {
                        for (OfficeHomeFragment fragment : fragments) {
                            fragment.setmSearchName(keyWord);
                        }
                        try {
                            fragments.get(mCurrentPosition).doSearch(keyWord);
                        } catch (Exception e) {
                            Logger2.d(e.getMessage());
                        }
                    }
                }
                return true;
            }
        });

        // Runs the same search on every text change. There is no empty-list check here, so with no
        // fragments get throws, and the catch absorbs it.
        etvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = etvSearch.getText().toString();
                for (OfficeHomeFragment fragment : fragments) {
                    fragment.setmSearchName(keyWord);
                }
                try {
                    fragments.get(mCurrentPosition).doSearch(keyWord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AppHelper.hideKeyboard(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_help, R.id.tv_sort, R.id.tv_manage, R.id.tv_sourceType, R.id.tv_wechat, R.id.tv_qq, R.id.tv_isDangerous, R.id.mIvSearch})
    public void onCiewClick(View view) {
        // A fast repeat click is dropped before any case runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIvSearch:
                // Unlike the text watcher, this button strips every space before searching. For
                // example, "tax 2023" is searched as "tax2023".
                if (mCurrentPosition >= 0 && mCurrentPosition < fragments.size()) {
                    String keyword = etvSearch.getText().toString();
                    fragments.get(mCurrentPosition).doSearch(keyword.replaceAll(" ", ""));
                }
                break;
            case R.id.iv_back:
                // The first back press in select mode only leaves select mode. Posting the event
                // makes onEvent run refreshView, and a later press finishes the activity.
                if (isShowSelect) {
                    viewManager.setVisibility(View.GONE);
                    isShowSelect = false;
                    EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", isShowSelect));
                } else {
                    if (!isDestroyed()) {
                        AppHelper.hideKeyboard(this);
                        finish();
                    }
                }
                break;
            case R.id.iv_help:
            case R.id.tv_title:
                int machineType = AppHelper.getMachineType(this);
                // The help page loads only for machine types 0, 16 and 15. A null bean just
                // dismisses the loading indicator.
                if (machineType == 0 || machineType == 16 || machineType == 15) {
                    showLoading(false);
                    api.getOfficeHelpDoc(MyApplication.getInstance(), new OnGetOfficeHelpDocListener() {
                        @Override
                        public void onGetOfficeHelpDoc(OfficeHelpDoc bean) {
                            if (bean != null) {
                                Intent intent = new Intent(OfficeHomeActivity.this, BaseWebActivity.class);
                                intent.putExtra("activity_title", getResources().getString(R.string.document_print));
                                intent.putExtra("web_url", bean.getUri());
                                intent.putExtra("web_content", bean.getContent());
                                startActivity(intent);
                            }
                            disLoading();
                        }
                    });
                }
                break;
            case R.id.tv_sort:
                // Sorting is allowed only when the current tab has items. The selected state means
                // ascending, and the new state is broadcast in "EVENT_OFFICE_SORT" for the
                // fragments to apply.
                if (mCurrentPosition >= 0 && mCurrentPosition < fragments.size()) {
                    if (fragments.get(mCurrentPosition).getDataListSize() > 0) {
                        tvSort.setSelected(!tvSort.isSelected());
                        tvSort.setText(tvSort.isSelected() ? "时间升序" : "时间降序");
                        EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SORT", tvSort.isSelected()));
                    } else {
                        showToast("暂无数据可操作~");
                    }
                } else {
                    showToast("暂无数据可操作~");
                }
                break;
            case R.id.tv_manage:
                if (!fragments.isEmpty() && mCurrentPosition < fragments.size()) {
                    OfficeHomeFragment fragment = fragments.get(mCurrentPosition);
                    // When the label reads "取消" (already in select mode), toggling is allowed even
                    // on an empty list, so the user can always leave select mode. isShowSelect is
                    // flipped here, and onEvent assigns the same value back and redraws.
                    if ("取消".equals(tv_manage.getText().toString()) || fragment.getDataListSize() > 0) {
                        isShowSelect = !isShowSelect;
                        EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", isShowSelect));
                    } else {
                        showToast("暂无数据可操作~");
                    }
                }
                break;
            case R.id.tv_sourceType:
                // The popup is built once. On later opens setSelectorView syncs its highlighted
                // entry with mCurrentSourceType before show is called again.
                if (mDocFilterPopup == null) {
                    mDocFilterPopup = new CustomDocFilterPopup(this, new OnCustomItemClickListener<Integer>() {
                        @Override
                        public void onCustomItemClick(Integer item) {
                            mCurrentSourceType = item;
                            // Maps the chosen value to its label: 1 to 4 pick a specific source
                            // label, and anything else (including 0) shows the all-sources label.
                            tvSourceType.setText(item == 1 ? "来自微信" : (item == 2 ? "来自QQ" : (item == 3 ? "来自钉钉" : (item == 4 ? "来自其他应用" : "全部来源"))));
                            if (!fragments.isEmpty() && mCurrentPosition < fragments.size()) {
                                // Every fragment gets the new filter, but only the current one
                                // reloads; the others reload through onPageSelected.
                                for (int i = 0; i < fragments.size(); i++) {
                                    fragments.get(i).setCurrentSourceType(mCurrentSourceType);
                                }
                                OfficeHomeFragment fragment = fragments.get(mCurrentPosition);
                                fragment.setCurrentSourceType(mCurrentSourceType);
                                fragment.toLoadData();
                            }
                        }
                    });
                    new Popups.PopupBuilder(this)
                            .setViewMode(true)
                            .setShadowBackground(false)
                            .setPopupPosition(PopupPosition.Bottom)
                            .setAtView(tvSourceType)
                            .asCustom(mDocFilterPopup);
                } else {
                    mDocFilterPopup.setSelectorView(mCurrentSourceType, false);
                }
                mDocFilterPopup.show();
                break;
            case R.id.tv_wechat:
                // Shows import guides 0, 1 and 2, one for each button.
                AppHelper.showImportGuide(this, 0);
                break;
            case R.id.tv_qq:
                AppHelper.showImportGuide(this, 1);
                break;
            case R.id.tv_isDangerous:
                AppHelper.showImportGuide(this, 2);
                break;
        }
    }

    /**
     * Continues an import once a document user is known. Without a stored "boxUserInfo" it shows
     * loading and requests a token, and onGetTokenCallback picks the flow up from there. msgCode
     * is the machine type (8 or 2) passed in by uploadFile.
     */
    private void onDealItemClick(int msgCode, String path) {
        BindUserEntity userEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
        if (userEntity == null) {
            showLoading(false);
            new YinJiYunApiClient(this).requestToken(this);
        } else {
            String suffix = null;
            // The suffix is whatever follows the last dot of the full path, and the dot must not
            // be the first or last character. Example: "/docs/Report.PDF" gives "PDF";
            // "/docs/notes." gives null.
            int suffixIndex = mFile.getPath().lastIndexOf(".");
            if (suffixIndex > 0 && suffixIndex + 1 < mFile.getPath().length()) {
                suffix = mFile.getPath().substring(suffixIndex + 1);
            }
            // Any file that is not a PDF (case-insensitive) is uploaded for conversion. PDFs skip
            // the upload and open a preview of the local file straight away.
            if (TextUtils.isEmpty(suffix) || !"pdf".equalsIgnoreCase(suffix)) {
                showLoading(false);
                YinJiYunApiClient apiClient = new YinJiYunApiClient(this);
                UploadDocBean.DataBean data = new UploadDocBean.DataBean();
                data.setUserId(userEntity.getEngi_uuid());
                data.setFileTypeNo(getFileTypeNo(path));
                // Only xls and xlsx upload with landscape false, and only ppt and pptx set rotate.
                // Example: "plan.xlsx" gives landscape false, rotate false and file type 211.
                boolean isLandscape = !"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix);
                data.setLandscape(isLandscape);
                data.setSource(1);
                data.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
                apiClient.uploadDoc(mFile, data, this);
            } else {
                // Machine type 2 opens the cloud-box preview; the other caller, type 8, opens the
                // file preview with the stored device address, or "" when none is saved.
                if (msgCode == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(this, mFile.getPath(), null, 0, 0, "WDDY", "文档打印");
                } else {
                    DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openFilePreview(this, mFile.getPath(), 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                }
                disLoading();
                finish();
            }
        }
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        disLoading();
        // The suffix is recomputed from mFile, so mFile must already be set by uploadFile.
        int suffixIndex = mFile.getPath().lastIndexOf(".");
        String suffix = null;
        if (suffixIndex > 0 && suffixIndex + 1 < mFile.getPath().length()) {
            suffix = mFile.getPath().substring(suffixIndex + 1);
        }
        int msgCode = AppHelper.getMachineType(this);
        if (msgCode == 8 || msgCode == 2) {
            // Unlike onDealItemClick, this compares case-sensitively, so on machine types 8 and 2
            // "Report.PDF" does not match here and goes on to be uploaded.
            if ("pdf".equals(suffix)) {
                if (msgCode == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(this, mFile.getPath(), null, 0, 0, "WDDY", "文档打印");
                } else {
                    DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openFilePreview(this, mFile.getPath(), 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                }
                disLoading();
                finish();
                return;
            }
        } else if (msgCode == 3 && !TextUtils.isEmpty(suffix) && "pdf".equalsIgnoreCase(suffix)) {
            disLoading();
            A4PrintPreviewActivity.launch(this, 62, true, 2, TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName(), suffix, "", 1, mFile.getPath(), "A4_document_printing_print", "A4_文档打印_打印", true);
            return;
        }
        showLoading(false);
        BindUserEntity userEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
        YinJiYunApiClient apiClient = new YinJiYunApiClient(this);
        UploadDocBean.DataBean data = new UploadDocBean.DataBean();
        // Falls back to user id 0 when no user is stored. Only machine type 8 gets the spreadsheet
        // and slide layout flags; every other type uploads as landscape.
        data.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
        data.setFileTypeNo(getFileTypeNo(mFile.getPath()));
        data.setSource(1);
        if (msgCode == 8) {
            boolean isLandscape = !"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix);
            data.setLandscape(isLandscape);
            data.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
        } else {
            data.setLandscape(true);
        }
        apiClient.uploadDoc(mFile, data, this);
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity data) {
        // A null result only shows a failure toast.
        if (data != null) {
            // A non-empty stored document password means an encrypted file was unlocked, so the
            // success toast is shown first.
            if (!TextUtils.isEmpty(PreferenceStore.getString(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                showToast("密码正确，已解锁文档");
            }
            PrinterHelper.getInstance().saveDocumentRecord(this, data.getUrl(), TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName());
            int msgCode = AppHelper.getMachineType(this);
            if (msgCode == 8 || msgCode == 2) {
                DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                // Machine types 8 and 2 download the converted PDF as "_temp.pdf" and preview
                // that, not the original. Spreadsheets open in a separate preview mode after their
                // source file id is stored, and slides are flagged with isPpt = 1. The activity
                // finishes even when downloadPath is empty.
                DownloadUtils.downloadPdf(this, "_temp.pdf", data.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String downloadPath) {
                        try {
                            if (!TextUtils.isEmpty(downloadPath)) {
                                boolean isExcel = mFile.getName().toUpperCase().endsWith("xls".toUpperCase()) || mFile.getName().toUpperCase().endsWith("xlsx".toUpperCase());
                                if (!isExcel) {
                                    int isPpt = 0;
                                    if (mFile.getPath().toUpperCase().endsWith("ppt".toUpperCase()) || mFile.getPath().toUpperCase().endsWith("pptx".toUpperCase())) {
                                        isPpt = 1;
                                    }
                                    if (msgCode == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(OfficeHomeActivity.this, downloadPath, data.getFileIds(), 0, isPpt, "WDDY", "文档打印");
                                    } else {
                                        FlutterBoostRouter.openPreviewWithPpt(OfficeHomeActivity.this, downloadPath, 0, isPpt, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                                    }
                                } else {
                                    PreferenceStore.put(OfficeHomeActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", data.getSourceFileId());
                                    if (msgCode == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(OfficeHomeActivity.this, downloadPath, data.getFileIds(), 2, 0, "WDDY", "文档打印");
                                    } else {
                                        FlutterBoostRouter.openConvertedPdfPreview(OfficeHomeActivity.this, downloadPath, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                                    }
                                }
                            }
                            disLoading();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (msgCode == 3) {
                String suffix = null;
                int suffixIndex = mFile.getPath().lastIndexOf(".");
                if (suffixIndex > 0 && suffixIndex + 1 < mFile.getPath().length()) {
                    suffix = mFile.getPath().substring(suffixIndex + 1);
                }
                // On machine type 3, spreadsheets go to the Excel print screen and everything else
                // to the A4 preview, both using the remote URL and the page count returned by the
                // server.
                if ("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix)) {
                    A4ExcelPrintActivity.launch(this, 1, (TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName()), TextUtils.isEmpty(suffix) ? "xls" : suffix, "", data.getTotalPage(), data.getUrl(), "a4_click_document_print", true, true);
                } else {
                    A4PrintPreviewActivity.launch(this, 62, true, 2, TextUtils.isEmpty(mFile.getName()) ? "线上文档打印" : mFile.getName(), suffix, "", data.getTotalPage(), data.getUrl(), "A4_document_printing_print", "A4_文档打印_打印", true);
                }
            } else {
                // Every other machine type goes straight to the box print settings with the
                // uploaded file ids.
                BoxPrintSettingActivity.launch(this, "线上文档打印", data.getTotalPage(), 210, 1, data.getFileIds(), data.getUrl(), "hz_click_online-document_print", "首页-线上文档打印-打印");
            }
            // An intent-driven import closes this screen once the next one is launched; the flag
            // is then cleared so the next import starts fresh.
            if (isFromAction) {
                finish();
            }
            isFromAction = false;
        } else {
            showToast("请求失败");
        }
        disLoading();
    }

    @Override
    public void onErrorCallback(String msg) {
        // Falls back to a generic conversion-failure message when the server sends none.
        showToast(TextUtils.isEmpty(msg) ? "文件转换失败" : msg);
        disLoading();
    }

    /**
     * Runs the delayed import step for a Uri posted by initData or onNewIntent.
     */
    public class FileHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public FileHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Drops the message if the weakly held activity has already been collected.
            if (activity == null) return;
            int type = msg.what;
            if (type == 1) {
                try {
                    Uri mFileUri = (Uri) msg.obj;
                    if (mFileUri != null) {
                        try {
                            // For FROMTYPE 1 the Uri is used only as a fallback for renaming; the
                            // extras supply the path.
                            if (mQFileFromType == 1) {
                                doFromMyActivityPathFileDeal(mFileUri);
                            } else {
                                // With no display name available, the file goes to the rename
                                // screen instead of being uploaded.
                                if (TextUtils.isEmpty(((FileUtils3.getFileName(OfficeHomeActivity.this, mFileUri))))) {
                                    OfficeReNameActivity.launch(OfficeHomeActivity.this, mAction, mImporType, mFileUri);
                                } else {
                                    String filePath = "";
                                    // When the copy into app storage succeeds, the upload path is
                                    // built here from a subfolder of the app's external files
                                    // directory and the display name. A Uri string matching one of
                                    // three app markers selects that app's subfolder, and any
                                    // other Uri selects "other". The lists are refreshed about a
                                    // second later.
                                    if (FileUtils3.copyToAppStorage(OfficeHomeActivity.this, mFileUri, mImporType)) {
                                        String url = mFileUri.toString();
                                        String file2AppPath = "talralio/documents/";
                                        if (!TextUtils.isEmpty(url)) {
                                            if (url.contains("com.tencent.mobileqq")) {
                                                file2AppPath = "talralio/documents/mobileqq/";
                                            } else if (url.contains("com.tencent.mm")) {
                                                file2AppPath = "talralio/documents/wechat/";
                                            } else if (url.contains("DingTalk")) {
                                                file2AppPath = "talralio/documents/dingTalk/";
                                            } else {
                                                file2AppPath = "talralio/documents/other/";
                                            }
                                        }
                                        File appFile = getExternalFilesDir(file2AppPath);
                                        String fileName = FileUtils3.getFileName(OfficeHomeActivity.this, mFileUri);
                                        filePath = appFile.getPath() + "/" + fileName;
                                        ThreadUtils.runOnUiDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setAllEmptyVisibility(false);
                                                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_REFRESH"));
                                            }
                                        }, 1000);
                                    } else {
                                        // If the copy fails, the Uri is resolved to a path
                                        // directly instead.
                                        filePath = UriPathResolver.getPath(OfficeHomeActivity.this, mFileUri);
                                    }
                                    uploadFile(filePath);
                                }
                            }
                        } catch (SecurityException e) {
                            showToast("无权限读取该文件，请尝试通过浏览器导入");
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppHelper.hideKeyboard(this);
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean value) {
                if (value) {
                    int m = AppHelper.getMachineType(OfficeHomeActivity.this);
                    boolean is2Hint = PreferenceStore.getBoolean(OfficeHomeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    mImporType = intent.getType();
                    mQFileName = intent.getStringExtra("FILENAME");
                    mQFileCopyStatus = intent.getBooleanExtra("FILECOPYSTATUS", false);
                    mQFilePath = intent.getStringExtra("FILEPATH");
                    mQFileFromType = intent.getIntExtra("FROMTYPE", 0);
                    if (m == 6 && !"text/plain".equals(mImporType)) {
                        showToast("该功能仅支持错题机、A4打印机、AI打印机或智能云盒，请切换相应模式");
                        return;
                    }
                    mAction = intent.getAction();
                    Uri fileUri = null;
                    if (Intent.ACTION_VIEW.equals(mAction)) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持excel格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            fileUri = intent.getData();
                        }
                    } else if ("android.intent.action.CustomView".equals(intent.getAction())) {
                        if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持excel格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                            if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                showToast("不支持ppt格式文档打印");
                            } else {
                                isFromAction = true;
                                fileUri = intent.getData();
                            }
                        } else {
                            isFromAction = true;
                            fileUri = intent.getData();
                            if (fileUri == null) {
                                fileUri = intent.getParcelableExtra("textPath");
                            }
                        }
                    } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
                        if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType)) {
                                isFromAction = true;
                                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持ppt格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            } else if ("application/vnd.ms-powerpoint".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持ppt格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            } else if ("application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)) {
                                if (!(m == 2 || m == 8 || (!is2Hint && m == 3))) {
                                    showToast("不支持excel格式文档打印");
                                } else {
                                    isFromAction = true;
                                    fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            }
                        } else {
                            if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType)
                                    || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType)
                                    || "application/vnd.ms-powerpoint".equals(mImporType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)) {
                                isFromAction = true;
                                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                            }
                        }
                    }
                    if (mHandler == null) {
                        mHandler = new FileHandler(OfficeHomeActivity.this);
                    }
                    if (fileUri != null) {
                        try {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = fileUri;
                            mHandler.sendMessageDelayed(message, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Accepts the extras' file name only if it ends with one of the listed extensions (checked
     * case-sensitively), and then uploads mQFilePath rather than the Uri. For example, "a.zip"
     * passes, but getFileTypeNo returns -1 for it, so it uploads under the 100 MB limit with type
     * -1. Any other name goes to the rename screen.
     */
    private void doFromMyActivityPathFileDeal(Uri uri) {
        if (!TextUtils.isEmpty(mQFileName) && (mQFileName.endsWith(".doc") || mQFileName.endsWith(".docx") || mQFileName.endsWith(".pdf") || mQFileName.endsWith(".txt") || mQFileName.endsWith(".ppt") || mQFileName.endsWith(".pptx") || mQFileName.endsWith(".xls") || mQFileName.endsWith(".xlsx") || mQFileName.endsWith(".zip") || mQFileName.endsWith(".rar") || mQFileName.endsWith(".7z") || mQFileName.endsWith(".tar") || mQFileName.endsWith(".gz"))) {
            if (mQFileCopyStatus) {
                ThreadUtils.runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAllEmptyVisibility(false);
                        EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_REFRESH"));
                    }
                }, 1000);
            }
            uploadFile(mQFilePath);
        } else {
            OfficeReNameActivity.launch(this, mAction, mImporType, uri);
        }
    }

    /**
     * Only machine types 8 and 2 with a non-empty path continue; for all others the path is stored
     * in preferences and nothing else happens. mUploadPath is cleared first so onActivityResult
     * falls back to mFile.
     */
    private void uploadFile(String path) {
        mUploadPath = "";
        PreferenceStore.putString(this, "KEY_NAME_DOCUMENT_PATH", path);
        int msgCode = AppHelper.getMachineType(this);
        if (msgCode == 8 || msgCode == 2) {
            if (!TextUtils.isEmpty(path)) {
                // The read and text activities are closed before this import takes over.
                ActivityStack.getInstance().finishActivity(OfficeReadActivity.class);
                ActivityStack.getInstance().finishActivity(TextHomeActivity.class);
                mFile = new File(path);
                // TXT 不超过 50M，其他非 PDF 文件不超过 100M
                if (214 == getFileTypeNo(mFile.getName()) && mFile.length() > 52428800L) {
                    showToast("导入文件太大了,单个TXT文件不能超过50M");
                } else if ((213 != getFileTypeNo(mFile.getName())) && mFile.length() > 104857600L) {
                    showToast("导入文件太大了,单个文件不能超过100M");
                } else {
                    // For an encrypted file the password popup cannot be dismissed by back or
                    // outside taps, and processing continues only from its callback.
                    if (DocumentPasswordChecker.getInstance().isEncrypted(path)) {
                        CustomDocumentPswPopup customDocumentPswPopup = new CustomDocumentPswPopup(this, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String psw) {
                                mDocumentPsw = psw;
                                onDealItemClick(msgCode, path);
                            }
                        });
                        new Popups.PopupBuilder(this).setDismissOnBackPressed(false).setDismissOnTouchOutside(false).asCustom(customDocumentPswPopup).show();
                    } else {
                        onDealItemClick(msgCode, path);
                    }
                }
            }
        }
    }

    /**
     * Matches on the name's ending, case-insensitively, with no dot required. Example:
     * "Report.DOCX" gives 210. Order: doc/docx 210, xls/xlsx 211, ppt/pptx 212, pdf 213, txt 214,
     * else -1.
     */
    private int getFileTypeNo(String name) {
        if (name.toUpperCase().endsWith("doc".toUpperCase()) || name.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (name.toUpperCase().endsWith("xls".toUpperCase()) || name.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (name.toUpperCase().endsWith("ppt".toUpperCase()) || name.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (name.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (name.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * Delivered on the main thread. Only the select-mode event is handled here; the sort and
     * refresh events posted by this class are for the fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity.getId().equals("EVENT_OFFICE_SELECT")) {
            isShowSelect = (Boolean) entity.getData();
            refreshView(isShowSelect);
        }
    }

    /**
     * Leaving select mode restores the "管理" label and gives the search box focus with the cursor
     * at the end. Entering it shows "取消", removes focus and hides the keyboard.
     */
    private void refreshView(boolean isShowSelect) {
        if (!isShowSelect) {
            tv_manage.setText("管理");
            tv_manage.setTextColor(getResources().getColor(R.color.theme_blue));
            etvSearch.setFocusable(true);
            etvSearch.setFocusableInTouchMode(true);
            etvSearch.requestFocus();
            if (!TextUtils.isEmpty(etvSearch.getText().toString())) {
                etvSearch.setSelection(etvSearch.getText().length());
            }
        } else {
            tv_manage.setText("取消");
            tv_manage.setTextColor(getResources().getColor(R.color.color_365CFC));
            etvSearch.clearFocus();
            etvSearch.setFocusable(false);
            etvSearch.setFocusableInTouchMode(false);
            //隐藏软键盘
            PrinterHelper.getInstance().hideSoftInput(this, etvSearch);
        }
        viewManager.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        // Paging is locked while items are being selected.
        viewPager.setNoScroll(isShowSelect);
        tv_manage.setSelected(!isShowSelect);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event reaches a view that is being torn down.
        IEventBus.unRegister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 on machine types 8 and 2 opens a preview, and
        // then the activity finishes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            int msgCode = AppHelper.getMachineType(this);
            if (msgCode == 8 || msgCode == 2) {
                if (!TextUtils.isEmpty(mUploadPath)) {
                    if (msgCode == 2) {
                        FlutterBoostRouter.openCloudBoxFilePreview(this, mUploadPath, null, 0, 0, "WDDY", "文档打印");
                    } else {
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(this, mUploadPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                    }
                } else {
                    // Without mUploadPath the local mFile is previewed: spreadsheets in the
                    // converted mode, everything else with isPpt set for ppt or pptx paths.
                    if (mFile.getPath().toUpperCase().endsWith("xls".toUpperCase()) || mFile.getPath().toUpperCase().endsWith("xlsx".toUpperCase())) {
                        if (msgCode == 2) {
                            FlutterBoostRouter.openCloudBoxFilePreview(this, mFile.getPath(), null, 2, 0, "WDDY", "文档打印");
                        } else {
                            DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            FlutterBoostRouter.openConvertedPdfPreview(this, mFile.getPath(), devInfo != null ? devInfo.getAddress() : "", "文档打印");
                        }
                    } else {
                        int isPpt = 0;
                        if (mFile.getPath().toUpperCase().endsWith("ppt".toUpperCase()) || mFile.getPath().toUpperCase().endsWith("pptx".toUpperCase())) {
                            isPpt = 1;
                        }
                        if (msgCode == 2) {
                            FlutterBoostRouter.openCloudBoxFilePreview(this, mFile.getPath(), null, 0, isPpt, "WDDY", "文档打印");
                        } else {
                            DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            FlutterBoostRouter.openPreviewWithPpt(this, mFile.getPath(), 0, isPpt, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                        }
                    }
                }
                disLoading();
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in select mode posts the exit event and consumes the key; onEvent then clears
        // isShowSelect and restores the header.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowSelect) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_SELECT", false));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void setAllEmptyVisibility(boolean visibility) {
        // The source chip can be hidden only on the first tab with the all-sources filter and
        // visibility true. The import paths pass false, which always shows it.
        if (mCurrentPosition == 0 && mCurrentSourceType == 0) {
            tvSourceType.setVisibility(visibility ? View.GONE : View.VISIBLE);
        } else {
            tvSourceType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * SEND needs a non-null MIME type and copies its single stream; SEND_MULTIPLE copies each Uri
     * in turn. Any exception is only logged.
     */
    private void handleReceivedFile(Intent intent) {
        try {
            String action = intent.getAction();
            String type = intent.getType();
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    copyFileToAppPrivateStorage(uri);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null && !uris.isEmpty()) {
                    for (Uri uri : uris) {
                        copyFileToAppPrivateStorage(uri);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyFileToAppPrivateStorage(Uri uri) {
        try {
            // 1. 获取文件名
            String fileName = getFileNameFromUri(uri);
            // 2. 目标路径（应用私有目录，无需权限）
            File baseDir = getExternalFilesDir(null);
            // The destination is the display name under the app's external files root. Names that
            // resolve outside it, for example "../x.pdf", are refused with a toast.
            File destFile = new File(baseDir, fileName);
            if (!isInsideDir(baseDir, destFile)) {
                showToast("接收文件失败");
                return;
            }
            // 3. 打开输入流
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // 4. 复制文件到自己目录
            FileOutputStream outputStream = new FileOutputStream(destFile);
            // Copies in 8 KB chunks until read returns 0 or -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            outputStream.close();
            showToast("已接收: " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("接收文件失败");
        }
    }

    /**
     * Compares canonical paths so that "." and ".." segments are resolved first. A separator is
     * appended to the directory, so "/files2/a" is not accepted for "/files", and the directory
     * itself is never inside. Any error counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 辅助方法：从Uri提取文件名
    private String getFileNameFromUri(Uri uri) {
        // Falls back to "unknown" when the name can't be found. A null scheme throws inside the
        // try, is caught and logged, and the default is returned.
        String fileName = "unknown";
        try {
            // For content Uris the provider's display-name column is used when present; for file
            // Uris it is the last path segment.
            if (uri.getScheme().equals("content")) {
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex != -1) {
                            fileName = cursor.getString(nameIndex);
                        }
                    }
                }
            } else if (uri.getScheme().equals("file")) {
                fileName = new File(uri.getPath()).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }
}
