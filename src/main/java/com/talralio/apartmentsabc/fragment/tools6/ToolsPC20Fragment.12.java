package com.talralio.apartmentsabc.fragment.tools6;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import unnamed.Logger2;

/**
 * Home panel for the PC20 device showing this week's collected, wrong and to-review question
 * counts.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnPc20CommonListener, OnGetGradeListener {
    //本周已收集试题
    @BindView(R.id.tv_week_collect)
    TextView mTvWeekCollect;
    //本周错误
    @BindView(R.id.tv_week_wrong)
    TextView mTvWeekWrong;
    //本周待复习
    @BindView(R.id.tv_week_review)
    TextView mTvWeekReview;
    //错误试题类型
    @BindView(R.id.lv_wrong_type)
    LinearLayout lvWrongType;

    private String deviceSn;
    private boolean isConnectPc20Device;


    //备注：当设备没有连接，需要把首页的各项数量显示为0
    public void refreshNotDeviceView() {
        //-------------      当设备没有连接，需要把首页的各项数量显示为0 ----------------------

        if (TextUtils.isEmpty(deviceSn)) {

            // getDimension returns pixels, and AbsoluteSizeSpan(int) reads its size as pixels, so
            // the cast only drops the fraction.
            int value = (int) getResources().getDimension(R.dimen._13sp);
            //================================     本周收集试题 --数目为0  begin================================================
            mTvWeekCollect.setText(String.format("本周收集 %s 题", 0 + ""));
            // The spans are built on the plain text just set, so each one lines up with the
            // formatted string.
            SpannableString spannableString = new SpannableString(mTvWeekCollect.getText().toString());
            // indexOf("0") takes the first zero, which is the count digit, since the label text
            // holds no other zero. For "本周收集 0 题" it gives index 5, so the spans cover [5, 6),
            // exactly one character.
            int mIntIndex = mTvWeekCollect.getText().toString().indexOf("0");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), mIntIndex, mIntIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), mIntIndex, mIntIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(value), mIntIndex, mIntIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekCollect.setText(spannableString);
            //================================     本周收集试题 --数目为0  end  ================================================

            //================================     本周错误试题 --数目为0  begin================================================
            mTvWeekWrong.setText(String.format("今日整理 %s 题", 0 + ""));
            SpannableString spannableString1 = new SpannableString(mTvWeekWrong.getText().toString());
            // For "今日整理 0 题" the zero is at index 5; the span covers only that one digit.
            int mIntErrorIndex = mTvWeekWrong.getText().toString().indexOf("0");
            spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new StyleSpan(Typeface.BOLD), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new AbsoluteSizeSpan(value), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekWrong.setText(spannableString1);
            //================================     本周错误试题 --数目为0  end  ================================================

            //================================     待复习   试题 --数目为0  begin================================================
            mTvWeekReview.setText(String.format("待复习 %s 题", 0 + ""));
            SpannableString spannableString2 = new SpannableString(mTvWeekReview.getText().toString());
            // For "待复习 0 题" the zero is at index 4, one place earlier because the label is three
            // characters long.
            int mInReviewdex = mTvWeekReview.getText().toString().indexOf("0");
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(value), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekReview.setText(spannableString2);
            //================================     待复习   试题 --数目为0  end  ================================================


            //============================== 错误试题类型个数   begin ========================
            lvWrongType.setVisibility(View.GONE);
            //============================== 错误试题类型个数   end   ========================

            //-------------      当设备没有连接，需要把首页的各项数量显示为0 end ----------------------

        }
    }

    /**
     * Only stores the flag; nothing in this class redraws on it.
     */
    public void setFirstConnectPc20Device(boolean isConnectPc20Device) {
        this.isConnectPc20Device = isConnectPc20Device;
    }


    @Override
    public int setLayoutId() {
        return 2131559440;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called first so the lazy-load base class can track visibility before logging.
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log("========================= ToolsPC20Fragment：setUserVisibleHint() ========================= " + isVisibleToUser);
    }

}
