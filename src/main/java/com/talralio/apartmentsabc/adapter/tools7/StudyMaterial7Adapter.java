/*
 * Adapts downloadable study files to list rows showing the name, a short type tag, a cover or
 * fallback, a total print count and a free or membership badge. It also supports load-more paging
 * through LoadMoreModule. Row clicks are filtered for rapid repeats and forwarded to one listener
 * set through setOnCustomItemClickListener, with an action code telling which control was pressed.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.PrintProbeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class StudyMaterial7Adapter extends BaseQuickAdapter<PrintProbeEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Null until setOnCustomItemClickListener is called, and clicks before then are dropped.
     */
    private OnCustomItemClickListener<PrintProbeEntity> mListener;

    public StudyMaterial7Adapter(@Nullable List<PrintProbeEntity> data) {
        super(R.layout.item_downlad6_page, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, PrintProbeEntity item) {
        String file_name = item.getFile_name();
        holder.setText(R.id.text_file_tag, file_name);

        // Lower-casing makes the suffix test case-insensitive, so "Notes.PPTX" is tagged PPT. Only
        // the end of the name is checked, not a dot-separated extension.
        String ends = file_name.toLowerCase();
        // files of any other type are tagged as PDF
        String endsMsg = "PDF";
        if (ends.endsWith("pdf")) {
            endsMsg = "PDF";
        } else if (ends.endsWith("ppt") || ends.endsWith("pptx")) {
            endsMsg = "PPT";
        } else if (ends.endsWith("xls") || ends.endsWith("xlsx")) {
            endsMsg = "XLS";
        } else if (ends.endsWith("txt")) {
            endsMsg = "TXT";
        } else if (ends.endsWith("jpg")) {
            endsMsg = "JPG";
        } else if (ends.endsWith("png")) {
            endsMsg = "PNG";
        }
        holder.setText(R.id.text_file_no_cover, endsMsg);

        // Views are recycled, so every branch below sets all three visibilities explicitly.
        // Skipping one would leave the previous row's cover or placeholder showing.
        ImageView img_cover = holder.getView(R.id.img_cover);
        String image_uri;
        // Image files use their own file URI as the cover, and other types use the category cover
        // image. An empty URI shows the type tag and preview placeholder instead.
        if (ends.endsWith("jpg") || ends.endsWith("png")) {
            image_uri = item.getFile_uri();
            if (!image_uri.isEmpty()) {
                holder.setGone(R.id.text_file_no_cover, true);
                holder.setGone(R.id.to_preview, true);
                holder.setGone(R.id.img_cover, false);

                String watermark = "";
                // A resize suffix is appended only when the URI lacks one, requesting a width
                // equal to the dimension resource in whole pixels. A URI that already carries it
                // is used unchanged.
                if (!image_uri.contains("?x-oss-process=image/resize")) {
                    watermark = String.format("?x-oss-process=image/resize,w_%d", (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._66dp));
                }
                ImageUtil.loadUrlImage(getContext(), image_uri + watermark, img_cover);
            } else {
                holder.setGone(R.id.text_file_no_cover, false);
                holder.setGone(R.id.to_preview, false);
                holder.setGone(R.id.img_cover, true);
            }
        } else {
            image_uri = item.getCategory_cover_image();
            if (!image_uri.isEmpty()) {
                holder.setGone(R.id.text_file_no_cover, true);
                holder.setGone(R.id.to_preview, true);
                holder.setGone(R.id.img_cover, false);

                String watermark = "";
                if (!image_uri.contains("?x-oss-process=image/resize")) {
                    watermark = String.format("?x-oss-process=image/resize,w_%d", (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._66dp));
                }
                // If the cover fails to load, the row switches back to the type-tag placeholder
                // rather than leaving an empty cover.
                ImageUtil.loadUrlImageWithFailListener(getContext(), image_uri + watermark, img_cover, new ImageUtil.OnImageLoadFailListener() {
                    @Override
                    public void onLoadFail() {
                        holder.setGone(R.id.text_file_no_cover, false);
                        holder.setGone(R.id.to_preview, false);
                        holder.setGone(R.id.img_cover, true);
                    }
                });
            } else {
                holder.setGone(R.id.text_file_no_cover, false);
                holder.setGone(R.id.to_preview, false);
                holder.setGone(R.id.img_cover, true);
            }
        }


        // Shows the sum of the two print counters, e.g. 3 and 2 give "5次打印".
        holder.setText(R.id.text_print, String.format("%d次打印", item.getPrinte_num() + item.getPrinte_vnum()));

        String user_label = item.getUser_label();
        // The badge is hidden when the label is empty or "0". "1" and "1,2" get the membership
        // style, and any other non-empty label, such as "2", gets the free-forever style.
        holder.setGone(R.id.img_free, TextUtils.isEmpty(user_label) || !TextUtils.isEmpty(user_label) && "0".equals(user_label));
        if (!TextUtils.isEmpty(user_label)) {
            holder.setBackgroundResource(R.id.img_free, "1".equals(user_label) || "1,2".equals(user_label) ? R.drawable.bg_item_membership : R.drawable.bg_item_free);
            holder.setImageResource(R.id.img_free, "1".equals(user_label) || "1,2".equals(user_label) ? R.mipmap.icon_free_membership : R.mipmap.icon_free_forever);
        }

        holder.getView(R.id.to_enlarge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated clicks are ignored, and an item with an empty file URI sends
                // nothing. Action 0 is passed for this control.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }

                if (mListener != null) {
                    if (!item.getFile_uri().isEmpty()) {
                        mListener.onCustomItemClick(0, item);
                    }
                }
            }
        });
        // Uses the same guards as the enlarge control but reports action 1, so the listener can
        // tell the two apart.
        holder.getView(2131363053).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }

                if (mListener != null) {
                    if (!item.getFile_uri().isEmpty()) {
                        mListener.onCustomItemClick(1, item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PrintProbeEntity> listener) {
        mListener = listener;
    }
}
