/*
 * Binds template drafts to rows, fetching each thumbnail through a disk-cached bitmap load and
 * scaling it to a fixed width. In edit mode a tap toggles the bean's check flag and its place in
 * selects; otherwise it goes to onTempItemClick with the click-time position and the full list.
 * update, setSelectAll(false) and setNewData clear every flag and the selection, and isSelectAll
 * compares the two counts.
 */
package com.talralio.apartmentsabc.activity.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TemplateDraftAdapter extends BaseQuickAdapter<TemplatesDraftBean, BaseViewHolder> {

    private boolean isEdit = false;
    private List<TemplatesDraftBean> selects = new ArrayList<>();
    private Context context;
    private float width;
    private OnDraftItemClickListener mListener;
    private int margin_6, margin_16, marginBottom;
    public TemplateDraftAdapter(Context context, @Nullable List<TemplatesDraftBean> data) {
        super(R.layout.item_template_draft, data);
        this.context = context;
        // Target thumbnail width in pixels, kept as a float so the scale factor below stays
        // fractional.
        width = context.getResources().getDimension(R.dimen._255dp);
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    @Override
    public void convert(BaseViewHolder helper, final TemplatesDraftBean item) {
        final ImageView pic = helper.getView(R.id.item_temp_draft_pic);
        // Clearing the image and tagging the view with this item's URI before the async fetch lets
        // the callback check that the view still belongs to this item.
        pic.setImageDrawable(null);
        pic.setTag(R.id.item_temp_draft_pic, item.getThumb_uri());
        // An empty URI skips loading and leaves the image cleared.
        if (!TextUtils.isEmpty(item.getThumb_uri()))
            ImageUtil.fetchBitmapWithDiskCache(context, item.getThumb_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // If the row was rebound while the fetch ran, the tag holds another URI and this
                // bitmap is dropped.
                if (!TextUtils.equals(item.getThumb_uri(), (CharSequence) pic.getTag(R.id.item_temp_draft_pic))) {
                    return;
                }
                // One factor for both axes keeps the aspect ratio; e.g. width 765 and a 1530-pixel
                // bitmap give 0.5, halving the height too.
                float scale = width / bitmap.getWidth();
                Bitmap zoom = ImageUtils.scaleBitmap(bitmap,scale,scale);
                pic.setImageBitmap(zoom);
            }
        });

        helper.setGone(R.id.item_temp_draft_select,!isEdit);
        if (isEdit){
            helper.setImageResource(R.id.item_temp_draft_select, item.isCheck() ? R.mipmap.ic_selected: R.mipmap.ic_none);
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // Only the last item gets the large bottom margin.
        if (helper.getAdapterPosition()==getData().size()-1){
            lp.setMargins(0,margin_6,0,marginBottom);
        }else {
            lp.setMargins(0,margin_6,0,margin_16);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit){
                    // Toggle, then remove and conditionally re-add, so selects holds the item at
                    // most once and only while checked.
                    item.setCheck(!item.isCheck());
                    helper.setImageResource(R.id.item_temp_draft_select, item.isCheck() ? R.mipmap.ic_selected: R.mipmap.ic_none);
                    selects.remove(item);
                    if (item.isCheck()) {
                        selects.add(item);
                    }
                    // The listener is called directly, so one must be set before rows are tapped
                    // in either mode.
                    mListener.onSelectAll(isSelectAll(),selects.size(),getData().size());
                }else {
                    mListener.onTempItemClick(helper.getAdapterPosition(),getData());
                }

            }
        });

    }


    public void setOnDraftItemClickListener(OnDraftItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void update(boolean isEditing){
        // Each mode change starts from an empty selection.
        isEdit = isEditing;
        setSelects(new ArrayList<TemplatesDraftBean>());
    }


    //设置全选
    public void setSelectAll(boolean isAll){
        // Selecting all rebuilds selects so each bean appears once; deselecting clears flags
        // through setSelects.
        if (isAll){
            selects.clear();
            for (TemplatesDraftBean item :
                    getData()) {
                item.setCheck(true);
                selects.add(item);
            }
        }else {
            setSelects(new ArrayList<TemplatesDraftBean>());
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // An empty list is never reported as all selected.
        return getData().size()>0 && selects.size() == getData().size();
    }

    public void setSelects(List<TemplatesDraftBean> selects) {
        // Keeps the given list by reference; only an empty one resets every check flag and
        // redraws.
        this.selects = selects;
        if (selects.size()==0){
            for (TemplatesDraftBean item :
                    getData()) {
                item.setCheck(false);
            }
            notifyDataSetChanged();
        }
    }

    public List<TemplatesDraftBean> getSelects() {
        return selects;
    }

    @Override
    public void setNewData(@Nullable List<TemplatesDraftBean> data) {
        super.setList(data);
        // Check flags already set on the new beans are cleared along with the selection.
        setSelects(new ArrayList<TemplatesDraftBean>());
    }
}
