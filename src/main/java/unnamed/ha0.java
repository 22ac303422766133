package unnamed;

/**
 * The settings object (R8-renamed "ha0") that SettingsHolder.DEFAULT wraps; callers only create it,
 * so it declares no members here.
 */
public final class ha0 {
}
