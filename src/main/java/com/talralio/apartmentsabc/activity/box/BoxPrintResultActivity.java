/*
 * Runs a document print on a box and shows its outcome. initData reads the print data from the
 * intent and asks YinJiYunApiClient whether the device with that IMEI supports the newer protocol;
 * the answer arrives in onIsSupportNewIotCallback, which starts the print. On success the print is
 * recorded with its print code, and the new-path callback also reports paper prints to ServerApi.
 * Either error callback shows the failure image and message. A loading indicator is shown before
 * the first request and dismissed by each print result or error callback.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.box.DocPrintEntity;
import com.talralio.common.bean.box.DocPrintNewBean;
import com.talralio.common.bean.box.DocPrintNewEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;

public class BoxPrintResultActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi {

    /**
     * Used when there is no paper data: mPaperPrintBean then stays null, so no paper record is
     * reported and no Flutter container is closed on the home tap.
     */
    public static void launch(Context context, DocPrintNewBean.DataBean mDataBean) {
        Intent starter = new Intent(context, BoxPrintResultActivity.class);
        starter.putExtra("box_doc_print_bean", mDataBean);
        context.startActivity(starter);
    }

    public static void launch(Context context, DocPrintNewBean.DataBean bean, PaperPrintBean mPaperPrintBean) {
        Intent starter = new Intent(context, BoxPrintResultActivity.class);
        starter.putExtra("box_doc_print_bean", bean);
        starter.putExtra("bean", mPaperPrintBean);
        context.startActivity(starter);
    }

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_tip1)
    TextView mTvPrintStateTip;
    @BindView(R.id.tv_tip)
    TextView mTvWechatNumber;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    private Unbinder mUnbinder;
    /**
     * This client is used for the support check and the print; recordPrint runs on a separate
     * instance.
     */
    private YinJiYunApiClient boxApi;
    private DocPrintNewBean.DataBean mDataBean;
    private PaperPrintBean mPaperPrintBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_print_result;
    }

    @Override
    public void initData() {
        boxApi = new YinJiYunApiClient(this);
        showLoading(false);
        // Both extras are read with the keys set in launch; mDataBean must be present because
        // getImei is called on it directly.
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        mDataBean = (DocPrintNewBean.DataBean) getIntent().getSerializableExtra("box_doc_print_bean");
        // The answer comes back to this activity through onIsSupportNewIotCallback, which
        // continues the flow.
        boxApi.checkNewIotSupport(mDataBean.getImei(), this);
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.tv_home, R.id.tv_continue, R.id.tv_copy})
    public void onViewClick(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_continue:
                finish();
                break;
            case R.id.tv_copy:
                // Copies a fixed contact string to the clipboard under the label WeChatNum.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("WeChatNum", "example_wechat"));
                showToast("文本已经复制成功");
                break;
            case R.id.tv_home:
                try {
                    // Returns to Main6Activity through the activity stack; when the screen was
                    // opened with paper print data, the top Flutter container is also finished
                    // with empty results. Any exception is only printed, so the tap never crashes
                    // the screen.
                    ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    if (mPaperPrintBean != null) {
                        FlutterBoost.instance().getTopContainer().finishContainer(new HashMap<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    @Override
    public void onIsSupportNewIotCallback(boolean isSupport) {
        // Passes the support flag on so the client picks the print path; its result arrives in one
        // of the doc print callbacks below.
        boxApi.printDocument(isSupport, mDataBean, this);
    }

    @Override
    public void onAllUnbindDeviceCallback(String isSupport) {

    }

    @Override
    public void onErrorCallback(String error) {
        mIvImg.setImageResource(R.mipmap.box_print_fail);
        mTvPrintStateTip.setText("打印失败。如有疑问，请致电：4000-000-000");
        showToast(error);
        disLoading();
    }


    @Override
    public void onDocPrintNewCallback(DocPrintNewEntity entity) {
        // The task report is sent before entity is checked, so it runs even when entity is null.
        new UserApi(this).doTaskSilently("engi_printe", "");
        if (entity != null) {
            YinJiYunApiClient apiClient = new YinJiYunApiClient(this);
            if (mDataBean != null) {
                // Records the print against the box data using the print code returned in the
                // result.
                apiClient.recordPrint(mDataBean, entity.getPrint_code(), this);
            }
            // Paper prints are also reported to ServerApi, after the bean is logged as JSON.
            if (mPaperPrintBean != null) {
                Logger2.d("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
                new ServerApi(this).reportPrintRecord(mPaperPrintBean);
            }
        }
        disLoading();
    }

    @Override
    public void onDocPrintCallback(DocPrintEntity entity) {
        // Older print path: only the box record is written, without the task report or the paper
        // upload done in onDocPrintNewCallback.
        if (entity != null) {
            YinJiYunApiClient apiClient = new YinJiYunApiClient(this);
            if (mDataBean != null) {
                apiClient.recordPrint(mDataBean, entity.getPrint_code(), this);
            }
        }
        disLoading();
    }

    @Override
    public void onDocPrintCallbackError(String error) {
        // Shows the same failure display as onErrorCallback, here for errors raised by the print
        // request itself.
        mIvImg.setImageResource(R.mipmap.box_print_fail);
        mTvPrintStateTip.setText("打印失败。如有疑问，请致电：4000-000-000");
        showToast(error);
        disLoading();
    }
}
