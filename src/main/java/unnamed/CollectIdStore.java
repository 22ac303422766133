/*
 * Keeps the study screens' shared choices in one process-wide instance, so a value set on one
 * screen can be read back on the next. Most members are plain setters and getters, and several are
 * aliases of one field. The lists are replaced, never merged. The chosen CourseBean is filed under
 * whichever subject id is current when it is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talralio.common.bean.CourseBean;
import com.talralio.common.bean.wiki.WikiCount;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the study screens share while the user moves between them: chosen grade, subject, text book
 * and course, the subject lists and counts, and the collected question ids.
 */
public class CollectIdStore {
    private static final CollectIdStore INSTANCE = new CollectIdStore();

    private int gradeId;
    private int textBookId;
    private int subjectId;
    /**
     * Text fields start as "" rather than null, so readers need no null check unless a caller
     * later stores null.
     */
    private String subjectName = "";
    private String subjectEn = "";
    private int collectId;
    private Object collectType;
    private String captureTitle = "";
    private String searchKey = "";
    private int tabIndex;
    /**
     * Starts at -1, which is outside any list position, until selectIndex sets it.
     */
    private int selectedIndex = -1;
    private int recordCount;
    private int count;
    private OnGetCourseEntity course;
    private OnGetCourseEntity currentCourseEntity;
    private WikiCount wikiCount;
    @SuppressWarnings("rawtypes")
    private List stageList = new ArrayList();
    @SuppressWarnings("rawtypes")
    private List outlineList = new ArrayList();
    private List<WikiSubject> wikiSubjects = new ArrayList<>();
    private List<String> collectIds = new ArrayList<>();
    /**
     * Filled only by setCurrentCourse, with one CourseBean per subject id. A later course for the
     * same subject replaces the earlier one.
     */
    private final Map<Integer, CourseBean> coursesBySubject = new HashMap<>();

    public static CollectIdStore getInstance() {
        return INSTANCE;
    }

    public void setGradeId(int gradeId) { this.gradeId = gradeId; }
    /**
     * saveGradeId writes the same field as setGradeId, and save(int) writes textBookId.
     */
    public void saveGradeId(int gradeId) { this.gradeId = gradeId; }
    public int getGradeId() { return gradeId; }
    public void setTextBookId(int textBookId) { this.textBookId = textBookId; }
    public int getTextBookId() { return textBookId; }
    public void save(int textBookId) { this.textBookId = textBookId; }
    public void setSubjectId(int subjectId) { this.subjectId = subjectId; }
    public int getSubjectId() { return subjectId; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public String getSubjectName() { return subjectName; }
    public String getSubjectEn() { return subjectEn; }
    public void setCollectId(int collectId) { this.collectId = collectId; }
    public void setCollectType(Object collectType) { this.collectType = collectType; }
    public void setCaptureTitle(String captureTitle) { this.captureTitle = captureTitle; }
    public String getCaptureTitle() { return captureTitle; }
    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }
    public String getSearchKey() { return searchKey; }
    public void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }
    public void selectIndex(int index) { this.selectedIndex = index; }
    public void setRecordCount(int recordCount) { this.recordCount = recordCount; }
    public void setCount(int count) { this.count = count; }
    public void setWikiCount(WikiCount wikiCount) { this.wikiCount = wikiCount; }
    public WikiCount getWikiCount() { return wikiCount; }

    @SuppressWarnings("rawtypes")
    public List getStageList() { return stageList; }
    @SuppressWarnings("rawtypes")
    public void setStageList(List stageList) { this.stageList = stageList == null ? new ArrayList() : stageList; }
    @SuppressWarnings("rawtypes")
    public List getOutlineList() { return outlineList; }

    public void setWikiSubjects(List<WikiSubject> subjects) { this.wikiSubjects = subjects == null ? new ArrayList<>() : subjects; }
    public void setSubjectList(List<WikiSubject> subjects) { setWikiSubjects(subjects); }

    /** Position of the subject group that holds this subject id, or -1. */
    public int indexOfSubject(int subject) {
        // Groups are scanned in order and the first group whose children contain the id wins. With
        // groups [ids 1, 2] and [id 5], id 5 gives 1 and id 9 gives -1. Groups with no children
        // are skipped.
        for (int i = 0; i < wikiSubjects.size(); i++) {
            List<WikiSubject.WikiSubjectChildren> children = wikiSubjects.get(i).getChildren();
            if (children == null) continue;
            for (WikiSubject.WikiSubjectChildren child : children) {
                if (child.getId() == subject) return i;
            }
        }
        return -1;
    }

    /**
     * The ids are copied, so later changes to the caller's list do not reach the store.
     * getCollectIds, however, returns the stored list itself.
     */
    public void setCollectIds(List<String> ids) { this.collectIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids); }
    public List<String> getCollectIds() { return collectIds; }

    /** The collected ids as one comma-separated string (the subject selects nothing further here). */
    public String getIdsForSubject(int subject) {
        // ["3", "7"] gives "3,7", and an empty list gives "".
        return TextUtils.join(",", collectIds);
    }

    /**
     * Both course fields get the same entity, so getCourse, getCourseEntity and the no-argument
     * getCurrentCourse all return it.
     */
    public void setCourse(OnGetCourseEntity course) { this.course = course; this.currentCourseEntity = course; }
    public OnGetCourseEntity getCourse() { return course; }
    public OnGetCourseEntity getCourseEntity() { return course; }
    public OnGetCourseEntity getCurrentCourse() { return currentCourseEntity; }

    public void setCurrentCourse(CourseBean course) {
        // The key is the subjectId field at the time of the call, so setSubjectId must come first.
        // A null course leaves the stored one in place.
        if (course != null) coursesBySubject.put(subjectId, course);
    }

    public CourseBean getCurrentCourse(Context context, int subjectId) {
        // The context is not used. A subject with no stored course gives null.
        return coursesBySubject.get(subjectId);
    }

    public CourseBean getCourseBean(Context context, int subjectId) {
        return coursesBySubject.get(subjectId);
    }
}
