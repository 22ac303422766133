package unnamed;

/** The app key/value store (PreferenceStore) under another name the code uses. */
public class PreferenceUtil extends PreferenceStore {
}
