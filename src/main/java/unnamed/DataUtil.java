/*
 * Static helpers for phone display, list copies, comma-joined text and option letters; most null
 * inputs give an empty result instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.talralio.common.bean.wiki.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/** Small list, text and phone-number helpers. */
public class DataUtil {
    private static final String SEPARATOR = ",";

    // ---- phone numbers ----
    /** 13812345678 -> "138 1234 5678". */
    public static String formatPhone(String phone) {
        if (phone == null) return "";
        // Spaces are removed first, so "138 1234 5678" is reformatted the same way; any other
        // length comes back without spaces but otherwise unchanged.
        String digits = phone.replace(" ", "");
        if (digits.length() != 11) return digits;
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    /** 13812345678 -> "138****5678". */
    public static String hidePhone(String phone) {
        if (phone == null) return "";
        // Text shorter than 7 characters is returned as is; from 7 up, the middle becomes four
        // stars, so "1234567" gives "123****4567".
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String maskPhone(String phone) { return hidePhone(phone); }

    public static boolean isEmpty(String text) {
        // The literal text "null" also counts as empty, besides null and "".
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isPhoneEmpty(String phone) { return isEmpty(phone); }

    // ---- lists ----
    public static <T> ArrayList<T> toArrayList(Collection<T> list) {
        // Always a new list, so the caller can change it without touching the argument; null gives
        // an empty list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> ArrayList<T> copyList(Collection<T> list) { return toArrayList(list); }
    public static <T> ArrayList<T> toKnowledgePointList(Collection<T> list) { return toArrayList(list); }
    public static <T> ArrayList<T> toParcelablePoints(Collection<T> list) { return toArrayList(list); }
    /**
     * Unlike the other copies, null stays null here.
     */
    public static <T> ArrayList<T> a(Collection<T> list) { return list == null ? null : toArrayList(list); }

    public static <T> ArrayList<T> copyOf(Collection<T> list) { return toArrayList(list); }
    public static <T> ArrayList<T> toKnowledges(Collection<T> list) { return toArrayList(list); }

    public static <T> ArrayList<T> convertProvinceList(Collection<T> list) { return toArrayList(list); }

    public static String toJson(Object object) { return JsonUtils.toJson(object); }

    /** The label trimmed; null becomes "". */
    public static String formatLabel(String label) { return label == null ? "" : label.trim(); }
    /** The labels joined with commas, e.g. ["1", "2"] gives "1,2". */
    public static String formatLabel(java.util.List<String> labels) {
        StringBuilder sb = new StringBuilder();
        if (labels != null) {
            for (String label : labels) {
                if (sb.length() > 0) sb.append(',');
                // Each entry is trimmed and a null entry becomes empty, so ["a", null] gives "a,".
                sb.append(formatLabel(label));
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> distinct(Collection<String> list) {
        // LinkedHashSet drops later duplicates but keeps first-seen order: ["b","a","b"] gives
        // ["b","a"].
        return list == null ? new ArrayList<>() : new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static String listToString(Collection<String> list) {
        return list == null ? "" : TextUtils.join(SEPARATOR, list);
    }

    public static String join(Collection<String> list) { return listToString(list); }
    public static String joinToString(Collection<String> list) { return listToString(list); }

    public static List<String> splitToList(String text) {
        if (TextUtils.isEmpty(text)) return new ArrayList<>();
        // String.split drops trailing empty pieces: "a,,b," gives ["a","","b"]. The copy makes the
        // list resizable, which Arrays.asList alone is not.
        return new ArrayList<>(Arrays.asList(text.split(SEPARATOR)));
    }

    /** Options sorted by key (A, B, C, ...). */
    public static List<KeyValue> sortOptions(List<KeyValue> options) {
        List<KeyValue> sorted = toArrayList(options);
        // Keys are compared as strings, with a null key read as "null"; a sorted copy is returned
        // and the argument keeps its order.
        Collections.sort(sorted, (a, b) -> String.valueOf(a.getKey()).compareTo(String.valueOf(b.getKey())));
        return sorted;
    }

    /** Choices offered for the page count of a paper. */
    public static List<String> getPageNumList() {
        List<String> pages = new ArrayList<>();
        pages.add("1");
        pages.add("2");
        pages.add("不限");
        return pages;
    }

    // ---- text ----
    public static int countOccurrences(String text, String part) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) return 0;
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            // The search resumes after the whole match, so matches don't overlap: "aaaa" holds
            // "aa" twice.
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }

    public static int countOf(String text, String part) { return countOccurrences(text, part); }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            // Null, blank or non-numeric text all end up here as -1.
            return -1;
        }
    }

    /** "A" -> 0, "B" -> 1, ...; a number is taken as it is; anything else gives -1. */
    public static int answerToIndex(String answer) {
        if (TextUtils.isEmpty(answer)) return -1;
        String a = answer.trim().toUpperCase();
        // Only the first character decides a letter: "b" gives 1 and "C2" gives 2; text starting
        // with anything else is parsed whole, so "3" gives 3 and "?" gives -1.
        char c = a.charAt(0);
        if (c >= 'A' && c <= 'Z') return c - 'A';
        return parseInt(a);
    }

    /** 0 -> "A", 1 -> "B", ... */
    public static String getOptionLabel(int index) {
        // Adds the index to 'A', so 2 gives "C"; negatives give "".
        return index < 0 ? "" : String.valueOf((char) ('A' + index));
    }

    public static String optionLabel(int index) { return getOptionLabel(index); }
}
