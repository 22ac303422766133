/*
 * Chooses a cache directory once at class load and builds the box image and PDF paths under it.
 * Also parses the province.json asset into JsonBean objects with Gson, and flattens
 * province/city/area and phase/grade beans into nested name lists whose indices line up with the
 * source lists.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.talralio.apartmentsabc.model.LearnPhoneGradeBean;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.ai.JsonBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageAndAddressUtils {

    /**
     * Evaluated once, when the class is first used, so MyApplication's instance must exist by then
     * and later storage changes are not seen. The internal cache is used when external storage is
     * not mounted or the API level is above 29; otherwise the external cache is used.
     */
    public static File cacheDir = !isExternalStorageMounted() ?  MyApplication.getAppInstance().getCacheDir() :
            Build.VERSION.SDK_INT > 29 ? MyApplication.getAppInstance().getCacheDir() : MyApplication.getAppInstance().getExternalCacheDir();

    public static File getBoxImageFile(String titleImgUrl) {
        // mkdirs also creates missing parents, so the box directory exists before callers write.
        // The returned file itself is not created.
        File file = new File(cacheDir.getAbsolutePath() + "/box/");
        if (!file.exists()) {
            file.mkdirs();
        }

        // The argument becomes the file name unchanged, with ".png" appended: "abc" maps to
        // <cacheDir>/box/abc.png.
        return new File(cacheDir.getAbsolutePath() + "/box/" + titleImgUrl + ".png");
    }

    public static String pdfPath;

    public static String getPdfDirPath() {
        // The static pdfPath is rewritten on every call. mkdir creates only the last level, so
        // cacheDir must already exist.
        pdfPath = cacheDir.getAbsolutePath() + "/pdf/";
        File file = new File(pdfPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // getAbsolutePath drops the trailing slash, so one is appended again.
        return file.getAbsolutePath() + "/";
    }

    public static String getPdfDir() {
        return getPdfDirPath();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? true : false;
    }

    /**
     * Result index i holds the grade names of phase i, in source order. An empty input gives an
     * empty list.
     */
    public static ArrayList<ArrayList<String>> gradeNamesOf(List<LearnPhoneGradeBean> list) {
        ArrayList<ArrayList<String>> gradeNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<String> nameListOfPhaseI = new ArrayList<>();//该阶段下的所有年级信息

            for (int j = 0; j < list.get(i).getList().size(); j++) {
                nameListOfPhaseI.add(list.get(i).getList().get(j).getName());

                ArrayList<String> nameListOfGradeJ = new ArrayList<>();//该年级下的所有班级信息
                nameListOfGradeJ.addAll(list.get(i).getList().get(j).getArea());
            }
            gradeNames.add(nameListOfPhaseI);
        }
        return gradeNames;
    }

    /**
     * Fills two parallel tables: the returned cityNames[i][j] is a city name, and
     * areaNameTable[i][j] is that city's area list. areaNameTable is only appended to, so it must
     * start empty for its indices to match the result.
     */
    public static ArrayList<ArrayList<String>> buildCityAndAreaNames(List<JsonBean> jsonBeanList, List<ArrayList<ArrayList<String>>> areaNameTable) {
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        for (int i = 0; i < jsonBeanList.size(); i++) {
            ArrayList<String> cityNameList = new ArrayList<>();//该省的所有城市信息
            ArrayList<ArrayList<String>> areaNameList = new ArrayList<>();//该省所有城市下的所有区域信息

            for (int j = 0; j < jsonBeanList.get(i).getCityList().size(); j++) {
                String cityName = jsonBeanList.get(i).getCityList().get(j).getName();//获取该省的所有城市
                cityNameList.add(cityName);//添加城市

                ArrayList<String> area = new ArrayList<>();
                // The area names are copied into a new ArrayList, so adding to the table's list
                // does not change the bean's list.
                area.addAll(jsonBeanList.get(i).getCityList().get(j).getArea());//Area list of City j
                areaNameList.add(area);
            }
            cityNames.add(cityNameList);//所有城市名称列表加入到省份
            areaNameTable.add(areaNameList);//所有区域加入到省份
        }

        return cityNames;
    }

    public static ArrayList<JsonBean> loadProvinceList(Context context) {
        // The whole asset text is parsed in one step by parseJsonBeans.
        String province_json = new AssetJsonReader().readAsset(context, "province.json");
        return parseJsonBeans(province_json);
    }

    /**
     * 将JSON转换成Bean
     */
    public static ArrayList<JsonBean> parseJsonBeans(String data) {
        // Parse errors are caught and printed, and the method returns the beans read so far: empty
        // for text that is not a JSON array. A non-object element makes optJSONObject return null,
        // so toString throws and parsing stops at that element.
        ArrayList<JsonBean> provinceBeans = new ArrayList<JsonBean>();

        try {
            JSONArray provinceArray = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject proudctObject = provinceArray.optJSONObject(i);

                JsonBean scenicBean = gson.fromJson(proudctObject.toString(), JsonBean.class);

                provinceBeans.add(scenicBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceBeans;
    }

}
