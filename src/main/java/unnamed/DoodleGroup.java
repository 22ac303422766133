package unnamed;

/**
 * The group (layer) of doodle items that an item is created in; a DoodleItem keeps the group it was
 * given. It declares no members of its own here.
 */
public class DoodleGroup {
}
