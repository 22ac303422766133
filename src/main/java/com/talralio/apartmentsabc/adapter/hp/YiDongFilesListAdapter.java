/*
 * Binds one row layout for three kinds of entries in a cloud-file list: folder entries, file
 * entries and search results whose type string decides whether the row is a folder or a file.
 * Folder rows open YiDongFilesActivity for that folder. File rows toggle a selection mark that the
 * adapter keeps to at most one at a time, using the shared isSelected flag and a scan of
 * getData(). Each selection change redraws the affected rows and is then reported to the optional
 * OnFilesItemClickListener with the item's new state.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.hp.YiDongFilesActivity;
import com.talralio.common.bean.hp.YiDongFilesListBean;
import com.talralio.common.bean.hp.YiDongSearchFilesListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DateUtils;

/**
 * Items are held as Object so one list can mix bean types. convert dispatches on the runtime
 * class, and an item of any other class is left unbound.
 */
public class YiDongFilesListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Optional and may stay null. Every call site checks for null before use.
     */
    private OnFilesItemClickListener onFilesItemClickListener;

    /**
     * Mirrors the state the last toggled item was given: true right after something was selected,
     * false after it was deselected. It decides whether a click must first clear another selected
     * item. It is not recomputed from the data.
     */
    private boolean isSelected;

    public YiDongFilesListAdapter(@Nullable List<Object> data) {
        super(R.layout.layout_yidong_files_list, data);
    }

    /**
     * Click listeners are set again on every bind and capture the bean being bound, so a recycled
     * view always acts on its current item and not on the one it showed before.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (item instanceof YiDongFilesListBean.CatalogList.CatalogInfo) {
            YiDongFilesListBean.CatalogList.CatalogInfo catalogInfo= (YiDongFilesListBean.CatalogList.CatalogInfo) item;
            // The checkbox is hidden for folders, but its selected state is still copied from the
            // bean so a reused view never keeps a stale mark.
            helper.getView(R.id.v_selected).setVisibility(View.GONE);
            helper.getView(R.id.v_selected).setSelected(catalogInfo.isSelected());

            // Folder rows do not take part in selection. A tap only navigates, passing the catalog
            // id.
            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiDongFilesActivity.launch(getContext(),catalogInfo.getCatalogID());
                }
            });

            String name=catalogInfo.getCatalogName();

            helper.setImageResource(R.id.iv_icon, R.mipmap.img_document_catalog);
            helper.setText(R.id.catalogName,name);
            // The stored timestamp is a compact 14-digit yyyyMMddHHmmss string and is shown in the
            // dashed yyyy-MM-dd HH:mm:ss form.
            helper.setText(R.id.time, DateUtils.getInstance().reformatDate(catalogInfo.getCreateTime(),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        } else if (item instanceof YiDongFilesListBean.ContentList.ContentInfo) {
            YiDongFilesListBean.ContentList.ContentInfo contentInfo= (YiDongFilesListBean.ContentList.ContentInfo) item;

            // File rows always show the checkbox, reflecting the bean's selected flag.
            helper.getView(R.id.v_selected).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_selected).setSelected(contentInfo.isSelected());

            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This branch is for when another item may already be selected. Tapping an
                    // unselected file moves the single selection to it, and tapping the selected
                    // one clears it.
                    if(isSelected){
                        if(!contentInfo.isSelected()){
                            // Only the first selected ContentInfo found is cleared before the loop
                            // stops, so this keeps one selection only while at most one was
                            // selected beforehand. Folder entries are skipped.
                            for (Object object : getData()) {

                                if (object instanceof YiDongFilesListBean.ContentList.ContentInfo) {
                                    YiDongFilesListBean.ContentList.ContentInfo data= (YiDongFilesListBean.ContentList.ContentInfo) object;
                                        if(data.isSelected()){
                                            data.setSelected(false);
                                            break;
                                        }

                                }
                            }
                            contentInfo.setSelected(!contentInfo.isSelected());

                            isSelected=contentInfo.isSelected();
                            // A full refresh is needed because the previously selected row's
                            // position is not tracked, so both it and the tapped row are redrawn.
                            notifyDataSetChanged();

                            // The listener is called after the redraw, with the item's new state,
                            // here true.
                            if (onFilesItemClickListener != null) {
                                onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                            }
                        }else {

                            // Tapping the already selected file deselects it. Only that row needs
                            // redrawing, found by its index in the data.
                            contentInfo.setSelected(!contentInfo.isSelected());

                            isSelected=contentInfo.isSelected();
                            notifyItemChanged(getItemPosition(contentInfo));

                            if (onFilesItemClickListener != null) {
                                onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                            }
                        }
                    }else {
                        // With no current selection, the tap simply flips this item, normally to
                        // selected, and no other row is touched.
                        contentInfo.setSelected(!contentInfo.isSelected());

                        isSelected=contentInfo.isSelected();
                        notifyItemChanged(getItemPosition(contentInfo));

                        if (onFilesItemClickListener != null) {
                            onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                        }
                    }

                }
            });

            String name=contentInfo.getContentName();
            // The match ignores case, so "Report.PDF" gets the pdf icon. A name ending in none of
            // these extensions clears iv_icon in this bind, and a null name throws.
            if (name.toUpperCase().endsWith(".doc".toUpperCase())) {
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_word);
            } else if(name.toUpperCase().endsWith(".docx".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_word);
            } else if(name.toUpperCase().endsWith(".xls".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_excel);
            } else if(name.toUpperCase().endsWith(".xlsx".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_excel);
            } else if(name.toUpperCase().endsWith(".ppt".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_ppt);
            } else if(name.toUpperCase().endsWith(".pptx".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_ppt);
            } else if(name.toUpperCase().endsWith(".pdf".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_pdf);
            } else if(name.toUpperCase().endsWith(".txt".toUpperCase())){
                helper.setImageResource(R.id.iv_icon,R.mipmap.img_file_txt);
            } else {
                helper.setImageDrawable(R.id.iv_icon, null);
            }

            helper.setText(R.id.catalogName,name);
            helper.setText(R.id.time, DateUtils.getInstance().reformatDate(contentInfo.getUploadTime(),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        }else if (item instanceof YiDongSearchFilesListBean.Data) {
            YiDongSearchFilesListBean.Data contentInfo= (YiDongSearchFilesListBean.Data) item;

            // Type "1" marks a selectable file. Any other type hides the checkbox, though the
            // selected state is still applied below.
            if("1".equals(contentInfo.getType()))
                helper.getView(R.id.v_selected).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.v_selected).setVisibility(View.GONE);

            helper.getView(R.id.v_selected).setSelected(contentInfo.isSelected());

            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" entries behave as folders: the tap navigates using the name path
                    // instead of an id, and returns before any selection logic runs.
                    if("2".equals(contentInfo.getType())){
                        YiDongFilesActivity.launch(getContext(),contentInfo.getNamePath());
                        return;
                    }
                    if(isSelected){
                        if(!contentInfo.isSelected()){
                            for (Object object : getData()) {

                                if (object instanceof YiDongSearchFilesListBean.Data) {
                                    YiDongSearchFilesListBean.Data data= (YiDongSearchFilesListBean.Data) object;
                                    // Only type "1" results are cleared here, so a selected entry
                                    // of another type is left marked when the selection moves.
                                    if("1".equals(data.getType())){
                                        if(data.isSelected()){
                                            data.setSelected(false);
                                            break;
                                        }
                                    }

                                }
                            }
                            contentInfo.setSelected(!contentInfo.isSelected());

                            isSelected=contentInfo.isSelected();
                            notifyDataSetChanged();

                            if (onFilesItemClickListener != null) {
                                onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                            }
                        }else {

                            contentInfo.setSelected(!contentInfo.isSelected());

                            isSelected=contentInfo.isSelected();
                            notifyItemChanged(getItemPosition(contentInfo));

                            if (onFilesItemClickListener != null) {
                                onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                            }
                        }
                    }else {
                        // Any non-"2" type reaches the selection logic, including types other than
                        // "1" whose checkbox is hidden.
                        contentInfo.setSelected(!contentInfo.isSelected());

                        isSelected=contentInfo.isSelected();
                        notifyItemChanged(getItemPosition(contentInfo));

                        if (onFilesItemClickListener != null) {
                            onFilesItemClickListener.onCheckChanged(contentInfo,contentInfo.isSelected());
                        }
                    }
                }
            });

            String name=contentInfo.getName();

            // Folder results always get the catalog icon whatever their name. Other types fall
            // through to the same case-insensitive extension matching used for file entries.
            if("2".equals(contentInfo.getType())) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.img_document_catalog);
            }else {
                if (name.toUpperCase().endsWith(".doc".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_word);
                } else if (name.toUpperCase().endsWith(".docx".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_word);
                } else if (name.toUpperCase().endsWith(".xls".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_excel);
                } else if (name.toUpperCase().endsWith(".xlsx".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_excel);
                } else if (name.toUpperCase().endsWith(".ppt".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_ppt);
                } else if (name.toUpperCase().endsWith(".pptx".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_ppt);
                } else if (name.toUpperCase().endsWith(".pdf".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_pdf);
                } else if (name.toUpperCase().endsWith(".txt".toUpperCase())) {
                    helper.setImageResource(R.id.iv_icon, R.mipmap.img_file_txt);
                } else {
                    helper.setImageDrawable(R.id.iv_icon, null);
                }
            }
            helper.setText(R.id.catalogName,name);
            // Search results take their time from getCreatedAt, using the same 14-digit to dashed
            // format conversion.
            helper.setText(R.id.time, DateUtils.getInstance().reformatDate(contentInfo.getCreatedAt(),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Both callbacks are default no-ops, so a listener needs to override only the overload for the
     * bean type its list holds. Overload resolution on the item's static type picks which one
     * fires.
     */
    public interface OnFilesItemClickListener {

        default void onCheckChanged(YiDongFilesListBean.ContentList.ContentInfo item, boolean selected) {

        }

        default void onCheckChanged(YiDongSearchFilesListBean.Data item, boolean selected) {

        }
    }

    /**
     * Replaces any earlier listener. Passing null silences the callbacks.
     */
    public void setOnFileItemClickListener(OnFilesItemClickListener onFilesItemClickListener) {
        this.onFilesItemClickListener = onFilesItemClickListener;
    }
}
