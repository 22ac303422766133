/*
 * One process-wide instance. The subject and collected ids are read from CollectIdStore on each
 * call, while the remaining count and the sample list are held only in memory here.
 */
package unnamed;

import com.talralio.common.bean.wiki.QuesInfo;

import java.util.ArrayList;
import java.util.List;

/** The knowledge (wiki) screens' shared state: subject and collected ids (CollectIdStore), remaining uses, sample questions. */
public class WikiCache {
    private static final WikiCache INSTANCE = new WikiCache();
    private int remainingCount;
    private List<QuesInfo> samples = new ArrayList<>();

    public static WikiCache getInstance() {
        return INSTANCE;
    }

    public String getSubjectEn() { return CollectIdStore.getInstance().getSubjectEn(); }
    public List<String> getCollectIds() { return CollectIdStore.getInstance().getCollectIds(); }
    public void setRemainingCount(int count) { this.remainingCount = count; }
    public int getRemainingCount() { return remainingCount; }
    /**
     * A null list is replaced by an empty one, so getSamples never returns null. A list that is
     * given is kept as is, not copied.
     */
    public void setSamples(List<QuesInfo> samples) { this.samples = samples == null ? new ArrayList<>() : samples; }
    public List<QuesInfo> getSamples() { return samples; }
}
