/*
 * Bottom sheet that lets the user pick a daily word count for one book and submit it to the
 * server. The choices run from 10 to 100 in steps of 10. onCreate first asks ApiWordsService for
 * the current plan. Its onGetStudyPlan callback fills the remaining-word and remaining-day labels
 * and stores the remaining word count and the changed-today flag. Scrolling the wheel updates
 * mNumber and recomputes the day count from the stored word count. Confirm sends modifyStudyPlan
 * only while the flag is 0, and a successful reply posts sticky event 10072 and closes the sheet.
 */
package com.talralio.apartmentsabc.activity.words.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.StudyPlayBean;
import com.talralio.common.listener.words.OnGetModifyStudyPlanListener;
import com.talralio.common.listener.words.OnGetStudyPlanListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;

public class ModifyStudyPlanDialog extends BottomPopupView implements View.OnClickListener, OnGetStudyPlanListener, OnGetModifyStudyPlanListener {

    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvSure;
    private WheelView mWheelView;

    /**
     * mBookId picks the book for both requests; mNumber is the chosen daily word count, starting
     * as the value passed in and replaced on each wheel selection.
     */
    private int mBookId;
    private int mNumber;
    /**
     * Remaining words from the last plan reply; it stays 0 until onGetStudyPlan runs, so scrolling
     * before then shows 0 days.
     */
    private int mOffWordNum;
    /**
     * Copied from the plan reply: 0 lets confirm send the change, and any other value makes
     * confirm just close the sheet.
     */
    private int mTodayIsChange = 0;

    private TextView mTvRemainingWords;//剩余单词总数
    private TextView mTvDaysRemaining;//剩余天数

    private int mCurrentIndex = 0;
    private List<Integer> mOptionsItems;
    private ArrayWheelAdapter mArrayWheelAdapter;

    public ModifyStudyPlanDialog(@NonNull Context context, int bookId, int number) {
        super(context);
        this.mContext = context;
        this.mBookId = bookId;
        this.mNumber = number;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_modify_study_plan;
    }

    @Override
    public void onCreate() {
        //查询学习计划
        new ApiWordsService(mContext).getStudyPlan(mBookId, this);

        super.onCreate();
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);

        mTvRemainingWords = findViewById(R.id.tv_remaining_words);//剩余单词总数
        mTvDaysRemaining = findViewById(R.id.tv_days_remaining);//剩余天数

        mWheelView = findViewById(R.id.wheel_view);
        mWheelView.setTextSize(14);
        mWheelView.setCyclic(false);
        mWheelView.setTextColorCenter(getResources().getColor(R.color.tab_check));
        //设置行间距倍数
        mWheelView.setLineSpacingMultiplier(2);

        mOptionsItems = new ArrayList<>();
        mOptionsItems.add(10);
        mOptionsItems.add(20);
        mOptionsItems.add(30);
        mOptionsItems.add(40);
        mOptionsItems.add(50);
        mOptionsItems.add(60);
        mOptionsItems.add(70);
        mOptionsItems.add(80);
        mOptionsItems.add(90);
        mOptionsItems.add(100);
        mArrayWheelAdapter = new ArrayWheelAdapter(mOptionsItems);
        mWheelView.setAdapter(mArrayWheelAdapter);
        // Finds the wheel position of the incoming count. If the count is not one of the ten
        // options, the wheel shows 10 at index 0, while mNumber keeps the passed value until the
        // user scrolls.
        for (int i = 0; i < mOptionsItems.size(); i++) {
            if (mNumber == mOptionsItems.get(i)) {
                mNumber = mOptionsItems.get(i);
                //记录当前条目索引
                mCurrentIndex = i;
                break;
            }
        }
        mWheelView.setCurrentItem(mCurrentIndex);
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //获取选中的每日单词数
                mNumber = mOptionsItems.get(index);

                // Ceiling division of remaining words by the daily count. For 95 words at 20 a
                // day, 95 % 20 = 15, so the label shows 95 / 20 + 1 = 5 days. The divisor is never
                // 0 because every option is at least 10.
                if (mOffWordNum % mNumber == 0){
                    mTvDaysRemaining.setText("剩余需学习" + mOffWordNum/mNumber + "天");
                } else {
                    mTvDaysRemaining.setText("剩余需学习" + (mOffWordNum/mNumber + 1  ) + "天");
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mTodayIsChange == 0) {
                    new ApiWordsService(mContext).modifyStudyPlan(mBookId, mNumber, this);
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onErrorCallBack(int code, String errMsg) {

    }

    @Override
    public void onReLogin() {
        // A re-login signal from the service is forwarded as an EVENT_GUARDIAN bus event.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onReGetCode() {

    }

    @Override
    public void onCleanCache() {

    }

    @Override
    public void onGetStudyPlan(StudyPlayBean studyPlayBean) {
        // A null reply leaves the labels and fields unchanged, so the remaining count and the
        // changed-today flag keep their defaults of 0.
        if (studyPlayBean != null){
            mOffWordNum = studyPlayBean.getOff_word_num();
            mTvRemainingWords.setText("剩余单词量" + studyPlayBean.getOff_word_num() + "个");
            mTvDaysRemaining.setText("剩余需学习" + studyPlayBean.getOver_day_num() + "天");
            mTodayIsChange = studyPlayBean.getToday_is_change();
        }
    }

    @Override
    public void onGetModifyStudyPlan(String result) {
        // The server's result string is not read; success posts sticky event 10072 and then closes
        // the sheet.
        IEventBus.postSticky(10072);
        dismiss();
    }
}
