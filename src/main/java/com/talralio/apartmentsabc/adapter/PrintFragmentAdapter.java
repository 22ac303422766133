/*
 * Shows a RecyclerView of feature entries, each with an icon, a label and an optional "new" badge,
 * and opens the matching screen when an entry is tapped. The adapter holds the caller's item list,
 * the user id read once at construction and a ServerApi instance. Binding reads each
 * PrintFragmentItem. The click handler switches on the item's own getPosition value rather than
 * its row index. After a screen starts, the report string chosen by that switch goes to
 * ServerApi.recordModule unless it is null or empty. Entries that need a signed-in user show a
 * toast instead and return before any report.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.doc.WpsPrintActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.ocr.OCRCameraActivity;
import com.talralio.apartmentsabc.activity.question.QuestionActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.model.PrintFragmentItem;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.bill.BillActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.util.List;

import unnamed.ToastHelper;
import unnamed.UserManager;

public class PrintFragmentAdapter extends RecyclerView.Adapter<PrintFragmentAdapter.ItemHolder> {

    /**
     * Context passed in by the caller; every tap starts its activity through this context and
     * reads string resources from it.
     */
    private Context context;
    private String userid;
    /**
     * The caller's list, held by reference; the adapter never adds to or removes from it, and its
     * size is the row count.
     */
    private List<PrintFragmentItem> items;
    private ServerApi api;

    public PrintFragmentAdapter(Context context, List<PrintFragmentItem> items) {
        this.context = context;
        this.items = items;
        // Read once here; every login check in the click handler tests this saved value, so a null
        // or empty id at construction sends the guarded entries (4, 5, 15, 16) to the login toast.
        this.userid = UserManager.getInstance().getUserId();
        // One ServerApi per adapter, used only to record which entry was opened.
        api = new ServerApi(context);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcy_print_index, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final PrintFragmentItem item = items.get(position);
        holder.tvPrintItem.setText(item.getText());
        // getImg is used as a drawable resource id.
        holder.ivPrintItem.setImageResource(item.getImg());
        // Display modes 5 to 8 shrink the label to 12sp; any other mode keeps the size set in the
        // layout.
        switch (MyApplication.getDefaultMode()) {
            case 5:
            case 6:
            case 7:
            case 8:
                holder.tvPrintItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
        }
        // The badge depends on the item id, not the row index: ids 5, 15 and 16 show it, and every
        // other id hides it with GONE so it takes no space and a recycled row drops an earlier
        // badge.
        holder.ivFuncNew.setVisibility(item.getPosition() == 15
                || item.getPosition() == 5
                || item.getPosition() == 16
                ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this row's item, so a recycled view acts
        // on the item it was last bound to.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // Starting value that stays in place for ids 5 and 15, which never assign
                // reportType, so a signed-in tap on either of them records "incutio".
                String reportType = "incutio";
                Intent intent = new Intent();
                // Switches on the model's id, so moving an item within the list does not change
                // which screen it opens.
                switch (item.getPosition()) {
                    case 0://贴图打印
                        intent.setClass(context, StickerActivity.class);
                        context.startActivity(intent);
                        reportType = "images";
                        break;
                    case 1://贴纸标签
                        intent.setClass(context, LabelActivity.class);
                        context.startActivity(intent);
                        reportType = "label";
                        break;
                    case 2://待办清单
                        intent.setClass(context, BillActivity.class);
                        context.startActivity(intent);
                        reportType = "dolist";
                        break;
                    case 3://微信打印
                        // Both strings come from resources and reach WebActivity under the keys
                        // "group" and "add_group".
                        String group = context.getResources().getString(R.string.wechat_print);
                        String add_group = context.getResources().getString(R.string.e_wechat);
                        intent.setClass(context, WebActivity.class);
                        intent.putExtra("group", group);
                        intent.putExtra("add_group", add_group);
                        context.startActivity(intent);
                        reportType = "wprint";
                        break;
                    case 4://OCR识别
                        // Uses the userid saved at construction. Without one, the toast is shown
                        // and return leaves before recordModule, so nothing is reported.
                        if (!TextUtils.isEmpty(userid)) {
                            intent.setClass(context, OCRCameraActivity.class);
                            context.startActivity(intent);
                            reportType = "ocr";
                        } else {
                            ToastHelper.showToast(context, R.string.please_login_first);
                            return;
                        }
                        break;
                    case 5://拍题搜题
                        if (!TextUtils.isEmpty(userid)) {
                            intent.setClass(context, QuestionActivity.class);
                            // The title is passed as a literal string, not a resource.
                            intent.putExtra("activity_title", "拍题搜题");
                            context.startActivity(intent);
                        } else {
                            ToastHelper.showToast(context, R.string.please_login_first);
                            return;
                        }
                        break;
                    case 6://语言研习
                        intent.setClass(context, ChineseStudyActivity.class);
                        context.startActivity(intent);
                        reportType = "language";
                        break;
                    case 7://文本处理
                        intent.setClass(context, TextHomeActivity.class);
                        context.startActivity(intent);
                        reportType = "banner";
                        break;
                    case 8:
                        intent.setClass(context, ForeignStudyActivity.class);
                        context.startActivity(intent);
                        reportType = "dict";
                        break;
                    case 9:
                        intent.setClass(context, TranslateActivity.class);
                        context.startActivity(intent);
                        reportType = "translate";
                        break;
                    case 10://WPS打印
                        intent.setClass(context, WpsPrintActivity.class);
                        context.startActivity(intent);
                        reportType = "wps";
                        break;
                    case 11://公众号打印
                        intent.setClass(context, WeChatPublicActivity.class);
                        context.startActivity(intent);
                        reportType = "article";
                        break;
                    case 12://AR增强
                        intent.setClass(context, ARActivity.class);
                        context.startActivity(intent);
                        reportType = "ar";
                        break;
                    case 13://办公文档
                        intent.setClass(context, OfficeHomeActivity.class);
                        context.startActivity(intent);
                        reportType = "text_print";
                        break;
                    case 14://文档制作
                        intent.setClass(context, TextHomeActivity.class);
                        // Opens the same activity as id 7, but with office_text_edit_type set to
                        // false and a different report string.
                        intent.putExtra("office_text_edit_type", false);
                        context.startActivity(intent);
                        reportType = "word_print";
                        break;
                    case 15:
                        if (!TextUtils.isEmpty(userid)) {
                            intent.setClass(context, TemplatesHomeActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastHelper.showToast(context, R.string.please_login_first);
                            return;
                        }
                        break;
                    case 16:
                        if (!TextUtils.isEmpty(userid)) {
                            intent.setClass(context, SubWikiActivity.class);
                            context.startActivity(intent);
                            // Null makes the check below skip recording for this entry, as for id
                            // 17 and unknown ids.
                            reportType = null;
                        } else {
                            ToastHelper.showToast(context, R.string.please_login_first);
                            return;
                        }
                        break;
                    case 17:
                        intent.setClass(context, ImageCutActivity.class);
                        context.startActivity(intent);
                        reportType = null;
                        break;
                    // Unknown ids start nothing and report nothing.
                    default:
                        reportType = null;
                        break;
                }
                // isEmpty is also true for null. Example: id 0 starts StickerActivity and records
                // "images", while id 16 starts SubWikiActivity but records nothing.
                if (!TextUtils.isEmpty(reportType)) {
                    api.recordModule(reportType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three row views once per inflated row, so each bind reuses them without calling
     * findViewById again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView ivPrintItem;
        private TextView tvPrintItem;
        private ImageView ivFuncNew;

        public ItemHolder(View itemView) {
            super(itemView);
            ivPrintItem = (ImageView) itemView.findViewById(R.id.iv_print_item);
            tvPrintItem = (TextView) itemView.findViewById(R.id.tv_print_item);
            ivFuncNew = itemView.findViewById(R.id.iv_func_new);
        }
    }
}
