package unnamed;

import com.chad.library.adapter.base.entity.JSectionEntity;

/** A row of a sectioned list (BRVAH section entity): a header title or an item object. */
public class SectionItem extends JSectionEntity {
    private final boolean header;
    private final Object object;

    public SectionItem(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
