/*
 * Shows the PC20 bind-success dialog. setupViews() colors and underlines a keyword in the
 * add-service text and asks Pc20Api for banner data, whose guide video URL decides whether the
 * video card is visible. show() stretches the window, logs a bind-success event tagged with the
 * device variant, and fetches the banner again when no URL is cached. The fields videoUrl and
 * bannerApi carry the URL and the API between these calls and onClick(), where the guide-video
 * entry opens the decoded URL in BaseWebActivity. Every click case ends in dismiss(), except an
 * early return when the decoded URL is empty, and dismiss() also stores false under the
 * bind-progress preference key.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.pc20.PC20AdvBean;
import com.talralio.common.listener.OnPc20CommonListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog2;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class Pc20BindSuccessDialog extends BaseDialog2 {

    @BindView(2131362256)
    CardView mCvOperaVideo;
    @BindView(2131366380)
    TextView mTvAddService;
    /**
     * Receives 1 when the custom-action view is clicked; if it is null, that click only dismisses.
     */
    public OnCustomItemClickListener<Integer> itemClickListener;


    public Pc20BindSuccessDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return 2131560497;
    }

    @Override
    public void setupViews() {
        // The back key and touches outside cannot close the dialog, so only the click handlers
        // below dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        String text = mTvAddService.getText().toString();  // 这里用 get 方法获取 textview 的文本值
        SpannableString ss = new SpannableString(text);
        int index = text.lastIndexOf("青禾园专属客服");
        // 文本中找不到关键字时不设置样式
        if (index >= 0) {
            // The span length of 7 equals the keyword's character count, and lastIndexOf picks its
            // last occurrence; for example, a keyword found at index 10 is styled over characters
            // 10 to 16.
            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131099826)), index, index + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), index, index + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvAddService.setText(ss);

        //配置开关视频引导地址
        if (bannerApi==null)bannerApi=new Pc20Api(getContext());
        // The callback can arrive after the dialog is shown. A null bean leaves videoUrl and the
        // card unchanged, and the card becomes visible only when both the URL and the cover image
        // are non-empty.
        bannerApi.getBanner(new OnPc20CommonListener() {

            @Override
            public void onGetAdvDataCallback(PC20AdvBean bean, String errorMsg) {

                if (bean != null) {
                    String videoImage = bean.getGuide_video_image();
                    videoUrl = bean.getGuide_video_url();
                    if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoImage)) {
                        mCvOperaVideo.setVisibility(View.VISIBLE);
                    } else {
                        mCvOperaVideo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Written after super.dismiss(), so each click handler's dismissal also clears this flag.
        PreferenceStore.putBoolean(getContext(), "KEY_NAME_PC20_BIND_PROGRSS", false);
    }

    @OnClick({2131367631, 2131364349, 2131364045})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131364349:
                // With no URL cached, this case only dismisses.
                if (!TextUtils.isEmpty(videoUrl)) {
                    String videoUrlNow = videoUrl;
                    //替换开关视频返回的特殊字符拼接成纯净的链接
                    videoUrlNow=videoUrlNow.replaceAll("&amp;", "&");
                    videoUrlNow=videoUrlNow.replaceAll("&lt;", "<");
                    videoUrlNow=videoUrlNow.replaceAll("&gt;", ">");
                    // &nbsp; is removed rather than turned into a space. replaceAll takes a regex,
                    // and none of these entity strings contain special characters.
                    videoUrlNow=videoUrlNow.replaceAll("&nbsp;", "");
                    videoUrlNow=videoUrlNow.replaceAll("&quot;", "\"");
                    // A URL made only of entities, such as "&nbsp;", ends up empty and returns
                    // here, so the dialog stays open.
                    if (TextUtils.isEmpty(videoUrlNow))return;
                    Intent intent = new Intent(getContext(), BaseWebActivity.class);
                    intent.putExtra("activity_title", "拍印机操作引导");
                    intent.putExtra("title_form_url", true);
                    intent.putExtra("web_url", videoUrlNow);
                    // NEW_TASK lets startActivity work even when the dialog's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                dismiss();
                break;
            case 2131364045:

                if (itemClickListener != null) {
                    itemClickListener.onCustomItemClick(1);
                }
                dismiss();
                break;
            case 2131367631:
                dismiss();
                break;
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes(); //获取对话框当前的参值
            attributes.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes); //设置生效
        }
        Map<String,Object> map=new HashMap<>();
        // The Ultra check runs first, then Pro; any other device gets the third label.
        map.put("shebei",PrintManager2.getInstance().isPC20UltraDevice()?"4G版":PrintManager2.getInstance().isPc20ProDevice()?"WiFi版":"蓝牙版");
        EventTracker.getInstance().onEvent("拍印机_绑定成功",map);
        super.show();
        // Any exception in this block is printed and swallowed; by this point the dialog is
        // already shown.
        try {
            // The card is hidden on every show and becomes visible again only through the fetch
            // callback below, which runs only when no URL has been cached yet.
            mCvOperaVideo.setVisibility(View.GONE);
            if (TextUtils.isEmpty(videoUrl)) {
                //配置开关视频引导地址
                if (bannerApi==null)bannerApi=new Pc20Api(getContext());
                bannerApi.getBanner(new OnPc20CommonListener() {

                    @Override
                    public void onGetAdvDataCallback(PC20AdvBean bean, String errorMsg) {

                        if (bean != null) {
                            String videoImage = bean.getGuide_video_image();
                            videoUrl = bean.getGuide_video_url();
                            if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoImage)) {
                                mCvOperaVideo.setVisibility(View.VISIBLE);
                            } else {
                                mCvOperaVideo.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Set by each banner callback with a non-null bean and read by onClick(); null until the first
     * such callback.
     */
    public String videoUrl;
    /**
     * Created on the first fetch and reused by later show() calls.
     */
    public Pc20Api bannerApi;
}
