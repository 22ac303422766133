/*
 * Holds one photo picture entry as a Serializable value: title, a local path and a network path,
 * score texts and ids. The fields are package-private, so other classes in the same package can
 * read and write them without the accessors.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class TakePhotoPictureBean implements Serializable {

    /**
     * No access modifier, so code in this package can bypass the getters and setters.
     */
    String title;
    String path;
    String network_path;
    /**
     * Scores are Strings, so no numeric parsing or range check happens here.
     */
    String score;
    String total_score;
    int raw_id;
    int original_id;
    /**
     * A new instance starts with orientation 1 rather than 0. Java deserialization restores
     * whatever value was written instead of rerunning this initializer.
     */
    int orientation = 1;

    public String getNetwork_path() {
        return network_path;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public String getPath() {
        return path;
    }

    public int getRaw_id() {
        return raw_id;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setNetwork_path(String network_path) {
        this.network_path = network_path;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRaw_id(int raw_id) {
        this.raw_id = raw_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
