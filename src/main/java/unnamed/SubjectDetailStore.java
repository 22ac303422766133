package unnamed;

import android.content.Context;

import com.talralio.common.bean.ai.GradeBean;
import com.talralio.common.bean.question.QuestionSubjectDetailBean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The text book (version + book) chosen per subject and grade, kept in the LitePal table of
 * QuestionSubjectDetailBean, plus the school stages offered for choosing.
 */
public class SubjectDetailStore {
    private static SubjectDetailStore instance;
    private int stage;

    public static synchronized SubjectDetailStore getInstance(Context context) {
        if (instance == null) instance = new SubjectDetailStore();
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /** The school stages: 小学 (2), 初中 (3), 高中 (4). */
    public static List<GradeBean> getGradeList() {
        List<GradeBean> list = new ArrayList<>();
        for (int stage = 2; stage <= 4; stage++) {
            GradeBean bean = new GradeBean();
            bean.setStage(stage);
            bean.setStageName(GradeClassHelper.gradeName(stage));
            list.add(bean);
        }
        return list;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    public QuestionSubjectDetailBean getSubjectDetail(int subject, int grade) {
        return LitePal.where("subject = ? and grade = ?", String.valueOf(subject), String.valueOf(grade))
                .findFirst(QuestionSubjectDetailBean.class);
    }

    /** Stores the chosen version and book for the subject and grade (one row each). */
    public void saveSubjectDetail(int version, int textbook, int subject, int grade) {
        QuestionSubjectDetailBean bean = getSubjectDetail(subject, grade);
        if (bean == null) {
            bean = new QuestionSubjectDetailBean();
            bean.setSubject(subject);
            bean.setGrade(grade);
        }
        bean.setVersion(version);
        bean.setTextbook(textbook);
        bean.save();
    }

    public void updateSubjectDetail(int version, int textbook, int subject, int grade) {
        saveSubjectDetail(version, textbook, subject, grade);
    }

    /** Makes sure a row exists for the subject and grade (no book chosen yet). */
    public void initSubjectDetail(int subject, int grade) {
        if (getSubjectDetail(subject, grade) == null) saveSubjectDetail(0, 0, subject, grade);
    }
}
