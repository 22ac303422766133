/*
 * Groups small helpers used across the app: date parsing, comparison and formatting, URL encoding,
 * two-way barcode type codes, level bucketing for percentages and signal strength, font size
 * lookup, reading the saved child profile from PreferenceStore, and a few view and list utilities.
 * Most are instance methods reached through the lazily created object from getInstance, while
 * barcodeFormatName, getChildId and mostFrequentElement are static. Date helpers build a new
 * SimpleDateFormat on each call, and parse failures are printed and replaced by a fallback instead
 * of thrown, except in parseDate and normalizeDate.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * Synchronized so concurrent first calls create a single shared instance.
     */
    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /**
     * Gives the same answer as isNotExcludedType for the given type.
     */
    public boolean getDefaultTextPrint(int type) {
        return isNotExcludedType(type);
    }

    /**
     * A null date returns an empty string instead of throwing.
     */
    public String formatDate(Date date, String pattern) {
        if(date != null){
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        }else{
            return "";
        }
    }

    /**
     * URLEncoder turns spaces into '+' and escapes ! ' ( ) ~, and the replacements undo those so
     * spaces become %20, e.g. "a b(1)" becomes "a%20b(1)". If the encoding call throws, the raw
     * value is returned.
     */
    public String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8")
                    .replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {}
        return value;
    }

    /**
     * True when the yyyy-MM-dd date is today or later, comparing year, then month, then day, so
     * the time of day is ignored. If parsing fails, cal2 keeps the current time and the result is
     * true.
     */
    public boolean isNotPastDate(String ads) {
        Calendar cal1 = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal2 = Calendar.getInstance();
        try {
            java.util.Date date2 = format.parse(ads);
            cal2.setTime(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Logger2.d("当前日期：年："+cal1.get(Calendar.YEAR)+"\n月："+cal1.get(Calendar.MONTH)+"\n日："+cal1.get(Calendar.DAY_OF_MONTH) +
                    "\n指定日期：年："+cal2.get(Calendar.YEAR)+"\n月："+cal2.get(Calendar.MONTH)+"\n日："+cal2.get(Calendar.DAY_OF_MONTH));
        if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
            Logger2.d("当前日期大于指定日期");
            return false;
        } else if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            if (cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) {
                Logger2.d("当前日期大于指定日期");
                return false;
            } else if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
                if (cal1.get(Calendar.DAY_OF_MONTH) > cal2.get(Calendar.DAY_OF_MONTH)) {
                    Logger2.d("当前日期大于指定日期");
                    return false;
                } else if (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                    Logger2.d("当前日期等于指定日期");
                    return true;
                } else {
                    Logger2.d("当前日期小于指定日期");
                    return true;
                }
            } else {
                Logger2.d("当前日期小于指定日期");
                return true;
            }
        } else {
            Logger2.d("当前日期小于指定日期");
            return true;
        }
    }

    /**
     * True when the date lies at least 1800 whole days ahead. The gap runs from now to midnight of
     * that date and integer division truncates it, so a date 1800 calendar days ahead, checked in
     * the afternoon, counts as 1799 days and gives false; an unparseable date gives a gap near
     * zero.
     */
    public boolean isFarFuture(String ads) {
        Calendar cal1 = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal2 = Calendar.getInstance();
        try {
            java.util.Date date2 = format.parse(ads);
            cal2.setTime(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long difTim = cal2.getTimeInMillis()-cal1.getTimeInMillis();
        long day = (difTim)/(1000*60*60*24);
        Logger2.d("距离 "+ads+" 还有 "+day+" 天");
        if(day <1800){
            return false;
        }
        return true;
    }
    /**
     * The long is boxed because Format.format takes an Object, and SimpleDateFormat reads a Number
     * as epoch milliseconds.
     */
    public String formatTimestamp(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(Long.valueOf(time));
    }

    /**
     * Up to 25 gives 1, 26 to 50 gives 2, 51 to 75 gives 3, anything higher gives 4; negative
     * values fall in bucket 1.
     */
    public int getLevelByPercent(int percent) {
        if(percent <= 25){
            return 1;
        }

        if(percent <= 50 && percent > 25){
            return 2;
        }

        if(percent <= 75 && percent > 50){
            return 3;
        }
        return 4;
    }

    /**
     * Matching ignores case and accepts hyphen or underscore spellings; null and unknown names
     * give 4, which barcodeFormatName turns into CODE_128. QR_CODE_URL also encodes to 11, so it
     * comes back as QR_CODE.
     */
    public int barcodeTypeCode(String type) {
        if ("CODE-39".equalsIgnoreCase(type) || "CODE_39".equalsIgnoreCase(type)) {
            return 2;
        } else if ("CODABAR".equalsIgnoreCase(type)) {
            return 1;
        } else if ("ITF".equalsIgnoreCase(type)) {
            return 8;
        } else if ("UPC-A".equalsIgnoreCase(type) || "UPC_A".equalsIgnoreCase(type)) {
            return 14;
        } else if ("EAN-8".equalsIgnoreCase(type) || "EAN_8".equalsIgnoreCase(type)) {
            return 6;
        } else if ("EAN-13".equalsIgnoreCase(type) || "EAN_13".equalsIgnoreCase(type)) {
            return 7;
        } else if ("QR_CODE".equalsIgnoreCase(type) || "QR_CODE_URL".equalsIgnoreCase(type)) {
            return 11;
        }else{
            return 4;
        }
    }
    public static String barcodeFormatName(int type) {
        if (type == 1) {
            return "CODABAR";
        } else if (type == 2) {
            return "CODE_39";
        } else if (type == 6) {
            return "EAN_8";
        } else if (type == 7) {
            return "EAN_13";
        } else if (type == 8) {
            return "ITF";
        } else if (type == 11) {
            return "QR_CODE";
        } else if (type == 14) {
            return "UPC_A";
        } else if (type == 17) {
            return "QR_CODE_URL";
        } else {
            return "CODE_128";
        }
    }

    /**
     * If parsing fails the date stays null, so the result is an empty string.
     */
    public String reformatDate(String source, String fromPattern, String toPattern) {
        SimpleDateFormat format = new SimpleDateFormat(fromPattern);
        Date date = null;
        try {
            date = format.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate(date, toPattern);
    }

    /**
     * Returns -1 unless a child id is saved and the saved profile exists with role 1; the id
     * returned comes from that profile, and any exception also gives -1.
     */
    public static long getChildId(Context context) {
        long childId = -1;
        try {
            // 检查是否有保存的孩子 ID
            long id = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L).longValue();
            // 如果有账号才读取孩子信息
            if (id != -1) {
                // 获取保存的孩子信息
                ToolsHomeCardEntity tmpChildInfo = PreferenceStore.getObjectAs(context, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                // 检查信息是否有效
                if (tmpChildInfo != null) {
                    // 如果保存的数据是孩子数据，则是有效数据
                    if (tmpChildInfo.getRole_id() == 1) {
                        childId = tmpChildInfo.getChild_id();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return childId;
    }

    /**
     * Arguments are epoch seconds, scaled to milliseconds; equal year and day of year in the given
     * zone means the same day, e.g. 0 and 86399 in UTC give true, 0 and 86400 give false.
     */
    public boolean isSameDay(long first, long second, TimeZone zone) { // 判断是否是同一天
        Calendar old = Calendar.getInstance(zone);
        Calendar tar = Calendar.getInstance(zone);
        old.setTimeInMillis(first * 1000);
        tar.setTimeInMillis(second * 1000);
        if (old.get(Calendar.YEAR) == tar.get(Calendar.YEAR) &&
                old.get(Calendar.DAY_OF_YEAR) == tar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }
    /**
     * Needs at least 11 characters, the PG2 prefix and '1' at index 9, e.g. PG2ABCDEF1X gives
     * true; a null code throws.
     */
    public boolean isPg2Code(String code) {
        if(code.length()<=10){
            return false;
        }
        if(code.substring(9,10).equals("1")&&code.startsWith("PG2")){
            return true;
        }
        return false;
    }
    /**
     * Below -100 gives 1, -100 to -81 gives 2, -80 to -61 gives 3, and -60 or above gives 4.
     */
    public int getSignalLevel(int rssi) {
        if(rssi<-100){
            return 1;
        }else if(rssi<-80){
            return 2;
        }else if(rssi<-60){
            return 3;
        }
        return 4;
    }
    public boolean isTypeTwo(int type) {
        if(type==2){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Named sizes must match exactly; any other text is read as a number and raised to at least
     * 12, so "10" gives 12, and non-numeric text gives 16. A null size throws at the switch,
     * before the try block.
     */
    public int getFontSizeValue(String size) {
        switch (size) {
            case "初号": return 42;
            case "小初": return 36;
            case "一号": return 26;
            case "小一": return 24;
            case "二号": return 23;
            case "小二": return 22;
            case "三号": return 21;
            case "小三": return 20;
            case "四号": return 19;
            case "小四": return 18;
            case "五号": return 17;
            case "小五": return 16;
            case "六号": return 15;
            case "小六": return 14;
            case "七号": return 13;
            case "八号": return 12;
        }
        try {
            return Math.max(12, Integer.parseInt(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 16;
    }
    /**
     * Returns false only for the listed type values; every other int, including negatives, gives
     * true.
     */
    public boolean isNotExcludedType(int type) {
        // 以下机型返回 false，其余机型返回 true
        if(
                type != 0 &&
                type != 1 &&
                type != 4 &&
                type != 6 &&
                type != 7 &&
                type != 8 &&
                type != 10 &&
                type != 12 &&
                type != 13 &&
                type != 22 &&
                type != 15 &&
                type != 33 &&
                type != 3 &&
                type != 30 &&
                type != 39 &&
                type != 40 &&
                type != 41 &&
                type != 42 &&
                type != 43 &&
                type != 55 &&
                type != 29 &&
                type != 53 &&
                type != 61 &&
                type != 11 &&
                type != 63 &&
                type != 19 &&
                type != 51 &&
                type != 76 &&
                type != 70 &&
                type != 71 &&
                type != 66 &&
                type != 72 &&
                type != 34 &&
                type != 74
        ){ return true; }
        else { return false; }
    }

    /**
     * The map always gets both keys: any role other than 2 is labelled 孩子 with 否, role 2 gets 家长
     * with 是, and no saved profile gives the not-logged-in values.
     */
    public HashMap<String, Object> getUserInfoMap(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(context, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        if(childInfo != null){
            String value = "孩子";
            //1是孩子 2是家长
            if (childInfo.getRole_id() == 1) {
                value = "孩子";
            } else if (childInfo.getRole_id() == 2) {
                value = "家长";
            }
            map.put("shenfen", value);
            if (childInfo.getRole_id() == 2) {
                //管理员
                value = "是";
            } else {
                //不是家长
                value = "否";
            }
            map.put("guanliyuan", value);
        }else{
            //未登录
            map.put("shenfen", "未登录");
            map.put("guanliyuan", "未知");
        }
        return map;
    }

    /**
     * Returns the 1-based position of the first entry with that machine type; no match also
     * returns 1, the same as a match at the first entry.
     */
    public int findMachineTypeIndex(int machineType, List<ToolsDeviceItemEntity> list) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getMachineType() == machineType) {
                return index + 1;
            }
        }
        return 1;
    }
    public Date parseDate(String source, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(source);
    }

    /**
     * Formatting and then parsing with the same pattern drops every field the pattern lacks, e.g.
     * yyyy-MM-dd yields midnight of that day in the default time zone.
     */
    public Date normalizeDate(long time, String pattern) throws ParseException {
        Date date = new Date(time);
        return parseDate(formatDate(date, pattern), pattern);
    }

    public static CommonUtils instance;


    /**
     * Sorts the caller's list in place, then counts runs of equal values. On a tie the strict
     * comparisons keep the smallest value, e.g. [3, 1, 3, 1] sorts to [1, 1, 3, 3] and returns 1.
     * An empty list throws at get(0).
     */
    public static int mostFrequentElement(List<Integer> list) {
        Collections.sort(list);
        int mostFrequent = list.get(0); // 重复最多的元素
        int maxCount = 1; // 重复最多的元素出现的次数
        int count = 1; // 当前元素出现的次数
        for (int i = 1; i < list.size(); i++) {
            // equals compares the Integer values, where == would compare boxed references.
            if (list.get(i).equals(list.get(i - 1))) {
                count++; // 如果当前元素与前一个元素相同，当前元素出现的次数+1
            } else {
                if (count > maxCount) { // 如果当前元素出现的次数大于重复最多的元素出现的次数
                    maxCount = count; // 更新重复最多的元素出现的次数
                    mostFrequent = list.get(i - 1); // 更新重复最多的元素
                }
                count = 1; // 重置当前元素出现的次数为1
            }
        }
        // The last run never reaches the else branch, so it is checked here.
        if (count > maxCount) { // 考虑列表中最后一个元素
            maxCount = count;
            mostFrequent = list.get(list.size() - 1);
        }
        // 输出结果
        System.out.println("重复最多的元素是：" + mostFrequent + "，出现次数为：" + maxCount);
        return  mostFrequent;
    }

    /**
     * COMPLEX_UNIT_SP scales by the display's scaled density, which follows the user's font size
     * setting.
     */
    public float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Does nothing unless the view already has margin-capable layout params; requestLayout makes
     * the new margins take effect.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The extension check ignores case; a null path throws.
     */
    public boolean isImageFile(String path) {
        return path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".png");
    }

    /**
     * Formats the time after normalizeDate has run, and any ParseException from that step
     * propagates to the caller.
     */
    public String formatNormalizedDate(long time, String pattern) throws ParseException {
        return formatDate(normalizeDate(time, pattern), pattern);
    }
}
