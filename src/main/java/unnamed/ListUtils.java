package unnamed;

/** List helpers of CommonUtils (mostFrequentElement) under another name. */
public class ListUtils extends CommonUtils {
}
