/*
 * Reads and writes print drafts through LitePal's static API. The list and the latest-draft lookup
 * are ordered by updateTime, newest first. Millisecond time stamps are set before each save.
 */
package unnamed;

import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;

import org.litepal.LitePal;

import java.util.List;

/** Free-layout print drafts in the LitePal table of ImageFreePieceTempDbEntity. */
public class DraftRepository {
    private static final DraftRepository INSTANCE = new DraftRepository();

    public static DraftRepository getInstance() {
        return INSTANCE;
    }

    public List<ImageFreePieceTempDbEntity> queryAll() {
        return LitePal.order("updateTime desc").find(ImageFreePieceTempDbEntity.class);
    }

    public ImageFreePieceTempDbEntity getById(long id) {
        return LitePal.find(ImageFreePieceTempDbEntity.class, id);
    }

    public ImageFreePieceTempDbEntity getLatest() {
        // findFirst over the descending order gives the most recently updated draft.
        return LitePal.order("updateTime desc").findFirst(ImageFreePieceTempDbEntity.class);
    }

    public boolean save(ImageFreePieceTempDbEntity draft) {
        long now = System.currentTimeMillis();
        // A createTime of 0 marks a draft not saved through here yet. Its first save sets both
        // times to the same moment, and later saves keep the original createTime.
        if (draft.getCreateTime() == 0) draft.setCreateTime(now);
        draft.setUpdateTime(now);
        return draft.save();
    }

    /**
     * Works like save except that createTime is never touched, even when it is still 0.
     */
    public boolean update(ImageFreePieceTempDbEntity draft) {
        draft.setUpdateTime(System.currentTimeMillis());
        return draft.save();
    }
}
