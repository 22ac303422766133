// Stand-in for MultiType-FilePicker's Directory (com.vincent.filepicker.filter.entity): a folder and its files.
package com.vincent.filepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

public class Directory<T> {
    private String id;
    private String name;
    private String path;
    private List<T> files = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public List<T> getFiles() { return files; }
    public void setFiles(List<T> files) { this.files = files; }

    public void addFile(T file) {
        files.add(file);
    }
}
