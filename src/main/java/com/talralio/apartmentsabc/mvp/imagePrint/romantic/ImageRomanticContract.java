package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;

/**
 * Pairs the presenter and view of the romantic image screen. The presenter adds nothing beyond
 * BasePresenter.
 */
public class ImageRomanticContract {

    public interface Presenter extends BasePresenter<View> {
    }

    public interface View extends BaseView {
        void setA4PaperType();
        void onCompress4A4Callback(List<CompressEntity> compressList);
        void onTypographyImageCallback(boolean result);
        void doPrint();
        void onDealBottomViewStatus();
        void onAddData2Adapter(List<CompressEntity> entities, boolean isAdd);
        void onDealAddImage(ImageModel imageModel);
    }
}
