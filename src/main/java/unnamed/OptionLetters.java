package unnamed;

/** Answer options as letters: "A" <-> 0, "B" <-> 1, ... */
public class OptionLetters {
    public static int letterToIndex(String letter) {
        return DataUtil.answerToIndex(letter);
    }

    public static String indexToLetter(int index) {
        return DataUtil.getOptionLabel(index);
    }
}
