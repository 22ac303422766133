/*
 * Singleton that cuts a bitmap into equal-height horizontal strips from top to bottom and returns
 * them in order.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Cuts a picture into equal horizontal strips, top to bottom. */
public class BitmapSplitter {
    private static final BitmapSplitter INSTANCE = new BitmapSplitter();

    public static BitmapSplitter getInstance() {
        return INSTANCE;
    }

    public List<Bitmap> split(Bitmap bitmap, int parts) {
        List<Bitmap> list = new ArrayList<>();
        if (bitmap == null || parts <= 0) return list;
        int height = bitmap.getHeight();
        int top = 0;
        for (int i = 0; i < parts; i++) {
            // The last strip takes the remainder, e.g. height 10 and 3 parts give bottoms 3, 6 and
            // 10, so the strips are 3, 3 and 4 rows high.
            int bottom = i == parts - 1 ? height : height * (i + 1) / parts;
            // Skips empty strips, e.g. height 2 and 3 parts give bottoms 0, 1 and 2, so only two
            // strips come back.
            if (bottom > top) list.add(Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bottom - top));
            top = bottom;
        }
        return list;
    }
}
