/*
 * Highlights, in a SpannableString, the first search term found case-insensitively in the text,
 * trying longer terms first. Before matching, regex metacharacters in both the term and the text
 * are replaced by spaces.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TextHighlighter {

    public static class LengthComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            // Orders strings by length, shortest first. Strings of equal length compare as equal.
            if (o1.length() > o2.length()) {
                return 1;
            } else if (o1.length() == o2.length()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Each listed character becomes a space rather than being removed, so "a.b" turns into "a b".
     * Lengths are kept, so indexes found in the stripped text also fit the original text.
     */
    public static String stripRegexChars(String regex) {
        String newStr = regex;
        if (!TextUtils.isEmpty(newStr)) {
            String[] regexList = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|", "-"};
            for (String s : regexList) {
                if (newStr.contains(s)) {
                    newStr = newStr.replace(s, " ");
                }
            }
        }
        return newStr;
    }

    public static SpannableString highlightFirstMatch(int color, String originalString,
                                                      List<String> listHighlight) {
        // Sorts the caller's list in place. Reversing the shortest-first order gives longest
        // first, so ["ab","abcd","a"] becomes ["abcd","ab","a"]. The sort is stable, so the
        // reverse flips the input order of equal-length terms.
        Collections.sort(listHighlight, new LengthComparator());
        Collections.reverse(listHighlight);

        // Built from the text before stripping, so the span covers the original characters.
        SpannableString spanString = new SpannableString(originalString);

        for (String s : listHighlight) {
            String s2 = stripRegexChars(s);
            // Stripping again on later passes leaves the text unchanged.
            originalString = stripRegexChars(originalString);
            // An empty term matches at index 0, so the isEmpty check is what skips it.
            if (originalString.toUpperCase()
                    .indexOf(s2.toUpperCase()) != -1
                    && !TextUtils.isEmpty(s2)) {
                try {
                    int start = originalString.toUpperCase()
                            .indexOf(s2.toUpperCase());
                    int end = start + s2.toUpperCase()
                            .length();
                    BackgroundColorSpan bgs = new BackgroundColorSpan(color);
                    spanString.setSpan(bgs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stops after the first term that gets a span, so shorter terms are never
                    // highlighted.
                    break;
                } catch (Exception e) {
                    // A failed setSpan is printed, and the loop goes on to the next term.
                    e.printStackTrace();
                }
            }
        }
        return spanString;
    }

}
