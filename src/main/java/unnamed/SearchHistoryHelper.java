/*
 * Keeps the history as one JSON string in PreferenceStore: getHistory parses it, addHistory
 * rereads the list, edits it and writes the whole list back, and clearHistory deletes the key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.reflect.TypeToken;
import com.talralio.common.bean.SearchWordEntity;

import java.util.ArrayList;
import java.util.List;

/** Dictionary search history (newest first, at most 20, stored as JSON), and the app version name. */
public class SearchHistoryHelper {
    private static final String KEY = "KEY_CHINESE_SEARCH_HISTORY";
    private static final int MAX = 20;

    public static List<SearchWordEntity> getHistory(Context context) {
        String json = PreferenceStore.getString(context, KEY, "");
        // Missing, empty or unparseable stored data all give a new empty modifiable list, so
        // callers never get null and can add to the result.
        if (json == null || json.isEmpty()) return new ArrayList<>();
        try {
            List<SearchWordEntity> list = JsonUtils.getGson().fromJson(json, new TypeToken<List<SearchWordEntity>>() {}.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Puts the entry first (an equal earlier entry is removed) and returns the new history. */
    public static List<SearchWordEntity> addHistory(Context context, SearchWordEntity entity) {
        List<SearchWordEntity> list = getHistory(context);
        if (entity != null) {
            String json = JsonUtils.toJson(entity);
            // Entries match by their JSON form, not by equals, and the scan runs from the end so
            // removals do not shift indexes still to be visited; a word already third in the list
            // moves to the front with no duplicate.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (JsonUtils.toJson(list.get(i)).equals(json)) list.remove(i);
            }
            // After the insert the tail is cut back to MAX, so with 20 saved entries a new word
            // drops the oldest one.
            list.add(0, entity);
            while (list.size() > MAX) list.remove(list.size() - 1);
            PreferenceStore.putString(context, KEY, JsonUtils.toJson(list));
        }
        return list;
    }

    public static void save(Context context, SearchWordEntity entity) {
        addHistory(context, entity);
    }

    public static void clearHistory(Context context) {
        PreferenceStore.remove(context, KEY);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
