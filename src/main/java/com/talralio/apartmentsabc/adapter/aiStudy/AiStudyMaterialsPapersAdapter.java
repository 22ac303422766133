/*
 * Binds study-material file entries to rows of item_ai_study_materials, showing the file name, a
 * type label or an image thumbnail, and a print count. The type comes from the ending of the
 * lowercased file name. Jpg and png entries with a non-empty file_uri show a resized remote image
 * in place of the label. A tap on flItem goes to the listener from
 * setOnCommon2PapersItemClickListener, along with the position found when the row was bound.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCommon2PapersItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class AiStudyMaterialsPapersAdapter extends BaseQuickAdapter<StudyMaterialsPapersBean, BaseViewHolder> {
    private OnCommon2PapersItemClickListener mListener;
    public AiStudyMaterialsPapersAdapter(@Nullable List<StudyMaterialsPapersBean> data) {
        super(R.layout.item_ai_study_materials,data);
    }

    @Override
    public void convert(BaseViewHolder helper, StudyMaterialsPapersBean item) {
        // getItemPosition finds the item in the data list. With it, the top dash shows only on the
        // first row and the bottom dash only on the last, so a one-item list shows both.
        int position=getItemPosition(item);
        helper.setGone(R.id.ivdash_top,position==0 ? false:true);
        helper.setGone(R.id.ivdash,position==getData().size()-1 ? false:true);

        String url=item.getFile_name();
        helper.setText(R.id.tvFileName,url);

        String type=url.toLowerCase();
        // A name that matches no ending keeps the PDF label. For example, "Notes.PPTX" lowercases
        // to "notes.pptx" and gets PPT, while "a.jpeg" stays PDF.
        String typeTv="PDF";

        if (type.endsWith("pdf")){
              typeTv="PDF";
        }else if(type.endsWith("ppt") || type.endsWith("pptx")){
            typeTv="PPT";
        }else if(type.endsWith("xls") || type.endsWith("xlsx")){
            typeTv="XLS";
        }else if(type.endsWith("txt")){
            typeTv="TXT";
        }else if(type.endsWith("jpg")){
            typeTv="JPG";
        }else if(type.endsWith("png")){
            typeTv="PNG";
        }

        helper.setText(R.id.tvTypeTitle,typeTv);
        if (type.endsWith("jpg") || type.endsWith("png")){
            String file_url=item.getFile_uri();
            if (!file_url.isEmpty()){
                helper.setGone(R.id.tvTypeTitle,true);
                helper.setGone(R.id.ivType,false);
                ImageView ivType=helper.getView(R.id.ivType);
                // The width parameter is added only when the url has no resize query yet. The
                // _66dp dimension is cast to whole pixels, so 198.0 gives
                // "?x-oss-process=image/resize,w_198".
                if (!file_url.contains("?x-oss-process=image/resize")){
                    int _frame = (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._66dp);
                    file_url=file_url+String.format("?x-oss-process=image/resize,w_%d",_frame);
                }
                ImageUtil.loadUrlImage(getContext(),file_url,ivType);
            }else {
                helper.setGone(R.id.tvTypeTitle,false);
                helper.setGone(R.id.ivType,true);
            }

        }else {
            helper.setGone(R.id.tvTypeTitle,false);
            helper.setGone(R.id.ivType,true);
        }

        // The description shows the sum of both print counts, not either one alone.
        long total=item.getPrinte_num()+item.getPrinte_vnum();
        String print= String.format("%d次打印",total);
        helper.setText(R.id.tvDesc,print);

        helper.getView(R.id.flItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       if (ClickUtils.isFastDoubleClick(v)) return;
                       if (mListener!=null){
                           mListener.onStudyMaterialsPapersItemClick(item,position);
                       }
            }
        });
    }

    public void setOnCommon2PapersItemClickListener(
            OnCommon2PapersItemClickListener listener) {
        mListener = listener;
    }
}
