package com.printer.psdk.cpcl.mark;

/**
 * QR code error correction level; levelNum is sent with SETQRVER, level before the data.
 */
public enum CorrectLevel {
    L(1, "L"),
    M(2, "M"),
    Q(3, "Q"),
    H(4, "H");

    private final int levelNum;
    private final String level;

    CorrectLevel(int levelNum, String level) {
        this.levelNum = levelNum;
        this.level = level;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public String getLevel() {
        return level;
    }
}
