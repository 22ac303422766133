/*
 * Declares the two sides of the romantic image screen's contract: Presenter holds the calls the
 * screen makes for filters, adjustment, typography, paper processing, printing and image
 * replacement, and View holds the callbacks the presenter makes back to the screen. BasePresenter
 * ties Presenter to this View type.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.widget.LinearLayout;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticAdapter;
import com.talralio.apartmentsabc.activity.cut.ImageWrongRomanticAdapter;
import com.talralio.common.bean.a4.FilterItem;
import java.util.concurrent.Semaphore;
import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;

/**
 * Pairs the presenter and view of the romantic image screen.
 */
public class ImageRomanticContract {

    public interface Presenter extends BasePresenter<View> {
        List<FilterItem> getFilterData4ImagePrint(boolean isAddFilter);

        void onAdjustClick(Context context, ImageModel data);

        /**
         * Each paper-processing call takes the adapter to fill, the item and its position, plus a
         * Semaphore supplied by the caller.
         */
        void onDealA4Paper(Context context, boolean hideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int position, Semaphore s);

        void onDealA4PaperWrapContent(Context context, boolean hideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int position, Semaphore s);

        void onDealWrongPaper(Context context, boolean hideLoading, ImageWrongRomanticAdapter wrongAdapter, ImageModel item, int position, Semaphore s);

        void onFreePieceImageClick(ImageRomanticActivity activity, ImageWrongRomanticAdapter wrongAdapter);

        void onPrintCallback();

        void onPrintClick(ImageRomanticActivity activity);

        void onReplaceImageClick(ImageRomanticActivity activity, float screenW);

        /**
         * android.view.View is written out in full because the nested View interface shadows it
         * inside this class.
         */
        void onShowA4BigImageHintPopup(Context context, android.view.View view, ImageModel data, List<CompressEntity> value);

        void onTypographyImageClick(Context context, android.view.View view, ImageModel data, LinearLayout llTypography);

    }

    /**
     * Callbacks on the screen, such as onCompress4A4Callback with compressed entries and
     * onAddData2Adapter with an isAdd flag.
     */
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
