/*
 * Broadcasts Android Handler messages to every registered handler, acting as a process-wide event
 * bus keyed by the integer codes below. Callers register a Handler, then any thread can send a
 * code with optional args, an object or a Bundle, and each handler receives its own Message on its
 * looper. One lock guards the shared list, so registration, removal and sends never interleave.
 */
package com.baidu.netdisk.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class MessageUtil {

    public static final int MESSAGE_ACCOUNT_ERROR = 403;

    public static final int OTHER_LOGIN_ERROR = 100011;

    public static final int MESSAGE_UPLOAD_PROGRESS = 100;

    public static final int MESSAGE_DOWNLOAD_PROGRESS = 101;

    public static final int MESSAGE_UPLOAD_UPDATE = 102;

    public static final int MESSAGE_DOWNLOAD_UPDATE = 103;

    public static final int MESSAGE_BACKUP_UPDATE = 104;

    public static final int MESSAGE_BACKUP_PROGRESS = 105;

    public static final int MESSAGE_PREVIEW_UPDATE = 106;

    public static final int MESSAGE_COMPRESS_IMAGE = 107;

    public static final int MESSAGE_UPLOAD_SUCCESS = 108;

    public static final int MESSAGE_BACKUP_SUCCESS = 109;

    public static final int MESSAGE_UPLOAD_NOVEL_SUCCESS = 110;

    public static final int MESSAGE_NO_NETWORK = 5015;

    public static final int MESSAGE_FINISH = 200;

    public static final int MESSAGE_LOGIN_EXPIRE = 201;
    
    public static final int MESSAGE_SEETTING_FRESH_CODEDLOCK = 5001;

    public static final int MESSAGE_MAIN_REFRESH_SORT = 5008;

    public static final int MESSAGE_LIST_FULLANME_REFRESH = 5011;

    public static final int MESSAGE_TRANSFER_LIST_RELOAD = 5012;

    public static final int MESSAGE_IMAGE_LIST_SCROLL_POSITION = 5013;

    public static final int MESSAGE_TIMELINE_IMAGE_PREVIEW_RECT = 5014;

    public static final int MESSAGE_UPLOAD_PERFORM_FINISHED = 6000;

    /**
     * Guards sList, and every mutation and broadcast loop synchronizes on it, so a send blocks
     * register and remove until all handlers have been posted.
     */
    private static final Object sMsgHandlerLock = new Object();;

    /**
     * Receivers in registration order. Duplicates are allowed, so a handler registered twice gets
     * each message twice.
     */
    private static ArrayList<Handler> sList = new ArrayList<Handler>();

    public static void register(Handler targetHandler) {
        if (targetHandler == null) {
            return;
        }
        synchronized (sMsgHandlerLock) {
            sList.add(targetHandler);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so one remove undoes one register.
     */
    public static void remove(Handler targetHandler) {
        if (targetHandler == null) {
            return;
        }
        synchronized (sMsgHandlerLock) {
            sList.remove(targetHandler);
        }
    }
    /**
     * Delegates to the five-argument overload with zero args, a null object and a null bundle, so
     * it returns early when nothing is registered.
     */
    public static void sendMsg(int what) {
        sendMsg(what, 0, 0, null, null);
    }

    public static void sendMsg(int what, int arg1, int args2, Bundle bundle) {
        synchronized (sMsgHandlerLock) {
            for (Handler handler : sList) {
                if (handler != null) {
                    // obtainMessage sets this handler as the target, which sendToTarget needs.
                    // Each handler gets a fresh Message because one Message can be queued only
                    // once.
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = arg1;
                    msg.arg2 = args2;
                    if (bundle != null) {
                        msg.setData(bundle);
                    }
                    msg.sendToTarget();
                }
            }
        }
    }
    public static void sendMsg(int what, int arg1, int arg2, Object obj, Bundle bundle) {
        // This emptiness check is a cheap early exit. The loop below reads the list again under
        // the lock.
        if (sList == null || sList.isEmpty()) {
            return;
        }

        synchronized (sMsgHandlerLock) {
            for (final Handler handler : sList) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }
    }

    public static void sendMsgDelay(int what, int arg1, int args2, Bundle bundle,
            long delayMills) {
        synchronized (sMsgHandlerLock) {
            for (Handler handler : sList) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = arg1;
                    msg.arg2 = args2;
                    if (bundle != null) {
                        msg.setData(bundle);
                    }
                    // The delay counts from now: for example, delayMills 500 delivers about half a
                    // second later on each handler's looper.
                    handler.sendMessageDelayed(msg, delayMills);
                }
            }
        }
    }

    /**
     * Works like the Bundle variant but attaches obj, so every receiver gets the same object
     * reference.
     */
    public static void sendMsgWithObj(int what, int arg1, int arg2, Object obj) {
        synchronized (sMsgHandlerLock) {
            for (Handler handler : sList) {
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = arg1;
                    msg.arg2 = arg2;
                    msg.obj = obj;
                    msg.sendToTarget();
                }
            }
        }
    }

}
