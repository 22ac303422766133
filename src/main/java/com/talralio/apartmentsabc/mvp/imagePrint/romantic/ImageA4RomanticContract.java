package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;

/**
 * Pairs the view and presenter roles for the A4 image print screen.
 */
public class ImageA4RomanticContract {

    public interface View extends BaseView {

        boolean isPictureSelected();

        void doPrint();

        void setA4PaperType();

        void onTypographyImageCallback(boolean isSuccess);

        void onDealBottomViewStatus();

        void onAddData2Adapter(List<CompressEntity> list, boolean isRefresh);

        void onDealAddImage(ImageModel model);

        void onCompress4A4Callback(List<CompressEntity> list);

    }

    /**
     * Declares no methods of its own. It only fixes the view type as View.
     */
    public interface Presenter extends BasePresenter<View> {

    }

}
