/*
 * String keys kept in one place so the side that stores a value and the side that reads it use the
 * same spelling.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$Intent {
    //url
    String URL="URL";
    /**
     * Values mix cases, as in URL, title and categoryId, and lookups by string are case-sensitive.
     */
    String TITLE="title";//标题
    String CATEGORYID="categoryId";
    String CATEGORYSIGN="categorySign";
    //评论
    String PAPERID="paper_id";//评论
    String SERIALIZABLEBEAN="serializableBean";
    String MODE="mode";
    String POSITION="position";
    String STATUS="status";
    String NEEDMOB="need_mob";
    String SHOWISALERTPOP="show_isalert_pop";
    String SHOWDRAFTSINDEX="showDraftsIndex";
    String SHOWTEMPLATEDRAFTSINDEX="showTemplateDraftsIndex";
    String LABELINDEX="labelIndex";
    String DEVICECONNECT="deviceConnect";
    /**
     * The value is plpPrintBitmap, not the constant's name.
     */
    String PLPPRINTTIME="plpPrintBitmap";
    String ISSHOWREPLACEDIALOG="isShowReplaceDialog";
    //---------- 应用相关------------
    String IMG_PATH = "img_path";
    String ISTASK = "is_task";
    String P1="P1";
    String P2="P2";
    String P3="P3";
}
