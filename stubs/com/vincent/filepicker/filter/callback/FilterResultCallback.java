// Stand-in for MultiType-FilePicker's FilterResultCallback (com.vincent.filepicker.filter.callback): the scanned
// files, grouped by folder.
package com.vincent.filepicker.filter.callback;

import com.vincent.filepicker.filter.entity.Directory;

import java.util.List;

public interface FilterResultCallback<T> {
    void onResult(List<Directory<T>> directories);
}
