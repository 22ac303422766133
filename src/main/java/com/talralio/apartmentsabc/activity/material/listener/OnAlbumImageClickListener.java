/*
 * Click callbacks for re-uploading a given image and for opening the album.
 */
package com.talralio.apartmentsabc.activity.material.listener;

import com.talralio.common.bean.a4.ImageModel;

public interface OnAlbumImageClickListener {

   // 重新上传
   void onReUpload(ImageModel imageModel);

   // 相册点击
   void onAlbumClick();
}
