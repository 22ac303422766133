/*
 * Holds one shared set of question pieces being assembled, plus the piece in use, a chosen bean, a
 * bean list and an OpenCV Mat. Both add methods go through addPieceInternal. It checks the inputs
 * and caps the list at six unless editing. It then refreshes a piece with the same source,
 * rewrites the current piece, or appends a new piece numbered above the rest. Readers take the
 * selected, non-question-book pieces sorted by number. Fields are public and setters swap whole
 * references, so all callers share the same objects, and the fields are read and written without
 * locking.
 */
package com.talralio.apartmentsabc.activity.question;

import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.bean.ai.SuperBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.opencv.core.Mat;

import unnamed.ArchiveFileScanner;
import unnamed.Logger2;
import unnamed.ToastUtils;

public class PieceManager {
    public List<PieceModel> pieces = new ArrayList<>();
    public PieceModel currentPiece;//当前使用的题片

    public SuperBean.ListBean selectedBean;
    public ArrayList<SuperBean.ListBean> beanList = new ArrayList<>();

    public Mat mat;

    private PieceManager() {}

    /**
     * The JVM creates INSTANCE once, thread-safely, when this holder class is first initialised.
     */
    public static class SingletonHolder {
        public static final PieceManager INSTANCE = new PieceManager();

        private SingletonHolder() {}

        public static PieceManager getInstance() {
            return INSTANCE;
        }
    }

    public static synchronized PieceManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addPiece(String src, String sticker, boolean isPreview, boolean isSupBook) {
        addPieceInternal(src, sticker, isPreview, isSupBook, false);
    }

    public void addPieceEdit(String src, String sticker, boolean isPreview, boolean isSupBook,
                             boolean isEdit) {
        addPieceInternal(src, sticker, isPreview, isSupBook, isEdit);
    }

    public void addPieceInternal(String src, String sticker, boolean isPreview, boolean isSupBook, boolean isEdit) {
        // 步骤1: 参数校验
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(sticker)) {
            Logger2.info("src or sticker is empty" + src + " " + sticker);
            return;
        }
        Logger2.debug("addPieces", "步骤1-参数校验通过: src=" + src + ", sticker=" + sticker +
                ", isPreview=" + isPreview + ", isSupBook=" + isSupBook + ", isEdit=" + isEdit);

        // 步骤2: 数量检查
        if (pieces.size() >= 6 && !isEdit) {
            ToastUtils.show("最多拼六题~");
            Logger2.warn("addPieces", "步骤2-数量已达上限6，当前数量: " + pieces.size());
            return;
        }
        Logger2.debug("addPieces", "步骤2-数量检查通过，当前数量: " + pieces.size());

        // 步骤3: 查重（提前检查逻辑）
        boolean isContain = false;
        // Outside edit mode, the first piece with an equal source path gets the new sticker and no
        // piece is added. For example, re-adding src A with sticker S2 gives A the sticker S2 and
        // leaves the list size unchanged.
        if (!isEdit) {
            for (PieceModel existingModel : pieces) {
                if (existingModel.getSrc_path().equals(src)) {
                    existingModel.setSticker_path(sticker);
                    isContain = true;
                    Logger2.debug("addPieces", "步骤3-图片已存在，更新贴纸: " + src);
                    break;
                }
            }
        }
        Logger2.debug("addPieces", "步骤3-图片重复检查完成，isContain=" + isContain);

        // 步骤4: 处理新增/更新逻辑
        if (!isContain) {
            // With a current piece set, that piece is rewritten in place whatever isEdit is, and
            // isPreview is not applied. It is appended only if List.contains, using PieceModel's
            // equals, does not already find it.
            if (getCurrentPiece() != null) {
                // 编辑模式：更新模型信息
                PieceModel model = getCurrentPiece();
                model.setSrc_path(src);
                model.setSticker_path(sticker);
                model.setQuesBook(isSupBook);
                Logger2.debug("addPieces", "步骤4-编辑模式更新模型: " + src);

                // 检查是否已存在
                if (!pieces.contains(model)) {
                    pieces.add(model);
                }
            } else {
                // 新增模式：创建新模型
                PieceModel model = new PieceModel(src, sticker);
                model.setSelect(true);
                model.setPreview(isPreview);
                // 计算新的number（确保有序）
                int maxNumber = 0;
                for (PieceModel piece : pieces) {
                    if (piece.getNumber() >= maxNumber) {
                        maxNumber = piece.getNumber();
                    }
                }
                model.setNumber(maxNumber + 1);
                model.setQuesBook(isSupBook);
                pieces.add(model);
                Logger2.debug("addPieces", "步骤5-新建模型添加到列表，number=" + model.getNumber() +
                        "，总数量=" + pieces.size());
            }
        } else {
            Logger2.debug("addPieces", "步骤4-图片已存在，无需新增");
        }
    }

    /**
     * Deletes the files under the piece directory before dropping the list; currentPiece, the
     * beans and the Mat are left as they are.
     */
    public void clearPieces() {
        ArchiveFileScanner.deleteFiles(FileUtils3.pieceDir);
        pieces.clear();
        Logger2.info("clear pieces");
    }

    public void clearBeans() {
        // setBeanList accepts any reference, so the list may be null here.
        if (beanList != null) {
            beanList.clear();
        }
    }

    public PieceModel getCurrentPiece() {
        return currentPiece;
    }

    public SuperBean.ListBean getSelectedBean() {
        return selectedBean;
    }

    public ArrayList<SuperBean.ListBean> getBeanList() {
        return beanList;
    }

    public List<PieceModel> getPieces() {
        return pieces;
    }

    public List<PieceModel> getSelectedPieces() {
        List<PieceModel> selectedPieces = new ArrayList<>();
        for (PieceModel piece : pieces) {
            if (piece.isSelect() && !piece.isQuesBook()) {
                selectedPieces.add(piece);
            }
        }
        return selectedPieces;
    }

    public List<PieceModel> getSortedSelectedPieces() {
        List<PieceModel> selectedPieces = getSelectedPieces();
        // Collections.sort is stable, so pieces with equal numbers keep their list order.
        if (selectedPieces.size() > 0) {
            Collections.sort(selectedPieces, new Comparator<PieceModel>() {
                @Override
                public int compare(PieceModel o1, PieceModel o2) {
                    return Integer.compare(o1.getNumber(), o2.getNumber());
                }
            });
        }
        return selectedPieces;
    }

    public void setCurrentPiece(PieceModel currentPiece) {
        this.currentPiece = currentPiece;
    }

    public void setSelectedBean(SuperBean.ListBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    public void setBeanList(ArrayList<SuperBean.ListBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * The given list becomes the live one, so later adds and clears change the caller's list too.
     */
    public void setPieces(List<PieceModel> pieces) {
        this.pieces = pieces;
    }

    public void setMat(Mat mat) {
        this.mat = mat;
    }
}
