/*
 * Shows a tool menu of two grids plus a file-copy button, and routes each tap to a Flutter page or
 * a native activity. initView binds the views, builds both adapters with no data and registers for
 * bus events. initData then fills the adapters from the two list builders, and initListener points
 * both adapters at onCustomItemClick, which switches on the tile id. Either the credential PDF
 * print event or a successful result for request 10001 opens the scan-copy preview with the saved
 * printer address, using the path and label kept in mPath and mLaiyuan.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.box.BoxFileCopyActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.adapter.hp.DocumentToolsAdapter;
import com.talralio.apartmentsabc.adapter.hp.ScanningCopyToolsAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.study6.StudySmallBean;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Acts as the click listener for both adapters. Each tile id must therefore be distinct across the
 * two lists so that the one switch can tell them apart; the lists use 10000–10005 and 10010–10011.
 */
public class ScanningCopyingActivity extends MyActivity implements OnCustomItemClickListener<Integer> {

    @BindView(R.id.main)
    View mRootView;
    @BindView(R.id.rv_copy_tools)
    RecyclerView mRvCopyTools;
    @BindView(R.id.rv_study_tools)
    RecyclerView mRvStudyTools;

    /**
     * Created empty in initView and filled in initData. initData and initListener both dereference
     * it, so they rely on initView having run first.
     */
    private ScanningCopyToolsAdapter mCopyToolsAdapter;
    private DocumentToolsAdapter mStudyToolsAdapter;

    private Unbinder mUnbinder;

    /**
     * Preview file path last received from the print event. onActivityResult reuses it and then
     * clears it after opening the preview.
     */
    private String mPath = "";
    /**
     * Label that arrives with the same event and is passed unchanged to the preview page.
     */
    private String mLaiyuan = "";

    /**
     * Starts the screen with no extras, because both grids are built locally.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ScanningCopyingActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_scanning_coping;
    }

    @Override
    public void initData() {
        // The six copy tiles fill the three-column grid as two full rows. The two study tiles take
        // half of one row in the four-column grid.
        mCopyToolsAdapter.setList(getCopyToolsData());
        mStudyToolsAdapter.setList(getStudyToolsData());
    }

    @Override
    public void initListener() {
        // Both adapters report taps to the same handler, which separates them only by tile id.
        mCopyToolsAdapter.setOnBluetoothItemClickListener(this);
        mStudyToolsAdapter.setOnBluetoothItemClickListener(this);
    }

    @Override
    public void initView() {
        // Binding must come first, because the ImmersionBar call and the RecyclerView setup below
        // read fields that stay null until ButterKnife fills them. mUnbinder is kept for
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);

        // Treats mRootView as the title bar so ImmersionBar offsets it below the status bar, and
        // asks for dark status-bar text.
        ImmersionBar.with(this)
                .titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Pairs with unRegister in onDestroy. Until then, onEvent keeps receiving events even
        // while another screen is in front.
        IEventBus.register(this);

        // 资料复印
        GridLayoutManager linearLayoutManager =
                new GridLayoutManager(this, 3);
        mRvCopyTools.setLayoutManager(linearLayoutManager);
        // Built with no initial list; setList in initData supplies the tiles.
        mCopyToolsAdapter = new ScanningCopyToolsAdapter(null);
        mRvCopyTools.setAdapter(mCopyToolsAdapter);

        // 学习/工作
        GridLayoutManager linearLayoutManager2 =
                new GridLayoutManager(this, 4);
        mRvStudyTools.setLayoutManager(linearLayoutManager2);
        mStudyToolsAdapter = new DocumentToolsAdapter(null);
        mRvStudyTools.setAdapter(mStudyToolsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK reopens the preview. Cancelled or other results
        // leave mPath as it was.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // Reads the stored printer info through the activity that FlutterBoost reports as
            // current, not this one. When nothing is stored, an empty address is passed.
            DevInfo devInfo = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.openScanCopyPreview(FlutterBoost.instance().currentActivity(), mPath, 0, devInfo != null ? devInfo.getAddress() : "", mLaiyuan);
            // Because the path is cleared here, a second result with no new print event in between
            // would pass an empty path.
            mPath = "";
        }
    }

    @Override
    public void onCustomItemClick(int position) {
        // The cases match the ids set in getCopyToolsData and getStudyToolsData. Ids 10000 to
        // 10005 follow one pattern: log hp_zjfy with the tile label as laiyuan, then open
        // credentialHomePage with sceneIndex set to the id minus 10000 as a string, so 10003 gives
        // "3". Ids not listed do nothing.
        switch (position) {
            case 10000: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "身份证");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                // The shared parameters come from the device type that PrinterHelper reports.
                // sceneIndex is the only value that differs between these six cases.
                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "0");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            case 10001: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "户口本复印");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "1");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            case 10002: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "护照复印");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "2");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            case 10003: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "驾驶证复印");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "3");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            case 10004: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "行驶证复印");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "4");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            case 10005: {
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "银行卡复印");
                AnalyticsTracker.getInstance().track(this, "hp_zjfy", params);

                HashMap<String, Object> plat = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                plat.put("sceneIndex", "5");
                FlutterBoost.instance().open("credentialHomePage", plat);
            }
            break;
            // Ids 10006 to 10008 only show their label as a toast and open nothing.
            case 10006:
                showToast("房产证复印");
                break;
            case 10007:
                showToast("营业执照复印");
                break;
            case 10008:
                showToast("自由组合复印");
                break;
            // Each study tile logs hp_dygn with its label under gongneng and records the current
            // feature in UserManager.
            case 10010: {
                Map<String, Object> params = new HashMap<>();
                params.put("gongneng", "试卷还原");
                AnalyticsTracker.getInstance().track(this, "hp_dygn", params);
                UserManager.getInstance().setCurrentFeature("试卷还原");
                // Passes the label, a true flag and the a4_printe_paper key through to the guide
                // screen unchanged.
                A4P81PaperPrintGuideActivity.launch(this, "试卷还原", true, "a4_printe_paper");
            }
            break;
            case 10011: {
                Map<String, Object> params = new HashMap<>();
                params.put("gongneng", "错题打印");
                AnalyticsTracker.getInstance().track(this, "hp_dygn", params);
                Intent intent = new Intent(this, QuestionCamActivity.class);
                // The only extra set is editModel with value 69. The feature name is recorded
                // after the activity has been started.
                intent.putExtra("editModel", 69);
                startActivity(intent);
                UserManager.getInstance().setCurrentFeature("错题打印(工具)");
            }
            break;
        }
    }

    @OnClick({R.id.tv_scanning_copy})
    public void onViewClick(View view) {
        // Returns early when ClickUtils.isFastDoubleClick flags the tap. This check is added on
        // top of the debouncing the binding class already applies.
        if (ClickUtils.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_scanning_copy: { // 文件复印
                // Sets the copy feature, not the general feature the grid tiles set, then logs and
                // opens BoxFileCopyActivity with the same label.
                UserManager.getInstance().setCurrentCopyFeature("文件复印");
                Map<String, Object> params = new HashMap<>();
                params.put("gongneng", "文件扫描复印");
                AnalyticsTracker.getInstance().track(this, "hp_dygn", params);
                BoxFileCopyActivity.launch(this, "文件复印");
            }
            break;
        }
    }

    /**
     * Each tile's id is the value onCustomItemClick switches on. List order is grid order, filling
     * three tiles per row.
     */
    private List<StudySmallBean> getCopyToolsData() {
        List<StudySmallBean> list = new ArrayList<>();
        StudySmallBean tools1 = new StudySmallBean();
        tools1.setId(10000);
        tools1.setTitle("身份证复印");
        tools1.setImgId(R.mipmap.ic_id_icon);
        list.add(tools1);

        StudySmallBean tools2 = new StudySmallBean();
        tools2.setId(10001);
        tools2.setTitle("户口本复印");
        tools2.setImgId(R.mipmap.ic_hkbfy_icon);
        list.add(tools2);

        StudySmallBean tools3 = new StudySmallBean();
        tools3.setId(10002);
        tools3.setTitle("护照复印");
        tools3.setImgId(R.mipmap.ic_fytb_pic);
        list.add(tools3);

        StudySmallBean tools4 = new StudySmallBean();
        tools4.setId(10003);
        tools4.setTitle("驾驶证复印");
        tools4.setImgId(R.mipmap.ic_jsz_icon);
        list.add(tools4);

        StudySmallBean tools5 = new StudySmallBean();
        tools5.setId(10004);
        tools5.setTitle("行驶证复印");
        tools5.setImgId(R.mipmap.ic_xszfy_pic);
        list.add(tools5);

        StudySmallBean tools6 = new StudySmallBean();
        tools6.setId(10005);
        tools6.setTitle("银行卡复印");
        tools6.setImgId(R.mipmap.ic_bank_card);
        list.add(tools6);

        return list;
    }

    /**
     * Both study tiles get the same vip flag, which is true only when AppHelper.getMachineType
     * returns 8 or 2. For example, 8 gives true and 5 gives false.
     */
    private List<StudySmallBean> getStudyToolsData() {
        int vipType = AppHelper.getMachineType(this);
        List<StudySmallBean> list = new ArrayList<>();
        StudySmallBean tools1 = new StudySmallBean();
        tools1.setId(10010);
        tools1.setTitle("试卷还原");
        tools1.setImgId(R.mipmap.ic_study_icon);
        tools1.setVip(vipType == 8 || vipType == 2);
        list.add(tools1);

        StudySmallBean tools2 = new StudySmallBean();
        tools2.setId(10011);
        tools2.setTitle("错题打印");
        tools2.setImgId(R.mipmap.ic_work_icon);
        tools2.setVip(vipType == 8 || vipType == 2);
        list.add(tools2);
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops onEvent from firing after destruction. The null check covers the case where
        // initView never ran.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Delivered on the main thread, so mPath and mLaiyuan are written on the same thread that
     * onActivityResult reads them from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        // Other event ids are ignored. The payload must be a Map with String values under title,
        // path and laiyuan. path and laiyuan are kept so that onActivityResult can reopen the
        // preview with the same file.
        if ("EVENT_FLUTTER_HP_CREDENTIALPDFPRINT".equals(messageEvent.getId())) {
            mPath = "";
            Map<String, Object> map = (Map<String, Object>) messageEvent.getData();
            String title = (String) map.get("title");
            mPath = (String) map.get("path");
            mLaiyuan = (String) map.get("laiyuan");

            // Same preview call as in onActivityResult, except that mPath stays set here and is
            // not cleared.
            DevInfo devInfo = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.openScanCopyPreview(FlutterBoost.instance().currentActivity(), mPath, 0, devInfo != null ? devInfo.getAddress() : "", mLaiyuan);
        }
    }
}
