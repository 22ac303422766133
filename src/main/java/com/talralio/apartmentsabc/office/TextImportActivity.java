/*
 * Takes a file that another app opens or shares into this screen and, after the user taps a
 * button, copies it or resolves it to a local path and routes it onward. initData asks for a
 * permission, then reads the action, the MIME type and the Uri from the launching Intent into
 * fields. For some audio/x-mpeg launches it also queues the handling itself, without waiting for a
 * tap. onViewClick posts a delayed message carrying the Uri and a mode to MessageHandler, which
 * does the copying, size filtering and navigation. Mode 0 loads a file list on a
 * VocabularyCardLoadFileThread and opens the Flutter import page; mode 1 opens an office activity
 * or a Flutter preview, depending on the machine type.
 */
package com.talralio.apartmentsabc.office;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.VocabularyCardLoadFileThread;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.vocabularyCard.VocabularyCardFilesBean;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UriPathResolver;
import unnamed.UserManager;

/**
 * Screen state is filled once by initData and then read by the click handler and by
 * MessageHandler; nothing else here resets it.
 */
public class TextImportActivity extends BaseActivity {

    @BindView(R.id.tv_printer)
    TextView tvPrinter;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * MIME type from the launching Intent. It selects the text or audio branch, the size limit,
     * the audio folder and whether the print button shows.
     */
    private String mImporType;
    /**
     * Intent action, copied into the Intent that is forwarded to OfficeHomeActivity in the print
     * branch.
     */
    private String mAction;
    private boolean isFromAction;
    /**
     * Stays null unless initData accepts the action, type and machine combination; onViewClick
     * shows a toast instead of posting while it is null.
     */
    private Uri mUri;

    /**
     * Handles only messages whose what is 1. The Activity is reached through a WeakReference, and
     * the message is dropped once that reference has been cleared.
     */
    public class MessageHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public MessageHandler(Activity object) {
            activityRef = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(Message msgobj) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (msgobj.what == 1) {
                try {
                    Uri uri = (Uri) msgobj.obj;
                    int type = msgobj.arg1;
                    // A null Uri returns before the loading indicator is shown, so no disLoading
                    // call is needed on this path.
                    if (uri == null) return;

                    // Every later exit path calls disLoading, including the catch at the end of
                    // the method.
                    showLoading(false);
                    String displayName;
                    boolean isDocument4;
                    String filePath = "";
                    // arg1 is 0 when the message comes from the tv_enable button or from the
                    // automatic audio dispatch in initData, and 1 when it comes from the print
                    // button.
                    if (type == 0) {
                        // A true result takes the path of the local copy in an app folder; false
                        // falls back to asking UriPathResolver for a path to the original file.
                        isDocument4 = FileUtils3.saveUriWithMime(TextImportActivity.this, uri, mImporType);
                        if(isDocument4) {
                            String scheme = uri.getPath();
                            scheme = uri.toString();
                            // This is the default folder when the copy succeeded. The checks run
                            // in order and the first match wins. audio/x-mpeg always goes to
                            // talralio/audio/ whatever the source, then QQ, then WeChat. DingTalk
                            // keeps the default only if the Uri string contains "DingTalk" in that
                            // exact case. An empty Uri string falls back to talralio/documents/.
                            String subDir = "talralio/documents/dingTalk/";
                            if (!TextUtils.isEmpty(scheme)) {
                                if("audio/x-mpeg".equals(mImporType)) {
                                    subDir = "talralio/audio/";
                                } else if (scheme.contains("com.tencent.mobileqq")) {
                                    subDir = "talralio/documents/mobileqq/";
                                } else if (scheme.contains("com.tencent.mm")) {
                                    subDir = "talralio/documents/wechat/";
                                } else if (!scheme.contains("DingTalk")) {
                                    subDir = "talralio/documents/other/";
                                }
                            } else {
                                subDir = "talralio/documents/";
                            }
                            // getExternalFilesDir can return null when external storage is
                            // unavailable; childPath would then throw, and the outer catch hides
                            // the loading indicator.
                            File fileDirectory = getExternalFilesDir(subDir);
                            displayName = FileUtils3.resolveDisplayName(TextImportActivity.this, uri);
                            // A display name that climbs out of the folder, such as "../x", makes
                            // childPath return null, and the import stops here.
                            filePath = childPath(fileDirectory, displayName);
                            if (filePath == null) {
                                disLoading();
                                return;
                            }
                            Logger2.debug("1filePath = " + filePath);
                        } else {
                            filePath = UriPathResolver.resolvePath(TextImportActivity.this, uri);
                            Logger2.debug("2filePath = " + filePath);
                        }
                        // An empty path skips the size checks and the loading and goes to the
                        // disLoading call in the matching else branch.
                        if (!TextUtils.isEmpty(filePath)) {
                            if(!new File(filePath).exists()) {
                                disLoading();
                                return;
                            }
                            // Text files are capped at 20 MiB (20,971,520 bytes) and every other
                            // type at 10 MiB (10,485,760 bytes). For example, a 15 MiB text file
                            // passes, while a 15 MiB audio file is filtered with a toast.
                            if ("text/plain".equals(mImporType)) {
                                if(new File(filePath).length() > 20*1024*1024) {
                                    showToast("该功能仅支持TXT/MP3，请导入正确文件".isEmpty() ? "" : "文件大于20M，已被过滤");
                                    disLoading();
                                    return;
                                }
                            } else if(!"text/plain".equals(mImporType)) {
                                if(new File(filePath).length() > 10*1024*1024) {
                                    showToast("文件大于10M，已被过滤");
                                    disLoading();
                                    return;
                                }
                            }

                            // The path is copied into a final local so that the anonymous callback
                            // and the Runnable below can capture it.
                            final String filePathFinal = filePath;
                            if ("text/plain".equals(mImporType)) {
                                // 加载txt中的内容
                                if (mAudioThread != null && mAudioThread.isLoading()) {
                                    //取消之前的操作
                                    mAudioThread.cancel();
                                }
                                if (mTxtFileThread != null && mTxtFileThread.isLoading()) {
                                    //取消之前的操作
                                    mTxtFileThread.cancel();
                                }

                                // Invoked by the loader with the scanned files and a hook for
                                // clearing the list; the thread id passed to the loader below is
                                // 0.
                                VocabularyCardLoadFileThread.Callback listener = new VocabularyCardLoadFileThread.Callback() {
                                    @Override
                                    public void onQueryFileCallback(List<VocabularyCardFilesBean> filesList, VocabularyCardLoadFileThread.CleanCallback callback) {
                                        // If the Flutter container on top is already the import
                                        // page, it is finished first so that the page opened below
                                        // does not stack on top of it.
                                        FlutterViewContainer page = FlutterBoost.instance().getTopContainer();
                                        String urlPage = "";
                                        if (page != null) {
                                            urlPage = page.getUrl();
                                        }
                                        Logger2.debug("url = " + urlPage);
                                        if (!TextUtils.isEmpty(urlPage)) {
                                            if (urlPage.contains("beethovenFileImportPage")) {
                                                // 添加摧毁页面逻辑
                                                page.finishContainer(page.getUrlParams());
                                            }
                                        }
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() { //需等插件finish，所以放在延迟
                                                try {
                                                    VocabularyCardFilesBean filesBean = null;
                                                    // An entry is chosen only when its path equals the
                                                    // file path exactly. If none matches, "result" is
                                                    // sent as an empty string, and a null entry path
                                                    // throws into the catch.
                                                    for (VocabularyCardFilesBean fbean : filesList) {
                                                        if (fbean.getPath().equals(filePathFinal)) {
                                                            filesBean = fbean;
                                                            break;
                                                        }
                                                    }
                                                    // The base request parameters depend on the printer
                                                    // device type; "index" 0 marks a text import, while
                                                    // the audio callback sends 1.
                                                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(TextImportActivity.this, PrinterHelper.getInstance().getDeviceType(TextImportActivity.this));
                                                    params.put("index", 0);
                                                    params.put("bsn", UserManager.getInstance().getBsn());
                                                    if (filesBean != null) {
                                                        params.put("result", new Gson().toJson(filesBean));
                                                    } else {
                                                        params.put("result", "");
                                                    }
                                                    FlutterBoost.instance().open("beethovenFileImportPage", params);

                                                    // The list is cleared only after the import page has
                                                    // been opened with the serialized entry.
                                                    if (callback != null)
                                                        callback.onCleanList();
                                                    disLoading();
                                                    // This screen is closed together with the two
                                                    // screens that could have led to it, so a back press
                                                    // does not return to the import flow.
                                                    ActivityStack.getInstance().finishActivity(OfficeReadActivity.class);
                                                    ActivityStack.getInstance().finishActivity(TextHomeActivity.class);
                                                    ActivityStack.getInstance().finishActivity(TextImportActivity.class);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 100);
                                    }
                                };
                                // A new loader is stored in the field so that a later tap can
                                // cancel it; loader id 0 means text, and 261 uses 1 for audio.
                                mTxtFileThread = new VocabularyCardLoadFileThread(TextImportActivity.this, 0, listener);
                                mTxtFileThread.start();
                            } else { // 加载音频文件
                                if (mAudioThread != null && mAudioThread.isLoading()) {
                                    //取消之前的操作
                                    mAudioThread.cancel();
                                }
                                if (mTxtFileThread != null && mTxtFileThread.isLoading()) {
                                    //取消之前的操作
                                    mTxtFileThread.cancel();
                                }

                                // Same flow as the text callback above, except that "index" is 1,
                                // matching the audio loader.
                                VocabularyCardLoadFileThread.Callback listener = new VocabularyCardLoadFileThread.Callback() {
                                    @Override
                                    public void onQueryFileCallback(List<VocabularyCardFilesBean> filesList, VocabularyCardLoadFileThread.CleanCallback callback) {
                                        FlutterViewContainer page = FlutterBoost.instance().getTopContainer();
                                        String urlPage = "";
                                        if (page != null) {
                                            urlPage = page.getUrl();
                                        }
                                        Logger2.debug("url = " + urlPage);
                                        if (!TextUtils.isEmpty(urlPage)) {
                                            if (urlPage.contains("beethovenFileImportPage")) {
                                                // 添加摧毁页面逻辑
                                                page.finishContainer(page.getUrlParams());
                                            }
                                        }
                                        ThreadUtils.postDelayed(new Runnable() {
                                            @Override
                                            public void run() { //需等插件finish，所以放在延迟
                                                try {
                                                    VocabularyCardFilesBean filesBean = null;
                                                    for (VocabularyCardFilesBean fbean : filesList) {
                                                        if (fbean.getPath().equals(filePathFinal)) {
                                                            filesBean = fbean;
                                                            break;
                                                        }
                                                    }
                                                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(TextImportActivity.this, PrinterHelper.getInstance().getDeviceType(TextImportActivity.this));
                                                    params.put("index", 1);
                                                    params.put("bsn", UserManager.getInstance().getBsn());
                                                    if (filesBean != null) {
                                                        params.put("result", new Gson().toJson(filesBean));
                                                    } else {
                                                        params.put("result", "");
                                                    }
                                                    FlutterBoost.instance().open("beethovenFileImportPage", params);

                                                    if (callback != null)
                                                        callback.onCleanList();
                                                    disLoading();
                                                    ActivityStack.getInstance().finishActivity(OfficeReadActivity.class);
                                                    ActivityStack.getInstance().finishActivity(TextHomeActivity.class);
                                                    ActivityStack.getInstance().finishActivity(TextImportActivity.class);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 100);
                                    }
                                };

                                mAudioThread = new VocabularyCardLoadFileThread(TextImportActivity.this, 1, listener);
                                mAudioThread.start();
                            }
                        } else {
                            disLoading();
                        }
                        // Mode 0 returns here, so the screen-closing calls at the end of the try
                        // block do not run; the delayed Runnable closes the screens instead, after
                        // the page has opened.
                        return;
                    } else {
                        // Print branch: the name and the copy come from the mUri field, while the
                        // folder is picked from the message Uri. Both are the same object whenever
                        // the message was posted by this class.
                        String displayName2 = FileUtils3.resolveDisplayName(TextImportActivity.this, mUri);
                        isDocument4 = FileUtils3.saveUriToDocuments(TextImportActivity.this, mUri);
                        if (isDocument4) {
                            String scheme = uri.getPath();
                            scheme = uri.toString();
                            // Same folder rules as in the mode-0 branch, without the audio-only
                            // folder.
                            String subDir = "talralio/documents/dingTalk/";
                            if (!TextUtils.isEmpty(scheme)) {
                                if (scheme.contains("com.tencent.mobileqq")) {
                                    subDir = "talralio/documents/mobileqq/";
                                } else if (scheme.contains("com.tencent.mm")) {
                                    subDir = "talralio/documents/wechat/";
                                } else if (!scheme.contains("DingTalk")) {
                                    subDir = "talralio/documents/other/";
                                }
                            } else {
                                subDir = "talralio/documents/";
                            }
                            File fileDirectory = getExternalFilesDir(subDir);
                            filePath = childPath(fileDirectory, displayName2);
                            if (filePath == null) {
                                disLoading();
                                return;
                            }
                        } else {
                            filePath = UriPathResolver.resolvePath(TextImportActivity.this, mUri);
                        }
                        int machineType = AppHelper.getMachineType(TextImportActivity.this);
                        // Machine types 8 and 2 go to Flutter previews; every other type is
                        // forwarded to OfficeHomeActivity.
                        if (machineType != 8 && machineType != 2) {
                            Intent intent = new Intent();
                            intent.setClass(TextImportActivity.this, OfficeHomeActivity.class);
                            intent.setAction(mAction);
                            // For a view action, the custom action string replaces the original
                            // one and the Uri is passed as both data and the "textPath" extra. For
                            // a send action, the Uri goes in EXTRA_STREAM. Any other action is
                            // forwarded unchanged, with no Uri.
                            if (Intent.ACTION_VIEW.equals(mAction)) {
                                intent.setAction("android.intent.action.CustomView");
                                intent.putExtra("textPath", mUri);
                                intent.setData(mUri);
                            } else if (Intent.ACTION_SEND.equals(mAction)) {
                                intent.putExtra(Intent.EXTRA_STREAM, mUri);
                            }
                            // setFlags replaces the whole flag set with the read and write Uri
                            // grants.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.setType(mImporType);
                            // The receiver gets the display name, whether the copy succeeded, the
                            // resolved path (the copy or the original file) and a source marker of
                            // 1.
                            intent.putExtra("FILENAME", displayName2);
                            intent.putExtra("FILECOPYSTATUS", isDocument4);
                            intent.putExtra("FILEPATH", filePath);
                            intent.putExtra("FROMTYPE", 1);
                            disLoading();
                            startActivity(intent);
                        } else {
                            disLoading();
                            if (machineType == 2) {
                                // Type 2 stores the path under a preference key before it opens
                                // the cloud box preview.
                                PreferenceStore.putString2(TextImportActivity.this, "KEY_NAME_DOCUMENT_PATH", filePath);
                                FlutterBoostRouter.openCloudBoxFilePreview(TextImportActivity.this, filePath, null, 0, 0, "WDDY", "文档打印");
                            } else {
                                // Any other type here, which can only be 8, reads the saved device
                                // info; when none is stored, an empty address is passed to the
                                // preview.
                                DevInfo devInfo = PreferenceStore.getObjectAs(TextImportActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                FlutterBoostRouter.openFilePreview(TextImportActivity.this, filePath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                            }
                        }
                    }
                    // Reached only from the print branch, after it has started the next screen.
                    ActivityStack.getInstance().finishActivity(OfficeReadActivity.class);
                    ActivityStack.getInstance().finishActivity(TextHomeActivity.class);
                    ActivityStack.getInstance().finishActivity(TextImportActivity.class);
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the folder and name, and returns null when the canonical form of the result is not
     * inside the folder. For example, with the folder "/d" and the name "../x", the canonical path
     * is "/x", which does not start with "/d/", so the result is null. The name "a.txt" gives
     * "/d/a.txt". The separator at the end of the base stops a sibling folder such as "/dx" from
     * matching. The joined path itself, not its canonical form, is returned, and an IOException
     * propagates to the caller's catch.
     */
    private static String childPath(File dir, String name) throws IOException {
        String joined = dir.getPath() + "/" + name;
        String base = dir.getCanonicalPath() + File.separator;
        if (!new File(joined).getCanonicalPath().startsWith(base)) {
            return null;
        }
        return joined;
    }

    /**
     * Created lazily by initData or onViewClick, whichever needs it first.
     */
    private TextImportActivity.MessageHandler mHandler;

    /**
     * Only one loader of each kind is kept; each new import cancels whichever of the two is still
     * loading.
     */
    private VocabularyCardLoadFileThread mTxtFileThread, mAudioThread;

    @Override
    public int setLayoutId() {
        return R.layout.activity_text_import;
    }

    @Override
    public void initView() {
        // Fills the fields annotated with @BindView from the layout and attaches the @OnClick
        // handler.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Everything below runs only in the result callback. When the permission is denied, mUri
        // stays null, so a later tap only shows a toast.
        PermissionRequester.instance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean hasPermission) {
                if (hasPermission) {
                    Intent mIntent = getIntent();
                    int machineType = AppHelper.getMachineType(TextImportActivity.this);
                    // This flag matters only for machine type 3: with the flag set, that type
                    // takes the full branches below; otherwise it is limited to text.
                    boolean a4UpdateHint = PreferenceStore.getBoolean(TextImportActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                    // Types 4 and 1 stop here with a toast and leave mUri null.
                    if (machineType == 4 || machineType == 1) {
                        showToast("该功能仅支持错题机、A4打印机、AI打印机、智能云盒或背多分，请切换相应模式");
                        return;
                    }

                    mUri = null;
                    mAction = mIntent.getAction();
                    mImporType = mIntent.getType();
                    // The print button and the tip show only for text/plain, because audio cannot
                    // be printed, as onViewClick also enforces.
                    tvPrinter.setVisibility("text/plain".equals(mImporType) ? View.VISIBLE : View.GONE);
                    tvTip.setVisibility("text/plain".equals(mImporType) ? View.VISIBLE : View.GONE);

                    // A view action carries the file as the Intent data.
                    if (Intent.ACTION_VIEW.equals(mAction)) {
                        // The full branch excludes types 2 and 8, and excludes type 3 unless the
                        // flag is set. For example, type 3 with the flag false falls to the
                        // else-if below and accepts text only.
                        if (machineType != 2 && machineType != 8 && (a4UpdateHint || machineType != 3)) {
                            if ("text/plain".equals(mImporType)) { // 文本
                                isFromAction = true;
                                mUri = mIntent.getData();
                            } else {
                                // Audio does not wait for a tap: after one second it is handled as
                                // mode 0, the same as the tv_enable button.
                                if ("audio/x-mpeg".equals(mImporType)) {
                                    isFromAction = true;
                                    mUri = mIntent.getData();
                                    if(mHandler == null) mHandler = new TextImportActivity.MessageHandler(TextImportActivity.this);
                                    if (mUri != null) {
                                        try {
                                            Message message = mHandler.obtainMessage();
                                            message.what = 1;
                                            message.obj = mUri;
                                            message.arg1 = 0;
                                            mHandler.sendMessageDelayed(message, 1000L);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Any other type is rejected here with a toast, so mUri stays
                                    // null.
                                    showToast("该功能仅支持TXT/MP3，请导入正确文件");
                                }
                            }
                        } else if ("text/plain".equals(mImporType)) { // 文本
                            isFromAction = true;
                            mUri = mIntent.getData();
                        }
                    } else if (Intent.ACTION_SEND.equals(mAction)) {
                        if (machineType != 2 && machineType != 8 && (a4UpdateHint || machineType != 3)) {
                            // Among send actions, only machine type 6 accepts audio; it uses the
                            // same one-second automatic dispatch as the view branch.
                            if (machineType == 6) {
                                if ("text/plain".equals(mImporType)) {
                                    isFromAction = true;
                                    mUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                                } else if ("audio/x-mpeg".equals(mImporType)) {
                                    isFromAction = true;
                                    mUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                                    if(mHandler == null) mHandler = new TextImportActivity.MessageHandler(TextImportActivity.this);
                                    if (mUri != null) {
                                        try {
                                            Message message = mHandler.obtainMessage();
                                            message.what = 1;
                                            message.obj = mUri;
                                            message.arg1 = 0;
                                            mHandler.sendMessageDelayed(message, 1000L);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    showToast("该功能仅支持TXT/MP3，请导入正确文件");
                                }
                            } else {
                                // Other machines in the full branch accept only text from a send;
                                // any other type leaves mUri null without a toast.
                                if ("text/plain".equals(mImporType)) { // 文本
                                    isFromAction = true;
                                    mUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                                }
                            }
                        } else if ("text/plain".equals(mImporType)) { // 文本
                            isFromAction = true;
                            mUri = mIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tv_enable, R.id.tv_printer})
    public void onViewClick(View view) {
        // Taps that ClickUtils reports as too fast are ignored, so that duplicate messages are not
        // posted.
        if (ClickUtils.isFastClick(view)) return;
        //0 移动 1打印
        int type = -1;
        switch (view.getId()) {
            case R.id.tv_enable: // 移动
                type = 0;
                break;
            case R.id.tv_printer: // 打印
                // Audio cannot be printed; the type stays -1 and nothing is posted.
                if("audio/x-mpeg".equals(mImporType)) {
                    showToast("该功能仅支持非MP3文件，请导入正确文件");
                } else {
                    type = 1;
                }
                break;
            default:
                break;
        }
        // -1 also covers any view id that neither case handles.
        if (type == -1) return;
        if (mHandler == null)
            mHandler = new TextImportActivity.MessageHandler(this);
        if (mUri != null) {
            try {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = mUri;
                message.arg1 = type;
                // Each accepted tap posts its own message with a one-second delay; the handler
                // then copies the file and navigates according to arg1.
                mHandler.sendMessageDelayed(message, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("未获取到可打印内容");
        }
    }
}
