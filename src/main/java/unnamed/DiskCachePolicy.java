package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Disk cache strategy for the advert GIFs: keep the downloaded data. */
public class DiskCachePolicy {
    public static final DiskCacheStrategy ADV_GIF = DiskCacheStrategy.DATA;
}
