/*
 * Scans a fixed set of app-private directories and the shared storage root on a background thread,
 * collecting either .txt files (source type 0) or .mp3 files (source type 1) into
 * VocabularyCardFilesBean entries. Each entry carries name, size, path and modification time in
 * seconds, plus a MediaPlayer-measured duration for audio. Entries are de-duplicated by path and
 * sorted newest first, then handed to the Callback on the main thread. Callers construct the
 * thread, call start(), and may call cancel() to suppress delivery. The receiver can later release
 * the shared list through the CleanCallback it is given.
 */
package com.talralio.apartmentsabc.office.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.vocabularyCard.VocabularyCardFilesBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ArchiveFileScanner;
import unnamed.Logger2;

public class VocabularyCardLoadFileThread extends Thread {
    /**
     * Used only to resolve the app's storage directories.
     */
    private Context mContext;

    /**
     * Cleared by cancel() and again after delivery, so a result reaches the receiver at most once.
     */
    private Callback callback;

    /**
     * Bound to the main looper so the callback always runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays true until the posted delivery runnable finishes, not merely until the scan ends.
     */
    private boolean loading=false;
    /**
     * The receiver gets this very list object, not a copy, which is why cleanList() can empty what
     * it holds.
     */
    private List<VocabularyCardFilesBean> list=new ArrayList<>();
    /**
     * 当前情况
     * 0：去文件内获取
     * 1：从音频中获取
     */
    private int mCurrentSourceType;

    /**
     * position becomes the source type; any value other than 0 or 1 leaves run() with no paths, so
     * an empty list is delivered.
     */
    public VocabularyCardLoadFileThread(Context context, int position, Callback callback) {
        this.mContext = context;
        this.callback = callback;
        this.mCurrentSourceType = position;
    }


    public boolean isLoading() {
        return loading;
    }

    /**
     * Nulling the callback is what stops delivery, because the posted runnable checks it for null
     * before calling it.
     */
    public void cancel() {
        loading=false;
        callback=null;
        if (!interrupted())
            interrupt();
    }

    /**
     * Only a non-empty list is cleared and dropped; an empty list is left in place.
     */
    public void cleanList(){
        if(list!=null&&list.size()>0){
            list.clear();
            list=null;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        loading=true;
        try {
            // Drops results from any earlier scan before collecting new ones.
            list.clear();
            String[] path=null;
            switch (mCurrentSourceType){
                case 0:
                     // Both source types search the same five roots; the type only changes the
                     // extension and size filter below.
                     path = new String[]{mContext.getExternalFilesDir(null).getPath(), mContext.getExternalCacheDir().getPath(), mContext.getFilesDir().getPath(), mContext.getCacheDir().getPath(),"/storage/emulated/0/"};
                    break;
                case 1:
                    path = new String[]{mContext.getExternalFilesDir(null).getPath(), mContext.getExternalCacheDir().getPath(), mContext.getFilesDir().getPath(), mContext.getCacheDir().getPath(),"/storage/emulated/0/"};
                    break;
            }

            // Returning here still runs the finally block, so the receiver gets an empty list.
            if (path == null) {
                return;
            }
            for (String s : path) {
                // A null or empty result for a root just moves on to the next root.
                List<File> files = ArchiveFileScanner.listFiles(s);
                Logger2.d("path = " + s+"，files = "+files);
                if (files != null && files.size() > 0) {
                    for (File file : files) {
                        String name = file.getName();
                        if (name.endsWith(mCurrentSourceType == 0 ? ".txt" : ".mp3"))
                            Logger2.d("fileName = " + name+"，fileLength = "+file.length());
                        // Files must be non-empty and below a size cap: 20971520 bytes (20 MiB)
                        // for text and 10485760 bytes (10 MiB) for audio. A 15 MiB .mp3 is
                        // therefore skipped, while a 15 MiB .txt is kept.
                        if ((name.endsWith(".txt") && mCurrentSourceType == 0 && file.length() != 0 && file.length() < 20971520)
                                || (name.endsWith(".mp3") && mCurrentSourceType == 1 && file.length() != 0 && file.length() < 10485760)) {
                            if (name.endsWith(mCurrentSourceType == 0 ? ".txt" : ".mp3")) {
                                VocabularyCardFilesBean filesBean = new VocabularyCardFilesBean();
                                filesBean.setName(name);
                                filesBean.setSize(file.length());
                                filesBean.setPath(file.getPath());
                                // lastModified() is in milliseconds, so dividing by 1000 stores
                                // seconds; for example 1700000000123 becomes 1700000000.
                                filesBean.setDate(file.lastModified() / 1000);
                                // Duration is read only for audio, and each read opens the file in
                                // a MediaPlayer, so audio scans cost more per file.
                                if(mCurrentSourceType==1)
                                filesBean.setDuration(getAudioFileVoiceTime(file.getPath()));
                                // The same path can be reached from more than one root, so a bean
                                // is added only if no earlier bean has an equal path. This is a
                                // linear search per file.
                                if (!list.stream().filter(filesBean1 -> filesBean1.getPath().equals(filesBean.getPath())).findAny().isPresent()) {
                                    list.add(filesBean);
                                }
                            }
                        }
                    }
                }
            }
            // Sorts by date descending: an entry dated 200 comes before one dated 100.
            Collections.sort(list, new Comparator<VocabularyCardFilesBean>() {
                public int compare(VocabularyCardFilesBean o1, VocabularyCardFilesBean o2) {
                    return Long.compare(o2.getDate(), o1.getDate());
                }
            });

        }catch (Exception e){
            // Any failure ends the scan but keeps what was collected so far; if it happens before
            // sorting, that partial list is delivered unsorted.
            e.printStackTrace();
        }finally {
            // Delivery is always posted, whether the scan succeeded, failed or returned early.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        Logger2.d("listSize = " + list.size());
                        // Along with the list, the receiver gets a hook that calls cleanList()
                        // once it no longer needs the entries.
                        callback.onQueryFileCallback(list,new CleanCallback(){
                            @Override
                            public void onCleanList() {
                                cleanList();
                            }
                        });
                    }
                    // Resetting here means isLoading() reports false only after the receiver has
                    // been called.
                    callback=null;
                    loading=false;
                }
            });
        }
    }

    /**
     * 查询文档，并按类型（doc/docx、xls/xlsx、ppt/pptx、pdf、txt）设置图标
     */
    private ArrayList<FileBean> getAllText(Context context, String selection, String[] selectionArgs) {
        // Queries the media store for documents and maps each row's MIME type to an icon.
        ArrayList<FileBean> fileBeans = new ArrayList<>();
        // 扫描文件（所有）
        String[] columns = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        Uri downloadUri;
        // On Android 10 (Q) and later the Downloads collection is queried; earlier versions query
        // the general external files table.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        } else {
            downloadUri = MediaStore.Files.getContentUri("external");
        }

        // The id is a running counter in cursor order, not the media store's _ID.
        int id = 0;
        // Rows come back newest-added first.
        Cursor cursor = context.getContentResolver().query(downloadUri, columns, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            FileBean fileBean = new FileBean();
            fileBean.setId(id++);
            String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            fileBean.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)));
            fileBean.setData(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
            fileBean.setSize(Long.valueOf(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))));
            fileBean.setDateAdded(Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))));
            // 上次修改时间
            fileBean.setDateModified(Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))));
            // Rows whose data column contains no path separator are skipped.
            if (fileBean.getData().lastIndexOf(File.separator) == -1) {
                continue;
            }
            // MIME types that match none of these branches get no icon but are still added.
            if ("application/vnd.ms-xpsdocument".equals(type)
                    || "application/msword".equals(type)
                    || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(type)) {
                // doc、docx、xps
                fileBean.setIconId(R.mipmap.wketdoc);
            } else if ("application/vnd.ms-excel".equals(type)
                    || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(type)) {
                // xls、xlsx
                fileBean.setIconId(R.mipmap.wketxls);
            } else if ("application/vnd.ms-powerpoint".equals(type)
                    || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(type)) {
                // ppt、pptx
                fileBean.setIconId(R.mipmap.wketppt);
            } else if ("application/pdf".equals(type)) {
                // pdf
                fileBean.setIconId(R.mipmap.wketpdf);
            } else if ("text/plain".equals(type)) {
                // text
                fileBean.setIconId(R.mipmap.wkettxt);
            }
            // 文档类型（本地、网络）
            fileBean.setMediaType("本地文档");
            fileBeans.add(fileBean);
        }
        cursor.close();
        return fileBeans;
    }

    /**
     * 获取指定目录下的所有支持格式的音频文件
     */
    private List<VocabularyCardFilesBean> getAudioFile(Context context, String path) {
        // Finds rows whose MIME type is audio/mp3 or audio/x-mpeg, newest added first.
        List<VocabularyCardFilesBean> list = new ArrayList<>();
        // 扫描音频文件
        String[] columns = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        Uri downloadUri;
        // With an empty path the whole external files table is searched; otherwise the query
        // targets a file Uri built from the path.
        if (TextUtils.isEmpty(path))
            downloadUri = MediaStore.Files.getContentUri("external");
        else {
            downloadUri = Uri.fromFile(new File(path));
        }
        Cursor cursor = context.getContentResolver().query(downloadUri, columns,
                MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                new String[]{"audio/mp3", "audio/x-mpeg"},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            VocabularyCardFilesBean audioBean = new VocabularyCardFilesBean();
            String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            audioBean.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)));
            audioBean.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
            audioBean.setSize(Long.valueOf(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))));
            // If DATE_ADDED cannot be parsed, for example because it is null and Long.valueOf
            // throws, DATE_MODIFIED is tried instead. If both fail, the date stays unset.
            try {
                audioBean.setDate(Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED))));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    audioBean.setDate(Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            audioBean.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            if (audioBean.getPath().lastIndexOf(File.separator) == -1) {
                continue;
            }
            list.add(audioBean);
        }
        cursor.close();
        return list;
    }


    /**
     * The method has an empty default body, so an implementation only overrides it when it wants
     * the result.
     */
    public interface Callback {
        default void onQueryFileCallback(List<VocabularyCardFilesBean> fileBeans, CleanCallback callback) {
        }
    }

    public interface CleanCallback{
        default void onCleanList() {
        }
    }


    /**
     * 遍历 List 去除重复数据
     */
    public static List removeDuplicate(List list) {
        // Equality is decided by equals(), the first occurrence is kept and order is preserved, so
        // [a, b, a, c] becomes [a, b, c]. This takes quadratic time.
        List listTemp = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    /**
     * Returns the duration MediaPlayer reports in milliseconds, or 0 for a null or empty url or
     * when the file cannot be opened.
     */
    public long getAudioFileVoiceTime(String url) {

        long duration = 0;
        if (url == null || url.isEmpty())// 如果 url  为空 直接 返回0
            return 0;

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The player is stopped, reset and released on both paths, so its native resources are
        // freed for every file measured.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return duration;
    }
}
