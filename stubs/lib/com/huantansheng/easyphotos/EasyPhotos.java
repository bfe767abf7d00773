// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): picks photos with the system picker.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /**
     * The system picker draws its own pictures and has no camera entry, so isShowCamera, useWidth and the engine
     * (for the library's own album screen) are not used.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final FragmentActivity activity;
        private int count = 1;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * For photos taken with the camera, which the system picker does not offer.
         */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public void start(SelectCallback callback) {
            AlbumFragment fragment = new AlbumFragment();
            fragment.count = count;
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        }
    }
}
