/*
 * Holds one image piece as a Serializable bean: a source path, an optional sticker path, a number,
 * a selection flag, the other flags, an answer count and a correction angle. Each constructor sets
 * only the fields it takes, and the rest keep their initial values, so isSelect defaults to true
 * and answerNum to 1.
 */
package com.talralio.apartmentsabc.activity.question.model;

import java.io.Serializable;

/**
 * 功能: 图片拼接模型
 */
public class PieceModel implements Serializable {
    /**
     * 原图路径
     */
    private String src_path;

    /**
     * 抠图路径
     */
    private String sticker_path;

    /**
     * 编号
     */
    private int number;

    /**
     * 是否被选中
     */
    private boolean isSelect =true;


    /**
     * 是否从题库进入
     */

    private boolean isQuesBook;
    /**
     * 题目数量
     */
    private int answerNum=1;

    /**
     * 纠偏角度
     */
    private int orientationDegree;

    /**
     * 切题预览
     */
    private boolean isPreview;

    /**
     * Both paths stay null, number is 0, isSelect is true and answerNum is 1.
     */
    public PieceModel() {
    }

    public PieceModel(String srcPath, String stickerPath) {
        src_path = srcPath;
        sticker_path = stickerPath;
    }

    /**
     * Only the source path is set, so sticker_path stays null.
     */
    public PieceModel(String srcPath) {
        src_path = srcPath;
    }

    /**
     * This is the one constructor that sets number; the others leave it at 0.
     */
    public PieceModel(String srcPath, int num) {
        src_path = srcPath;
        number = num;
    }

    /**
     * The boolean argument is stored directly as isSelect, so passing true leaves the piece
     * selected.
     */
    public PieceModel(String srcPath, boolean isDelete) {
        src_path = srcPath;
        isSelect = isDelete;
    }

    public String getSrc_path() {
        return src_path;
    }

    public void setSrc_path(String src_path) {
        this.src_path = src_path;
    }

    public String getSticker_path() {
        return sticker_path;
    }

    public void setSticker_path(String sticker_path) {
        this.sticker_path = sticker_path;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getOrientationDegree() {
        return orientationDegree;
    }

    /**
     * Stored as given without any range check, so values such as -90 or 450 are kept unchanged.
     */
    public void setOrientationDegree(int orientationDegree) {
        this.orientationDegree = orientationDegree;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    /**
     * No check is made, so 0 or a negative count is stored unchanged.
     */
    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public boolean isQuesBook() {
        return isQuesBook;
    }

    public void setQuesBook(boolean quesBook) {
        isQuesBook = quesBook;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }
}
