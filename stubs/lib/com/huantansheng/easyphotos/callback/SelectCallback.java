// Stand-in for EasyPhotos' SelectCallback (com.github.HuanTanSheng:EasyPhotos): the photos picked, or nothing.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public interface SelectCallback {
    void onResult(ArrayList<Photo> photos, boolean isOriginal);

    void onCancel();
}
