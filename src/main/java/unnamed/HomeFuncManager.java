package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talralio.apartmentsabc.model.FuncType;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.views.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The functions the user put on the home page (kept as JSON), and those grouped by type for the editor. */
public class HomeFuncManager {
    private static final String KEY = "KEY_HOME_SELECTED_FUNCS";
    private static final HomeFuncManager INSTANCE = new HomeFuncManager();
    private List<HomeFuncInfo> selected = new ArrayList<>();

    public static HomeFuncManager getInstance() {
        return INSTANCE;
    }

    public List<HomeFuncInfo> getSelectedFuncs() {
        return selected;
    }

    /** Replaces the selection and stores it. */
    public void setSelectedFuncs(List<HomeFuncInfo> funcs) {
        selected = funcs == null ? new ArrayList<>() : new ArrayList<>(funcs);
        Context context = MyApplication.getAppInstance();
        if (context != null) PreferenceStore.putString(context, KEY, JsonUtils.toJson(selected));
    }

    public List<HomeFuncInfo> loadSelectedFuncs() {
        Context context = MyApplication.getAppInstance();
        if (context == null) return new ArrayList<>(selected);
        String json = PreferenceStore.getString(context, KEY, "");
        if (json == null || json.isEmpty()) return new ArrayList<>(selected);
        List<HomeFuncInfo> list = JsonUtils.getGson().fromJson(json, new TypeToken<List<HomeFuncInfo>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public boolean isSelected(int id) {
        for (HomeFuncInfo info : selected) {
            if (info.getId() == id) return true;
        }
        return false;
    }

    public void addFunc(HomeFuncInfo info) {
        if (info == null || isSelected(info.getId())) return;
        List<HomeFuncInfo> list = new ArrayList<>(selected);
        list.add(info);
        setSelectedFuncs(list);
    }

    /** At least one function stays on the home page. */
    public boolean canRemove() {
        return selected.size() > 1;
    }

    public void removeFunc(HomeFuncInfo info) {
        if (info == null) return;
        List<HomeFuncInfo> list = new ArrayList<>();
        for (HomeFuncInfo f : selected) if (f.getId() != info.getId()) list.add(f);
        setSelectedFuncs(list);
    }

    public void saveSelectedFuncs(List<HomeFuncInfo> funcs) {
        setSelectedFuncs(funcs);
    }

    /** The selected functions grouped by their type, in order of first appearance. */
    public List<FuncType> getFuncTypes() {
        Map<String, List<HomeFuncInfo>> groups = new LinkedHashMap<>();
        for (HomeFuncInfo info : selected) {
            String type = info.getType() == null ? "" : info.getType();
            List<HomeFuncInfo> list = groups.get(type);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(type, list);
            }
            list.add(info);
        }
        List<FuncType> types = new ArrayList<>();
        for (Map.Entry<String, List<HomeFuncInfo>> e : groups.entrySet()) types.add(new FuncType(e.getKey(), e.getValue()));
        return types;
    }
}
