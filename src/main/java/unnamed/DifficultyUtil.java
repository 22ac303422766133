package unnamed;

/** Question difficulty name as 1-5 stars (容易 1 ... 困难 5); a number in the name is taken as it is; unknown gives 3. */
public class DifficultyUtil {
    private static final String[] NAMES = {"容易", "较易", "中档", "较难", "困难"};

    public static int parseDifficulty(String name) {
        if (name == null) return 3;
        for (int i = 0; i < NAMES.length; i++) {
            if (name.contains(NAMES[i])) return i + 1;
        }
        if (name.contains("一般") || name.contains("适中")) return 3;
        String digits = name.replaceAll("[^0-9]", "");
        if (!digits.isEmpty()) {
            int v = Integer.parseInt(digits.substring(0, 1));
            return Math.max(1, Math.min(5, v));
        }
        return 3;
    }
}
