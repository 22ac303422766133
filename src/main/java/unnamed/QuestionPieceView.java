/*
 * The presenter uses this contract to drive the screen: relayout, piece selection, removal and
 * editing, the compressed A4 entities, and starting the print.
 */
package unnamed;

import android.app.Activity;

import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.common.bean.a4.CompressEntity;

import java.util.List;

/** What the question-piece presenter asks of its screen. */
public interface QuestionPieceView extends BaseView {
    Activity getActivity();

    void refreshLayout();

    void onPieceSelected(PuzzlePiece piece, int position);

    void removePiece(int position);

    void editPiece(int position);

    void onCompress4A4Callback(List<CompressEntity> entities);

    void doPrint();
}
