package com.talralio.apartmentsabc.activity.file;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The file print screen: tab 0 shows the document list (DocPrintFragment), tab 1 the archive
 * files (ZipPrintFragment). The task id of a print started from a task is kept here.
 */
public class FilePrintActivity extends MyActivity {
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_TASK_ID = "taskId";
    private String mTaskId;

    public static void launch(Context context) {
        launch(context, 0, null);
    }

    public static void launch(Context context, int tab, String taskId) {
        Intent intent = new Intent(context, FilePrintActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        mTaskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), tab == 1 ? new ZipPrintFragment() : new DocPrintFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    /** Asks the user to sign in. */
    public void onLogin() {
        loginPopup();
    }

    /** Opens a WeChat mini program page; nothing happens when WeChat is not installed. */
    public void launchMiniProgram(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            showToast("未安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public String getmTaskId() {
        return mTaskId;
    }

    public void setmTaskId(String taskId) {
        mTaskId = taskId;
    }
}
