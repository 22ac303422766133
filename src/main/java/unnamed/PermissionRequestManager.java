package unnamed;

/** The runtime permission requests (PermissionRequester) under another name the code uses. */
public class PermissionRequestManager extends PermissionRequester {
}
