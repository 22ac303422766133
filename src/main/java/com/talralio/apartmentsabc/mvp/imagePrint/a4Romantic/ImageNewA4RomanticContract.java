/*
 * Declares the two sides of the image A4 print screen. The presenter loads images, lays them out
 * on A4 pages, draws the bitmaps and handles print setup. The view reports the user's settings,
 * such as two-sided mode, copies and density, and takes results back through callbacks. The
 * presenter reads its inputs from the view instead of storing them itself.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.a4Romantic;

import android.content.Context;

import com.talralio.apartmentsabc.activity.cut.ImageNewA4RomanticAdapter;
import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.PrintConfig;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;
import java.util.concurrent.Semaphore;

public class ImageNewA4RomanticContract {
    public interface Presenter extends BasePresenter<View> {
        void loadImages(List<String> latestImages);

        /**
         * The adapter, image, index and Semaphore are all passed in per call. The contract does
         * not say which side acquires or releases the Semaphore, so both implementations must
         * agree on it.
         */
        void onDealA4Paper(Context context, boolean selectTwoFace, boolean isSelectTwoSidedFoldPager, ImageNewA4RomanticAdapter adapter, ImageModel imageModel
                , int mIndex, final Semaphore semaphore);

        /**
         * Takes a position and print flags together with a Semaphore, so bitmap drawing can be
         * coordinated with the caller per page.
         */
        void canvasBitmap(Context context, final Semaphore semaphore, int pos, boolean selectTwoFace, boolean isSelectTwoSidedFoldPager, boolean isPhysicalPrint);

        /**
         * Has the same parameters as onDealA4Paper, so callers can switch between the two layout
         * variants without changing arguments.
         */
        void onDealA4PaperWrapContent(Context context, boolean selectTwoFace, boolean isSelectTwoSidedFoldPager,
                                      ImageNewA4RomanticAdapter adapter, ImageModel imageModel
                , int mIndex, final Semaphore semaphore);

        void initWifiPrintHandler();

        void initPrintParameter();

        void onShowA4BigImageHintPopup(Context context, android.view.View rootActionbar, ImageModel imageModel, List<CompressEntity> compressEntityList);

        /**
         * Receives a PrintConfig from the caller; the view's updatePrintConfig is the matching
         * path back to the screen.
         */
        void processPrintConfig(PrintConfig printConfig);

        List<FilterItem> getFilterData4ImagePrint();
    }

    public interface View extends BaseView {
        /**
         * Redeclares the base loading methods so that implementers see them in this contract.
         */
        @Override
        void showLoading(boolean isShow);

        @Override
        void disLoading();

        int getTwoSidedPrintVisibility();

        boolean onTwoSidedStatus();

        void updatePrintConfig(PrintConfig printConfig);

        void setSettingsInfoViewContent();

        void onDealBottomViewStatus();

        String setTextContent(boolean isTwoSided);

        boolean isSelectTwoSidedPrint();

        boolean isSelectTwoSidedFoldPager();

        void onDealAddImage(ImageModel data);

        /**
         * Receives the compressed entries for the A4 pages; onAddData2Adapter takes a list plus a
         * flag saying whether it comes from adding an image.
         */
        void onCompress4A4Callback(List<CompressEntity> compressEntityList);

        void onAddData2Adapter(List<CompressEntity> compressEntityFileList, boolean isAddImage);

        int getCopiesNum();

        boolean isPictureSelected();

        boolean selectTwoFace();

        void setA4PaperType();

        void onTypographyImageCallback(boolean selectTwoFace);

        /**
         * Exposes the concrete activity, which lets a presenter reach members beyond this
         * interface.
         */
        ImageNewA4RomanticActivity getImageA4RomanticActivity();

        /**
         * Shows the given text as a toast.
         */
        void showToast(String printFailed);

        void doPrint();

        int getDensityType();

        boolean isPhysicalPrint();
    }
}
