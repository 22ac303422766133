/*
 * Shows a list of study-material items fetched from the server and, when one is tapped, sends it
 * to a print or preview screen chosen by its file type, the saved machine type and saved
 * preferences. The list loads through getPrintProbe in two cases: when the fragment becomes
 * visible with an empty list, and when the refresh event arrives. The getPrintProbe callback fills
 * the adapter and adds a "more" footer once, and the adapter observer then posts a
 * refresh-finished event. A tap builds mEntity, the item in progress, which the later callbacks
 * for token fetch, image conversion, document upload and PDF download all read, so a new tap
 * replaces what pending callbacks act on. Documents that are not previewed directly are copied to
 * a temp file on a background task and uploaded, while images and PDFs are downloaded or converted
 * and handed to the matching preview.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.tools7.StudyMaterial7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PrintProbeEntity;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Passes itself as the listener to getPrintProbe, fetchToken, photoXerox and uploadDocument, so
 * their results arrive in the on...Callback methods below, and it also receives item taps from the
 * adapter.
 */
public class StudyMaterial7Fragment extends LazyLoadFragment implements OnCommonListener,
     OnCustomItemClickListener<PrintProbeEntity>,
        IYinJiYunApi {

    /**
     * Assigned by ButterKnife.bind in initView, so it can only be used after initView has run.
     */
    @BindView(R.id.b2_rv_list)
    RecyclerView mRecyclerView;
    /**
     * Handle returned by ButterKnife.bind, released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Created in initView with no data. initListener, onFragmentVisibleChange and
     * onPrintProbeCallback all dereference it, so they rely on initView having run first.
     */
    private StudyMaterial7Adapter mAdapter;
    /**
     * Used for the list request (getPrintProbe) and for print-count reports (reportCloudPrint). It
     * is created in initData and again wherever a request finds it still null.
     */
    private ServerApi mApi;
    /**
     * Client for fetchToken, photoXerox and uploadDocument. It is only created in initData, so
     * those calls depend on initData having run.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Local path of the most recent PDF download. Each download callback writes it before checking
     * whether it is empty.
     */
    private String mFilePath;
    /**
     * Item currently being printed, rebuilt on every tap and read by the later callbacks. Those
     * callbacks return early while it is null, and a second tap before a callback arrives replaces
     * the item they act on.
     */
    private BoxLearnWebEntity mEntity;

    /**
     * Maps a file suffix to a numeric type code by upper-casing both sides and testing endsWith in
     * order: doc/docx, xls/xlsx, ppt/pptx, pdf, txt. Callers pass mEntity's normalized type, so
     * "xls" gives 211, "ppt" gives 212, "pdf" gives 213 and "txt" gives 214. A null argument
     * throws NullPointerException.
     */
    private int getFileTypeNo(String fileUrl) {
        if (fileUrl.toUpperCase().endsWith("doc".toUpperCase()) || fileUrl.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (fileUrl.toUpperCase().endsWith("xls".toUpperCase()) || fileUrl.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (fileUrl.toUpperCase().endsWith("ppt".toUpperCase()) || fileUrl.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (fileUrl.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (fileUrl.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        // Any other suffix, for example "jpg", falls through to -1.
        return -1;
    }

    /**
     * Plain factory. The fragment takes no arguments.
     */
    public static StudyMaterial7Fragment newInstance() {
        return new StudyMaterial7Fragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_item;
    }

    @Override
    public void initData() {
        // Each client is created only when still null, so repeated calls keep the existing
        // instances and their pending listeners.
        if(mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        if(mBoxApi == null) {
            mBoxApi = new YinJiYunApiClient(mActivity);
        }
    }

    @Override
    public void initListener() {
        // Item taps from the adapter are routed to onCustomItemClick below.
        mAdapter.setOnCustomItemClickListener(this);

        // onChanged fires on whole-list change notifications. Here it marks the end of a list
        // refresh by posting the refresh-finished event and hiding the loading indicator that
        // onFragmentVisibleChange showed.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            // Posts the refresh-finished event to any subscriber and hides the loading indicator.
            // Failures are printed and swallowed.
            private void finishRefresh(){
                try {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    // Posting to the view's message queue runs finishRefresh after the current
                    // notification has returned. When the fragment has no view, nothing is posted
                    // and the refresh is not finished from here.
                    if(getView() != null){
                        getView().post(this::finishRefresh);
                    }
                } catch (Exception e) {
                    // If posting throws, the same event and loading reset are done immediately, so
                    // a failure in post still ends the refresh.
                    e.printStackTrace();
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // Binds mRecyclerView first, since every later line in this method dereferences it.
        mUnbinder = ButterKnife.bind(this, view);
        // Subscribes onEvent to the event bus. onDestroy balances this with unRegister.
        IEventBus.register(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data. Items arrive later through onPrintProbeCallback, and until then the
        // empty-documents view set below applies.
        mAdapter = new StudyMaterial7Adapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with a null parent, so the root element's layout_ attributes are not applied by
        // the inflater.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_no_documents, null);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Handles a tap in these steps: checks login for labelled items, logs an analytics event with
     * the machine label, builds mEntity and its normalized type, then picks a print route once
     * permission request 2 succeeds. An exception up to the permission request, such as a null
     * file name, ends the tap in the outer catch after printing the trace.
     */
    @Override
    public void onCustomItemClick(int position, final PrintProbeEntity entity) {
        // A tap at adapter position 1 is ignored entirely.
        if(position == 1){
            return;
        }
        String userLabel = null;
        try {
            userLabel = entity.getUser_label();
            // When the item carries a non-empty user label, printing requires getUsrPhone() to
            // return true and getUsrId() to be non-empty. Otherwise the login popup opens and the
            // tap stops there.
            boolean limitUserShow = !TextUtils.isEmpty(userLabel);
            if (limitUserShow) {
                if (!getUsrPhone() || getUsrId().isEmpty()) {
                    loginPopup();
                    return;
                }
            }
            //埋点
            int machineType = AppHelper.getMachineType(mActivity);
            // Turns the saved machine type into a label for the analytics event. Any code not
            // listed falls through to the final label.
            String deviceType = machineType == 7 ? "自律手机" :
                    (machineType == 15 ? "拍印机" :
                            (machineType == 0 ? "错题机" :
                                    (machineType == 5 ? "全科辅导笔" :
                                            (machineType == 1 ? "标签机" :
                                                    (machineType == 2 ? "智能云盒" :
                                                            (machineType == 6 ? "背多分" :
                                                                    (machineType == 8 ? "惠普" :
                                                                            (machineType == 4 ? "迷你彩喷机" :
                                                                                    "A4打印机"))))))));
            Map<String, Object> map = new HashMap<>();
            map.put("机型",deviceType);
            // Logged on every tap that passes the login check, before the permission request.
            EventTracker.getInstance().onEvent("新首页_学习资料",map);

            // A fresh entity is made per tap. The asynchronous callbacks read this field rather
            // than the locals of this method.
            mEntity = new BoxLearnWebEntity();
            mEntity.setName(entity.getFile_name());
            mEntity.setId(entity.getId());
            // Both strings are lower-cased so the suffix checks ignore case. A null name or uri
            // throws here and the outer catch drops the tap.
            String fileName = entity.getFile_name().toLowerCase();
            String fileUri = entity.getFile_uri().toLowerCase();
            String type;
            // The type comes from the file name first. Only a name without a pdf, ppt/pptx,
            // xls/xlsx or txt suffix makes the code check the uri for jpg or png, and anything
            // else becomes "pdf". For example, name "notes.docx" with a uri ending ".png" gives
            // "png", and the same name with a uri ending ".docx" gives "pdf". Stored types are
            // normalized, so "pptx" becomes "ppt" and "xlsx" becomes "xls".
            if (fileName.endsWith("pdf")) {
                type = "pdf";
            } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) {
                type = "ppt";
            } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
                type = "xls";
            } else if (fileName.endsWith("txt")) {
                type = "txt";
            } else {
                if (fileUri.endsWith("jpg")) {
                    type = "jpg";
                } else if (fileUri.endsWith("png")) {
                    type = "png";
                } else {
                    type = "pdf";
                }
            }
            mEntity.setType(type);
            mEntity.setUrl(entity.getFile_uri());
            mEntity.setCloud_id(entity.getCloud_id());
            mEntity.setUser_label(userLabel);
            // Images get the image-print title and everything else gets the study-material title.
            // The final copy lets the inner callbacks capture it.
            String title = "jpg".equalsIgnoreCase(type) || "png".equalsIgnoreCase(type) ? "图片打印" : "学习资料";
            final String finalTitle = title;
            // Routing happens only inside this callback when it reports success. A refusal does
            // nothing further.
            PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isOk) {
                    if (isOk) {
                        int machineType = AppHelper.getMachineType(mActivity);
                        // The common-model preference defaults to true. Unless it has been stored
                        // as false, every tap opens the common preview with mode 9 and none of the
                        // machine-specific branches below run.
                        boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
                        if (commonModel) {
                            CommonPrintPreviewActivity.launch(mActivity, 9, mEntity,finalTitle);
                        } else {
                            // Without a saved box user, the route waits for a token with the
                            // loading indicator shown, and onGetTokenCallback later redoes the
                            // routing from mEntity.
                            BindUserEntity userEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                            if (userEntity == null) {
                                showLoading(false);
                                mBoxApi.fetchToken(StudyMaterial7Fragment.this);
                            } else {
                                // Machine types other than 8 and 2 take this branch. Types 8 and 2
                                // use the download-and-preview branch further down.
                                if (machineType != 8 && machineType != 2) {
                                    // When the wrong-machine hint flag is set, only the
                                    // switch-machine popup is shown and nothing prints. The
                                    // popup's callback opens the device list whatever value it
                                    // receives.
                                    if (PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(mActivity, 101, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isSwitch) {
                                                DeviceAll6Activity.launch(mActivity, false, true);
                                            }
                                        });
                                        // Touching outside does not dismiss the popup, so the user
                                        // has to act on it.
                                        new PopupBuilder.Builder(mActivity).dismissOnTouchOutside(Boolean.FALSE).asCustom(switchMachinePopup).show();
                                    } else if ("jpg".equalsIgnoreCase(mEntity.getType()) || "png".equalsIgnoreCase(mEntity.getType())) {//jpg
                                        List<String> imgList = new ArrayList<>();
                                        imgList.add(mEntity.getUrl());
                                        PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                                        dataBean.setPicUrlList(imgList);
                                        dataBean.setUserId(userEntity.getEngi_uuid());
                                        // Fixed type code 213, the same value getFileTypeNo
                                        // returns for "pdf", is sent for images regardless of jpg
                                        // or png.
                                        dataBean.setFileTypeNo(213);
                                        dataBean.setSource(1);
                                        showLoading(false);
                                        mBoxApi.photoXerox(dataBean, StudyMaterial7Fragment.this);
                                    } else if ("pdf".equalsIgnoreCase(mEntity.getType())) {
                                        String fileUrl = mEntity.getUrl();
                                        try {
                                            //统计云打印次数
                                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), 4);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The count report above happens before the download and
                                        // does not depend on its outcome. An empty or null path
                                        // only hides the loading indicator.
                                        DownloadUtils.downloadPdf(mActivity, mEntity.getName(), fileUrl, new OnPDFDownloadListener() {
                                            @Override
                                            public void onDownLoadCallBack(String path) {
                                                try {
                                                    mFilePath = path;
                                                    if (!TextUtils.isEmpty(mFilePath)) {
                                                        // Saves the cloud id and user label to preferences
                                                        // immediately before launching the A4 preview with
                                                        // the downloaded path and the item id.
                                                        PreferenceStore.putInt(mActivity,"KEY_NAME_LEARN_DOCUMENT_CLOUND_ID",mEntity.getCloud_id());
                                                        PreferenceStore.putString2(mActivity,"KEY_LIMIT_PRINT_USER_VIP",mEntity.getUser_label());
                                                        A4PrintPreviewActivity.launch(mActivity, 61, 3, finalTitle, type, "", 1, mFilePath,mEntity.getId(),"A4_learning_centre_entrance_print","A4_学习中心_学习入口-打印",true);
                                                        disLoading();
                                                    } else {
                                                        disLoading();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {//office
                                        // Only ppt, xls and txt types can reach this branch, for
                                        // which getFileTypeNo gives 212, 211 and 214. The page is
                                        // always set landscape for these machines.
                                        showLoading(false);
                                        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                                        dataBean.setUserId(userEntity.getEngi_uuid());
                                        dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                                        dataBean.setLandscape(true);
                                        dataBean.setSource(1);
                                        try {
                                            // uploadDocInBackground downloads on a background task
                                            // and then uploads, and the answer comes back through
                                            // onUploadDocCallback.
                                            uploadDocInBackground(mEntity.getUrl(), dataBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // For machine types 8 and 2, images are downloaded locally and
                                    // opened in a preview screen instead of being converted on the
                                    // server.
                                    if ("jpg".equalsIgnoreCase(mEntity.getType()) || "png".equalsIgnoreCase(mEntity.getType())) {//jpg、png
                                        try {
                                            //统计云打印次数
                                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), machineType == 2 ? 3 : 8);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showLoading(false);
                                        // The preview routes take the paths as a JSON array
                                        // string, built here with the single downloaded file.
                                        DownloadUtils.downloadTemporaryImage(mActivity, mEntity.getUrl(), new OnDownloadImgListener() {
                                            @Override
                                            public void onDownloadImg(File imgFile) {
                                                // Device info is read only to pass its address to
                                                // the machine-8 preview. When none is saved, an
                                                // empty address is passed.
                                                DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                JSONArray array = new JSONArray();
                                                array.put(imgFile.getPath());
                                                String imgList = array.toString();
                                                if (machineType == 8) {
                                                    FlutterBoostRouter.openImagePreview(mActivity, imgList,1, devInfo != null ? devInfo.getAddress() : "","学习资料");
                                                } else {
                                                    FlutterBoostRouter.openPhotoPrintPreview(mActivity, imgList, "-1", "XXZL", "学习资料");
                                                }
                                                disLoading();
                                            }
                                        });
                                    } else if ("pdf".equalsIgnoreCase(mEntity.getType())) {
                                        // Shows loading, reports the print count with a last
                                        // argument of 3 for machine 2 and 8 otherwise, then
                                        // downloads the PDF and opens a preview that depends on
                                        // the machine type.
                                        showLoading(false);
                                        String fileUrl = mEntity.getUrl();
                                        try {
                                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), machineType == 2 ? 3 : 8);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        DownloadUtils.downloadPdf(mActivity, mEntity.getName(), fileUrl, new OnPDFDownloadListener() {
                                            @Override
                                            public void onDownLoadCallBack(String path) {
                                                try {
                                                    mFilePath = path;
                                                    if (!TextUtils.isEmpty(mFilePath)) {
                                                        // Machine 8 opens the cloud-id preview with the
                                                        // saved device address. Machine 2 first stores the
                                                        // path under the document-path key and then opens
                                                        // the cloud box preview with modes 0 and 0.
                                                        if (machineType == 8) {
                                                            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                            FlutterBoostRouter.openPreviewWithCloudId(mActivity,
                                                                    mFilePath, 0,
                                                                    mEntity.getId(),
                                                                    mEntity.getCloud_id(),
                                                                    devInfo != null ? devInfo.getAddress() : "","学习资料");
                                                        } else {
                                                            PreferenceStore.putString2(mActivity,"KEY_NAME_DOCUMENT_PATH",mFilePath);
                                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(mActivity,mFilePath,
                                                                    null,
                                                                    mEntity.getId(),
                                                                    mEntity.getCloud_id(),
                                                                    0,
                                                                    0,
                                                                    "XXZL",
                                                                    "学习资料");
                                                        }
                                                        disLoading();
                                                    } else {
                                                        disLoading();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {//office
                                        // Document upload for ppt, xls or txt types on machines 8
                                        // and 2.
                                        showLoading(false);
                                        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                                        dataBean.setUserId(userEntity.getEngi_uuid());
                                        dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                                        // On machine 8 the orientation follows the normalized
                                        // type: "xls" gives landscape false and rotate false,
                                        // "ppt" gives landscape true and rotate true, and "txt"
                                        // gives landscape true and rotate false. Machine 2 keeps
                                        // landscape true and never sets rotate.
                                        if (machineType == 8) {
                                            dataBean.setLandscape(!("xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type)));
                                            dataBean.setRotate("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type));
                                        } else {
                                            dataBean.setLandscape(true);
                                        }
                                        dataBean.setSource(1);
                                        try {
                                            // The document is fetched off the main thread before
                                            // uploading, the same as in the branch for other
                                            // machines above.
                                            uploadDocInBackground(mEntity.getUrl(), dataBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures from the login check, analytics, entity set-up and permission
            // request. The trace is printed and the tap ends silently.
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange：isVisible = " + isVisible);
        // Loads only when the fragment becomes visible while the adapter holds no items, so
        // returning to a filled list makes no request. The loading state shown here is hidden by
        // finishRefresh in the observer from initListener once the adapter reports a change.
        if (isVisible) {
            try {
                if (mAdapter.getData().isEmpty()) {//网络请求
                    showLoading(false);
                    // Creates the client when it is still null, in the same way initData does.
                    if (mApi == null) {
                        mApi = new ServerApi(mActivity);
                    }
                    mApi.getPrintProbe(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and unbinding happen here, as the counterparts of the register and bind
        // calls in initView.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Runs on the main thread. The refresh event reloads the list whatever it currently holds, and
     * the top-refresh event scrolls to the first row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_REFRESH_STUDY_MATERIAL_7":
                //刷新学习资料数据
                try {
                    if(mApi == null){
                        mApi = new ServerApi(mActivity);
                    }
                    mApi.getPrintProbe(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // No break follows, but this is the last case, so nothing falls through.
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public void onPrintProbeCallback(List<PrintProbeEntity> result) {
        try {
            // Replaces the list with the result, including a null or empty one. The footer is
            // considered only when at least one item came back.
            mAdapter.setList(result);
            if(result != null && !result.isEmpty()){
                // Checking the footer count keeps repeated refreshes from adding a second footer.
                if(mAdapter.getFooterLayoutCount() == 0){
                    View footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_more_study_material, null);
                    footer.findViewById(R.id.b2_tv_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeated taps on the footer are ignored.
                            if(ClickUtils.isFastClick(v)){
                                return;
                            }
                            int machineType = AppHelper.getMachineType(mActivity);
                            // Uses the same machine-label mapping as onCustomItemClick, logged
                            // under the "more" event before the learning screen opens.
                            String deviceType = machineType == 7 ? "自律手机" :
                                    (machineType == 15 ? "拍印机" :
                                            (machineType == 0 ? "错题机" :
                                                    (machineType == 5 ? "全科辅导笔" :
                                                            (machineType == 1 ? "标签机" :
                                                                    (machineType == 2 ? "智能云盒" :
                                                                            (machineType == 6 ? "背多分" :
                                                                                    (machineType == 8 ? "惠普" :
                                                                                            (machineType == 4 ? "迷你彩喷机" :
                                                                                                    "A4打印机"))))))));
                            Map<String, Object> map = new HashMap<>();
                            map.put("机型",deviceType);
                            EventTracker.getInstance().onEvent("新首页_学习资料_更多",map);
                            LearningActivity.launch(mActivity);
                        }
                    });
                    mAdapter.setFooterView(footer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes a tap that had no saved box user. It hides the loading indicator from the token
     * request and does nothing if mEntity is null. The routing mirrors onCustomItemClick for the
     * same machine types, without the common-model check, the wrong-machine hint or the
     * print-count reports.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity t) {
        try {
            disLoading();
            if (mEntity == null) {
                return;
            }
            showLoading(false);
            // The user info is read again after the token fetch. If it is still missing, the user
            // id sent is 0.
            BindUserEntity userEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            int machineType = AppHelper.getMachineType(mActivity);
            // Exact-case equals is enough because the stored type comes from lower-case literals.
            if ("jpg".equals(mEntity.getType()) || "png".equals(mEntity.getType())) {
                // Machines 8 and 2 preview a downloaded image. Other machines send the url for
                // conversion, which is answered in onPhotoXeroxCallback.
                if (machineType == 8
                        || machineType == 2) {
                    showLoading(false);
                    DownloadUtils.downloadTemporaryImage(mActivity, mEntity.getUrl(), new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File imgFile) {
                            JSONArray array = new JSONArray();
                            array.put(imgFile.getPath());
                            String imgList = array.toString();
                            if (machineType == 8) {
                                DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                FlutterBoostRouter.openImagePreview(mActivity, imgList,1, devInfo != null ? devInfo.getAddress() : "","学习资料");
                            } else {
                                FlutterBoostRouter.openPhotoPrintPreview(mActivity, imgList, "-1", "XXZL", "学习资料");
                            }
                            disLoading();
                        }
                    });
                } else {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(mEntity.getUrl());
                    PhotoXeroxBean.DataBean dataBean = new PhotoXeroxBean.DataBean();
                    dataBean.setPicUrlList(imgList);
                    dataBean.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
                    dataBean.setFileTypeNo(213);
                    dataBean.setSource(1);
                    mBoxApi.photoXerox(dataBean, StudyMaterial7Fragment.this);
                }
            } else {
                // Only machines 8 and 2 download a PDF directly. On any other machine, a PDF falls
                // to the upload branch with type code 213, alongside ppt (212), xls (211) and txt
                // (214).
                if ((machineType == 8
                        || machineType == 2) && "pdf".equalsIgnoreCase(mEntity.getType())) {
                    DownloadUtils.downloadPdf(mActivity, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            try {
                                mFilePath = path;
                                if (!TextUtils.isEmpty(mFilePath)) {
                                    if (machineType == 8) {
                                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter.openPreviewWithCloudId(mActivity,
                                                mFilePath, 0,
                                                mEntity.getId(),
                                                mEntity.getCloud_id(),
                                                devInfo != null ? devInfo.getAddress() : "","学习资料");
                                    } else {
                                        PreferenceStore.putString2(mActivity,"KEY_NAME_DOCUMENT_PATH",mFilePath);
                                        FlutterBoostRouter.openCloudBoxFilePreviewWithId(mActivity,mFilePath,
                                                null,
                                                mEntity.getId(),
                                                mEntity.getCloud_id(),
                                                0,
                                                0,
                                                "XXZL",
                                                "学习资料");
                                    }
                                    disLoading();
                                } else {
                                    disLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // The orientation rules match the machine-8 and other-machine cases in
                    // onCustomItemClick.
                    UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                    dataBean.setUserId(userEntity != null ? userEntity.getEngi_uuid() : 0);
                    dataBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                    if(machineType == 8) {
                        dataBean.setLandscape(!("xls".equalsIgnoreCase(mEntity.getType()) || "xlsx".equalsIgnoreCase(mEntity.getType())));
                        dataBean.setRotate("ppt".equalsIgnoreCase(mEntity.getType()) || "pptx".equalsIgnoreCase(mEntity.getType()));
                    } else {
                        dataBean.setLandscape(true);
                    }
                    dataBean.setSource(1);
                    try {
                        uploadDocInBackground(mEntity.getUrl(), dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs getFile on a background thread and, back on the main thread, uploads the temp file with
     * the given request data. A null file, which any download exception turns into, is reported
     * through onErrorCallback instead. execute() uses the shared serial executor, so several
     * uploads run one after another.
     */
    private void uploadDocInBackground(String link, final UploadDocBean.DataBean dataBean){
        AsyncTask<Void, Void, File> uploadTask = new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                try {
                    return getFile(link);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File result) {
                if (result != null) {
                    // The upload answer arrives in onUploadDocCallback.
                    mBoxApi.uploadDocument(result, dataBean, StudyMaterial7Fragment.this);
                } else {
                    StudyMaterial7Fragment.this.onErrorCallback("File download failed");
                }
            }
        };
        uploadTask.execute();
    }

    /**
     * Handles the server's image conversion result. Machine type 3 goes to the A4 preview in mode
     * 2 with the converted url. Any other type needs a non-empty user id to open the box print
     * settings, or else shows the login popup. A null result only hides the loading indicator.
     */
    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity t) {
        try {
            disLoading();
            if (mEntity == null) {
                return;
            }
            if (t != null) {
                int machineType = AppHelper.getMachineType(mActivity);
                if (machineType == 3) {
                    try {
                        // Reports with the first returned file id. An empty list throws here, the
                        // trace is printed, and the preview still opens.
                        mApi.reportCloudPrint(1,mEntity.getCloud_id(),1,t.getFileIds().get(0),4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    PreferenceStore.putInt(mActivity,"KEY_NAME_LEARN_DOCUMENT_CLOUND_ID",mEntity.getCloud_id());
                    PreferenceStore.putString2(mActivity,"KEY_LIMIT_PRINT_USER_VIP",mEntity.getUser_label());
                    A4PrintPreviewActivity.launch(mActivity, 61, 2, "图片打印", mEntity.getType(),mEntity.getUrl(), 1, t.getUrl(),mEntity.getId(),"A4_learning_centre_entrance_print","A4_学习中心_学习入口_打印"+UserManager.getInstance().getEventSuffix(),false);
                } else {
                    // Unlike the label check on tap, this only requires a non-empty user id.
                    if (!TextUtils.isEmpty(getUsrId())) {
                        //埋点
                        try {
                            mApi.reportCloudPrint(1,mEntity.getCloud_id(),1,mEntity.getId(),3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        BoxPrintSettingActivity.launch(
                                mActivity,
                                "图片打印", 1, 210, 3,
                                t.getFileIds(), t.getUrl(), "hz_click_learn_img_print", "首页_学习中心_图片_打印");
                    } else {
                        loginPopup();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the handled and exception paths but not after the early return, which already
        // hid the indicator at the top.
        disLoading();
    }

    /**
     * Copies the URL's content into a new temp file in 8 KB chunks and returns it. Failures go to
     * the caller, so a failed read returns no file. Both streams are closed in finally,
     * output first.
     */
    public File getFile(String link) throws Exception {
        // Takes the suffix from the last dot to the end, so a link ending "notes.pptx" gives
        // ".pptx" for the temp file name. A link with no dot makes substring(-1) throw before any
        // file is created, which uploadDocInBackground turns into the error callback.
        String type = link.substring(link.lastIndexOf("."), link.length());
        URL url = null;
        InputStream is = null;
        OutputStream os = null;
        File tmpFile = null;
        try {
            // 创建临时文件
            tmpFile = File.createTempFile("net_url", type);
            url = new URL(link);
            is = url.openStream();
            os = new FileOutputStream(tmpFile);
            // Copies until read returns -1. Each write uses only the len bytes actually read, so a
            // short final chunk is written exactly.
            byte[] buffer = new byte[8 * 1024];
            int len = -1;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            // Close errors are printed and swallowed, so they do not turn a finished copy into a
            // failure.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tmpFile;
    }

    /**
     * Handles the uploaded document's conversion result by reporting a device event with its url
     * and then routing by machine type. Machines 8 and 2 download the converted PDF and open a
     * preview. Machine 3 opens the A4 preview with the page total. Other machines need a user id
     * for the box print settings or get the login popup.
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity t) {
        try {
            disLoading();
            if (mEntity == null) {
                return;
            }
            if (t != null) {
                String printImagePath = t.getUrl();
                String title = "jpg".equalsIgnoreCase(mEntity.getType()) || "png".equalsIgnoreCase(mEntity.getType())
                        ? "图片打印" : "学习资料";
                PrinterHelper.getInstance().reportDeviceEvent(mActivity, printImagePath,title);
                int machineType = AppHelper.getMachineType(mActivity);
                int totalPage = t.getTotalPage();
                if (machineType == 8
                        || machineType == 2) {
                    // The converted output is fetched as a PDF, and which preview opens depends on
                    // the original type and the machine.
                    DownloadUtils.downloadPdf(mActivity, "_temp.pdf", t.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            try {
                                if (!TextUtils.isEmpty(path)) {
                                    // Spreadsheets save the source file id and open the
                                    // converted-PDF preview on machine 8, or the cloud box preview
                                    // with mode 2 otherwise. Other types pass a slide flag on
                                    // machine 8, or use mode 0.
                                    if (mEntity.getType().toUpperCase().endsWith("xls".toUpperCase()) || mEntity.getType().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                        //跳转excl(2pdf文件)编辑打印界面
                                        PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID",t.getSourceFileId());
                                        if (machineType == 8) {
                                            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openConvertedPdfPreview(mActivity, path, devInfo != null ? devInfo.getAddress() : "","学习资料");
                                        } else {
                                            PreferenceStore.putString2(mActivity,"KEY_NAME_DOCUMENT_PATH",path);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(mActivity,path,
                                                    t.getFileIds(),
                                                    mEntity.getId(),
                                                    mEntity.getCloud_id(),
                                                    2,
                                                    0,
                                                    "XXZL",
                                                    "学习资料");
                                        }
                                    } else {
                                        // 1 for ppt or pptx types and 0 otherwise; for example
                                        // "ppt" gives 1 and "txt" gives 0.
                                        int isPptSlides = (mEntity.getType().toUpperCase().endsWith("ppt".toUpperCase()) || mEntity.getType().toUpperCase().endsWith("pptx".toUpperCase())) ? 1 : 0;
                                        if (machineType == 8) {
                                            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openPreviewWithCloudFile(mActivity,
                                                    path, 0,
                                                    mEntity.getId(),
                                                    mEntity.getCloud_id(),
                                                    isPptSlides,
                                                    devInfo != null ? devInfo.getAddress() : "",
                                                    "学习资料");
                                        } else {
                                            PreferenceStore.putString2(mActivity,"KEY_NAME_DOCUMENT_PATH",path);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(mActivity,path,
                                                    t.getFileIds(),
                                                    mEntity.getId(),
                                                    mEntity.getCloud_id(),
                                                    0,
                                                    0,
                                                    "XXZL",
                                                    "学习资料");
                                        }
                                    }
                                }
                                // An empty path skips every preview and only hides the loading
                                // indicator.
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Machine 3 reports using the returned page total and the first file id, saves
                    // the cloud id and user label, then opens the A4 preview in mode 3 with the
                    // converted url.
                    if (machineType == 3) {
                        try {
                            mApi.reportCloudPrint(1,mEntity.getCloud_id(),totalPage,t.getFileIds().get(0),4);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PreferenceStore.putInt(mActivity,"KEY_NAME_LEARN_DOCUMENT_CLOUND_ID",mEntity.getCloud_id());
                        PreferenceStore.putString2(mActivity,"KEY_LIMIT_PRINT_USER_VIP",mEntity.getUser_label());
                        A4PrintPreviewActivity.launch(mActivity, 61, 3, title, mEntity.getType(), "", totalPage, t.getUrl(),mEntity.getId(),"A4_learning_centre_entrance_print","A4_学习中心_学习入口-打印",true);
                    } else {
                        // Like the image path, only a non-empty user id is required before the box
                        // print settings open. Otherwise the login popup appears.
                        if (!TextUtils.isEmpty(getUsrId())) {
                            //埋点
                            try {
                                mApi.reportCloudPrint(1,mEntity.getCloud_id(),totalPage,t.getFileIds().get(0),3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            BoxPrintSettingActivity.launch(
                                    mActivity,
                                    title, totalPage, 210, 1,
                                    t.getFileIds(), t.getUrl(), "hz_click_learn_print", "首页-学习中心-文件-打印");
                        } else {
                            loginPopup();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the handled and exception paths, but not after the early return, which
        // already hid the indicator at the top.
        disLoading();
    }
}
