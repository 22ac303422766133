/*
 * Lists the images attached to a question, marking one as main and labelling the rest as numbered
 * supplementary answers. Taps on an image go to the registered listener. Taps on the delete icon
 * of a non-main image open a confirm dialog shared by all rows. The dialog asks QuestionApi to
 * delete the image and drops the row only after the server call succeeds, or shows the returned
 * message on failure.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.QuestionImage;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.widget.listener.OnDialogClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.ToastUtils;

public class QuestionImgListAdapter extends BaseQuickAdapter<QuestionImage, BaseViewHolder> {
    private OnCustomItemClickListener<QuestionImage> mListener;
    /**
     * One API client per adapter, built from the constructor's context.
     */
    private QuestionApi api;
    /**
     * Built on the first delete and reused; its click listener is replaced on each delete, so it
     * always acts on the latest item.
     */
    private ConfirmDialog deleteDialog;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<QuestionImage> listener) {
        this.mListener = listener;
    }

    public QuestionImgListAdapter(Context context, @Nullable List<QuestionImage> data) {
        super(R.layout.layout_img_item, data);
        api = new QuestionApi(context);
    }

    @Override
    public void convert(BaseViewHolder helper, final QuestionImage item) {
        boolean isMain = item.isMain();
        helper.setGone(R.id.tv_main_paper, isMain);
        final ImageView imageView = helper.getView(R.id.img_cover);
        if (!TextUtils.isEmpty(item.getImg_url())) {
            String imgUrl = ApiUrls.getFullUrl(item.getImg_url());
            ImageUtil.loadImage(getContext(), imgUrl, imageView);
        }
        if (!isMain) {
            // The label uses the row's position, so with the main image in the first row, the next
            // row reads 补充作答1.
            helper.setText(R.id.tv_additional, String.format("补充作答%s", helper.getAdapterPosition()));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, image taps do nothing.
                if (mListener != null) {
                    mListener.onCustomItemClick(imageView, item);
                }
            }
        });
        helper.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Main images cannot be deleted; the tap is ignored.
                if (isMain) {
                    return;
                }
                // The position is read at click time, not bind time, so it reflects moves since
                // binding.
                delete(helper.getAdapterPosition(), item);
            }
        });
    }

    public void delete(final int position, final QuestionImage item) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(getContext());
            deleteDialog.setMessage("是否删除该补充作答");
            deleteDialog.setConfirmTextRes(R.string.string_confirm);
        }
        deleteDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {
                // The dialog closes at once (true) while the request runs. The row holding this
                // item is removed only when the call succeeds.
                api.deleteExtendImage(item.getQuestion_id(), item.getImg_id(), new OnResultListsner() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            // The index is looked up again when the response arrives because rows
                            // may have shifted or gone; -1 means the item is no longer listed, and
                            // nothing is removed.
                            int index = getData().indexOf(item);
                            if (index >= 0) {
                                remove(index);
                            }
                        } else {
                            // An empty failure message shows no toast.
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showMessage(message);
                            }
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onCancelClick() {
                return true;
            }
        });
        // Keeps quick repeated taps from showing the same dialog twice.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }
}
