/*
 * Scans a list of directories on a background thread for files of allowed types and hands them to
 * a listener as FileBean entries, newest first. The scan looks only at each directory's direct
 * children. doInBackground sends each path either to scanDirectory, which lists java.io.File
 * children and guesses each MIME type from the extension with getMimeType, or to scanDocumentTree,
 * which lists DocumentFile children and uses the type the provider reports. Both scans filter
 * through isAllowedMimeType and then append to one shared result list through addFileBean.
 * onPostExecute passes the finished list to the listener.
 */
package com.talralio.apartmentsabc.office;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.PreferenceStore;

/**
 * doInBackground ignores its arguments; the directories come only from the paths field set in the
 * constructor.
 */
public class ScanLargeFiles extends AsyncTask<List<FileBean>,String,List<FileBean>> {
    /**
     * True selects the office, PDF and text whitelist; false selects the archive whitelist.
     */
    public boolean documentMode;
    /**
     * Scanned in order; a null or empty list gives an empty result, and empty entries are skipped.
     */
    public List<String> paths;
    /**
     * May be null, in which case the result is discarded.
     */
    public OnScanLargeFilesListener listener;
    /**
     * Used for DocumentFile access, the machine type lookup and the preference read.
     */
    public Context context;

    public ScanLargeFiles(Context context, boolean documentMode, List<String> fileList, OnScanLargeFilesListener onScanLargeFilesListener) {
        this.context = context;
        this.documentMode=documentMode;
        this.paths = fileList;
        this.listener = onScanLargeFilesListener;
    }

    /**
     * Wraps the single path in a one-element list; a null path leaves the list empty, so the scan
     * returns an empty result at once.
     */
    public ScanLargeFiles(Context context, boolean documentMode, String filePath, OnScanLargeFilesListener onScanLargeFilesListener) {
        this(context,documentMode,new ArrayList<String>(){
            {
                if (filePath!=null){
                    add(filePath);
                }
            }
        },onScanLargeFilesListener);
    }

    /**
     * Appends one entry; lastModified is in milliseconds and is divided by 1000, so 5500 becomes 5
     * seconds, and that one value fills both the added and modified dates.
     */
    public final void addFileBean(List<FileBean> list, String name, long size,Uri uri,long lastModified) {
        FileBean fileBean = new FileBean();
        fileBean.setName(name);
        fileBean.setSize(size);
        fileBean.setUri(uri);
        long timestamp = lastModified / 1000L;
        fileBean.setDateAdded(timestamp);
        fileBean.setDateModified(timestamp);
        
        // 设置图标
        String lowerName = name.toLowerCase();
        // The suffix runs from the last dot and keeps the dot, so "Plan.Final.DOCX" gives ".docx";
        // a name without a dot gives "", which matches no branch.
        int dotIndex = lowerName.lastIndexOf('.');
        String suffix = (dotIndex >= 0) ? lowerName.substring(dotIndex) : "";
        // Each suffix group gets its own icon id; a suffix with no branch leaves the icon unset.
        if (".doc".equals(suffix) || ".docx".equals(suffix)) {
            fileBean.setIconId(2131689514);
        } else if (".xls".equals(suffix) || ".xlsx".equals(suffix)) {
            fileBean.setIconId(2131689508);
        } else if (".ppt".equals(suffix) || ".pptx".equals(suffix)) {
            fileBean.setIconId(2131689510);
        } else if (".pdf".equals(suffix)) {
            fileBean.setIconId(2131689509);
        } else if (".txt".equals(suffix)) {
            fileBean.setIconId(2131689512);
        } else if (".zip".equals(suffix) || ".rar".equals(suffix) || ".7z".equals(suffix) || 
                   ".tar".equals(suffix) || ".gz".equals(suffix)) {
            fileBean.setIconId(2131690730);
        } else if (".png".equals(suffix) || ".jpg".equals(suffix) || ".jpeg".equals(suffix)) {
            fileBean.setIconId(2131690734);
        }
        // Every entry gets the same fixed media type tag.
        fileBean.setMediaType("QQ");
        list.add(fileBean);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> doInBackground(List<FileBean>... lists) {
        List<FileBean> fileBeanList = new ArrayList<>();
        // Any exception stops the remaining paths, but the list filled so far is still returned,
        // unsorted if the throw came before the sort.
        try {
            if (paths == null || paths.isEmpty()) {
                return fileBeanList;
            }
            for (String it : paths) {
                if (TextUtils.isEmpty(it)) {
                    continue;
                }
                // Paths under this prefix are read through a DocumentFile tree built from the path
                // rather than through java.io.File.
                if(it.startsWith("/storage/emulated/0/Android/data")){
                    scanDocumentTree(it, fileBeanList);
                }else {
                    this.scanDirectory(it, fileBeanList);
                }
            }
            // Sorts descending by dateAdded in seconds so the newest file comes first; List.sort
            // needs API 24, which is why the method is limited to N.
            fileBeanList.sort(new Comparator<FileBean>() {
                @Override
                public int compare(FileBean o1, FileBean o2) {
                    return Long.compare(o2.getDateAdded(), o1.getDateAdded());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileBeanList;
    }

    /**
     * 检查文件类型是否允许
     */
    public final boolean isAllowedMimeType(String mimeType) {
        // Document mode widens or narrows its whitelist by machine type and a stored flag.
        if (documentMode) {
            int machineType = AppHelper.getMachineType(context);
            boolean wrong = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // Machine types 8 and 2 always get the wide list, and type 3 gets it only while the
            // stored flag is false; with type 3 and the flag true, an .xlsx file is rejected.
            if (machineType == 8 || machineType == 2 || (machineType == 3 && !wrong)) {
                return "application/vnd.ms-xpsdocument".equals(mimeType)
                        || "application/msword".equals(mimeType)
                        || "application/vnd.ms-excel".equals(mimeType)
                        || "application/vnd.ms-powerpoint".equals(mimeType)
                        || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)
                        || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimeType)
                        || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)
                        || "application/pdf".equals(mimeType)
                        || "text/plain".equals(mimeType);
            }
            // The narrow list keeps only word, XPS, PDF and text types.
            return "application/vnd.ms-xpsdocument".equals(mimeType)
                    || "application/msword".equals(mimeType)
                    || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)
                    || "application/pdf".equals(mimeType)
                    || "text/plain".equals(mimeType);
        } else {
            // Outside document mode only archive types pass; a null mimeType matches nothing and
            // returns false.
            return "application/zip".equals(mimeType)
                    || "application/x-zip-compressed".equals(mimeType)
                    || "application/rar".equals(mimeType)
                    || "application/x-rar-compressed".equals(mimeType)
                    || "application/x-7z-compressed".equals(mimeType)
                    || "application/x-tar".equals(mimeType)
                    || "application/gzip".equals(mimeType);
        }
    }
    
    /**
     * 获取文件的MIME类型
     */
    public final String getMimeType(String fileName) {
        // Checks use endsWith on the lower-cased name; ".docx" does not end with ".doc", so the
        // order of those two checks does not matter, and "a.tar.gz" maps to gzip.
        String lowerName = fileName.toLowerCase();
        if (lowerName.endsWith(".doc")) {
            return "application/msword";
        } else if (lowerName.endsWith(".docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (lowerName.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        } else if (lowerName.endsWith(".xlsx")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (lowerName.endsWith(".ppt")) {
            return "application/vnd.ms-powerpoint";
        } else if (lowerName.endsWith(".pptx")) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if (lowerName.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lowerName.endsWith(".txt")) {
            return "text/plain";
        } else if (lowerName.endsWith(".zip")) {
            return "application/zip";
        } else if (lowerName.endsWith(".rar")) {
            return "application/rar";
        } else if (lowerName.endsWith(".7z")) {
            return "application/x-7z-compressed";
        } else if (lowerName.endsWith(".tar")) {
            return "application/x-tar";
        } else if (lowerName.endsWith(".gz")) {
            return "application/gzip";
        }
        // Callers treat the empty result as "not allowed"; no extension maps to XPS, so XPS files
        // can pass only in scanDocumentTree.
        return "";
    }

    @Override
    public void onPostExecute(List<FileBean> fileBeans) {
        // Runs on the main thread after doInBackground returns.
        if (listener!=null){
            listener.onScanCompleted(fileBeans);
        }
    }

    @Override
    public void onProgressUpdate(String... values) {
        // Only defers to the base class.
        super.onProgressUpdate(values);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void scanDirectory(String directoryPath, List<FileBean> list) {
        try {
            File documentDir = new File(directoryPath);
            // A path that is missing or is not a directory adds nothing.
            if (documentDir.exists() && documentDir.isDirectory()) {
                File[] files = documentDir.listFiles();
                // listFiles returns null when the directory cannot be read.
                if (files == null) {
                    return;
                }
                List<File> fileList = Arrays.asList(files);
                Iterator<File> it = fileList.iterator();
                
                while(it.hasNext()) {
                    File file = it.next();
                    // Subdirectories are skipped, not descended into.
                    if (file.isFile()) {
                        String fileName = file.getName();
                        String mimeType = getMimeType(fileName);
                        
                        if (!TextUtils.isEmpty(mimeType) && isAllowedMimeType(mimeType)) {
                            addFileBean(list, file.getName(), file.length(), Uri.fromFile(file), file.lastModified());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void scanDocumentTree(String directoryPath, List<FileBean> list) {
        try {
            // Builds a document URI from the absolute path; fromTreeUri may return null, and the
            // check below handles that.
            Uri uri = Utils.getInstance().buildDocumentUri(new File(directoryPath).getAbsolutePath());
            DocumentFile documentDir = DocumentFile.fromTreeUri(context, uri);
            
            if (documentDir != null && documentDir.isDirectory()) {
                DocumentFile[] files = documentDir.listFiles();
                if (files == null) {
                    return;
                }
                List<DocumentFile> fileList = Arrays.asList(files);
                Iterator<DocumentFile> it = fileList.iterator();
                
                while(it.hasNext()) {
                    DocumentFile file = it.next();
                    if (file.isFile()) {
                        // The provider's type may be null, and isAllowedMimeType then rejects the
                        // file.
                        String mimeType = file.getType();
                        
                        if (isAllowedMimeType(mimeType)) {
                            addFileBean(list, file.getName(), file.length(), file.getUri(), file.lastModified());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per completed task with the sorted list, which may be empty.
     */
    public interface OnScanLargeFilesListener {
        void onScanCompleted(List<FileBean> fileList);
    }
}
