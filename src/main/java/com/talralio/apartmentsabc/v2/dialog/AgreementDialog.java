/*
 * Shows a consent dialog for the service agreement, privacy policy and children's agreement, which
 * can only be left by agreeing or exiting. The three document links each fetch their document
 * through UserApi. When the fetched document has content, they open BaseWebActivity with a title.
 * Agreeing writes a version-keyed preference, reports true to the optional callback and dismisses
 * the dialog. Exiting reports false and calls ActivityStack.finishAll.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;

import unnamed.ActivityStack;
import unnamed.BaseDialog2;
import unnamed.PreferenceStore;

public class AgreementDialog extends BaseDialog2 {

    /**
     * Optional; every use checks it for null, so a dialog built without it still works.
     */
    public OnCustomItemClickListener<Boolean> resultCallback;
    /**
     * Assigned in initViews, so it is null until the base class has run initViews; every click
     * handler depends on it being set.
     */
    public UserApi helpDocService;

    public AgreementDialog(@NonNull Context context) {
        super(context);

    }

    public AgreementDialog(@NonNull Context context, OnCustomItemClickListener<Boolean> resultCallback) {
        super(context);
        this.resultCallback = resultCallback;
    }

    @Override
    public void initViews() {
        helpDocService = new UserApi(getContext());
        // Together with the back-key handling in onKeyDown, this keeps the dialog open until one
        // of the two buttons is pressed.
        setCanceledOnTouchOutside(false);

        //服务协议
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDocService.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                        // Nothing happens when the fetch returns no document or a document without
                        // content.
                        if (null != doc && null != doc.getContent()) {
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            // The page receives the document text under web_content and a fixed
                            // title under activity_title.
                            intent.putExtra("activity_title", "示例应用用户服务协议");
                            intent.putExtra("web_content", doc.getContent());
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        });
        //隐私政策
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> {
            openPrivacyPolicy(v);
        });
        //儿童协议
        findViewById(R.id.tv_children_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two fetches, this call takes no state argument.
                helpDocService.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                        if (null != doc && null != doc.getContent()) {
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
                            intent.putExtra("activity_title", "示例应用儿童用户服务协议");
                            intent.putExtra("web_content", doc.getContent());
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        });
        //同意
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key includes the app version name, so each version name reads and writes its
                // own entry.
                PreferenceStore.putBoolean(getContext(), SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(getContext())),false);
                if(resultCallback != null) {
                    resultCallback.onCustomItemClick(true);
                }
                // The callback runs before the dismissal.
                dismiss();
            }
        });
        //退出
        findViewById(R.id.dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resultCallback != null) {
                    // The dialog is not dismissed here; finishAll is called right after the
                    // callback.
                    resultCallback.onCustomItemClick(false);
                }
                ActivityStack.getInstance().finishAll();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops it from reaching the base dialog, so back never closes this
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The view argument is not read.
     */
    private void openPrivacyPolicy(View v) {
        helpDocService.getUserAgreement(MyApplication.getDefaultState(), new PrivacyPolicyListener()); // 获取隐私政策
    }

    public class PrivacyPolicyListener implements OnGetOfficeHelpDocListener {
        @Override
        public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
            // The fetched content is only checked for presence. The page gets a fixed address
            // under web_url rather than the document text.
            if (null != doc && null != doc.getContent()) {
                Intent intent = new Intent(getContext(), BaseWebActivity.class);
                intent.putExtra("activity_title", "示例应用用户隐私政策");
                intent.putExtra("web_url", "https://www.company.example/cn/agree.html");
                getContext().startActivity(intent);
            }
        }
    }
}
