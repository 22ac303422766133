package unnamed;

/**
 * The settings object that SettingsHolder.DEFAULT wraps; callers only create it,
 * so it declares no members here.
 */
public final class SettingsConfig {
}
