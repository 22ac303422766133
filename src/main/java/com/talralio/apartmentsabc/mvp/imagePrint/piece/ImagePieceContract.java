/*
 * Declares the screen's two roles. The presenter reports piece selection and compressed images
 * back through View, asks it to relayout, reaches the host activity through getActivity, and hands
 * printing to doPrint, while Presenter adds nothing to the base.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.piece;

import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.common.bean.a4.CompressEntity;

import java.util.List;

public class ImagePieceContract {
    public interface View extends BaseView {
        void onPieceSelected(PuzzlePiece piece, int position);

        void onCompress4A4Callback(List<CompressEntity> list);

        void refreshLayout();

        ImagePieceActivity getActivity();

        void doPrint();
    }

    public interface Presenter extends BasePresenter<View> {

    }
}
