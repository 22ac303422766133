package unnamed;

/**
 * Grade (school stage) and class (school year) names and ids, as in the grade picker: classes 1-6
 * are 小学 (grade 2), 7-9 初中 (grade 3), 10-12 高中 (grade 4).
 */
public class GradeClassHelper {
    private static final String[] CLASS_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    public static String getClassName(int classId) {
        return classId >= 1 && classId <= CLASS_NAMES.length ? CLASS_NAMES[classId - 1] : "";
    }

    public static String className(int classId) { return getClassName(classId); }

    public static int getGradeId(int classId) {
        if (classId >= 1 && classId <= 6) return 2;
        if (classId >= 7 && classId <= 9) return 3;
        if (classId >= 10 && classId <= 12) return 4;
        return 0;
    }

    public static int getGradeIdByClass(int classId) { return getGradeId(classId); }

    /** Stage name for a class id. */
    public static String getGradeName(int classId) {
        return gradeName(getGradeId(classId));
    }

    /** Stage name for a grade id. */
    public static String gradeName(int gradeId) {
        switch (gradeId) {
            case 2: return "小学";
            case 3: return "初中";
            case 4: return "高中";
            default: return "";
        }
    }
}
