/*
 * Declares empty View and Presenter interfaces, linking the image home screen and its presenter
 * through the base MVP types.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.home;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;

public class ImageHomeContract {
    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<View> {

    }
}
