/*
 * Renders home-screen feature tiles and sends each tap to a screen chosen by the tile's numeric
 * id. convert loads the icon and name, shows the "new" markers for certain ids, and installs a
 * click handler whose switch builds an Intent. Six cases (-1, 5, 14, 11, 7 and 3) first call
 * hasLogin, which shows a toast and yields no Intent when no user token is stored. After the
 * switch, any Intent that was built is started. When the tile has an English name, that name is
 * also sent to ServerApi.recordModule, whether or not a screen opened.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.doc.WpsPrintActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.home.HomeEditActivity;
import com.talralio.apartmentsabc.activity.ocr.OCRCameraActivity;
import com.talralio.apartmentsabc.activity.question.QuestionActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.bill.BillActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.ServerApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ToastHelper;
import unnamed.UserManager;

public class HomeFuncListAdapter extends BaseQuickAdapter<HomeFuncInfo, BaseViewHolder> {

    private Context context;
    /**
     * Created once in the constructor and used only to record which tile was tapped.
     */
    private ServerApi api;

    public HomeFuncListAdapter(Context context, @Nullable List<HomeFuncInfo> infoList) {
        super(R.layout.item_home_func_list, infoList);
        this.context = context;
        this.api = new ServerApi(context);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeFuncInfo item) {
        // The icon is loaded with the application instance rather than the adapter's context.
        ImageUtil.loadResourceImage(MyApplication.getAppInstance(), item.getImg_id(), (ImageView) helper.getView(2131363738));
        helper.setText(R.id.tv_note, item.getName());
        // v_new shows only for ids 11 and 17, and v_new_1 only for id 19; every other tile hides
        // both markers.
        helper.setVisible(R.id.v_new, item.getId() == 11 || item.getId() == 17);
        helper.setVisible(R.id.v_new_1, item.getId() == 19);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null for ids the switch does not list and for login-gated cases when
                // hasLogin fails, so those taps open nothing.
                Intent intent = null;
                switch (item.getId())
                {
                    case  15:
                        intent = new Intent(new Intent(context, BillActivity.class));/*账单管家*/
                        break;
                    // Id -1 opens the edit screen, but only for a logged-in user.
                    case -1:
                         if ( hasLogin()){
                                  intent = new Intent(new Intent(context, HomeEditActivity.class));
                         }
                        break;
                    case 12:/*文档查阅*/
                        intent = new Intent(new Intent(context, OfficeHomeActivity.class));
                        break;
                    case 2://微信公众号
                        // Both strings are read from resources at tap time and passed to
                        // WebActivity as the "group" and "add_group" extras.
                        String boot_name = context.getResources().getString(R.string.wechat_boot_name);
                        String boot_error = context.getResources().getString(R.string.wechat_help_error);
                        intent = new Intent(new Intent(context, WebActivity.class));
                        intent.putExtra("group", boot_name);
                        intent.putExtra("add_group", boot_error);
                        break;
                    case 16://微信公众号
                        intent = new Intent(new Intent(context, WeChatPublicActivity.class));
                        break;
                    case 10:/*翻译*/
                        intent = new Intent(new Intent(context, TranslateActivity.class));
                        break;
                    // 05 is an octal literal with value 5, and 06 below equals 6, so these cases
                    // match ids 5 and 6.
                    case 05:/*3D笔记*/
                        if (hasLogin()){
                            intent = new Intent(new Intent(context, ARActivity.class));
                        }
                        break;
                    case 17://图片裁剪
                        intent = new Intent(new Intent(context, ImageCutActivity.class));
                        break;
                    case 14://票据模版
                        if ( hasLogin()) {
                            intent = new Intent(new Intent(context, TemplatesHomeActivity.class));
                        }
                        break;
                    case 0://贴纸
                        intent = new Intent(new Intent(context, StickerActivity.class));
                        break;
                    case 1://贴纸文档
                        intent = new Intent(new Intent(context, TextHomeActivity.class));
                        // Opens the text home screen on tab index 1, with the edit-type flag set
                        // to false.
                        intent.putExtra("fragment_tab", 1);
                        intent.putExtra("office_text_edit_type", false);
                        break;
                    case 06://标签
                        intent = new Intent(new Intent(context, LabelActivity.class));
                        break;
                    case 11://入学宝典
                        if (hasLogin()) {
                            intent = new Intent(new Intent(context, SubWikiActivity.class));
                        }
                        break;
                    case 7://搜题
                        if ( hasLogin()){
                            intent = new Intent(new Intent(context, QuestionActivity.class));
                            // Besides the login check, this case also passes a fixed title to
                            // QuestionActivity.
                            intent.putExtra("activity_title", "拍题搜题");
                        }
                        break;
                    case 8://汉语神通
                        intent = new Intent(new Intent(context, ChineseStudyActivity.class));
                        break;
                    case 9://外语宝典
                        intent = new Intent(new Intent(context, ForeignStudyActivity.class));
                        break;
                    case 3://ocr 识别
                        if ( hasLogin()){
                             intent = new Intent(new Intent(context, OCRCameraActivity.class));
                        }
                        break;
                    case 13://打印
                        intent = new Intent(new Intent(context, WpsPrintActivity.class));
                        break;
                    case 18://草稿箱
                        intent = new Intent(new Intent(context, HomeDraftActivity.class));
                        break;
                    case 19://微信公众号
                        // Id 19 opens a fixed web address in BaseWebActivity, with the title taken
                        // from a string resource.
                        intent = new Intent(context, BaseWebActivity.class);
                        intent.putExtra("web_url", "https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ_ID&hid=3&sn=EXAMPLE_SN&scene=18");
                        intent.putExtra("activity_title", context.getResources().getString(R.string.wechat_event));
                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }

                // Runs after the switch regardless of outcome, so a gated tap without login is
                // still recorded.
                if (!TextUtils.isEmpty(item.getName_en())) {
                    //记录用户访问功能信息
                    api.recordModule(item.getName_en());
                }
            }
        });
    }
    /**
     * Treats an empty or null token as logged out: it shows the login-failure toast and returns
     * false. Because it is called on each tap, it reflects the login state at that moment.
     */
    public boolean hasLogin() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            ToastHelper.showToast(context, R.string.http_failed_login);
            return false;
        }
        return true;
    }

}
