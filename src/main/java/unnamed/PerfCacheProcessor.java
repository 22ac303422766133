/*
 * Buffers performance report items in memory, keyed first by subType#event and then by a per-item
 * key, and merges repeated items. b writes each group to a numbered file in the perf folder. a
 * asks PerfFileUtils to move files from perf to perfUploading, then reads, deletes and uploads
 * each one. Call setPerfMap first: a(item) and b do nothing while perfMap is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.clientreport.processor.IPerfProcessor;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PerfCacheProcessor implements IPerfProcessor {
    public HashMap<String, HashMap<String, ClientReportItem>> perfMap;
    public Context context;

    public PerfCacheProcessor(Context context) {
        this.context = context;
    }

	@Override
    public void a() {
        PerfFileUtils.moveFiles(this.context, "perf", "perfUploading");
        File[] allFiles = PerfFileUtils.listFiles(this.context, "perfUploading");
        // A null or empty listing means there is nothing to upload.
        if (allFiles != null && allFiles.length > 0) {
            for (File perf : allFiles) {
                if (perf != null) {
                    List<String> allStrPerf = PerfReportUtils.readRecords(this.context, perf.getAbsolutePath());
                    // The file is deleted after reading but before the upload call, so if the
                    // upload throws, those records cannot be read from that file again.
                    perf.delete();
                    this.uploadFiles(allStrPerf);
                }
            }
        }
    }

    public void uploadFiles(List<String> perfList) {
        PerfFileUtils.uploadRecords(this.context, perfList);
    }
	
    @Override
    public void b() {
        HashMap<String, HashMap<String, ClientReportItem>> perfMap = this.perfMap;
        if (perfMap == null) {
            return;
        } else {
            // Groups that are null or empty are skipped, so saveItems always receives at least one
            // item.
            if (perfMap.size() > 0) {
                for (String key : this.perfMap.keySet()) {
                    HashMap<String, ClientReportItem> perfItemHashMap = this.perfMap.get(key);
                    if (perfItemHashMap != null && perfItemHashMap.size() > 0) {
                        ClientReportItem[] allItems = new ClientReportItem[perfItemHashMap.size()];
                        perfItemHashMap.values().toArray(allItems);
                        this.saveItems(allItems);
                    }
                }
            }
            // Cleared even when it was already empty, so the next round starts with no items. The
            // inner maps are dropped along with it.
            this.perfMap.clear();
        }
    }

    public void saveItems(ClientReportItem[] items) {
        // Only the first item chooses the file. Every item in a group shares the same subType and
        // event, because a(item) groups items by that pair.
        String path = this.findAvailableFile(items[0]);
        if (TextUtils.isEmpty((CharSequence) path)) {
            return;
        }
        PerfReportUtils.writeItems(path, items);
    }

    public final String findAvailableFile(ClientReportItem item) {
        String basePath = this.buildFilePath(item);
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        // Tries suffixes 0 to 19. For base ".../perf/3#load" it checks ".../perf/3#load0", then
        // "...1", and so on, returning the first that isFileAvailable accepts. If none passes it
        // returns null, and saveItems writes nothing.
        for (int i = 0; i < 20; ++i) {
            String path = basePath + i;
            if (!PerfFileUtils.isFileAvailable(this.context, path)) {
                continue;
            }
            return path;
        }
        return null;
    }

    public final String buildFilePath(ClientReportItem item) {
        File folder;
        int subType = item.subType;
        String event = item.event;
        String fileName = "";
        // Example: subType 3 with event "load" gives "3#load". If subType is 0 or less, or event
        // is empty, fileName stays "" and the path is the perf folder itself, so candidates become
        // ".../perf0" and onward.
        if (subType > 0 && !TextUtils.isEmpty((CharSequence) event)) {
            fileName = fileName + subType + "#" + event;
        }
        // Creates the perf folder under the app's files directory on first use.
        if (!(folder = new File(this.context.getFilesDir(), "perf")).exists()) {
            folder.mkdirs();
        }
        File reporterFile = new File(folder, fileName);
        return reporterFile.getAbsolutePath();
    }
	
    public static String buildPerfKey(ClientReportItem item) {
        // This key is built even for subType 0 or a null event, giving for example "0#null".
        return String.valueOf(item.subType) + "#" + item.event;
    }

    @Override
    public void setPerfMap(HashMap<String, HashMap<String, ClientReportItem>> hashMap) {
        this.perfMap = hashMap;
    }
	
    @Override
    public void a(ClientReportItem item) {
        if (!(item instanceof PerfReportItem)) {
            return;
        } else if (this.perfMap == null) {
            return;
        } else {
            PerfReportItem perfItem = (PerfReportItem)item;
            String itemKey = PerfCacheProcessor.buildPerfKey(perfItem);
            String perfKey = PerfReportUtils.buildItemKey(perfItem);
            HashMap<String, ClientReportItem> item2ItemMap = this.perfMap.get(itemKey);
            // On the first item for a key, a new inner map is created here and stored at the final
            // put.
            if (item2ItemMap == null) {
                item2ItemMap = new HashMap<String, ClientReportItem>();
            }
            PerfReportItem oldPerf = (PerfReportItem)item2ItemMap.get(perfKey);
            if (oldPerf != null) {
                // The incoming item takes on the earlier totals and replaces it. Example: old
                // count 2 and value 10, plus new count 1 and value 5, stores count 3 and value 15.
                // The caller's item object is changed in place.
                perfItem.perfCount += oldPerf.perfCount;
                perfItem.perfValue += oldPerf.perfValue;
            }
            item2ItemMap.put(perfKey, perfItem);
            this.perfMap.put(itemKey, item2ItemMap);
        }
    }
}
