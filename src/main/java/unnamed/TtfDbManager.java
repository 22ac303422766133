package unnamed;

import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;

import org.litepal.LitePal;

import java.util.List;

/** Downloaded fonts, kept in the LitePal table of TtfDbEntity (one row per font id). */
public class TtfDbManager {
    private static final TtfDbManager INSTANCE = new TtfDbManager();

    public static TtfDbManager getInstance() {
        return INSTANCE;
    }

    public static TtfDbManager get() {
        return INSTANCE;
    }

    /** Stores the font and the path of its downloaded file, replacing an earlier row of the same font. */
    public void saveTtf(Ttf ttf, String localPath) {
        if (ttf == null) return;
        TtfDbEntity entity = getTtfDbEntity(ttf.getId());
        if (entity == null) entity = new TtfDbEntity();
        entity.setTtfId(ttf.getId());
        entity.setName(ttf.getName());
        entity.setImage(ttf.getImage());
        entity.setFile_ttf(ttf.getFile_ttf());
        entity.setLocalFile_ttf(localPath);
        entity.setCreate_time(ttf.getCreate_time());
        entity.save();
    }

    public void insert(Ttf ttf, String localPath) {
        saveTtf(ttf, localPath);
    }

    public TtfDbEntity getTtfDbEntity(int ttfId) {
        return LitePal.where("ttfId = ?", String.valueOf(ttfId)).findFirst(TtfDbEntity.class);
    }

    public List<TtfDbEntity> getAll() {
        return LitePal.findAll(TtfDbEntity.class);
    }

    public List<TtfDbEntity> queryAll() { return getAll(); }
    public List<TtfDbEntity> getTtfList() { return getAll(); }
}
