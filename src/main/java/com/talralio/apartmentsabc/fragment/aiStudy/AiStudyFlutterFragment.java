/*
 * Hosts a FlutterBoost Flutter page and carries out native actions that page requests through the
 * event bus. The fragment registers for events when its view is created and unregisters in
 * onDestroy. onEvent reads the event id, works out shared values (analytics params, a stored hint
 * flag and the current device type), then runs the matching branch, which stores a preference,
 * reports analytics and opens a native screen or Flutter route; several branches need a login
 * token and otherwise post EVENT_MAIN_LOGIN. onResume and onHiddenChanged push refresh events with
 * request parameters back to Flutter.
 */
package com.talralio.apartmentsabc.fragment.aiStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ClassConfig;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class AiStudyFlutterFragment extends FlutterBoostFragment {

    /**
     * Returns true when the user has a non-empty token; otherwise posts an EVENT_MAIN_LOGIN event
     * with true and returns false. An exception from either step is printed and also yields false.
     */
    private boolean onCheckLogin() {
        try {
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                return true;
            }
            EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code after the superclass has handled the result.
        Logger2.d("onActivityResult requestCode:" + requestCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before the Flutter view is created; the matching unregister is in onDestroy
        // rather than onDestroyView.
        IEventBus.register(this);
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onDestroy() {
        IEventBus.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        // These three values are computed for every event, including ids no case handles, and use
        // the activity FlutterBoost reports as current rather than this fragment's host.
        // isTeachMaterial is the stored KEY_NAME_A4_2_WRONG_MACHINE_HINT flag, false when it was
        // never set.
        Map<String, Object> params = AnalyticsTracker.getInstance().buildEventParams(getContext(), "moshi");
        boolean isTeachMaterial = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int mCurrentDeviceType = AppHelper.getCurrentDeviceType(FlutterBoost.instance().currentActivity());
        // Ids not listed match no case and cause no action.
        switch (id) {
            case "EVENT_ACTION_STUDY_MATERIALS":
                //学习资料
                PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_STUDY_ITEM_CLICK", 9);
                UserManager.getInstance().markStudyItemClick();
                //学习资料点击
                if (mCurrentDeviceType == 3 || mCurrentDeviceType == 2) {
                    AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "xx_ziliao", params);
                }
                // Only device type 8 checks the token here, and both of its paths break at once,
                // so the feature reports below never run for type 8. Every other type opens
                // LearningActivity without a login check.
                if (mCurrentDeviceType == 8) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", true));
                        break;
                    } else {
                        LearningActivity.launch(FlutterBoost.instance().currentActivity());
                        break;
                    }
                } else {
                    LearningActivity.launch(FlutterBoost.instance().currentActivity());
                }
                // Type 3 sends the A4 report only when the hint flag is false; type 2 sends the
                // general feature report, and other types send none.
                if (mCurrentDeviceType == 3 && !isTeachMaterial) {
                    UserManager.getInstance().reportA4Feature("学习资料");
                } else if (mCurrentDeviceType == 2) {
                    UserManager.getInstance().reportFeature("学习资料");
                }
                break;
            case "EVENT_ACTION_KNOWLEDGE_POINT_TRAINING":
                //知识点训练
                PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_STUDY_ITEM_CLICK", 4);
                UserManager.getInstance().markStudyItemClick();
                // 知识点训练点击
                AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "xx_xunlian", params);
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // A print event is reported for type 3 with the flag set, or for type 0; type
                    // 3 with the flag false reports nothing here.
                    if (mCurrentDeviceType == 3 && isTeachMaterial) {
                        UserManager.getInstance().reportPrintEvent("A4_dayin_M", "知识点训练");
                    } else if (mCurrentDeviceType == 0) {
                        UserManager.getInstance().reportPrintEvent("ctj_dayin", "知识点训练");
                    }
                    // Expects string values moduleSource, gradeName and className and Integer
                    // values gradeId, classId, semester and childId; a missing Integer key throws
                    // NullPointerException on unboxing and a wrong type ClassCastException,
                    // neither caught in this method. A null map opens nothing.
                    Map skipData = (Map) entity.getData();
                    if (skipData != null) {
                        String moduleSource = (String) skipData.get("moduleSource");
                        PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), SPKey.KEY_NAME_MODULE_SOURCE.getKey(), moduleSource);

                        String gradeName = (String) skipData.get("gradeName");
                        int gradeId = (Integer) skipData.get("gradeId");
                        int classId = (Integer) skipData.get("classId");
                        int semester = (Integer) skipData.get("semester");
                        String tvBook = (String) skipData.get("className");
                        int pressId = (Integer) skipData.get("childId");
                        // childId goes into the last argument, the press id. ClassConfig is filled
                        // before SubWikiActivity starts, and the start uses this fragment's host
                        // activity rather than FlutterBoost's current one.
                        ClassConfig.getInstance().setClassInfo(gradeId, classId, semester, tvBook, gradeName, pressId);
                        startActivity(new Intent(getActivity(), SubWikiActivity.class));
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", true));
                }
                break;
            case "EVENT_ACTION_PAPER_RESTORATION":
                //试卷还原
                UserManager.getInstance().reportA4Feature("试卷还原");
                A4P81PaperPrintGuideActivity.launch(FlutterBoost.instance().currentActivity(), "试卷还原", true, "a4_printe_paper");
                //试卷还原 试卷打印
                AnalyticsTracker.getInstance().trackEventLabel(FlutterBoost.instance().currentActivity(), "A4_sjdy", "A4_试卷打印");
                break;
            case "EVENT_ACTION_STUDY_MATERIALS_DETAIL":
                // The payload map's "jsonData" entry holds the paper as JSON; a null map skips the
                // branch. Parse failures, including a null bean, are caught by the outer try and
                // only printed.
                Map<String, String> studyData = (Map<String, String>) entity.getData();
                if (studyData != null) {
                    String jsonData = studyData.get("jsonData");
                    try {
                        StudyMaterialsPapersBean bean = JsonUtils.fromJson(jsonData, StudyMaterialsPapersBean.class);
                        BoxLearnWebEntity entity1 = new BoxLearnWebEntity();
                        entity1.setUrl(bean.getFile_pdf_uri());
                        entity1.setCloud_id(bean.getCloud_id());
                        entity1.setId(bean.getId());
                        String fileName = bean.getFile_name();
                        entity1.setName(fileName);
                        entity1.setUser_label(bean.getUser_label());
                        // The extension is the text after the last dot: "unit.test.docx" gives
                        // ".docx". A name with no dot keeps ".pdf", e.g. "notes" gives ".pdf".
                        // A null name throws inside the try, and ".pdf" is kept.
                        String type=".pdf";
                        try {
                            String[] typeArr= fileName.split("\\.");
                            if (typeArr.length > 1) {
                                type= "."+typeArr[typeArr.length-1];
                            }
                        } catch (Exception e) {
                            Logger2.d("AiStudyFlutterFragment getStudyMaterialsPapersDetail type error fileName = " + fileName);
                        }
                        entity1.setType(type);
                        // Login is checked only after the entity is built; without a token a login
                        // event is posted and the preview is not opened.
                        if (onCheckLogin()){
                            CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 9, entity1, "学习资料");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EVENT_ACTION_INTELLECTUAL_TEST_PAPER":
                PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_STUDY_ITEM_CLICK", 5);
                UserManager.getInstance().markStudyItemClick();
                //组卷子
                AnalyticsTracker.getInstance().trackEvent(FlutterBoost.instance().currentActivity(), "xx_zujuan", params);
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Type 3 sends either the A4 feature report or the print event depending on
                    // the flag; type 0 sends a print event; other types send nothing.
                    if (mCurrentDeviceType == 3 && !isTeachMaterial) {
                        UserManager.getInstance().reportA4Feature("智能组卷");
                    } else if (mCurrentDeviceType == 3 && isTeachMaterial) {
                        UserManager.getInstance().reportPrintEvent("A4_dayin_M", "智能组卷");
                    } else if (mCurrentDeviceType == 0) {
                        UserManager.getInstance().reportPrintEvent("ctj_dayin", "智能组卷");
                    }
                    //组卷练习
                    FlutterBoostRouter.openSmartVolumeAuto(FlutterBoost.instance().currentActivity());
                    // After the route is opened the NEW_VOLUME flag is cleared, and the tracked
                    // label has the device name appended.
                    PreferenceStore.putBoolean(FlutterBoost.instance().currentActivity(), SPKey.NEW_VOLUME.getKey(), false);
                    AnalyticsTracker.getInstance().trackEventLabel(FlutterBoost.instance().currentActivity(), "ctj_zj_entrance", "错题机_组卷练习入口" + UserManager.getInstance().getDeviceName());
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", true));
                }
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On show, didFragmentShow runs first and the refresh is posted to the view's queue so it
        // runs later on the main thread; getContext is checked again inside because the fragment
        // may be detached by then.
        if (!hidden) {
            didFragmentShow();
            if (getView() != null) {
                getView().post(() -> {
                    if (getContext() != null) {
                        // Request parameters are built from the context and the device type
                        // reported by PrinterHelper; a send failure is caught and printed.
                        HashMap params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                        try {
                            FlutterBoost.instance().sendEventToFlutter("refreshAiLearningPageResult", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        } else {
            // didFragmentHide runs before the superclass call, matching the show path where
            // didFragmentShow also runs first.
            didFragmentHide();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sends "refresh" only when the Flutter engine and its Dart executor exist; any
            // exception, including one from building params with a null context, is caught and
            // printed.
            if (getFlutterEngine() != null && getFlutterEngine().getDartExecutor() != null){
                HashMap params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                FlutterBoost.instance().sendEventToFlutter("refresh", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
