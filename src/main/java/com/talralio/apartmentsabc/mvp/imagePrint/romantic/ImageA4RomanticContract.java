/*
 * Declares the two interfaces of the A4 image print screen. View holds the calls the presenter
 * makes back on the activity: state queries such as isPictureSelected, and result callbacks for
 * compression, typography and added images. Presenter holds what the activity calls on user
 * actions. Presenter extends BasePresenter typed on this View, which ties each presenter to this
 * screen's View. Several Presenter methods take the activity, its ImageA4RomanticAdapter, an item
 * index and a caller-supplied Semaphore directly, so the presenter works on the adapter it is
 * handed and does not act only through View callbacks.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticAdapter;
import com.talralio.common.bean.a4.FilterItem;
import java.util.concurrent.Semaphore;
import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;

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

    public interface Presenter extends BasePresenter<View> {
        List<FilterItem> getFilterData4ImagePrint(boolean isPictureSelected);

        void onAdjustClick(Context context, ImageModel doc_model);

        void onDealA4PaperWrapContent(Context context, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore);

        void onDealA4Paper(Context context, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore);

        void onFreePieceImageClick(ImageA4RomanticActivity context, ImageA4RomanticAdapter a4Adapter);

        void onPrintCallback();

        void onPrintClick(ImageA4RomanticActivity activity);

        void onReplaceImageClick(ImageA4RomanticActivity activity, float screenW);

        void onShowA4BigImageHintPopup(Context context, android.view.View v, ImageModel item, List<CompressEntity> list);
    }

}
