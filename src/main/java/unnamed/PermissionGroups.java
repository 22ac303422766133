package unnamed;

/** Permission sets (PermissionConstants) under another name the code uses. */
public class PermissionGroups extends PermissionConstants {
}
