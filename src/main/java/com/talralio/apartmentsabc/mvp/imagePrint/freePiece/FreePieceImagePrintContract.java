/*
 * Declares the view and presenter interfaces for the free-piece print screen. The view supplies
 * label-paper settings, ruler limits, the sticker canvas and the undo and redo lists, and it
 * toggles the keyboard, draft and template panels. The presenter adds and copies bubbles, codes,
 * shapes, times, emojis and cheek drawables on a NewExNoScrollSticker passed in with each call. It
 * also aligns stickers, performs redo, checks printability and loads TTF data, then reports back
 * through onTtfDataFromServiceCallback.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import com.xiaopo.flying.Sticker;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.Emoji;
import com.talralio.apartmentsabc.model.freePieceImage.BusinessLabelCheekEntity;
import android.content.Context;

import com.talralio.apartmentsabc.model.freePieceImage.EventFlowEntity;
import com.talralio.apartmentsabc.mvp.base.BasePresenter;
import com.talralio.apartmentsabc.mvp.base.BaseView;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;

import java.util.List;

/**
 * 自由拼图 Contract 类
 */
public class FreePieceImagePrintContract {

    public interface View extends BaseView {

        // 交互代码
        int getLabelPaperType(); // 取得标签纸类型

        String getBackgroundImageUrl(); // 取得背景图片地址

        float getKeduWidth(); // 取得刻度宽度

        int getViewId(); // 取得 viewId

        int getMaxHorizontalNum(); // 取得横向最大数量

        int getMaxVerticalNum();  // 取得纵向最大数量

        /**
         * This is the sticker canvas that presenter calls such as addBubble and canPrint receive
         * as their exSticker argument.
         */
        NewExNoScrollSticker getExSticker();// 返回 NewExNoScrollSticker

        void keyBoardShowOrHide(boolean isShow, int keyBoardHeight); // 键盘显示或者隐藏

        void setShowDraft(boolean isShow); // 显示草稿页

        void setShowMould(boolean isShow); // 显示模板页

        /**
         * The undo and redo histories are exposed by the view as lists of EventFlowEntity. doRedo
         * and addDelRedo on the presenter receive no list parameter.
         */
        List<EventFlowEntity> getUndoList(); // 取得 Undo List

        List<EventFlowEntity> getRedoList(); // 取得 Redo List

        // TTF
        void onTtfDataFromServiceCallback(); // 获取 TTF 数据 Callback
    }


    /**
     * Most methods take a Context and the sticker canvas as arguments rather than holding them.
     * The exceptions are addDelRedo, doAlignSticker and onGsonBuilderCreate.
     */
    public interface Presenter extends BasePresenter<View> {
        void addBubble(Context context, String text, NewExNoScrollSticker exSticker);

        void addCheekDrawable(Context context, BusinessLabelCheekEntity cheekEntity, NewExNoScrollSticker exSticker);

        void addEmojiDrawable(Context context, Emoji emoji, NewExNoScrollSticker exSticker);

        void addCode(Context context, boolean isQrCode, NewExNoScrollSticker exSticker);

        void addTime(Context context, MessageEvent event, NewExNoScrollSticker exSticker);

        /**
         * This returns whether the current canvas content may be printed.
         */
        boolean canPrint(Context context, NewExNoScrollSticker exSticker);

        /**
         * The sticker and an integer action type are passed together. No canvas is given.
         */
        void addDelRedo(Sticker sticker, int actionType);

        void copyBubble(Context context, NewExNoScrollSticker exSticker);

        void copyCode(Context context, NewExNoScrollSticker mStickerView);

        void copyShape(Context context, NewExNoScrollSticker mSticker);

        void copyTime(Context context, NewExNoScrollSticker mSticker);

        void doAlignSticker(int alignType);

        void doRedo(Context context);


        // TTF
        void getTtfDataFromService(Context context); // 获取 TTF 数据

        //创建 Gson 实例
        void onGsonBuilderCreate();

    }

}
