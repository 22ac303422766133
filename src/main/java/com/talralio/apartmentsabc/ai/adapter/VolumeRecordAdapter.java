/*
 * Binds RecordsBean records to item_volume_record with load-more support. convert sets the status
 * button's label, colors and background and the score's visibility from the category (6 or other),
 * is_online (1 or 2) and status. The click handlers then act on what was bound. The status button
 * dispatches on its displayed label to the evaluation or correction screens. tv_correct opens a
 * category- and mode-specific report page only for finished records. The export and preview
 * buttons open one activity with a preview flag. getGroupName and isItemHeader group consecutive
 * records by record_date.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.AiPaperCorrectActivity;
import com.talralio.apartmentsabc.ai.activity.AiWebViewActivity;
import com.talralio.apartmentsabc.ai.activity.ExportAndPreviewActivity;
import com.talralio.apartmentsabc.ai.activity.GoSchoolEvaluationActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.RecordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.AiWebPageType;
import unnamed.UserManager;

public class VolumeRecordAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Mode 1 hides the category label and selects the mode-one report for category 6; the mode is
     * also passed on to every launched activity.
     */
    private int mMode;
    private String mCategoryId;

    public VolumeRecordAdapter(@Nullable List<RecordsBean> data, int mode, String categoryId) {
        super(R.layout.item_volume_record, data);
        mMode = mode;
        mCategoryId = categoryId;
    }

    private OnCustomItemClickListener<RecordsBean> mListener;

    @Override
    public void convert(BaseViewHolder helper, RecordsBean item) {

        int headerSize = getHeaderLayoutCount();
        int footerSize = getFooterLayoutCount();
        int index = helper.getAdapterPosition();
        int listCount = getData().size();

        TextView mTvStatus = helper.getView(R.id.tv_status);

        TextView tvFunction = helper.getView(R.id.tv_function);

        // mTvFunction is the tv_correct view and tvFunction is tv_function, so the color changes
        // below style the report button, not the function label.
        TextView mTvFunction = helper.getView(R.id.tv_correct);
        // Reset on every bind because recycled holders keep the previous color; most branches then
        // overwrite it.
        mTvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
        helper.setText(R.id.tv_category, item.getClass_title());
        helper.setText(R.id.tv_title, item.getTitle());

        // The class title is hidden when the record title is empty; mode 1 then hides it
        // regardless.
        helper.setGone(R.id.tv_category, (!TextUtils.isEmpty(item.getTitle()) ? false : true));

        helper.setText(R.id.tv_num, item.getScore() + "分");
        if (mMode == 1) {
            helper.setGone(R.id.tv_category, true);
        }

        // Category 6 shows tv_function with a default label that is_online 1 or 2 replaces.
        if (item.getCategory() == 6) {
            tvFunction.setVisibility(View.VISIBLE);
            tvFunction.setText("导出试卷");


            // For online tests, status 0 shows "开始测评", 1 shows "已完成" with the score, and 2 shows
            // "继续测评". Status 0 and 2 hide the score and grey out the report button.
            if (item.getIs_online() == 1) {//在线测评
                tvFunction.setText("在线测评");
                // Forced visible because a recycled holder may have been hidden by the
                // user_correct 2 rule.
                mTvStatus.setVisibility(View.VISIBLE);
                if (item.getStatus() == 0) {
                    helper.setText(R.id.tv_num, "");
                    //未完成隐藏分数
                    helper.setGone(R.id.tv_num, true);

                    mTvStatus.setText("开始测评");
                    mTvStatus.setTextColor(getContext().getResources().getColor(R.color.c_6C43E9));
                    mTvStatus.setBackgroundResource(R.drawable.ripple_tl_cr_6c43e9);

                    mTvFunction.setTextColor(getContext().getResources().getColor(R.color.color_999999));

                } else if (item.getStatus() == 1) {
                    helper.setGone(R.id.tv_num, false);
                    mTvStatus.setText("已完成");
                    // Resource id 0 removes the background entirely.
                    mTvStatus.setBackgroundResource(0);
                    mTvStatus.setTextColor(getContext().getResources().getColor(R.color.c_333333));

                    mTvFunction.setTextColor(getContext().getResources().getColor(R.color.white));

                } else if (item.getStatus() == 2) {//进行中
                    helper.setGone(R.id.tv_num, true);

                    mTvStatus.setText("继续测评");
                    mTvStatus.setTextColor(getContext().getResources().getColor(R.color.c_6C43E9));
                    mTvStatus.setBackgroundResource(R.drawable.ripple_tl_cr_6c43e9);

                    mTvFunction.setTextColor(getContext().getResources().getColor(R.color.color_999999));

                }
            }

            // The export path uses the same rules as records of other categories.
            if (item.getIs_online() == 2) {//导出试卷
                tvFunction.setText("导出试卷");
                if (item.getStatus() == 0) {
                    helper.setText(R.id.tv_num, "-");
                    helper.setGone(R.id.tv_num, false);

                    mTvStatus.setText("批改");
                    mTvStatus.setTextColor(getContext().getResources().getColor(R.color.c_6C43E9));
                    mTvStatus.setBackgroundResource(R.drawable.ripple_tl_cr_6c43e9);

                    mTvFunction.setTextColor(getContext().getResources().getColor(R.color.color_999999));

                } else {
                    helper.setGone(R.id.tv_num, false);

                    // user_correct 1 shows the button and 2 hides it. Any other value leaves the
                    // visibility the holder already had.
                    if (item.getUser_correct() == 1) {
                        mTvStatus.setVisibility(View.VISIBLE);
                    }
                    if (item.getUser_correct() == 2) {
                        mTvStatus.setVisibility(View.GONE);
                    }

                    mTvStatus.setText("检查");
                    mTvStatus.setTextColor(getContext().getResources().getColor(R.color.black));
                    mTvStatus.setBackgroundResource(R.drawable.ripple_stroke_v6_2);

                    mTvFunction.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }


        } else {
            // Records of other categories hide tv_function. Status 0 offers "批改" with a "-" score;
            // any other status offers "检查" and shows the score.
            tvFunction.setVisibility(View.GONE);
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_num, "-");
                helper.setGone(R.id.tv_num, false);

                mTvStatus.setText("批改");
                mTvStatus.setTextColor(getContext().getResources().getColor(R.color.c_6C43E9));
                mTvStatus.setBackgroundResource(R.drawable.ripple_tl_cr_6c43e9);

                mTvFunction.setTextColor(getContext().getResources().getColor(R.color.color_999999));

            } else {
                helper.setGone(R.id.tv_num, false);

                if (item.getUser_correct() == 1) {
                    mTvStatus.setVisibility(View.VISIBLE);
                }
                if (item.getUser_correct() == 2) {
                    mTvStatus.setVisibility(View.GONE);
                }

                mTvStatus.setText("检查");
                mTvStatus.setTextColor(getContext().getResources().getColor(R.color.black));
                mTvStatus.setBackgroundResource(R.drawable.ripple_stroke_v6_2);

                mTvFunction.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }


        // Records with status 0 or 2 open nothing. Categories 1, 3, 4 and 5 map to their own
        // report type, and category 6 picks by mode 1 or 2; other categories or modes do nothing.
        // The user token and the record code are passed along.
        mTvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item.getStatus() == 0 || item.getStatus() == 2) {
                    return;
                }
                if(item.getCategory() == 1){
                    AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_ONE, UserManager.getInstance().getToken(),item.getCode());
                }
                if(item.getCategory() == 3){
                    AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_THREE, UserManager.getInstance().getToken(),item.getCode());
                }
                if(item.getCategory() == 4){
                    AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_FOUR, UserManager.getInstance().getToken(),item.getCode());
                }
                if(item.getCategory() == 6){
                    if (mMode == 1) {
                        AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_SIX_MODE_ONE, UserManager.getInstance().getToken(),item.getCode());
                    }
                    if (mMode == 2) {
                        AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_SIX_MODE_TWO, UserManager.getInstance().getToken(),item.getCode());
                    }
                }
                if(item.getCategory() == 5){
                    AiWebViewActivity.newInstance(getContext(), AiWebPageType.REPORT_CATEGORY_FIVE, UserManager.getInstance().getToken(),item.getCode());
                }

            }
        });
        // Export and preview open the same activity and differ only in the last flag, false here
        // and true for preview.
        helper.getView(R.id.tv_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportAndPreviewActivity.newInstance(getContext(), item.getId(), mMode, item.getCategory(), false);

            }
        });
        helper.getView(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExportAndPreviewActivity.newInstance(getContext(), item.getId(), mMode, item.getCategory(), true);
            }
        });

        // Dispatch is by the label convert last set, so these strings must stay identical to the
        // ones above. "批改" and "检查" open the same correction screen, and "已完成" does nothing.
        helper.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mTvStatus.getText().toString().equals("开始测评")) {//进入用户端的测评页面
                    GoSchoolEvaluationActivity.newInstance(getContext(), item.getTitle(), item.getId(), mMode, false);
                }
                if (mTvStatus.getText().toString().equals("继续测评")) {//进入用户端的测评页面
                    GoSchoolEvaluationActivity.newInstance(getContext(), item.getTitle(), item.getId(), mMode, true);
                }


                if (mTvStatus.getText().toString().equals("批改")) {//批改还是检查
                    AiPaperCorrectActivity.newInstance(getContext(), item.getId() + "", mMode, item.getCategory());
                }
                if (mTvStatus.getText().toString().equals("检查")) {
                    AiPaperCorrectActivity.newInstance(getContext(), item.getId() + "", mMode, item.getCategory());
                }
                if (mTvStatus.getText().toString().equals("已完成")) {
                }
            }
        });
    }

    /**
     * Static accessor for the mode given at construction.
     */
    public static int getMode(VolumeRecordAdapter adapter) {
        return adapter.mMode;
    }

    /**
     * Positions are indexes into getData(), not adapter positions that include header layouts; out
     * of range yields "".
     */
    public String getGroupName(int position) {
        if (getData() != null && getData().size() > position) {
            return getData().get(position).getRecord_date();
        } else {
            return "";
        }
    }

    /**
     * Position 0 and positions past the data always count as headers. Otherwise a position is a
     * header when its date differs from the previous one; for dates [A, A, B], positions 0 and 2
     * are headers and 1 is not. The previous record's date is dereferenced, so it must be
     * non-null.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        } else if (getData().size() <= position) {
            return true;
        } else {
            boolean isSame = getData().get(position - 1).getRecord_date().equals(getData().size() > 1 ? getData().get(position).getRecord_date() : null);
            return !isSame;
        }
    }


    public void setOnCustomItemClickListener(OnCustomItemClickListener<RecordsBean> listener) {
        this.mListener = listener;
    }

}
