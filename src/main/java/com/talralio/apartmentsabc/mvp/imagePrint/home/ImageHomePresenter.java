/*
 * Declares no members, so it offers only what BasePresenterImpl provides.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.home;

import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;

public class ImageHomePresenter extends BasePresenterImpl<ImageHomeContract.View> implements ImageHomeContract.Presenter {
}
