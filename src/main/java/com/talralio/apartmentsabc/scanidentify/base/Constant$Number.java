package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 1.反馈FeedbackFragment最多3张图
 * 2.题目ExamQuestionFragment最多3张图
 * 3.A4打印选择图片最多4张
 * 4.A4扫描页面，只能选择单张图
 */

public interface Constant$Number {
    //反馈FeedbackFragment最多3张图
    int FEEDBACK_MAXSELECTABLE=3;

    //NOTES最多3张图
    int NOTES_MAXSELECTABLE=3;



    //A4打印选择图片最多4张
    int IMAGE_PIECE_MAXSELECTABLE=4;
    //A4打印选择图片最少2张
    int IMAGE_PIECE_MINSELECTABLE=2;

    //A4拍照打印只能拍一张
    int IMAGE_CAMERA_MAXSELECTABLE=1;

    //OCR拍照打印只能拍一张
    int OCR_CAMERA_MAXSELECTABLE=1;

    //tab_token_background相册模式时布局显示，数值决定 每行显示图片的数目
    int PHOTO_ALBUM_COUNT_FOR_GRID_MODE=3;
    //A4打印选择图片最多4张
    int IMAGE_ROMANTIC_MAXSELECTABLE=4;
    //A4打印选择图片最少1张
    int IMAGE_ROMANTIC_MINSELECTABLE=1;
    //A4打印选择图片最多1张
    int IMAGE_PIECE_REPLACE_SELECTABLE=1;

    // 字体库，分类卡片列数 2列
    int FONT_STORE_SPAN_COUNT_FOR_GRID_MODE = 2;

    // 循环模式
    int MARQUEE_REPEAT_LOOP_MODE = -1;
    /**
     * Loop mode is -1, so repeat values can be negative. None is 0, and the two must stay
     * distinct.
     */
    int MARQUEE_REPEAT_NONE_MODE = 0;
}
