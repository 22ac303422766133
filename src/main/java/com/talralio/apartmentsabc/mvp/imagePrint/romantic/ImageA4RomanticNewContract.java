/*
 * Defines the MVP contract for the romantic A4 image print screen: View is the screen side and
 * Presenter the worker that lays images out on A4 pages. The presenter reads the user's choices
 * through View queries such as paper type, density, copies and two-sided state, and reports
 * results back through callbacks like onAddData2Adapter and onCompress4A4Callback. Each Presenter
 * method takes the page adapter, one ImageModel with its index, and a Semaphore from the caller.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;

import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticNewAdapter;
import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;

import java.util.List;
import java.util.concurrent.Semaphore;

public class ImageA4RomanticNewContract {
    public interface View extends BaseView {
        /**
         * Gives the presenter the concrete activity, for calls that need more than this interface
         * offers.
         */
        ImageA4RomanticNewActivity getImageA4RomanticActivity();

        void onDealBottomViewStatus();

        //设置A4纸类型
        void setA4PaperType();

        //点击添加照片
        void onDealAddImage(ImageModel imageModel);

        void onTypographyImageCallback(boolean imgUrl);

        /**
         * isBase64 tells the view how the entries in data are encoded.
         */
        void onAddData2Adapter(List<CompressEntity> data, boolean isBase64);

        boolean isPictureSelected();

        boolean onTwoSidedStatus();

        //返回实际用于打印的文字
        String setTextContent(boolean enabled);

        //设置图文配置信息
        void setSettingsInfoViewContent();

        boolean isPhysicalPrint();
        //图文印刷是否选中双面纸
        boolean isSelectTwoSidedFoldPager();
        boolean isSelectTwoSidedPrint(); //双面打印是否选中
        int getDensityType(); //文字印刷中密度类型
        int getCopiesNum(); //打印份数
        int getTwoSidedPrintVisibility(); //双面打印是否展示
        //调用打印
        void doPrint();
        //A4纸是否是两面纸
        boolean selectTwoFace();
        void onCompress4A4Callback(List<CompressEntity> data);
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Two pairs of overloads: the longer forms add an isClearMark flag, and the WrapContent
         * variants form a separate entry point with the same parameters.
         */
        void onDealA4Paper(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore);

        void onDealA4PaperWrapContent(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore);

        void onDealA4Paper(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore);

        void onDealA4PaperWrapContent(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore);
    }
}
