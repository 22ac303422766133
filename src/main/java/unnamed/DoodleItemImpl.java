package unnamed;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;

/**
 * Base type of the scan-identify doodle items. DoodleColor only casts to it, so it adds nothing
 * to IDoodleItem; concrete items implement the interface's methods.
 */
public abstract class DoodleItemImpl implements IDoodleItem {
}
