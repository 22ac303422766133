package unnamed;

/** The user's grade id, shared by the study screens (kept with CollectIdStore). */
public class GradeStore {
    private static final GradeStore INSTANCE = new GradeStore();

    public static GradeStore getInstance() {
        return INSTANCE;
    }

    public void setGradeId(int gradeId) {
        CollectIdStore.getInstance().setGradeId(gradeId);
    }

    public int getGradeId() {
        return CollectIdStore.getInstance().getGradeId();
    }
}
