package unnamed;

import com.talralio.widget.view.doodle.DoodleColor;
import com.talralio.widget.view.doodle.DoodlePen;
import com.talralio.widget.view.doodle.DoodleShape;

/**
 * The paint settings a doodle item starts with: pen, shape, size and colour.
 */
public class DoodleItemAttrs {
    public final DoodlePen pen;
    public final DoodleShape shape;
    public final float size;
    public final DoodleColor color;

    public DoodleItemAttrs(DoodlePen pen, DoodleShape shape, float size, DoodleColor color) {
        this.pen = pen;
        this.shape = shape;
        this.size = size;
        this.color = color;
    }
}
