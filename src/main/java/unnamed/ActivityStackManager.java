package unnamed;

/** The activity stack (ActivityStack) under another name the code uses. */
public class ActivityStackManager extends ActivityStack {
}
