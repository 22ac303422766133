/*
 * A singleton that holds one screen's chosen material picture, its id and a list of question ids
 * until the next screen reads them. All fields live on the shared instance with no locking, so
 * writer and reader share the same values. The unset sentinel for the numeric fields is -1.
 */
package unnamed;

import com.talralio.common.bean.MaterialImage;

import java.util.ArrayList;
import java.util.List;

/** The material (sticker/formula) picture chosen on one screen and used on the next, and the question ids to print. */
public class MaterialImageCache {
    private static final MaterialImageCache INSTANCE = new MaterialImageCache();

    private MaterialImage image;
    private int imageId = -1;
    private int cacheLevel = -1;
    private int mode = -1;
    private Object listener;
    private Object callback;
    private List<Integer> ids = new ArrayList<>();

    public static MaterialImageCache getInstance() {
        return INSTANCE;
    }

    public void setImage(MaterialImage image) { this.image = image; }
    public void setCurrentImage(MaterialImage image) { this.image = image; }
    public void cache(MaterialImage image) { this.image = image; }
    public MaterialImage getImage() { return image; }
    public void setImageId(int imageId) { this.imageId = imageId; }
    public void recordFormula(int id) { this.imageId = id; }
    public int getImageId() { return imageId; }
    public void setCacheLevel(int cacheLevel) { this.cacheLevel = cacheLevel; }
    public void setMode(int mode) { this.mode = mode; }
    public void setListener(Object listener) { this.listener = listener; }
    public void setCallback(Object callback) { this.callback = callback; }
    /**
     * Copies the list, and treats null as empty, so later changes to the caller's list do not
     * reach the cache.
     */
    public void setIds(List<Integer> ids) { this.ids = ids == null ? new ArrayList<>() : new ArrayList<>(ids); }
    /**
     * Returns the held list itself, so changes by the caller show up in the cache.
     */
    public List<Integer> getPrintQuestionIds() { return ids; }

    /**
     * Resets only the picture, its id and the ids; cacheLevel, mode, listener and callback keep
     * their values.
     */
    public void clear() {
        image = null;
        imageId = -1;
        ids = new ArrayList<>();
    }
}
