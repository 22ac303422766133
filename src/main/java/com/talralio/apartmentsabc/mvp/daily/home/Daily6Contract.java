/*
 * Declares the daily screen's view callbacks (share choice, A4 date-range print, per-part print
 * selection) and a presenter type that adds nothing to the base presenter.
 */
package com.talralio.apartmentsabc.mvp.daily.home;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;

public class Daily6Contract {

    public interface View extends BaseView {
        void onShareClickCallback(int type);

        void onPrintClickCallback(String startDate, String endDate);

        void onPrintClickCallback(boolean isMonthDay, boolean isWeekPhrases, boolean isEnglishPhrases, boolean isChinesePhrases);
    }

    public interface Presenter extends BasePresenter<View> {

    }
}
