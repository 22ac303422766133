/*
 * Shows a full-screen first-launch consent popup whose body text holds three tappable ranges. Each
 * tap asks UserApi for a document. When the reply has content, the tap opens PrivacyWebActivity
 * with a title and either that content or a fixed page address. The api field is created in
 * onCreate and set to null in dismiss, so link taps rely on the popup not having been dismissed.
 * OK writes a version-keyed preference, starts the SDK through MyApplication, reports true and
 * dismisses, while Cancel reports false and then calls ActivityStack.finishAll.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.system.PrivacyWebActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.impl.FullScreenPopupView;

import unnamed.ActivityStack;
import unnamed.AppInitializer;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 首次进入弹窗自定义
 */
public class CustomFirstEntryPopup extends FullScreenPopupView {
    private Unbinder unbinder;
    /**
     * Created in onCreate and set to null in dismiss, and every span click calls through it.
     */
    private UserApi api;
    /**
     * May be null; each button handler checks it before reporting true for accept or false for
     * decline.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    /**
     * Filled by CustomFirstEntryPopup_ViewBinding during ButterKnife.bind in onCreate, so it is
     * null before that call.
     */
    @BindView(R.id.webViewGif)
    WebView webViewGif;

    /**
     * Only keeps the listener; views and the API client are set up in onCreate, once the popup
     * layout exists.
     */
    public CustomFirstEntryPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> customItemClickListener) {
        super(context);
        this.mListener = customItemClickListener;
    }

    /**
     * After the base dismissal, btn_ok is passed to AppInitializer.refreshView, the same call
     * onShow makes, and then the API client is dropped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppInitializer.refreshView(getContext(), findViewById(R.id.btn_ok));
        api = null;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain tvTitle, btn_ok, btn_cancel and webViewGif, because onCreate and
        // the generated binding look each of them up by id.
        return  R.layout.dialog_first_entry;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binding has to happen before the try block below, which dereferences webViewGif.
        unbinder = ButterKnife.bind(this);
        api = new UserApi(getContext());

        TextView tv1 = findViewById(R.id.tvTitle);
        TextView secondView = findViewById(R.id.tvSecond);

        tv1.setText("欢迎使用云朵朵App。\n" +
                "我们非常重视您的个人信息及隐私保护，在您使用云朵朵App服务之前，请您务必认真阅读并理解《云朵朵用户服务协议》、《云朵朵用户隐私政策》和《云朵朵儿童用户隐私政策》的全部条款，帮助您了解我们收集、使用、存储和共享您个人信息的情况以及您享有的权利。");
        // The spans below index into this exact text, so any change to the wording has to move
        // every start and end pair as well.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("欢迎使用云朵朵App。\n" +
                "我们非常重视您的个人信息及隐私保护，在您使用云朵朵App服务之前，请您务必认真阅读并理解《云朵朵用户服务协议》、《云朵朵用户隐私政策》和《云朵朵儿童用户隐私政策》的全部条款，帮助您了解我们收集、使用、存储和共享您个人信息的情况以及您享有的权利。");

        // Each link range gets a white background span over the same offsets as its ClickableSpan.
        BackgroundColorSpan backColor = new BackgroundColorSpan(Color.parseColor("#FFFFFF"));
        // Offsets are end-exclusive character indexes, so 56 to 67 covers 11 characters. It is the
        // first of three ranges (56-67, 68-79 and 80-93), with one character between each range
        // and the next.
        stringBuilder.setSpan(backColor, 56, 67, 0);
        // The first link calls getRegularHelpDoc with the app's default state and passes the
        // returned text as web_content.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //请求接口，获取用户服务协议
                api.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        // A null reply or null content does nothing, so a failed fetch leaves the
                        // user on the popup with no message.
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                            intent.putExtra("activity_title","云朵朵用户服务协议");
                            intent.putExtra("web_content",officeHelpDoc.getContent());
                            getContext().startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.pop_content_blue));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 56, 67, 0);

        //设置部分文字背景
        stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 68, 79, 0);
        // The second link, at 68-79, calls getUserAgreement. On a reply with content it opens the
        // page given under web_url, and the returned content is not passed on.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                api.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                            intent.putExtra("activity_title","云朵朵用户隐私政策");
                            intent.putExtra("web_url","https://www.app.example/cn/agree.html");
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.pop_content_blue));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 68, 79, 0);

        //设置部分文字背景
        stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 80, 93, 0);
        // The third link, at 80-93, calls getChildrenAgreement without a state argument and, like
        // the first link, passes the returned content as web_content.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //请求接口，获取儿童用户协议
                api.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                            intent.putExtra("activity_title","云朵朵儿童用户服务协议");
                            intent.putExtra("web_content",officeHelpDoc.getContent());
                            getContext().startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.pop_content_blue));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 80, 93, 0);

        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so none
        // of the three ranges would respond.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // This replaces the plain text set earlier with the spanned copy; the spans live only on
        // stringBuilder.
        tv1.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is stored under a key built from the current version name, so each app
                // version reads and writes its own key.
                PreferenceStore.putBoolean(getContext(), SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(getContext())), false);
                // The SDK is started only after the user accepts here; CustomFullScreenPopup's OK
                // handler does not make this call.
                MyApplication.getInstance().initSdk();

                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
                // The listener hears true before dismiss runs.
                dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(false);
                }
                // The listener is told false before finishAll runs, and the popup is not dismissed
                // here.
                ActivityStack.getInstance().finishAll();
            }
        });

        //设置加载动画
        try {
            webViewGif.getSettings().setJavaScriptEnabled(true);
            webViewGif.setBackgroundColor(Color.TRANSPARENT);

            // 使用 file:/// 明确告知 WebView 从哪里拿资源
            String data = "<html><body style='margin:0;padding:0;background-color:transparent;'>" +
                    "<img src='file:///android_res/mipmap/loading_nimation.gif' " +
                    "style='width:100%;height:auto;' onload='this.onload=null;this.src=this.src' />" +
                    "</body></html>";

            webViewGif.loadDataWithBaseURL("file:///android_res/", data, "text/html", "utf-8", null);
        }catch (Exception e){
            // A failure while setting up the WebView is only logged, so the consent buttons and
            // links still work without the animation.
            Logger2.d(e.getMessage());
        }
    }

    /**
     * Passes btn_ok to AppInitializer.refreshView each time the popup is shown, the same call
     * dismiss makes.
     */
    @Override
    public void onShow() {
        super.onShow();
        AppInitializer.refreshView(getContext(), findViewById(R.id.btn_ok));
    }
}
