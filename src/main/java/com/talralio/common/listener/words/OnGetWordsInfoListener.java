/*
 * Delivers a WordsInfoBean through onGetWordsInfo. The error callback takes an int code and does
 * nothing by default, so overriding it is optional.
 */
package com.talralio.common.listener.words;

import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IListener;

/**
 * 单词学习管理
 */
public interface OnGetWordsInfoListener extends IListener {

    void onGetWordsInfo(WordsInfoBean bean);

    default void onGetWordsInfoError(int code){

    }

}
