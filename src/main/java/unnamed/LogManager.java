/*
 * Appends timestamped lines to one text file per day and prunes old day files whenever a new one
 * is created. init must run first: it stores the application context and picks the directory,
 * which writeLog and getLogDir then read from static fields. writeLog creates the directory and
 * today's file if needed, appends one line, and, only when it created the file, calls
 * deleteExpiredFiles on that directory. Errors are printed and logged, never thrown to callers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class LogManager {

    /**
     * Set on the first getInstance call; writeLog reads only static state, so every instance would
     * behave the same.
     */
    public static LogManager instance;

    /**
     * 日志存储目录
     */
    public static String logDir;
    /**
     * Holds the application context from init rather than the caller's, so the stored reference
     * does not depend on the caller's lifetime.
     */
    public static Context context;

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads that
     * both saw null from each constructing one.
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
     * 初始化日志目录
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        // Must follow the context assignment, or resolveLogDir takes its null-context fallback
        // path.
        logDir = resolveLogDir();
        LogUtil.d("LogManager", "LogManager 初始化成功，路径: " + logDir);
    }

    /**
     * 根据系统版本选择合适存储路径
     */
    public static String resolveLogDir() {
        if (context == null) {
            // context 未初始化，降级到 /sdcard/ 路径（兜底）
            return "/sdcard/devicelogs";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+：应用私有外部目录，无外部目录时用内部目录
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return new File(dir, "devicelogs").getAbsolutePath();
            }
            return new File(context.getFilesDir(), "devicelogs").getAbsolutePath();
        } else {
            // Android 10 及以下：写外部存储根目录
            File dir = Environment.getExternalStorageDirectory();
            return new File(dir, "devicelogs").getAbsolutePath();


        }
    }

    // ----------------------------------------------------------------------------------------------

    /**
     * 写日志
     */
    public void writeLog(String pri, String tag, String msg) {
        try {
            LogUtil.d("LogManager", "log_path_sdcard_dir=" + logDir);

            //检查目录是否存在，没有就创建
            ensureDirectory(logDir);

            // One timestamp serves both the file name and the line prefix, so a line is always
            // filed under the same day its prefix shows.
            long currentTime = System.currentTimeMillis();
            String today = DateUtil2.format("yyyy-MM-dd", currentTime);


            String todayFileName = today + ".txt";
            File todayFile = new File(logDir, todayFileName);

            // True when today's file exists or was just created, meaning the append may proceed.
            boolean sharedFlash = false;
            // 当天文件是否为本次新建
            boolean created = false;
            //判断日文件是否已经创建
            if (!todayFile.exists()) {
                //获取父级
                File parentFile = todayFile.getParentFile();
                if (null != parentFile && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                sharedFlash = todayFile.createNewFile();
                if (!sharedFlash) {
                    LogUtil.d("LogManager", "文件创建失败");
                }
                // Only a file created by this call sets created, so pruning runs once per new day
                // file rather than on every write.
                created = sharedFlash;
            } else {
                //文件存在,才写日志
                sharedFlash = true;
            }

            //文件可用，写内容日志
            if (sharedFlash) {
                // Produces, for example, "<timestamp> I MyTag :hello" followed by a newline.
                String log = DateUtil2.format("yyyy-MM-dd HH:mm:ss.SSS", currentTime) + " " + pri + " " + tag + " :" + msg + "\n";
                OutputStream stream = new FileOutputStream(todayFile, true);
                try {
                    stream.write(log.getBytes());
                    stream.flush();
                } finally {
                    // Closing in finally releases the stream even when write fails; that exception
                    // still reaches the outer catch.
                    stream.close();
                }
            }

            //新建当天文件时删除过期日志
            if (created) {
                deleteExpiredFiles(todayFile.getParentFile());
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("LogManager", e.getMessage());
        }
    }

    /**
     * 检查文件夹是否存在，否则创建
     */
    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return true;
        }
        // A failed mkdirs is tried once more; the result is ignored by writeLog, where a missing
        // directory makes createNewFile throw into the catch.
        boolean state = file.mkdirs();
        if (!state) {
            state = file.mkdirs();
        }
        return state;
    }

    /**
     * 删除过期日志（7天）
     */
    public static void deleteExpiredFiles(File dir) {
        try {
            long currentTime = System.currentTimeMillis();
            // 判断是否文件夹
            if (dir.isDirectory()) {
                // 遍历找出过期的文件
                File[] listFiles = dir.listFiles();
                if (listFiles != null) {

                    for (File fileFile : listFiles) {

                        // Takes the name between the last '/' and the last '.', so
                        // ".../devicelogs/X.txt" gives "X"; a name with no dot throws, and the
                        // catch ends the scan.
                        String substring = fileFile.getPath().substring(fileFile.getPath().lastIndexOf('/') + 1, fileFile.getPath().lastIndexOf("."));
                        long file = DateUtil2.parse(substring);
                        // Seven days is 604,800,000 ms, which fits in int arithmetic before
                        // widening.
                        long differTime = file + (1000 * 60 * 60 * 24 * 7);

                        // 判断时间大小
                        if (differTime < currentTime) {
                            // 删除过期文件
                            fileFile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("LogManager", e.getMessage());
        }
    }

    /**
     * Returns null until init has run.
     */
    public static String getLogDir() {
        return logDir;
    }
}
