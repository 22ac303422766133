/*
 * Scans fixed document folders on a background thread for files whose names end with one of the
 * given extensions. Each hit becomes a FileBean with size, timestamps, icon and a source label.
 * run picks folders by the source-type code, gathers beans through getFilesAllName, sorts them by
 * date, then posts delivery through mainHandler from its finally block. The loading flag and
 * callback are shared between the worker and the main thread, and cancel clears the callback so a
 * pending delivery is dropped.
 */
package com.talralio.apartmentsabc.office.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.talralio.apartmentsabc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Logger2;

public class LoadFileThread extends Thread {
    private Callback callback;
    private String[] filters;
    private int fileType;
    private Handler mainHandler;
    /**
     * Selects which folders run scans: 0 all four app folders, 1 to 4 one each, 5 the temp folder,
     * 6 fixed absolute paths; any other value yields an empty result.
     */
    private int mCurrentSourceType;
    private Activity mActivity;
    /**
     * True sorts results oldest first by dateAdded, false newest first.
     */
    private boolean isPositive = false;

    private List<FileBean> list = new ArrayList<FileBean>();
    /**
     * Per-source buffers that run fills and then appends into list.
     */
    private List<FileBean> mQQList = new ArrayList<FileBean>();
    private List<FileBean> mWechatList = new ArrayList<FileBean>();
    private List<FileBean> mDingTalkList = new ArrayList<FileBean>();
    private List<FileBean> mOtherist = new ArrayList<FileBean>();


    /**
     * Set true when run starts; reset to false by cancel or after the result is posted.
     */
    private boolean loading = false;


    /**
     * Both methods receive a fresh copy of the results; which one is called depends on the device
     * API level.
     */
    public interface Callback {
        void onResult(List<FileBean> document);

        void onQDocumentResult(List<FileBean> document);
    }


    public LoadFileThread(Activity activity, String[] filters, int mCurrentType, int mCurrentQDocmentType, boolean isPositive, Callback callback) {
        this.callback = callback;
        this.filters = filters;
        this.fileType = mCurrentType;
        // Bound to the main looper so the delivery posted in run's finally block reaches the
        // callback on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mCurrentSourceType = mCurrentQDocmentType;
        this.isPositive = isPositive;
        this.mActivity = activity;
    }


    /**
     * Lists only the direct children of path, with no recursion, and keeps those whose name ends
     * with any filter, compared case-insensitively; a missing or unreadable folder gives an empty
     * list.
     */
    private List<FileBean> getFilesAllName(String path) {
        File file = new File(path);
        List<FileBean> imageList = new ArrayList<>();
        if (!file.exists()) {
            Logger2.d("空目录");
            return imageList;
        }
        File[] files = file.listFiles();
        // listFiles returns null when path is not a directory or cannot be read, not just when it
        // is absent.
        if (files == null) {
            Logger2.d("空目录");
            return imageList;
        }
        List<File> flist = new ArrayList<>();
        Collections.addAll(flist, files);
        if (flist.size()>0){
            for (File childFile : flist) {
                String filename = childFile.getName();
                // Filters are expected with their dot: '.pdf' matches 'Report.PDF' because both
                // sides are upper-cased.
                for (String filter : filters) {
                    if (filename.toUpperCase().endsWith(filter.toUpperCase())) {
                        FileBean fileBean = new FileBean();
                        fileBean.setName(filename);
                        fileBean.setSize(childFile.length());
                        fileBean.setData(childFile.getPath());
                        // lastModified is in milliseconds, so dividing by 1000 stores seconds
                        // (5,250 ms becomes 5); added and modified both take this one value, as
                        // java.io.File offers no creation time.
                        fileBean.setDateAdded(childFile.lastModified() / 1000);
                        fileBean.setDateModified(childFile.lastModified() / 1000);
                        // Icon is picked by extension; a name that matches a filter but none of
                        // these groups keeps the bean's default icon id.
                        if (filename.toUpperCase().endsWith(".doc".toUpperCase()) || filename.toUpperCase().endsWith(".docx".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_word);
                        } else if (filename.toUpperCase().endsWith(".xls".toUpperCase()) || filename.toUpperCase().endsWith(".xlsx".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_eclb);
                        } else if (filename.toUpperCase().endsWith(".ppt".toUpperCase()) || filename.toUpperCase().endsWith(".pptx".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_ppt);
                        } else if (filename.toUpperCase().endsWith(".pdf".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_pdf);
                        } else if (filename.toUpperCase().endsWith(".txt".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_txt);
                        } else if (filename.toUpperCase().endsWith(".zip".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".rar".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".7z".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".tar".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".gz".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_zip);
                        }else if (filename.toUpperCase().endsWith(".png".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".jpg".toUpperCase()) ||
                                filename.toUpperCase().endsWith(".jpeg".toUpperCase())) {
                            fileBean.setIconId(R.drawable.icon_q_icon_pic);
                        }

                        // The label is chosen from the folder path, not the file name, tested in
                        // this order with the last branch as fallback; contains is case-sensitive,
                        // so a path holding 'DingTalk' does not match the 'dingTalk' marker.
                        if (path.contains("mobileqq")) {
                            fileBean.setMediaType("QQ");
                        } else if (path.contains("wechat")) {
                            fileBean.setMediaType("微信");
                        } else if (path.contains("dingTalk")) {
                            fileBean.setMediaType("钉钉");
                        } else {
                            fileBean.setMediaType("其他应用文档");
                        }

                        imageList.add(fileBean);
                        // Stop at the first matching filter so a file is added once even if
                        // several filters fit its name.
                        break;
                    }
                }
            }
        }
        return imageList;
    }

    /**
     * Broadcasts a scan request so the system media index picks up the file at uri; it uses no
     * instance state.
     */
    public static void refreshMedia(Context context, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(mediaScanIntent);
    }


    /**
     * Clearing callback here means a delivery already posted by run finds it null and skips the
     * result.
     */
    public void cancel() {
        this.loading = false;
        this.callback = null;
        // Thread.interrupted() tests and clears the interrupt flag of the calling thread, not of
        // this worker; interrupt() then flags the worker.
        if (!Thread.interrupted()) {
            this.interrupt();
        }
    }

    public boolean isLoading() {
        return this.loading;
    }


    @Override
    public void run() {
        loading = true;
        try {
            list.clear();
            String[] argss = new String[filters.length];
            StringBuffer selection = new StringBuffer();
            for (int i = 0; i < filters.length; i++) {
                String type = filters[i].replace(".", "");
                argss[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
                if (i != 0) {
                    selection.append(" or ");
                }
                selection.append(MediaStore.Files.FileColumns.MIME_TYPE + "= ? ");
            }
            // Folders sit under the app's external files dir; type 0 merges them in the order of
            // the four calls below before sorting.
            if (mCurrentSourceType == 0) {
                mWechatList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/wechat/").getPath()));
                mQQList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/mobileqq/").getPath()));
                mDingTalkList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/dingTalk/").getPath()));
                mOtherist.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/other/").getPath()));

                list.addAll(mWechatList);
                list.addAll(mQQList);
                list.addAll(mDingTalkList);
                list.addAll(mOtherist);
            } else if (mCurrentSourceType == 1) {
                mWechatList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/wechat/").getPath()));
                list.addAll(mWechatList);
            } else if (mCurrentSourceType == 2) {
                mQQList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/mobileqq/").getPath()));
                list.addAll(mQQList);
            } else if (mCurrentSourceType == 3) {
                mDingTalkList.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/dingTalk/").getPath()));
                list.addAll(mDingTalkList);
            } else if (mCurrentSourceType == 4) {
                mOtherist.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/documents/other/").getPath()));
                list.addAll(mOtherist);
            } else if (mCurrentSourceType == 5) {
                mOtherist.addAll(getFilesAllName(mActivity.getExternalFilesDir("talralio/temp/documents/").getPath()));
                list.addAll(mOtherist);
            } else if (mCurrentSourceType == 6) {
                // Type 6 reads fixed absolute paths on shared storage rather than app folders; a
                // path that is missing just adds nothing.
                String filePath[] = {
                        "/storage/emulated/0/DingTalk/",
                        "/storage/emulated/0/Download/DingTalk/",
                        "/storage/emulated/0/DingTalk/Download/",
                        "/storage/emulated/0/tencent/DingTalk/",
                };
                for (String s : filePath) {
                    mOtherist.addAll(getFilesAllName(s));
                }
                list.addAll(mOtherist);
            }

            // Sorts by dateAdded in seconds: with stamps 100 and 300, isPositive true gives 100
            // then 300, false gives 300 then 100; equal stamps keep scan order because
            // Collections.sort is stable.
            Collections.sort(list, new Comparator<FileBean>() {
                @Override
                public int compare(FileBean o1, FileBean o2) {
                    if (isPositive) {
                        return Long.compare(o1.getDateAdded(), o2.getDateAdded());
                    } else {
                        return Long.compare(o2.getDateAdded(), o1.getDateAdded());
                    }
                }
            });
        } catch (Exception ex) {
            // An exception ends the scan early, but finally still posts whatever list holds by
            // then.
            ex.printStackTrace();
        } finally {
            // Deliver the result on the main thread, then release the list and callback
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        Logger2.d("listSize = " + list.size());
                        // API 29 (Q) and above receive onQDocumentResult, older versions onResult;
                        // both get a copy so the clear below does not empty the caller's list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            callback.onQDocumentResult(new ArrayList<FileBean>(list));
                        } else {
                            callback.onResult(new ArrayList<FileBean>(list));
                        }
                    }
                    // Reset on the main thread after delivery, so isLoading turns false only once
                    // the result has been handed over or dropped.
                    callback = null;
                    loading = false;
                    list.clear();
                    list = null;

                }
            });
        }
    }
}
