/*
 * Shows cropped question pieces as cards with several parts: a sticker image, a selection toggle
 * that numbers selected pieces in the order they were picked, and an answer-space counter of 0 to
 * 3 blank blocks. Each card also has buttons to delete the piece, reopen it in the camera screen
 * or view it full size. setPrint, showAnswerContent and setRank change adapter-wide flags and
 * rebind the rows, and each bind then reads those flags together with the piece's own state.
 * Selection changes write the whole list back to PieceManager. Deletion is handed to the outside
 * listener along with the row position and the piece.
 */
package com.talralio.apartmentsabc.activity.question.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.CustomQuestionPiecePopup;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.io.File;
import java.util.List;

import unnamed.Logger;
import unnamed.Popups.PopupBuilder;

public class QuestionPieceA4Adapter extends BaseQuickAdapter<PieceModel, BaseViewHolder> {
    //题目列表
    public OnCustomItemClickListener listener;

    /**
     * Receives delete clicks; while it is null the delete icon does nothing.
     */
    public void setListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }

    public QuestionPieceA4Adapter(@Nullable List<PieceModel> data) {
        super(R.layout.adapter_question_piece_a4, data);
    }

    /**
     * When true, bind hides the delete and move controls and drops the card background.
     */
    boolean isPrint;

    public void setPrint(boolean print) {
        isPrint = print;
        notifyDataSetChanged();
    }

    private boolean mShowAnswerContent;

    /**
     * Turning the answer area off also resets every piece's answer count to 1, so each piece
     * starts from one block when the area is shown again.
     */
    public void showAnswerContent(boolean show) {
        mShowAnswerContent = show;
        if (!mShowAnswerContent) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setAnswerNum(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Delegates to the library's default payload handling; no partial update is done here.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, PieceModel item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
    }

    int mRank;
    int mItemWidth;

    /**
     * rank is passed to the camera screen when a piece is reopened; itemwidth, when nonzero, is
     * the width the sticker image is sized to. Every row is rebound so the new width applies.
     */
    public void setRank(int rank, int itemwidth) {
        mRank = rank;
        mItemWidth = itemwidth;
        for (int i = 0; i < getData().size(); i++) {
            notifyItemChanged(i);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final PieceModel item) {
        // All three blocks start hidden because rows are rebound; the answer count below turns the
        // needed ones back on.
        helper.getView(R.id.layout_stemless_icon1).setVisibility(View.GONE);
        helper.getView(R.id.layout_stemless_icon2).setVisibility(View.GONE);
        helper.getView(R.id.layout_stemless_icon3).setVisibility(View.GONE);

        LinearLayout mLLAnswerContainer = helper.getView(R.id.ll_answer_container);
        ImageView ivSubtraction = helper.getView(R.id.iv_subtraction);
        ImageView ivAdd = helper.getView(R.id.iv_add);
        TextView tvAnswerButton = helper.getView(R.id.tv_answer_button);

        // The answer button is hidden in both branches; it becomes visible only further down, when
        // the count is 0.
        if (mShowAnswerContent) {
            mLLAnswerContainer.setVisibility(View.VISIBLE);
            tvAnswerButton.setVisibility(View.GONE);

        } else {
            mLLAnswerContainer.setVisibility(View.GONE);
            tvAnswerButton.setVisibility(View.GONE);
        }

        tvAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setAnswerNum(1);
                notifyItemChanged(getItemPosition(item));
            }
        });

        ivSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count stops at 0, and a press at 0 still rebinds all rows.
                if (item.getAnswerNum() > 0) {
                    item.setAnswerNum(item.getAnswerNum() - 1);
                }
                notifyDataSetChanged();
            }
        });

        // At 3 blocks the add button loses its listener and shows the disabled image, so together
        // with the stop at 0 the count stays within 0 to 3.
        if (item.getAnswerNum() < 3) {
            ivAdd.setImageResource(R.mipmap.ic_answer_add);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ((item.getAnswerNum() >= 0) && (item.getAnswerNum() < 4)) {
                        item.setAnswerNum(item.getAnswerNum() + 1);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            ivAdd.setOnClickListener(null);
            ivAdd.setImageResource(R.mipmap.ic_ad_disable);
        }

        // A count of n shows blocks 1 to n, e.g. 2 shows the first two. At 0 the answer area is
        // hidden and the answer button is offered instead, which sets the count back to 1.
        if (item.getAnswerNum() > 0) {
            tvAnswerButton.setVisibility(View.GONE);
            if (item.getAnswerNum() == 1) {
                helper.getView(R.id.layout_stemless_icon1).setVisibility(View.VISIBLE);
            }
            if (item.getAnswerNum() == 2) {
                helper.getView(R.id.layout_stemless_icon1).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_stemless_icon2).setVisibility(View.VISIBLE);
            }
            if (item.getAnswerNum() == 3) {
                helper.getView(R.id.layout_stemless_icon1).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_stemless_icon2).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_stemless_icon3).setVisibility(View.VISIBLE);
            }
        } else {
            tvAnswerButton.setVisibility(View.VISIBLE);

            mLLAnswerContainer.setVisibility(View.GONE);
            helper.getView(R.id.layout_stemless_icon1).setVisibility(View.GONE);
            helper.getView(R.id.layout_stemless_icon2).setVisibility(View.GONE);
            helper.getView(R.id.layout_stemless_icon3).setVisibility(View.GONE);
        }

        final LinearLayout mLLStickyContainer = helper.getView(R.id.ll_sticky_container);
        final RelativeLayout mRLStickyBg = helper.getView(R.id.rl_sticky_bg);
        mRLStickyBg.setTag(item.getSticker_path());
        final ImageView imageView = helper.getView(R.id.iv_sticky);
        imageView.setTag(item.getSticker_path());

        final ImageView ivDelete = helper.getView(R.id.iv_piece_delete);
        final LinearLayout llMove = helper.getView(R.id.rl_move);

        mRLStickyBg.setVisibility(View.GONE);

        Logger.d("QuestionPieceA4Adapter getSticker_path:" + item.getSticker_path());
        // The image is sized inside a layout callback so the container's measured width can serve
        // as a fallback.
        ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.d("QuestionPieceA4Adapter onGlobalLayout:" + item.getSticker_path());
                // Remove our listener
                mRLStickyBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width comes from mItemWidth when setRank set it, else from the measured
                // container width, else from the configured dimension. A null or recycled bitmap
                // leaves the image view unchanged.
                Bitmap bitmap = ImageUtil.decodeBitmapFile(item.getSticker_path());
                int width = mItemWidth;
                if (width == 0) {
                    if (mRLStickyBg.getWidth() > 0) {
                        width = mRLStickyBg.getWidth();
                    } else {
                        width = (int) getContext().getResources().getDimension(R.dimen._335dp);//宽度 dimens中配置
                    }
                }

                if (null != bitmap && !bitmap.isRecycled()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = width;
                    // Keeps the bitmap's aspect ratio. With width 600 and a 1200x1800 bitmap,
                    // height is 900. The view width uses the same width value.
                    layoutParams.height = width * bitmap.getHeight() / bitmap.getWidth();

                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmap);
                }

            }
        };
        mRLStickyBg.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // The container is made visible only after the listener is attached, so the layout pass
        // this change requests reaches the listener.
        mRLStickyBg.setVisibility(View.VISIBLE);

        ImageView iv_card = helper.getView(R.id.iv_card);
        iv_card.setSelected(item.isSelect());
        iv_card.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // Selecting gives the piece the highest number among selected pieces plus one,
                // e.g. others at 1 and 2 give 3. Deselecting moves every selected piece above the
                // removed number down by one and sets every unselected piece, this one included,
                // to -1; deselecting 2 out of 1, 2, 3 leaves 1 and 2.
                int coverNumber = 0;
                boolean coverSelected = item.isSelect();
                int number = item.getNumber();
                // The flip happens before the loops, so this piece is already counted with its new
                // state.
                item.setSelect(!coverSelected);

                List<PieceModel> pieceModels = getData();
                if (coverSelected) {
                    for (PieceModel item : pieceModels) {
                        if (item.isSelect()) {
                            if (item.getNumber() > number) {
                                item.setNumber(item.getNumber() - 1);
                            }

                        } else {
                            item.setNumber(-1);
                        }
                    }
                } else {
                    for (PieceModel item : pieceModels) {
                        if (item.isSelect() && coverNumber <= item.getNumber()) {
                            coverNumber = item.getNumber();
                        }
                    }
                    item.setNumber(++coverNumber);
                }
                // Stores the renumbered list in PieceManager, then rebinds every row so all cards
                // show their new numbers.
                PieceManager.getInstance().setPieces(getData());
                notifyDataSetChanged();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is looked up when the click happens, not captured at bind time.
                    listener.onCustomItemClick(getItemPosition(item), item);
                }
            }
        });

        // Stores this piece as PieceManager's current piece and opens the camera screen. The
        // original image is passed when its file still exists, otherwise the sticker.
        helper.getView(2131363006).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {

                PieceManager.getInstance().setCurrentPiece(item);
                Intent intent = new Intent(getContext(), QuestionCamActivity.class);
                intent.putExtra("question_piece_select", true);
                intent.putExtra("question_cam_type", 3);
                intent.putExtra("question_image", new File(item.getSrc_path()).exists() ? item.getSrc_path() : item.getSticker_path());
                intent.putExtra("QUESTION_EDIT", false);
                intent.putExtra("QUESTION_RANK", mRank);

                getContext().startActivity(intent);
            }
        });

        // Tapping the sticker opens it full size.
        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                onImgResourcesClick(imageView, item);

            }
        });
        // The block below overrides this delete visibility. With a single piece the icon is
        // INVISIBLE and keeps its space; otherwise it is VISIBLE unless printing.
        ivDelete.setVisibility(isPrint || getData().size() == 1 ? View.GONE : View.VISIBLE);
        // The move control follows print mode only; the delete icon also depends on the piece
        // count.
        llMove.setVisibility(isPrint ? View.GONE : View.VISIBLE);

        mLLStickyContainer.setBackground(isPrint ? null : getContext().getResources().getDrawable(R.drawable.common_bg_radius10));

        if (getData().size() == 1) {
            ivDelete.setVisibility(View.INVISIBLE);
        } else if (!isPrint) {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sticker path in a viewer popup anchored on the tapped image view. The popup has
     * its indicator, placeholder and save button turned off and loads through a Glide-based
     * loader.
     */
    private void onImgResourcesClick(final ImageView view, PieceModel model) {

        PopupBuilder builder = new PopupBuilder(getContext());

        SmartGlideImageLoader imageLoader = new SmartGlideImageLoader();

        String ss = model.getSticker_path();
        ImageViewerPopupView mPopup = new CustomQuestionPiecePopup(getContext());
        mPopup.setSingleSrcView(view, ss);
        mPopup.setXPopupImageLoader(imageLoader);
        mPopup.isShowIndicator(false);
        mPopup.isShowPlaceholder(false);
        mPopup.isShowSaveButton(false);

        builder.asCustomPopup(mPopup).show();


    }

    /**
     * 倒计时结束后移除布局监听
     *
     * @param mRLStickyBg RelativeLayout
     */
    private void startCountdown(final RelativeLayout mRLStickyBg,
                                final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {

        // Runs for 800 ms with a 1000 ms tick interval, so only onFinish does any work.
        new CountDownTimer(800, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                mRLStickyBg.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }.start();
    }

    /**
     * Each position gets its own view type, so a holder is reused only at the position it was
     * built for, and rows never inherit another piece's sizes or listeners.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
