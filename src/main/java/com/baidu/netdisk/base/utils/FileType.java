/*
 * Tells whether a path names a music or video file by checking its lowercased extension against
 * two fixed sets; a null path is neither.
 */
package com.baidu.netdisk.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Kind of a file, told by its name's extension.
 */
public class FileType {

    private static final Set<String> MUSIC = new HashSet<>(Arrays.asList(
            "mp3", "wav", "wma", "aac", "m4a", "flac", "ogg", "ape", "amr", "mid", "midi"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "mpg", "mpeg", "m4v", "ts", "webm", "asf"));

    /**
     * Takes the text after the last dot anywhere in the path, so "a/Song.MP3" gives "mp3", a name
     * without a dot gives "" and "dir.x/file" gives "x/file", which neither set holds.
     */
    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isCanPlayMusic(String path) {
        return path != null && MUSIC.contains(extension(path));
    }

    public static boolean isVideo(String path) {
        return path != null && VIDEO.contains(extension(path));
    }
}
