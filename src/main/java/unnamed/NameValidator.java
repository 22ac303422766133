package unnamed;

/** A person's name: 2 to 20 characters of Chinese, letters or the middle dot, nothing else. */
public class NameValidator {
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[\\u4e00-\\u9fa5A-Za-z·•]{2,20}");
    }
}
