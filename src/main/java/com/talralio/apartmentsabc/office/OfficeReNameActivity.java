/*
 * Lets the user name a document handed over by another app, pick a target format from a grid, and
 * import it. initData filters the launching intent by action, MIME type and machine type into mUri
 * and pre-fills the name. initView builds the format grid, and a tap on a bean stores its id in
 * mCurrentId. The text watcher strips dots as the user types. Pressing import validates the name
 * and format, shows loading and posts a delayed message to ImportHandler, which saves the file
 * under a folder chosen from the URI and machine type, posts a refresh event and finishes; it
 * reads the activity's name field, mCurrentId and mImporType directly.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.adapter.OfficeReNameAdapter;
import com.talralio.apartmentsabc.office.bean.ReNameBean;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.ThreadUtils;
import unnamed.UriPathResolver;
import unnamed.PreferenceStore;

/**
 * Acts as its own grid click listener, so a tapped format bean arrives in onCustomItemClick.
 */
public class OfficeReNameActivity extends BaseActivity implements OnCustomItemClickListener<ReNameBean> {

    @BindView(R.id.img_clear)
    ImageView  mImgClear;
    @BindView(R.id.ll_file_name)
    LinearLayout  mLlFileName;
    @BindView(R.id.tv_cancel)
    TextView  mTvCancel;
    @BindView(R.id.tv_import)
    TextView  mTvImport;
    @BindView(R.id.et_file_name)
    EditText mEtFileName;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OfficeReNameAdapter mAdapter;
    private String mAction;
    /**
     * MIME type from the launching intent; it gates which URIs are accepted and, on machine type
     * 8, picks the save folder in ImportHandler.
     */
    private String mImporType;
    /**
     * Source document; it stays null when the action, type or machine type is not accepted, and
     * import then does nothing.
     */
    private Uri mUri = null;
    /**
     * Created on the first import press that passes validation, then reused.
     */
    private ImportHandler mHandler;
    /**
     * Id of the chosen format bean; -1 means none is chosen and blocks import. The ids are the
     * ones set in getAdapterData and mapped by getMimeType.
     */
    private int mCurrentId = -1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_document_rename_activity;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mImporType = intent.getType();
        mAction = intent.getAction();
        int machineType = AppHelper.getMachineType(this);
        // The same machine-type and flag check appears here and in getAdapterData; if only one is
        // changed, the grid can offer formats whose intents this method rejects, or the reverse.
        boolean a4_2_wrong_machine_hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (Intent.ACTION_VIEW.equals(mAction)) {
            // Spreadsheet types are kept only when the device passes the check that also adds the
            // ppt and excel beans; otherwise a toast is shown and mUri stays null. Every other
            // type is taken as given.
            if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType)) {
                //当前机型支持excel时才读取文件
                if (machineType == 2 || machineType == 8 || (!a4_2_wrong_machine_hint && machineType == 3)){
                    mUri = intent.getData();
                } else {
                    showToast("当前模式不支持该文件类型");
                }
            } else {
                mUri = intent.getData();
            }
        } else if ("android.intent.action.CustomView".equals(intent.getAction())) {
            if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType)) {
                //当前机型支持excel时才读取文件
                if (machineType == 2 || machineType == 8 || (!a4_2_wrong_machine_hint && machineType == 3)){
                    mUri = intent.getData();
                } else {
                    showToast("当前模式不支持该文件类型");
                }
            } else {
                mUri = intent.getData();
                // This custom action may carry the document as a Uri extra under "textPath"
                // instead of as intent data.
                if (mUri == null) {
                    mUri = intent.getParcelableExtra("textPath");
                }
            }
        } else if (Intent.ACTION_SEND.equals(intent.getAction())){
            // This condition is the negation of the support check, so such devices accept only
            // pdf, plain text, xps and word types. Machine types 2 and 8 accept any type, and the
            // remaining case (type 3 with the flag false) also accepts spreadsheet and
            // presentation types.
            if (machineType != 2 && machineType != 8 && (a4_2_wrong_machine_hint || machineType != 3)) {
                if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) || "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType)){
                    mUri = intent.getData();
                }
            } else if (machineType == 8 || machineType == 2){
                mUri = intent.getData();
            } else {
                if ("application/pdf".equals(mImporType) || "text/plain".equals(mImporType) || "application/vnd.ms-xpsdocument".equals(mImporType) ||
                        "application/msword".equals(mImporType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mImporType) || "application/vnd.ms-excel".equals(mImporType)
                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mImporType) || "application/vnd.ms-powerpoint".equals(mImporType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mImporType)){
                    mUri = intent.getData();
                }
            }
        }

        // Pre-fills the name with the last segment of the URI path, extension included; e.g. a
        // path ending in /docs/report.pdf gives report.pdf. A null path makes the File constructor
        // throw, which is caught and leaves the field empty.
        if (mUri != null) {
            try {
                File file4Uri = new File(mUri.getPath());
                mEtFileName.setText(file4Uri.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        // Keeps dots out of the name as it is typed and shows the clear button only while there is
        // text.
        mEtFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = mEtFileName.getText().toString();
                mImgClear.setVisibility(name.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                // Setting the stripped text runs this watcher again; that pass finds no dot and
                // takes the else branch, so it does not loop. E.g. a.b becomes ab.
                if (name.contains(".")){
                    mLlFileName.setSelected(true);
                    mTvErrorHint.setText("文档名称不能含有特殊符号（例如“.$%*#@”此类符号）");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    mEtFileName.setText(name.replaceAll("\\.",""));
                }else {
                    mLlFileName.setSelected(false);
                    mTvErrorHint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding has to happen before the RecyclerView field is used below.
        ButterKnife.bind(this);
        //四列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        // With four columns, the full list of ten beans fills three rows.
        List<ReNameBean> adapterData = getAdapterData();
        mAdapter = new OfficeReNameAdapter(adapterData);
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_clear, R.id.tv_cancel, R.id.tv_import})
    public void onViewClick(View v) {
        // Taps inside the window ClickUtils allows are dropped, which keeps a double tap on import
        // from queueing two messages.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_clear:
                mEtFileName.setText("");
                break;

            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_import:
                // The checks run in this order: empty, contains a dot, longer than 20 characters,
                // then format chosen; the first failure shows its hint or toast and stops. E.g. a
                // 21-character name without a dot fails on length.
                String fileName = mEtFileName.getText().toString();
                if (fileName.isEmpty()){
                    mLlFileName.setSelected(true);
                    mTvErrorHint.setText("请输入文件名称");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                } else if (fileName.contains(".")){
                    mLlFileName.setSelected(true);
                    mTvErrorHint.setText("文档名称不能含有特殊符号");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                } else if (fileName.length() > 20){
                    mLlFileName.setSelected(true);
                    mTvErrorHint.setText("文档名称不能超过20个字符");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mLlFileName.setSelected(false);
                    mTvErrorHint.setVisibility(View.GONE);
                }
                if (mCurrentId == -1){
                    showToast("请选择导入文件的文档格式");
                    return;
                }
                if (mHandler == null) {
                    mHandler = new ImportHandler(this);
                }
                // With no source URI, nothing is sent and no message is shown.
                if (mUri != null) {
                    try {
                        // Loading stays up for the 1000 ms delay. The handler dismisses it when it
                        // finishes, fails or finds no path.
                        showLoading(false);
                        Message msg = mHandler.obtainMessage();
                        // handleMessage acts only on what 1; the URI travels in obj.
                        msg.what = 1;
                        msg.obj = mUri;
                        mHandler.sendMessageDelayed(msg, 1000);
                    } catch (Exception e) {
                        disLoading();
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onCustomItemClick(ReNameBean bean) {
        // Hides the keyboard only through KeyboardUtils.hideSoftInput; the id is then taken from the tapped
        // bean.
        KeyboardUtils.hideSoftInput(mEtFileName);
        mCurrentId = bean.getId();
    }

    /**
     * Builds the format grid. Word, pdf and txt (ids 0 to 2) are always present; ppt and excel (3,
     * 4) only when the machine type is 2 or 8, or 3 with the preference flag false; the five
     * archive types (5 to 9) only for machine types 2 and 8. List order is grid order.
     */
    private List<ReNameBean> getAdapterData(){
        List<ReNameBean> beans = new ArrayList<>();
        int machineType = AppHelper.getMachineType(this);
        boolean a4_2_wrong_machine_hint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        ReNameBean word = new ReNameBean();
        word.setId(0);
        word.setTypeName("word文件");
        word.setBgRes(R.drawable.item_file_rename_word_bg);
        word.setIconRes(R.mipmap.file_format_doc);
        word.setIconSelRes(R.drawable.item_checkbox_pressed);
        beans.add(word);

        ReNameBean pdf = new ReNameBean();
        pdf.setId(1);
        pdf.setTypeName("pdf文件");
        pdf.setBgRes(R.drawable.item_file_rename_pdf_bg);
        pdf.setIconRes(R.mipmap.file_format_pdf);
        pdf.setIconSelRes(R.drawable.item_checkbox_pressed_pdf);
        beans.add(pdf);

        ReNameBean txt = new ReNameBean();
        txt.setId(2);
        txt.setTypeName("txt文件");
        txt.setBgRes(R.drawable.item_file_rename_txt_bg);
        txt.setIconRes(R.mipmap.file_format_txt);
        txt.setIconSelRes(R.drawable.item_checkbox_pressed_txt);
        beans.add(txt);

        if (machineType == 2 || machineType == 8 || (!a4_2_wrong_machine_hint && machineType == 3)){
            ReNameBean ppt = new ReNameBean();
            ppt.setId(3);
            ppt.setTypeName("ppt文件");
            ppt.setBgRes(R.drawable.item_file_rename_ppt_bg);
            ppt.setIconRes(R.mipmap.file_format_ppt);
            ppt.setIconSelRes(R.drawable.item_checkbox_pressed_ppt);
            beans.add(ppt);

            ReNameBean excel = new ReNameBean();
            excel.setId(4);
            excel.setTypeName("excel文件");
            excel.setBgRes(R.drawable.item_file_rename_excel_bg);
            excel.setIconRes(R.mipmap.file_format_excel);
            excel.setIconSelRes(R.drawable.item_checkbox_pressed_excel);
            beans.add(excel);
        }

        if (machineType == 8 || machineType == 2){
            ReNameBean zip = new ReNameBean();
            zip.setId(5);
            zip.setTypeName("zip压缩包");
            zip.setBgRes(R.drawable.item_file_rename_zip_bg);
            zip.setIconRes(R.mipmap.item_file_rename_zip_icon);
            zip.setIconSelRes(R.drawable.item_checkbox_pressed_zip);
            beans.add(zip);

            ReNameBean rar = new ReNameBean();
            rar.setId(6);
            rar.setTypeName("rar压缩包");
            rar.setBgRes(R.drawable.item_file_rename_zip_bg);
            rar.setIconRes(R.mipmap.item_file_rename_rar_icon);
            rar.setIconSelRes(R.drawable.item_checkbox_pressed_zip);
            beans.add(rar);

            ReNameBean a_zip = new ReNameBean();
            a_zip.setId(7);
            a_zip.setTypeName("7z压缩包");
            a_zip.setBgRes(R.drawable.item_file_rename_zip_bg);
            a_zip.setIconRes(R.mipmap.item_file_rename_7z_icon);
            a_zip.setIconSelRes(R.drawable.item_checkbox_pressed_zip);
            beans.add(a_zip);

            ReNameBean tar = new ReNameBean();
            tar.setId(8);
            tar.setTypeName("tar压缩包");
            tar.setBgRes(R.drawable.item_file_rename_zip_bg);
            tar.setIconRes(R.mipmap.item_file_rename_tar_icon);
            tar.setIconSelRes(R.drawable.item_checkbox_pressed_zip);
            beans.add(tar);

            ReNameBean gz = new ReNameBean();
            gz.setId(9);
            gz.setTypeName("gz压缩包");
            gz.setBgRes(R.drawable.item_file_rename_zip_bg);
            gz.setIconRes(R.mipmap.item_file_rename_gz_icon);
            gz.setIconSelRes(R.drawable.item_checkbox_pressed_zip);
            beans.add(gz);
        }

        return beans;
    }

    /**
     * Maps mCurrentId to the file extension, dot included, that is appended to the typed name. Id
     * 2 and every unlisted id, -1 included, fall through to .txt; e.g. id 4 gives .xls.
     */
    private String getMimeType(){
        String mimeType;
        if (mCurrentId == 0){
            mimeType = ".doc";
        } else if (mCurrentId == 1){
            mimeType = ".pdf";
        } else if (mCurrentId == 3){
            mimeType = ".ppt";
        } else if (mCurrentId == 4){
            mimeType = ".xls";
        } else if (mCurrentId == 5){
            mimeType = ".zip";
        } else if (mCurrentId == 6){
            mimeType = ".rar";
        } else if (mCurrentId == 7){
            mimeType = ".7z";
        } else if (mCurrentId == 8){
            mimeType = ".tar";
        } else if (mCurrentId == 9){
            mimeType = ".gz";
        } else {
            mimeType = ".txt";
        }
        return mimeType;
    }

    /**
     * Created in a click handler, so it runs on the main thread. It holds the activity weakly and
     * skips the message once that reference is cleared, while the work itself reads the outer
     * activity's fields.
     */
    public class ImportHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ImportHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null && msg.what == 1) {
                try {
                    final Uri uri = (Uri) msg.obj;
                    if (uri != null) {
                        try {
                            // E.g. the name notes with excel chosen gives notes.xls.
                            String fileName = OfficeReNameActivity.this.mEtFileName.getText().toString() + getMimeSuffix(OfficeReNameActivity.this);
                            String path;
                            // The result of saveDocument decides where the path comes from: on
                            // success it is built under the app's external files directory,
                            // otherwise UriPathResolver is asked for a path to the original URI.
                            if (FileUtils3.saveDocument(OfficeReNameActivity.this, uri, getImportType(OfficeReNameActivity.this), fileName)) {
                                String dir = "talralio/documents/";
                                // On machine type 8, any import type outside the listed document
                                // types, null included, counts as an archive and goes to
                                // talralio/zip/.
                                if (AppHelper.getMachineType(OfficeReNameActivity.this) == 8
                                        && !("application/pdf".equals(getImportType(OfficeReNameActivity.this)) || "text/plain".equals(getImportType(OfficeReNameActivity.this))
                                        || "application/vnd.ms-xpsdocument".equals(getImportType(OfficeReNameActivity.this)) || "application/msword".equals(getImportType(OfficeReNameActivity.this))
                                        || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(getImportType(OfficeReNameActivity.this)) || "application/vnd.ms-excel".equals(getImportType(OfficeReNameActivity.this))
                                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(getImportType(OfficeReNameActivity.this)) || "application/vnd.ms-powerpoint".equals(getImportType(OfficeReNameActivity.this))
                                        || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(getImportType(OfficeReNameActivity.this)))) {
                                    dir = "talralio/zip/";
                                } else {
                                    String fromWhere = uri.getPath();
                                    String dataString = uri.toString();
                                    // The subfolder is chosen by substrings of the full URI
                                    // string. An empty string keeps "talralio/documents/".
                                    if (!TextUtils.isEmpty(dataString)) {
                                        if (dataString.contains("com.tencent.mobileqq")) {
                                            dir = "talralio/documents/mobileqq/";
                                        } else if (dataString.contains("com.tencent.mm")) {
                                            dir = "talralio/documents/wechat/";
                                        } else if (dataString.contains("DingTalk")) {
                                            dir = "talralio/documents/dingTalk/";
                                        } else {
                                            dir = "talralio/documents/other/";
                                        }
                                    }
                                }
                                // Only whether this path is empty is checked below.
                                path = OfficeReNameActivity.this.getExternalFilesDir(dir).getPath() + "/" + fileName;
                            } else {
                                path = UriPathResolver.getPath(OfficeReNameActivity.this, uri);
                            }
                            // On success the refresh event, loading dismissal and finish run after
                            // 500 ms. An empty path instead dismisses loading, shows a failure
                            // toast and leaves the screen open for another try.
                            if (!TextUtils.isEmpty(path)) {
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_REFRESH"));
                                        OfficeReNameActivity.this.disLoading();
                                        OfficeReNameActivity.this.finish();
                                    }
                                }, 500);
                            } else {
                                OfficeReNameActivity.this.disLoading();
                                showToast("文件导入失败");
                            }
                        } catch (Exception e) {
                            // A failure in saving or path building dismisses loading, so the
                            // screen is not left blocked.
                            OfficeReNameActivity.this.disLoading();
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    OfficeReNameActivity.this.disLoading();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static accessors through which ImportHandler reads the activity's import type and extension.
     */
    public static String getImportType(OfficeReNameActivity activity) {
        return activity.mImporType;
    }

    public static String getMimeSuffix(OfficeReNameActivity activity) {
        return activity.getMimeType();
    }

    /**
     * Starts this screen with the action, data and type set together; initData reads them back
     * through getAction, getType and getData.
     */
    public static void launch(Context context, String action, String mimeType, Uri uri) {
        Intent intent = new Intent(context, OfficeReNameActivity.class);
        intent.setAction(action);
        intent.setDataAndType(uri, mimeType);
        context.startActivity(intent);
    }
}
