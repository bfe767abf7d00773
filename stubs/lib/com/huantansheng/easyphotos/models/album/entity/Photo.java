// Stand-in for EasyPhotos' Photo (com.github.HuanTanSheng:EasyPhotos): one picked photo, as a local file.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /**
     * Only the path is kept here; the library's Photo also carries the picture's uri, name and
     * size.
     */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
