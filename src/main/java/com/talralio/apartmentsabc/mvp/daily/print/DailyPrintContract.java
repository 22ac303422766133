/*
 * Pairs a presenter interface and a view interface, each adding nothing to its base contract.
 */
package com.talralio.apartmentsabc.mvp.daily.print;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;

public class DailyPrintContract {
    public interface Presenter extends BasePresenter<View> {

    }

    public interface View extends BaseView {

    }
}
