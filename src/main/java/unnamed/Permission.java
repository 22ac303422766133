package unnamed;

/** Permission sets (PermissionConstants) under another name the code uses. */
public class Permission extends PermissionConstants {
}
