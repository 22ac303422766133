/*
 * Callback that hands over the list of ARAlbumInfo entries once AR albums are fetched.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARAlbumInfo;

import java.util.List;

public interface OnGetARAlbumListener {
    void onGetARAlbum(List<ARAlbumInfo> albumInfoList);
}
