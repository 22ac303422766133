/*
 * Declares the view and presenter pair for the free-piece home menu. The view reports keyboard
 * visibility, exposes its parent print activity and receives the compressed image's URL. The
 * presenter adds no methods.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;

/**
 * 自由拼图首页菜单 Contract 类
 */
public class FreePieceMenuHomeContract {

    public interface View extends BaseView {

        // 交互代码
        void keyBoardShowOrHide(boolean isShow); // 键盘显示或者隐藏

        FreePieceImagePrintActivity getParentActivity(); // 返回Parent Activity 方法

        void onCompressSuccess(String imgUrl); // 压缩成功后的 Callback

    }


    public interface Presenter extends BasePresenter<View> {

    }

}
