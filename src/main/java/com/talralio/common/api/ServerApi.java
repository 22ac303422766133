/*
 * Wraps the app's server endpoints in one method per call. Most methods build a POST with
 * postTaggedRequest on a URL from ApiUrls, either a named constant or getApiUrl of a name, add
 * form fields, and run it asynchronously with a StringCallback. Answers are read through the
 * inherited ApiClient helpers and parsed with JsonUtils into beans or lists for the caller's
 * listener. On a transport error, onError hands the listener a neutral value: false, null, a new
 * empty list, 0, "" or -1. Beans go to the server as one JSON string field each, and maps become
 * one field per entry. A few calls also touch shared state: UserManager's app config,
 * UpdateChecker's stored version, and the versionName, appVersion and context that come from
 * ApiClient.
 */
package com.talralio.common.api;

import android.content.Context;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.talralio.apartmentsabc.activity.cut.A4ImageRomanticFilterListNewAdapter.OnFilterItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView.OnHomeHeadLeftClickListener;
import com.talralio.common.ApiClient;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.BindChildListBean;
import com.talralio.common.bean.ChildrenDetailBean;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.CustomAdvBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.FamilyCouponsBean;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.FeedbackBean;
import com.talralio.common.bean.FeedbackReq;
import com.talralio.common.bean.HomeAbIndexBean;
import com.talralio.common.bean.AppConfigBean;
import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.MachineBean;
import com.talralio.common.bean.MachineImageBean;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.PrintAdvBean;
import com.talralio.common.bean.PrintProbeEntity;
import com.talralio.common.bean.PrintProblemBean;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.ProductVideoBean;
import com.talralio.common.bean.ProvinceCityBean;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.SettingAdvBean;
import com.talralio.common.bean.ShareCodeBean;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.ai.NewAiBooksBean;
import com.talralio.common.bean.ai.NewAiCourseBean;
import com.talralio.common.bean.c1.HelpBannerInfo;
import com.talralio.common.bean.c50.C50SettingIndexBean;
import com.talralio.common.bean.integral.BuyRecordBean;
import com.talralio.common.bean.integral.GrowthBox;
import com.talralio.common.bean.integral.IntegralRecordBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.integral.SetUserInfoReq;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.MisBooksBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.bean.pen.FlutterBanneEntity;
import com.talralio.common.bean.plp.MyMileageDetailsBean;
import com.talralio.common.bean.plp.PlpPaperMileageDetailsBean;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.talralio.common.bean.plp.RechargeMileageCallBackBean;
import com.talralio.common.bean.question.FreeNumBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.talralio.common.bean.relationship.ScanChildInfoBean;
import com.talralio.common.bean.relationship.SchoolSearchBean;
import com.talralio.common.bean.system.ActivityInfo;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.bean.system.Bill;
import com.talralio.common.bean.system.FaqDatas;
import com.talralio.common.bean.system.FirmwareData;
import com.talralio.common.bean.system.FirmwareDocData;
import com.talralio.common.bean.system.Instruction;
import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.bean.system.LanguageInfo.LanguageModel;
import com.talralio.common.bean.system.ModuleResourceBean;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.OnBackStatusListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.ai.OnBindPhoneListener;
import com.talralio.common.listener.OnGetCustomAdvListener;
import com.talralio.common.listener.OnGetMachineImageListener;
import com.talralio.common.listener.OnGetMyFeedbackListListener;
import com.talralio.common.listener.OnGetProductVideoListener;
import com.talralio.common.listener.OnGetProvinceCityListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnGetServiceQQListener;
import com.talralio.common.listener.OnRecordMacListener;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.listener.ResultListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.c1.OnGetHelpBannnersListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.talralio.common.listener.integral.OnGetBuyRecordListener;
import com.talralio.common.listener.integral.OnGetGrowthBoxInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralRecordListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.integral.OnGetUserShareCodeListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.relationship.OnDoBindChildsListener;
import com.talralio.common.listener.relationship.OnGetChildsInfoListener;
import com.talralio.common.listener.relationship.OnGetParentsChildsListener;
import com.talralio.common.listener.relationship.OnGetSchoolSearchListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnDownloadApkListener;
import com.talralio.common.listener.system.OnFirmwareDocListener;
import com.talralio.common.listener.system.OnFirmwareUpdateListener;
import com.talralio.common.listener.system.OnGeLanguageListener;
import com.talralio.common.listener.system.OnGetActivityListListener;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.listener.system.OnGetBillsListener;
import com.talralio.common.listener.system.OnGetBluetoothDocListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.system.OnGetFAQListListener;
import com.talralio.common.listener.system.OnGetInstructionsListener;
import com.talralio.common.listener.system.OnGetLabelHelpListener;
import com.talralio.common.listener.system.OnGetMachineListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.system.OnGetTTFsListener;
import com.talralio.common.listener.system.OnSearchWordListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.UpdateChecker;
import unnamed.UserManager;

/**
 * Client for the app-wide endpoints (banners, records, uploads, children, settings, shop). Every
 * request is sent through OkGo with the common headers of ApiClient, and its answer reaches the
 * listener the caller passes. Endpoints not named in ApiUrls use a path made from the method name
 * under the api prefix.
 */
public class ServerApi extends ApiClient {

    /**
     * The context goes straight to ApiClient. getContext(), versionName and appVersion, which
     * initRole and the update checks use, are inherited rather than declared here.
     */
    public ServerApi(Context context) {
        super(context);
    }

    /**
     * Uploads one local file as the multipart field "file", with its use ("type") beside it. The
     * server answers with the stored file's info, which the listener receives; a failed request or
     * an answer without info reports false and null.
     */
    public void uploadFile(String type, String path, OnUploadFileListener listener) {
        // Only type and file are added here. Any other field or header the upload needs comes with
        // the request that postTaggedRequest returns.
        PostRequest<String> request = postTaggedRequest(ApiUrls.fileUpload)
                .params("type", type)
                .params("file", new File(path));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onUploadFile(false, null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Two answer shapes are accepted. First the whole body is read as an
                // UploadFileBean, whose getData holds the info. If that gives nothing, the data
                // part alone is parsed straight as UploadFileInfo. Success is judged only by
                // whether one of these produced an object, not by isSuccessResponse.
                UploadFileBean bean = JsonUtils.fromJson(response.body(), UploadFileBean.class);
                UploadFileInfo info = bean != null ? bean.getData() : null;
                if (info == null) {
                    info = JsonUtils.fromJson(getResponseData(response), UploadFileInfo.class);
                }
                // Example: a body whose wrapper parse gives null but whose data part parses yields
                // (true, info). If neither parse works the result is (false, null), exactly what a
                // network error reports, so listeners cannot tell the two apart.
                listener.onUploadFile(info != null, info);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // The sizes are byte counts, not a percent. For example, 512000 of 2048000 means a
                // quarter has been sent, and the listener works out any percentage itself.
                listener.onUploadProgress(progress.currentSize, progress.totalSize);
            }
        });
    }

    /**
     * The same upload as uploadFile, run on the calling thread; the caller reads the raw answer.
     */
    public okhttp3.Response uploadFileSync(String type, String path) throws Exception {
        // OkGo's execute() without a callback blocks until the answer arrives, so this must not
        // run on the main thread. A network failure comes out as a thrown exception, not a
        // listener call. The returned okhttp3.Response belongs to the caller, who reads and closes
        // its body.
        return postTaggedRequest(ApiUrls.fileUpload)
                .params("type", type)
                .params("file", new File(path))
                .execute();
    }

    /**
     * Downloads the package named by the update info (apk_url, else url) into the app's cache
     * folder, reporting whole percents and then the file (null when the download failed).
     */
    public void downloadApk(Context context, UpdateBean updateBean, OnDownloadApkListener listener) {
        // apk_url wins when it is a non-empty string. Null or "" falls back to url, so an update
        // answer that only carries url still downloads.
        String url = updateBean.getApk_url();
        if (url == null || url.isEmpty()) {
            url = updateBean.getUrl();
        }
        // The external cache folder is preferred. When getExternalCacheDir returns null, for
        // example with no shared storage mounted, the internal cache folder is used instead.
        // Either way the file name is update.apk, so every download targets the same path.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // This is a plain GET built directly on OkGo, not through postTaggedRequest. It is tagged
        // with this ServerApi object, which OkGo's cancelTag can use to stop it.
        OkGo.<File>get(url).tag(this).execute(new FileCallback(dir.getAbsolutePath(), "update.apk") {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and the int cast truncates. For example, 0.456 reports
                // 45, so 100 only appears once the fraction reaches exactly 1, and the same
                // percent can repeat across several progress calls.
                listener.onDownloadProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The body is the File that FileCallback wrote. A failure comes through the same
                // listener method with null, so a null file is the only sign the download failed.
                listener.onDownloadResult(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                listener.onDownloadResult(null);
            }
        });
    }

    /** Counts a click on a shown item, e.g. ("advs", "12") for the advert with id 12. */
    public void addClickCount(String str, String id) {
        // Same call as reportClick with the same two strings. Nothing is returned and nothing is
        // reported back.
        reportClick(str, id);
    }

    /**
     * Fire-and-forget: the five ints go as form fields, the empty onSuccess drops the answer, and
     * a failure never reaches the caller.
     */
    public void addPrintRecord(int type, int cloudId, int num, int fileId, int source) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("add_print_record"));
        request.params("type", type);
        request.params("cloud_id", cloudId);
        request.params("num", num);
        request.params("file_id", fileId);
        request.params("source", source);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends one child id to the children-apply endpoint. The listener gets a success flag and the
     * server's message; on a transport error the flag is false and the message comes from
     * getErrorMsg of the failed response.
     */
    public void applyChild(long childId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenApply);
        request.params("child_id", childId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onChildrenApplyCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The flag comes from isSuccessResponse, not from the fact that onSuccess ran, so
                // an answer that arrived can still report false.
                listener.onChildrenApplyCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /** One-tap login: binds the phone number behind the operator's login token; the bound number comes back. */
    public void bindPhone(String loginToken, boolean isHarmony, OnBindPhoneListener listener) {
        // The URL is built with getUserUrl, not the getApiUrl used by the neighbouring calls.
        PostRequest<String> request = postTaggedRequest(ApiUrls.getUserUrl("bind_phone"));
        request.params("login_token", loginToken);
        // The boolean travels as an int: true sends is_harmony=1, false sends 0.
        request.params("is_harmony", isHarmony ? 1 : 0);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBindPhoneError(getErrorCode(response), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // Both failure paths end in onBindPhoneError with getErrorCode and getErrorMsg, so
                // the listener handles transport and server failures in one method.
                if (isSuccessResponse(response)) {
                    // optString returns "" when phone is missing. Because dataObject turns
                    // unparseable data into an empty object, a success answer with odd data
                    // reports an empty number instead of throwing.
                    listener.onBindPhoneSuccess(dataObject(data).optString("phone"));
                } else {
                    listener.onBindPhoneError(getErrorCode(response), getErrorMsg(response));
                }
            }
        });
    }

    /**
     * This overload sends default_state. The String overload below sends a channel instead; both
     * read the answer the same way.
     */
    public void checkAppUpdateByChannel(int defaultState, String str, OnAppUpdateCheckListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("check_app_update_by_channel"));
        request.params("default_state", defaultState);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAppUpdate(false, null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The text returned by handleResponseWithData is parsed as UpdateBean even when
                // the answer reports failure. The bean, possibly null, is passed on either way.
                String data = handleResponseWithData(response, listener);
                UpdateBean bean = JsonUtils.fromJson(data, UpdateBean.class);
                // true needs both a success answer and a strictly higher offered version. An equal
                // or lower version gives false with the bean still attached, so listeners can read
                // its details without offering an update.
                listener.onAppUpdate(isSuccessResponse(response) && isNewerVersion(bean), bean);
            }
        });
    }

    /** "Has a new version", as the listeners read it: the answer's version is above the app's (dotted numbers, part by part). */
    private boolean isNewerVersion(UpdateBean bean) {
        // A missing bean or a missing appVersion becomes an empty array. Every offered part then
        // counts as 0, which can never beat the current version, so the result is false.
        String[] offered = bean == null || bean.getAppVersion() == null ? new String[0] : bean.getAppVersion().split("\\.");
        // versionName is inherited from ApiClient and split on dots the same way as the offered
        // version.
        String[] current = versionName.split("\\.");
        for (int i = 0; i < Math.max(offered.length, current.length); i++) {
            // Non-digits are stripped from each part, and the leading "0" keeps an emptied part
            // parseable: "3b" reads as 3 and "beta" as 0. Missing trailing parts count as 0, so
            // "2.1" equals "2.1.0". A part with more digits than a long can hold makes parseLong
            // throw.
            long a = i < offered.length ? Long.parseLong("0" + offered[i].replaceAll("\\D", "")) : 0;
            long b = i < current.length ? Long.parseLong("0" + current[i].replaceAll("\\D", "")) : 0;
            // The first differing part decides. Offered 2.10.1 against current 2.9 stops at index
            // 1 with 10 > 9 and returns true, even though a text comparison would put "10" below
            // "9".
            if (a != b) return a > b;
        }
        // Reached only when every part matches, for example 1.2 against 1.2.0, so an equal version
        // never counts as new.
        return false;
    }

    /**
     * Same flow as the int overload, but the channel string is sent in place of default_state. The
     * result also passes through isNewerVersion.
     */
    public void checkAppUpdateByChannel(String channel, String str, OnAppUpdateCheckListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("check_app_update_by_channel"));
        request.params("channel", channel);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAppUpdate(false, null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // As in the other overload, the bean goes to the listener whatever the outcome.
                // Only the boolean tells whether an update should be offered.
                String data = handleResponseWithData(response, listener);
                UpdateBean bean = JsonUtils.fromJson(data, UpdateBean.class);
                listener.onAppUpdate(isSuccessResponse(response) && isNewerVersion(bean), bean);
            }
        });
    }

    /** Records a banner click; the same report as recordBannerModule. */
    public void clickBanner(int id, String str) {
        // Same call as recordBannerModule with the same id and string. The answer is not read.
        recordBannerModule(id, str);
    }

    /**
     * The whole DevInfo goes as one JSON string in dev_info. The answer is dropped and failures
     * are not reported.
     */
    public void connectDevice(DevInfo devInfo) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("connect_device"));
        request.params("dev_info", JsonUtils.toJson(devInfo));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends the device details to the hardware-connect endpoint. On the listener, a transport
     * error shows as status 0, code -1, zero days and zero end time.
     */
    public void connectHardwareForVip(DevInfo devInfo, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberHardwareConnect);
        request.params("dev_info", JsonUtils.toJson(devInfo));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHardwareConnect4GainVipCallback(0, -1, 0, 0, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // totalDay and endTime are read from the data by name. A missing key or
                // unparseable data gives 0 for both, which looks the same as a grant of zero days.
                listener.onHardwareConnect4GainVipCallback(getDefaultDataStatus(response), getErrorCode(response), intField(data, "totalDay"), longField(data, "endTime"), getErrorMsg(response));
            }
        });
    }

    /**
     * Creates a child profile from the seven given values, each sent as its own form field.
     */
    public void createChild(String imageUrl, String nickName, int gradeId, int classId, int sex, String school, String str, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenCreate);
        request.params("image_url", imageUrl);
        request.params("nick_name", nickName);
        request.params("grade_id", gradeId);
        request.params("class_id", classId);
        request.params("sex", sex);
        request.params("school", school);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the code is fixed at -1, while the message still comes from
                // the failed response.
                listener.onChildrenCreateCallback(false, -1, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The code and message come from the answer even when isSuccessResponse is true,
                // so listeners should test the flag before reading them.
                listener.onChildrenCreateCallback(isSuccessResponse(response), getErrorCode(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the two strings to the parentage-bind endpoint. The listener gets a status and the raw
     * data string, or (0, "") when the request fails.
     */
    public void doBindChilds(String note_num, String chrildraname, OnDoBindChildsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberParentageBind);
        request.params("note_num", note_num);
        request.params("chrildraname", chrildraname);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onDoBindChilds(0, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The data string is passed on unparsed, and the status comes from
                // getDefaultDataStatus, so the two can be checked separately.
                listener.onDoBindChilds(getDefaultDataStatus(response), data);
            }
        });
    }

    /**
     * Sends sn and reports two ints, read from the data fields first and second.
     */
    public void getA4Behave(String sn, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.a4BehaveBase);
        request.params("sn", sn);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetA4BehaveBase(0, 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // A missing field or unparseable data yields 0, so a real (0, 0) answer looks the
                // same as the error path.
                listener.onGetA4BehaveBase(intField(data, "first"), intField(data, "second"));
            }
        });
    }

    /**
     * Asks for one child's ability data in one course. The bean is null on error, and also when
     * the data does not parse as PC20AbilityDataBean; the message comes along in both cases.
     */
    public void getAbilityData(long childId, int course_id, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberAbility2Index);
        request.params("child_id", childId);
        request.params("course_id", course_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetAbilityData(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetAbilityData(JsonUtils.fromJson(data, PC20AbilityDataBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the child id and string and reports a status int. A transport error reports status 0
     * with the failed response's message.
     */
    public void getAbilityStatus(long real_child_id, String str, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberAbilityMode);
        request.params("real_child_id", real_child_id);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Both onGetStatus forms are called, the two-argument one first. The same pair
                // appears in every status-style call below, so a listener that handles both forms
                // gets two calls per answer.
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Takes no parameters beyond what postTaggedRequest supplies and reports the status the same
     * way as getAbilityStatus.
     */
    public void getAccountType(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_account_type"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Sends value and gets a list of ActivityCentersBean. On a transport error the list is a new
     * empty one, never null, and the message comes along.
     */
    public void getActivityCenters(int value, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.activityCenterIndex);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onActivityCentersListCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onActivityCentersListCallback(JsonUtils.parseList(data, ActivityCentersBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends default_state and gets a list of ActivityInfo. An error gives an empty list with no
     * message.
     */
    public void getActivityList(int defaultState, OnGetActivityListListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.activityLists);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetActivityList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                // handleResponseWithData is given the listener as well as the response; its
                // returned text is parsed as a list whatever the status.
                String data = handleResponseWithData(response, listener);
                listener.onGetActivityList(JsonUtils.parseList(data, ActivityInfo.class));
            }
        });
    }

    /**
     * Sends the child id with its grade, class and semester to the mistake-course endpoint.
     * getNewAiBooks uses the same endpoint with different fields and reads a different bean.
     */
    public void getAiCourses(long childId, int childGradeId, int childClassId, int childSemester, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberMistakeCourse);
        request.params("child_id", childId);
        request.params("child_grade_id", childGradeId);
        request.params("child_class_id", childClassId);
        request.params("child_semester", childSemester);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the bean reaches the listener, so a null here is the only sign of failure.
                listener.onGetCourseCommonBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetCourseCommonBean(JsonUtils.fromJson(data, NewAiCourseBean.class));
            }
        });
    }

    /**
     * The raw data string is passed on as the image value, with "" on a transport error. Listeners
     * can therefore treat empty as "no image".
     */
    public void getAiPaperAdv(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_ai_paper_adv"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetAiPaperImg("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetAiPaperImg(data);
            }
        });
    }

    /**
     * Loads the app-wide configuration and keeps it in UserManager, which other code reads later.
     */
    public void getAppConfig(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.v2BasicIndex);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAppConfigLoaded(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The data is parsed only when isSuccessResponse holds. A failed answer or
                // unparseable data leaves config null, and nothing is stored.
                AppConfigBean config = isSuccessResponse(response) ? JsonUtils.fromJson(getResponseData(response), AppConfigBean.class) : null;
                if (config != null) {
                    // The new config replaces what UserManager held before the listener is told. A
                    // listener that reads UserManager in onAppConfigLoaded(true) therefore sees
                    // the new value.
                    UserManager.getInstance().setAppConfig(config);
                }
                // false covers a transport error, a failed answer and unparseable data alike. In
                // all three cases the previously stored config stays as it was.
                listener.onAppConfigLoaded(config != null);
            }
        });
    }

    /**
     * Gets the family apply list as one AssociateApplyListBean, or null when the request fails or
     * the data does not parse.
     */
    public void getAssociateListInfo(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyApplyList);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAssociateListInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onAssociateListInfo(JsonUtils.fromJson(data, AssociateApplyListBean.class));
            }
        });
    }

    /**
     * Three banner calls share this shape: send value (and, for one, type), parse a list of
     * BannerInfo, or get a new empty list on error. They differ only in the endpoint.
     */
    public void getBanners(int value, OnGetBannnersListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_banners"));
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.oOnGetBanners(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.oOnGetBanners(JsonUtils.parseList(data, BannerInfo.class));
            }
        });
    }

    /**
     * Same as getBanners but sent to the bannerNewIndex endpoint.
     */
    public void getBannersByMachine(int value, OnGetBannnersListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.bannerNewIndex);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.oOnGetBanners(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.oOnGetBanners(JsonUtils.parseList(data, BannerInfo.class));
            }
        });
    }

    /**
     * Adds type to the fields of getBanners and uses its own named endpoint.
     */
    public void getBannersByType(int value, int type, OnGetBannnersListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_banners_by_type"));
        request.params("value", value);
        request.params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.oOnGetBanners(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.oOnGetBanners(JsonUtils.parseList(data, BannerInfo.class));
            }
        });
    }

    /**
     * Gets a list of Bill with no fields of its own; an empty list on error.
     */
    public void getBills(OnGetBillsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_bills"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetBills(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetBills(JsonUtils.parseList(data, Bill.class));
            }
        });
    }

    /**
     * Lists the children bound to the account as BindChildListBean items; an empty list on error.
     */
    public void getBindChildList(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenList);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetBindChildList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetBindChildList(JsonUtils.parseList(data, BindChildListBean.class));
            }
        });
    }

    /**
     * The raw data string reaches the listener unparsed, or "" on a transport error.
     */
    public void getBluetooth(OnGetBluetoothDocListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.docBluetooth);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetBluetoothDocCallback("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetBluetoothDocCallback(data);
            }
        });
    }

    /**
     * The textbook bean goes as one JSON string field next to the device serial. The answer is
     * read as a list of BookKnowledgeBean.
     */
    public void getBookKnowledge(String curDeviceSn, MisBooksBean booksBean, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcIndexNodes);
        request.params("cur_device_sn", curDeviceSn);
        request.params("books_bean", JsonUtils.toJson(booksBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBookKnowledgeBean(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onBookKnowledgeBean(JsonUtils.parseList(data, BookKnowledgeBean.class));
            }
        });
    }

    /**
     * Same answer type as getBookKnowledge but keyed by child id, sent to the member nodes
     * endpoint.
     */
    public void getBookKnowledgeForChild(long childId, MisBooksBean bookBean, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberNodesIndex);
        request.params("child_id", childId);
        request.params("book_bean", JsonUtils.toJson(bookBean));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBookKnowledgeBean(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onBookKnowledgeBean(JsonUtils.parseList(data, BookKnowledgeBean.class));
            }
        });
    }

    /**
     * Pages through purchase records: pageNum and pageSize go as-is, buyType filters them. An
     * error returns an empty page, which looks the same as reaching the end of the list.
     */
    public void getBuyRecord(int pageNum, int pageSize, int buyType, OnGetBuyRecordListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberOrderRecord);
        request.params("page_num", pageNum);
        request.params("page_size", pageSize);
        request.params("buy_type", buyType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.OnGetBuyRecorde(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.OnGetBuyRecorde(JsonUtils.parseList(data, BuyRecordBean.class));
            }
        });
    }

    /**
     * Gets one child's detail bean with the server message; the bean is null on error or when the
     * data does not parse.
     */
    public void getChildrenDetail(long childId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenDetail);
        request.params("child_id", childId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onChildrenDetailCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onChildrenDetailCallback(JsonUtils.fromJson(data, ChildrenDetailBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Parses the data as AesDecodeEntity and passes it on; null on a transport error.
     */
    public void getCode(OnGetCodeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_code"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetCode(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetCode(JsonUtils.fromJson(data, AesDecodeEntity.class));
            }
        });
    }

    /**
     * Sends the same four kinds of values as getAiCourses, under different field names, to its own
     * endpoint. It reports through the same onGetCourseCommonBean.
     */
    public void getCourseSubjects(long childId, int grade_id, int class_id, int semester, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_course_subjects"));
        request.params("child_id", childId);
        request.params("grade_id", grade_id);
        request.params("class_id", class_id);
        request.params("semester", semester);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetCourseCommonBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetCourseCommonBean(JsonUtils.fromJson(data, NewAiCourseBean.class));
            }
        });
    }

    /**
     * Parses the answer as C50SettingIndexBean and reports it with the message.
     * handleResponseWithData also receives the listener.
     */
    public void getCupBannersRequest(OnCupCallbackListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_cup_banners_request"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.getCupHomeBanners(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.getCupHomeBanners(JsonUtils.fromJson(data, C50SettingIndexBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Gets the pop-up adverts as a list of CustomAdvBean; an empty list on error.
     */
    public void getCustomAdvInfoNew(OnGetCustomAdvListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.activityPop);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetAdvList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetAdvList(JsonUtils.parseList(data, CustomAdvBean.class));
            }
        });
    }

    /**
     * Sends the device serial, value and class id to the member detail endpoint.
     * getDeviceChildInfoSimple hits the same endpoint with only sn.
     */
    public void getDeviceChildInfo(String curDeviceSn, int value, int classId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberIndexDetailed);
        request.params("cur_device_sn", curDeviceSn);
        request.params("value", value);
        request.params("class_id", classId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPC20DeviceChildBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onPC20DeviceChildBean(JsonUtils.fromJson(data, DeviceChildInfoBean.class));
            }
        });
    }

    /**
     * A lighter request to the same endpoint as getDeviceChildInfo, carrying just sn. The answer
     * is read into the same DeviceChildInfoBean.
     */
    public void getDeviceChildInfoSimple(String sn, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberIndexDetailed);
        request.params("sn", sn);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPC20DeviceChildBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onPC20DeviceChildBean(JsonUtils.fromJson(data, DeviceChildInfoBean.class));
            }
        });
    }

    /**
     * Three label-help calls share this shape: send default_state and parse one LabelHelpDoc, or
     * null on error. This one uses the docLabel endpoint.
     */
    public void getDeviceLabelHelp(int defaultState, OnGetLabelHelpListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.docLabel);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetLabelHelp(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetLabelHelp(JsonUtils.fromJson(data, LabelHelpDoc.class));
            }
        });
    }

    /**
     * Sends the address and serial and reads a FamilyCouponsBean with the message.
     * receiveFamilyCoupons sends the same pair to claim them.
     */
    public void getFamilyCoupons(String address, String sn, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyCoupons);
        request.params("address", address);
        request.params("sn", sn);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFamilyCouponsCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onFamilyCouponsCallback(JsonUtils.fromJson(data, FamilyCouponsBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Reports the flag, the parsed FamilyDetailBean and the message together. On success the bean
     * may still be null when the data does not parse.
     */
    public void getFamilyDetail(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyDetail);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFamilyDetailCallback(false, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onFamilyDetailCallback(isSuccessResponse(response), JsonUtils.fromJson(data, FamilyDetailBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends default_state and machine_type and gets the FAQ entries as a list of FaqDatas.
     */
    public void getFaqList(int defaultState, int machineType, OnGetFAQListListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.feedbackIndex);
        request.params("default_state", defaultState);
        request.params("machine_type", machineType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetFAQList(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetFAQList(JsonUtils.parseList(data, FaqDatas.class));
            }
        });
    }

    /**
     * Two firmware-doc calls share the basicUpgradeFirmwareDoc endpoint. This one sends
     * default_state, while getFirmwareDocByType sends value and a machine type string.
     */
    public void getFirmwareDocA4(int defaultState, OnFirmwareDocListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicUpgradeFirmwareDoc);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFirmwareDoc(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onFirmwareDoc(JsonUtils.parseList(data, FirmwareDocData.class));
            }
        });
    }

    /**
     * Same endpoint and answer type as getFirmwareDocA4, with value and temp_machine_type in place
     * of default_state.
     */
    public void getFirmwareDocByType(int value, String tempMachineType, OnFirmwareDocListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicUpgradeFirmwareDoc);
        request.params("value", value);
        request.params("temp_machine_type", tempMachineType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFirmwareDoc(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onFirmwareDoc(JsonUtils.parseList(data, FirmwareDocData.class));
            }
        });
    }

    /**
     * Sends the version string and default_state and parses one FirmwareData, or null. Whether
     * that means "update available" is left to the listener.
     */
    public void getFirmwareUpdate(String version_h, int defaultState, OnFirmwareUpdateListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicFirmware);
        request.params("version_h", version_h);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFirmwareUpdate(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onFirmwareUpdate(JsonUtils.fromJson(data, FirmwareData.class));
            }
        });
    }

    /**
     * Gets the user's grade as a UserGradeBean, passing the listener to handleResponseWithData as
     * well.
     */
    public void getGradeInfoNew(OnGetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_grade_info_new"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserGrade(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetUserGrade(JsonUtils.fromJson(data, UserGradeBean.class));
            }
        });
    }

    /**
     * Gets the growth box details as one GrowthBox, or null when the request fails.
     */
    public void getGrowthBox(OnGetGrowthBoxInfoListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_growth_box"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetGrowthBoxInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetGrowthBoxInfo(JsonUtils.fromJson(data, GrowthBox.class));
            }
        });
    }

    /**
     * Parses one HelpBannerInfo for the help screen; null on error.
     */
    public void getHelpBanners(OnGetHelpBannnersListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.bannerIncutio);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.oOnGetHelpBanners(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.oOnGetHelpBanners(JsonUtils.fromJson(data, HelpBannerInfo.class));
            }
        });
    }

    /**
     * Sends type and gets a list of HighlightBean with the message. recordHighlight reports back
     * on one of these items.
     */
    public void getHighlightList(int type, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.highlightIndex);
        request.params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHighlightListCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onHighlightListCallback(JsonUtils.parseList(data, HighlightBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Gets the home ability index for one child as HomeAbIndexBean, along with the message.
     */
    public void getHomeAbIndex(long child_id, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberAbIndexIndex);
        request.params("child_id", child_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHomeAbIndexCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onHomeAbIndexCallback(JsonUtils.fromJson(data, HomeAbIndexBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Unlike the list-based banner calls, this parses the data as a single BannerInfo object.
     */
    public void getHomeBannersRequest(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_home_banners_request"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHomeBannersCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onHomeBannersCallback(JsonUtils.fromJson(data, BannerInfo.class));
            }
        });
    }

    /**
     * Sends default_state and gets a list of Instruction; an empty list on error.
     */
    public void getInstructions(int defaultState, OnGetInstructionsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.docInstruction);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetInstructions(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetInstructions(JsonUtils.parseList(data, Instruction.class));
            }
        });
    }

    /**
     * Pages through points records with pageNum and pageSize. An empty list means either the end
     * of the list or a failed request.
     */
    public void getIntegralRecords(int pageNum, int pageSize, OnGetIntegralRecordListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberCoinRecord);
        request.params("page_num", pageNum);
        request.params("page_size", pageSize);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.OnGetIntegralRecorde(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.OnGetIntegralRecorde(JsonUtils.parseList(data, IntegralRecordBean.class));
            }
        });
    }

    /**
     * Gets the points settings as one IntegralSettingBean; null on a transport error.
     */
    public void getIntegralSettingInfo(OnGetIntegralSettingListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_integral_setting_info"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetIntegralSettingSearch(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetIntegralSettingSearch(JsonUtils.fromJson(data, IntegralSettingBean.class));
            }
        });
    }

    /**
     * Parses a list of LanguageInfo.LanguageModel, the nested type, not LanguageInfo itself.
     */
    public void getLanguage(OnGeLanguageListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicGoogle);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetLanguage(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetLanguage(JsonUtils.parseList(data, LanguageInfo.LanguageModel.class));
            }
        });
    }

    /**
     * Same flow as getDeviceLabelHelp, on its own named endpoint.
     */
    public void getLearnLabelHelp(int defaultState, OnGetLabelHelpListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_learn_label_help"));
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetLabelHelp(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetLabelHelp(JsonUtils.fromJson(data, LabelHelpDoc.class));
            }
        });
    }

    /**
     * Answers through OnGetGradeListener, the same listener type getGradeInfoNew uses, but with a
     * LoginUpdateVersionBean.
     */
    public void getLoginInfo(OnGetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.loginInfo);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserLoginInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetUserLoginInfo(JsonUtils.fromJson(data, LoginUpdateVersionBean.class));
            }
        });
    }

    /**
     * Gets one MachineImageBean, or null on error.
     */
    public void getMachineImage(OnGetMachineImageListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicMachineImage);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.OnGetMachineImage(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.OnGetMachineImage(JsonUtils.fromJson(data, MachineImageBean.class));
            }
        });
    }

    /**
     * Sends the two strings and gets the device list as MachineBean items.
     */
    public void getMachineList(String str, String str2, OnGetMachineListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicMachine);
        request.params("str", str);
        request.params("str2", str2);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetMachine(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetMachine(JsonUtils.parseList(data, MachineBean.class));
            }
        });
    }

    /**
     * Sends course, device serial and term and gets the textbooks as a list of MisBooksBean. Each
     * of those can be passed back in to getBookKnowledge.
     */
    public void getMisBooks(int courseId, String curDeviceSn, int termId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.pcTextbookMisBookList);
        request.params("course_id", courseId);
        request.params("cur_device_sn", curDeviceSn);
        request.params("term_id", termId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onMisBooksBean(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onMisBooksBean(JsonUtils.parseList(data, MisBooksBean.class));
            }
        });
    }

    /**
     * The child-based version of getMisBooks, on the member textbook endpoint, reporting through
     * the same onMisBooksBean.
     */
    public void getMisBooksForChild(long childId, int courseID, int semester, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberTextbookMisBookList);
        request.params("child_id", childId);
        request.params("course_i_d", courseID);
        request.params("semester", semester);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onMisBooksBean(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onMisBooksBean(JsonUtils.parseList(data, MisBooksBean.class));
            }
        });
    }

    /**
     * Gets the mistake classes as a list of MistakeClassesBean with the message.
     */
    public void getMistakeClasses(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberMistakeClasses);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onMistakeClassesCallback(new ArrayList<>(), getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onMistakeClassesCallback(JsonUtils.parseList(data, MistakeClassesBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Answers through OnGetBillsListener, but with a list of ModuleResourceBean through
     * onGetModuleResources.
     */
    public void getModuleResources(OnGetBillsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_module_resources"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetModuleResources(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetModuleResources(JsonUtils.parseList(data, ModuleResourceBean.class));
            }
        });
    }

    /**
     * Sends page and page_num for paging and gets the user's feedback as FeedbackBean items.
     */
    public void getMyFeedbackList(int page, int pageNum, OnGetMyFeedbackListListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.feedbackAsk);
        request.params("page", page);
        request.params("page_num", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGettMyFeedback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGettMyFeedback(JsonUtils.parseList(data, FeedbackBean.class));
            }
        });
    }

    /**
     * Gets one MyMileageDetailsBean, or null when the request fails.
     */
    public void getMyMileageDetails(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_my_mileage_details"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetMyMileageDetails(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetMyMileageDetails(JsonUtils.fromJson(data, MyMileageDetailsBean.class));
            }
        });
    }

    /**
     * Uses the same mistake-course endpoint as getAiCourses, with only child id and class id, and
     * reads the answer as NewAiBooksBean.
     */
    public void getNewAiBooks(long childId, int classId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberMistakeCourse);
        request.params("child_id", childId);
        request.params("class_id", classId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetNewAiBooksBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetNewAiBooksBean(JsonUtils.fromJson(data, NewAiBooksBean.class));
            }
        });
    }

    /**
     * Reports only the total field of the data. 0 stands for a transport error, a missing field
     * and a real zero alike.
     */
    public void getOCRCount(OnSearchCountListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.ocrRecord);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onSearchCount(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onSearchCount(intField(data, "total"));
            }
        });
    }

    /**
     * Gets the office help document as one OfficeHelpDoc; null on error.
     */
    public void getOfficeHelpDoc(Context instance, OnGetOfficeHelpDocListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.docOffice);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetOfficeHelpDoc(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetOfficeHelpDoc(JsonUtils.fromJson(data, OfficeHelpDoc.class));
            }
        });
    }

    /**
     * Lists parent–child relations as ParentsAndChildsBean; an empty list on error.
     */
    public void getParentAndChild(OnGetParentsChildsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberParentage);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetParentsChilds(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetParentsChilds(JsonUtils.parseList(data, ParentsAndChildsBean.class));
            }
        });
    }

    /**
     * Sends the scanned code, serial and string and gets the paper's details.
     */
    public void getPlpPaperDetails(String qrcode, String sn, String str, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_plp_paper_details"));
        request.params("qrcode", qrcode);
        request.params("sn", sn);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetPlpPaperDetails(0, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The same data is read twice: position as an int (0 when absent) and the whole
                // object as PlpPaperMileageDetailsBean.
                listener.onGetPlpPaperDetails(intField(data, "position"), JsonUtils.fromJson(data, PlpPaperMileageDetailsBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Gets the available paper sizes as a list of PlpPaperSizeBean.
     */
    public void getPlpPaperSize(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.ccmMaterialSize);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetPlpPaperSize(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetPlpPaperSize(JsonUtils.parseList(data, PlpPaperSizeBean.class));
            }
        });
    }

    /**
     * Sends the device type and gets the print advert as one PrintAdvBean.
     */
    public void getPrintAdv(int deviceType, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.advPaperIndex);
        request.params("device_type", deviceType);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onReturnPrintAdvBean(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onReturnPrintAdvBean(JsonUtils.fromJson(data, PrintAdvBean.class));
            }
        });
    }

    /**
     * Gets the print probe entries as a list of PrintProbeEntity; an empty list on error.
     */
    public void getPrintProbe(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.printeProbe);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onPrintProbeCallback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onPrintProbeCallback(JsonUtils.parseList(data, PrintProbeEntity.class));
            }
        });
    }

    /**
     * Gets known print problems as PrintProblemBean items through onGetProblem.
     */
    public void getPrintProblem(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_print_problem"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetProblem(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetProblem(JsonUtils.parseList(data, PrintProblemBean.class));
            }
        });
    }

    /**
     * Sends serial, address, value and user id and gets one PrintTestConfig.
     * getPrintTestConfigDefault reports through the same listener method from another endpoint.
     */
    public void getPrintTestConfig(String sn, String address, int value, String userId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_print_test_config"));
        request.params("sn", sn);
        request.params("address", address);
        request.params("value", value);
        request.params("user_id", userId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetPrintTestConfig(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetPrintTestConfig(JsonUtils.fromJson(data, PrintTestConfig.class));
            }
        });
    }

    /**
     * Sends serial, mac and app id to the print-test base endpoint. The result is handled the same
     * way as getPrintTestConfig.
     */
    public void getPrintTestConfigDefault(String sn, String mac, String appId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.printTestBase);
        request.params("sn", sn);
        request.params("mac", mac);
        request.params("app_id", appId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetPrintTestConfig(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetPrintTestConfig(JsonUtils.fromJson(data, PrintTestConfig.class));
            }
        });
    }

    /**
     * Gets a shop address as RedPackageUrlBean through onGetRedPackageSuccess. requestShopUrl uses
     * the same endpoint with a value field added.
     */
    public void getProductExchangeUrl(OnLoginShopListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopUriIndex);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetRedPackageSuccess(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetRedPackageSuccess(JsonUtils.fromJson(data, RedPackageUrlBean.class));
            }
        });
    }

    public void getProductVideo(OnGetProductVideoListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.bannerNewVideo);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetProductVideo(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetProductVideo(JsonUtils.parseList(data, ProductVideoBean.class));
            }
        });
    }

    /** Asks for the handwriting-free copy of an uploaded picture; the answer carries it as base64. */
    public void getReceveryInfo(String uri, OnGetReceveryInfoListener listener) {
        // The uri string is sent as-is; the copy comes back inside a ReceveryFileBean.
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_recevery_info"));
        request.params("uri", uri);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // -1 marks a transport error. On success the status comes from
                // getStatusOrMinusOne, so -1 can show up on both paths.
                listener.OnGetReceveryInfoSuccess(-1, null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.OnGetReceveryInfoSuccess(getStatusOrMinusOne(response), JsonUtils.fromJson(data, ReceveryFileBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * getRedPackageInfo uses the same endpoint, sending value instead of series_id. Both report
     * the same bean type.
     */
    public void getRedPackageBySeries(int seriesId, OnLoginShopListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopYouzanSendCoupon);
        request.params("series_id", seriesId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetRedPackageSuccess(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetRedPackageSuccess(JsonUtils.fromJson(data, RedPackageUrlBean.class));
            }
        });
    }

    /**
     * Same endpoint and listener as getRedPackageBySeries; only the field sent differs.
     */
    public void getRedPackageInfo(int value, OnLoginShopListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopYouzanSendCoupon);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetRedPackageSuccess(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetRedPackageSuccess(JsonUtils.fromJson(data, RedPackageUrlBean.class));
            }
        });
    }

    /**
     * Looks up the child behind a scanned note number. The single ScanChildInfoBean reaches a
     * method named onGetParentsChilds, which is null on error.
     */
    public void getScanChildInfo(String noteNum, OnGetChildsInfoListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberParentageScan);
        request.params("note_num", noteNum);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetParentsChilds(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetParentsChilds(JsonUtils.fromJson(data, ScanChildInfoBean.class));
            }
        });
    }

    /**
     * Answers through two listener methods in a fixed order: first the flag, userid and message,
     * then the parsed ScheduleMessageNewBean.
     */
    public void getScheduleMessageNew(OnGetScheduleMessageListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.publicPhoneScheduleMessage);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetScheduleMessageCallback(false, 0, getErrorMsg(response));
                listener.onGetScheduleMessageNewCallback(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // userid is an int field of the data. It is 0 when absent, so a success flag of
                // true can come with a zero id.
                listener.onGetScheduleMessageCallback(isSuccessResponse(response), intField(data, "userid"), getErrorMsg(response));
                listener.onGetScheduleMessageNewCallback(JsonUtils.fromJson(data, ScheduleMessageNewBean.class));
            }
        });
    }

    /**
     * Sends default_state and str and passes the raw data string on, or "" on error.
     */
    public void getServiceQQWithCache(int defaultState, String str, OnGetServiceQQListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.basicCustomer);
        request.params("default_state", defaultState);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetServiceQQ("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetServiceQQ(data);
            }
        });
    }

    /**
     * Gets the settings advert as one SettingAdvBean with the message.
     */
    public void getSettingAdv(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberSettingAdv);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetSettingAdvCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetSettingAdvCallback(JsonUtils.fromJson(data, SettingAdvBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * The data string is passed on unparsed as the share address; "" on a transport error.
     */
    public void getShareUrl(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.userShareEncrypt);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetShareUrl("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetShareUrl(data);
            }
        });
    }

    /**
     * Parses the data as CommonReqBean; null on error.
     */
    public void getStoreTvShow(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_store_tv_show"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStoreTvInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStoreTvInfo(JsonUtils.fromJson(data, CommonReqBean.class));
            }
        });
    }

    /**
     * Queries the template probe endpoint by uuid_new. getTemplateProbeList asks the same endpoint
     * by child_id, and both return TemplateProbeEntity lists.
     */
    public void getTemplateProbe(long uuidNew, int value, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.templateProbe);
        request.params("uuid_new", uuidNew);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onTemplateProbeCallback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onTemplateProbeCallback(JsonUtils.parseList(data, TemplateProbeEntity.class));
            }
        });
    }

    /**
     * Same endpoint and listener as getTemplateProbe, keyed by child id.
     */
    public void getTemplateProbeList(long childId, int value, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.templateProbe);
        request.params("child_id", childId);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onTemplateProbeCallback(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onTemplateProbeCallback(JsonUtils.parseList(data, TemplateProbeEntity.class));
            }
        });
    }

    /**
     * Sends default_state and gets the font list as Ttf items.
     */
    public void getTtfs(int defaultState, OnGetTTFsListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.robotTtf);
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetTTFs(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetTTFs(JsonUtils.parseList(data, Ttf.class));
            }
        });
    }

    /**
     * Gets the user's share code as one ShareCodeBean; null on error.
     */
    public void getUserCode(OnGetUserShareCodeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_user_code"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.OnGetUserShareCodeStatus(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.OnGetUserShareCodeStatus(JsonUtils.fromJson(data, ShareCodeBean.class));
            }
        });
    }

    /**
     * Three calls report through onGetUserVipCallback with a UserVipInfoBean: this one with no
     * fields, getUserVipByTypes with a child and a string, and getUserVipInfo with a child and an
     * optional ability.
     */
    public void getUserVip(OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.v2Member);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserVipCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetUserVipCallback(JsonUtils.fromJson(data, UserVipInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the selected child id and string to its own endpoint; the answer is handled as in
     * getUserVip.
     */
    public void getUserVipByTypes(long userSelectChildId, String str, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_user_vip_by_types"));
        request.params("user_select_child_id", userSelectChildId);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserVipCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetUserVipCallback(JsonUtils.fromJson(data, UserVipInfoBean.class), getErrorMsg(response));
            }
        });
    }

    public void getUserVipInfo(long expertChildId, OnCommonListener listener) {
        // Passing null leaves the ability field out of the request entirely.
        getUserVipInfo(expertChildId, null, listener);
    }

    /** ability names the feature asked about (e.g. "wrong_analysis"); sent only when given. */
    public void getUserVipInfo(long expertChildId, String ability, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_user_vip_info"));
        request.params("expert_child_id", expertChildId);
        // Only a non-null ability adds the field, so an empty string is still sent as ability="".
        if (ability != null) {
            request.params("ability", ability);
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetUserVipCallback(null, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetUserVipCallback(JsonUtils.fromJson(data, UserVipInfoBean.class), getErrorMsg(response));
            }
        });
    }

    /**
     * Same flow as getDeviceLabelHelp, on its own named endpoint.
     */
    public void getWisdomLabelHelp(int defaultState, OnGetLabelHelpListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("get_wisdom_label_help"));
        request.params("default_state", defaultState);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetLabelHelp(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetLabelHelp(JsonUtils.fromJson(data, LabelHelpDoc.class));
            }
        });
    }

    /**
     * Gets the province and city list as ProvinceCityBean items; an empty list on error.
     */
    public void getXKZCity(OnGetProvinceCityListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.xue2PaperGetProvinceCity);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetProvinceCity(new ArrayList<>());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onGetProvinceCity(JsonUtils.parseList(data, ProvinceCityBean.class));
            }
        });
    }

    /**
     * Same request, endpoint and callback values as connectHardwareForVip, including the (0, -1,
     * 0, 0) error report.
     */
    public void hardwareConnect4GainVip(DevInfo devInfo, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberHardwareConnect);
        request.params("dev_info", JsonUtils.toJson(devInfo));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHardwareConnect4GainVipCallback(0, -1, 0, 0, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onHardwareConnect4GainVipCallback(getDefaultDataStatus(response), getErrorCode(response), intField(data, "totalDay"), longField(data, "endTime"), getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the chosen mode to the children-role endpoint and reports the status in both
     * onGetStatus forms.
     */
    public void initRole(int mode, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenRole);
        request.params("mode", mode);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The version is recorded only when the status is exactly 1 and a user is logged
                // in. Any other status, or no user info, leaves UpdateChecker unchanged.
                if (getDefaultDataStatus(response) == 1 && UserManager.getInstance().getUserInfo() != null) {
                    // The accepted identity choice, kept by the server at the version that this app sends (appversion): the home
                    // page asks for no identity again at that version.
                    UpdateChecker.of(getContext(), UserManager.getInstance().getUserId()).recordVersion(appVersion);
                }
                // The version is recorded before either listener call, so a listener that consults
                // UpdateChecker already sees it.
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Fire-and-forget: the question id is sent and the answer dropped.
     */
    public void logMistakeRecord(int quesId) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("log_mistake_record"));
        request.params("ques_id", quesId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Logs in to the shop and passes the parsed ShopLoginBean on.
     */
    public void loginShopReq(OnLoginShopListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopLoginAppTicket);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the listener gets a null bean and then onLoginShopError, in
                // that order.
                listener.onLoginShopSuccess(null);
                listener.onLoginShopError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // onLoginShopSuccess runs even when the answer reports failure, with whatever bean
                // parsed, possibly null. onLoginShopError follows only in that failure case.
                listener.onLoginShopSuccess(JsonUtils.fromJson(data, ShopLoginBean.class));
                if (!isSuccessResponse(response)) {
                    listener.onLoginShopError();
                }
            }
        });
    }

    /**
     * target_user_id is made a string with String.valueOf, so a null object is sent as the text
     * "null".
     */
    public void markWrongCollectionImage(int wcId, int imageId, Object target_user_id) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("mark_wrong_collection_image"));
        request.params("wc_id", wcId);
        request.params("image_id", imageId);
        request.params("target_user_id", String.valueOf(target_user_id));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends all fourteen profile values as separate form fields, each under its own key.
     */
    public void modifyChildrenDetail(long childId, String avatar, String nickname, int sex, long birthday, int grade, int classId, int provinceId, int cityId, String address, String school, String topics, String signature, String str, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberChildrenModify);
        request.params("child_id", childId);
        request.params("avatar", avatar);
        request.params("nickname", nickname);
        request.params("sex", sex);
        request.params("birthday", birthday);
        request.params("grade", grade);
        request.params("class_id", classId);
        request.params("province_id", provinceId);
        request.params("city_id", cityId);
        request.params("address", address);
        request.params("school", school);
        request.params("topics", topics);
        request.params("signature", signature);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error reports false with empty strings and zeros in every other
                // position.
                listener.onModifyChildrenDetailCallback(false, "", "", "", 0, 0, 0, 0, 0, 0, "", "", "", "", "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // sex, birthday, grade and classId are each read from the data. Every intField or
                // longField call parses the data string again, and a missing key gives 0.
                listener.onModifyChildrenDetailCallback(isSuccessResponse(response), data, data, data, intField(data, "sex"), longField(data, "birthday"), intField(data, "grade"), intField(data, "classId"), getDefaultDataStatus(response), getDefaultDataStatus(response), data, data, data, data, data);
            }
        });
    }

    /**
     * flag is sent first, then one field per map entry, in the map's own iteration order. Values
     * go through String.valueOf, so null becomes "null".
     */
    public void postByFlag(boolean flag, Map<String, Object> wrongbook) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("post_by_flag"));
        request.params("flag", flag);
        // An entry keyed "flag" would add a second field with that key beside the flag param.
        for (Map.Entry<String, Object> entry : wrongbook.entrySet()) {
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends one field per map entry and reports the status in both onGetStatus forms.
     */
    public void postRecordStatus(Map<String, Object> map, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("post_record_status"));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Same flattening and status reporting as postRecordStatus, to its own endpoint.
     */
    public void postUserStatus(Map<String, Object> parameters, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("post_user_status"));
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Flattens the map the same way but calls only the one-argument onGetStatus, with no message.
     * A transport error reports 0.
     */
    public void submitChildStatus(Map<String, Object> parameters, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("submit_child_status"));
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Builds its URL from a path with a slash in it, unlike the plain names the other getApiUrl
     * calls use.
     */
    public void getAdvertiseList(Context context, com.talralio.common.listener.system.OnGetAdvertiseInfoListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("advertise/list"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetAdvertiseInfo(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The list is parsed only when isSuccessResponse holds; otherwise the listener
                // gets null, the same as on a transport error. It uses parseArray, not the
                // parseList the other list calls use.
                listener.onGetAdvertiseInfo(isSuccessResponse(response)
                        ? JsonUtils.parseArray(data, com.talralio.common.bean.AdvertiseInfo.class) : null);
            }
        });
    }

    /**
     * Sends user id, child id and the apply id to the family apply-process endpoint. The listener
     * gets the success flag and message.
     */
    public void processAssociateApply(int userId, int childId, int id, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyApplyProcess);
        request.params("user_id", userId);
        request.params("child_id", childId);
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onAssociateApplyProcessCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onAssociateApplyProcessCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Reports the status and the raw data string through OnBackStatusListener, or (0, "") on
     * error.
     */
    public void productWid(OnBackStatusListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopLoginTicketWid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBackStatus(0, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBackStatus(getDefaultDataStatus(response), data);
            }
        });
    }

    /**
     * Claims the coupons for the same address and serial pair that getFamilyCoupons takes,
     * reporting the flag and message.
     */
    public void receiveFamilyCoupons(String address, String sn, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberFamilyReceive);
        request.params("address", address);
        request.params("sn", sn);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onFamilyReceiveCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onFamilyReceiveCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Fire-and-forget report of an id and value. recordAdvertiseAlert sends only the id, to a
     * slash path.
     */
    public void recordAdvAlert(int id, int value) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_adv_alert"));
        request.params("id", id);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget; uses a path with a slash, like getAdvertiseList.
     */
    public void recordAdvertiseAlert(int id) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("advertise/alert"));
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The whole advert bean goes as one JSON string next to the boolean flag. The answer is
     * ignored.
     */
    public void recordAdvClick(CustomAdvBean advBean, boolean flag) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.activityRecord);
        request.params("adv_bean", JsonUtils.toJson(advBean));
        request.params("flag", flag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The banner entity is serialized whole into one field for the bannerRecord endpoint, and the
     * answer is dropped.
     */
    public void recordBannerClick(FlutterBanneEntity flutterBanneEntity) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.bannerRecord);
        request.params("flutter_banne_entity", JsonUtils.toJson(flutterBanneEntity));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * clickBanner passes through here. The id and string are sent and the answer is ignored.
     */
    public void recordBannerModule(int id, String str) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_banner_module"));
        request.params("id", id);
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget event record with two strings.
     */
    public void recordEvent(String str, String id) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_event"));
        request.params("str", str);
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends the id and type of an item from getHighlightList and reports the success flag with the
     * message.
     */
    public void recordHighlight(int id, int type, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.highlightRecord);
        request.params("id", id);
        request.params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onHighlightRecordCallback(false, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onHighlightRecordCallback(isSuccessResponse(response), getErrorMsg(response));
            }
        });
    }

    /**
     * Fire-and-forget with the same three values as reportStoreTvShow, sent to its own endpoint.
     */
    public void recordHomeBanner(int storeTvId, String str, int value) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_home_banner"));
        request.params("store_tv_id", storeTvId);
        request.params("str", str);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The listener may be null here, unlike in most calls. Both callbacks check it before use, so
     * callers can send the record without waiting for an answer.
     */
    public void recordMacAddress(String address, String sn, String version, OnRecordMacListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.deviceMac);
        request.params("address", address);
        request.params("sn", sn);
        request.params("version", version);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onRecordMac("");
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The raw data string is handed on; the error path gives "".
                String data = handleResponseWithData(response, listener);
                if (listener != null) {
                    listener.onRecordMac(data);
                }
            }
        });
    }

    /**
     * Fire-and-forget record of one module name.
     */
    public void recordModule(String name_en) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_module"));
        request.params("name_en", name_en);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget with two ints: a record type and a value.
     */
    public void recordModuleUsage(int recordType, int value) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_module_usage"));
        request.params("record_type", recordType);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends no fields of its own and ignores the answer.
     */
    public void recordPrintClick() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_print_click"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends serial, mac and device id to the print-test record endpoint.
     */
    public void recordPrintTest(String sn, String mac, String dUuid, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.printTestRecord);
        request.params("sn", sn);
        request.params("mac", mac);
        request.params("d_uuid", dUuid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
            }
        });
    }

    /**
     * Fire-and-forget view record for one file id.
     */
    public void recordResourceView(int file_id) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("record_resource_view"));
        request.params("file_id", file_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends no fields of its own; the answer is dropped, so nothing here updates local user data.
     */
    public void refreshUserInfo() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("refresh_user_info"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget advert event with an id and value.
     */
    public void reportAdvEvent(int id, int value) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_adv_event"));
        request.params("id", id);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The call behind addClickCount. Both strings go as str and id, and nothing is reported back.
     */
    public void reportClick(String str, String id) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_click"));
        request.params("str", str);
        request.params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends no fields of its own and drops the answer.
     */
    public void reportClientId() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_client_id"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget report with five ints.
     */
    public void reportCloudPrint(int value, int cloudID, int value2, int fileId, int value3) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_cloud_print"));
        request.params("value", value);
        request.params("cloud_i_d", cloudID);
        request.params("value2", value2);
        request.params("file_id", fileId);
        request.params("value3", value3);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Flattens the map into fields as postByFlag does, without a flag field, and ignores the
     * answer.
     */
    public void reportContent(Map<String, Object> params) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_content"));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget pair of device serial and mac.
     */
    public void reportDeviceSnMac(String sn, String mac) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_device_sn_mac"));
        request.params("sn", sn);
        request.params("mac", mac);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget with four strings sent as str through str4.
     */
    public void reportDeviceStatus(String str, String str2, String str3, String str4) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_device_status"));
        request.params("str", str);
        request.params("str2", str2);
        request.params("str3", str3);
        request.params("str4", str4);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends one string to the report_error endpoint. reportErrorLog sends its text under error_msg
     * to the feedback exception endpoint.
     */
    public void reportError(String str) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_error"));
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget; nothing retries if this report itself fails.
     */
    public void reportErrorLog(String errorMsg) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.feedbackException);
        request.params("error_msg", errorMsg);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget event with two strings.
     */
    public void reportEvent(String str, String str2) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_event"));
        request.params("str", str);
        request.params("str2", str2);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget feature report with one string.
     */
    public void reportFeature(String str) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_feature"));
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends no fields of its own to the member has-device endpoint and ignores the answer.
     */
    public void reportHasDevice() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberIndexHasDevice);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget module report with one string.
     */
    public void reportModule(String str) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_module"));
        request.params("str", str);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The print bean is serialized whole into one field and the answer dropped.
     */
    public void reportPrintRecord(PaperPrintBean paperPrintBean) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_print_record"));
        request.params("paper_print_bean", JsonUtils.toJson(paperPrintBean));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Same three values as recordHomeBanner, sent to the store TV show report endpoint.
     */
    public void reportStoreTvShow(int storeTvId, String str, int value) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_store_tv_show"));
        request.params("store_tv_id", storeTvId);
        request.params("str", str);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The list of titles goes as one JSON array string in task_titles, next to the role type and
     * client id. The status is reported in both forms.
     */
    public void reportTaskTitles(long roleType, String clientId, List<String> taskTitles, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_task_titles"));
        request.params("role_type", roleType);
        request.params("client_id", clientId);
        request.params("task_titles", JsonUtils.toJson(taskTitles));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    public void reportTemplateId(OnHomeHeadLeftClickListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_template_id"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
            }
        });
    }

    /**
     * Sends only machine_type; the answer is ignored.
     */
    public void reportTemplateMode(Context context, int machineType) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_template_mode"));
        request.params("machine_type", machineType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Same shape as reportTemplateMode, on the template print endpoint.
     */
    public void reportTemplatePrint(Context context, int machineType) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_template_print"));
        request.params("machine_type", machineType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    public void reportTemplateUsage(OnFilterItemClickListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_template_usage"));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
            }
        });
    }

    /**
     * Fire-and-forget with a string and a textbook id.
     */
    public void reportTextbookUse(String str, int textBookId) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_textbook_use"));
        request.params("str", str);
        request.params("text_book_id", textBookId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The statistic bean is serialized into one field; the answer is not read.
     */
    public void reportWrongPrint(WrongPrintStatistic wrongPrintStatistic) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("report_wrong_print"));
        request.params("wrong_print_statistic", JsonUtils.toJson(wrongPrintStatistic));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends the target user id and reports only isSuccessResponse. Transport errors report false.
     */
    public void requestFriend(String targetUserId, OnResultListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("request_friend"));
        request.params("target_user_id", targetUserId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onResult(isSuccessResponse(response));
            }
        });
    }

    /**
     * Same endpoint and listener as getProductExchangeUrl, with value added to the request.
     */
    public void requestShopUrl(int value, OnLoginShopListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.shopUriIndex);
        request.params("value", value);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetRedPackageSuccess(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetRedPackageSuccess(JsonUtils.fromJson(data, RedPackageUrlBean.class));
            }
        });
    }

    /**
     * Sends no fields of its own and ignores the answer.
     */
    public void restoreDefaultSettings() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("restore_default_settings"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The id list goes as one JSON array string in ids.
     */
    public void saveHomeFuncs(List<String> ids, com.talralio.common.listener.system.OnResultListsner listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("save_home_funcs"));
        request.params("ids", JsonUtils.toJson(ids));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error the listener hears three onResult forms in a row: (false, ""), (null,
                // "") and (null).
                listener.onResult(false, "");
                listener.onResult(null, "");
                listener.onResult(null);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // Success calls the same three forms in the same order. The data is parsed
                // separately as QuestionBasic and as FreeNumBean, and either may be null.
                listener.onResult(isSuccessResponse(response), data);
                listener.onResult(JsonUtils.fromJson(data, QuestionBasic.class), data);
                listener.onResult(JsonUtils.fromJson(data, FreeNumBean.class));
            }
        });
    }

    /**
     * Sends the city and school names and gets matches as SchoolSearchBean items.
     */
    public void searchSchool(String cityName, String schoolName, OnGetSchoolSearchListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberSchoolKeyword);
        request.params("city_name", cityName);
        request.params("school_name", schoolName);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the listener gets an empty list and then onGetSchoolError.
                listener.onGetSchoolSearch(new ArrayList<>());
                listener.onGetSchoolError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The list is delivered even when the answer reports failure. onGetSchoolError
                // follows only in that case, so listeners see results first and then the error.
                listener.onGetSchoolSearch(JsonUtils.parseList(data, SchoolSearchBean.class));
                if (!isSuccessResponse(response)) {
                    listener.onGetSchoolError();
                }
            }
        });
    }

    /**
     * Looks up one word and parses the answer as SearchWordEntity.
     */
    public void searchWord(String word, OnSearchWordListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.dataCnwordSearch);
        request.params("word", word);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error gives a null entity and then onErrorCallBack with code -1 and
                // the message. On success the entity alone is delivered, possibly null.
                listener.onSearchWordCallback(null);
                listener.onErrorCallBack(-1, getErrorMsg(response));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onSearchWordCallback(JsonUtils.fromJson(data, SearchWordEntity.class));
            }
        });
    }

    /**
     * The request bean goes as one JSON string. A transport error reports status 0, an empty
     * message and 0.
     */
    public void setGradeAndClass(SetUserInfoReq setUserInfoReq, OnSetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("set_grade_and_class"));
        request.params("set_user_info_req", JsonUtils.toJson(setUserInfoReq));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onSetGradeCallback(0, "", 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The third value comes from the request, not the answer: the bean is serialized
                // again and its grade_id key read, giving 0 when the serialized form has no such
                // key.
                listener.onSetGradeCallback(getDefaultDataStatus(response), getErrorMsg(response), intField(JsonUtils.toJson(setUserInfoReq), "grade_id"));
            }
        });
    }

    /**
     * Sends a school name and reports through the same onSetGradeCallback as the grade calls.
     */
    public void setSchool(String schoolName, OnSetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("set_school"));
        request.params("school_name", schoolName);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onSetGradeCallback(0, "", 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // Here the third value is the grade field of the answer's data, 0 when absent.
                listener.onSetGradeCallback(getDefaultDataStatus(response), getErrorMsg(response), intField(data, "grade"));
            }
        });
    }

    /**
     * Sends the serialized request bean and reports the status and message.
     */
    public void setUserGrade(SetUserInfoReq setUserInfoReq, OnSetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("set_user_grade"));
        request.params("set_user_info_req", JsonUtils.toJson(setUserInfoReq));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onSetGradeCallback(0, "", 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                // The third value is the role taken from the request bean, whatever the server
                // answered.
                listener.onSetGradeCallback(getDefaultDataStatus(response), getErrorMsg(response), setUserInfoReq.getRole());
            }
        });
    }

    /**
     * Same flow as setUserGrade on its own endpoint, also passing the request's role back.
     */
    public void setUserInfo(SetUserInfoReq setUserInfoReq, OnSetGradeListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("set_user_info"));
        request.params("set_user_info_req", JsonUtils.toJson(setUserInfoReq));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onSetGradeCallback(0, "", 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onSetGradeCallback(getDefaultDataStatus(response), getErrorMsg(response), setUserInfoReq.getRole());
            }
        });
    }

    /**
     * Sends the feedback text, contact and device details as fields. The image list goes as one
     * JSON string in img_url.
     */
    public void submitFeedback(int type, String content, String phone, String devType, String brand, String versionName, List<FeedbackReq> imgUrl, OnResultListsner listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("submit_feedback"));
        request.params("type", type);
        request.params("content", content);
        request.params("phone", phone);
        request.params("dev_type", devType);
        request.params("brand", brand);
        request.params("version_name", versionName);
        request.params("img_url", JsonUtils.toJson(imgUrl));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                // The listener gets only isSuccessResponse; false on a transport error.
                listener.onResult(isSuccessResponse(response));
            }
        });
    }

    /**
     * Fire-and-forget request with two image paths, a print name and machine type. Any result of
     * that work is not reported here.
     */
    public void triggerEraseHand(String imgPath1, String imgPath2, String printName, int machineType) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("trigger_erase_hand"));
        request.params("img_path1", imgPath1);
        request.params("img_path2", imgPath2);
        request.params("print_name", printName);
        request.params("machine_type", machineType);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Sends value and the active record id. The listener gets the parsed
     * RechargeMileageCallBackBean and the status, or (null, 0) on error.
     */
    public void updateRechargeStatus(int value, String activeRecordId, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("update_recharge_status"));
        request.params("value", value);
        request.params("active_record_id", activeRecordId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetRechargeStatus(null, 0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetRechargeStatus(JsonUtils.fromJson(data, RechargeMileageCallBackBean.class), getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Renames a relation and reports the status and raw data, or (0, "") on error.
     */
    public void updateRelationNickname(String name, int relation_id, OnBackStatusListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberParentageModify);
        request.params("name", name);
        request.params("relation_id", relation_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBackStatus(0, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBackStatus(getDefaultDataStatus(response), data);
            }
        });
    }

    /**
     * Sends only the relation id to the parentage-unbind endpoint and reports the same way as
     * updateRelationNickname.
     */
    public void updateRelationStatus(int relation_id, OnBackStatusListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.memberParentageUnbind);
        request.params("relation_id", relation_id);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onBackStatus(0, "");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = handleResponseWithData(response, listener);
                listener.onBackStatus(getDefaultDataStatus(response), data);
            }
        });
    }

    /**
     * Sends the new signature text and reports only the success flag.
     */
    public void updateSignature(String content, ResultListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("update_signature"));
        request.params("content", content);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onResult(false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onResult(isSuccessResponse(response));
            }
        });
    }

    /**
     * Sends no fields of its own and drops the answer.
     */
    public void uploadDevice() {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("upload_device"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * Fire-and-forget log with four strings and one int.
     */
    public void uploadPrintImageLog(String str, String str2, int value, String str3, String str4) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("upload_print_image_log"));
        request.params("str", str);
        request.params("str2", str2);
        request.params("value", value);
        request.params("str3", str3);
        request.params("str4", str4);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * The DevInfo goes as one JSON string in dev_info, and the status comes back in both
     * onGetStatus forms.
     */
    public void verifyDevice(DevInfo devInfo, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("verify_device"));
        request.params("dev_info", JsonUtils.toJson(devInfo));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Same as verifyDevice, but the device details go under pc20_dev_info to the
     * verify_device_auth endpoint.
     */
    public void verifyDeviceAuth(DevInfo pc20DevInfo, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("verify_device_auth"));
        request.params("pc20_dev_info", JsonUtils.toJson(pc20DevInfo));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    /**
     * Sends the name and id-card number as plain form fields and reports the status in both forms.
     */
    public void verifyRealName(String username, String idcardNumber, OnCommonListener listener) {
        PostRequest<String> request = postTaggedRequest(ApiUrls.getApiUrl("verify_real_name"));
        request.params("username", username);
        request.params("idcard_number", idcardNumber);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                listener.onGetStatus(0, getErrorMsg(response));
                listener.onGetStatus(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = getResponseData(response);
                listener.onGetStatus(getDefaultDataStatus(response), getErrorMsg(response));
                listener.onGetStatus(getDefaultDataStatus(response));
            }
        });
    }

    // Reads one number from the data object; 0 when the data has no such field or does not parse.
    private static JSONObject dataObject(String data) {
        // Any parse failure, including null data or data that is not a JSON object, yields a new
        // empty object. Callers never handle an exception, and every lookup on the result falls
        // back to its default.
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Each call parses the whole data string again. optInt gives 0 for a missing key and converts
     * numeric text, so "7" reads 7 and "7.9" reads 7.
     */
    private static int intField(String data, String key) {
        return dataObject(data).optInt(key);
    }

    /**
     * Same rules as intField but for long values such as endTime or birthday; a missing key gives
     * 0.
     */
    private static long longField(String data, String key) {
        return dataObject(data).optLong(key);
    }

    /**
     * Reads the value as a double with 0 as the default and then narrows it to float.
     */
    private static float floatField(String data, String key) {
        return (float) dataObject(data).optDouble(key, 0);
    }

    /**
     * Returns optDouble with an explicit default of 0 instead of the library's NaN, so a missing
     * key reads 0.0.
     */
    private static double doubleField(String data, String key) {
        return dataObject(data).optDouble(key, 0);
    }
}
