/*
 * A single shared instance holds the picked pictures, a second untyped list, and the user and
 * owner ids. Each value stays until it is set again.
 */
package unnamed;

import com.talralio.common.bean.material.CateImgInfo;

import java.util.ArrayList;
import java.util.List;

/** The pictures picked for preview and whose material (user/owner) they belong to. */
public class ImageSelectionManager {
    private static final ImageSelectionManager INSTANCE = new ImageSelectionManager();
    private List<CateImgInfo> images = new ArrayList<>();
    private String userId;
    private String ownerId;

    public static ImageSelectionManager getInstance() {
        return INSTANCE;
    }

    public List<CateImgInfo> getImages() { return images; }
    /**
     * A null list is replaced by a new empty one, so getImages never returns null. Any other list
     * is kept as given, not copied.
     */
    public void setImages(List<CateImgInfo> images) { this.images = images == null ? new ArrayList<>() : images; }
    private java.util.List<?> cateImgList = new ArrayList<>();

    /**
     * Same null rule as setImages.
     */
    public void setCateImgList(java.util.List<?> list) { this.cateImgList = list == null ? new ArrayList<>() : list; }
    public java.util.List<?> getCateImgList() { return cateImgList; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserId() { return userId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getOwnerId() { return ownerId; }
}
