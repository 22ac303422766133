/*
 * Adds no members; all behavior comes from BasePresenterImpl, typed to this screen's View.
 */
package com.talralio.apartmentsabc.mvp.daily.print;

import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;

public class DailyPrintPresenter extends BasePresenterImpl<DailyPrintContract.View> implements DailyPrintContract.Presenter {
}
