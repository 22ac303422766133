package unnamed;

/** Toasts (ToastUtils) under another name the code uses. */
public class ToastUtil extends ToastUtils {
}
