/*
 * Binds each question piece to a card: its sticker image is sized to the item width once layout
 * has happened. Controls on the card let the user select the piece, crop it again in the camera
 * screen, zoom it in a popup or hand it to a listener. Selection gives each chosen piece a 1-based
 * order number, which is renumbered on every toggle, and the whole list is then pushed to the
 * PieceManager singleton before rebinding. Width and rank come from setRank and print mode from
 * setPrint, and both rebind every item so the controls follow.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.CustomQuestionPiecePopup;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.util.List;

import unnamed.PopupBuilder;

public class QuestionPieceAdapter extends BaseQuickAdapter<PieceModel, BaseViewHolder> {

    /**
     * Target width in pixels for each piece image; 0 means fall back to the container's measured
     * width or a fixed dimension.
     */
    int mItemWidth;
    /**
     * Passed unchanged to the crop screen as QUESTION_RANK.
     */
    int mRank;
    /**
     * When true, the selection controls, the sticker button and the gray card background are
     * hidden.
     */
    boolean isPrint;

    public QuestionPieceAdapter(@Nullable List<PieceModel> data) {
        super(R.layout.item_question_piece, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PieceModel item) {

        LinearLayout ll_main = holder.getView(R.id.ll_main);
        RelativeLayout mRLStickyBg = holder.getView(R.id.rl_sticky_bg);

        final ImageView imageView = holder.getView(R.id.iv_content); //内容
        final ImageView iv_sticker = holder.getView(R.id.iv_sticker);
        LinearLayout ll_action = holder.getView(R.id.ll_action);

        // Both views are tagged with the path so the layout callback can tell whether the view
        // still shows this item when it fires.
        mRLStickyBg.setTag(item.getSticker_path());
        imageView.setTag(item.getSticker_path());

        // Switching to GONE and back to VISIBLE requests a new layout pass, so the listener added
        // between the two calls gets a callback even for a reused view.
        mRLStickyBg.setVisibility(View.GONE);
        mRLStickyBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This is a reference comparison on the path object; the listener always removes
                // itself, and stops here when the tag is no longer this item's path.
                mRLStickyBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mRLStickyBg.getTag() != item.getSticker_path()) {
                    return;
                }
                Bitmap bitmap = ImageUtil.getBitmap(item.getSticker_path());

                // Width priority is mItemWidth if set, then the container's measured width, then
                // the fixed dimension.
                int width = mItemWidth;
                if (width == 0) {
                    if (mRLStickyBg.getWidth() > 0) {
                        width = mRLStickyBg.getWidth();
                    } else {
                        width = (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._335dp);
                    }
                }

                // Without a usable bitmap the image is left untouched, and the listener has
                // already been removed above.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = width;
                // Height keeps the bitmap's aspect ratio and multiplies before dividing: for a 670
                // px width and a 1000×1500 bitmap, height is 670 * 1500 / 1000 = 1005, with
                // integer division truncating any remainder.
                layoutParams.height = width * bitmap.getHeight() / bitmap.getWidth();
                imageView.setLayoutParams(layoutParams);

                imageView.setImageBitmap(bitmap);
            }
        });

        mRLStickyBg.setVisibility(View.VISIBLE);

        ImageView iv_select = holder.getView(R.id.iv_select);
        iv_select.setSelected(item.isSelect());

        iv_select.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // State and number are read before the toggle, so select holds the old state.
                boolean select = item.isSelect();
                int number = item.getNumber();

                item.setSelect(!select);

                List<PieceModel> data = getData();

                // Example: with pieces numbered 1, 2 and 3, deselecting number 2 turns 3 into 2,
                // and the toggled piece, already unselected at this point, gets -1.
                if (select) { //若是反选，序号大于该项的都前移一位，未选中的清除序号
                    for (PieceModel piece : data) {
                        if (piece.isSelect()) {
                            if (piece.getNumber() > number) {
                                piece.setNumber(piece.getNumber() - 1);
                            }
                        } else {
                            piece.setNumber(-1);
                        }
                    }
                } else { //若是选中，则重新计算排序

                    // The toggled item is already selected here, so its own number, for example -1
                    // after an earlier deselect, is part of the scan; with others at 1 and 2 it
                    // gets 3.
                    int maxNumber = 0;
                    for (PieceModel piece : data) {
                        if (piece.isSelect() && maxNumber <= piece.getNumber()) {
                            maxNumber = piece.getNumber();
                        }
                    }
                    item.setNumber(maxNumber + 1);
                }

                // The whole list goes to PieceManager, not just the selected pieces, and every row
                // is redrawn because one toggle can renumber others.
                PieceManager.getInstance().setPieces(getData());
                notifyDataSetChanged();
            }
        });

        iv_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getItemPosition looks the item up in the current data, so the position stays
                    // right after inserts or removals.
                    listener.onCustomItemClick(getItemPosition(item), item);
                }
            }
        });

        holder.getView(R.id.iv_cut).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // The piece to edit is handed over through the PieceManager singleton, while the
                // extras set the camera screen's mode.
                PieceManager.getInstance().setCurrentPiece(item);
                Intent newIntent = new Intent(getContext(), QuestionCamActivity.class);
                newIntent.putExtra("question_piece_select", true);
                newIntent.putExtra("question_cam_type", 3);
                // The original source image is sent if its file still exists, otherwise the
                // sticker path.
                newIntent.putExtra("question_image", new File(item.getSrc_path()).exists() ? item.getSrc_path() : item.getSticker_path());
                newIntent.putExtra("QUESTION_EDIT", true);
                newIntent.putExtra("QUESTION_RANK", mRank);
                getContext().startActivity(newIntent);
            }
        });

        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                onImgResourcesClick(imageView, item);
            }
        });

        // The sticker button is hidden in print mode and also when the list holds a single piece.
        iv_sticker.setVisibility(isPrint || getData().size() == 1 ? View.GONE : View.VISIBLE);
        ll_action.setVisibility(isPrint ? View.GONE : View.VISIBLE);
        ll_main.setBackground(isPrint ? null : getContext().getResources().getDrawable(R.drawable.shape_gray_f4f6));

    }

    /**
     * Opens a full-screen viewer that animates from the tapped image and loads the sticker path
     * through Glide, with the indicator, placeholder and save button turned off.
     */
    private void onImgResourcesClick(ImageView view, PieceModel pieceModel) {
        final PopupBuilder.Builder builder = new PopupBuilder.Builder(getContext());

        //加载图片
        final com.lxj.xpopup.util.SmartGlideImageLoader imageLoader = new com.lxj.xpopup.util.SmartGlideImageLoader();
        String img = pieceModel.getSticker_path();
        ImageViewerPopupView iv = new CustomQuestionPiecePopup(getContext());
        iv.setSingleSrcView(view, img);

        iv.setXPopupImageLoader(imageLoader);
        iv.isShowIndicator(false);
        iv.isShowPlaceholder(false);
        iv.isShowSaveButton(false);

        builder.asCustom(iv).show();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    /**
     * Rebinds all items so that the new width applies on the next layout callback.
     */
    public void setRank(int rank, int width) {
        mRank = rank;
        mItemWidth = width;
        notifyDataSetChanged();
    }

    public void setPrint(boolean flag) {
        isPrint = flag;
        notifyDataSetChanged();
    }

    public OnCustomItemClickListener listener;

    public void setListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }
}
