/*
 * Static logging helpers that forward each message with a level letter to FileLogger, plus an
 * instance method that uploads the current day's log file to the server. logException writes the
 * message twice, once as a debug entry and once as an error, and prints the stack trace.
 * uploadLogFile builds a ServerApi on first use and uploads the file if it exists. When the upload
 * succeeds and returns a non-empty URI, it reports that URI through reportErrorLog. The shared
 * instance comes from getInstance.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.system.OnUploadFileListener;

import java.io.File;
import java.text.SimpleDateFormat;

import unnamed.DateUtil2;
import unnamed.FileLogger;
import unnamed.Logger2;

/**
 * 日志工具
 */
public class LogManager {

    public static char logLevel = 'v';              //日志等级
    public static Boolean fileLogEnabled = true;    //日志文件总开关
    public static Boolean logEnabled = true;        //日志总开关，默认允许输出Log
    public static String logDirectory = "/sdcard/kantu/log";  //日志文件路径
    public static String tag = LogManager.class.getSimpleName();
    public static int logCount = 0;
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static String logFileName = "Log.txt"; //本类输出的日志文件名称
    public static LogManager instance;
    public ServerApi apiClient;

    /**
     * The lock is taken only while instance is null, and the second check inside it keeps two
     * racing threads from both creating one.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null exception still logs, with "unknown" in place of the message; only a non-null
     * exception gets its stack trace printed.
     */
    public static void logException(String tag, String msg, Exception ex) {
        if (ex != null) {
            debug(tag, formatMessage(msg) + " EXCEPTION: " + ex.getMessage());
            ex.printStackTrace();
            FileLogger.getInstance().writeLog("E", tag, formatMessage(msg) + " EXCEPTION: " + ex.getMessage());
        } else {
            debug(tag, formatMessage(msg) + " EXCEPTION: " + "unknown");
            FileLogger.getInstance().writeLog("E", tag, formatMessage(msg) + " EXCEPTION: " + "unknown");
        }

    }

    public static String formatMessage(String message) {
        // Returns the message unchanged, so logged text is exactly what the caller passed.
        return message;
    }

    /**
     * 专门为DEBUG版本使用的日志方法
     *
     * @param tag
     * @param msg
     */
    public static void debug(String tag, String msg) {
        FileLogger.getInstance().writeLog("D", tag, msg);
    }

    /**
     * 专门为VERBOSE版本使用的日志方法
     *
     * @param tag
     * @param msg
     */
    public static void verbose(String tag, String msg) {
        FileLogger.getInstance().writeLog("v", tag, msg);
    }

    /**
     * 专门为ERROR版本使用的日志方法
     *
     * @param tag
     * @param msg
     */
    public static void error(String tag, String msg) {
        FileLogger.getInstance().writeLog("E", tag, msg);
    }

    /**
     * 专门为INFO版本使用的日志方法
     *
     * @param tag
     * @param msg
     */
    public static void info(String tag, String msg) {
        FileLogger.getInstance().writeLog("I", tag, msg);
    }

    /**
     * 专门为WARN版本使用的日志方法
     *
     * @param tag
     * @param msg
     */
    public static void warn(String tag, String msg) {
        FileLogger.getInstance().writeLog("W", tag, msg);
    }

    public void uploadLogFile(Context context) {
        try {
            if (apiClient == null) {
                apiClient = new ServerApi(context);
            }
            // The file name is today's date in yyyy-MM-dd form plus .txt, so only the current
            // day's log is looked for.
            String curTime = DateUtil2.format("yyyy-MM-dd", System.currentTimeMillis()) + ".txt";
            String logPath = new File(FileLogger.getLogDir(), curTime).getAbsolutePath();
            // If that file does not exist, nothing is uploaded and no callback runs.
            if (new File(logPath).exists()) {
                apiClient.uploadFile("question", logPath, new OnUploadFileListener() {
                    @Override
                    public void onUploadFile(boolean success, UploadFileInfo fileInfo) {
                        // The report step runs only after the upload succeeded and returned a
                        // non-empty URI; a failed upload is dropped without logging.
                        if (success && fileInfo != null && !TextUtils.isEmpty(fileInfo.getUri())) {
                            apiClient.reportErrorLog(fileInfo.getUri());
                        }
                    }

                    @Override
                    public void onUploadProgress(long totalSize, long curSize) {
                        // Percent is curSize over totalSize times 100, truncated: 50 of 200 gives
                        // 25; with both at 0 the float division is NaN and the int cast makes it
                        // 0.
                        if (totalSize >= curSize) {
                            Logger2.log("上传进度：total：" + totalSize + " curSize：" + curSize + " percent：" + (int) (curSize * 1.0f / totalSize * 100));
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the client or starting the upload goes to logException
            // under this class's tag.
            LogManager.getInstance().logException(tag, "uploadLogFile", e);
        }
    }

}
