/*
 * Extracts a chosen zip, rar, 7z, tar or gz archive into a private temp folder on a worker thread,
 * lists the printable files found there, and passes the picked file on to a print or preview
 * screen. onCreate empties the folder and calls onUnCompressor, which picks an extractor by the
 * name's ending. A successful extraction ends in setAdapterList, which fills the adapter from a
 * LoadFileThread; failures post UI updates that show the password panel or a button to pick
 * another archive, and a typed password re-enters onUnCompressor. The bottom button checks sizes
 * and document passwords, then onDealItemClick and onDealFile route by machine type, and uploads
 * continue in the IYinJiYunApi callbacks.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PhotoPrintingActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.hp.SelectZipFileAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.LoadFileThread;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.zip4j.exception.ZipException;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import net.sf.sevenzipjbinding.simple.ISimpleInArchive;
import net.sf.sevenzipjbinding.simple.ISimpleInArchiveItem;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.UnsupportedZipFeatureException;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.json.JSONArray;

import unnamed.ArchiveFileScanner;
import unnamed.ArchiveNameResolver;
import unnamed.ArchiveStreamReader;
import unnamed.AnalyticsTracker;
import unnamed.DocumentPasswordChecker;
import unnamed.EventTracker;
import unnamed.FileOps;
import unnamed.ImageFileHelper;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.StreamCopier;
import unnamed.StreamWriter;
import unnamed.TarStreamReader;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import org.apache.commons.compress.compressors.gzip.GzipParameters;
import unnamed.ZipFileReader;
import unnamed.ClickUtils;

/**
 * Implementing IYinJiYunApi lets the activity pass itself to fetchToken and uploadDocument, so the
 * print flow started in onDealFile resumes in onGetTokenCallback, onUploadDocCallback or
 * onErrorCallback, all of which read the file kept in mFile.
 */
public class SelectZipFileActivity extends BaseActivity implements IYinJiYunApi {

    /**
     * Serves as both the print button and the button that closes the screen so another archive can
     * be picked. onViewClick tells the two apart only by its text together with its selected
     * state, so every branch that sets the "重新选择压缩包" text also sets selected to true and alpha to
     * 1.
     */
    @BindView(R.id.tvBottom)
    TextView mTvBottom;
    @BindView(R.id.etPsw)
    EditText mEtPsw;
    @BindView(R.id.imgShowPeymtPsw)
    ImageView mImgShowPsw;
    @BindView(R.id.llZipFiles)
    LinearLayout mLlZipFiles;
    /**
     * Password panel; it and mLlZipFiles are switched as a pair, one VISIBLE while the other is
     * GONE, in every UI branch of the extractors and in the tvUnzip click.
     */
    @BindView(R.id.llZipPsw)
    LinearLayout mLlZipPsw;
    @BindView(R.id.tvFileName)
    TextView mTvFileName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.tvUnzip)
    TextView mTvUnzip;
    /**
     * Shown in place of mTvBottom by onResume when the VIP lookup for the listed machine types
     * reports neither VIP flag set to 1.
     */
    @BindView(R.id.lvUpgradeSVip)
    LinearLayout lvUpgradeSVip;

    /**
     * The file chosen for printing, set at the start of onDealFile; onGetTokenCallback and
     * onUploadDocCallback read its path and name, so they depend on onDealFile having run first.
     */
    private File mFile;
    private String mFilePath;
    /**
     * Last path segment of the archive path; its ending picks the extractor in onUnCompressor and
     * the leixing value logged after a successful listing.
     */
    private String mFileName;
    /**
     * Extraction folder under the app's external files directory. onCreate wipes and recreates it,
     * and every extractor writes there, so files from an earlier archive do not appear in a new
     * listing.
     */
    private File mTargetFile;
    private SelectZipFileAdapter mAdapter;
    /**
     * Replaced on each setAdapterList call, so only the newest scan thread is referenced; earlier
     * threads still run and deliver their own callbacks.
     */
    private LoadFileThread loadFileThread;
    private ServerApi mApi;
    /**
     * Holds the password typed into the document password popup; it is stored before
     * onDealItemClick continues with the encrypted document.
     */
    private String mDocumentPsw;
    /**
     * Analytics label chosen once in onCreate from the machine type and the wrong-machine hint
     * flag; every extraction success or failure event in this class is sent under it.
     */
    private String mEventLabel;
    /**
     * Cleared by unGzFile once its extraction has completed.
     */
    private boolean mGzFailed;
    /**
     * onActivityResult acts only when both this request code and RESULT_OK come back; any other
     * result is ignored.
     */
    private static final int READ_REQUEST_CODE = 10001;
    private Unbinder mUnbinder;

    /**
     * The archive path travels as the "filePath" extra; onCreate reads it back and falls back to
     * an empty path when the extra is missing or empty.
     */
    public static void launch(Context context, String filePath) {
        Intent intent = new Intent(context, SelectZipFileActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    /**
     * Raises the loading indicator; the extraction and listing branches end it with disLoading.
     */
    @Override
    public void initData() {
        showLoading(true);
    }

    @Override
    public void initListener() {
    }

    /**
     * onCreate uses mTvFileName right after super.onCreate, so the view binding done here must
     * already be in place by then.
     */
    @Override
    public void initView() {
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new SelectZipFileAdapter(null);
        // The adapter reports the selected position, or -1 when nothing is selected. For -1 the
        // bottom button drops to 30% alpha and loses its selected state, which makes a tap on "打印"
        // close the screen instead of printing; any real position restores full alpha and selects
        // it.
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(Integer data) {
                mTvBottom.setAlpha(data == -1 ? .3f : 1f);
                mTvBottom.setSelected(data != -1);
            }
        });
        // The empty view appears when the scan finds no matching files, and the header-with-empty
        // setting lets it show alongside any header.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_file, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(mAdapter);

        // mApi is used by onResume for the VIP lookup, so it has to exist before the first
        // onResume.
        mApi = new ServerApi(this);
    }

    /**
     * The temp folder is emptied before extraction starts, so nothing left by an earlier archive
     * can reach the listing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTargetFile = getExternalFilesDir("talralio/temp/documents/");
        try {
            // A failed delete is only logged; mkdir then recreates the folder if it was removed,
            // and the extractors write into whatever remains.
            FileOps.deleteDirectory(mTargetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTargetFile.mkdir();
        // getStringExtra returns null when the extra is absent; the empty fallback keeps new File
        // and the endsWith checks from throwing, and with an empty name no extractor branch in
        // onUnCompressor matches.
        mFilePath = TextUtils.isEmpty(getIntent().getStringExtra("filePath")) ? "" : getIntent().getStringExtra("filePath");
        // 取出文件名
        mFileName = new File(mFilePath).getName();
        mTvFileName.setText(mFileName);
        Logger2.d("filePath = " + mFilePath + "，" + "targetFile = " + mTargetFile);

        int type = AppHelper.getMachineType(this);
        boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Example: type 3 with the hint flag set picks the first label, type 3 without it the
        // second, and any other machine type the third.
        mEventLabel = type == 3 ? (isWrongMachineTip ? "A4_压缩包打印_解压_小纸宽" : "A4_压缩包打印_解压") : "错题机_压缩包打印_解压";

        // The first attempt uses an empty password; an encrypted archive then brings up the
        // password panel, and the tvUnzip click retries with the typed text.
        onUnCompressor("");
    }

    /**
     * Runs extraction off the main thread via ThreadUtils; results return either through
     * runOnUiThread in the extractors or through LoadFileThread's callbacks. Endings are tested in
     * order, so "a.tar.gz" reaches the .gz branch and "a.zip" goes to unZip.
     */
    private void onUnCompressor(final String psw) {
        showLoading(false);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mFileName.endsWith(".zip")) {
                        unZip(mFilePath, mTargetFile.getPath(), psw);
                    } else if (mFileName.endsWith(".rar")) {
                        unRar(mFilePath, mTargetFile.getPath(), psw);
                    } else if (mFileName.endsWith(".7z")) {
                        un7z(mFilePath, mTargetFile.getPath(), psw);
                    } else if (mFileName.endsWith(".tar")) {
                        // A .tar name goes through the same seven-zip path as .7z; openInArchive
                        // is given a null format there, so the archive type is detected from the
                        // file content.
                        un7z(mFilePath, mTargetFile.getPath(), psw);
                    } else if (mFileName.endsWith(".gz")) {
                        // This covers "x.gz", "x.tar.gz" and "x.zip.gz"; unGzFile tells them apart
                        // by the inner marker. unGzFile catches its own errors, so the listing
                        // after it runs only when mGzFailed was cleared by a completed extraction.
                        mGzFailed = true;
                        unGzFile(mFileName, mFilePath, mTargetFile);
                        if (!mGzFailed) {
                            setAdapterList(mTargetFile);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions that escape an extractor or setAdapterList land here; the UI
                    // falls back to the file list with the bottom button set to close the screen
                    // so another archive can be chosen.
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted runnables can run after the screen has closed or been
                            // unbound, so every UI runnable in this class first returns on a
                            // finishing or destroyed activity and on null views.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                                return;
                            }

                            mLlZipPsw.setVisibility(View.GONE);
                            mLlZipFiles.setVisibility(View.VISIBLE);
                            mTvBottom.setVisibility(View.VISIBLE);
                            // The "重新选择压缩包" text with selected=true makes the next bottom-button
                            // tap call finish(), since only the "打印" text with selected=true
                            // prints.
                            mTvBottom.setText("重新选择压缩包");
                            mTvBottom.setAlpha(1f);
                            mTvBottom.setSelected(true);
                            disLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Extracts with ZipFileReader, flattens the result with traverseFolder and lists it.
     * ZipExceptions are sorted by message text: an encryption or wrong-password message shows the
     * password panel, a CRC error does too and adds a toast when a password was given, and any
     * other zip error keeps the panel with a generic toast when a password was given.
     */
    private void unZip(String path, String outPutPath, String zipPassword) {
        ZipFileReader zipFile = null;
        try {
            zipFile = new ZipFileReader(path);
            // Entry names are decoded as UTF-8 before extraction.
            zipFile.setFileNameCharset(StandardCharsets.UTF_8.toString());

            Logger2.d("zipFile = " + zipFile.getFile());
            if (zipFile.isValidZipFile()) {
                File targetFile = new File(outPutPath);
                if (targetFile.isDirectory() && !targetFile.exists()) {
                    targetFile.mkdir();
                }
                // The password is set only for an encrypted archive and only when it is not blank;
                // otherwise extractAll runs without one, and a resulting ZipException is sorted by
                // its message below.
                if (zipFile.isEncrypted() && StringUtils.isNotBlank(zipPassword)) {
                    zipFile.setPassword(zipPassword);
                }
                zipFile.extractAll(outPutPath);
                // Both arguments are the extraction root, so files nested at any depth are moved
                // up into the root before setAdapterList scans it.
                traverseFolder(targetFile, targetFile);
                setAdapterList(targetFile);
            } else {
                // An invalid archive logs a failure with both trackers, shows a corruption toast
                // and switches the bottom button to close the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("jieguo", "解压失败");
                        AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("leixing", "zip");
                        params2.put("jieguo", "解压失败");
                        EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                        disLoading();
                        showToast("压缩文件不合法,可能被损坏.");
                        if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.GONE);
                        mLlZipFiles.setVisibility(View.VISIBLE);

                        mTvBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("重新选择压缩包");
                        mTvBottom.setAlpha(1f);
                        mTvBottom.setSelected(true);
                    }
                });
            }
        } catch (ZipException e) {
            // The branches compare library message text, so any other wording from the zip library
            // falls through to the final else branch.
            e.printStackTrace();
            String exMessage = e.getMessage();
            if (TextUtils.isEmpty(exMessage)) {
                exMessage = "";
            }
            // Encrypted archive and no usable password: loading stops and the password panel
            // replaces the file list.
            if (exMessage.contains("Unsupported feature encryption used in entry")) {
                // 加密的压缩包，显示密码输入界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        mLlZipPsw.setVisibility(View.VISIBLE);
                        mLlZipFiles.setVisibility(View.GONE);
                    }
                });
            } else if (exMessage.contains("Wrong password!")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.VISIBLE);
                        mLlZipFiles.setVisibility(View.GONE);
                        disLoading();
                    }
                });
            } else if (exMessage.contains("invalid CRC for file")) {
                // A CRC mismatch is treated like a wrong password: the panel is shown, and the
                // wrong-password toast appears only when a non-blank password was tried.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.VISIBLE);
                        mLlZipFiles.setVisibility(View.GONE);
                        disLoading();
                        if (StringUtils.isNotBlank(zipPassword)) {
                            showToast("密码有误，请重新输入");
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.VISIBLE);
                        mLlZipFiles.setVisibility(View.GONE);
                        disLoading();
                        if (StringUtils.isNotBlank(zipPassword)) {
                            showToast("解压失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Non-zip exceptions, such as a failure opening the file, log a failure and offer a
            // new archive instead of asking for a password.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("jieguo", "解压失败");
                    AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("leixing", "zip");
                    params2.put("jieguo", "解压失败");
                    EventTracker.getInstance().onEventWithParams(mEventLabel, params2);
                    disLoading();

                    if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                        return;
                    }

                    mLlZipPsw.setVisibility(View.GONE);
                    mLlZipFiles.setVisibility(View.VISIBLE);
                    mTvBottom.setVisibility(View.VISIBLE);
                    mTvBottom.setText("重新选择压缩包");
                    mTvBottom.setAlpha(1f);
                    mTvBottom.setSelected(true);
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 遍历文件夹，不处理文件夹，只留下需要的文件
     */
    private void traverseFolder(File file, File targetFile) {
        // Walks the extracted tree depth first and moves each file whose name ends with an
        // accepted extension into targetFile, so the listing sees one flat folder; other files and
        // all folders stay where they are. Files with the same name in different folders are given
        // the same target path.
        try {
            File[] children = file.listFiles();
            // listFiles returns null for a non-directory or an I/O error, which ends this level
            // without moving anything.
            if (null == children) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    traverseFolder(child, targetFile);
                } else {
                    // Machine type and hint flag are read again for each file; types 2 and 8, and
                    // type 3 without the hint flag, accept the wider list that adds xls, xlsx, ppt
                    // and pptx.
                    int type = AppHelper.getMachineType(this);
                    boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (type == 2 || type == 8 || (type == 3 && !isWrongMachineTip)) {
                        // Endings are compared in lower case and in all upper case only, with no
                        // dot required: "Report.Pdf" matches neither form, while a name such as
                        // "mypdf" matches "pdf".
                        if (child.getName().endsWith("doc") || child.getName().endsWith("docx") ||
                                child.getName().endsWith("xls") || child.getName().endsWith("xlsx") ||
                                child.getName().endsWith("pdf") || child.getName().endsWith("ppt") ||
                                child.getName().endsWith("pptx") || child.getName().endsWith("txt") ||
                                child.getName().endsWith("png") || child.getName().endsWith("jpg") ||
                                child.getName().endsWith("jpeg") ||
                                child.getName().endsWith("doc".toUpperCase()) || child.getName().endsWith("docx".toUpperCase()) ||
                                child.getName().endsWith("xls".toUpperCase()) || child.getName().endsWith("xlsx".toUpperCase()) ||
                                child.getName().endsWith("pdf".toUpperCase()) || child.getName().endsWith("ppt".toUpperCase()) ||
                                child.getName().endsWith("pptx".toUpperCase()) || child.getName().endsWith("txt".toUpperCase()) ||
                                child.getName().endsWith("png".toUpperCase()) || child.getName().endsWith("jpg".toUpperCase()) ||
                                child.getName().endsWith("jpeg".toUpperCase())) {
                            // The move result is only logged, so a failed move does not stop the
                            // walk.
                            boolean b = FileUtils2.moveFile(child, new File(targetFile.getPath() + File.separator + child.getName()));
                            Logger2.d("moveFileStatus = " + b);
                        }
                    } else {
                        if (child.getName().endsWith("doc") || child.getName().endsWith("docx") ||
                                child.getName().endsWith("pdf") ||
                                child.getName().endsWith("txt") ||
                                child.getName().endsWith("png") || child.getName().endsWith("jpg") ||
                                child.getName().endsWith("jpeg") || child.getName().endsWith("doc".toUpperCase()) ||
                                child.getName().endsWith("docx".toUpperCase()) ||
                                child.getName().endsWith("pdf".toUpperCase()) ||
                                child.getName().endsWith("txt".toUpperCase()) ||
                                child.getName().endsWith("png".toUpperCase()) || child.getName().endsWith("jpg".toUpperCase()) ||
                                child.getName().endsWith("jpeg".toUpperCase())) {
                            boolean b = FileUtils2.moveFile(child, new File(targetFile.getPath() + File.separator + child.getName()));
                            Logger2.d("moveFileStatus = " + b);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An error stops only the level where it occurs; files already moved stay in the root.
            e.printStackTrace();
        }
    }

    /**
     * Opens the archive through seven-zip with format detection and writes each non-folder item
     * into outPutPath under its last path segment only. Each item extracted with an OK result
     * calls setAdapterList; the first item with any other result shows an error UI and ends the
     * loop with break.
     */
    private void unRar(String path, String outPutPath, String passWord) {
        IInArchive archive = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            // A blank password opens without one; a protected archive then fails with a
            // SevenZipException whose message is sorted in the catch block below.
            if (StringUtils.isNotBlank(passWord)) {
                archive = SevenZip.openInArchive(null, new RandomAccessFileInStream(raf), passWord);
            } else {
                archive = SevenZip.openInArchive(null, new RandomAccessFileInStream(raf));
            }
            // item 元素的个数就代表在压缩包中文件或文件夹的个数
            ISimpleInArchive simpleInArchive = archive.getSimpleInterface();
            for (final ISimpleInArchiveItem item : simpleInArchive.getArchiveItems()) {
                // One-element arrays let the anonymous write callback update the hash and the byte
                // count, because locals captured by an inner class must be effectively final.
                final int[] hash = new int[]{0};
                if (!item.isFolder()) {
                    // archiveItem不是文件夹时
                    ExtractOperationResult result;

                    final long[] sizeArray = new long[1];
                    String path2 = item.getPath();
                    Logger2.d("rar....path：" + path2);
                    // Only the last path segment is kept: "docs/a/b.pdf" gives "b.pdf". With no
                    // slash, lastIndexOf is -1 and adding 1 gives 0, the whole name; with a single
                    // leading slash at index 0 the slash stays, as in "/b.pdf".
                    final File firstFile = new File(outPutPath + File.separator + path2.substring(path2.lastIndexOf("/") == 0 ? 0 : (path2.lastIndexOf("/") + 1)));
                    File parentFile = firstFile.getParentFile();
                    // The parent is outPutPath after flattening; mkdirs recreates it if missing,
                    // and if it still cannot be made the item is skipped without a result.
                    if (parentFile.exists() || parentFile.mkdirs()) {
                        firstFile.delete();
                        if (StringUtils.isNotBlank(passWord)) {
                            result = item.extractSlow(new ISequentialOutStream() {
                                @Override
                                public int write(byte[] bs) throws SevenZipException {
                                    try {
                                        // The file is opened in append mode because extractSlow
                                        // hands an item over in several chunks, each through its
                                        // own write call. A file left by an earlier attempt is
                                        // deleted first, so the first chunk lands in a fresh file.
                                        StreamWriter.write(bs, new FileOutputStream(firstFile, true));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The running hash and byte count feed only the success log
                                    // line, printed as a hex hash and a size.
                                    hash[0] ^= Arrays.hashCode(bs); // Consume data
                                    sizeArray[0] += bs.length;
                                    return bs.length; // Return amount of proceeded data
                                }
                            }, passWord);//解压密码
                        } else {
                            result = item.extractSlow(new ISequentialOutStream() {
                                @Override
                                public int write(byte[] bs) throws SevenZipException {
                                    try {
                                        StreamWriter.write(bs, new FileOutputStream(firstFile, true));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    hash[0] ^= Arrays.hashCode(bs); // Consume data
                                    sizeArray[0] += bs.length;
                                    return bs.length; // Return amount of proceeded data
                                }
                            });//解压没有密码的
                        }
                        if (result == ExtractOperationResult.OK) {
                            Logger2.d("解压rar成功...." + String.format("%9X | %10s | %s", //
                                    hash[0], sizeArray[0], path2));
                            Logger2.d("解压rar成功....存放目录：" + outPutPath);
                            // Each successful item starts a new listing scan, so an archive of
                            // five files starts five LoadFileThreads, each of which replaces the
                            // adapter list when it reports.
                            setAdapterList(new File(outPutPath));
                        } else {
                            // WRONG_PASSWORD on an item shows the password panel; the
                            // wrong-password toast appears only when a password had been typed.
                            if (result == ExtractOperationResult.WRONG_PASSWORD) {
                                Logger2.d("解压rar失败:密码错误");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        if (mLlZipPsw == null || mLlZipFiles == null) {
                                            return;
                                        }

                                        disLoading();
                                        mLlZipPsw.setVisibility(View.VISIBLE);
                                        mLlZipFiles.setVisibility(View.GONE);
                                        if (StringUtils.isNotBlank(passWord)) {
                                            showToast("密码有误，请重新输入");
                                        }
                                    }
                                });
                            } else {
                                // Any other non-OK result logs a failure, hides the password panel
                                // and switches the bottom button to close the screen.
                                Logger2.d("解压rar成功：密码错误或者其他错误...." + result);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }

                                        Map<String, Object> params = new HashMap<>();
                                        params.put("jieguo", "解压失败");
                                        AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                                        Map<String, Object> params2 = new HashMap<>();
                                        params2.put("leixing", "rar");
                                        params2.put("jieguo", "解压失败");
                                        EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                                        disLoading();

                                        if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                                            return;
                                        }

                                        mLlZipPsw.setVisibility(View.GONE);
                                        mLlZipFiles.setVisibility(View.VISIBLE);

                                        mTvBottom.setVisibility(View.VISIBLE);
                                        mTvBottom.setText("重新选择压缩包");
                                        mTvBottom.setAlpha(1f);
                                        mTvBottom.setSelected(true);
                                        if (StringUtils.isNotBlank(passWord)) {
                                            showToast("解压失败");
                                        }
                                    }
                                });
                            }
                            // Any non-OK item ends the loop, so items after it are not extracted.
                            break;
                        }
                    }
                }
            }
        } catch (final SevenZipException e) {
            // The message checks below decide the UI: the no-password message only reveals the
            // panel, the registered-codecs message also toasts when a password was given, and
            // anything else toasts a generic failure in the same case.
            e.printStackTrace();
            String sexMsg = e.getMessage();
            if (TextUtils.isEmpty(sexMsg)) {
                sexMsg = "";
            }
            if (sexMsg.contains("No password was provided for opening protected archive")) {
                // 没有输入密码的
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        // The panel is switched only when it is hidden, so a retry that fails
                        // again leaves the already visible panel and typed text as they are.
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            disLoading();
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (sexMsg.contains("Archive file can't be opened with any of the registered codecs")) {
                // 密码错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotBlank(passWord)) {
                            showToast("密码有误，请重新输入");
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotBlank(passWord)) {
                            showToast("解压失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("jieguo", "解压失败");
                    AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("leixing", "rar");
                    params2.put("jieguo", "解压失败");
                    EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                    disLoading();

                    if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                        return;
                    }

                    mLlZipPsw.setVisibility(View.GONE);
                    mLlZipFiles.setVisibility(View.VISIBLE);

                    mTvBottom.setVisibility(View.VISIBLE);
                    mTvBottom.setText("重新选择压缩包");
                    mTvBottom.setAlpha(1f);
                    mTvBottom.setSelected(true);
                    if (StringUtils.isNotBlank(passWord)) {
                        showToast("解压失败");
                    }
                }
            });
            e.printStackTrace();
        } finally {
            try {
                // Runs after every path: loading stops, then the archive is closed before the
                // RandomAccessFile it reads from.
                disLoading();
                if (null != archive) {
                    archive.close();
                }
                if (null != raf) {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks an extension list by machine type, counts matches with ArchiveFileScanner to choose
     * the button text, and starts a LoadFileThread whose two callbacks fill the adapter. Both
     * callbacks run the same steps: show the list, set "打印" or "重新选择压缩包" from fileList, stop
     * loading and log success with both trackers.
     */
    private void setAdapterList(File dir) {
        int type = AppHelper.getMachineType(this);
        boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        String[] filterArray;
        // Uses the same machine-type rule and extensions as traverseFolder, so the files moved
        // into the root are the kinds this scan looks for.
        if ((type == 2 || type == 8 || (type == 3 && !isWrongMachineTip))) {
            filterArray = new String[]{"doc", "docx", "xls", "xlsx", "pdf", "ppt", "pptx", "txt", "png", "jpg", "jpeg"};
        } else {
            filterArray = new String[]{"doc", "docx", "pdf", "txt",
                    "png", "jpg", "jpeg"};
        }
        // fileList is built here on the calling thread and captured by both callbacks; it only
        // decides the button text, while the displayed rows come from LoadFileThread.
        List<File> fileList = ArchiveFileScanner.listFiles(dir, filterArray);
        loadFileThread = new LoadFileThread(this, filterArray,
                5, 5, false, new LoadFileThread.Callback() {
            @Override
            public void onResult(List<FileBean> fileNewsList) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null || mAdapter == null) {
                    return;
                }

                mLlZipPsw.setVisibility(View.GONE);
                mLlZipFiles.setVisibility(View.VISIBLE);
                mAdapter.setList(fileNewsList);
                mTvBottom.setVisibility(View.VISIBLE);

                // An empty result, such as an archive holding only unsupported files, sets
                // "重新选择压缩包" with selected=true so a tap closes the screen; otherwise only the text
                // changes, and the adapter's selection callback sets the selected state.
                if (fileList == null || fileList.size() == 0) {
                    mTvBottom.setAlpha(1f);
                    mTvBottom.setSelected(true);
                    mTvBottom.setText("重新选择压缩包");
                } else {
                    mTvBottom.setText("打印");
                }
                disLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("jieguo", "解压成功");
                AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                Map<String, Object> params2 = new HashMap<>();
                // Example: "a.tar.gz" matches none of the first four endings and is logged as gz,
                // while "a.tar" is logged as tar.
                params2.put("leixing", mFileName.endsWith(".zip") ? "zip" : (mFileName.endsWith(".rar") ? "rar" : (mFileName.endsWith(".7z") ? "7z" : (mFileName.endsWith(".tar") ? "tar" : "gz"))));
                params2.put("jieguo", "解压成功");
                EventTracker.getInstance().onEventWithParams(mEventLabel, params2);
            }

            // Second result path of LoadFileThread; it repeats onResult's steps so either kind of
            // result leaves the same UI and events.
            @Override
            public void onQDocumentResult(List<FileBean> fileNewsList) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null || mAdapter == null) {
                    return;
                }

                mLlZipPsw.setVisibility(View.GONE);
                mLlZipFiles.setVisibility(View.VISIBLE);

                mAdapter.setList(fileNewsList);
                mTvBottom.setVisibility(View.VISIBLE);

                if (fileList == null || fileList.size() == 0) {
                    mTvBottom.setAlpha(1f);
                    mTvBottom.setSelected(true);
                    mTvBottom.setText("重新选择压缩包");
                } else {
                    mTvBottom.setText("打印");
                }
                disLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("jieguo", "解压成功");
                AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                Map<String, Object> params2 = new HashMap<>();
                params2.put("leixing", mFileName.endsWith(".zip") ? "zip" : (mFileName.endsWith(".rar") ? "rar" : (mFileName.endsWith(".7z") ? "7z" : (mFileName.endsWith(".tar") ? "tar" : "gz"))));
                params2.put("jieguo", "解压成功");
                EventTracker.getInstance().onEventWithParams(mEventLabel, params2);
            }
        });
        loadFileThread.start();
    }

    /**
     * Same flow as unRar for .7z and .tar names, except the output folder is not created here, the
     * target file is rebuilt inside every write call, and the password, blank or not, is always
     * passed to extractSlow.
     */
    private void un7z(String path, String outPutPath, String passWord) {
        IInArchive archive = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            if (StringUtils.isNotBlank(passWord)) {
                archive = SevenZip.openInArchive(null, new RandomAccessFileInStream(raf), passWord);
            } else {
                archive = SevenZip.openInArchive(null, new RandomAccessFileInStream(raf));
            }
            ISimpleInArchive simpleInArchive = archive.getSimpleInterface();
            for (final ISimpleInArchiveItem item : simpleInArchive.getArchiveItems()) {
                final int[] hash = new int[]{0};
                if (!item.isFolder()) {
                    ExtractOperationResult result;
                    final long[] sizeArray = new long[1];
                    // A file left by an earlier attempt is removed so the appended chunks start from empty.
                    String itemPath = item.getPath();
                    new File(outPutPath + File.separator + itemPath.substring(itemPath.lastIndexOf("/") == 0 ? 0 : itemPath.lastIndexOf("/") + 1)).delete();
                    result = item.extractSlow(new ISequentialOutStream() {
                        @Override
                        public int write(byte[] bs) throws SevenZipException {
                            try {
                                // The target is recomputed on every chunk with the same
                                // last-segment rule as unRar: "a/b.txt" becomes outPutPath/b.txt,
                                // and each chunk is appended to it.
                                String path2 = item.getPath();
                                Logger2.d("rar....path：" + path2);
                                File file = new File(outPutPath + File.separator + path2.substring(path2.lastIndexOf("/") == 0 ? 0 : path2.lastIndexOf("/") + 1));
                                StreamWriter.write(bs, new FileOutputStream(file, true));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hash[0] ^= Arrays.hashCode(bs); // Consume data
                            sizeArray[0] += bs.length;
                            return bs.length; // Return amount of proceeded data
                        }
                    }, passWord);//解压密码
                    if (result == ExtractOperationResult.OK) {
                        Logger2.d("解压成功...." + String.format("%9X | %10s | %s", //
                                hash[0], sizeArray[0], item.getPath()));
                        // As in unRar, each item with an OK result starts its own listing scan.
                        setAdapterList(new File(outPutPath));
                    } else {
                        if (result == ExtractOperationResult.WRONG_PASSWORD) {
                            Logger2.d("解压失败....密码错误");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    if (mLlZipPsw == null || mLlZipFiles == null) {
                                        return;
                                    }
                                    disLoading();
                                    mLlZipPsw.setVisibility(View.VISIBLE);
                                    mLlZipFiles.setVisibility(View.GONE);
                                    if (StringUtils.isNotBlank(passWord)) {
                                        showToast("密码有误，请重新输入");
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }

                                    Map<String, Object> params = new HashMap<>();
                                    params.put("jieguo", "解压失败");
                                    AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                                    Map<String, Object> params2 = new HashMap<>();
                                    params2.put("leixing", "7z");
                                    params2.put("jieguo", "解压失败");
                                    EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                                    disLoading();

                                    if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                                        return;
                                    }

                                    // This branch keeps the password panel visible while also
                                    // setting the bottom button to close the screen, unlike
                                    // unRar's matching branch, which shows the file list.
                                    mLlZipPsw.setVisibility(View.VISIBLE);
                                    mLlZipFiles.setVisibility(View.GONE);
                                    mTvBottom.setVisibility(View.VISIBLE);
                                    mTvBottom.setText("重新选择压缩包");
                                    mTvBottom.setAlpha(1f);
                                    mTvBottom.setSelected(true);
                                    if (StringUtils.isNotBlank(passWord)) {
                                        showToast("解压失败");
                                    }
                                }
                            });
                        }
                        break;
                    }
                }
            }
        } catch (final SevenZipException e) {
            e.printStackTrace();
            String sexMsg = e.getMessage();
            if (TextUtils.isEmpty(sexMsg)) {
                sexMsg = "";
            }
            if (sexMsg.contains("No password was provided for opening protected archive")) {
                // 没有输入密码的
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (sexMsg.contains("Archive file can't be opened with any of the registered codecs")) {
                // 密码错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotBlank(passWord)) {
                            showToast("密码有误，请重新输入");
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (mLlZipPsw == null || mLlZipFiles == null) {
                            return;
                        }
                        disLoading();
                        if (mLlZipPsw.getVisibility() != View.VISIBLE) {
                            mLlZipPsw.setVisibility(View.VISIBLE);
                            mLlZipFiles.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotBlank(passWord)) {
                            showToast("解压失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    Map<String, Object> params = new HashMap<>();
                    params.put("jieguo", "解压失败");
                    AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("leixing", "7z");
                    params2.put("jieguo", "解压失败");
                    EventTracker.getInstance().onEventWithParams(mEventLabel, params2);
                    disLoading();

                    if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                        return;
                    }
                    mLlZipPsw.setVisibility(View.VISIBLE);
                    mLlZipFiles.setVisibility(View.GONE);
                    mTvBottom.setVisibility(View.VISIBLE);
                    mTvBottom.setText("重新选择压缩包");
                    mTvBottom.setAlpha(1f);
                    mTvBottom.setSelected(true);
                    if (StringUtils.isNotBlank(passWord)) {
                        showToast("解压失败");
                    }
                }
            });
            e.printStackTrace();
        } finally {
            try {
                disLoading();
                if (null != archive) {
                    archive.close();
                }
                raf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells gzip names apart by an inner marker: ".zip." reads zip entries from the decompressed
     * stream, ".tar." reads tar entries, and anything else is written out as one file. Each path
     * clears mGzFailed only after its last write; every failure posts its own UI instead.
     */
    private void unGzFile(String fileName, String sourcePath, File targetFile) {
        // The test is contains, not endsWith, so "a.zip.gz" and "a.zip.old.gz" both take this
        // branch.
        if (fileName.contains(".zip.")) {
            // try-with-resources closes the zip, gzip and file streams in reverse order whether
            // the loop ends normally or by an exception.
            try (FileInputStream in = new FileInputStream(sourcePath);
                 //创建解压缩输入流
                 org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream gzipIn = new org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream(in);
                 // 创建Zip文件输入流
                 org.apache.commons.compress.archivers.zip.ZipArchiveInputStream zipInputStream = new org.apache.commons.compress.archivers.zip.ZipArchiveInputStream(gzipIn)) {
                //遍历Zip文件内的所有文件
                while (true) {
                    //获取一个文件
                    ZipArchiveEntry zipEntry = zipInputStream.getNextZipEntry();
                    if (zipEntry == null) {
                        break;
                    }

                    String filename2 = zipEntry.getName();
                    Logger2.d("zip....name：" + filename2);
                    //生成文件到指定路径
                    File f = new File(targetFile.getPath(), filename2.substring(filename2.lastIndexOf("/") == 0 ? 0 : (filename2.lastIndexOf("/") + 1)));
                    //判断是否为文件夹
                    if (zipEntry.isDirectory()) {
                        // A folder entry such as "x/y/" ends in a slash, so the kept segment is
                        // empty and f is targetFile itself, which already exists.
                        f.mkdir();
                    } else {
                        StreamCopier.copyToFile(zipInputStream, f);
                        // The entry's modification time is copied onto the written file.
                        f.setLastModified(zipEntry.getLastModifiedDate().getTime());
                    }
                }
                mGzFailed = false;
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("jieguo", "解压失败");
                        AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("leixing", "gz");
                        params2.put("jieguo", "解压失败");
                        EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                        disLoading();

                        if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.GONE);
                        mLlZipFiles.setVisibility(View.VISIBLE);
                        mTvBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("重新选择压缩包");
                        mTvBottom.setAlpha(1f);

                        mTvBottom.setSelected(true);

                        // The failure toast depends on text in the password field; with an empty
                        // field only the UI switch happens.
                        if (StringUtils.isNotBlank(mEtPsw.getText().toString().trim())) {
                            showToast("解压失败");
                        }
                    }
                });
                e.printStackTrace();
            }
        } else if (fileName.contains(".tar.")) {
            try (FileInputStream in = new FileInputStream(sourcePath);
                 //创建解压缩输入流
                 org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream gzipIn = new org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream(in)) {
                // 创建tar文件输入流
                ArchiveStreamReader archiveInputStream = new TarStreamReader(gzipIn);
                //遍历tar文件内的所有文件
                while (true) {
                    //获取一个文件
                    ArchiveEntry archiveEntry = archiveInputStream.getNextEntry();
                    if (archiveEntry == null) {
                        break;
                    }
                    String filename2 = archiveEntry.getName();
                    Logger2.d("tar....name：" + filename2);
                    //生成文件到指定路径
                    File f = new File(targetFile.getPath(), filename2.substring(filename2.lastIndexOf("/") == 0 ? 0 : (filename2.lastIndexOf("/") + 1)));
                    //判断是否为文件夹
                    if (archiveEntry.isDirectory()) {
                        f.mkdir();
                    } else {
                        StreamCopier.copyToFile(archiveInputStream, f);
                        f.setLastModified(archiveEntry.getLastModifiedDate().getTime());
                    }
                }
                mGzFailed = false;
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("jieguo", "解压失败");
                        AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("leixing", "gz");
                        params2.put("jieguo", "解压失败");
                        EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                        disLoading();

                        if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.GONE);
                        mLlZipFiles.setVisibility(View.VISIBLE);
                        mTvBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("重新选择压缩包");
                        mTvBottom.setAlpha(1f);

                        mTvBottom.setSelected(true);

                        if (StringUtils.isNotBlank(mEtPsw.getText().toString().trim())) {
                            showToast("解压失败");
                        }
                    }
                });
                e.printStackTrace();
            }
        } else {
            try (FileInputStream in = new FileInputStream(sourcePath);
                 //创建解压缩输入流
                 org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream gzipIn = new org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream(in)) {
                // Header metadata is read before the copy so its modification time can be stamped
                // on the output afterwards.
                GzipParameters zipEntry = gzipIn.getMetaData();
                // The output name is derived from the archive's own name by ArchiveNameResolver.
                String uncompressedFilename = ArchiveNameResolver.getUncompressedFilename(fileName);
                Logger2.d("uncompressedFilename = " + uncompressedFilename);
                // The whole decompressed stream goes into one file in the extraction root, which
                // onUnCompressor then lists.
                StreamCopier.copyToFile(gzipIn, new File(targetFile.getPath(), uncompressedFilename));
                new File(targetFile.getPath(), uncompressedFilename).setLastModified(zipEntry.getModificationTime());
                mGzFailed = false;
            } catch (UnsupportedZipFeatureException e) {
                e.printStackTrace();
                // Only a message naming encryption leads to a UI update here; any other message of
                // this exception type is logged alone.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Unsupported feature encryption used in entry")) {
                    // 加密的压缩包不支持读取
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            Map<String, Object> params = new HashMap<>();
                            params.put("jieguo", "解压失败");
                            AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("leixing", "gz");
                            params2.put("jieguo", "解压失败");
                            EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                            disLoading();
                            showToast("解压失败，不支持加密压缩包");

                            if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                                return;
                            }

                            mLlZipPsw.setVisibility(View.GONE);
                            mLlZipFiles.setVisibility(View.VISIBLE);
                            mTvBottom.setVisibility(View.VISIBLE);
                            mTvBottom.setText("重新选择压缩包");
                            mTvBottom.setAlpha(1f);

                            mTvBottom.setSelected(true);
                        }
                    });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put("jieguo", "解压失败");
                        disLoading();
                        AnalyticsTracker.getInstance().onEvent(SelectZipFileActivity.this, "hp_ysbdy_jy", params);
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("leixing", "gz");
                        params2.put("jieguo", "解压失败");
                        EventTracker.getInstance().onEventWithParams(mEventLabel, params2);

                        if (mLlZipPsw == null || mLlZipFiles == null || mTvBottom == null) {
                            return;
                        }

                        mLlZipPsw.setVisibility(View.GONE);
                        mLlZipFiles.setVisibility(View.VISIBLE);
                        mTvBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("重新选择压缩包");
                        mTvBottom.setAlpha(1f);

                        mTvBottom.setSelected(true);
                    }
                });
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves four views; a fast second tap on the same view is dropped before any
     * work.
     */
    @OnClick({R.id.tvUnzip, R.id.imgShowPeymtPsw, R.id.tvBottom, R.id.lvUpgradeSVip})
    public void onViewClick(final View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.lvUpgradeSVip:
                PrinterHelper.getInstance().openUpgradeVip(SelectZipFileActivity.this);
                break;
            case R.id.tvBottom:
                String bottomStr = mTvBottom.getText().toString();
                // Anything but the "打印" text in the selected state closes the screen; this covers
                // "重新选择压缩包" and a "打印" button whose row was deselected.
                if (!bottomStr.equals("打印") || !mTvBottom.isSelected()) {
                    finish();
                    return;
                } else {
                    // -1 means no row is chosen, so the user is asked to choose one first.
                    final int position = mAdapter.getCurrentPosition();
                    if (position == -1) {
                        showToast("请选择要打印的内容");
                        return;
                    }
                    int type = AppHelper.getMachineType(this);
                    boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    String eventLabel = type == 3 ? (isWrongMachineTip ? "A4_压缩包打印_打印_小纸宽" : "A4_压缩包打印_打印") : "错题机_压缩包打印_打印";
                    EventTracker.getInstance().onEvent(eventLabel);
                    FileBean fileBean = mAdapter.getData().get(position);
                    String fileName = fileBean.getName();
                    String fileAbsolute = fileBean.getData();
                    // Size limits apply to these machine types and to cloud devices: a txt file
                    // (214) may be at most 50 MB, 52,428,800 bytes, and any file but a pdf (213)
                    // at most 100 MB, 104,857,600 bytes. Example: a 60 MB txt stops at the first
                    // check, while a 120 MB pdf passes both.
                    if (type == 2 || type == 8 || type == 0 || type == 16 || type == 15 || type == 3 ||
                            PrinterHelper.getInstance().isCloudPrintDevice(this)) {
                        if (214 == getFileTypeNo(fileName) && new File(fileAbsolute).length() > 50 * 1024 * 1024) {
                            ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                            return;
                        }

                        if (213 != getFileTypeNo(fileName) && new File(fileAbsolute).length() > 100 * 1024 * 1024) {
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }

                        if (ImageFileHelper.getInstance().isImageFile(fileAbsolute) && new File(fileAbsolute).length() > 100 * 1024 * 1024) {
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }
                    }

                    // For an encrypted document the popup must be answered first; it cannot be
                    // dismissed by touching outside or pressing back, and its callback stores the
                    // password in mDocumentPsw before continuing with onDealItemClick.
                    if (DocumentPasswordChecker.getInstance().isEncrypted(fileAbsolute)) {
                        // 弹出文档输入密码的界面
                        CustomDocumentPswPopup documentPswPopup = new CustomDocumentPswPopup(this,
                                new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String data) {
                                        mDocumentPsw = data;
                                        onDealItemClick(fileBean, fileAbsolute);
                                    }
                                });
                        new PopupBuilder.Builder(this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(documentPswPopup)
                                .show();
                    } else {
                        onDealItemClick(fileBean, fileAbsolute);
                    }
                }
                break;
            case R.id.tvUnzip:
                // An empty password is refused; the trimmed text restarts extraction from the same
                // archive into the same folder, without clearing that folder first.
                String psw = mEtPsw.getText().toString().trim();
                if (psw.isEmpty()) {
                    showToast("请输入密码");
                    return;
                }
                mLlZipPsw.setVisibility(View.VISIBLE);
                mLlZipFiles.setVisibility(View.GONE);
                onUnCompressor(psw);
                break;
            case R.id.imgShowPeymtPsw:
                // The eye icon's selected state drives the field: selected shows the text,
                // unselected masks it, and the cursor is put back at the end.
                mImgShowPsw.setSelected(!mImgShowPsw.isSelected());
                mEtPsw.setTransformationMethod(mImgShowPsw.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mEtPsw.setSelection(mEtPsw.getText().length());
                break;
        }
    }

    /**
     * Routes the chosen file in order: types 8 and 2 go to onDealFile with the stored device info,
     * cloud devices go there with none, and other types need a ready printer. A printer that needs
     * switching prompts the device list; otherwise the printer kind must match the machine type,
     * or popup 103 asks to switch.
     */
    private void onDealItemClick(FileBean fileBean, String fileAbsolute) {
        DevInfo devInfo;
        int type3 = AppHelper.getMachineType(this);
        boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (type3 == 8) {
            // The stored device info may be absent; null then flows through, and the Flutter
            // routes in onDealFile receive an empty address.
            devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            onDealFile(fileBean, fileAbsolute, devInfo);
        } else if (type3 == 2) {
            devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            onDealFile(fileBean, fileAbsolute, devInfo);
        } else if (PrinterHelper.getInstance().isCloudPrintDevice(this)) {
            onDealFile(fileBean, fileAbsolute, null);
        } else if (PrintManager2.getInstance().isPrinterReady(this)) {
            // A needed device switch takes priority over every printer-kind check below.
            if (PrintManager2.getInstance().needSwitchDevice()) {
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(
                        SelectZipFileActivity.this, 105, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {
                        // Confirming opens DeviceAll6Activity; the chosen file is not resumed from
                        // this popup.
                        DeviceAll6Activity.launch(SelectZipFileActivity.this, false, true);
                    }
                });
                new PopupBuilder.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(switchMachinePopup)
                        .show();
            } else if (PrintManager2.getInstance().isA4Printer()) {
                // An A4 printer with type 3: the hint flag sends images to cropping and other
                // files to OfficeReadActivity after a copy into the documents folder; without the
                // flag onDealFile handles the file.
                if (type3 == 3) {
                    if (isWrongMachineTip) {
                        if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                            // The cropping screen opens only when the permission callback reports
                            // true; a refusal leaves the screen unchanged.
                            PermissionRequester.getInstance().request(SelectZipFileActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean data) {
                                    if (data) {
                                        UserManager.getInstance().reportEvent("ctj_dayin", "图片打印");
                                        ImageCutActivity.launcher(SelectZipFileActivity.this, fileAbsolute);
                                    }
                                }
                            });
                        } else {
                            try {
                                // The copy replaces any same-named file in the documents folder; a
                                // failed copy is only logged, and OfficeReadActivity still gets
                                // the extracted path.
                                File targetFile = new File(getExternalFilesDir("talralio/documents/other/"), new File(fileAbsolute).getName());
                                if (targetFile.exists()) {
                                    FileOps.deleteFile(targetFile);
                                }
                                FileOps.copyFile(fileAbsolute, targetFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, OfficeReadActivity.class);
                            intent.putExtra("filePath", fileAbsolute);
                            startActivity(intent);
                        }
                    } else {
                        onDealFile(fileBean, fileAbsolute, null);
                    }
                } else {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType15Printer()) {
                // The type-15, type-16 and type-0 branches repeat the same image or document
                // split, but open OfficeReadActivity without the copy step.
                if (type3 == 15) {
                    if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                        PermissionRequester.getInstance().request(SelectZipFileActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean data) {
                                if (data) {
                                    UserManager.getInstance().reportEvent("ctj_dayin", "图片打印");
                                    ImageCutActivity.launcher(SelectZipFileActivity.this, fileAbsolute);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, OfficeReadActivity.class);
                        intent.putExtra("filePath", fileAbsolute);
                        startActivity(intent);
                    }
                } else {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType16Printer()) {
                if (type3 == 16) {
                    if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                        PermissionRequester.getInstance().request(SelectZipFileActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean data) {
                                if (data) {
                                    UserManager.getInstance().reportEvent("ctj_dayin", "图片打印");
                                    ImageCutActivity.launcher(SelectZipFileActivity.this, fileAbsolute);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, OfficeReadActivity.class);
                        intent.putExtra("filePath", fileAbsolute);
                        startActivity(intent);
                    }
                } else {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                }
            } else if (PrintManager2.getInstance().isType0Printer()) {
                if (type3 == 0) {
                    if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                        PermissionRequester.getInstance().request(SelectZipFileActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean data) {
                                if (data) {
                                    UserManager.getInstance().reportEvent("ctj_dayin", "图片打印");
                                    ImageCutActivity.launcher(SelectZipFileActivity.this, fileAbsolute);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, OfficeReadActivity.class);
                        intent.putExtra("filePath", fileAbsolute);
                        startActivity(intent);
                    }
                } else {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                }
            }
        }
    }


    /**
     * 返回文件类型编号:
     * 210-doc/docx，211-xls/xlsx，212-ppt/pptx，213-pdf，214-txt，其他返回-1
     */
    private int getFileTypeNo(String text) {
        // Compares upper-cased text, so case is ignored: "Notes.TXT" gives 214 and "a.docx" gives
        // 210, while "photo.png" gives -1. The first matching group wins, and no dot is required
        // before the ending.
        int fileType = -1;
        if (text.toUpperCase().endsWith("doc".toUpperCase()) || text.toUpperCase().endsWith("docx".toUpperCase())) {
            fileType = 210;
        } else if (text.toUpperCase().endsWith("xls".toUpperCase()) || text.toUpperCase().endsWith("xlsx".toUpperCase())) {
            fileType = 211;
        } else if (text.toUpperCase().endsWith("ppt".toUpperCase()) || text.toUpperCase().endsWith("pptx".toUpperCase())) {
            fileType = 212;
        } else if (text.toUpperCase().endsWith("pdf".toUpperCase())) {
            fileType = 213;
        } else if (text.toUpperCase().endsWith("txt".toUpperCase())) {
            fileType = 214;
        }
        return fileType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Continues a print after the READ_REQUEST_CODE screen returns OK and the printer check
        // passes, using the adapter's current selection. Types 0, 15, 16, and 3 with the hint flag
        // take the image or office route; other types go to onDealFile with the stored device
        // info.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != READ_REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        if (!PrinterHelper.getInstance().checkPrintReady(this)) {
            return;
        }
        // 拿到当前要打印的PPT，excel，word.....一系列的文档
        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
        // Relies on a row still being selected, since get(-1) throws.
        final int position = mAdapter.getCurrentPosition();
        FileBean fileBean = mAdapter.getData().get(position);
        final String fileAbsolute = fileBean.getData();

        int type = AppHelper.getMachineType(this);
        boolean isWrongMachineTip = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (type == 0 || type == 16 || type == 15 || (type == 3 && isWrongMachineTip)) {
            if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                PermissionRequester.getInstance().request(SelectZipFileActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean data) {
                        if (data) {
                            UserManager.getInstance().reportEvent("ctj_dayin", "图片打印");
                            ImageCutActivity.launcher(SelectZipFileActivity.this, fileAbsolute);
                        }
                    }
                });
            } else {
                try {
                    File targetFile = new File(getExternalFilesDir("talralio/documents/other/"), new File(fileAbsolute).getName());
                    if (targetFile.exists()) {
                        FileOps.deleteFile(targetFile);
                    }
                    FileOps.copyFile(fileAbsolute, targetFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(this, OfficeReadActivity.class);
                intent.putExtra("filePath", fileAbsolute);
                startActivity(intent);
            }
        } else {
            onDealFile(fileBean, fileAbsolute, devInfo);
        }
    }

    /**
     * Copies the file into the documents folder and saves its path, then either fetches a token
     * when no bound user is stored, so onGetTokenCallback resumes the dispatch, or dispatches now.
     * Pdf files and images open previews chosen by machine type; other documents are uploaded for
     * conversion and continue in onUploadDocCallback.
     */
    private void onDealFile(FileBean fileBean, String fileAbsolute, DevInfo devInfo) {
        mFile = new File(fileAbsolute);
        PreferenceStore.putString2(this, "KEY_NAME_DOCUMENT_PATH", fileAbsolute);
        try {
            File targetFile = new File(getExternalFilesDir("talralio/documents/other/"), mFile.getName());
            if (targetFile.exists()) {
                FileOps.deleteFile(targetFile);
            }
            FileOps.copyFile(fileAbsolute, targetFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 没有绑定的用户信息时先获取token
        BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // Without a stored bound user the dispatch waits for the token callback, and the loading
        // indicator stays up until onGetTokenCallback or onErrorCallback ends it.
        if (boxUserInfo == null) {
            showLoading(false);
            new YinJiYunApiClient(this).fetchToken(this);
        } else {
            // The extension is the text after the path's last dot, or null when that dot sits at
            // index 0 or ends the path: "/x/a.PDF" gives "PDF", matched below case-insensitively,
            // while "/x/a." gives null.
            String fileType = mFile.getPath().lastIndexOf(".") > 0 && mFile.getPath().lastIndexOf(".") + 1 < mFile.getPath().length() ? mFile.getPath().substring(mFile.getPath().lastIndexOf(".") + 1) : null;
            int type = AppHelper.getMachineType(SelectZipFileActivity.this);
            if ("pdf".equalsIgnoreCase(fileType)) {
                if (type == 8) {
                    FlutterBoostRouter.openFilePreview(SelectZipFileActivity.this, mFile.getPath(),
                            0, devInfo == null ? "" : devInfo.getAddress(), "压缩包打印");
                } else if (type == 2) {
                    FlutterBoostRouter.openCloudBoxFilePreview(SelectZipFileActivity.this, mFile.getPath(),
                            null, 0, 0, "YSBWDDY", "压缩包打印");
                } else {
                    A4PrintPreviewActivity.launch(SelectZipFileActivity.this, 62, true, 2, TextUtils.isEmpty(mFile.getName()) ? "压缩包打印" : mFile.getName(),
                            fileType, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                }
                disLoading();
            } else if (ImageFileHelper.getInstance().isImageFile(fileAbsolute)) {
                // 图片
                if (type == 8) {
                    // The Flutter image routes take a JSON array of paths, so the single file is
                    // wrapped in a one-element array.
                    JSONArray listPaths = new JSONArray();
                    listPaths.put(fileAbsolute);
                    String images = listPaths.toString();
                    Logger2.d("images = " + images);
                    FlutterBoostRouter.openImagePreview(SelectZipFileActivity.this,
                            images, 1, devInfo == null ?
                                    "" : devInfo.getAddress(), "图片打印");
                } else if (type == 2) {
                    JSONArray listPaths = new JSONArray();
                    listPaths.put(fileAbsolute);
                    String images = listPaths.toString();
                    Logger2.d("images = " + images);
                    FlutterBoostRouter.openPhotoPrintPreview(SelectZipFileActivity.this, images,
                            "-1", "YSBTPDY", "图片打印");
                } else {
                    A4PhotoPrintingActivity.launch(SelectZipFileActivity.this, fileAbsolute);
                }
            } else {
                // Other documents are uploaded for conversion: landscape is false only for xls and
                // xlsx, and rotate is true only for ppt and pptx, so "plan.pptx" gets landscape
                // true and rotate true, and "sheet.xlsx" gets both false.
                showLoading(true);
                YinJiYunApiClient yunApiClient = new YinJiYunApiClient(SelectZipFileActivity.this);
                UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                bean.setUserId(boxUserInfo.getEngi_uuid());
                bean.setFileTypeNo(getFileTypeNo(fileBean.getName()));
                bean.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
                bean.setSource(1);
                bean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
                yunApiClient.uploadDocument(mFile, bean, this);
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_zip_file_layout;
    }

    @Override
    public void onResume() {
        // For these machine types the bottom button stays hidden behind the upgrade panel unless
        // the VIP lookup returns a result with either flag equal to 1; any other type shows the
        // button directly.
        super.onResume();
        int type = AppHelper.getMachineType(this);
        if (type == 3 || type == 0 || type == 16 || type == 15 || type == 8 || type == 2) {// 显示升级引导svip
            // The child id defaults to -1 when none is stored and is sent to the lookup unchanged.
            long childId = PreferenceStore.getLong(SelectZipFileActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
            mApi.getUserVipInfo(childId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean data, String toast) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (mTvBottom == null || lvUpgradeSVip == null) {
                        return;
                    }
                    disLoading();
                    // A null result counts as non-VIP and shows the upgrade panel.
                    if (data != null && (data.getIs_vip() == 1 || data.getIs_super_vip() == 1)) {
                        mTvBottom.setVisibility(View.VISIBLE);
                        lvUpgradeSVip.setVisibility(View.GONE);
                    } else {
                        mTvBottom.setVisibility(View.GONE);
                        lvUpgradeSVip.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mTvBottom.setVisibility(View.VISIBLE);
            lvUpgradeSVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields to null, which is why posted runnables and callbacks
        // check those views for null before use.
        mUnbinder.unbind();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity token) {
        // Resumes onDealFile's dispatch once a token has arrived, using mFile and the stored
        // device info; it differs in that a missing bound user falls back to user id 0 and the
        // type number is taken from the file path.
        disLoading();
        String fileType = mFile.getPath().lastIndexOf(".") > 0 && mFile.getPath().lastIndexOf(".") + 1 < mFile.getPath().length() ? mFile.getPath().substring(mFile.getPath().lastIndexOf(".") + 1) : null;
        int type = AppHelper.getMachineType(this);
        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
        if ("pdf".equalsIgnoreCase(fileType)) {
            if (type == 8) {
                FlutterBoostRouter.openFilePreview(SelectZipFileActivity.this, mFile.getPath(),
                        0, devInfo == null ? "" : devInfo.getAddress(), "压缩包打印");
            } else if (type == 2) {
                FlutterBoostRouter.openCloudBoxFilePreview(SelectZipFileActivity.this, mFile.getPath(),
                        null, 0, 0, "YSBWDDY", "压缩包打印");
            } else {
                A4PrintPreviewActivity.launch(SelectZipFileActivity.this, 62, true, 2, TextUtils.isEmpty(mFile.getName()) ? "压缩包打印" : mFile.getName(),
                        fileType, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
            }
            disLoading();
        } else if (ImageFileHelper.getInstance().isImageFile(mFile.getPath())) {
            // 图片
            if (type == 8) {
                JSONArray listPaths = new JSONArray();
                listPaths.put(mFile.getPath());
                String images = listPaths.toString();
                Logger2.d("images = " + images);
                FlutterBoostRouter.openImagePreview(SelectZipFileActivity.this,
                        images, 1, devInfo == null ?
                                "" : devInfo.getAddress(), "图片打印");
            } else if (type == 2) {
                JSONArray listPaths = new JSONArray();
                listPaths.put(mFile.getPath());
                String images = listPaths.toString();
                Logger2.d("images = " + images);
                FlutterBoostRouter.openPhotoPrintPreview(SelectZipFileActivity.this, images,
                        "-1", "YSBTPDY", "图片打印");
            } else {
                A4PhotoPrintingActivity.launch(SelectZipFileActivity.this, mFile.getPath());
            }
        } else {
            showLoading(true);
            BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(SelectZipFileActivity.this, "boxUserInfo", BindUserEntity.class);
            YinJiYunApiClient yunApiClient = new YinJiYunApiClient(SelectZipFileActivity.this);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            bean.setUserId(boxUserInfo != null ? boxUserInfo.getEngi_uuid() : 0);
            bean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            bean.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
            bean.setSource(1);
            bean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
            yunApiClient.uploadDocument(mFile, bean, this);
        }
    }

    @Override
    public void onUploadDocCallback(final UploadDocEntity uploadDocEntity) {
        // After an upload, downloads the converted PDF as "_temp.pdf" and opens it: spreadsheets
        // store the source file id and go to the Excel print screen or a Flutter route, and other
        // documents go to a preview with landscape 1 for ppt or pptx. A non-empty stored document
        // password first shows the unlocked toast.
        try {
            if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this,
                    "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }

            int type = AppHelper.getMachineType(this);
            // 开始下载Pdf
            DownloadUtils.downloadPdf(this, "_temp.pdf",
                    uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            try {
                                DevInfo devInfo = PreferenceStore.getObjectAs(SelectZipFileActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                // An empty download path skips every route but still stops the
                                // loading indicator.
                                if (!TextUtils.isEmpty(path)) {
                                    if ((mFile.getName().toUpperCase().endsWith("xls".toUpperCase()) ||
                                            mFile.getName().toUpperCase().endsWith("xlsx".toUpperCase()))) {
                                        PreferenceStore.putInt(SelectZipFileActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                        if (type == 8) {
                                            FlutterBoostRouter.openConvertedPdfPreview(SelectZipFileActivity.this, path, devInfo == null ? "" : devInfo.getAddress(), "压缩包打印");
                                        } else if (type == 2) {
                                            FlutterBoostRouter.openCloudBoxFilePreview(SelectZipFileActivity.this, path,
                                                    uploadDocEntity.getFileIds(), 2, 0, "YSBWDDY", "压缩包打印");
                                        } else {
                                            // The type is the piece after the last dot:
                                            // "report.xlsx" and "q1.report.xlsx" both give
                                            // "xlsx", a name without a dot gives "png", and
                                            // "webp" becomes "png". The title passed on is the
                                            // text before the last dot.
                                            String[] strs = mFile.getName().split("\\.");
                                            String fileType = (strs.length > 1 ? strs[strs.length - 1] : "png");
                                            if ("webp".equalsIgnoreCase(fileType)) {
                                                fileType = "png";
                                            }
                                            // The title drops the last extension: "q1.report.xlsx"
                                            // gives "q1.report". A name whose only dot is at index
                                            // 0, such as ".xlsx", falls to split("\\.")[0], which
                                            // is the empty string.
                                            A4ExcelPrintActivity.launch(SelectZipFileActivity.this, 1,
                                                    mFile.getName().lastIndexOf(".") > 0 ? mFile.getName().substring(0, mFile.getName().lastIndexOf(".")) : mFile.getName().split("\\.")[0], fileType, "",
                                                    uploadDocEntity.getTotalPage(), uploadDocEntity.getUrl(),
                                                    "a4_click_document_print", true, true);
                                        }
                                    } else {
                                        // landScape is 1 only for ppt or pptx names, case ignored:
                                        // "deck.PPTX" gives 1 and "memo.docx" gives 0.
                                        int landScape = 0;
                                        if (mFile.getName().toUpperCase().endsWith("ppt".toUpperCase()) ||
                                                mFile.getName().toUpperCase().endsWith("pptx".toUpperCase())) {
                                            landScape = 1;
                                        }
                                        if (type == 8) {
                                            FlutterBoostRouter.openPreviewWithPpt(SelectZipFileActivity.this, path, 0,
                                                    landScape, devInfo == null ? "" : devInfo.getAddress(), "压缩包打印");
                                        } else if (type == 2) {
                                            FlutterBoostRouter.openCloudBoxFilePreview(SelectZipFileActivity.this, path,
                                                    uploadDocEntity.getFileIds(), 0, landScape, "YSBWDDY", "压缩包打印");
                                        } else {
                                            String[] strs = mFile.getName().split("\\.");
                                            String fileType = (strs.length > 1 ? strs[strs.length - 1] : "png");
                                            if ("webp".equalsIgnoreCase(fileType)) {
                                                fileType = "png";
                                            }
                                            // The preview opens the downloaded PDF path, while
                                            // fileType still reflects the original name, so
                                            // "memo.docx" passes "docx".
                                            A4PrintPreviewActivity.launch(SelectZipFileActivity.this, 62, true, 2, mFile.getName().lastIndexOf(".") > 0 ? mFile.getName().substring(0, mFile.getName().lastIndexOf(".")) : mFile.getName().split("\\.")[0],
                                                    fileType, "", 1, path, "a4_click_document_print", "首页-文档打印-打印", true);
                                        }
                                    }
                                }
                                disLoading();
                            } catch (Exception e) {
                                disLoading();
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while starting the download are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorCallback(String msg) {
        // Failures reported by the API client show the server message, or a fixed
        // conversion-failed text when it is empty, then stop loading.
        showToast(TextUtils.isEmpty(msg) ? "文件转换失败" : msg);
        disLoading();
    }
}
