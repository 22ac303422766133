/*
 * Shows a full-screen consent popup built like CustomFirstEntryPopup, with different text, offsets
 * and link colour, and no loading animation. Three spans in the body text each fetch a document
 * through UserApi and, when the reply has content, open BaseWebActivity. OK writes a version-keyed
 * preference, reports true and dismisses without starting any SDK, while Cancel reports false and
 * calls ActivityStack.finishAll. The api field exists from onCreate until dismiss.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.impl.FullScreenPopupView;

import unnamed.ActivityStack;
import unnamed.AppInitializer;
import unnamed.PreferenceStore;

/**
 * description：全屏自定义弹窗
 */
public class CustomFullScreenPopup extends FullScreenPopupView {
    private Unbinder unbinder;
    /**
     * Created in onCreate and set to null in dismiss; all three link taps call through it.
     */
    private UserApi api;
    /**
     * May be null; both button handlers check it before reporting.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    /**
     * Only keeps the listener; everything else is set up in onCreate, once the layout is inflated.
     */
    public CustomFullScreenPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> customItemClickListener) {
        super(context);
        this.mListener = customItemClickListener;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must provide tvTitle, btn_ok and btn_cancel, because onCreate, onShow and
        // dismiss look them up by id.
        return com.talralio.apartmentsabc.R.layout.dialog_full_screen;
    }

    /**
     * Passes btn_ok to AppInitializer.refreshView after the base dismissal, then drops the API
     * client.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppInitializer.refreshView(getContext(), findViewById(R.id.btn_ok));
        api = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // No field here carries BindView, so this binding assigns no views in the code shown.
        unbinder = ButterKnife.bind(this);
        api = new UserApi(getContext());

        TextView contentView = findViewById(R.id.tvTitle);
        String part1 = "我们非常注重您的个人信息和隐私保护，为了更好的保障您的权益，在使用产品前，请认真阅读《用户服务协议》、《用户隐私政策》和《儿童用户隐私政策》的全部内容，同意并接受全部条款后即可开始使用我们的产品和服务。";
        contentView.setText(part1);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The spans below use character offsets into part1, so rewording it means moving every
        // range.
        stringBuilder.append(part1);

        BackgroundColorSpan backColor = new BackgroundColorSpan(Color.parseColor("#FFFFFF"));
        // Offsets are end-exclusive: 42-50, 51-59 and 60-70 cover 8, 8 and 10 characters, with one
        // character between each range and the next.
        stringBuilder.setSpan(backColor, 42, 50, 0);
        // The first link fetches through getRegularHelpDoc with the default state and passes the
        // returned text as web_content.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //请求接口，获取用户服务协议
                api.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        // A null reply or null content does nothing, so the tap gives no feedback
                        // on failure.
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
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
                // Links are drawn in title_color with an underline, unlike the blue used by
                // CustomFirstEntryPopup.
                ds.setColor(getContext().getResources().getColor(R.color.title_color));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 42, 50, 0);

        //设置部分文字背景
        stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 51, 59, 0);
        // The second link checks that getUserAgreement returned content, then opens the page given
        // under web_url without passing that content on.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                api.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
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
                ds.setColor(getContext().getResources().getColor(R.color.title_color));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 51, 59, 0);

        //设置部分文字背景
        stringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#FFFFFF")), 60, 70, 0);
        // The third link calls getChildrenAgreement without a state argument and passes the
        // returned content as web_content.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //请求接口，获取儿童用户协议
                api.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                    @Override
                    public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                        if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                            Intent intent = new Intent(getContext(), BaseWebActivity.class);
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
                ds.setColor(getContext().getResources().getColor(R.color.title_color));//点击字体颜色
                ds.setUnderlineText(true);//点击有下划线
            }
        }, 60, 70, 0);

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // This replaces the plain text set above with the spanned copy that carries the links.
        contentView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is stored under a key built from the current version name, so each app
                // version keeps its own entry.
                PreferenceStore.putBoolean(getContext(), SPKey.SERVICE_AGREE.getKey(AppHelper.getVersionName(getContext())), false);
                // The listener hears true before dismiss runs.
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(false);
                }

                // The listener is told false before finishAll runs, and the popup itself is not
                // dismissed.
                ActivityStack.getInstance().finishAll();
            }
        });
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
