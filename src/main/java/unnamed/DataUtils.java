package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.talralio.apartmentsabc.model.chinese.StrokesInfo;

import java.util.ArrayList;
import java.util.List;

/** The basic strokes of Chinese characters (name and stroke; no recordings here), and the device id. */
public class DataUtils {
    private static final String[][] STROKES = {
            {"横", "一"}, {"竖", "丨"}, {"撇", "丿"}, {"点", "丶"}, {"捺", "㇏"}, {"提", "㇀"},
            {"横折", "𠃍"}, {"横撇", "㇇"}, {"横钩", "乛"}, {"竖钩", "亅"}, {"竖提", "𠄌"},
            {"撇点", "𡿨"}, {"撇折", "𠃋"}, {"竖折", "𠃊"}, {"竖弯", "㇄"}, {"弯钩", "㇁"}};

    public static List<StrokesInfo> getStrokesInfos() {
        List<StrokesInfo> list = new ArrayList<>();
        for (String[] s : STROKES) list.add(new StrokesInfo(s[1], "", s[0]));
        return list;
    }

    /** The device id sent as "cuid" (Android ID). */
    public static String getCuid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
