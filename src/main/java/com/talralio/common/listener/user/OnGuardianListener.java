/*
 * Gathers thirteen callbacks into one IListener subtype: lock status, saving and creation,
 * password reset and checking, answer checking, account logout, and lists of QueListBean,
 * SourceMaterialListBean and NewOfficalMsgBean items. Every method has an empty default body. An
 * implementer therefore overrides only the callbacks it needs, and any callback it leaves out does
 * nothing when invoked. Most callbacks carry a String message with a bean or flag, while a few
 * carry only an int status or a list.
 */
package com.talralio.common.listener.user;

import com.talralio.common.bean.user.NewOfficalMsgBean;
import com.talralio.common.bean.user.SourceMaterialListBean;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.bean.user.guarding.CheckAnswerBean;
import com.talralio.common.bean.user.guarding.CheckPasswordBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.user.guarding.QueListBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGuardianListener extends IListener {

    default void onQueListCallback(String msg, List<QueListBean> listBeans){};

    default void onLockStatusCallback(String msg, LockStatusBean bean){};

    default void onResetPasswordCallback(int status, String msg){};

    default void onLockSaveCallback(String msg,boolean isSuccess){};

    default void OnCloseResetListener(int status){};

    default void onLockCreateCallback(String msg,LockStatusBean statusBean){};

    /**
     * Unlike its neighbours, this callback carries a boolean result, a type string and an int
     * errorNum instead of a message or bean.
     */
    default void onLockBaseCallback(boolean success, String type, int errorNum){};

    default void OnAccountLogoutListener(int status, String msg){};

    default void onCheckPasswordCallback(String msg, CheckPasswordBean bean){};

    default void onCheckAnswerCallback(String msg, CheckAnswerBean bean){};

    default void OnGetReleaseSourceListListener(List<SourceMaterialListBean> list){};

    default void OnGetReleaseSourceInfoListener(SourceNaterialInfo info){};

    default void OnGetOfficalMsgListener(List<NewOfficalMsgBean> list){};
}
