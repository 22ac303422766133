/*
 * Pairs the view and presenter interfaces for the free-piece text panel, and neither adds members
 * to its base interface.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;

public class FreePieceTxtContract {
    public interface View extends BaseView {
    }

    public interface Presenter extends BasePresenter<FreePieceTxtContract.View> {
    }
}
