/*
 * Holds one process-wide material and reply adapter, so separate screens read and write the same
 * pair through a single shared instance.
 */
package unnamed;

import com.talralio.apartmentsabc.views.material.adapter.ReplyAdapter;
import com.talralio.common.bean.material.MaterialInfoV2;

/** The material whose comments are open and the reply list adapter showing them. */
public class ReplyManager {
    /**
     * Created eagerly with the class, so getInstance never returns null; both fields stay null
     * until set.
     */
    private static final ReplyManager INSTANCE = new ReplyManager();
    private MaterialInfoV2 material;
    private ReplyAdapter replyAdapter;

    public static ReplyManager getInstance() {
        return INSTANCE;
    }

    public void setMaterial(MaterialInfoV2 material) { this.material = material; }
    public MaterialInfoV2 getMaterial() { return material; }
    public void setReplyAdapter(ReplyAdapter adapter) { this.replyAdapter = adapter; }
    public ReplyAdapter getReplyAdapter() { return replyAdapter; }
}
